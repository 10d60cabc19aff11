package ru.tortador.lki.presentation.views.layout.squidview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import kotlin.reflect.KMutableProperty0
import ru.tortador.lki.R
import ru.tortador.lki.util.DP

/**
 * # Квадик [ViewChipBinding]
 * Вьюха занимается отображением и логикой работы по нажатию на квадик ([SquidFlexBox.squid])
 */
class SquidFlexBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * This single instance is shared by the squid icon and every chip. Margins set on it later
     * apply to all of them.
     */
    private val lp8: LinearLayout.LayoutParams // парметры маржина с отступом в 8dp
    private var margin8: Int = resources.getDimensionPixelSize(R.dimen.margin_8dp) // отступ 8dp
    var onSquidListener: OnClickListener = OnClickListener { }
    var squid: View? = null // view с кнокой Squid
    private lateinit var selectChip: KMutableProperty0<SquidChip?> // выбранный chip

    init {
        lp8 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp8.leftMargin = margin8
        lp8.rightMargin = margin8
    }

    /** Возвращает view chip'а [R.layout.view_chip] */
    private fun getFilterView(chip: SquidChip, onClickDelete: ((SquidChip) -> Unit)?): View {
        // Inflating with no parent drops the root's XML layout params, which is why lp8 is
        // assigned below.
        val chipView = LayoutInflater.from(context).inflate(R.layout.view_chip, null)

        // Устанавливаем Заголовок
        chipView.findViewById<TextView>(R.id.title).text = chip.name

        // Показываем звездочку
        if(chip.isShowStar) chipView.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE

        // показываем свойства удаления
        if(chip.isRemovable) {
            // Each view is freshly inflated, so the icons only ever need turning on here.
            chipView.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
            chipView.findViewById<ImageView>(R.id.delete).setOnClickListener {
                onClickDelete?.invoke(chip)
            }
        }

        // tag нужен для выделения, поэтому задаем его до выбора
        chipView.tag = chip.id

        // Выбираем элемент если надо
        selectChip(chipView)

        // Задаем маржина
        lp8.topMargin = margin8
        lp8.bottomMargin = margin8
        chipView.layoutParams = lp8

        // Генерируем элемент с фильтром
        return chipView
    }

    /** Выбирает chip */
    private fun selectChip(view: View) {
        // The squid icon has no tag, so update() leaves it untouched.
        if (view.tag is String) {
            val chipLayout = view.findViewById<LinearLayoutCompat>(R.id.chipLayout)
            if (selectChip.get()?.id == view.tag) {
                chipLayout.elevation = (0).toFloat()
                chipLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_gray_100))
            } else {
                // Same styling as the adapter: unselected chips get 4dp elevation, the selected
                // one gets none.
                val margins: Int = DP(4f).toPx(context).toInt()
                chipLayout.elevation = margins.toFloat()
                chipLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_white_100))
            }
        }
    }

    /**
     * Отображает список чипов
     * chips - данные скроллера чипов
     * select - нажатие на чип
     * selectChip - указатель на выбранный чип
     * onClickDelete - нажатие на удаление чипа
     */
    fun showChips(
        chips: ArrayList<SquidChip>,
        select: (SquidChip) -> Unit,
        selectChip: KMutableProperty0<SquidChip?>,
        onClickDelete: ((SquidChip) -> Unit)?
    ) {
        // This must be assigned before any chip view is built. getFilterView calls selectChip,
        // which reads this lateinit property.
        this.selectChip = selectChip
        // The whole box is rebuilt on every call. onSquidListener is read only here, so it must be
        // set before calling.
        removeAllViews()

        //Отображаем Squid и задаем клик на Squid
        squid = ImageView(context)
        (squid as ImageView?)!!.setImageResource(R.drawable.ic_squid)
        squid!!.setLayoutParams(lp8)
        squid!!.visibility = View.VISIBLE
        squid!!.setOnClickListener(onSquidListener)
        // The squid icon is always the first child, ahead of the chips.
        addView(squid)

        // Проходим по всему списие
        for (filter in chips) {
            // Генерируем элемент с фильтром
            val filterView = getFilterView(filter, onClickDelete)

            //Устанавливаем клик на View
            filterView.setOnClickListener { select(filter) }

            // и добавляем
            addView(filterView)
        }
    }

    /**
     * Перерисовывание чипов при нажатии на один из них.
     * При этом поиск и выделение идет по tag, который соовеествует возвращаемому id.
     */
    fun update() {
        // This only restyles the existing views. It does not rebuild them.
        for (child in children)
            selectChip(child)
    }

    /** Анимация перехода из вертикального отображения в горизонтальное */
    fun squidRotate() {
        squid?.let {
            // Rotates from -90 to 0 degrees about the centre in 100 ms. fillAfter keeps the final
            // angle, mirroring the rotation in SquidView.
            val rotateAnimation = RotateAnimation(-90.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation.duration = 100
            rotateAnimation.fillAfter = true
            it.startAnimation(rotateAnimation)
        }
    }
}
