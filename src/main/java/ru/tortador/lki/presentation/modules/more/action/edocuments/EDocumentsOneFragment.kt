/*
 * Shows the card of one electronic document. On init it clears the activity-scoped single-document
 * state and requests the document. It then draws the title, date, description and a status block
 * from the observed result. The status decides whether the sign button appears and is enabled, and
 * how the open button is styled. Opening fetches the PDF through the view model unless FileLoader
 * already holds one. FileLoader's read callback posts a read mark, and when that mark succeeds the
 * card reloads so it shows the new status.
 */
package ru.tortador.lki.presentation.modules.more.action.edocuments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentEdocumentsOneBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.main.MainViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.loader.FileLoader

class EDocumentsOneFragment : AbstractFragment() {
    private var _binding: FragmentEdocumentsOneBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Tracks whether the description is expanded; the details button flips it.
     */
    private var isShowDetails: Boolean = false

    private val vm: EDocViewModel by activityViewModel()
    private val mainVM: MainViewModel by activityViewModel()

    /**
     * Built with the fragment and released in onDestroyView, so it spans the view's whole
     * lifetime.
     */
    private val loader = FileLoader(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEdocumentsOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped and the loader destroyed before the superclass tears down the
        // view.
        _binding = null
        loader.destroy()
        super.onDestroyView()
    }

    override fun init() {
        // Both view models belong to the activity, so the previous card's result is reset before
        // observers attach below.
        vm.clearEDocOne()

        // Reading the file marks the document as read; the eDocReadData observer then reloads the
        // card.
        loader.onReadListener = {
            vm.postReadDoc()
        }

        binding.toolbar.setNavigationOnClickListener {
            back()
        }

        // Runs on every layout pass, so button visibility follows the current line count, and each
        // pass replaces the previous click listener.
        binding.docContent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // The details button keeps its space in the layout while hidden
            binding.btnDetails.visibility = if (binding.docContent.lineCount > 10) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            binding.btnDetails.setOnClickListener {
                isShowDetails = !isShowDetails
                binding.btnDetails.text = if (isShowDetails) {
                    "Свернуть"
                } else {
                    "Подробнее"
                }
                // 1024 lines is enough to show the whole text; 10 matches the threshold above, so
                // a 12-line description shows the button and collapses back to 10 lines.
                binding.docContent.maxLines = if (isShowDetails) {
                    1024
                } else {
                    10
                }
            }
        }

        vm.eDocOneData.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    startLoader()
                }
                is Resource.Success -> {
                    stopLoader()
                    // Each successful load also refreshes the shared notifications.
                    mainVM.getNotify()

                    resource.data?.data?.let {
                        binding.title.text = it.title

                        it.date?.let { date ->
                            binding.date.text = DateFormatter.convertDateWithMonth(date)
                            binding.time.text = DateFormatter.convertDateWithTime(date)
                        }
                        binding.docContent.text = it.description

                        // The info marker is shown only while the document is new.
                        binding.info.isVisible = it.status().isNew()

                        // Both views are reset before the status branch, so a reload after reading
                        // does not keep visibility left over from the previous state.
                        binding.statusContainer.isVisible = false
                        binding.btnSign.isVisible = false

                        // A signable document shows an enabled sign button only once READ; while
                        // NEW or VIEWED it is shown disabled, so the file must be opened and read
                        // first.
                        when (it.status()) {
                            EDocStatus.READ -> {
                                if (it.isSignable) {
                                    binding.btnSign.isEnabled = true
                                    binding.btnSign.isVisible = true
                                }
                            }
                            EDocStatus.NEW, EDocStatus.VIEWED -> {
                                if (it.isSignable) {
                                    binding.btnSign.isEnabled = false
                                    binding.btnSign.isVisible = true
                                }
                            }
                            EDocStatus.ERROR -> {
                            }
                            // Cancelled documents show a red close icon, text and date.
                            EDocStatus.CANCELED -> {
                                binding.statusContainer.isVisible = true
                                binding.statusText.text = it.statusText
                                binding.statusIcon.setImageResource(R.drawable.ic_close)
                                binding.statusIcon.setColorFilter(requireContext().getColor(R.color.red))
                                binding.statusText.setTextColor(requireContext().getColor(R.color.red))

                                it.statusDate?.let { date ->
                                    binding.statusDate.text = DateFormatter.convertDateAndTime(date)
                                    binding.statusDate.setTextColor(requireContext().getColor(R.color.red))
                                }

                                binding.statusContainer.isVisible = true
                            }
                            // Signed documents show green icon and text, with the date in the
                            // quaternary text colour.
                            EDocStatus.SIGNED -> {
                                binding.statusText.text = it.statusText
                                binding.statusIcon.setImageResource(R.drawable.ic_correct)
                                binding.statusIcon.setColorFilter(requireContext().getColor(R.color.text_green))
                                binding.statusText.setTextColor(requireContext().getColor(R.color.text_green))

                                it.statusDate?.let { date ->
                                    binding.statusDate.text = DateFormatter.convertDateAndTime(date)
                                    binding.statusDate.setTextColor(requireContext().getColor(R.color.quaternary_text))
                                }

                                binding.statusContainer.isVisible = true
                            }
                        }
                    }

                    // isGone is true only for GONE. For example, an unsignable NEW document leaves
                    // both views gone and gets the green open button, while a SIGNED one shows its
                    // status block and gets the orange button.
                    if (binding.statusContainer.isGone && binding.btnSign.isGone) {
                        binding.btnOpen.setTextColor(
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.green_button_text_color_selector
                            )
                        )
                        binding.btnOpen.setBackgroundResource(R.drawable.green_button_background_selector)
                    } else {
                        binding.btnOpen.setTextColor(
                            ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.black_button_text_color_selector
                            )
                        )
                        binding.btnOpen.setBackgroundResource(R.drawable.orange_button_background_selector)
                    }
                }
                is Resource.Error -> {
                    stopLoaderAndShowError(resource.message())
                }
                else -> {
                }
            }
        }

        // The request is made after the observer is attached, so its Loading state starts the
        // loader.
        vm.getOneDoc()

        // Ends the loader started by the open button's click, then saves the downloaded stream
        // under the view model's file name.
        vm.eDocDownloadPDF.observe(viewLifecycleOwner) {
            mainVM.getNotify()
            stopLoader()
            loader.savePDF(it.byteStream(), fileName = vm.getFileName())
        }

        // A confirmed read reloads the document, which may switch the sign button from disabled to
        // enabled.
        vm.eDocReadData.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    startLoader()
                }
                is Resource.Success -> {
                    stopLoader()
                    vm.getOneDoc()
                }
                is Resource.Error -> {
                    stopLoaderAndShowError(resource.message())
                }
                else -> {
                }
            }
        }

        // If FileLoader already holds a file, it is reopened without a new download and the loader
        // stops at once.
        binding.btnOpen.setOnClickListener {
            startLoader()

            if (loader.isEmpty()) {
                vm.getDownloadDoc()
            } else {
                stopLoader()
                loader.openTempPDF()
            }
        }

        binding.btnSign.setOnClickListener {
            // Signing goes on in the SMS screen.
            findNavController().navigate(R.id.action_EDocumentsOneFragment_to_sendSMSFragment)
        }
    }

    override val screenName: String
        get() = "ЕДО - Карточка"
}
