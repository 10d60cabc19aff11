/*
 * Runs the form for withdrawing securities: it builds the view binding, sets up field behaviour
 * and dropdowns, and copies field contents to and from vm.withdrawBody so the entries survive
 * leaving the screen. onCreateView registers the fields in the inherited views list and gives them
 * listeners. The init override then sets dates, keyboard buttons and input rules, restores the
 * form through load(), and asks the view model for server data. An observer on withdrawData fills
 * the dropdowns and document fields, and another observer applies an instrument picked on the
 * search screen. next() shows a confirmation dialog that onPause dismisses, and onDestroyView
 * calls save() before the binding is cleared.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import java.util.Calendar
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentSecuritiesWithdrawBinding
import ru.tortador.lki.models.securities.Document
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractActivity
import ru.tortador.lki.presentation.modules.transfers.securities.AbstractSecuritiesFragment
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.presentation.views.edittext.BrokerSpinner
import ru.tortador.lki.presentation.views.edittext.CorrectEditText
import ru.tortador.lki.presentation.views.edittext.DatePickerEditText
import ru.tortador.lki.util.Resource

/**
 * Фрагмент формы для "транзакция вывод из ЦБ"
 */
class WithdrawSecuritiesFragment : AbstractSecuritiesFragment() {
    /** Название экрана для аналитики */
    override val screenName: String = "ЦБ - Вывод ЦБ - Форма"

    /** ViewBinding, обнуляется в onDestroyView */
    private var _binding: FragmentSecuritiesWithdrawBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has set _binding to null, so every
     * listener and observer that touches it must run only while the view exists.
     */
    private val binding get() = _binding!!

    /** Диалог подтверждения формы */
    private var withdrawSecuritiesDialog: WeakReference<WithdrawSecuritiesDialog>? = null

    /**
     * Inflates the layout, hands several views to properties inherited from
     * AbstractSecuritiesFragment, and attaches error-reset and scroll-on-focus listeners to the
     * form fields.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Инициализируем ViewBinding
        _binding = FragmentSecuritiesWithdrawBinding.inflate(inflater, container, false)

        // These assignments go to inherited properties, so base-class code works with this
        // screen's views.
        anotherDocuments = binding.anotherDocuments
        textAdditionalInformation = binding.textAdditionalInformation
        scroll = binding.scroll
        btnAdd = binding.add
        // This list includes the three date pickers but leaves out spinnerDealCurrency,
        // textDealQuantity and textContragentDepoSection, so those fields get no error-reset
        // watcher from the loop below.
        for (v in listOf(
            binding.spinnerContract,
            binding.spinnerAsset,
            binding.spinnerAssetType,
            binding.textAssetIsin,
            binding.textAssetQuantity,
            binding.spinnerDeponentNumber,
            binding.spinnerDeponentSection,
            binding.spinnerDeponentStorages,
            binding.textContragentName,
            binding.textContragentOgrn,
            binding.textContragentDepoNumber,
            binding.spinnerContragentAccountType,
            binding.textDepositaryName,
            binding.spinnerDepositaryStorages,
            binding.textDepositaryNdNumber,
            binding.textDepositarySection,
            binding.textDepositaryNdId,
            binding.dateDepositaryDate,
            binding.dateDepositaryDate2,
            binding.textDocumentNameBasic,
            binding.textDocumentNumber,
            binding.dateDocumentDate,
            binding.textAdditionalInformation
        )) {
            // Appended to the inherited views list, which checkTextDepositaryLength later edits by
            // removing or re-adding textAdditionalInformation.
            views.add(v)
        }
        // Walks everything currently in views, including any entries the list held before this
        // call.
        for (v in views) {
            v.apply {
                // При вводе текста сбрасываем состояние ошибки поля
                setTextWatcher {
                    // The additional information field shows a server help text as its
                    // description, so it is reset without touching that description; every other
                    // field is reset through setNormal with an empty argument.
                    if (v == binding.textAdditionalInformation) {
                        v.setNormalWithoutDescription()
                    } else {
                        v.setNormal("")
                    }
                }
                // Gaining focus scrolls the form through the inherited scroll helper so the active
                // field is brought into view.
                setFocusListener {
                    if (it) {
                        scroll(v)
                    }
                }
            }
        }
        // Deal currency and deal quantity are not in views, so they only get scroll-on-focus and
        // keep any error state while the user types.
        binding.spinnerDealCurrency.apply {
            setFocusListener {
                if (it) {
                    scroll(this)
                }
            }
        }
        binding.textDealQuantity.apply {
            setFocusListener {
                if (it) {
                    scroll(this)
                }
            }
        }
        // textAdditionalInformation already received a focus listener in the loop above and is
        // registered again here.
        binding.textAdditionalInformation.apply {
            setFocusListener {
                if (it) {
                    scroll(this)
                }
            }
        }

        return binding.root
    }

    /**
     * The confirmation dialog is closed before pausing; the WeakReference may already be empty,
     * and then nothing happens.
     */
    override fun onPause() {
        // Скрываем диалог подачи заявки
        withdrawSecuritiesDialog?.get()?.dismiss()
        super.onPause()
    }

