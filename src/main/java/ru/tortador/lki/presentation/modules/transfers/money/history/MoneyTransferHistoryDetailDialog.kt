/*
 * Shows one transfer order in a bottom sheet that opens fully expanded. The binding exists only
 * between onCreateView and onDestroyView, and onStart fills it from the order passed to the
 * constructor. The order's direction selects the icon, title, colours, the left and right
 * accounts, and how the amount is shown. Its status selects the status icon and status text.
 */
package ru.tortador.lki.presentation.modules.transfers.money.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogMoneyTransferHistoryDetailBinding
import ru.tortador.lki.models.Order
import ru.tortador.lki.util.DateFormatter

class MoneyTransferHistoryDetailDialog(private val order: Order) : BottomSheetDialogFragment() {
    private var _binding: DialogMoneyTransferHistoryDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogMoneyTransferHistoryDetailBinding.bind(
            inflater.inflate(
                R.layout.dialog_money_transfer_history_detail,
                container))
        return binding.root
    }


    override fun onDestroyView() {
        // Dropped so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Density converts dp to pixels. For example, 320 dp at density 2.0 gives a 640 px peek
        // height.
        val scale = requireContext().resources.displayMetrics.density
        val dialog = dialog
        if (dialog != null) {
            // The sheet container that the Material dialog places in its own layout.
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.peekHeight = (COLLAPSED_HEIGHT * scale).toInt()
            // Opens fully expanded. The peek height applies only once the user collapses the
            // sheet.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // A var because the transfer branch may strip a sign from it. It is an empty string when
        // amount or its value is null.
        var sum = order.amount?.value ?: ""

        binding.apply {
            when(order.direction) {
                "BankToBroker" -> {
                    dialogIcon.setImageResource(R.drawable.ic_green_rounded_plus)
                    dialogTitle.setText(R.string.refill_title)
                    dialogSeparator.setImageResource(R.drawable.ic_dark_green_right)
                    dialogDivider.setBackgroundResource(R.color.text_green)
                    dialogLeftAccount.setText(order.from)
                    dialogRightAccount.setText(order.to)
                    dialogSumValue.setTextColor(root.context.getColor(R.color.text_green))
                    dialogSumValue.setText(root.context.getString(R.string.briefcase_amount,
                        sum,
                        order.amount?.symbol))
                }
                "BrokerToBank" -> {
                    dialogIcon.setImageResource(R.drawable.ic_blue_rounded_minus)
                    dialogTitle.setText(R.string.withdraw_title)
                    dialogSeparator.setImageResource(R.drawable.ic_blue_left)
                    dialogDivider.setBackgroundResource(R.color.text_blue)
                    // Unlike the refill branch, `to` goes on the left and `from` on the right.
                    dialogLeftAccount.setText(order.to)
                    dialogRightAccount.setText(order.from)
                    dialogSumValue.setTextColor(root.context.getColor(R.color.text_blue))
                    // A withdrawal without an amount shows the residual title instead of a
                    // formatted sum.
                    dialogSumValue.setText(if (order.amount == null) {
                        root.context.getString(
                            R.string.residual_title)
                    } else {
                        root.context.getString(R.string.briefcase_amount, sum, order.amount?.symbol)
                    })
                }
                else ->  {
                    dialogIcon.setImageResource(R.drawable.ic_orange_arrow_circle)
                    dialogTitle.setText(R.string.transfer_title)
                    dialogSeparator.setImageResource(R.drawable.ic_black_right)
                    dialogDivider.setBackgroundResource(R.color.dark_orange)
                    dialogLeftAccount.setText(order.from)
                    dialogRightAccount.setText(order.to)
                    dialogSumValue.setTextColor(root.context.getColor(R.color.dark_orange))

                    // Removes one leading sign only, so "+150" and "-150" both become "150".
                    // getOrNull keeps an empty sum unchanged rather than throwing.
                    sum = when(sum.getOrNull(0)) {
                        '+' -> sum.drop(1)
                        '-' -> sum.drop(1)
                        else -> sum
                    }
                    dialogSumValue.setText(root.context.getString(R.string.briefcase_amount,
                        sum,
                        order.amount?.symbol))
                }
            }

            // Any other status, including null, is shown as in progress.
            when(order.status) {
                "Canceled" -> {
                    dialogStatusIcon.setImageResource(R.drawable.ic_canceled_alert)
                    dialogStatusValue.setTextColor(root.context.getColor(R.color.red))
                    dialogStatusValue.text = getString(R.string.canceled)
                }

                "Completed" -> {
                    dialogStatusIcon.setImageResource(R.drawable.ic_correct)
                    dialogStatusValue.setTextColor(root.context.getColor(R.color.text_green))
                    dialogStatusValue.text = getString(R.string.completed)
                }

                "Declined" -> {
                    dialogStatusIcon.setImageResource(R.drawable.ic_incorrect)
                    dialogStatusValue.setTextColor(root.context.getColor(R.color.red))
                    dialogStatusValue.text = getString(R.string.declined)
                }

                else -> {
                    // INVISIBLE hides the icon but keeps its space in the layout, so the status
                    // text does not shift.
                    dialogStatusIcon.visibility = View.INVISIBLE
                    dialogStatusValue.setTextColor(root.context.getColor(R.color.text_blue))
                    dialogStatusValue.text = getString(R.string.in_progress)
                }
            }
            // toString turns a null dateTime into the text "null" before it reaches the formatter.
            dialogDateValue.text = DateFormatter.convertDateWithMonth(order.dateTime.toString())
            dialogTimeValue.text = DateFormatter.convertDateWithTime(order.dateTime.toString())

        }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    companion object {
        /**
         * In dp; onStart scales it by display density.
         */
        private const val COLLAPSED_HEIGHT = 320
    }
}
