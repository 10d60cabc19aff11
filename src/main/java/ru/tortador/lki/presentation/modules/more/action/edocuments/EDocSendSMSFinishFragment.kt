/*
 * Completion screen reached after SMS signing. It reuses the shared finish screen and supplies
 * only its screen name and subtitle.
 */
package ru.tortador.lki.presentation.modules.more.action.edocuments

import ru.tortador.lki.R
import ru.tortador.lki.presentation.helper.abstract_.AbstractFinishFragment

class EDocSendSMSFinishFragment : AbstractFinishFragment() {

    override val screenName = "ЕДО - Кубок"

    override fun init() {
        showSubTitle(getString(R.string.edoc_send_sms_finish_subtitle))
    }
}
