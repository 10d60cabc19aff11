/*
 * Bottom sheet for choosing light, dark or follow-system night mode. onCreate builds
 * BrokerPreferences; onStart reads the saved mode, checks the matching button, updates the icons,
 * expands the sheet and attaches a click listener to each of the three rows. A click checks its
 * own button, unchecks the other two and refreshes the icons. setThemeMode then saves the mode,
 * applies it through AppCompatDelegate and posts true to showThemeDialog on the MoreViewModel.
 * That view model is scoped to the host activity, so other screens in the same activity share the
 * flag.
 */
package ru.tortador.lki.presentation.modules.more.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegate

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogThemeBinding
import ru.tortador.lki.presentation.modules.more.MoreViewModel
import ru.tortador.lki.util.preferences.BrokerPreferences

class ThemeDialog : BottomSheetDialogFragment() {

    companion object {
        const val Tag = "THEME_DIALOG"
        /**
         * In dp; onStart multiplies it by the screen density, so at density 2.0 the peek height is
         * 640 px.
         */
        private const val COLLAPSED_HEIGHT = 320
    }


    /**
     * Activity-scoped, so values posted here reach every observer of the same MoreViewModel in the
     * host activity.
     */
    private val moreVM by activityViewModel<MoreViewModel>()


    private var _binding: DialogThemeBinding? = null

    private val binding get() = _binding!!


    /**
     * Set in onCreate and read in onStart and setThemeMode; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: BrokerPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferences = BrokerPreferences(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogThemeBinding.bind(inflater.inflate(R.layout.dialog_theme, container))
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // A saved value other than these three modes matches no branch, and the buttons keep their
        // layout defaults.
        when (preferences.personal.loadTheme()) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                binding.lightThemeButton.isChecked = false
                binding.darkThemeButton.isChecked = false
                binding.systemThemeButton.isChecked = true
            }
            AppCompatDelegate.MODE_NIGHT_NO -> {
                binding.lightThemeButton.isChecked = true
                binding.darkThemeButton.isChecked = false
                binding.systemThemeButton.isChecked = false
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                binding.lightThemeButton.isChecked = false
                binding.darkThemeButton.isChecked = true
                binding.systemThemeButton.isChecked = false
            }
        }

        // Brings the icons in line with the check states just set.
        setIcons()

        val scale = requireContext().resources.displayMetrics.density
        val dialog = dialog
        if (dialog != null) {
            // Finds the Material bottom sheet container in the dialog window; the non-null
            // assertion below throws if the container is missing.
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?

            val behaviour: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(bottomSheet!!)
            behaviour.peekHeight = (COLLAPSED_HEIGHT * scale).toInt()
            // The sheet opens fully expanded rather than at the peek height.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }


        // These listeners are attached in onStart, so each restart replaces them with new ones
        // that behave the same way.
        binding.lightThemeLayout.setOnClickListener {
            binding.lightThemeButton.isChecked = true
            binding.darkThemeButton.isChecked = false
            binding.systemThemeButton.isChecked = false

            setIcons()
            setThemeMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        binding.darkThemeLayout.setOnClickListener {
            binding.lightThemeButton.isChecked = false
            binding.darkThemeButton.isChecked = true
            binding.systemThemeButton.isChecked = false

            setIcons()
            setThemeMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        binding.systemThemeLayout.setOnClickListener {
            binding.lightThemeButton.isChecked = false
            binding.darkThemeButton.isChecked = false
            binding.systemThemeButton.isChecked = true

            setIcons()
            setThemeMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    private fun setIcons() {
        // Each icon shows its active drawable only when its own button is checked.
        binding.lightThemeIcon.setImageResource(if (binding.lightThemeButton.isChecked) R.drawable.ic_light_theme_active else R.drawable.ic_light_theme_inactive)
        binding.darkThemeIcon.setImageResource(if (binding.darkThemeButton.isChecked) R.drawable.ic_dark_theme_active else  R.drawable.ic_dark_theme_inactive)
        binding.systemThemeIcon.setImageResource(if (binding.systemThemeButton.isChecked) R.drawable.ic_system_theme_active else R.drawable.ic_system_theme_inactive)
    }

    /**
     * The mode is saved before it is applied, so the stored value matches the applied one.
     */
    private fun setThemeMode(mode: Int) {
        preferences.personal.saveTheme(mode)
        AppCompatDelegate.setDefaultNightMode(mode)

        // postValue delivers the value on the main thread later, not during this call.
        moreVM.showThemeDialog.postValue(true)
    }


    /**
     * Window style resource for this bottom sheet dialog.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme
}
