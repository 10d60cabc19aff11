/*
 * Collects a six-digit passport number, stores it in the activity-scoped LoginViewModel and asks
 * it to check the number. The fragment then reacts to the resulting Resource states. Loading swaps
 * the button label for a loader, and an error marks the field and shows a snackbar. Success saves
 * tokens, clears the response and navigates to the password screen. While resumed, the fragment
 * installs a keyboard-visibility callback on the activity, and onPause replaces it with a no-op so
 * the callback never reaches a released binding.
 */
package ru.tortador.lki.presentation.modules.login.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentCheckPassportBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.login.LoginViewModel
import ru.tortador.lki.util.DP
import ru.tortador.lki.util.Resource

private const val PASSPORT_NUMBER_LENGTH = 6

class CheckPassportFragment : AbstractFragment() {

    private var _binding: FragmentCheckPassportBinding? = null
    private val binding: FragmentCheckPassportBinding get() = _binding!!
    override val screenName = "Первый вход - Ввод номера паспорта"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCheckPassportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // An empty lambda is installed rather than keeping the old one, because the old one
        // dereferences binding.
        abstractActivity().onKeyboardStateChanged = { }
        super.onPause()
    }

    override fun onResume() {
        // With the keyboard shown, the spacer is removed and the image sits at 0. With it hidden,
        // the spacer returns and the image shifts down 24dp, converted to pixels for this device.
        abstractActivity().onKeyboardStateChanged = { isVisible ->
            binding.keyboardSpacer.visibility = if (isVisible) View.GONE else View.VISIBLE
            binding.passportImage.translationY =
                if (isVisible) 0f else DP(24f).toPx(binding.passportImage.context)
        }
        super.onResume()
    }

    /**
     * Scoping to the activity shares loginBody and the responses with the other login screens.
     */
    private val loginVM: LoginViewModel by activityViewModel()

    override fun init() {
        binding.run {

            // Observing with viewLifecycleOwner detaches the observer when the view is destroyed,
            // so it never uses a null binding.
            loginVM.checkPassportResponse.liveData.observe(viewLifecycleOwner) { res ->
                when (res) {
                    is Resource.Error  -> showError(res.message())
                    is Resource.Loading -> showLoading()
                    is Resource.Success -> {
                        hideLoading()
                        // The tokens are read from the response before it is cleared on the next
                        // line, so this order must stay.
                        loginVM.saveTokens(loginVM.checkPassportResponse.data)
                        loginVM.checkPassportResponse.clear()
                        findNavController().navigate(R.id.action_checkPassportFragment_to_setPasswordFragment)
                    }
                    // the value clear() sets
                    null -> {}
                }
            }

            // Error restores the button and marks the field.
            toolbar.onBack { back() }

            input.run {

                // With the field capped at 6 characters, the button is enabled only at exactly 6.
                // For example, "12345" leaves it disabled.
                maxLength = PASSPORT_NUMBER_LENGTH
                setDigitsOnlyInputType()
                setInvisibleIcon()
                hideHintOnFocus(getString(R.string.passport_input_hint))
                setTextWatcher {
                    checkButton.isEnabled = text().length == PASSPORT_NUMBER_LENGTH
                }

            }

            topSheet.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            topSheet.clipToOutline = true
            checkButton.setOnClickListener {
                // The number must be written into the shared request body before checkPassport
                // sends it.
                loginVM.loginBody.passportBody.passportNumber = binding.input.text()
                loginVM.checkPassport()
            }
        }
    }

    private fun showLoading() = binding.run {
        // Blanking the label leaves the loader visible over the button, and setNormal drops any
        // error mark from an earlier attempt.
        checkButton.text = ""
        input.setNormal()
        loaderGroup.visibility = View.VISIBLE
    }

    private fun hideLoading() = binding.run {
        checkButton.text = getString(R.string.passport_input_check)
        loaderGroup.visibility = View.GONE
    }



    private fun showError(error: String) {
        // hideLoading restores the button label first. The field then shows a fixed local message,
        // while the snackbar carries the text from the error resource.
        hideLoading()
        binding.input.setInfoError(getString(R.string.passport_input_check_error))
        showErrorSnackBar(error)
    }

}
