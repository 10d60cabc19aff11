/*
 * Holds the state of the More screen and starts its server requests. Each load method passes one
 * repository call to its own BrokerLiveData, which is built with the shared error handler, and
 * returns the resulting Job so the caller can cancel or wait for it. The avatar, name, phone and
 * agreement values are plain mutable fields, and nothing in this class loads or changes them.
 */
package ru.tortador.lki.presentation.modules.more

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Job

import ru.tortador.lki.R
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.CountersResponse
import ru.tortador.lki.models.PasswordPolicyResponse
import ru.tortador.lki.models.PrivacyPolicyResponse
import ru.tortador.lki.models.SettingsResponse
import ru.tortador.lki.models.login.Agreement
import ru.tortador.lki.models.login.UserDataResponse
import ru.tortador.lki.models.report.GetDoneReportsResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.AuthRepository
import ru.tortador.lki.repository.MoreRepository

class MoreViewModel(
    private val moreRepository: MoreRepository,
    private val authRepository: AuthRepository,
    errorHandler: ErrorHandler
) : OpenViewModel() {

    val settings = BrokerLiveData<SettingsResponse>(errorHandler)
    val tests = BrokerLiveData<CountersResponse>(errorHandler)
    val userData = BrokerLiveData<UserDataResponse>(errorHandler)
    val privacyPolicy = BrokerLiveData<PrivacyPolicyResponse>(errorHandler)
    val passwordPolicy = BrokerLiveData<PasswordPolicyResponse>(errorHandler)
    val logout = BrokerLiveData<SettingsResponse>(errorHandler)
    val doneReports = BrokerLiveData<GetDoneReportsResponse>(errorHandler)

    var avatarBlockProgress: Float = 0F

    /**
     * A fixed list of drawable resource ids, so any code that picks an avatar by position depends
     * on this order.
     */
    val avatarList: List<Int> = listOf(
        R.drawable.avatar_robot,
        R.drawable.avatar_mask_2,
        R.drawable.avatar_mask_3,
        R.drawable.avatar_mask_4,
        R.drawable.avatar_mask_5,
        R.drawable.avatar_mask_6,
        R.drawable.avatar_mask_7,
        R.drawable.avatar_mask_8,
        R.drawable.avatar_mask_9,
        R.drawable.avatar_mask_10,
    )
    var avatarId: MutableLiveData<Int> = MutableLiveData(0)
    var userName = ""
    var userPhone = ""
    var agreementList: ArrayList<Agreement> = arrayListOf()

    fun loadSettings(): Job = settings.query { moreRepository.getSettings() }

    fun getTestsProgress(): Job = tests.query { moreRepository.getTestsProgress() }

    fun loadUserData(): Job = userData.query { moreRepository.getUserData() }

    fun loadPrivacyPolicy(): Job = privacyPolicy.query { moreRepository.getPrivacyPolicy() }

    fun loadPasswordPolicy(): Job = passwordPolicy.query { authRepository.passwordPolicy() }

    /**
     * The function has the same name as the logout property, which Kotlin allows: logout() calls
     * this method, while a bare logout refers to the BrokerLiveData.
     */
    fun logout(): Job = logout.query { authRepository.logout() }

    fun loadDoneReports(): Job = doneReports.query { moreRepository.getDoneReports() }

    /**
     * Starts false, so the theme dialog is hidden until something sets this value to true.
     */
    val showThemeDialog = MutableLiveData(false)
}
