package ru.tortador.lki.models.stories

/**
 * Класс сторис
 *
 * @param id идентификатор
 * @param documentId идентификатор документа
 * @param title заголовок
 * @param titleTextColor цвет заголовка
 * @param description описание
 * @param descriptionTextColor цвет описания
 * @param date дата
 * @param buttonTitle заголовок кнопки
 * @param buttonLink ссылка в кнопке
 * @param uniqueID уникальный идентификатор
 * @param createdAt дата создания
 * @param updatedAt дата последнего обновления
 * @param publishedAt дата публикации
 * @param image список изображений для сторис
 * @param previewTitle заголовок для миниатюрки
 * @param previewTitleTextColor цвет для заголовка миниатюрки
 */
data class Story(
    val id: Int?,
    val documentId: String?,
    val title: String?,
    val titleTextColor: String?,
    val description: String?,
    val descriptionTextColor: String?,
    val date: String?,
    val buttonTitle: String?,
    val buttonLink: String?,
    val uniqueID: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val publishedAt: String?,
    val image: List<StoryImage>?,
    val previewTitle: String?,
    val previewTitleTextColor: String?
)
