package ru.tortador.lki.util

import android.os.Build
import java.io.File

/**
 * Tells whether the device looks rooted: a build signed with test keys, or an su binary or a
 * superuser app in one of the usual places.
 */
object RootDetector {

    private val SU_PATHS = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/su/bin/su",
        "/system/app/Superuser.apk"
    )

    fun isDeviceRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }
}
