/*
 * Manages favorite folders and the instruments inside them through BrokerAPI. Folder-level calls
 * return ProfileFavoritesResponse, while calls that add or remove instruments return
 * BrokerResponse. Nothing is cached, so every call reaches the API.
 */
package ru.tortador.lki.repository

import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.buy.InstrumentFilterIds
import ru.tortador.lki.models.profile.Favorite
import ru.tortador.lki.models.profile.ProfileFavoritesResponse

class ProfileRepository(private val api: BrokerAPI) {
    suspend fun getFolders(): Response<ProfileFavoritesResponse> {
        return api.getFolders()
    }

    suspend fun postFolder(body: Favorite): Response<ProfileFavoritesResponse> {
        return api.postFolder(body)
    }

    /**
     * Takes no folder id, unlike deleteFolder below, which targets one folder.
     */
    suspend fun deleteFolders(): Response<ProfileFavoritesResponse> {
        return api.deleteFolders()
    }

    suspend fun patchFolder(favoriteId: String, body: Favorite): Response<ProfileFavoritesResponse> {
        return api.patchFolder(favoriteId, body)
    }

    suspend fun deleteFolder(favoriteId: String): Response<ProfileFavoritesResponse> {
        return api.deleteFolder(favoriteId)
    }

    suspend fun postFavorite(favoriteId: String, instrumentId: String): Response<BrokerResponse> {
        return api.postFavorite(favoriteId, instrumentId)
    }

    /**
     * InstrumentFilterIds takes the instrument id first and the folder list second, the reverse of
     * this method's parameter order, so keep that order if either signature changes.
     */
    suspend fun postFavorites(favoriteIds: List<String>, instrumentId: String): Response<BrokerResponse> {
        return api.postFavorites(InstrumentFilterIds(instrumentId, favoriteIds))
    }

    suspend fun deleteFavorite(favoriteId: String, instrumentId: String): Response<BrokerResponse> {
        return api.deleteFavorite(favoriteId, instrumentId)
    }

    /**
     * Only the folder id is sent here, whereas deleteFavorite also names one instrument.
     */
    suspend fun deleteFavorites(favoriteId: String): Response<BrokerResponse> {
        return api.deleteFavorites(favoriteId)
    }
}
