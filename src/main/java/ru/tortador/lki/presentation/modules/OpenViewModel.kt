/*
 * Gives view models a holder that launches a Retrofit call in viewModelScope, posts Loading, then
 * passes the call to ErrorHandler; whatever its callback receives is cached in data and posted to
 * liveData.
 */
package ru.tortador.lki.presentation.modules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Response

import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.util.Resource

open class OpenViewModel : ViewModel() {
    inner class BrokerLiveData<T : BrokerResponse>(private val errorHandler: ErrorHandler) {
        var data: T? = null
        var liveData: MutableLiveData<Resource<T>> = MutableLiveData()

        /**
         * Because postValue is used, observers may see only the latest of several quickly posted
         * values.
         */
        fun query(response: suspend () -> Response<T>): Job = viewModelScope.launch {
            liveData.postValue(Resource.Loading())
            errorHandler.handle(response) {
                data = it.data
                liveData.postValue(it)
            }
        }

        fun response(): T? {
            return data
        }

        fun clear() {
            data = null
            // This sets value directly, so clear() must run on the main thread, unlike query's
            // posts.
            liveData.value = null
        }
    }
}
