package ru.tortador.lki.presentation.views.layout.squidview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import ru.tortador.lki.databinding.ViewSquidBinding
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel

/**
 * # Квадик [ViewChipBinding]
 * Вьюха занимается отображением и логикой работы по нажатию на квадик
 */
class SquidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated straight into this FrameLayout.
     */
    private val binding = ViewSquidBinding.inflate(LayoutInflater.from(context), this, true) // вьюбиндинг view
    /**
     * Starts horizontal. The showSquidBtn call in init applies this state.
     */
    private var isSquidHorizontal = true // флаг: горизонтальный список (true) или [SquidFlexBox] (false)

    private val adapter: SquidChipAdapter // адаптер для квадиков

    /**
     * The adapter and the flex box read this through a property reference, so a new value shows on
     * their next redraw.
     */
    private var selectChip: SquidChip? = null // выбранный квадик

    var onClickChip: ((SquidChip) -> Unit)? = null
    var onClickSettings: (() -> Unit)? = null
    var onClickDelete: ((SquidChip) -> Unit)? = null

    init {
        // These lambdas read the nullable callbacks when they fire, so callbacks assigned after
        // construction still work.
        this.adapter = SquidChipAdapter(
            ctx = context,
            selectChip = this::selectChip,
            settingsClickListener = OnClickListener {
                onClickSettings?.invoke()
            },
            deleteClickListener = {
               onClickDelete?.invoke(it)
            }
        )
        binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.adapter = adapter

        // нажатие на кнопу Squid
        binding.flexBox.onSquidListener = OnClickListener {
            // One toggle for each layout's squid button. Both flip the same flag.
            isSquidHorizontal = !isSquidHorizontal
            showSquidBtn()
        }

        // Отображение
        showSquidBtn()

        // нажатие на кнопку Squid
        binding.squidRecycler.setOnClickListener {
            isSquidHorizontal = !isSquidHorizontal
            showSquidBtn()
        }
    }

    /** Переключает отображение между горизонтальным списком и [SquidFlexBox] */
    private fun showSquidBtn() {
        binding.apply {
            scrollFlexBox.visibility = if (isSquidHorizontal) View.GONE else View.VISIBLE
            gradient.visibility = if (isSquidHorizontal) View.VISIBLE else View.GONE
            recycler.visibility = if (isSquidHorizontal) View.VISIBLE else View.GONE
            squidRecycler.visibility = if (isSquidHorizontal) View.VISIBLE else View.GONE
            // Clears the kept rotation from the previous toggle before starting a new one.
            squidRecycler.clearAnimation()
            if (isSquidHorizontal) {
                // Rotating from 0 to -90 with fillAfter keeps the button turned while the list is
                // horizontal.
                val rotateAnimation = RotateAnimation(0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotateAnimation.duration = 100
                rotateAnimation.fillAfter = true
                squidRecycler.startAnimation(rotateAnimation)
            } else {
                flexBox.squidRotate()
            }
        }
    }

    /** Отображение списка фильтров */
    fun showChips(chips: ArrayList<SquidChip>) {
        val items = ArrayList<TitleValueModel<SquidChip>>()
        chips.forEach {
            items.add(TitleValueModel.Value(
                value = it,
                clickListener = { select(it) }
            ))
        }
        // отображаем шестеренку, если задан обработчик настроек
        if(onClickSettings != null) {
            // The gear goes last and is added only if onClickSettings is set at this call. Setting
            // it later needs another showChips.
            items.add(TitleValueModel.Title(
                title = "Шестеренка"
            ))
        }

        adapter.update(items)
        // The flex box receives a wrapper that reads onClickDelete when it fires, or null if it is unset at this call.
        val deleteListener: ((SquidChip) -> Unit)? = if (onClickDelete != null) { chip -> onClickDelete?.invoke(chip) } else null
        binding.flexBox.showChips(chips, { select(it) }, ::selectChip, deleteListener) // отображение чипов
    }

    /** Выбирает [SquidChip] после нажатия на него */
    fun select(chip: SquidChip) {
        // Set before the redraws below, since both of them read this field.
        selectChip = chip
        // A full rebind, because both the old and the new selected rows change appearance.
        adapter.notifyDataSetChanged()
        binding.flexBox.update()
        onClickChip?.invoke(chip)
    }

    /** Отвязывает адаптер и обработчики */
    fun destroy() {
        // Only the list adapter is detached. The flex box keeps its views and listeners; its delete
        // buttons read onClickDelete, now null, so they do nothing.
        binding.recycler.adapter = null
        onClickChip = null
        onClickSettings = null
        onClickDelete = null
    }

}
