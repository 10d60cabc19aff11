/*
 * Manages favorite folders and the instruments saved in them, sending each change through
 * ProfileRepository and publishing results in BrokerLiveData holders. The shared body object
 * carries the name and id of the folder being acted on, so callers set body.id or actionFolderType
 * before calling folder methods. Create and rename results are forwarded into folders by an
 * observer registered at construction and removed in onCleared.
 */
package ru.tortador.lki.presentation.modules.buy.favorite

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import ru.tortador.lki.R
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.profile.Favorite
import ru.tortador.lki.models.profile.ProfileFavoritesResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.presentation.views.layout.squidview.SquidChip
import ru.tortador.lki.repository.ProfileRepository
import ru.tortador.lki.util.Resource

class FavoriteViewModel(
    private val profileRepository: ProfileRepository,
    errorHandler: ErrorHandler
) : OpenViewModel() {

    val folders = BrokerLiveData<ProfileFavoritesResponse>(errorHandler)
    val addFolder = BrokerLiveData<ProfileFavoritesResponse>(errorHandler)
    val actionFavorite = BrokerLiveData<BrokerResponse>(errorHandler)
    val addFavorite = BrokerLiveData<BrokerResponse>(errorHandler)

    val body = Favorite()

    var instrumentId: String? = null

    /**
     * Copies each addFolder result into folders, so folder list observers also see create and
     * rename responses.
     */
    private val updateFolderObserver = Observer<Resource<ProfileFavoritesResponse>?> {
        folders.liveData.postValue(it)
    }

    init {
        addFolder.liveData.observeForever(updateFolderObserver)
    }

    var goodAddText = ""

    /**
     * When no chip is chosen, this falls back to a chip for the first filter in the loaded folders
     * data. The delete calls reset it to null so the next read follows the new data.
     */
    var selectedFavoriteChip: SquidChip? = null
        get() {
            return field ?: SquidChip.fromFavorite(folders.data?.data?.filters?.firstOrNull())
        }

    var actionFolderType: ActionFolderType = ActionFolderType.NONE

    fun getFolders() = folders.query { profileRepository.getFolders() }
    private fun postFolder() = addFolder.query { profileRepository.postFolder(body) }
    fun deleteFolders() = folders.query {
        selectedFavoriteChip = null
        profileRepository.deleteFolders()
    }

    /**
     * Without body.id, no request is sent and the result is null. The other calls keyed on body.id
     * behave the same way.
     */
    private fun patchFolder() = body.id?.let { id ->
        addFolder.query { profileRepository.patchFolder(id, body) }
    }

    fun deleteFolder() = body.id?.let { id ->
        deleteFolder(id)
    }

    fun deleteFolder(id: String) = folders.query {
        selectedFavoriteChip = null
        profileRepository.deleteFolder(id)
    }

    /**
     * Sends nothing and returns null while instrumentId is unset.
     */
    private fun postFavorites(folderIds: List<String>) = instrumentId?.let { instrumentId ->
        addFavorite.query { profileRepository.postFavorites(folderIds, instrumentId) }
    }

    fun deleteFavorite(instrumentId: String) = body.id?.let { folderId ->
        actionFavorite.query { profileRepository.deleteFavorite(folderId, instrumentId) }
    }

    fun deleteFavorites() = body.id?.let { folderId ->
        actionFavorite.query { profileRepository.deleteFavorites(folderId) }
    }

    /**
     * Stores the typed name in body before dispatching. CREATE and ADD both post a new folder, and
     * NONE sends nothing.
     */
    fun folderAction(name: String) {
        body.name = name
        when (actionFolderType) {
            ActionFolderType.NONE -> {}
            ActionFolderType.CREATE -> postFolder()
            ActionFolderType.ADD -> postFolder()
            ActionFolderType.RENAME -> patchFolder()
        }
    }

    /**
     * Only entries with an id are named in the message, yet every entry is posted, with a missing
     * id sent as an empty string. For folders A and B, the text ends "A, B." after the trailing
     * comma is trimmed.
     */
    fun postFavoriteInFolders(checkList: List<Favorite>) {
        goodAddText = "Бумага успешно добавлена в папки: "
        val jobs = arrayListOf<Deferred<Job>>()
        checkList.forEach { if (it.id != null) goodAddText += "${it.name}, " }
        postFavorites(checkList.map { it.id ?: "" })
        viewModelScope.launch {
            jobs.awaitAll()
            goodAddText = goodAddText.dropLast(2) + "."
        }
    }

    override fun onCleared() {
        super.onCleared()
        addFolder.liveData.removeObserver(updateFolderObserver)
    }

    /**
     * observeForever ignores an observer that is already registered, so repeated calls add no
     * duplicate.
     */
    fun clearAddFolder() {
        addFolder.clear()
        addFolder.liveData.observeForever(updateFolderObserver)
    }

    /**
     * Holds string resource ids for the dialog title and button. Only RENAME uses different
     * strings.
     */
    enum class ActionFolderType(val title: Int, val btnName: Int) {
        NONE(
            R.string.favorite_folder_add_title,
            R.string.btn_create
        ),
        CREATE(
            R.string.favorite_folder_add_title,
            R.string.btn_create
        ),
        ADD(
            R.string.favorite_folder_add_title,
            R.string.btn_create
        ),
        RENAME(
            R.string.favorite_folder_add_title_rename,
            R.string.btn_rename
        )
    }
}
