/*
 * Settings screen of the More section, where each row opens a dialog, asks for confirmation or
 * navigates, and row descriptions show the current theme, sign-in mode and app version. The
 * biometric sheet is held only through a weak reference and reports back through
 * onBiometricSwitch, which rewrites the fingerprint row's text. Theme changes arrive through the
 * activity-scoped MoreViewModel. The binding exists only between onCreateView and onDestroyView,
 * so every handler here relies on the view still being alive.
 */
package ru.tortador.lki.presentation.modules.more.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.lang.ref.WeakReference
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentMoreSettingsBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.MoreViewModel

class MoreSettingsFragment : AbstractFragment(), BiometricSettingTouchListener {

    override val screenName = "Еще - Настройки"

    private var _binding: FragmentMoreSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so this fragment shares the instance with other fragments of the host
     * activity.
     */
    private val moreVM: MoreViewModel by activityViewModel()

    /**
     * Weak, so the fragment does not keep a dismissed dialog alive; it is used only to close the
     * current sheet.
     */
    private var biometricDialog: WeakReference<BiometricDialog>? = null


    override fun onCreateView(i: LayoutInflater, v: ViewGroup?, s: Bundle?): View? {
        _binding = FragmentMoreSettingsBinding.inflate(i, v, false)
        return binding.root
    }

    override fun onPause() {
        // Closes any open biometric sheet when the screen is paused.
        biometricDialog?.get()?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        biometricDialog = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // Fills the row texts from stored values before any dialog reports a change.
        onBiometricSwitch(preferences.loadFingerPrintPermission())
        onThemeSwitch(preferences.personal.loadTheme())
        binding.version.setDescription(
            getString(R.string.more_screen_version, "5.1103.5")
        )

        moreVM.showThemeDialog.observe(viewLifecycleOwner) {
            // Only a true value triggers a refresh, and the theme is re-read from preferences
            // rather than taken from the event.
            if (it) onThemeSwitch(preferences.personal.loadTheme())
        }

        binding.theme.onClickListenerBroker {
            ThemeDialog().show(childFragmentManager, "THEME_DIALOG")
        }

        binding.pincode.onClickListenerBroker {
            findNavController().navigate(R.id.action_moreFragment_to_checkPin)
        }

        binding.password.onClickListenerBroker {
            createTwoButtonDialog(
                null,
                getString(R.string.dialog_change_password),
                getString(R.string.btn_yes),
                getString(R.string.btn_no),
                {
                    findNavController().navigate(R.id.action_moreFragment_to_OldPasswordFragment)
                }
            )
            analytics().sendClickButton(
                screenName,
                "Изменить пароль"
            )
        }

        binding.fingerprint.onClickListenerBroker {
            // Any earlier sheet is dismissed first, so only the newest one is tracked.
            biometricDialog?.get()?.dismiss()
            val dialog = BiometricDialog(this@MoreSettingsFragment)
            biometricDialog = WeakReference(dialog)
            dialog.show(childFragmentManager, BiometricDialog.Tag)
            analytics().sendClickButton(
                screenName,
                "Вход в приложение"
            )
        }

        binding.access.onClickListenerBroker {
            // Ignores a repeated tap after navigation has already left moreFragment, where this
            // action would not be found and navigate would throw.
            if (findNavController().currentDestination?.id == R.id.moreFragment)
                findNavController().navigate(R.id.action_moreFragment_to_AccessFragment)
        }

        binding.version.setDescription(
            getString(R.string.more_screen_version, "5.1103.5")
        )
    }

    /**
     * Maps the stored night mode to a label; any value other than MODE_NIGHT_NO or MODE_NIGHT_YES,
     * such as follow-system, shows the system theme text.
     */
    private fun onThemeSwitch(mode: Int) {
        val theme = when (mode) {
            AppCompatDelegate.MODE_NIGHT_NO -> getString(R.string.light_theme)
            AppCompatDelegate.MODE_NIGHT_YES -> getString(R.string.dark_theme)
            else -> getString(R.string.system_theme)
        }
        binding.theme.setDescription(theme)
    }

    /**
     * Called from init with the stored flag and by BiometricDialog after each setCheck; it only
     * updates the row text, because the dialog stores the flag itself.
     */
    override fun onBiometricSwitch(isBiometric: Boolean) {
        binding.fingerprint.setDescription(
            getString(if (isBiometric) R.string.biometric_dialog_biometrics else R.string.biometric_dialog_pin)
        )

    }
}
