/*
 * Bottom sheet that lets the user choose between PIN and biometric sign-in, storing the choice in
 * BrokerPreferences and reporting it to the listener passed to the constructor. On each start it
 * reads the stored flag, shows it through setCheck, expands the sheet and sets up the two rows.
 * Tapping a row that would change the setting first runs the FingerPrintSingle biometric check,
 * and the flag flips only on success. Cancelling the check just closes the sheet.
 */
package ru.tortador.lki.presentation.modules.more.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogBiometricBinding
import ru.tortador.lki.presentation.modules.AbstractActivity
import ru.tortador.lki.presentation.modules.login.fingerprint.FingerPrintSingle
import ru.tortador.lki.util.preferences.BrokerPreferences

class BiometricDialog(private val touchListener: BiometricSettingTouchListener) : BottomSheetDialogFragment() {


    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: DialogBiometricBinding? = null
    private val binding: DialogBiometricBinding
        get() = _binding!!

    /**
     * Mirrors the stored flag: true means biometric sign-in, false means PIN.
     */
    private var isCheck: Boolean = false
    private lateinit var preferences: BrokerPreferences
    private var fingerPrintSingle: FingerPrintSingle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = BrokerPreferences(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBiometricBinding.inflate(inflater, container, false)

        // Created once per view; messages it reports are shown as toasts through the host
        // activity, which must be an AbstractActivity or the cast throws.
        fingerPrintSingle = FingerPrintSingle(
            this,
            "Подтверждение",
            "Отмена",
            { (requireActivity() as AbstractActivity).toast(it) }
        )

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so it also rewrites the same flag to preferences and notifies the
        // listener before the user does anything.
        setCheck(preferences.loadFingerPrintPermission())
        val density = requireContext().resources.displayMetrics.density
        dialog?.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
            val sheetBehavior: BottomSheetBehavior<FrameLayout?> = BottomSheetBehavior.from(this)
            // Peek height is given in dp and scaled to pixels, e.g. 320 × 2.0 density = 640 px;
            // the sheet is then opened fully expanded anyway.
            sheetBehavior.peekHeight = (COLLAPSED_HEIGHT * density).toInt()
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.pincodeLayout.setOnClickListener {
            // Switching back to PIN needs a successful biometric check; when PIN is already
            // selected the tap does nothing.
            if (isCheck)
                fingerPrintSingle?.checkBiometric(
                    onSuccess = {
                        setCheck(false)
                        dismiss()
                    },
                    onCancel = {
                        dismiss()
                    }
                )
        }

        binding.biometricLayout.setOnClickListener {
            // Likewise, biometrics are turned on only after the check succeeds; if they are
            // already on, the tap does nothing.
            if (!isCheck) fingerPrintSingle?.checkBiometric(
                onSuccess = {
                    setCheck(true)
                    dismiss()
                },
                onCancel = {
                    dismiss()
                }
            )
        }
    }

    /**
     * The single place that keeps the radio buttons, icons, stored preference and listener in
     * step; each icon follows the checked state just set above it.
     */
    private fun setCheck(check: Boolean) {
        isCheck = check
        binding.fingerprintButton.isChecked = isCheck
        binding.pincodeButton.isChecked = !isCheck
        binding.pincodeIcon.setImageResource(if (binding.pincodeButton.isChecked) R.drawable.ic_pincode_active else R.drawable.ic_pincode_inactive)
        binding.fingerprintIcon.setImageResource(if (binding.fingerprintButton.isChecked) R.drawable.ic_fingerprint else R.drawable.ic_fingerprint_inactive)
        preferences.saveFingerPrintPermission(isCheck)
        touchListener.onBiometricSwitch(isCheck)
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    companion object {
        const val Tag = "BIOMETRIC_DIALOG"

        /**
         * Peek height in dp, converted to pixels in onStart.
         */
        private const val COLLAPSED_HEIGHT = 320
    }
}
