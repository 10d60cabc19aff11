/*
 * Final screen of the securities information request: init fills the inherited finish layout with
 * a subtitle and a description taken from string resources.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.inform

import ru.tortador.lki.R
import ru.tortador.lki.presentation.helper.abstract_.AbstractFinishFragment

class InformSecuritiesFinishFragment : AbstractFinishFragment() {

    override val screenName = "ЦБ - Информ операции - Кубок"

    override fun init() {
        showSubTitle(getString(R.string.securities_inform_finish_subtitle))
        showDescription(getString(R.string.securities_inform_finish_desciption))
    }

}
