package ru.tortador.lki.models.stories

/**
 * Класс картинки сторис
 *
 * @param id идентификатор
 * @param documentId идентификатор документа
 * @param name имя файла
 * @param hash хеш изображения
 * @param ext расширение файла
 * @param mime mime-type файла
 * @param url ссылка на изображение
 * @param createdAt дата создания
 * @param updatedAt дата последнего обновления
 * @param publishedAt дата публикации
 */
data class StoryImage(
    val id: Int?,
    val documentId: String?,
    val name: String?,
    val hash: String?,
    val ext: String?,
    val mime: String?,
    val url: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val publishedAt: String?
)
