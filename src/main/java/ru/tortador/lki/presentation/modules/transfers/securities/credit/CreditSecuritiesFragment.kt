/*
 * Builds the securities credit-transfer form: it fills the inputs from vm.creditBody, loads
 * contract, asset-type, storage and document data from the view model, and writes every input back
 * to vm.creditBody in save. In init, load restores the stored body first, and only then is the
 * credit data cleared and requested again, so the server-supplied document fields and help text
 * are written over the restored values when the response arrives. Search results come back through
 * vm.selectedSearchCreditInstrument, and next opens CreditSecuritiesDialog. Inherited state (vm,
 * views, vDocuments, scroll, btnAdd) is shared with AbstractSecuritiesFragment, and onDestroyView
 * saves before the binding is cleared.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import java.util.Calendar
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentSecuritiesTransferBinding
import ru.tortador.lki.models.securities.Document
import ru.tortador.lki.models.securities.SecuritiesDataResponse
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractActivity
import ru.tortador.lki.presentation.modules.transfers.securities.AbstractSecuritiesFragment
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.presentation.views.edittext.BrokerSpinner
import ru.tortador.lki.presentation.views.edittext.CorrectEditText
import ru.tortador.lki.presentation.views.edittext.DatePickerEditText
import ru.tortador.lki.presentation.views.edittext.OpenEditText
import ru.tortador.lki.util.Resource

class CreditSecuritiesFragment : AbstractSecuritiesFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: FragmentSecuritiesTransferBinding? = null
    private val binding: FragmentSecuritiesTransferBinding get() = _binding!!

    /**
     * Held weakly so this field does not keep a dismissed dialog alive; next and onPause reach the
     * dialog only if it has not been collected.
     */
    private var creditSecuritiesDialog: WeakReference<CreditSecuritiesDialog?>? = null

    override val screenName = "ЦБ - Ввод ЦБ - Форма"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment returns binding.root at the end of
        // this method.
        _binding = FragmentSecuritiesTransferBinding.inflate(inflater, container, false)

        // Fills fields inherited from AbstractSecuritiesFragment with this layout's views, so
        // base-class code such as addDocument and scroll works on this screen's container, scroll
        // view and add button.
        anotherDocuments = binding.anotherDocuments
        textAdditionalInformation = binding.textAdditionalInformation
        scroll = binding.scroll
        btnAdd = binding.add

        views.addAll(
            listOf(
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
            )
        )
        // Every view added to views must be an OpenEditText, or this cast throws
        // ClassCastException. Typing into a field resets it to normal. The additional-information
        // field is reset without its description; the others are reset with an empty string.
        views.forEach {
            (it as OpenEditText).setTextWatcher { _ ->
                if (it == binding.textAdditionalInformation)
                    it.setNormalWithoutDescription()
                else it.setNormal("")
            }
            // Gaining focus scrolls the form to the field through the inherited scroll helper;
            // losing focus does nothing.
            it.setFocusListener { hasFocus ->
                if (hasFocus) scroll(it)
            }
        }
        // spinnerDealCurrency and textDealQuantity are not in views, so they get their own
        // scroll-on-focus listeners.
        binding.spinnerDealCurrency.setFocusListener {
            if (it) scroll(binding.spinnerDealCurrency)
        }
        binding.textDealQuantity.setFocusListener {
            if (it) scroll(binding.textDealQuantity)
        }
        // Set directly on the view, so this does not depend on the field staying in views.
        // checkTextDepositaryLength adds it to and removes it from that list.
        binding.textAdditionalInformation.setFocusListener {
            if (it) scroll(binding.textAdditionalInformation)
        }

        return binding.root
    }

    /**
     * Dismisses the confirmation dialog before the fragment pauses, so a dialog opened by next
     * does not stay on screen; a collected or absent dialog is skipped by the null-safe calls.
     */
    override fun onPause() {
        creditSecuritiesDialog?.get()?.dismiss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With saving disabled, the platform does not restore these date inputs on recreation;
        // their values come only from init's defaults and load's setDateText calls.
        binding.dateDepositaryDate.getMainInput().isSaveEnabled = false
        binding.dateDepositaryDate2.getMainInput().isSaveEnabled = false
        binding.dateDocumentDate.getMainInput().isSaveEnabled = false
    }

    override fun onDestroyView() {
        // Must run first: save reads every bound view, and after _binding is set to null any such
        // read would throw.
        save()
        // Undoes the activate call made in init.
        binding.keyboardButtonsView.deactivate()
        creditSecuritiesDialog = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // Defaults to today, with the latest pickable date 30 days ahead and 0L as the earliest;
        // load runs later in init and writes the stored dates through setDateText.
        binding.dateDepositaryDate
            .setCurrentDate(Calendar.getInstance())
            .setMinMaxDate(
                0L,
                Calendar.getInstance().apply { add(Calendar.DATE, 30) }.timeInMillis,
            )
        // Defaults two days ahead; Calendar rolls across months, so on January 30 of a non-leap
        // year the default becomes February 1. The maximum is 30 days after today.
        binding.dateDepositaryDate2
            .setCurrentDate(Calendar.getInstance().apply { add(Calendar.DATE, 2) })
            .setMinMaxDate(
                0L,
                Calendar.getInstance().apply { add(Calendar.DATE, 30) }.timeInMillis,
            )

        // Gives the keyboard button bar the container, scroll view and confirm button it works
        // with; the next button is the confirm button.
        binding.keyboardButtonsView.container = binding.container
        binding.keyboardButtonsView.scroll = binding.scroll
        binding.keyboardButtonsView.btnConfirm = binding.next
        // The date pickers are left out of this list. Deal currency, deal quantity and the
        // contragent depo section are included, although they are not in views.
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

                binding.textAdditionalInformation
            )
        )
        // The bar's done action and the next button's click both call done().
        binding.keyboardButtonsView.done = { done() }
        binding.keyboardButtonsView.enable()
        binding.keyboardButtonsView.selectIfGone = false
        binding.keyboardButtonsView.activate()
        binding.keyboardButtonsView.updateSelectBtn()

        // Tapping empty space in the form hides the soft keyboard.
        binding.container.setOnClickListener {
            hideKeyboard()
        }
        binding.textAssetQuantity.setNumberOnlyInputTypeWithPoint()
        binding.textDealQuantity.setNumberOnlyInputTypeWithPoint()
        // Only asset quantity gets setDecimalLength; deal quantity accepts digits and a point with
        // no such limit.
        binding.textAssetQuantity.setDecimalLength(26, 4)
        binding.spinnerContract.setNumbersAndLettersOnlyAnd5SymbolsInputType()
        binding.spinnerAsset.setNumbersAndLettersOnlyAnd5SymbolsInputType()
        binding.spinnerAsset.showIcon()
        // The search icon opens the search screen pre-filled with whatever is typed in the field.
        binding.spinnerAsset.setIconClickListener {
            showSearchFragment(binding.spinnerAsset.text())
        }
        binding.spinnerAssetType.setNumbersAndLettersOnlyAnd5SymbolsInputType()
        binding.spinnerDeponentNumber.setNumbersAndLettersOnlyAnd5SymbolsInputType()
        binding.spinnerDeponentSection.setNumbersAndLettersOnlyAnd5SymbolsInputType()
        binding.textAssetIsin.setNumberAndLatinOnlyInputType()
        binding.textAssetIsin.showIcon()
        binding.textAssetIsin.setIconClickListener {
            showSearchFragment(binding.textAssetIsin.text())
        }

        // The leading empty string gives the currency field a blank choice.
        binding.spinnerDealCurrency.setVariants(arrayListOf("", "RUB", "USD", "EUR", "CNY"))
        // Registered before the strict check below, so setting contragentYes there also runs
        // setCheckContragent(true) and hides the name and OGRN fields.
        binding.contragentYes.setOnCheckedChangeListener { _, isChecked ->
            setCheckContragent(isChecked)
        }
        // In strict mode "yes" is forced and "no" cannot be chosen; tapping the group shows an
        // info dialog. load and the Success branch skip the contragent restore in this mode.
        if(vm.isCounterAgentStrictYes) {
            binding.contragentYes.isChecked = true
            binding.contragentNo.isEnabled = false
            binding.contragentNo.isClickable = false
            binding.contragentGroup.setOnClickListener {
                showInfoDialog(
                    null,
                    getString(R.string.securities_counteragent_strict_yes_info),
                    getString(R.string.btn_continue)
                )
            }
        }

        // Acts only when the search was started from this screen (searchSource is CREDIT) and a
        // value is present. Resetting the value to null afterwards stops the same instrument being
        // applied again when the observer is re-registered; the null it triggers is ignored by the
        // check.
        vm.selectedSearchCreditInstrument.observe(viewLifecycleOwner) { instrument ->
            if(vm.searchSource == SecuritiesViewModel.TransferType.CREDIT && instrument != null){
                binding.spinnerAsset.setText(instrument.name)
                vm.creditBody.updateAsset(instrument)
                updateAssetInfo()
                updateDeponent()
                vm.selectedSearchCreditInstrument.value = null
            }
        }

        (binding.spinnerDepositaryStorages as OpenEditText).setTextWatcher {
            checkTextDepositaryLength(it)
        }

        // Appends an empty document row of the CREDIT type.
        binding.add.setOnClickListener {
            addDocument(Document(), SecuritiesViewModel.TransferType.CREDIT)
        }

        binding.next.setOnClickListener {
            done()
        }

        // Restores the saved body into the views before the credit data is cleared and fetched
        // again.
        load()

        vm.clearCreditData()
        vm.getSecuritiesCreditData()
        // Loading shows the loader, Success hides it and fills the form, and Error hides it and
        // shows an error snackbar.
        vm.creditData.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    binding.loader.loaderLayout.visibility = View.VISIBLE
                }
                is Resource.Success -> {
                    binding.loader.loaderLayout.visibility = View.GONE

                    (resource.data as? SecuritiesDataResponse)?.data?.integrationFailText?.let { failText ->
                        if(!vm.creditIntegrationFailContinued) {
                            createTwoButtonDialog(
                                titleText = "",
                                descriptionText = "Данные о счетах не загрузились хотите повторить запрос?",
                                confirmText = "Повторить",
                                negativeText = "Продолжить",
                                confirmAction = {
                                    vm.getSecuritiesCreditData()
                                },
                                noAction = {
                                    showErrorSnackBar(failText)
                                    vm.creditIntegrationFailContinued = true
                                }
                            )
                        }
                    }

                    // Choosing a contract updates it in the view model and then rebuilds the
                    // deponent number and section variants for that contract.
                    binding.spinnerContract.setVariants(
                        vm.contractNames(SecuritiesViewModel.TransferType.CREDIT)
                    ) {
                        vm.updateContract(it, SecuritiesViewModel.TransferType.CREDIT)
                        updateDeponent()
                    }
                    binding.spinnerAssetType.setVariants(
                        vm.getAssetTypes(SecuritiesViewModel.TransferType.CREDIT)
                    )
                    binding.spinnerDeponentStorages.setVariants(
                        vm.getStorages(SecuritiesViewModel.TransferType.CREDIT)
                    )
                    // Outside strict mode, the contragent fields follow the stored
                    // transfer-to-yourself flag.
                    if(!vm.isCounterAgentStrictYes) {
                        setCheckContragent(vm.creditBody.isTransferToYourself)
                    }
                    // Choosing a storage clears the three depositary fields before applying that
                    // storage's input rules, so text entered under the previous rules is not kept.
                    binding.spinnerDepositaryStorages.setVariants(
                        vm.getStorages(SecuritiesViewModel.TransferType.CREDIT),
                    ) {
                        binding.textDepositaryNdNumber.setText("")
                        binding.textDepositarySection.setText("")
                        binding.textDepositaryNdId.setText("")
                        checkTextDepositaryLength(it)
                    }

                    // The document fields come from the response and are then disabled, so the
                    // user cannot edit them; a missing value becomes an empty string.
                    binding.textDocumentNameBasic.setText((resource.data as? SecuritiesDataResponse)?.data?.basisForTransfer ?: "")
                    binding.textDocumentNameBasic.disable()
                    binding.textDocumentNumber.setText((resource.data as? SecuritiesDataResponse)?.data?.depoAgreementNumber ?: "")
                    binding.textDocumentNumber.disable()

                    // The agreement date is written with setDateTextWithPoint, and the calendar is
                    // disabled, so this date is fixed by the response.
                    binding.dateDocumentDate.setDateTextWithPoint((resource.data as? SecuritiesDataResponse)?.data?.depoAgreementOpenAt ?: "")
                    binding.dateDocumentDate.disableCalendar()

                    // Replaces the additional information that load restored with the server help
                    // text, which is then shown as the field's description; save later writes the
                    // field's own text back over it.
                    vm.creditBody.additionalInformation = (resource.data as? SecuritiesDataResponse)?.data?.additionalInformationHelpText ?: ""
                    binding.textAdditionalInformation.setDescription(vm.creditBody.additionalInformation)
                }
                is Resource.Error -> {
                    // The cast assumes the hosting activity is an AbstractActivity; any other
                    // activity type throws ClassCastException here.
                    binding.loader.loaderLayout.visibility = View.GONE
                    (mainActivity() as AbstractActivity).showErrorSnackBar(
                        resources.getString(
                            R.string.securities_withdraw_error
                        )
                    )
                }
            }
        }

    }

    /**
     * Matches the storage name exactly, so partly typed or differently cased text falls to the
     * else branch. Each branch sets the character set and maximum lengths of the three depositary
     * fields, their visibility, and whether additional information is shown. For example,
     * switching from the first to the second branch changes the maximum lengths from 12/17/12 to
     * 8/6/5 and puts additional information back into views.
     */
    private fun checkTextDepositaryLength(it: String) {
        when (it) {
            "НКО АО НРД" -> {
                // First branch: Latin letters and digits, lengths 12, 17 and 12, and all fields
                // visible. Additional information is taken out of views and reset without a
                // description, so the views text watchers no longer cover it.
                binding.textDepositaryNdNumber.setNumberAndLatinOnlyInputType()
                binding.textDepositarySection.setNumberAndLatinOnlyInputType()
                binding.textDepositaryNdId.setNumberAndLatinOnlyInputType()
                binding.textDepositaryNdNumber.setMaxLength(12)
                binding.textDepositarySection.setMaxLength(17)
                binding.textDepositaryNdId.setMaxLength(12)
                binding.textDepositarySection.visibility = View.VISIBLE
                binding.textDepositaryNdId.visibility = View.VISIBLE
                binding.textAdditionalInformation.visibility = View.VISIBLE
                views.remove(binding.textAdditionalInformation)
                binding.textAdditionalInformation.setNormalWithoutDescription()
            }
            "ПАО СПБ Банк" -> {
                // Second branch: lengths 8, 6 and 5. The contains check keeps additional
                // information from being added to views twice when this storage is chosen again.
                binding.textDepositaryNdNumber.setNumberAndLatinOnlyInputType()
                binding.textDepositarySection.setNumberAndLatinOnlyInputType()
                binding.textDepositaryNdId.setNumberAndLatinOnlyInputType()
                binding.textDepositaryNdNumber.setMaxLength(8)
                binding.textDepositarySection.setMaxLength(6)
                binding.textDepositaryNdId.setMaxLength(5)
                binding.textDepositarySection.visibility = View.VISIBLE
                binding.textDepositaryNdId.visibility = View.VISIBLE
                binding.textAdditionalInformation.visibility = View.VISIBLE
                if(!views.contains(binding.textAdditionalInformation)) {
                    views.add(binding.textAdditionalInformation)
                }
            }
            "EUROCLEAR" -> {
                // Third branch: digits only, and only the account number gets a new limit of 5.
                // The section and identifier keep whatever limits an earlier branch set, and they
                // are hidden along with additional information.
                binding.textDepositaryNdNumber.setNumberOnlyInputType()
                binding.textDepositarySection.setNumberOnlyInputType()
                binding.textDepositaryNdId.setNumberOnlyInputType()
                binding.textDepositaryNdNumber.setMaxLength(5)
                binding.textDepositarySection.visibility = View.GONE
                binding.textDepositaryNdId.visibility = View.GONE
                binding.textAdditionalInformation.visibility = View.GONE
            }
            else -> {
                // Any other storage name allows up to 64 Latin letters and digits in each field
                // and hides additional information.
                binding.textDepositaryNdNumber.setNumberAndLatinOnlyInputType()
                binding.textDepositarySection.setNumberAndLatinOnlyInputType()
                binding.textDepositaryNdId.setNumberAndLatinOnlyInputType()
                binding.textDepositaryNdNumber.setMaxLength(64)
                binding.textDepositarySection.setMaxLength(64)
                binding.textDepositaryNdId.setMaxLength(64)
                binding.textDepositarySection.visibility = View.VISIBLE
                binding.textDepositaryNdId.visibility = View.VISIBLE
                binding.textAdditionalInformation.visibility = View.GONE
            }
        }
    }

    /**
     * Checked means the transfer is to the user's own account: name and OGRN are hidden, and the
     * account type gets no variants. Unchecked shows them and loads the CREDIT account types. The
     * text already in these fields is left as it is.
     */
    private fun setCheckContragent(isChecked: Boolean) {
        binding.textContragentName.visibility = if (isChecked) View.GONE else View.VISIBLE
        binding.textContragentOgrn.visibility = if (isChecked) View.GONE else View.VISIBLE
        binding.spinnerContragentAccountType.setVariants(
            if(isChecked) listOf() else vm.getAccountTypes(SecuritiesViewModel.TransferType.CREDIT)
        )
    }

    /**
     * Shows the asset type, ISIN and quantity that vm.creditBody.updateAsset filled in from the
     * chosen instrument.
     */
    private fun updateAssetInfo(){
        binding.spinnerAssetType.setText(vm.creditBody.assetType)
        binding.textAssetIsin.setText(vm.creditBody.assetIsin)
        binding.textAssetQuantity.setText(vm.creditBody.assetQuantity)
    }

    /**
     * The selection callbacks write straight into creditBody, and the stored values are written
     * back into the fields after the variants are replaced. This runs after a contract change,
     * after an asset is chosen, and at the end of load.
     */
    private fun updateDeponent() {
        binding.spinnerDeponentNumber.setVariants(
            vm.getDeponentNumbers(SecuritiesViewModel.TransferType.CREDIT)
        ) {
            vm.creditBody.deponentNumber = it
        }
        binding.spinnerDeponentSection.setVariants(
            vm.getDeponentSections(SecuritiesViewModel.TransferType.CREDIT)
        ) {
            vm.creditBody.deponentSection = it
        }
        binding.spinnerDeponentNumber.setText(vm.creditBody.deponentNumber)
        binding.spinnerDeponentSection.setText(vm.creditBody.deponentSection)
    }

    /**
     * Copies each creditBody value into its view, the reverse of save.
     */
    override fun load() {

        vm.creditBody.apply {

            binding.spinnerContract.setText(agreementName)
            binding.spinnerAsset.setText(assetIssuerName)
            binding.spinnerAssetType.setText(assetType)
            binding.textAssetIsin.setText(assetIsin)
            binding.textAssetQuantity.setText(assetQuantity)
            binding.spinnerDealCurrency.setText(paymentCurrency)
            binding.textDealQuantity.setText(paymentAmount)
            binding.spinnerDeponentNumber.setText(deponentNumber)
            binding.spinnerDeponentSection.setText(deponentSection)
            binding.spinnerDeponentStorages.setText(deponentStorage)
            // In strict mode the radio state set in init is kept and not overwritten from the
            // stored flag.
            if(!vm.isCounterAgentStrictYes) {
                binding.contragentNo.isChecked = !isTransferToYourself
                binding.contragentYes.isChecked = isTransferToYourself
                setCheckContragent(isTransferToYourself)
            }
            binding.textContragentName.setText(providerFullName)
            binding.textContragentOgrn.setText(providerPassportData)
            binding.textContragentDepoNumber.setText(providerDepoAccountNumber)
            binding.textContragentDepoSection.setText(providerDepoAccountSection)
            binding.textContragentDepoSection.setDescription(getString(R.string.securities_withdraw_descriprion_containment_depo_section))
            binding.spinnerContragentAccountType.setText(providerAccountType)
            binding.textDepositaryName.setText(depositoryName)
            binding.spinnerDepositaryStorages.setText(depositoryStorage)
            // Runs before the three depositary fields get their stored text, so the restored
            // storage's input rules and visibility are already in place.
            checkTextDepositaryLength(depositoryStorage)
            binding.textDepositaryNdNumber.setText(depositoryNdAccountNumber)
            binding.textDepositarySection.setText(depositoryDepoAccountSection)
            binding.textDepositaryNdId.setText(depositoryNdIdentifier)
            binding.dateDepositaryDate.setDateText(depositoryTransactionDate)
            binding.dateDepositaryDate2.setDateText(depositorySettlementDate)
            binding.textDocumentNameBasic.setText(agreementRshb)
            binding.textDocumentNumber.setText(agreementNumber)
            binding.dateDocumentDate.setDateText(agreementDate)

            // Recreates one document row per stored document through the inherited addDocument.
            otherDocuments.forEach {
                addDocument(it, SecuritiesViewModel.TransferType.CREDIT)
            }


            binding.textAdditionalInformation.setText(additionalInformation)
            updateDeponent()

        }

    }

    /**
     * Reads every view back into creditBody, the reverse of load; the transfer-to-yourself flag is
     * taken from contragentYes. Hidden fields are saved as well.
     */
    override fun save() {
        vm.creditBody.apply {
            agreementName = (binding.spinnerContract.text())
            assetIssuerName = (binding.spinnerAsset.text())
            assetType = (binding.spinnerAssetType.text())
            assetIsin = (binding.textAssetIsin.text())
            assetQuantity = (binding.textAssetQuantity.text())
            paymentCurrency = (binding.spinnerDealCurrency.text())
            paymentAmount = (binding.textDealQuantity.text())
            deponentNumber = (binding.spinnerDeponentNumber.text())
            deponentSection = (binding.spinnerDeponentSection.text())
            deponentStorage = (binding.spinnerDeponentStorages.text())
            isTransferToYourself = (binding.contragentYes.isChecked)
            providerFullName = (binding.textContragentName.text())
            providerPassportData = (binding.textContragentOgrn.text())
            providerDepoAccountNumber = (binding.textContragentDepoNumber.text())
            providerDepoAccountSection = (binding.textContragentDepoSection.text())
            providerAccountType = (binding.spinnerContragentAccountType.text())
            depositoryName = (binding.textDepositaryName.text())
            depositoryStorage = (binding.spinnerDepositaryStorages.text())
            depositoryNdAccountNumber = (binding.textDepositaryNdNumber.text())
            depositoryDepoAccountSection = (binding.textDepositarySection.text())
            depositoryNdIdentifier = (binding.textDepositaryNdId.text())
            depositoryTransactionDate = (binding.dateDepositaryDate.getDate())
            depositorySettlementDate = (binding.dateDepositaryDate2.getDate())
            agreementRshb = (binding.textDocumentNameBasic.text())
            agreementNumber = (binding.textDocumentNumber.text())
            agreementDate = (binding.dateDocumentDate.getDate())
            // Rebuilds the document list from the current rows; each row view in vDocuments must
            // contain these three ids.
            otherDocuments = (vDocuments.map {
                Document(
                    agreementName = it.findViewById<BrokerSpinner>(R.id.text_document_another_name).text(),
                    agreementNumber = it.findViewById<CorrectEditText>(R.id.text_document_another_number)
                        .text(),
                    agreementDate = it.findViewById<DatePickerEditText>(R.id.date_document_another_date)
                        .getDate()
                )
            }.toMutableList())
            additionalInformation = (binding.textAdditionalInformation.text())
        }
    }

    override fun next() {
        // Any earlier confirmation dialog is dismissed first, so only one is shown at a time.
        creditSecuritiesDialog?.get()?.dismiss()
        val dialog = CreditSecuritiesDialog()
        creditSecuritiesDialog = WeakReference(dialog)
        dialog.show(childFragmentManager, "CreditSecuritiesFragment")
    }

    /**
     * The source and text are stored in the view model before navigating, and the
     * selectedSearchCreditInstrument observer in init checks that source when a result comes back.
     */
    private fun showSearchFragment(text: String) {
        vm.searchSource = SecuritiesViewModel.TransferType.CREDIT
        vm.searchText = text
        findNavController().navigate(R.id.action_securitiesFragment_to_transferSecuritiesSearchFragment)
    }

}
