/*
 * Adapts the EditText's text watcher to a cold Flow, adding one watcher per collector.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.search

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The input's text after each change, while collected.
 */
fun EditText.textChanges(): Flow<String> = callbackFlow {
    // trySend does not suspend; if the flow's buffer is full, that text is dropped.
    val watcher = doAfterTextChanged { trySend(it.toString()) }
    awaitClose { removeTextChangedListener(watcher) }
}
