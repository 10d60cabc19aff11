package ru.tortador.lki.more

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.MoreArea

/** The settings' "about the app" item opens the version and the privacy policy. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    private fun openPolicy(): MainActivity {
        val activity = MoreHost.openMore()
        MoreHost.openSettings(activity)
        MoreHost.click(activity.findViewById(R.id.version))
        MoreHost.waitFor { activity.findViewById<View>(R.id.privacy) != null }
        return activity
    }

    @Test
    fun aboutTheAppShowsThePrivacyPolicy() {
        val policy = AppHost.stub.area<MoreArea>().privacyPolicy
        val activity = openPolicy()
        val content = activity.findViewById<WebView>(R.id.content)
        MoreHost.waitFor { shadowOf(content).lastLoadData != null }

        assertTrue(shadowOf(content).lastLoadData.data.contains(policy))
        assertEquals("Версия 5.1103.5", activity.findViewById<TextView>(R.id.version).text.toString())
    }

    @Test
    fun anEmptyPolicyShowsTheAppsMessage() {
        AppHost.stub.area<MoreArea>().privacyPolicy = ""
        val activity = openPolicy()

        MoreHost.waitFor { activity.findViewById<View>(R.id.error).isShown }
        assertEquals("Не удалось загрузить политику конфиденциальности", activity.findViewById<TextView>(R.id.error).text.toString())
    }
}