    /**
     * save() reads every field through binding, so it must run before _binding is nulled; in the
     * reverse order the getter would throw.
     */
    override fun onDestroyView() {
        save()
        binding.keyboardButtonsView.deactivate()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turning off state saving on the date inputs stops Android from restoring their old text,
        // so the dates come only from init defaults and load().
        binding.dateDepositaryDate.getMainInput().isSaveEnabled = false
        binding.dateDepositaryDate2.getMainInput().isSaveEnabled = false
        binding.dateDocumentDate.getMainInput().isSaveEnabled = false
    }

    override fun init() {
        // The transaction date starts at today and can be picked from time zero up to 30 days from
        // now; if today is the 1st, the last selectable day is the 31st.
        binding.dateDepositaryDate.setCurrentDate(Calendar.getInstance()).apply {
            setMinMaxDate(0L, Calendar.getInstance().apply {
                add(Calendar.DATE, 30)
            }.timeInMillis)
        }
        // Устанавливаем календарь
        binding.dateDepositaryDate2.setCurrentDate(Calendar.getInstance().apply {
            // The settlement date defaults to two days after today, with the same upper bound of
            // 30 days from now.
            add(Calendar.DATE, 2)
        }).apply {
            setMinMaxDate(0L, Calendar.getInstance().apply {
                add(Calendar.DATE, 30)
            }.timeInMillis)
        }

        // Загружаем последнее состояние разрешения входа по отпечатку пальца (FingerPrint)
        preferences.loadFingerPrintPermission()

        // Контейнер для кнопок над клавиатурой
        binding.keyboardButtonsView.container = binding.container

        // The field list added below drives the buttons shown above the keyboard; unlike views it
        // leaves out the three date pickers and includes deal currency, deal quantity and the
        // counterparty depo section.
        binding.keyboardButtonsView.scroll = binding.scroll

        // кнопка подтверждения действий / перехода на следующий экран на форме
        binding.keyboardButtonsView.btnConfirm = binding.next

        // Устанавливаем список полей из макета, между которыми можно переключиться с помощью кнопок над клавиатурой
        binding.keyboardButtonsView.list.addAll(
            listOf(
                binding.spinnerContract,
                binding.spinnerAsset,
                binding.spinnerAssetType,
                binding.textAssetIsin,
                binding.textAssetQuantity,
                binding.spinnerDealCurrency,
                binding.textDealQuantity,
                binding.spinnerDeponentNumber,
                binding.spinnerDeponentSection,
                binding.spinnerDeponentStorages,
                binding.textContragentName,
                binding.textContragentOgrn,
                binding.textContragentDepoNumber,
                binding.textContragentDepoSection,
                binding.spinnerContragentAccountType,
                binding.textDepositaryName,
                binding.spinnerDepositaryStorages,
                binding.textDepositaryNdNumber,
                binding.textDepositarySection,
                binding.textDepositaryNdId,
                binding.textDocumentNameBasic,
                binding.textDocumentNumber,
                binding.textAdditionalInformation,
            )
        )
        // Клавиши над клавиатруой: обработка для нажатия кнопки "Done"
        binding.keyboardButtonsView.done = { done() }

        // Включаем кнопки над клавиатурой
        binding.keyboardButtonsView.enable()
        // These settings are applied after the field list, the confirm button and the Done handler
        // are assigned.
        binding.keyboardButtonsView.apply {
            selectIfGone = false
            activate()
            // Обновляем состояние кнопки
            updateSelectBtn()
        }

        // A tap on empty form space closes the soft keyboard.
        binding.container.setOnClickListener {
            hideKeyboard()
        }

        // Поле количества актива: ввод только чисел
        // с возможным добавлением десятичной точки
        binding.textAssetQuantity.setNumberOnlyInputTypeWithPoint()

        // Поле суммы сделки: ввод только чисел
        // с возможным добавлением десятичной точки
        binding.textDealQuantity.setNumberOnlyInputTypeWithPoint()

        // Устанавливаем допустимую длину целой и дробной части
        binding.textAssetQuantity.setDecimalLength(26, 4)

        // Contract, asset, asset type, deponent number and deponent section all share this same
        // input-type setup.
        binding.spinnerContract.setNumbersAndLettersOnlyAnd5SymbolsInputType()

        // The asset field also gets a search icon; a tap sends the text typed so far to the search
        // screen.
        binding.spinnerAsset.setNumbersAndLettersOnlyAnd5SymbolsInputType()
        binding.spinnerAsset.showIcon()
        // Goes through showSearchFragment, which marks the search as started from this withdraw
        // form.
        binding.spinnerAsset.setIconClickListener {
            this@WithdrawSecuritiesFragment.showSearchFragment(binding.spinnerAsset.text())
        }

        binding.spinnerAssetType.setNumbersAndLettersOnlyAnd5SymbolsInputType()

        binding.spinnerDeponentNumber.setNumbersAndLettersOnlyAnd5SymbolsInputType()
        binding.spinnerDeponentSection.setNumbersAndLettersOnlyAnd5SymbolsInputType()

        // Устанавливаем поле `Код ISIN` для ввода только чисел и латинских букв
        binding.textAssetIsin.setNumberAndLatinOnlyInputType()
        // The ISIN field opens the same search as the asset field, starting from the ISIN text
        // instead.
        binding.textAssetIsin.showIcon()
        binding.textAssetIsin.setIconClickListener {
            this@WithdrawSecuritiesFragment.showSearchFragment(binding.textAssetIsin.text())
        }

        // Устанавливаем список валют
        binding.spinnerDealCurrency.setVariants(arrayListOf("", "RUB", "USD", "EUR", "CNY"))

        // Обработчик переключателя перевода на собственный счет
        // В зависимости от значения меняем видимость и работу некоторых полей формы
        binding.contragentYes.setOnCheckedChangeListener { _, isChecked ->
            setCheckContragent(isChecked)
        }

        // In strict mode the "yes" option is forced and "no" is locked. Because the change
        // listener is registered just above, setting isChecked here already runs
        // setCheckContragent(true). A tap on the group then only shows an explanation dialog.
        if (vm.isCounterAgentStrictYes) {
            binding.contragentYes.isChecked = true
            binding.contragentNo.isEnabled = false
            binding.contragentNo.isClickable = false
            binding.contragentGroup.setOnClickListener {
                showInfoDialog(null, getString(R.string.securities_counteragent_strict_yes_info), getString(R.string.btn_continue))
            }
        }

        // LiveData sends its latest value again when this observer is attached, so after applying
        // a selection the value is reset to null. That null arrives here too and is ignored by the
        // null check. Selections from searches started elsewhere are ignored through searchSource.
        vm.selectedSearchWithdrawInstrument.observe(viewLifecycleOwner) { withdraw ->
            if (vm.searchSource == SecuritiesViewModel.TransferType.WITHDRAW && withdraw != null) {
                binding.spinnerAsset.setText(withdraw.name)
                vm.withdrawBody.updateAsset(withdraw)
                updateAssetInfo()
                updateDeponent()
                vm.selectedSearchWithdrawInstrument.value = null
            }
        }

        // Runs on every text change, so partial typing such as the first letters of a storage name
        // falls into the default branch until the full name matches.
        binding.spinnerDepositaryStorages.setTextWatcher {
            checkTextDepositaryLength(it)
        }

        // Adds an empty extra-document row; save() later collects the rows from vDocuments.
        binding.add.setOnClickListener {
            addDocument(Document(), SecuritiesViewModel.TransferType.WITHDRAW)
        }

        // Both this button and the keyboard Done button go through the same done() handler.
        binding.next.setOnClickListener { done() }

        // Загружаем данные на форму (из ранее сохраненного состояния, если оно есть)
        load()

        // Runs after load() has already copied withdrawBody into the fields, and before the server
        // request starts.
        vm.clearWithdrawData()

        // Загружаем данные с сервера
        vm.getSecuritiesTransferData()

        // Each Resource state controls the loader overlay. Success fills the dropdowns and the
        // fixed document fields, and Error shows a snackbar.
        vm.withdrawData.liveData.observe(viewLifecycleOwner) { data ->
            when (data) {
                is Resource.Loading -> {
                    // The loader overlay stays visible until a Success or Error state arrives.
                    binding.loader.loaderLayout.visibility = View.VISIBLE
                }

                is Resource.Success -> {
                    // The dialog below appears only when response, data and integrationFailText
                    // are all present and the user has not chosen to continue before. The flag
                    // lives in the view model, so it outlasts a recreated view.
                    binding.loader.loaderLayout.visibility = View.GONE
                    data.data?.let { response ->
                        response.data?.let { securitiesData ->
                            securitiesData.integrationFailText?.let { integrationFailText ->
                                if (!vm.withdrawIntegrationFailContinued) {
                                    // The first action repeats the request and the second
                                    // continues with the partial data; each later Success emission
                                    // can show the dialog again until the second action has been
                                    // chosen.
                                    createTwoButtonDialog(
                                        "",
                                        "Данные о счетах не загрузились хотите повторить запрос?",
                                        "Повторить",
                                        "Продолжить",
                                        {
                                            // A repeated request feeds new states into this same
                                            // observer, starting with Loading.
                                            vm.getSecuritiesTransferData()
                                        },
                                        {
                                            // After "continue" the failure text is shown once as a
                                            // snackbar, and the flag stops the dialog from coming
                                            // back.
                                            showErrorSnackBar(integrationFailText)
                                            vm.withdrawIntegrationFailContinued = true
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // Заполняем поле договора списком возможных договоров
                    binding.spinnerContract.setVariants(vm.contractNames(SecuritiesViewModel.TransferType.WITHDRAW)) { contract ->
                        vm.updateContract(contract, SecuritiesViewModel.TransferType.WITHDRAW)
                        // Changing the contract updates the view model first, then refreshes the
                        // asset fields and rebuilds the deponent lists from withdrawBody.
                        updateAssetInfo()
                        updateDeponent()
                    }

                    // The chosen asset type is written straight into withdrawBody before the asset
                    // fields are refreshed from it.
                    binding.spinnerAssetType.setVariants(vm.getAssetTypes(SecuritiesViewModel.TransferType.WITHDRAW)) { assetType ->
                        vm.withdrawBody.assetType = assetType
                        updateAssetInfo()
                    }

                    // Deponent storages and depositary storages are filled from the same
                    // getStorages list.
                    binding.spinnerDeponentStorages.setVariants(vm.getStorages(SecuritiesViewModel.TransferType.WITHDRAW))

                    // Skipped in strict mode so the forced "yes" state set in init is not
                    // overwritten.
                    if (!vm.isCounterAgentStrictYes) {
                        setCheckContragent(vm.withdrawBody.isTransferToYourself)
                    }

                    // Picking a storage clears the three depositary fields and applies that
                    // storage's input and length rules; the text watcher set earlier may apply the
                    // same rules a second time.
                    binding.spinnerDepositaryStorages.setVariants(vm.getStorages(SecuritiesViewModel.TransferType.WITHDRAW)) { number ->
                        binding.textDepositaryNdNumber.setText("")
                        binding.textDepositarySection.setText("")
                        binding.textDepositaryNdId.setText("")
                        checkTextDepositaryLength(number)
                    }
                    // The three document fields are overwritten with server values and locked on
                    // every Success; missing values become empty text.
                    binding.textDocumentNameBasic.apply {
                        setText(data.data?.data?.basisForTransfer ?: "")
                        disable()
                    }
                    binding.textDocumentNumber.apply {
                        setText(data.data?.data?.depoAgreementNumber ?: "")
                        disable()
                    }
                    // The document date is shown from the server string, and its calendar is
                    // disabled so it cannot be changed.
                    binding.dateDocumentDate.apply {
                        setDateTextWithPoint(data.data?.data?.depoAgreementOpenAt ?: "")
                        disableCalendar()
                    }

                    // Replaces whatever load() restored in withdrawBody with the server help text,
                    // which is shown as the field's description.
                    vm.withdrawBody.additionalInformation = data.data?.data?.additionalInformationHelpText ?: ""
                    binding.textAdditionalInformation.setDescription(vm.withdrawBody.additionalInformation)
                }

                is Resource.Error -> {
                    // Error code "TRD-181008" shows the server's own message; any other error
                    // shows the generic withdraw error string.
                    binding.loader.loaderLayout.visibility = View.GONE
                    (mainActivity() as AbstractActivity).showErrorSnackBar(
                        if (data.error.errorCode() == "TRD-181008") data.error.message() else resources.getString(
                            R.string.securities_withdraw_error
                        )
                    )
                }
            }
        }
    }

    /** Настраивает ввод, длину и видимость полей депозитария в зависимости от места хранения */
    private fun checkTextDepositaryLength(depositaryStorage: String) {
        // Matches the exact storage text. For "ПАО СПБ Банк" the limits become 8, 6 and 5
        // characters and all three fields are shown; for an unknown name each limit is 64 and the
        // additional information field is hidden.
        when (depositaryStorage) {
            "EUROCLEAR" -> {
                // For EUROCLEAR only digits are accepted.
                binding.textDepositaryNdNumber.setNumberOnlyInputType()
                binding.textDepositarySection.setNumberOnlyInputType()
                binding.textDepositaryNdId.setNumberOnlyInputType()

                // Only the account-number limit is set here; section and ID keep whatever limits
                // an earlier branch gave them.
                binding.textDepositaryNdNumber.setMaxLength(5)

                binding.textDepositarySection.visibility = View.GONE
                binding.textDepositaryNdId.visibility = View.GONE

                binding.textDepositarySection.visibility = View.GONE
            }

            "НКО АО НРД" -> {
                // Letters and digits are allowed, limited to 12, 17 and 12 characters.
                binding.textDepositaryNdNumber.setNumberAndLatinOnlyInputType()
                binding.textDepositarySection.setNumberAndLatinOnlyInputType()
                binding.textDepositaryNdId.setNumberAndLatinOnlyInputType()

                binding.textDepositaryNdNumber.setMaxLength(12)
                binding.textDepositarySection.setMaxLength(17)
                binding.textDepositaryNdId.setMaxLength(12)

                binding.textDepositarySection.visibility = View.VISIBLE
                binding.textDepositaryNdId.visibility = View.VISIBLE

                binding.textAdditionalInformation.visibility = View.VISIBLE
                // The field is taken out of views, and its error state is cleared while its
                // description is kept.
                views.remove(binding.textAdditionalInformation)
                binding.textAdditionalInformation.setNormalWithoutDescription()
            }

            "ПАО СПБ Банк" -> {
                // Same input type as the NRD branch, with shorter limits: 8, 6 and 5.
                binding.textDepositaryNdNumber.setNumberAndLatinOnlyInputType()
                binding.textDepositarySection.setNumberAndLatinOnlyInputType()
                binding.textDepositaryNdId.setNumberAndLatinOnlyInputType()

                binding.textDepositaryNdNumber.setMaxLength(8)
                binding.textDepositarySection.setMaxLength(6)
                binding.textDepositaryNdId.setMaxLength(5)

                binding.textDepositarySection.visibility = View.VISIBLE
                binding.textDepositaryNdId.visibility = View.VISIBLE

                binding.textAdditionalInformation.visibility = View.VISIBLE
                // Added back to views only if missing, so switching between storages never creates
                // duplicate entries.
                if (!views.contains(binding.textAdditionalInformation)) {
                    views.add(binding.textAdditionalInformation)
                }
            }

            else -> {
                // The default branch allows letters and digits up to 64 characters in each of the
                // three fields.
                binding.textDepositaryNdNumber.setNumberAndLatinOnlyInputType()
                binding.textDepositarySection.setNumberAndLatinOnlyInputType()
                binding.textDepositaryNdId.setNumberAndLatinOnlyInputType()

                binding.textDepositaryNdNumber.setMaxLength(64)
                binding.textDepositarySection.setMaxLength(64)
                binding.textDepositaryNdId.setMaxLength(64)

                binding.textDepositarySection.visibility = View.VISIBLE
                binding.textDepositaryNdId.visibility = View.VISIBLE

                // The additional information field is hidden here, but views is not changed.
                binding.textAdditionalInformation.visibility = View.GONE
            }
        }
    }

    /**
     * Изменяет поведение полей формы (видимость и работа)
     * В зависимости от того, выполняется ли перевод на собственный счет
     */
    private fun setCheckContragent(isYourself: Boolean) {
        // A true value hides the counterparty name and OGRN fields and empties the account-type
        // choices; false shows them and loads the account types. The depo number and section
        // fields stay visible in both cases.
        val hideFields = isYourself
        // При переводе на собственный счет поля контрагента скрываются
        binding.textContragentName.visibility = if (hideFields) View.GONE else View.VISIBLE
        binding.textContragentOgrn.visibility = if (hideFields) View.GONE else View.VISIBLE

        binding.spinnerContragentAccountType.setVariants(if (hideFields) {
            emptyList()

        } else {
            vm.getAccountTypes(SecuritiesViewModel.TransferType.WITHDRAW)
        })
    }

    /**
     * Copies asset type, ISIN and quantity from withdrawBody into the fields after a contract
     * change, a search result or load().
     */
    private fun updateAssetInfo() {
        binding.spinnerAssetType.setText(vm.withdrawBody.assetType)
        binding.textAssetIsin.setText(vm.withdrawBody.assetIsin)
        binding.textAssetQuantity.setText(vm.withdrawBody.assetQuantity)
    }

    /**
     * Rebuilds both deponent lists from the view model, writes each choice back to withdrawBody,
     * then shows the values already stored there.
     */
    private fun updateDeponent() {
        binding.spinnerDeponentNumber.setVariants(vm.getDeponentNumbers(SecuritiesViewModel.TransferType.WITHDRAW)) { number ->
            vm.withdrawBody.deponentNumber = number
        }
        binding.spinnerDeponentSection.setVariants(vm.getDeponentSections(SecuritiesViewModel.TransferType.WITHDRAW)) { section ->
            vm.withdrawBody.deponentSection = section
        }
        binding.spinnerDeponentNumber.setText(vm.withdrawBody.deponentNumber)
        binding.spinnerDeponentSection.setText(vm.withdrawBody.deponentSection)
    }

    /**
     * Устанавливает информацию из [SecuritiesViewModel.withdrawBody] на поля формы для "транзакция вывод из ЦБ"
     * Те, если пользователь возвращался повторно на форму, то введенные поля останутся такими же
     */
    override fun load() {
        // Each field is filled from the matching withdrawBody property, in the same field order
        // save() uses.
        vm.withdrawBody.apply {
            binding.spinnerContract.setText(agreementName)
            binding.spinnerAsset.setText(assetName)
            updateAssetInfo()
            binding.spinnerAssetType.setText(assetType)
            binding.textAssetIsin.setText(assetIsin)
            binding.textAssetQuantity.setText(assetQuantity)
            binding.spinnerDealCurrency.setText(paymentCurrency)
            binding.textDealQuantity.setText(paymentAmount)
            binding.spinnerDeponentNumber.setText(deponentNumber)
            binding.spinnerDeponentSection.setText(deponentSection)
            binding.spinnerDeponentStorages.setText(deponentStorage)
            // In strict mode the radio buttons keep the forced "yes" state from init.
            if (!vm.isCounterAgentStrictYes) {
                binding.contragentNo.isChecked = !isTransferToYourself
                binding.contragentYes.isChecked = isTransferToYourself
                setCheckContragent(isTransferToYourself)
            }
            binding.textContragentName.setText(recipientFullName)
            binding.textContragentOgrn.setText(recipientPassportData)
            binding.textContragentDepoNumber.setText(recipientDepoAccountNumber)
            binding.textContragentDepoSection.setText(recipientDepoAccountSection)
            binding.textContragentDepoSection.setDescription(getString(R.string.securities_withdraw_descriprion_containment_depo_section))
            binding.spinnerContragentAccountType.setText(recipientAccountType)
            binding.textDepositaryName.setText(depositoryName)
            // The storage rules are applied before the three depositary values are restored, so
            // their input types and limits are already set.
            binding.spinnerDepositaryStorages.setText(depositoryStorage)
            checkTextDepositaryLength(depositoryStorage)
            binding.textDepositaryNdNumber.setText(depositoryNdAccountNumber)
            binding.textDepositarySection.setText(depositoryDepoAccountSection)
            binding.textDepositaryNdId.setText(depositoryNdIdentifier)
            // These saved dates replace the defaults set at the start of init.
            binding.dateDepositaryDate.setDateText(depositoryTransactionDate)
            binding.dateDepositaryDate2.setDateText(depositorySettlementDate)
            binding.textDocumentNameBasic.setText(agreementRshb)
            binding.textDocumentNumber.setText(agreementNumber)
            binding.dateDocumentDate.setDateText(agreementDate)
            // One row is created for each saved extra document; save() rebuilds otherDocuments
            // from these rows.
            otherDocuments.forEach { document ->
                addDocument(document, SecuritiesViewModel.TransferType.WITHDRAW)
            }
            binding.textAdditionalInformation.setText(additionalInformation)
        }

        // Called last so the deponent lists match the contract that was just restored.
        updateDeponent()
    }

    /**
     * Сохраняет информацию из полей формы на [SecuritiesViewModel.withdrawBody]
     * Те, если пользователь уйдет с формы, то информацию можно будет восстановить
     */
    override fun save() {
        // Пишет в [withdrawBody] введенную от пользователя информацию в поля инпутов
        vm.withdrawBody.apply {
            // Copies every field back into withdrawBody; onDestroyView relies on this to keep the
            // entries while the view is gone.
            agreementName = binding.spinnerContract.text()
            assetName = binding.spinnerAsset.text()
            assetType = binding.spinnerAssetType.text()
            assetIsin = binding.textAssetIsin.text()
            assetQuantity = binding.textAssetQuantity.text()
            paymentCurrency = binding.spinnerDealCurrency.text()
            paymentAmount = binding.textDealQuantity.text()
            deponentNumber = binding.spinnerDeponentNumber.text()
            deponentSection = binding.spinnerDeponentSection.text()
            deponentStorage = binding.spinnerDeponentStorages.text()
            // Only the "yes" button is read; "no" is treated as its opposite.
            isTransferToYourself = binding.contragentYes.isChecked
            recipientFullName = binding.textContragentName.text()
            recipientPassportData = binding.textContragentOgrn.text()
            recipientDepoAccountNumber = binding.textContragentDepoNumber.text()
            recipientDepoAccountSection = binding.textContragentDepoSection.text()
            recipientAccountType = binding.spinnerContragentAccountType.text()
            depositoryName = binding.textDepositaryName.text()
            depositoryStorage = binding.spinnerDepositaryStorages.text()
            depositoryNdAccountNumber = binding.textDepositaryNdNumber.text()
            depositoryDepoAccountSection = binding.textDepositarySection.text()
            depositoryNdIdentifier = binding.textDepositaryNdId.text()
            // Date fields are read through getDate rather than text().
            depositoryTransactionDate = binding.dateDepositaryDate.getDate()
            depositorySettlementDate = binding.dateDepositaryDate2.getDate()
            agreementRshb = binding.textDocumentNameBasic.text()
            agreementNumber = binding.textDocumentNumber.text()
            agreementDate = binding.dateDocumentDate.getDate()
            // Each row in vDocuments must contain the three child IDs below; the resulting list
            // replaces the previous otherDocuments.
            otherDocuments = vDocuments.map { view ->
                Document(
                    view.findViewById<BrokerSpinner>(R.id.text_document_another_name).text(),
                    view.findViewById<CorrectEditText>(R.id.text_document_another_number).text(),
                    view.findViewById<DatePickerEditText>(R.id.date_document_another_date)
                        .getDate()
                )
            }.toMutableList()
            // Stores whatever text the field holds, replacing the help text that the Success
            // branch put there.
            additionalInformation = binding.textAdditionalInformation.text()
        }
    }

    /** Обработчик нажатия на кнопку "Далее" - отображается диалог с подтверждения данных */
    override fun next() {
        // Any earlier dialog is closed first, so at most one confirmation dialog is open at a
        // time.
        withdrawSecuritiesDialog?.get()?.dismiss()
        val dialog = WithdrawSecuritiesDialog()
        // Held weakly so this fragment does not keep the dialog object alive; onPause uses this
        // reference.
        withdrawSecuritiesDialog = WeakReference(dialog)
        // Shown with the child fragment manager under a fixed tag.
        dialog.show(childFragmentManager, "WithdrawSecuritiesFragment")
    }

    /** Переход на [TransferSecuritiesSearchFragment] для поиска по фонду в рамках "транзакция вывода из ЦБ" */
    private fun showSearchFragment(text: String) {
        // The source and query text are stored before navigating, so the search screen and the
        // observer in init can tell the search came from this withdraw form.
        vm.searchSource = SecuritiesViewModel.TransferType.WITHDRAW
        vm.searchText = text

        findNavController().navigate(R.id.action_securitiesFragment_to_transferSecuritiesSearchFragment)
    }
}
