/*
 * Shows one securities transfer history record. init wires the toolbar, reload button and detail
 * toggle, observes historyOneData on the activity-scoped SecuritiesViewModel, and only then
 * requests the data. On Success, update fills every field from the response and showDetails
 * reapplies the collapsed or expanded layout. Loading and Error switch between the loader and the
 * reload layout. The only local state is isShowDetails, which the detail button flips and which
 * each successful load reapplies.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentSecuritiesHistoryOneBinding
import ru.tortador.lki.models.securities.Document
import ru.tortador.lki.models.securities.history.SecuritiesHistoryOneResponse
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.presentation.views.text.TitleValueView
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class OneHistorySecuritiesFragment : AbstractFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Reading binding outside that window
     * throws, so all observers must be tied to viewLifecycleOwner.
     */
    private var _binding: FragmentSecuritiesHistoryOneBinding? = null
    private val binding get() = _binding!!
    /**
     * Held on the fragment rather than the view, so the expanded state lasts across view
     * recreation while this instance lives. It is not saved to a Bundle.
     */
    private var isShowDetails = false
    override val screenName = "ЦБ - Истории операций - Карточка"
    private val vm: SecuritiesViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecuritiesHistoryOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the reference to the destroyed view hierarchy before the superclass finishes
        // tearing down the view.
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.toolbar.setNavigationOnClickListener { back() }

        // Sends the same request as the last line of init, and the result comes back through the
        // observer below.
        binding.reloadLayout.setError(getString(R.string.securities_history_error))
            .setOnReloadClick { vm.postSecuritiesTransferHistoryGet() }

        // Applied before any data arrives, so fields meant only for the expanded view start
        // hidden.
        showDetails(isShowDetails)
        // Tied to viewLifecycleOwner so callbacks stop after onDestroyView, when binding would
        // throw.
        vm.historyOneData.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    binding.loader.loaderLayout.visibility = View.VISIBLE
                    binding.reloadLayout.visibility = View.GONE
                }
                is Resource.Success -> {
                    // update must run before showDetails, because showDetails reads the child
                    // count of anotherDocumentsContainer, which update fills, to decide whether
                    // title6 is shown.
                    update()
                    showDetails(isShowDetails)
                    binding.loader.loaderLayout.visibility = View.GONE
                }
                is Resource.Error -> {
                    // The reload layout is shown only here. Loading hides it and Success leaves it
                    // as it was.
                    binding.reloadLayout.visibility = View.VISIBLE
                    binding.loader.loaderLayout.visibility = View.GONE
                    showErrorSnackBar(resource.message())
                }
            }
        }

        binding.btnDetail.setOnClickListener {
            isShowDetails = !isShowDetails
            showDetails(isShowDetails)
        }

        // Sent after the observer is attached, so the Loading, Success and Error states for this
        // request reach the UI.
        vm.postSecuritiesTransferHistoryGet()
    }

    private fun update() {
        // Returns without changing anything when the data is not a SecuritiesHistoryOneResponse or
        // its data is null, so fields from an earlier fill stay as they were.
        val data = (vm.historyOneData.data as? SecuritiesHistoryOneResponse)?.data ?: return

        // A missing or unknown direction maps to ERROR, which gives its own title, colour, icon
        // and arrow.
        val direction = TransferDirection.from(data.direction)
        binding.titleDirection.text = direction.title
        binding.status.text = data.statusText
        binding.status.setTextColor(binding.root.context.getColor(data.status().color))
        binding.line.setBackgroundColor(requireContext().getColor(direction.color))
        binding.iconDirection.setImageResource(direction.icon)
        binding.arrowDirection.setImageResource(direction.arrow)

        binding.from.text = data.deponentNumber
        binding.to.text = data.contragentDepoAccountNumber

        binding.number.content("№" + data.number)
        binding.dateTime.content(DateFormatter.convertDateAndTime(data.dateTime))
        binding.agreementName.content(data.agreementName)
        // Uses the issuer name when it exists. It falls back to assetName when the issuer name is
        // null, empty or only whitespace.
        if (data.assetIssuerName.isNullOrBlank()) binding.assetName.content(data.assetName)
        else binding.assetName.content(data.assetIssuerName!!)
        binding.assetType.content(data.assetType)
        binding.assetIsin.content(data.assetIsin)
        binding.assetQuantity.content(data.assetQuantity.spaceStandardSymbol())

        binding.paymentCurrency.content(data.paymentCurrency)
        binding.paymentAmount.content(data.paymentAmount.spaceStandardSymbol())
        binding.paymentTitle.isVisible = data.isPaymentEmpty().not()

        binding.deponentNumber.content(data.deponentNumber)
        binding.deponentSection.content(data.deponentSection)
        binding.deponentStorage.content(data.deponentStorage)

        binding.contragentIsTransferToYourself.content(data.contragentIsTransferToYourself)
        binding.contragentFullName.content(data.contragentFullName)
        binding.contragentPassportData.content(data.contragentPassportData)
        binding.contragentDepoAccountNumber.content(data.contragentDepoAccountNumber)
        binding.contragentDepoAccountSection.content(data.contragentDepoAccountSection)
        binding.contragentAccountType.content(data.contragentAccountType)
        binding.contragentDepositoryName.content(data.contragentDepositoryName)
        binding.contragentDepositoryStorage.content(data.contragentDepositoryStorage)
        binding.contragentDepositoryNdAccountNumber.content(data.contragentDepositoryNdAccountNumber)
        binding.contragentDepositoryDepoAccountSection.content(data.contragentDepositoryDepoAccountSection)
        binding.contragentDepositoryNdIdentifier.content(data.contragentDepositoryNdIdentifier)
        binding.contragentDepositoryTransactionDate.content(DateFormatter.withPoint(data.contragentDepositoryTransactionDate))
        binding.contragentDepositorySettlementDate.content(DateFormatter.withPoint(data.contragentDepositorySettlementDate))

        binding.basicName.content(data.basisAgreementRshb)
        binding.basicNumber.content(data.basisAgreementNumber)
        binding.basicDate.content(DateFormatter.withPoint(data.basisAgreementDate))

        // Clears rows from earlier loads, so a second Success does not add the documents twice.
        binding.anotherDocumentsContainer.removeAllViews()
        binding.title6.isVisible = data.otherDocuments.isNotEmpty()
        // Rows are numbered from 1, so the first document's row shows "1".
        data.otherDocuments.forEachIndexed { index: Int, document ->
            addDocument(index + 1, document)
        }

        binding.additionalInformation.content(data.additionalInformation)
    }

    private fun addDocument(position: Int, document: Document) {
        // Inflated without a parent, so the root's layout_ attributes are not applied; addView
        // gives it the container's default layout params.
        val docView = layoutInflater.inflate(R.layout.fragment_another_document_history, null)
        val number = docView.findViewById<TextView>(R.id.title)
        val name = docView.findViewById<TitleValueView>(R.id.name)
        val docNumber = docView.findViewById<TitleValueView>(R.id.number)
        val date = docView.findViewById<TitleValueView>(R.id.date)

        number.text = position.toString()
        name.content(document.agreementName)
        docNumber.content(document.agreementNumber)
        date.content(DateFormatter.withPoint(document.agreementDate))

        binding.anotherDocumentsContainer.addView(docView)
    }

    /**
     * Number, dateTime, assetName, assetIsin, assetQuantity and contragentDepositoryName are
     * always visible and make up the collapsed summary. Every other row and title follows isShow.
     */
    private fun showDetails(isShow: Boolean) {
        val v = if (isShow) View.VISIBLE else View.GONE
        binding.number.visibility = View.VISIBLE
        binding.dateTime.visibility = View.VISIBLE
        binding.agreementName.visibility = v

        binding.assetName.visibility = View.VISIBLE
        binding.assetType.visibility = v
        binding.assetIsin.visibility = View.VISIBLE
        binding.assetQuantity.visibility = View.VISIBLE

        binding.paymentTitle.visibility = v
        binding.paymentCurrency.visibility = v
        binding.paymentAmount.visibility = v

        binding.deponentNumber.visibility = v
        binding.deponentSection.visibility = v
        binding.deponentStorage.visibility = v

        binding.contragentIsTransferToYourself.visibility = v
        binding.contragentFullName.visibility = v
        binding.contragentPassportData.visibility = v
        binding.contragentDepoAccountNumber.visibility = v
        binding.contragentDepoAccountSection.visibility = v
        binding.contragentAccountType.visibility = v
        binding.contragentDepositoryName.visibility = View.VISIBLE

        binding.contragentDepositoryStorage.visibility = v
        binding.contragentDepositoryNdAccountNumber.visibility = v
        binding.contragentDepositoryDepoAccountSection.visibility = v
        binding.contragentDepositoryNdIdentifier.visibility = v
        binding.contragentDepositoryTransactionDate.visibility = v
        binding.contragentDepositorySettlementDate.visibility = v

        binding.basicName.visibility = v
        binding.basicNumber.visibility = v
        binding.basicDate.visibility = v

        binding.anotherDocumentsContainer.visibility = v
        binding.additionalInformation.visibility = v

        // Both payment rows were just set to v, so this works out to v. The payment title is
        // hidden exactly when both payment rows are hidden.
        binding.paymentTitle.visibility =
            if (binding.paymentAmount.isVisible.not() && binding.paymentCurrency.isVisible.not()) View.GONE
            else View.VISIBLE

        binding.title1.visibility = v
        binding.title2.visibility = v
        binding.title3.visibility = v
        binding.title4.visibility = v
        binding.title5.visibility = v

        // Shown only when expanded and there is at least one document row. For example, expanded
        // with an empty otherDocuments list still gives GONE.
        binding.title6.visibility =
            if (binding.anotherDocumentsContainer.childCount == 0 || !isShow) View.GONE else View.VISIBLE

        // Reads the field rather than the parameter. Every caller passes isShowDetails, so the
        // label matches the visibility just applied.
        binding.btnDetail.text = if (isShowDetails) "Свернуть" else "Подробнее"
    }
}
