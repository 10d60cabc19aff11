package ru.tortador.lki.presentation.modules.notifications

import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.notifications.GetNotificationHistoryResponse
import ru.tortador.lki.models.notifications.Notification
import ru.tortador.lki.models.notifications.SendNotificationReadStatusResponse
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.NotificationsRepository
import ru.tortador.lki.util.DateFormatter

class NotificationsViewModel(
    private val notificationsRepository: NotificationsRepository,
    errorHandler: ErrorHandler
) : OpenViewModel() {

    val notifications  = BrokerLiveData<GetNotificationHistoryResponse>(errorHandler)
    val notificationsPage  = BrokerLiveData<GetNotificationHistoryResponse>(errorHandler)
    val notificationsCount  = BrokerLiveData<SendNotificationReadStatusResponse>(errorHandler)
    val readNotification  = BrokerLiveData<SendNotificationReadStatusResponse>(errorHandler)
    val readAllNotifications  = BrokerLiveData<SendNotificationReadStatusResponse>(errorHandler)

    val notificationsList = mutableListOf<TitleValueModel<Notification>>()
    private var lastDateGroup = ""
    var unreadCount = 0
    var currentCursor: String? = null
    var updateNotificationPosition = 0
    var newPageSize = 0

    fun getUnreadNotificationsCount() = notificationsCount.query {
        notificationsRepository.getUnreadNotificationCount()
    }

    fun getNotifications() = notifications.query {
        notificationsRepository.getNotificationHistory()
    }

    fun getNextPage() = notificationsPage.query {
        notificationsRepository.getNotificationHistory(currentCursor.orEmpty())
    }

    fun readAllNotifications() = readAllNotifications.query {
        notificationsRepository.sendNotificationReadStatus(true)
    }

    fun readNotification(pos: Int, notificationId: String) {
        readNotification.query {
            // The position is set when this request's own answer arrives, so the row marked as
            // read is the one tapped for it, whatever the order of the answers.
            notificationsRepository.sendNotificationReadStatus(idList = arrayListOf(notificationId))
                .also { updateNotificationPosition = pos }
        }
    }

    fun addNotifications() {
        currentCursor = notifications.data?.data?.cursor
        notificationsList.clear()
        lastDateGroup = ""
        notifications.data?.data?.notifications?.let { notifications ->
            mapNotifications(notifications)
        }
    }

    fun addNewPage() {
        currentCursor = notificationsPage.data?.data?.cursor
        val sizeBefore = notificationsList.size
        notificationsPage.data?.data?.notifications?.let { notifications ->
            mapNotifications(notifications)
        }
        newPageSize = notificationsList.size - sizeBefore
    }

    private fun mapNotifications(loadedList: ArrayList<Notification>) {
        loadedList
            .filter {
                !it.sentDateTime.isNullOrEmpty()
            }
            .forEach { notification ->
                DateFormatter.convertDateWithMonth(notification.sentDateTime ?: "").let { date ->
                    if (lastDateGroup != date) {
                        lastDateGroup = date
                        notificationsList.add(TitleValueModel.Title(lastDateGroup))
                    }
                }
                notificationsList.add(TitleValueModel.Value(notification) {})
            }
    }

    fun updateCount(response: SendNotificationReadStatusResponse?) {
        unreadCount = response?.data?.notificationCount ?: 0
    }

    fun updateNotificationStatus(response: SendNotificationReadStatusResponse?) {
        updateCount(response)
        notificationsList.getOrNull(updateNotificationPosition)?.value?.isRead = true
    }

    fun updateAllNotificationsStatus(response: SendNotificationReadStatusResponse?) {
        updateCount(response)
        notificationsList.forEach { if (it.isValue()) it.value?.isRead = true }
    }

    fun getFormattedCount(): String {
        return when {
            unreadCount == 0 -> "0"
            unreadCount > 99 -> "!"
            else -> unreadCount.toString()
        }
    }

    fun clearData() {
        notifications.clear()
        notificationsPage.clear()
        readNotification.clear()
        readAllNotifications.clear()
        notificationsList.clear()
        lastDateGroup = ""
        currentCursor = null
    }
}
