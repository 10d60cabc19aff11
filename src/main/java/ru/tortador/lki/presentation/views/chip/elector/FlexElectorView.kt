/*
 * Shows a title above a set of chip views built from FlexElectorChip models. setChips replaces the
 * models and the views together. Tapping a view runs the model's click callback, then flips its
 * selection and restyles it; in single-choice mode every other selected chip is deselected first.
 * Names act as keys: duplicates are dropped and views are found by tag. Selection is read back
 * from the model list.
 */
package ru.tortador.lki.presentation.views.chip.elector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewFlexElectorBinding
import ru.tortador.lki.util.DP

class FlexElectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: ViewFlexElectorBinding =
        ViewFlexElectorBinding.inflate(LayoutInflater.from(context), this, true)
    private val chipLayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    private val chipsList: MutableList<FlexElectorChip> = mutableListOf()
    private var chipMargin: Int = 0
    /**
     * Read at click time, so once setOnlyOneElector turns it on, it applies to chips added both
     * before and after.
     */
    private var isOnlyOne: Boolean = false


    init {
        // Side margins are set once here; the vertical ones are added in createLayoutParams.
        chipMargin = resources.getDimensionPixelSize(R.dimen.margin_6dp)
        chipLayoutParams.leftMargin = chipMargin
        chipLayoutParams.rightMargin = chipMargin

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.FlexElectorView)
        binding.title.text = attrArray.getString(R.styleable.FlexElectorView_title)
        attrArray.recycle()
    }

    fun setChip(chip: FlexElectorChip) {
        this.setChips(listOf(chip))
    }

    fun setChips(chips: List<FlexElectorChip>): FlexElectorView {
        chipsList.clear()
        // Keeps the first chip for each name (A, B, A gives A, B), since tags and lookups rely on
        // unique names.
        chipsList.addAll(chips.distinctBy { it.name })

        binding.flexBox.removeAllViews()
        chipsList.forEach {
            val chipView: View = createChipView(it)
            setupChipClickListener(chipView, it)

            binding.flexBox.addView(chipView)
        }
        return this
    }

    fun setOnlyOneElector() {
        isOnlyOne = true
    }

    fun getSelectedChips(): List<FlexElectorChip> {
        return chipsList.filter { it.isSelect }
    }

    fun getSelectedNames(): List<String> {
        return getSelectedChips().map { it.name }
    }

    private fun setupChipClickListener(chipView: View, chip: FlexElectorChip) {
        chipView.setOnClickListener {
            // The callback runs before the selection flips, so the model still holds its old
            // state.
            chip.onClickListener.invoke()
            if (isOnlyOne) {
                // Clears other selections in both the model and on screen, finding each view by
                // its name tag.
                chipsList.forEach { chips ->
                    if (chips.name != chip.name && chips.isSelect) {
                        chips.isSelect = false
                        val viewForDisable: View? = binding.flexBox.findViewWithTag(chips.name)
                        if (viewForDisable != null) selectChip(viewForDisable, false)
                    }
                }
            }

            // Looks the model up by name in the current list; if that name is gone, the tap only
            // runs the callback.
            chipsList.firstOrNull { it.name == chip.name }?.let { chips ->
                chips.invertSelect()
                selectChip(chipView, chips.isSelect)
            }
        }
    }

    private fun createChipView(chip: FlexElectorChip): View {
        // Inflated without a parent, so the view has no layout params until they are assigned
        // below.
        val chipView: View =
            LayoutInflater.from(context).inflate(R.layout.view_chip, null)

        chipView.findViewById<TextView>(R.id.title).text = chip.name

        val deleteButton: ImageView = chipView.findViewById(R.id.delete)
        if (chip.isResettable) {
            deleteButton.visibility = View.VISIBLE
            deleteButton.setOnClickListener { chip.onResetListener.invoke() }
        } else deleteButton.visibility = View.GONE

        selectChip(chipView, chip.isSelect)

        chipView.layoutParams = createLayoutParams()

        chipView.tag = chip.name

        return chipView
    }

    /**
     * Mutates and returns the shared chipLayoutParams rather than a new object.
     */
    private fun createLayoutParams(): LinearLayout.LayoutParams {
        chipLayoutParams.topMargin = chipMargin
        chipLayoutParams.bottomMargin = chipMargin

        return chipLayoutParams
    }

    /**
     * Selected chips lie flat on a gray shape; unselected ones are raised 4dp, converted to
     * pixels, on a white shape.
     */
    private fun selectChip(view: View, isSelect: Boolean) {
        if (isSelect) {
            view.elevation = 0F
            view.background = AppCompatResources.getDrawable(context, R.drawable.shape_gray_100)
        } else {
            view.elevation = DP(4F).toPx(context)
            view.background = AppCompatResources.getDrawable(context, R.drawable.shape_white_100)
        }
    }
}
