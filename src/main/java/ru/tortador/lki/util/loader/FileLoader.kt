/*
 * Moves PDF and XLSX files between the app, device storage and viewer apps on behalf of one
 * fragment. Stream content is read fully into memory under a caller-chosen fileId, a
 * create-document picker is shown, and on return the bytes are written to the picked location and
 * then shown from a temporary cache copy exposed through FileProvider. URL downloads instead go to
 * the system DownloadManager, and a broadcast receiver, registered only while downloads are
 * pending, matches each completion to its task, reports it and can open the result. Every step is
 * reported through onEvent keyed by fileId. The two activity-result launchers are registered when
 * the object is built, so it has to be constructed before the fragment is created.
 */
package ru.tortador.lki.util.loader

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.AbstractFragment

/**
 * All state lives in memory in this instance; destroy() deletes the cached files, clears the state
 * and detaches the listeners.
 */
class FileLoader(
    val fragment: AbstractFragment
) {

    /**
     * Each operation emits a start event (DownloadStarted, SavePromptShown or OpenStarted) and
     * later a matching Completed event with a success flag; fileId ties the two together.
     */
    sealed class Event {
        data class DownloadStarted(val fileId: String) : Event()
        data class DownloadCompleted(val fileId: String, val success: Boolean) : Event()
        data class SavePromptShown(val fileId: String) : Event()
        data class SaveCompleted(val fileId: String, val success: Boolean) : Event()
        data class OpenStarted(val fileId: String) : Event()
        data class OpenCompleted(val fileId: String, val success: Boolean) : Event()
    }

    /**
     * Starts as a no-op and is reset to a no-op by destroy().
     */
    var onEvent: (Event) -> Unit = {}

    /**
     * Called with the current open id when the viewer activity returns, whatever its result code.
     */
    var onReadListener: (String) -> Unit = {}

    /**
     * Holds only the most recently enqueued download id; each enqueue overwrites it and destroy()
     * leaves it as is.
     */
    var downloadId: Long? = null

    private var isReceiverRegistered = false

    /**
     * Bytes per fileId, filled only by saveGeneric; they are the source for both writing to the
     * picked URI and building temp copies, so downloaded files never appear here.
     */
    private val hashFiles = HashMap<String, ByteArray>()

    /**
     * Cache copies reused by openGeneric for as long as the file still exists on disk.
     */
    private val tempFiles = HashMap<String, File>()

    /**
     * Base names without extension, used to name temp files.
     */
    private val fileNames = HashMap<String, String>()

    /**
     * These are single slots, so if a second save starts before the first picker returns, the
     * first result is attributed to the later fileId and extension.
     */
    private var currentSaveOperationId: String = DEFAULT_ID
    private var currentOpenOperationId: String = DEFAULT_ID
    private var currentSaveExtension: String = EXT_PDF
    /**
     * Written by saveToUri and read right after it in the save launcher callback.
     */
    private var lastSaveSucceeded = false

    /**
     * The data the receiver needs to finish a download once the system reports it.
     */
    private data class DmTask(
        val fileId: String,
        val mimeType: String,
        val extension: String,
        val autoOpen: Boolean
    )

    /**
     * These two maps mirror each other: fileIdToDownloadId blocks a duplicate download of the same
     * fileId, and downloadTasks is looked up by the system id carried in the broadcast.
     */
    private val fileIdToDownloadId = mutableMapOf<String, Long>()
    private val downloadTasks = mutableMapOf<Long, DmTask>()

    /**
     * True from enqueue until the completion broadcast is handled or destroy() runs.
     */
    fun isInProgress(fileId: String): Boolean = fileIdToDownloadId.containsKey(fileId)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent?) {
            intent ?: return
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // Broadcasts for ids this instance did not enqueue, or already handled, end here.
            val task = downloadTasks.remove(id) ?: return

            // The reverse mapping is dropped so the same fileId can be downloaded again.
            val existing = fileIdToDownloadId.entries.firstOrNull { it.value == id }
            existing?.let { fileIdToDownloadId.remove(it.key) }

            val dm = fragment.requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // A download counts as successful only if the query returns a row whose status is
            // STATUS_SUCCESSFUL; a null cursor, an empty cursor or an exception all end as false.
            val succeeded = runCatching {
                dm.query(DownloadManager.Query().setFilterById(id))?.use { c ->
                    c.moveToFirst() && c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) ==
                        DownloadManager.STATUS_SUCCESSFUL
                }
            }.getOrNull() == true
            if (!succeeded) {
                fragment.showErrorSnackBar(fragment.getString(R.string.report_list_download_error))
                onEvent(Event.DownloadCompleted(task.fileId, false))
                // The receiver stays registered only while other downloads are still pending.
                if (downloadTasks.isEmpty()) unregisterReceiver()
                return
            }
            fragment.showErrorSnackBar(fragment.getString(R.string.download_completed), true)
            // A content URI from DownloadManager is tried first; if it is null or the call throws,
            // the local file path is used instead.
            if (task.autoOpen) {
                var uri: Uri? = null
                try {
                    uri = dm.getUriForDownloadedFile(id)
                } catch (_: Exception) {
                }
                if (uri != null) {
                    openFileWithUri(uri, task.mimeType, task.fileId)
                } else {
                    tryOpenDownloadedByLocalUri(dm, id, task)
                }
            }
            // When autoOpen is set, OpenStarted is emitted before this DownloadCompleted.
            onEvent(Event.DownloadCompleted(task.fileId, true))
            if (downloadTasks.isEmpty()) unregisterReceiver()
        }
    }

    /**
     * On RESULT_OK with a URI, the bytes are written and the outcome is reported; RESULT_OK
     * without a URI emits no event.
     */
    private val saveFileLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val id = currentSaveOperationId
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.data?.let {
                    saveToUri(it, id, currentSaveExtension)
                    onEvent(Event.SaveCompleted(id, lastSaveSucceeded))
                }
            }
            else -> {
                // On cancel the file is still shown from a temp copy, but the save is reported as
                // failed.
                openFallback(id, currentSaveExtension)
                onEvent(Event.SaveCompleted(id, false))
            }
        }
    }

    /**
     * The open is reported as successful as soon as the viewer returns, whatever result it gives.
     */
    private val openFileLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onReadListener(currentOpenOperationId)
        onEvent(Event.OpenCompleted(currentOpenOperationId, true))
    }

    /**
     * Returns the DownloadManager id, or the existing id if this fileId is already downloading;
     * PDFs open on completion by default, XLSX files do not.
     */
    fun downloadPdfFromUrl(
        url: String,
        fileId: String = DEFAULT_ID,
        fileName: String? = null,
        autoOpen: Boolean = true
    ) = enqueueDownload(url, fileId, fileName, EXT_PDF, MIME_PDF, autoOpen)

    fun downloadXlsxFromUrl(
        url: String,
        fileId: String = DEFAULT_ID,
        fileName: String? = null,
        autoOpen: Boolean = false
    ) = enqueueDownload(url, fileId, fileName, EXT_XLSX, MIME_XLSX, autoOpen)

    /**
     * Every path except missing bytes ends by opening the file for viewing. Below Android Q
     * nothing is written. The URI is opened in mode "wa" first and, if that throws, in the default
     * mode; a null stream counts as failure.
     */
    private fun saveToUri(uri: Uri, fileId: String, extension: String) {
        lastSaveSucceeded = false
        val byteArray = hashFiles[fileId] ?: run {
            fragment.showErrorSnackBar("Данные файла не найдены для ID: $fileId")
            return
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                fragment.showErrorSnackBar("Файл доступен для просмотра (сохранение недоступно на старых устройствах)")
                openFallback(fileId, extension)
                return
            }
            val stream: OutputStream? = try {
                fragment.requireContext().contentResolver.openOutputStream(uri, "wa")
            } catch (_: Exception) {
                fragment.requireContext().contentResolver.openOutputStream(uri)
            }
            if (stream == null) {
                fragment.showErrorSnackBar("Не удается записать в выбранное место")
                openFallback(fileId, extension)
                return
            }
            stream.use { os ->
                os.write(byteArray)
                os.flush()
            }
            // Set only after the write and the flush have both completed without throwing.
            lastSaveSucceeded = true
            fragment.showErrorSnackBar("Файл сохранен успешно", true)
            openFallback(fileId, extension)
        } catch (_: Exception) {
            fragment.showErrorSnackBar("Сохранение недоступно, открываем для просмотра")
            openFallback(fileId, extension)
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1; the stream is left open for the
     * caller.
     */
    private fun readStreamToByteArray(stream: InputStream): ByteArray {
        val bos = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        var bytesRead: Int
        while (stream.read(buffer).also { bytesRead = it } != -1) {
            bos.write(buffer, 0, bytesRead)
        }
        return bos.toByteArray()
    }

    /**
     * Returns null after showing a snackbar when the bytes are missing or empty, or when any file
     * operation throws.
     */
    private fun createAndSaveTempFile(fileId: String, extension: String): File? {
        val data = hashFiles[fileId]
        if (data == null || data.isEmpty()) {
            fragment.showErrorSnackBar("Нет данных для создания файла ID: $fileId")
            return null
        }
        return try {
            val tempDir = File(fragment.requireContext().cacheDir, DIR_TEMP)
            if (!tempDir.exists()) tempDir.mkdirs()
            val baseName = fileNames[fileId] ?: "document"
            val safeBase = sanitizeFileName(baseName)
            // Each call gets its own uniquely named file, so fileIds with the same name do not
            // share or replace one another's file.
            val tempFile = File.createTempFile("${safeBase}_".padEnd(3, '_'), ".$extension", tempDir)
            FileOutputStream(tempFile).use { fos ->
                fos.write(data)
                fos.flush()
            }
            tempFile
        } catch (e: Exception) {
            fragment.showErrorSnackBar("Ошибка создания временного файла: ${e.message}")
            null
        }
    }

    /**
     * The open id is set before launching so the launcher callback reports this file. The read
     * grant lets the viewer read FileProvider and DownloadManager URIs. If launching throws, the
     * open is reported as failed.
     */
    private fun openFileWithUri(uri: Uri, mimeType: String, fileId: String) {
        currentOpenOperationId = fileId
        try {
            onEvent(Event.OpenStarted(fileId))
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            openFileLauncher.launch(intent)
        } catch (e: Exception) {
            fragment.showErrorSnackBar("Ошибка открытия файла: ${e.message}")
            onEvent(Event.OpenCompleted(fileId, false))
        }
    }

    /**
     * The extension is compared case-insensitively; anything other than pdf or xlsx does nothing.
     */
    private fun openFallback(fileId: String, extension: String) {
        val ext = extension.lowercase()
        when (ext) {
            EXT_PDF -> openTempPDF(fileId)
            EXT_XLSX -> openTempXLSX(fileId)
        }
    }

    fun savePDF(saveStream: InputStream, fileId: String = DEFAULT_ID, fileName: String? = null) =
        saveGeneric(saveStream, fileId, fileName, EXT_PDF, MIME_PDF)

    fun openTempPDF(fileId: String = DEFAULT_ID) =
        openGeneric(fileId, EXT_PDF, MIME_PDF)

    fun saveXLSX(saveStream: InputStream, fileId: String = DEFAULT_ID, fileName: String? = null) =
        saveGeneric(saveStream, fileId, fileName, EXT_XLSX, MIME_XLSX)

    fun openTempXLSX(fileId: String = DEFAULT_ID) =
        openGeneric(fileId, EXT_XLSX, MIME_XLSX)

    /**
     * The whole stream is read before the picker appears, and an empty stream fails without a
     * prompt. The suggested title is the unsanitized name plus extension, e.g. fileName "report"
     * gives "report.pdf".
     */
    private fun saveGeneric(
        saveStream: InputStream,
        fileId: String,
        fileName: String?,
        extension: String,
        mimeType: String
    ) {
        currentSaveOperationId = fileId
        currentSaveExtension = extension
        try {
            val byteArray = readStreamToByteArray(saveStream)
            if (byteArray.isEmpty()) {
                fragment.showErrorSnackBar(fragment.getString(R.string.report_list_download_error))
                onEvent(Event.SaveCompleted(fileId, false))
                return
            }
            hashFiles[fileId] = byteArray
            val baseName = fileName ?: "document"
            fileNames[fileId] = baseName
            onEvent(Event.SavePromptShown(fileId))
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = mimeType
                putExtra(Intent.EXTRA_TITLE, "$baseName.$extension")
            }
            saveFileLauncher.launch(intent)
        } catch (_: Exception) {
            fragment.showErrorSnackBar(fragment.getString(R.string.report_list_download_error))
            onEvent(Event.SaveCompleted(fileId, false))
        }
    }

    /**
     * Reuses the temp file if it still exists, otherwise rebuilds it from cached bytes. The
     * authority packageName + ".fileprovider" must match a FileProvider declared for the cache
     * directory; when getUriForFile throws, the catch below reports the open as failed.
     */
    private fun openGeneric(fileId: String, extension: String, mimeType: String) {
        currentOpenOperationId = fileId
        try {
            if (isEmpty(fileId)) {
                fragment.showErrorSnackBar("Файл пуст или не найден для ID: $fileId")
                onEvent(Event.OpenCompleted(fileId, false))
                return
            }
            var tempFile = tempFiles[fileId]
            if (tempFile == null || !tempFile.exists()) {
                tempFile = createAndSaveTempFile(fileId, extension)
                if (tempFile != null) {
                    tempFiles[fileId] = tempFile
                }
            }
            if (tempFile != null) {
                val uri = FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "${fragment.requireContext().packageName}.fileprovider",
                    tempFile
                )
                openFileWithUri(uri, mimeType, fileId)
            } else {
                fragment.showErrorSnackBar("Не удалось создать временный файл ($extension) для ID: $fileId")
                onEvent(Event.OpenCompleted(fileId, false))
            }
        } catch (e: Exception) {
            fragment.showErrorSnackBar("Ошибка открытия файла ($extension): ${e.message}")
            onEvent(Event.OpenCompleted(fileId, false))
        }
    }

    /**
     * The receiver is registered before enqueue so a quick completion is not missed; the file goes
     * to the app's external Downloads directory under the display name.
     */
    private fun enqueueDownload(
        url: String,
        fileId: String,
        fileName: String?,
        extension: String,
        mimeType: String,
        autoOpen: Boolean
    ): Long {
        val ctx = fragment.requireContext()
        val dm = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // A repeat call for a pending fileId returns its id with no new request or event.
        fileIdToDownloadId[fileId]?.let { return it }

        // Example: url ending "/files/Report.pdf?x=1" with no fileName gives guessed "Report",
        // safeBase "Report" and displayName "Report.pdf".
        val actualName = fileName ?: guessFileNameFromUrl(url, extension)
        val safeBase = sanitizeFileName(actualName.removeSuffix(".$extension"))
        val displayName = "$safeBase.$extension"
        // Only the name is recorded; no bytes are cached, so openTempPDF for this fileId reports
        // it as empty.
        fileNames[fileId] = safeBase

        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle(displayName)
            setDescription("Загрузка файла")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setMimeType(mimeType)
            setAllowedOverMetered(true)
            setAllowedOverRoaming(true)
            setDestinationInExternalFilesDir(
                ctx,
                Environment.DIRECTORY_DOWNLOADS,
                displayName
            )
        }

        registerReceiver()
        val id = dm.enqueue(request)
        downloadId = id
        downloadTasks[id] = DmTask(fileId, mimeType, extension, autoOpen)
        fileIdToDownloadId[fileId] = id
        onEvent(Event.DownloadStarted(fileId))
        return id
    }

    /**
     * Turns COLUMN_LOCAL_URI into a File and wraps it through FileProvider; a missing row, column
     * or value ends as a failed open.
     */
    private fun tryOpenDownloadedByLocalUri(dm: DownloadManager, id: Long, task: DmTask) {
        try {
            val query = DownloadManager.Query().setFilterById(id)
            dm.query(query)?.use { c ->
                if (c.moveToFirst()) {
                    val idx = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    if (idx != -1) {
                        val uriStr = c.getString(idx)
                        if (!uriStr.isNullOrEmpty()) {
                            // A null path returns from the whole function inside use, so no
                            // snackbar and no OpenCompleted are produced.
                            val path = Uri.parse(uriStr).path ?: return
                            val file = File(path)
                            val uri = FileProvider.getUriForFile(
                                fragment.requireContext(),
                                fragment.requireContext().packageName + ".fileprovider",
                                file
                            )
                            openFileWithUri(uri, task.mimeType, task.fileId)
                            return
                        }
                    }
                }
            }
            fragment.showErrorSnackBar("Не удалось открыть скачанный файл")
            onEvent(Event.OpenCompleted(task.fileId, false))
        } catch (e: Exception) {
            fragment.showErrorSnackBar("Ошибка открытия скачанного файла: ${e.message}")
            onEvent(Event.OpenCompleted(task.fileId, false))
        }
    }

    /**
     * True when there are no bytes for the id or the array has length zero.
     */
    fun isEmpty(fileId: String = DEFAULT_ID): Boolean {
        val b = hashFiles[fileId]
        return !(b != null && b.isNotEmpty())
    }

    fun getCachedFileSize(fileId: String = DEFAULT_ID): Long =
        hashFiles[fileId]?.size?.toLong() ?: 0L

    /**
     * Same result as !isEmpty, since non-empty bytes imply the key is present.
     */
    fun isFileCached(fileId: String = DEFAULT_ID): Boolean =
        hashFiles.containsKey(fileId) && !isEmpty(fileId)

    /**
     * Affects only cached bytes, names and the temp copy, never pending downloads.
     */
    fun removeFile(fileId: String) {
        hashFiles.remove(fileId)
        fileNames.remove(fileId)
        tempFiles[fileId]?.delete()
        tempFiles.remove(fileId)
    }

    fun getCachedFileIds(): Set<String> = hashFiles.keys.toSet()

    /**
     * Deletes every file in the app_temp cache directory, not just tracked ones, and ignores
     * errors while deleting. Call it while the fragment is still attached, because context is
     * needed.
     */
    fun destroy() {
        try {
            tempFiles.values.forEach { it.delete() }
            val tempDir = File(fragment.requireContext().cacheDir, DIR_TEMP)
            if (tempDir.exists()) {
                tempDir.listFiles()?.forEach { it.delete() }
            }
        } catch (_: Exception) {
        }
        tempFiles.clear()
        hashFiles.clear()
        fileNames.clear()
        downloadTasks.clear()
        fileIdToDownloadId.clear()
        unregisterReceiver()
        onReadListener = {}
        onEvent = {}
    }

    /**
     * Idempotent through the flag. RECEIVER_EXPORTED lets the system's download broadcast arrive.
     * If registration throws, the flag stays false, so the next enqueue tries again.
     */
    private fun registerReceiver() {
        if (!isReceiverRegistered) {
            try {
                fragment.requireContext().registerReceiver(
                    receiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED
                )
                isReceiverRegistered = true
            } catch (_: Exception) {
            }
        }
    }

    private fun unregisterReceiver() {
        if (isReceiverRegistered) {
            try {
                fragment.requireContext().unregisterReceiver(receiver)
            } catch (_: IllegalArgumentException) {
            } finally {
                // The flag is reset even if the system reported the receiver as not registered.
                isReceiverRegistered = false
            }
        }
    }

    /**
     * Replaces each of < > : " / \ | ? * with an underscore and trims, e.g. "a/b:c" becomes
     * "a_b_c"; an empty result becomes "document".
     */
    private fun sanitizeFileName(name: String): String {
        val replaced = name.replace("[<>:\"/\\\\|?*]".toRegex(), "_").trim()
        return if (replaced.isEmpty()) "document" else replaced
    }

    private fun guessFileNameFromUrl(url: String, extension: String): String {
        val uri = runCatching { Uri.parse(url) }.getOrNull()
        val lastSeg = uri?.lastPathSegment ?: return "document"
        return lastSeg.substringAfterLast('/')
            .substringBefore('?')
            .substringBefore('#')
            .ifBlank { "document" }
            .removeSuffix(".$extension")
    }

    /**
     * DIR_TEMP names the subdirectory of cacheDir that temp copies are written to and that
     * destroy() empties.
     */
    companion object {
        // Константы-строки (идентификаторы и MIME)
        private const val DEFAULT_ID = "default"
        private const val DIR_TEMP = "app_temp"
        private const val EXT_PDF = "pdf"
        private const val EXT_XLSX = "xlsx"
        private const val MIME_PDF = "application/pdf"
        private const val MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    }

}
