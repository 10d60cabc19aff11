/*
 * Shows the detail card of a primary-placement instrument and lets the user fetch its attachments
 * and instrument info as PDFs. `init` wires a `FileLoader` event handler and resets the
 * activity-scoped `PrimaryViewModel`. It then observes the attachment, info and floater responses,
 * and only after that calls `getInfoResponse`. Each successful info response fills the labels,
 * rebuilds the attachment buttons and may show a test dialog; for `BbBond` it also requests
 * floater data that overwrites the green header. Loader events keyed by file id disable and
 * re-enable the matching button while a file is downloading or being saved.
 */
package ru.tortador.lki.presentation.modules.buy.primary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import okhttp3.ResponseBody

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentPrimaryCardBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum
import ru.tortador.lki.presentation.modules.instrument.dialogs.InstrumentTestDialog
import ru.tortador.lki.presentation.modules.more.action.accreditation.NekvalTestViewModel
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.loader.FileLoader

class BuyPrimaryInfoFragment : AbstractFragment() {

    override val screenName = "Купить - Размещения - Инфо"

    private var _binding: FragmentPrimaryCardBinding? = null
    /**
     * Throws between `onDestroyView` and the next `onCreateView`, so it is only usable while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are activity-scoped, so values set here, such as `attachmentID` and
     * `selectedTestCode`, are still there after this fragment navigates away.
     */
    private val primaryVM: PrimaryViewModel by activityViewModel()
    private val testVM: NekvalTestViewModel by activityViewModel()
    private var loader = FileLoader(this)
    /**
     * Maps each attachment id to its inflated button so that loader events, which carry only a
     * file id, can toggle the right view.
     */
    private val attachmentButtons = mutableMapOf<String, View>()

