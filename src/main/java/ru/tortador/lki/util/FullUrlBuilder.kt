/*
 * Returns "" for a null or blank path and otherwise concatenates pieces around the path. buildCMS
 * trims the path first and, when its prefix checks match, keeps only the Uri's path component.
 */
package ru.tortador.lki.util

import android.net.Uri

object FullUrlBuilder {

    fun build(path: String?) : String {
        if (path == null || path.isBlank()) return ""
        return "".trimEnd(*charArrayOf()) + "" + path.trimStart(*charArrayOf())
    }

    fun buildCMS(path: String?): String {
        if (path == null || path.isBlank()) return ""
        return "".trimEnd(*charArrayOf()) + "" + (if (path.trim().startsWith("") || path.trim()
                .startsWith("")
        )
            Uri.parse(path.trim()).path ?: ""
        else path.trim()).trimStart(*charArrayOf()).replaceFirst("".toRegex(), "")
            .replaceFirst("".toRegex(), "")
    }

}
