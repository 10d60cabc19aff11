/*
 * Renders a RecyclerView journal of date header rows and event rows, building on
 * AbstractTitleAdapter, which splits items into titles and values. For each event row,
 * setEventItem first calls setEvent to pick a title and an icon. setEvent stores them in two
 * fields that every row shares, and setEventItem then copies them into the row's views along with
 * time and date text. The title comes from eventsInfoMap for the event's code when that entry is
 * present and non-empty. Otherwise it is a built-in text chosen by code. Tapping a row asks
 * OnEventClickListener to show the full title when the displayed text differs from it.
 */
package ru.tortador.lki.presentation.modules.more.settings.access.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemDateBinding
import ru.tortador.lki.databinding.ItemJournalEventBinding
import ru.tortador.lki.models.Events
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.util.DateFormatter

/**
 * eventsInfoMap is keyed by event code, and its texts take priority over the built-in titles in
 * setEventItem.
 */
class JournalAdapter(
    eventsList: List<TitleValueModel<Events>>,
    private val eventsInfoMap: HashMap<Int, String>,
    private val clickListener: OnEventClickListener
) : AbstractTitleAdapter<Events>(eventsList) {

    /**
     * Scratch value shared by all rows. It is only meaningful between the setEvent call and the
     * binding block inside one setEventItem call.
     */
    private var eventTitleText: String = ""

    /**
     * Scratch icon shared the same way as eventTitleText. The default only matters until the first
     * setEvent call.
     */
    @DrawableRes
    private var eventIconResource: Int = R.drawable.ic_unknown_event

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    override fun getTitleBinding(parent: ViewGroup): ItemDateBinding =
        ItemDateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    override fun getValueBinding(parent: ViewGroup): ItemJournalEventBinding =
        ItemJournalEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<Events>
    ) {
        // This cast throws ClassCastException if the binding passed in is not an ItemDateBinding.
        val itemBinding = binding as ItemDateBinding
        // A null title shows as an empty header, not as the text "null".
        itemBinding.dateTitle.text = item.title ?: ""
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Events>
    ) {
        val itemBinding = binding as ItemJournalEventBinding
        // When value is null, nothing is bound, and the row's views keep whatever they already
        // held.
        item.value?.let { event ->
            setEventItem(event, itemBinding)
        }
    }

    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<Events>
    ) {
        val itemBinding = binding as ItemJournalEventBinding
        // This does the same work as bindValueItem, so an update redraws the whole row.
        item.value?.let { event ->
            setEventItem(event, itemBinding)
        }
    }

    private fun setEventItem(
        event: Events,
        binding: ItemJournalEventBinding
    ) {
        // Each listed code selects a fallback title and an icon. Any code not listed, such as 1013
        // or 2011, falls to else, which gets the default unknown icon.
        when (event.eventCode) {
            1000 -> setEvent(eventsInfoMap[event.eventCode], "Вход", R.drawable.ic_login_event)
            1001 -> setEvent(eventsInfoMap[event.eventCode], "Активация приложения", R.drawable.ic_activation_event)
            1002 -> setEvent(eventsInfoMap[event.eventCode], "Выход из приложения", R.drawable.ic_logout_event)
            1003 -> setEvent(eventsInfoMap[event.eventCode], "Выполнена команда Logout", R.drawable.ic_logout_command_event)
            1004 -> setEvent(eventsInfoMap[event.eventCode], "Успешный рефреш", R.drawable.ic_successful_refresh)
            1005 -> setEvent(eventsInfoMap[event.eventCode], "Успешная смена пароля", R.drawable.ic_password_change_event)
            1006 -> setEvent(eventsInfoMap[event.eventCode], "Успешный авто разлогин", R.drawable.ic_unknown_event)
            1007 -> setEvent(eventsInfoMap[event.eventCode], "Блокировка устройств", R.drawable.ic_closed_event)
            1008 -> setEvent(eventsInfoMap[event.eventCode], "Разблокировка устройств", R.drawable.ic_opened_event)
            1009 -> setEvent(eventsInfoMap[event.eventCode], "Успешный логин при первом входе", R.drawable.ic_unknown_event)
            1014 -> setEvent(eventsInfoMap[event.eventCode], "Успешная смена пароля", R.drawable.ic_password_change_event)
            1010 -> setEvent(eventsInfoMap[event.eventCode], "Успешная отправка кода смс", R.drawable.ic_unknown_event)
            1011 -> setEvent(eventsInfoMap[event.eventCode], "Успешная проверка кода из смс", R.drawable.ic_unknown_event)
            1012 -> setEvent(eventsInfoMap[event.eventCode], "Успешная установка пароля при первом входе и получение токена", R.drawable.ic_unknown_event)
            2000 -> setEvent(eventsInfoMap[event.eventCode], "Логин или пароль неверный", R.drawable.ic_incorrect_login_event)
            2001 -> setEvent(eventsInfoMap[event.eventCode], "Токен неверный", R.drawable.ic_incorrect_token)
            2002 -> setEvent(eventsInfoMap[event.eventCode], "Рефреш-токен неверный", R.drawable.ic_incorrect_refresh_token)
            2003 -> setEvent(eventsInfoMap[event.eventCode], "Не удалось сменить пароль", R.drawable.ic_unsuccessful_password_change)
            2004 -> setEvent(eventsInfoMap[event.eventCode], "Авто разлогин не удался", R.drawable.ic_unknown_event)
            2005 -> setEvent(eventsInfoMap[event.eventCode], "Неудачная попытка аутентификации на заблокированное устройство", R.drawable.ic_unsuccessful_blocked_device_login)
            2006 -> setEvent(eventsInfoMap[event.eventCode], "Неудачный логин при первом входе", R.drawable.ic_unknown_event)
            2007 -> setEvent(eventsInfoMap[event.eventCode], "Неудачная отправка кода смс", R.drawable.ic_unknown_event)
            2008 -> setEvent(eventsInfoMap[event.eventCode], "Неудачная провекрка кода из смс", R.drawable.ic_unknown_event)
            2009 -> setEvent(eventsInfoMap[event.eventCode], "Неудачная установка пароля при первом входе и получение токена", R.drawable.ic_unknown_event)
            2010 -> setEvent(eventsInfoMap[event.eventCode], "Неудачная попытка верификации текущего пароля", R.drawable.ic_unknown_event)
            2012 -> setEvent(eventsInfoMap[event.eventCode], "Не удалось сменить пароль", R.drawable.ic_unsuccessful_password_change)
            else -> setEvent(eventsInfoMap[event.eventCode], "Неизвестное действие")
        }

        // This block must run after the when above, because it reads the fields that setEvent just
        // wrote.
        binding.apply {
            eventTitle.text = eventTitleText
            // Title captured at bind time; the full name is shown only when the text is truncated
            val titleText = eventTitleText
            root.setOnClickListener {
                // The layout is null before the TextView has been laid out, so a click at that
                // point shows no dialog.
                if (eventTitle.layout != null && eventTitle.layout.text.toString() != titleText) {
                    clickListener.showFullNameDialog(titleText)
                }
            }
            eventIcon.setImageResource(eventIconResource)
            // The time and the date are both formatted from the same dateTime string.
            eventTime.text = DateFormatter.convertDateWithTime(event.dateTime.toString())
            eventDate.text = DateFormatter.convertDate(event.dateTime.toString())
        }
    }

    /**
     * Gives a non-empty server text precedence over the built-in title. For example, with
     * eventsInfoMap {1000 to "Login X"}, code 1000 yields "Login X". With an empty map, or with ""
     * stored for 1000, it yields the built-in title.
     */
    private fun setEvent(
        message: String?,
        title: String,
        @DrawableRes icon: Int = R.drawable.ic_unknown_event
    ) {
        eventTitleText = if (message.isNullOrEmpty()) {
            title
        } else {
            message
        }
        // The icon never comes from eventsInfoMap. It always follows the code branch, or the
        // default when the code is unknown.
        eventIconResource = icon
    }

}
