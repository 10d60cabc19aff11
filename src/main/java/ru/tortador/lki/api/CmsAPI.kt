/*
 * Retrofit endpoint that fetches stories with all their relations populated.
 */
package ru.tortador.lki.api

import retrofit2.Response
import retrofit2.http.GET
import ru.tortador.lki.models.stories.StoriesResponse

interface CmsAPI {

    @GET("stories?populate=*")
    suspend fun getStories(): Response<StoriesResponse>
}
