/*
 * Screen for entering the amount of a money transfer, using the activity-scoped MoneyViewModel and
 * the transfer model it returns for the current direction. init reads the source account's
 * balance, currency symbol and title, restores any saved total, and wires up the input field and a
 * custom keyboard panel. Every text change goes through checkInput, which shows the valid state or
 * a single error and enables the keyboard panel only when the amount passes. Done stores the
 * amount in the transfer model and goes back, while the toolbar back arrow discards the saved
 * amount first.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.math.BigDecimal
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentMoneyTotalBinding
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.DecimalFormatter

class MoneyTotalFragment : AbstractFragment() {
    private var _binding: FragmentMoneyTotalBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!
    override val screenName = "Деньги - Сумма"
    /**
     * Scoped to the activity, so other fragments of that activity see the same instance and its
     * transfer model.
     */
    private val moneyVM by activityViewModel<MoneyViewModel>()

    private var currencySymbol = "₽"
    private var accountTotalValue = ""
    private var accountNumber = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMoneyTotalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The keyboard panel is deactivated while the binding still exists, because the binding
        // getter throws once _binding is null.
        binding.keyboardButtonsView.deactivate()
        _binding = null
        super.onDestroyView()
    }

    /**
     * clearMoney runs first, and the account fields are read before any text is set, because
     * checkInput builds its messages from currencySymbol.
     */
    override fun init() {
        moneyVM.clearMoney()
        // With no account at fromIndex, these calls yield an empty string.
        currencySymbol = moneyVM.transferModel().fromAccount()?.amount?.symbol?.toString().orEmpty()
        accountTotalValue = moneyVM.transferModel().fromAccount()?.amount?.value?.toString().orEmpty()
        accountNumber = moneyVM.transferModel().fromAccount()?.title?.toString().orEmpty()

        binding.toolbar.title = getString(moneyVM.transferState.toolbarTitle)
        binding.totalInput.setHint(getString(moneyVM.transferState.sumTitle))
        binding.withdrawAdditionalText.isVisible = moneyVM.transferState == MoneyTransferDirection.BROKER_TO_BANK

        binding.totalInput.setFixedDecimalLimit(17, 2)
        // Strips a leading sign for display, so "-1500.00" is shown as "1500.00"; only the first
        // character is checked.
        if (accountTotalValue.take(1) == "+" || accountTotalValue.take(1) == "-") accountTotalValue = accountTotalValue.drop(1)
        binding.accountTotal.text = getString(R.string.briefcase_amount, accountTotalValue, currencySymbol)
        binding.accountLabel.text = getString(R.string.transfer_from_account_label, accountNumber)

        // Leaving this way discards any saved amount, unlike the done action in saveTotal.
        binding.toolbar.setNavigationOnClickListener {
            moneyVM.transferModel().clearSavedTotal()
            back()
        }
        binding.toolbarCrossButton.setOnClickListener {
            val navController = findNavController()
            // This fragment is reachable under two destinations, and the cross button navigates to
            // the screen matching the one currently shown; any other destination does nothing.
            when(navController.currentDestination?.id) {
                R.id.moreMoneyTotalFragment -> navController.navigate(R.id.action_moreMoneyTotalFragment_to_moreFragment,)
                R.id.moneyTotalFragment -> navController.navigate(R.id.action_moneyTotalFragment_to_transfersFragment)
            }
        }
        binding.totalInput.setNumberOnlyInputType()

        // A non-zero total saved on an earlier visit is restored and validated, so its error or
        // currency suffix appears at once.
        if(moneyVM.transferModel().isTotalZero()) setEmptyInput()
        else {
            binding.totalInput.setText(moneyVM.transferModel().savedTotal.toString())
            checkInput(binding.totalInput.text())
            binding.totalInput.setSymbol(getString(R.string.input_currency, currencySymbol))
        }
        binding.totalInput.requestFocus()

        // обработка ошибок и клик по крестику
        binding.totalInput.setErrorIcon()
        // The error icon clears the field and puts it into the empty state rather than an error.
        binding.totalInput.setIconClickListener {
            binding.totalInput.setText("")
            setEmptyInputError()
        }

        //ввод данных
        binding.totalInput.setTextChangeListener(InputListener())
        binding.totalInput.openKeyboard()

        //клавиатура
        binding.keyboardButtonsView.container = binding.container
        binding.keyboardButtonsView.activate()
        binding.keyboardButtonsView.showButtonHide {
            requireActivity().hideKeyboard()
        }
        binding.keyboardButtonsView.done = {
            saveTotal()
        }
    }

    private fun setEmptyInput() {
        binding.totalInput.setNormal(moneyVM.getDescription())
        binding.totalInput.setText("")
        binding.keyboardButtonsView.disable()
    }

    /**
     * Checks run in a fixed order, and the first failing one decides: empty, not a number, below
     * 0.01, over the account limit (refills only), then above MAX_TRANSFER_AMOUNT. For example
     * "0.005" parses but is below 0.01, so the minimum-amount error is shown. The limit account
     * always comes from the BANK_TO_BROKER model's destination.
     */
    private fun checkInput(text: CharSequence?) {
        val limitAccount = moneyVM.getModel(MoneyTransferDirection.BANK_TO_BROKER).toAccount()
        if (text.isNullOrEmpty()) setEmptyInputError()
        else if (text.toString().toDoubleOrNull() == null) {
            setErrorCurrency()
            binding.totalInput.setError(getString(R.string.incorrect_transfer_amount))
        } else if (text.toString().toDouble() < 0.01 ) {
            setErrorCurrency()
            binding.totalInput.setError(getString(R.string.minimum_transfer_amount, currencySymbol))
        } else if (moneyVM.transferState == MoneyTransferDirection.BANK_TO_BROKER && limitAccount?.moreThanLimit(BigDecimal(text.toString())) == true) {
            setErrorCurrency()
            binding.totalInput.setError(limitAccount.moneyTransferLimit?.label ?: "")
        } else if (BigDecimal(text.toString()) > BigDecimal(MAX_TRANSFER_AMOUNT)) {
            setErrorCurrency()
            binding.totalInput.setError(getString(R.string.maximum_transfer_amount))
        } else {
            binding.totalInput.setSymbol(getString(R.string.input_currency, currencySymbol))
            binding.totalInput.setNormalSymbol()
            binding.totalInput.setNormal(moneyVM.getDescription())
            binding.totalInput.hideIcon()
            binding.keyboardButtonsView.enable()
        }
    }

    /**
     * An empty field is not shown as an error: the symbol, description and icon are hidden and the
     * keyboard panel is disabled.
     */
    private fun setEmptyInputError() {
        binding.totalInput.setSymbol("")
        binding.totalInput.setSelection(0)
        binding.totalInput.setNormal("")
        binding.totalInput.hideIcon()
        binding.keyboardButtonsView.disable()
    }

    private fun setErrorCurrency() {
        binding.totalInput.setSymbol(getString(R.string.input_currency, currencySymbol))
        binding.totalInput.setErrorSymbol()
        binding.totalInput.showIcon()
        binding.keyboardButtonsView.disable()
    }

    private fun saveTotal(){
        requireActivity().hideKeyboard()
        // Text that does not parse leaves the saved total unchanged, but the screen is left in
        // every case.
        if(binding.totalInput.text().toDoubleOrNull() != null) {
            val transferModel = moneyVM.transferModel()
            transferModel.savedTotal = BigDecimal(binding.totalInput.text())
            transferModel.savedFormattedTotal = DecimalFormatter.formatWithDot(transferModel.savedTotal, 2)
            // In getBody a true flag sends no amount and sets isEntireBalance, so clearing it here
            // makes a withdrawal use the typed amount.
            if(moneyVM.transferState == MoneyTransferDirection.BROKER_TO_BANK) moneyVM.residualSwitchFlag = false
        }
        back()
    }

    inner class InputListener : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {}
        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Validates on every change, so the field's state follows each keystroke.
            checkInput(text)
        }
    }

    companion object {
        /**
         * checkInput compares against this value as a BigDecimal built from the Double.
         */
        var MAX_TRANSFER_AMOUNT = 100_000_000_000_000_000.0
    }
}
