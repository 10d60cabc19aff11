/*
 * Builds LoginActivity under Robolectric with native graphics, lets the main looper take one turn,
 * then draws the activity's window into a 1080 by 2160 PNG and prints where it went. AppHost.boot
 * must come first so the broker stub is running and the device is on Wi-Fi with an ANDROID_ID, and
 * AppHost.shutdown lets pending requests finish and stops Koin.
 */
package ru.tortador.lki

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.tortador.lki.presentation.modules.login.LoginActivity

/**
 * Starts the app under Robolectric against the stand-in broker and writes what the launcher
 * activity shows to target/screenshots/start.png. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun launch() {
        AppHost.boot()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The condition holds at once, so this runs exactly one turn of the main looper with the
        // clock moved one 20 ms frame, then returns.
        AppHost.waitUntil { true }
        val screen = File("target/screenshots/start.png")
        screenshot(activity.window.decorView, screen)
        println("Screenshot: ${screen.absolutePath}")
        AppHost.shutdown()
    }

    /**
     * The view is measured and laid out at exactly 1080 by 2160 px whatever Robolectric's display
     * is; without this pass its width and height could be 0, and createBitmap rejects a zero size.
     */
    private fun screenshot(view: View, file: File) {
        val width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates target/screenshots when it is missing; the path always has a parent directory,
        // so parentFile is not null here.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
