/*
 * Checks a keypad-entered PIN against the one in preferences, both for login and for confirming
 * operations; the current navigation destination id decides the title, the fingerprint prompt
 * texts and where a match leads, auth() on the login destination and checkPin() elsewhere. A
 * mismatch runs showError, which shakes the PIN view, raises the error counter and, at
 * MAX_PIN_CODE_ERROR, calls blockAuth to clear the stored PIN and, after BLOCK_TIME, go back or
 * log out. When fingerprint use is saved as allowed, onViewCreated opens the prompt at once on
 * every destination but checkPin. The binding lives only from onCreateView to onDestroyView, so
 * delayed callbacks test _binding for null first.
 */
package ru.tortador.lki.presentation.modules.login.pincode

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentAuthPinCodeBinding
import ru.tortador.lki.presentation.modules.login.fingerprint.FingerPrintSingle
import ru.tortador.lki.presentation.modules.main.MainActivity

class AuthPinCodeFragment : AbstractPinCodeFragment() {
    override val screenName = "Логин - Ввести ПИН-код"
    private var _binding: FragmentAuthPinCodeBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView span; callbacks that can outlive
     * the view check _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Holds up to PIN_SIZE (4) digits; the stored PIN is compared only once this is
     * full.
     */
    private val pinCode = PinCode(PIN_SIZE)
    /**
     * Loaded from preferences in onViewCreated and forced off on the checkPin destination; it
     * controls the fingerprint key and lets auth() log in without touching the login counter.
     */
    private var isBiometricScan = false

    companion object {
        /**
         * Milliseconds blockAuth waits before going back or logging out.
         */
        const val BLOCK_TIME = 7_000L
        /**
         * Worked example: error counts of 1, 2 and 3 leave 3, 2 and 1 attempts in the login
         * message, and the fourth wrong PIN reaches 4 and blocks.
         */
        const val MAX_PIN_CODE_ERROR = 4
    }

    /**
     * Built in onCreateView by initBioDialog and dropped in onDestroyView; the fingerprint key's
     * ?. call does nothing once it is null.
     */
    private var fingerPrintSingle: FingerPrintSingle? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthPinCodeBinding.inflate(inflater, container, false)
        keyboard = binding.keyboard
        // Operation-confirmation destinations get the confirm-operation prompt texts; every other
        // destination, the login one included, gets the login texts.
        when (findNavController().currentDestination?.id) {
            R.id.moneyCheckPinFragment,
            R.id.tradeCheckPinFragment,
            R.id.offerCheckPinFragment,
            R.id.moreMoneyCheckPinFragment,
            R.id.reportOrderDepoCheckPinFragment,
            R.id.reportOrderDepoStatementCheckPinFragment,
            R.id.primaryCheckPinFragment
            -> initBioDialog(true)
            else -> {
                initBioDialog(false)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        fingerPrintSingle = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before the destination switch below, which may turn it off again for checkPin.
        isBiometricScan = preferences.loadFingerPrintPermission()

        // The view must hold focus to receive the back key; acting only on ACTION_UP and returning
        // true handles each press once and consumes it.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackClick()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        findNavController().let { navController ->
            when (navController.currentDestination?.id) {
                R.id.authPinCodeFragment -> binding.titlePin.text = getString(R.string.auth_pin_code_title)
                R.id.tradeCheckPinFragment -> binding.titlePin.text = binding.titlePin.context.getString(R.string.trade_check_pin)
                R.id.primaryCheckPinFragment -> binding.titlePin.text = binding.titlePin.context.getString(R.string.primary_check_pin)
                // PIN-only re-entry: the keyboard's exit key becomes a back key, the fingerprint
                // key is hidden and biometrics are off, so the block below is skipped.
                R.id.checkPin -> {
                    keyboard?.exit?.text = binding.titlePin.context.getString(R.string.btn_back_caps)
                    binding.titlePin.text = binding.titlePin.context.getString(R.string.check_pin_code_title)
                    keyboard?.fingerprint?.visibility = View.GONE
                    isBiometricScan = false
                }
                else -> binding.titlePin.text = binding.titlePin.context.getString(R.string.pin_code_title)
            }
        }

        binding.exitButton.setOnClickListener { onBackClick() }

        // The keyboard's exit key is swapped for the fingerprint key, and performClick opens the
        // prompt immediately on arrival.
        if (isBiometricScan) {
            binding.exitButton.visibility = View.VISIBLE
            keyboard?.fingerprint?.visibility = View.VISIBLE
            keyboard?.exit?.visibility = View.GONE

            keyboard?.fingerprint?.setOnClickListener {
                // On success the destination picks login or operation confirmation; the failure
                // callback is empty, leaving the keypad for PIN entry.
                fingerPrintSingle?.checkBiometric(
                    {
                        if (findNavController().currentDestination?.id == R.id.authPinCodeFragment) {
                            auth()
                        } else {
                            checkPin()
                        }
                    }, {}
                )
            }

            keyboard?.fingerprint?.performClick()
        }
    }

