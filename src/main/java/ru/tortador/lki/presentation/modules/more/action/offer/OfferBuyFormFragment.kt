/*
 * Shows the form where the user enters a quantity to buy within an offer and picks one of the
 * offer's agreements, then moves on to PIN confirmation. init() wires the views, observes the
 * activity-scoped OfferViewModel's buy-form detail and only then requests it, so the Success
 * branch builds the interactive form. Keystrokes, page swipes in the header and the sellout switch
 * all write into the same OfferBuyFormDetails object, then re-run validateLimit and updateSum to
 * toggle the switch, the total block and both buttons. onDestroyView removes those hooks before
 * releasing the binding.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentOfferBuyFormBinding
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.offer.OfferBuyFormDetails
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.listeners.TextChangedWatcher
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.views.edittext.dpToPx
import ru.tortador.lki.util.Resource

class OfferBuyFormFragment: AbstractFragment() {

    private var _binding: FragmentOfferBuyFormBinding? = null
    /**
     * Throws if read outside onCreateView..onDestroyView, since _binding is null there.
     */
    private val binding get() = _binding!!

    override val screenName: String = "Купить - Размещения - Заявка"

    /**
     * Scoped to the activity, so the selected offer id and the loaded details outlive this
     * fragment.
     */
    private val offerVM by activityViewModel<OfferViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferBuyFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Listeners are removed first, while binding is still non-null, so no callback can reach
        // views after _binding becomes null.
        binding.input.setTextChangeListener(null)
        binding.btnMini.setOnClickListener(null)
        binding.btnTakePart.btn.setOnClickListener(null)
        binding.header.onDestroy()
        // Replaced with a no-op because the activity outlives this view; the old lambda would
        // touch the released binding.
        abstractActivity().onKeyboardStateChanged = {}
        hideKeyboard()
        _binding = null
        super.onDestroyView()
    }

    override fun init(): Unit = with(binding) {
        // Reset before observing, because the activity-scoped holder may still carry data from an
        // earlier visit.
        offerVM.offerBuyFormDetail.clear()
        abstractActivity().onKeyboardStateChanged = { isShowed ->
            btnTakePart.root.isVisible = !isShowed
            btnMini.isVisible = isShowed
            scroll.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // With the keyboard up only the small button shows, so the scroll needs 36dp of
                // bottom room instead of the 100dp left for the full-width button.
                bottomMargin = requireContext().dpToPx(if (isShowed) 36 else 100)
            }
        }

        header.setName("")
        header.setBuyBackground()
        header.setToolbarTitle(getString(R.string.offer_take_part_detail))
        header.setupHeader(getString(R.string.offer_account_select), true)
        header.setOnBack {
            back()
        }

        input.setDigitsOnlyInputType()
        input.hideHintInfo()
        input.hideRegimeSwitcher()
        input.setHint(getString(R.string.offer_form_input_nominal, ""))
        input.setDescription(getString(R.string.offer_form_input_description, ""))
        input.setDescriptionInfo {
            showInfoDialog(null, getString(R.string.offer_description_info))
        }
        updateInputBuffer()
        input.hideDescriptionSymbol()
        input.requestFocus()
        input.openKeyboard()

        btnTakePart.btn.text = getString(R.string.offer_take_part)
        btnMini.text = getString(R.string.offer_take_part)
        // Both buttons start disabled; only updateSum enables them, after a valid quantity is
        // typed.
        setButtonsState(false)

        errorBlock.error.text = getString(R.string.instrument_default_error)
        errorBlock.reloadButton.setOnClickListener {
            offerVM.getBuyFormDetail(offerVM.selectedOfferId)
        }

        offerVM.offerBuyFormDetail.liveData.observe(viewLifecycleOwner) { resource ->
            when(resource) {
                is Resource.Loading -> {
                    showLoader()
                }
                is Resource.Success -> {
                    stopLoader()
                    // A Success with no payload leaves the loader stopped and the form untouched.
                    val detail = resource.data?.data ?: return@observe

                    // Created up front so the later null-safe writes to savedData actually land on
                    // an object.
                    detail.savedData = detail.savedData ?: OfferSavedData()
                    detail.savedData?.optionNumber = detail.optionNumber ?: ""

                    // No agreements means nothing to buy against; the error block is shown instead
                    // of the form.
                    if (detail.agreements.isNullOrEmpty()) {
                        showError(getString(R.string.offer_empty_agreements))
                    } else {
                        // Swiping to another account copies that agreement's owner id and limit
                        // into savedData, then re-validates the current text against the new
                        // limit.
                        header.setOnPageSelected {
                            val agreement = detail.agreements?.getOrNull(it)
                            detail.savedData?.ownerSecurityId = agreement?.ownerSecurityId ?: ""
                            detail.savedData?.quantityLimit = agreement?.quantityLimit
                            updateInputDescription(agreement?.quantityLimit)
                            detail.setMyQuantity(input.text())
                            validateLimit(detail)
                        }
                        header.setOfferAccounts(detail.agreements)

                        val views = arrayListOf<View>(input, selloutTitle, selloutValue)

                        input.setHint(getString(R.string.offer_form_input_nominal, detail.price?.spaceValueSymbolPercent()))
                        input.setTextChangeListener(TextChangedWatcher {
                            // A quantity can't start with zero
                            if (it.toString().length == 1 && it.toString().startsWith("0")) {
                                input.setText("")
                            } else {
                                detail.setMyQuantity(it.toString())
                                updateInputBuffer()
                                validateLimit(detail)
                                updateSum(detail)
                            }
                        })

                        // Each Success replaces the switch listener, so only the latest detail
                        // object receives updates.
                        selloutValue.setOnCheckedChangeListener(null)
                        selloutValue.setOnCheckedChangeListener { button, isSelloutOn ->
                            if (button.isPressed && isSelloutOn) {
                                val amount = detail.savedData?.quantityLimit?.value
                                // Turning sellout on fills the field with the whole limit, which
                                // fires the text watcher and recalculates the sum.
                                input.setText(amount)
                                input.setEndCursor()
                            }
                        }

                        // Fades in the input and sellout row once the data is ready.
                        animate(views)
                    }

                    btnTakePart.btn.setOnClickListener { buy() }
                    btnMini.setOnClickListener { buy() }
                }
                is Resource.Error -> {
                    stopLoader()
                    showError(resource.message())
                }
                else -> {
                    stopLoader()
                }
            }
        }

        // Called after observe is registered so the Loading state reaches the observer.
        offerVM.getBuyFormDetail(offerVM.selectedOfferId)
    }

    private fun updateSum(data: OfferBuyFormDetails) {
        binding.sum.setTwo(getString(R.string.offer_finish_sum, data.calculateSum(), data.price?.symbol))
        binding.fee.setTwo(data.fee?.spaceValueSymbolPercent())

        // The total and fee are hidden and both buttons disabled while the input fails validation.
        if (data.isValidateInput()) {
            setSumBlockVisibility(true)
            setButtonsState(true)
        } else {
            setSumBlockVisibility(false)
            setButtonsState(false)
        }
    }

    private fun validateLimit(data: OfferBuyFormDetails) {
        // Result 0 means the quantity equals the limit and turns sellout on; 1 means it is above
        // the limit, so sellout is turned off and a snackbar warns; any other result just turns it
        // off.
        when(data.compareQuantityToLimit()) {
            0 -> binding.selloutValue.setChecked(true)
            1 -> {
                binding.selloutValue.setChecked(false)
                showErrorSnackBar(getString(R.string.offer_max_input_error))
            }
            else -> binding.selloutValue.setChecked(false)
        }
    }

    private fun buy() {
        hideKeyboard()
        // The entered data stays in offerVM, which the next screen can read.
        findNavController().navigate(R.id.action_offerBuyFormFragment_to_offerCheckPinFragment)
    }

    private fun setButtonsState(isEnable: Boolean) = with(binding) {
        btnTakePart.btn.isEnabled = isEnable
        btnMini.isEnabled = isEnable
    }

    private fun setSumBlockVisibility(isVisible: Boolean) = with(binding) {
        totalBlock.isVisible = isVisible
        sum.isVisible = isVisible
        fee.isVisible = isVisible
    }

    private fun updateInputDescription(limit: ValueSymbol?) {
        binding.input.setDescription(getString(R.string.offer_form_input_description, limit?.spaceStandardSymbol()))
    }

    private fun updateInputBuffer() {
        binding.input.setCurrencySymbol(getString(R.string.offer_quantity))
    }

    /**
     * Hides any earlier error block before the loader starts, so a reload does not show both.
     */
    private fun showLoader() {
        binding.errorBlock.root.visibility = View.GONE
        startLoader()
    }

    private fun showError(errorText: String) {
        showErrorSnackBar(errorText)
        // Keyboard is closed so the error block is not hidden behind it.
        hideKeyboard()
        binding.errorBlock.root.visibility = View.VISIBLE
    }

    private fun animate(views: ArrayList<View>) {
        // Previous animators are dropped from the shared list before the new ones are added.
        animations.clear()
        views.forEachIndexed { index, view ->
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.translationX = -50f
            val animator = view
                .animate()
                .alpha(1f)
                .translationX(0f)
                .setStartDelay(100L * index)
                .setDuration(400)
                .setInterpolator(DecelerateInterpolator())
            animations.add(animator)
            animator.start()
        }
    }
}
