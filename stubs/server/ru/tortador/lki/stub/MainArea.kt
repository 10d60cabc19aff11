// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import ru.tortador.lki.models.TechnicalWorkResponse

/** What MainActivity polls: the technical-work file (the More-tab badge is EDocumentsArea's). */
class MainArea : StubArea {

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
        routes.get("/broker_s3/TechnicalWork.json", auth = false) { json(technicalWork) }
    }
}
