package ru.tortador.lki.more

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.presentation.modules.more.settings.password.OldPasswordFragment
import ru.tortador.lki.stub.AuthArea

@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    private fun enterOldPassword(password: String): MainActivity {
        val activity = MoreHost.openMore()
        MoreHost.openSettings(activity)
        MoreHost.click(activity.findViewById(R.id.password))
        MoreHost.confirm()
        MoreHost.waitFor { MoreHost.current(activity) is OldPasswordFragment }
        MoreHost.type(activity.findViewById(R.id.inputPassword), password)
        MoreHost.click(activity.findViewById(R.id.btnConfirm))
        return activity
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedWithTheServersMessage() {
        val activity = enterOldPassword("Qwerty12?")

        val error = activity.findViewById<TextView>(R.id.errorOldPassword)
        MoreHost.waitFor { error.text.isNotEmpty() }
        assertEquals("Неверный пароль. Осталось попыток: 2", error.text.toString())
        assertEquals(AppHost.DEMO_PASSWORD, AppHost.stub.area<AuthArea>().client(MoreHost.PHONE)!!.password)
    }
}