    /**
     * Each digit comes from the pressed button's text; once full, the stored PIN is wrapped in a
     * PinCode of the same size so data-class equality compares size and digits, and a match resets
     * the error counter.
     */
    override fun onNumberClick(view: View) {
        pinCode.add((view as TextView).text.toString())
        binding.pinView.set(pinCode)
        if (pinCode.isFull()) {
            val prevPinCode = PinCode(PIN_SIZE, preferences.loadAuthPinCode())
            if (prevPinCode == pinCode) {
                preferences.clearAuthPinCodeErrorCounter()
                findNavController().let { navController: NavController ->
                    when (navController.currentDestination?.id) {
                        R.id.authPinCodeFragment -> auth()
                        else -> checkPin()
                    }
                }
            } else {
                showError(true)
            }
        }
    }

    override fun onBackSpaceClick(view: View) {
        pinCode.delete()
        binding.pinView.set(pinCode, true)
    }

    /**
     * Off the login destination this only navigates back; on it a confirmation dialog is shown,
     * and confirming logs out before navigating back.
     */
    override fun onBackClick() {
        if (findNavController().currentDestination?.id != R.id.authPinCodeFragment) {
            back()
            return
        }
        createTwoButtonDialog(
            null,
            descriptionText = getString(R.string.pin_code_auth_exit_dialog_text),
            confirmAction = {
                preferences.logout()
                back()
            }
        )
    }

    /**
     * The login destination goes through incErrorCount, whose message counts remaining attempts;
     * every other destination shows a plain incorrect message, and both block once the counter
     * reaches MAX_PIN_CODE_ERROR.
     */
    override fun showError(isError: Boolean) {
        // Touches are blocked for the 1 s shake so no digits are entered before the PIN is
        // cleared. The window is kept, so the block is lifted even if the screen is left meanwhile.
        val window = requireActivity().window
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        binding.pinView.error()
        YoYo.with(Techniques.Shake)
            .duration(1000L)
            .onEnd {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                // Screen left during the shake: the attempt still counts, and the last one still
                // clears the stored PIN, as blockAuth does.
                if (_binding == null) {
                    if (preferences.incAuthPinCodeErrorCounter() >= MAX_PIN_CODE_ERROR)
                        preferences.clearAuthPinCode()
                    return@onEnd
                }

                findNavController().let { navController: NavController ->
                    when (navController.currentDestination?.id) {
                        R.id.authPinCodeFragment -> incErrorCount()
                        else -> {
                            // This is the same counter login uses and a match resets, so wrong
                            // PINs on any destination add up until one is correct.
                            if (preferences.incAuthPinCodeErrorCounter() >= MAX_PIN_CODE_ERROR) {
                                blockAuth()
                            } else {
                                // clear() takes effect here because a mismatch is only checked on
                                // a full PIN.
                                pinCode.clear()
                                binding.errorPin.text = resources.getString(R.string.pincode_incorrect)
                                binding.errorPin.visibility = View.VISIBLE
                                binding.pinView.set(pinCode)
                            }
                        }
                    }
                }
            }.playOn(binding.pinView)
    }

    /**
     * The count returned after incrementing drives the message; for example 2 gives left = 2,
     * passed both as the quantity and as the format argument of the plural string.
     */
    private fun incErrorCount() {
        val countErrorPinCode = preferences.incAuthPinCodeErrorCounter()
        if (countErrorPinCode >= MAX_PIN_CODE_ERROR) {
            blockAuth()
        } else {
            pinCode.clear()
            val left = MAX_PIN_CODE_ERROR - countErrorPinCode
            binding.errorPin.text = requireActivity().resources.getQuantityString(R.plurals.pin_code_auth_error_text, left, left)
            binding.errorPin.visibility = View.VISIBLE
            binding.pinView.set(pinCode)
        }
    }

