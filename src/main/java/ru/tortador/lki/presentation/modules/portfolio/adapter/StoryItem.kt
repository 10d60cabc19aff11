/*
 * Carries one story's display data; id and the two preview fields must always be passed (the
 * previews may be null), and every other field defaults to null.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

data class StoryItem(
    val id: Int,
    val title: String?    = null,
    val titleTextColor: String?    = null,
    val description: String?    = null,
    val descriptionTextColor: String?    = null,
    val imageUrl: String?    = null,
    val buttonTitle: String?    = null,
    val buttonUrl: String?    = null,
    val previewTitle: String?,
    val previewTitleTextColor: String?
)
