/*
 * Two-step PIN setup screen: the user types a PIN, retypes it, and only a match is stored and
 * followed by navigation. Entry progress lives in AddPinCodeViewModel, so onResume rebuilds the
 * visible step and rows from it after the view is recreated. Digits fill pinCode1 until it is
 * full, then pinCode2. The same class serves the changePin and addPinCodeFragment destinations and
 * branches on the current destination id.
 */
package ru.tortador.lki.presentation.modules.login.pincode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentAddPinCodeBinding

/**
 * Фрагмент добавления пин кода
 * Используется при входе и смене пин кода (процесс идентичный)
 */
class AddPinCodeFragment : AbstractPinCodeFragment() {

    override val screenName: String = "Логин - Добавить ПИН-код"

    private var _binding: FragmentAddPinCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private val vm: AddPinCodeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddPinCodeBinding.inflate(inflater, container, false)
        // Hands the included keyboard to the base class, which attaches listeners to it in init.
        keyboard = binding.include

        // The exit key is shown as a back button only when changing an existing PIN; INVISIBLE
        // elsewhere keeps its space in the keyboard layout.
        if (findNavController().currentDestination?.id == R.id.changePin) {
            keyboard?.exit?.text = getString(R.string.btn_back_caps)
            keyboard?.exit?.visibility = View.VISIBLE
        } else {
            keyboard?.exit?.visibility = View.INVISIBLE
        }

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        if (vm.isFirstPinSelect) {
            selectPinLayout(true)
        } else {
            // Returning to the second step: selectPinLayout(false) disables the first row, then
            // both rows are redrawn from the saved digits.
            selectPinLayout(false)
            binding.pinView1.set(vm.pinCode1)
            binding.pinView2.set(vm.pinCode2)
        }
        super.onResume()
    }

    override fun onNumberClick(view: View) {
        if (vm.isFirstPinSelect) {
            vm.pinCode1.add((view as TextView).text.toString())
            binding.pinView1.set(vm.pinCode1)

            // Example: with PIN_SIZE 4, the fourth digit fills pinCode1 and moves input to the
            // second row, so the next tap goes to pinCode2.
            if (vm.pinCode1.isFull()) {
                selectPinLayout(false)
            }
        } else {
            vm.pinCode2.add((view as TextView).text.toString())
            binding.pinView2.set(vm.pinCode2)

            if (vm.pinCode2.isFull()) {
                // The comparison runs on the digit that fills pinCode2, so no confirm button is
                // needed.
                comparePinCodes()
            }
        }
    }

    override fun onBackSpaceClick(view: View) {
        if (vm.isFirstPinSelect) {
            vm.pinCode1.delete()
            binding.pinView1.set(vm.pinCode1, true)
        } else {
            // Backspace on an empty confirmation returns to the first PIN, whose digits are left
            // intact for editing.
            if (vm.pinCode2.isEmpty()) {
                selectPinLayout(true)
            } else {
                vm.pinCode2.delete()
                binding.pinView2.set(vm.pinCode2, true)
            }
        }
    }

    override fun onBackClick() {
        back()
    }

    /**
     * Определяет какой Pin вводить будет пользователь
     * @param state - первый или второй пин код (true - первый, false - второй)
     */
    private fun selectPinLayout(state: Boolean) {
        // The flag is written to the view model first so that onNumberClick, onBackSpaceClick and
        // onResume route later input to the chosen PIN.
        vm.isFirstPinSelect = state
        if (vm.isFirstPinSelect) {
            binding.titlePin1.setTextColor(resources.getColor(R.color.black_text))
            binding.pinView1.set(vm.pinCode1)
            binding.layoutPin2.visibility = View.GONE
        } else {
            binding.pinView1.disable()
            binding.titlePin1.setTextColor(resources.getColor(R.color.gray_disable))
            binding.layoutPin2.visibility = View.VISIBLE
        }
    }

    /**
     * Функция сравнения введенных пин кодов
     */
    private fun comparePinCodes() {
        if (vm.arePinCodesSame()) {
            // Only pinCode1 is saved; after a match it equals pinCode2.
            vm.pinCode1.save {
                preferences.saveAuthPinCode(it)
            }
            if (findNavController().currentDestination?.id == R.id.changePin) {
                findNavController().navigate(R.id.action_changePin_to_pinFinish)
            } else if (findNavController().currentDestination?.id == R.id.addPinCodeFragment) {
                findNavController().navigate(R.id.action_addPinCodeFragment_to_fingerPrintFragment)
            }
        } else {
            // Sets isError, which makes the base class ignore digit taps until the shake ends.
            showError(true)
            binding.pinView2.error()

            YoYo.with(Techniques.Shake)
                .duration(1000)
                .onEnd {
                    vm.pinCode2.clear()
                    // If the view was destroyed during the 1000 ms animation, binding would throw,
                    // so only the flag is reset.
                    if (_binding == null) {
                        isError = false
                        return@onEnd
                    }
                    binding.pinView2.set(vm.pinCode2)
                    // Clears isError and restores the confirmation title, re-enabling digit input.
                    showError(false)
                }
                .playOn(binding.pinView2)
        }
    }

    override fun showError(isError: Boolean) {
        this.isError = isError
        binding.titlePin2.text = resources.getString(if (isError) R.string.add_pin_code_error else R.string.add_pin_code_title_2)
    }
}
