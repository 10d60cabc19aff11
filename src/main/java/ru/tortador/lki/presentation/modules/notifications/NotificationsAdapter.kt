package ru.tortador.lki.presentation.modules.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemDateBinding
import ru.tortador.lki.databinding.ItemNotificationsBinding
import ru.tortador.lki.models.notifications.Notification
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.views.icon.LetterOvalDrawable
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.TextViewUtils

class NotificationsAdapter(
    list: List<TitleValueModel<Notification>>,
    private val readNotification: (position: Int, eventId: String) -> Unit
) : AbstractTitleAdapter<Notification>(list) {

    override fun getTitleBinding(parent: ViewGroup): ItemDateBinding {
        return ItemDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getValueBinding(parent: ViewGroup): ItemNotificationsBinding {
        return ItemNotificationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<Notification>
    ) {
        (binding as ItemDateBinding).apply {
            dateTitle.text = item.title ?: ""
        }
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Notification>
    ) {
        (binding as ItemNotificationsBinding).apply {
            item.value?.let { value ->
                notificationItemContainer.setOnClickListener {
                    // Only an explicit false triggers the callback. A null isRead, like true,
                    // makes the tap do nothing.
                    if (value.isRead == false) {
                        // The position is the one captured at bind time. A null id is passed on as
                        // an empty string.
                        readNotification.invoke(position, value.id ?: "")
                    }
                }
                // While the icon loads, or when it is missing, a letter oval made from
                // instrumentName, or "?", is shown.
                Glide.with(itemImage.context)
                    .load(value.iconUrl)
                    .centerCrop()
                    .transform(CenterCrop(), RoundedCorners(100))
                    .placeholder(
                        LetterOvalDrawable(
                            itemImage.context,
                            value.instrumentName ?: "?"
                        )
                    )
                    .dontAnimate()
                    .into(itemImage)
                title.text = value.notificationType ?: ""
                description.text = value.text ?: ""
                // True means the text is expanded to unlimited lines, and false collapses it to 4
                // lines.
                val showDescription = {
                    if (value.descriptionIsShort) {
                        description.maxLines = Int.MAX_VALUE
                        moreInfo.setText(R.string.btn_roll_up)
                    } else {
                        description.maxLines = 4
                        moreInfo.setText(R.string.btn_details)
                    }
                }
                showDescription()
                // The "new" marker shows when isRead is false or null.
                newIcon.isVisible = value.isRead != true
                time.text = DateFormatter.convertDateWithTime(value.sentDateTime ?: "")
                moreInfo.setOnClickListener {
                    // The flag is kept on the Notification itself and flipped before it is read.
                    value.descriptionIsShort = !value.descriptionIsShort
                    showDescription()
                }
            }
            // The "more" button is only needed once the laid-out text turns out to be ellipsized
            description.post {
                moreInfo.isVisible = item.value?.descriptionIsShort == true ||
                    TextViewUtils.isEllipsized(description)
            }
        }
    }

    /**
     * This partial rebind refreshes only the title and text. The image, marker, time and click
     * listeners keep their earlier binding.
     */
    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Notification>
    ) {
        (binding as ItemNotificationsBinding).apply {
            item.value?.let { value ->
                title.text = value.notificationType ?: ""
                description.text = value.text ?: ""
            }
        }
    }
}
