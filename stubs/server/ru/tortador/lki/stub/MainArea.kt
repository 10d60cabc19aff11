// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import ru.tortador.lki.models.TechnicalWorkResponse
import ru.tortador.lki.models.notify.NotifyData
import ru.tortador.lki.models.notify.NotifyResponse

/** What MainActivity polls: the More-tab badge (a non-empty edm shows it) and the technical-work file. */
class MainArea : StubArea {

    var notify = NotifyData(edm = "", more = "")

    /** technicalWork = true opens the technical-work screen; blocker = true keeps the user there. */
    var technicalWork = TechnicalWorkResponse(
        id = 1,
        title = "Технические работы",
        message = "Сервис временно недоступен. Попробуйте позже.",
        imgUrl = null,
        technicalWork = false,
        blocker = false,
    )

    override fun register(routes: Routes) {
        routes.get("api/v1/NonTrade/More/Notify") { json(NotifyResponse(notify)) }
        routes.get("/broker_s3/TechnicalWork.json", auth = false) { json(technicalWork) }
    }
}
