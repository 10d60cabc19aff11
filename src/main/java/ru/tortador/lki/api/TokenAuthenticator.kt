/*
 * Answers OkHttp authentication challenges by refreshing the token and retrying with a new
 * X-TokenHash header. The first caller to flip the atomic flag runs the refresh; concurrent
 * callers poll until the flag clears and then use the repository's current hash. runBlocking holds
 * the calling OkHttp thread for the whole refresh or wait.
 */
package ru.tortador.lki.api

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class TokenAuthenticator(
    private val tokenRepository: TokenRepository,
) : Authenticator {
    private val tokenRefreshInProgress = AtomicBoolean(false)

    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        var request: Request? = null

        // Only one thread can win this switch from false to true and start a refresh.
        if (tokenRefreshInProgress.compareAndSet(false, true)) {
            try {
                tokenRepository.refresh {
                    // If the refresh never invokes this block, request stays null and no retry is
                    // made.
                    request = buildRequest(response.request.newBuilder())
                    tokenRefreshInProgress.set(false)
                }
            } finally {
                // Clears the flag even if refresh throws, so waiting threads stop polling.
                tokenRefreshInProgress.set(false)
            }
        } else {
            waitForRefresh(response = response)
            request = buildRequest(response.request.newBuilder())
        }

        // Stops after the third attempt. Trace: the first 401 has no prior response, so it
        // retries. The second 401 has a prior but no prior-of-prior, so it retries. The third 401
        // has both, so null ends the retries.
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
        // Polls every 100 ms with no upper bound on the wait.
        while (tokenRefreshInProgress.get()) {
            delay(100)
        }
    }
}
