package ru.tortador.lki.models.stories

import ru.tortador.lki.models.BrokerResponse

/**
 * Класс ответа на получение сторис
 *
 * @param data список сторис
 */
data class StoriesResponse(
    val data: ArrayList<Story>?
) : BrokerResponse()