    /**
     * Fingerprint login goes straight to login. PIN login bumps a counter first; when it already
     * stands at 20 or more, it is reset to 0 and the login destination navigates to the
     * fingerprint screen instead of logging in.
     */
    private fun auth() {
        if (isBiometricScan) {
            loginActivity().login()
        }else{
            if (preferences.loadAuthPinCodeCounter() >= 20) {
                preferences.saveAuthPinCodeCounter(0)
                findNavController().let { navController ->
                    when (navController.currentDestination?.id) {
                        R.id.authPinCodeFragment -> navController.navigate(R.id.action_authPinCodeFragment_to_fingerPrintFragment)
                        else -> {}
                    }
                }
            } else {
                preferences.incAuthPinCodeCounter()
                loginActivity().login()
            }
        }
    }

    /**
     * Maps each confirmation destination to its action toward the following screen; any
     * destination not listed does nothing.
     */
    private fun checkPin() {
        findNavController().let { navController: NavController ->
            when (navController.currentDestination?.id) {
                R.id.withdrawSecuritiesPinCodeFragment -> navController.navigate(R.id.action_withdrawSecuritiesPinCodeFragment_to_withdrawSecuritiesReceiptFragment)
                R.id.creditSecuritiesPinCodeFragment -> navController.navigate(R.id.action_creditSecuritiesPinCodeFragment_to_creditSecuritiesReceiptFragment)
                R.id.moreMoneyCheckPinFragment -> navController.navigate(R.id.action_moreMoneyCheckPinFragment_to_moreMoneyFinishFragment)
                R.id.checkPin -> navController.navigate(R.id.action_checkPin_to_changePin)
                R.id.moneyCheckPinFragment -> navController.navigate(R.id.action_moneyCheckPinFragment_to_moneyFinishFragment)
                R.id.tradeCheckPinFragment -> navController.navigate(R.id.action_tradeCheckPinFragment_to_tradeFinishFragment)
                R.id.offerCheckPinFragment -> navController.navigate(R.id.action_offerCheckPinFragment_to_offerFinishFragment)
                R.id.reportOrderDepoCheckPinFragment -> navController.navigate(R.id.action_reportOrderDepoCheckPinFragment_to_reportOrderDepoFinishFragment)
                R.id.reportOrderDepoStatementCheckPinFragment -> navController.navigate(R.id.action_reportOrderDepoStatementCheckPinFragment_to_reportOrderDepoStatementFinishFragment)
                R.id.primaryCheckPinFragment -> navController.navigate(R.id.action_primaryCheckPinFragment_to_primaryFinishFragment)
                else -> {}
            }
        }
    }

    /**
     * Entered once the error counter reaches MAX_PIN_CODE_ERROR: the keyboard is blocked, the exit
     * button gets a no-op listener so it cannot leave during the wait, and the stored PIN is
     * cleared at once.
     */
    private fun blockAuth() {
        blockKeyboard()
        binding.errorPin.text = binding.titlePin.context.getString(R.string.auth_pin_code_block)
        binding.errorPin.visibility = View.VISIBLE
        binding.exitButton.setOnClickListener {
        }
        preferences.clearAuthPinCode()
        // Read now, since the screen may be left before the delay ends.
        val host = activity
        // Captured now so the branch below can choose without calling findNavController after the
        // view is gone.
        val isLogin = findNavController().currentDestination?.id == R.id.authPinCodeFragment
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // After BLOCK_TIME, login returns to the previous screen; a confirmation logs out,
                // but only when hosted by MainActivity, also when the screen was left meanwhile.
                if (_binding == null) {
                    if (!isLogin) (host as? MainActivity)?.logout()
                    return@postDelayed
                }
                findNavController().let { navController: NavController ->
                    when (navController.currentDestination?.id) {
                        R.id.authPinCodeFragment -> back()
                        else -> {
                            if (activity is MainActivity) {
                                mainActivity().logout()
                            }
                        }
                    }
                }
            },
            BLOCK_TIME
        )
    }

    /**
     * isAgree picks the confirm-operation texts over the login ones; either way errors reported by
     * the prompt appear as an error snackbar.
     */
    private fun initBioDialog(isAgree: Boolean) {
        fingerPrintSingle = if (isAgree) {
            FingerPrintSingle(
                fragment = this,
                title = "Подтвердите операцию",
                negativeTitle = "ПИН-код",
                info = {
                    showErrorSnackBar(it)
                }
            )
        } else {
            FingerPrintSingle(
                fragment = this,
                title = "Вход по отпечатку пальца",
                negativeTitle = "Вход по ПИН-коду",
                info = {
                    showErrorSnackBar(it)
                }
            )
        }
    }
}