    private var instrumentTestDialog: InstrumentTestDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPrimaryCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // The dialog is created again on the next successful info response, so it is dismissed
        // rather than left showing.
        instrumentTestDialog?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        // Drops references tied to the destroyed view; `binding` must not be read after this.
        instrumentTestDialog = null
        _binding = null
        loader.destroy()
        super.onDestroyView()
    }

    override fun init() {
        val binding = binding

        // Starting a download or showing a save prompt disables the file's button, and completion
        // re-enables it, which blocks a second request for the same file; open events change
        // nothing.
        loader.onEvent = {
            when (it) {
                is FileLoader.Event.DownloadStarted -> {
                    toggleButtonByFileId(it.fileId, false)
                }
                is FileLoader.Event.DownloadCompleted -> {
                    toggleButtonByFileId(it.fileId, true)
                }
                is FileLoader.Event.SavePromptShown -> {
                    toggleButtonByFileId(it.fileId, false)
                }
                is FileLoader.Event.SaveCompleted -> {
                    toggleButtonByFileId(it.fileId, true)
                }
                is FileLoader.Event.OpenCompleted,
                is FileLoader.Event.OpenStarted -> Unit
            }
        }

        binding.toolbar.setOnClickListener { back() }

        // The view model outlives this screen, so it is reset before the observers below are
        // attached.
        primaryVM.clear()
        primaryVM.infoResponse.clear()

        primaryVM.attachmentResponse.observe(viewLifecycleOwner, { data ->
            stopLoader()
            // `attachmentID` is set by an attachment tap; if it is null, the spinner still stops
            // but nothing is saved.
            val fileId = primaryVM.attachmentID ?: return@observe
            (data as ResponseBody?)?.let {
                // The saved name is the attachment label followed by the instrument name, e.g.
                // label "Проспект" and name "ОФЗ" give "Проспект ОФЗ".
                loader.savePDF(
                    it.byteStream(), fileId,
                    "${primaryVM.infoResponse.data?.data?.attachments?.first { it.id == fileId }?.label} ${primaryVM.infoResponse.data?.data?.name}"
                )
            } ?: run {
                // A null body means the download produced no file.
                showErrorSnackBar(getString(R.string.primary_file_error))
            }
        })

        primaryVM.infoResponse.liveData.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Success -> {
                    val data = resource.data?.data ?: return@observe
                    stopLoader()

                    if (data.requiredTesting == true) {
                        binding.needTesting.container.visibility = View.VISIBLE

                        // The dialog appears only when a test category is present; any earlier
                        // dialog is dismissed first, so repeated responses do not stack dialogs.
                        // Confirming stores the category in the test view model before navigating.
                        data.testCategory?.let { category ->
                            instrumentTestDialog?.dismiss()
                            instrumentTestDialog = InstrumentTestDialog {
                                testVM.selectedTestCode = category
                                findNavController().navigate(R.id.nekval_navigation)
                            }
                            instrumentTestDialog?.show(childFragmentManager, "INSTRUMENT_TEST_DIALOG")
                        }
                    } else {
                        binding.needTesting.container.visibility = View.GONE
                    }

                    binding.run {
                        icon.load(data.iconUrl, data.name)
                        name.text = data.name

                        // Fills the green header by type. `PoBond` uses the coupon rate, `BbBond`
                        // uses the coupon value plus the symbol of `couponValueEx` and then asks
                        // for floater data, and `PoEquity` shows the placement price. Other types
                        // leave the header as it is.
                        when (data.type()) {
                            InstrumentTypeEnum.PoBond -> {
                                type.text = "Облигации"
                                greenTitle.text = data.couponRate?.spaceStandardSymbol() ?: ""
                                data.couponRate?.symbol?.let {
                                    greenDescription.text = "СТАВКА КУПОНА (${it.uppercase()})"
                                }
                            }
                            InstrumentTypeEnum.BbBond -> {
                                type.text = "Облигации"
                                greenTitle.text = data.couponValue?.spaceStandardSymbol() ?: ""
                                data.couponValueEx?.symbol?.let {
                                    greenDescription.text = "СТАВКА КУПОНА (${it.uppercase()})"
                                }
                                primaryVM.getFloater()
                            }
                            InstrumentTypeEnum.PoEquity -> {
                                type.text = "Акции"
                                greenTitle.text = data.price?.spaceStandardSymbol() ?: ""
                                greenDescription.text = "ЦЕНА РАЗМЕЩЕНИЯ"
                            }
                            else -> {}
                        }

                        nominal.setTwo(data.faceValue?.spaceStandardSymbol())
                        currency.setTwo(data.tradeCurrency)
                        datePayment.setTwo(data.maturityDate)

                        // The pay-back date row is filled only for bonds; a null or blank date
                        // shows "Не установлена".
                        if (data.type() == InstrumentTypeEnum.PoBond || data.type() == InstrumentTypeEnum.BbBond) {
                            payBackDate.setTwo(if (!data.payBackDate.isNullOrBlank()) data.payBackDate else "Не установлена")
                        }

                        // For `BbBond` this row gets an empty string; the other types get the
                        // formatted coupon value.
                        couponRate.setTwo(
                            if (data.type() == InstrumentTypeEnum.BbBond) ""
                            else data.couponValue?.spaceStandardSymbol())
                        period.setTwo(data.couponPeriod)
                        isin.setTwo(data.isin)

                        // Lot size is filled only for equities and `BbBond`.
                        if (data.type() == InstrumentTypeEnum.PoEquity ||
                            data.type() == InstrumentTypeEnum.BbBond
                        ) {
                            lotSize.setTwo(data.lotSize?.spaceStandardSymbol())
                        }

                        tradingStart.setTwo(data.tradingStart)
                        bookingEnd.setTwo(data.bookingEnd)
                        minSumma.setTwo(data.minValue?.spaceStandardSymbol())
                        nkd.setTwo(data.accruedInterest?.spaceStandardSymbol())

                        // A section title is shown only if at least one of its rows is visible
                        blockTitle1.visibility = if (listOf(
                            nominal, currency, datePayment,
                            payBackDate, couponRate,
                            period, isin, lotSize, tradingStart
                        ).any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE

                        // Same rule for the second section: its title shows only if booking end,
                        // minimum sum or accrued interest is visible.
                        blockTitle2.visibility = if (listOf(
                            bookingEnd, minSumma, nkd
                        ).any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE

                        // Both the map and the container are cleared before rebuilding, so a
                        // repeated success does not duplicate buttons.
                        attachmentButtons.clear()
                        containerAttachments.removeAllViews()

                        data.attachments?.forEach { attachment ->
                            val buttonView = LayoutInflater.from(context)
                                .inflate(
                                    R.layout.layout_download_details,
                                    containerAttachments,
                                    false
                                )

                            buttonView.findViewById<TextView>(R.id.attachmentName).text = attachment.label
                            buttonView.setOnClickListener {
                                startLoader()
                                primaryVM.attachmentID = attachment.id
                                // If the loader holds nothing for this id, the download goes
                                // through the view model and the spinner stops in the
                                // `attachmentResponse` observer. Otherwise the cached temp PDF
                                // opens at once and the spinner stops here.
                                if (loader.isEmpty(attachment.id)) {
                                    primaryVM.downloadOfferingAttachment()
                                } else {
                                    loader.openTempPDF(attachment.id)
                                    stopLoader()
                                }
                            }
                            buttonView.visibility = View.VISIBLE
                            attachmentButtons[attachment.id] = buttonView
                            containerAttachments.addView(buttonView)
                        }
                        // The container is hidden only for a non-null empty list; a null list
                        // leaves it visible with no children.
                        containerAttachments.visibility =
                            if (data.attachments?.isEmpty() == true) View.GONE else View.VISIBLE

                        if (!data.instrumentInfoUrl.isNullOrBlank()) {
                            // The prefix lets `toggleButtonByFileId` send this file's events to
                            // `instrumentInfo`; e.g. name "ABC" gives "instrumentInfo_ABC".
                            val fileId = "instrumentInfo_${data.name}"
                            instrumentInfo.setOnClickListener {
                                // Taps while this file is still downloading are ignored.
                                if (!loader.isInProgress(fileId)) {
                                    loader.downloadPdfFromUrl(
                                        data.instrumentInfoUrl,
                                        fileId,
                                        "${data.name} - Информация об инструменте",
                                        true
                                    )
                                }
                            }
                            instrumentInfo.visibility = View.VISIBLE
                        } else {
                            instrumentInfo.visibility = View.GONE
                        }
                    }
                }
                is Resource.Loading -> {
                    // The spinner stops on the next success, error or other state.
                    startLoader()
                }
                is Resource.Error -> {
                    stopLoader()
                    showErrorSnackBar(resource.message())
                }
                else -> {
                    stopLoader()
                }
            }
        })

        // Only non-empty `rate` and `comment` overwrite the header, so missing fields keep the
        // values set from the info response.
        primaryVM.floaterResponse.liveData.observe(viewLifecycleOwner, { data ->
            if (data is Resource.Success) {
                data.data?.takeIf { !it.rate.isNullOrEmpty() }?.let { body ->
                    binding.greenTitle.text = body.rate
                }

                data.data?.takeIf { !it.comment.isNullOrEmpty() }?.let { body ->
                    binding.greenDescription.text = body.comment
                }
            }
        })

        // Called after every observer is attached, so the loading state and result reach them.
        primaryVM.getInfoResponse()

        binding.btnBuy.btn.text = getString(R.string.btn_buy)
        binding.btnBuy.btn.setOnClickListener {
            findNavController().navigate(R.id.action_buyPrimaryInfoFragment_to_buyPrimaryFormFragment)
        }
    }

    /**
     * Ids starting with "instrumentInfo_" go to the instrument info button; any other id goes to
     * its attachment button, and ids not in the map are ignored.
     */
    private fun toggleButtonByFileId(fileId: String, enabled: Boolean) {
        val binding = binding
        if (fileId.startsWith("instrumentInfo_")) {
            binding.instrumentInfo.isEnabled = enabled
        } else {
            attachmentButtons[fileId]?.isEnabled = enabled
        }
    }
}
