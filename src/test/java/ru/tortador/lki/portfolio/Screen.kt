package ru.tortador.lki.portfolio

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import ru.tortador.lki.AppHost

/**
 * AppHost.waitUntil that also draws the window on every turn, as a device's frames would: the
 * host lays views out but never draws them, and MotionLayout settles its state only when drawn.
 */
fun Activity.waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val decor = window.decorView
    val frame = Canvas(Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
    AppHost.waitUntil(timeoutMs) {
        decor.draw(frame)
        condition()
    }
}
