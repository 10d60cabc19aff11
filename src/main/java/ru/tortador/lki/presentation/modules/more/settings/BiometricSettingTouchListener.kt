/*
 * Callback from BiometricDialog carrying the chosen sign-in mode; true means biometrics.
 */
package ru.tortador.lki.presentation.modules.more.settings

interface BiometricSettingTouchListener {
    fun onBiometricSwitch(isBiometric: Boolean)
}
