/*
 * Carries file content as a string in a broker response and can write that content to disk.
 */
package ru.tortador.lki.models.edocs

import java.io.File

import okio.buffer
import okio.sink
import okio.source

import ru.tortador.lki.models.BrokerResponse

class FileResponse(
    val data: String? = ""
): BrokerResponse() {
    /**
     * Always returns the File, but writes only when data is non-null; the string is encoded as
     * UTF-8, the file is overwritten, and both streams close after writeAll.
     */
    fun asFile(path: String): File = File(path).also { file ->
        data?.let { data ->
            data.byteInputStream().source().use { source ->
                file.sink().buffer().use { sink -> sink.writeAll(source) }
            }
        }
    }
}
