package ru.tortador.lki.api

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Only the first caller starts a refresh. Others poll every 100 ms until it finishes, then retry
 * with the current token hash.
 */
internal class TokenAuthenticator(
    private val tokenRepository: TokenRepository,
) : Authenticator {
    private var request: Request? = null
    private val tokenRefreshInProgress = AtomicBoolean(false)

    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        request = null

        if (!tokenRefreshInProgress.get()) {
            tokenRefreshInProgress.set(true)

            tokenRepository.refresh {
                request = buildRequest(response.request.newBuilder())
                tokenRefreshInProgress.set(false)
            }
        } else {
            waitForRefresh(response = response)
        }

        // Two earlier responses mean this is the third attempt, so null stops OkHttp from
        // retrying.
        return@runBlocking if (response.priorResponse?.priorResponse != null) {
            null
        } else request
    }

    private fun buildRequest(requestBuilder: Request.Builder): Request {
        return requestBuilder
            .header(
                "X-TokenHash",
                tokenRepository.hashToken,
            )
            .build()
    }

    private suspend fun waitForRefresh(response: Response) {
        while (tokenRefreshInProgress.get()) {
            delay(100)
        }
        request = buildRequest(response.request.newBuilder())
    }
}
