/*
 * Checks whether the device supports weak biometric authentication, then either shows a prompt or
 * reports through info why it cannot. checkBiometric is the entry point and reaches biometric only
 * on BIOMETRIC_SUCCESS. biometric fills the executor, prompt and prompt-info fields, so those are
 * set only after a successful check. Prompt outcomes go to onSuccess, onCancel or info, and every
 * message meant for the user leaves through info.
 */
package ru.tortador.lki.presentation.modules.login.fingerprint

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor

class FingerPrintSingle(
    val fragment: Fragment,
    private val title: String,
    private val negativeTitle: String,
    val info : (String) -> Unit
) {

    /**
     * Assigned in biometric each time a prompt is shown, so reading these lateinit fields before
     * then throws.
     */
    private lateinit var executor: Executor

    private lateinit var biometricPrompt: BiometricPrompt

    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    fun checkBiometric(onSuccess: () -> Unit, onCancel: () -> Unit) {
        val biometricManager = BiometricManager.from(fragment.requireContext())
        // Each listed status leads to one outcome. Any status value not listed matches no branch,
        // so nothing is reported.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> info("Авторизация по отпечатку пальца недоступна")

            BiometricManager.BIOMETRIC_SUCCESS -> biometric(onSuccess, onCancel)

            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> info("Неизвестная ошибка связанная со сканированием отпечатка пальца")

            // With nothing enrolled, the user is told first. On API 30 and later they are then
            // sent to the system enrollment screen, asked for weak biometrics. Older versions get
            // a second message only.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                info("Отпечаток пальца не зарегистрирован в телефоне")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                        putExtra(
                            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            BiometricManager.Authenticators.BIOMETRIC_WEAK
                        )
                    }
                    fragment.startActivityForResult(enrollIntent, 123)
                } else {
                    info("Ваш телефон не поддерживает добавление отпечатка пальца")
                }
            }
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> info("Требуюется обновление безопасности для авторизации по отпечатку пальца")
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                info("Авторизация по отпечатку пальца не поддерживается")
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                info("Ваш девайс не поддерживает авторизацию по отпечатку пальца")
            }
        }
    }

    /**
     * Creates a new callback and prompt on every call. The main executor delivers callbacks on the
     * UI thread, so onSuccess and info may touch views.
     */
    private fun biometric(onSuccess: () -> Unit, onCancel: () -> Unit) {
        executor = ContextCompat.getMainExecutor(fragment.requireContext())
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // User cancellation and code 13 both go to onCancel; any other error passes its
                // system text to info.
                if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == 13) {
                    onCancel()
                } else {
                    info(errString.toString())
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                onSuccess()
            }

            // Fires for each unrecognised attempt while the prompt stays open, so info can run
            // several times before a success or error.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                info("Отпечаток не распознан")
            }
        }
        biometricPrompt = BiometricPrompt(fragment, executor, callback)
        // Turning off confirmation lets a match succeed without an extra tap. The negative button
        // text is required because only biometric authenticators are allowed.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK
            )
            .setConfirmationRequired(false)
            .setNegativeButtonText(negativeTitle)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

}
