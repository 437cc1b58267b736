package com.sap.mdk.client.ui.opendocument

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.sap.cloud.mobile.foundation.common.ClientProvider
import com.sap.mdk.client.foundation.IPromiseCallback
import com.sap.mdk.client.foundation.SharedLoggerManager
import com.sap.mdk.client.ui.common.CommonUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.JvmStatic
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

class OpenDocumentBridge (context : Context) {

    /**
     * Stores the context in the shared companion field before `initialize`, because `initialize`
     * and every static helper read it from there.
     */
    init {
        OpenDocumentBridge.context = context
        initialize()
    }

    /**
     * Builds the shared client only while it is null, so repeated construction reuses it until
     * `clearCache` nulls it.
     */
    private fun initialize() {
        if (okHttpClient == null) {
            okHttpClient = ClientProvider.get()

            // The documents are saved in cache/document_cache whether or not the cache goes there.
            val cacheDirPath =  context.cacheDir.absolutePath + "/document_cache"
            val cacheDir = File(cacheDirPath)
            // Stays true when the directory already exists, and otherwise takes the result of
            // `mkdirs`.
            var cacheDirFound = true
            if (!cacheDir.exists()) {
                cacheDirFound = cacheDir.mkdirs()
            }

            // A cache is attached only if the provided client has none, so an existing cache on
            // that client is kept as it is.
            if (okHttpClient != null && okHttpClient!!.cache == null) {
                if (cacheDirFound) {
                    // Passed to `CommonUtil.getCacheSize` as the default alongside the
                    // `DocumentCacheSizeMB` key; the cache uses the same directory as the saved
                    // documents.
                    val defaultCacheSizeInBytes = 512L * 1024L * 1024L // 512MB
                    okHttpClient = okHttpClient!!.newBuilder()
                        .cache(Cache(cacheDir, CommonUtil.getCacheSize(defaultCacheSizeInBytes,  "DocumentCacheSizeMB")))
                        .build()
                } else {
                    SharedLoggerManager.mdcError("OpenDocument: Failed to create cache directory")
                }
            }
        }
    }

    /**
     * Expects `params` to hold a string `uri`; a missing key throws a JSONException, which the
     * catch below turns into a rejection.
     */
    fun openDocument(params: JSONObject, resolve: IPromiseCallback, reject: IPromiseCallback) {
        var inputFile: InputStream? = null
        var outputFile: FileOutputStream? = null

        try {
            val uri = params.getString("uri")
            val filename: String = getFilename(uri)
            val uniqueFilename = getUniqueFileName(uri)

            if (StringUtils.startsWith(uri,"res://")) {
                val cacheDirPath =  context.cacheDir.absolutePath + "/document_cache"
                file = File( cacheDirPath, uniqueFilename)
                // An asset copied by an earlier call is reused as it is, without copying again.
                if (!file!!.exists()) {
                    inputFile = context.assets.open(filename)
                    outputFile = FileOutputStream(file)
                    // The stream is already open, so the data is still written after the file is
                    // marked read-only; the loop runs only if `setReadOnly` returned true.
                    if (file!!.setReadOnly()) {
                        var size: Int
                        val fileBuffer = ByteArray(4 * 1024)
                        while (inputFile.read(fileBuffer).also { size = it } != -1) {
                            outputFile.write(fileBuffer, 0, size)
                        }
                    }
                }
                showContent(file, resolve, reject)
            } else if (StringUtils.startsWith(uri, "https://")) {
                // Rebuilds the client if `clearCache` nulled it, because `download` dereferences
                // it with `!!`.
                initialize()
                // Returns at once; resolve or reject is called later from the OkHttp callback
                // thread.
                download(uri, getCallback(uniqueFilename, resolve, reject))
            } else if (StringUtils.startsWith(uri, "http://")) {
                reject.onRejected("", "OpenDocument: Failed to open document, cannot open http urls", null)
            } else {
                // Any other string is taken as a file-system path; a missing file is rejected by
                // `showContent`.
                file = File(uri)
                if (file!!.exists()) {
                    file!!.setReadOnly()
                }
                showContent(file, resolve, reject)
            }
        } catch (e: Exception) {
            SharedLoggerManager.mdcError("OpenDocument: Failed to open document", e)
            reject.onRejected("", "OpenDocument: Failed to open document, " + e.message, null)
        } finally {
            if (inputFile != null) {
                try {
                    inputFile.close()
                } catch (e: IOException) {
                    SharedLoggerManager.mdcError("OpenDocument: Error closing file", e)
                }
            }
            if (outputFile != null) {
                try {
                    outputFile.close()
                } catch (e: IOException) {
                    SharedLoggerManager.mdcError("OpenDocument: Error closing file", e)
                }
            }
        }
    }

    /**
     * Deletes the HTTP cache files and drops the client; only the catch path leaves the client in
     * place.
     */
    fun clearCache() {
        if (okHttpClient != null && okHttpClient!!.cache != null) {
            try {
                okHttpClient!!.cache!!.delete()
                // Set the client to null to ensure that a new client will be initialized in the initialize() method
                okHttpClient = null
            } catch (exception: IOException) {
                SharedLoggerManager.mdcError("OpenDocument : Failed to clear cache", exception)
            }
        }
    }

    /**
     * Resolves as soon as the viewer activity is started, not when it closes.
     */
    private fun showContent(file: File?, resolve: IPromiseCallback, reject: IPromiseCallback) {
        if (file == null || !file.exists() || file.canonicalPath == null) {
            reject.onRejected("", "OpenDocument: Failed to open document", null)
            return
        }
        val uri = getContentUri(file)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        // Grants the viewer read access to the content URI, which it could not open without this
        // flag.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        // Checks for a default-category activity that handles the URI before launching, so a
        // missing viewer becomes a rejection rather than an `ActivityNotFoundException`.
        if (intent.resolveActivityInfo(context.packageManager, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            launchIntent(intent)
            resolve.onResolve("")
        } else {
            reject.onRejected("", "No viewer available", null)
        }
    }

    fun getCallback(
        filename: String,
        resolve: IPromiseCallback,
        reject: IPromiseCallback
    ): Callback {
        return OpenDocumentRequestCallback(filename, resolve, reject)
    }

    /**
     * Requires the stored context to be an `Activity`; any other context throws a
     * `ClassCastException` from the cast.
     */
    fun launchIntent(intent: Intent?) {
        (context as Activity).startActivityForResult(intent, REQUEST_CODE.toInt())
    }

    /**
     * The authority is the package name plus `.fileprovider`, and `getUriForFile` throws if the
     * file lies outside the paths that provider is configured for.
     */
    fun getContentUri(file: File?): Uri {
        val applicationId = context.applicationInfo.packageName + ".fileprovider"
        return FileProvider.getUriForFile(context, applicationId, file!!)
    }

    /**
     * Inner class so it can call the outer `showContent` after a download completes.
     */
    inner class OpenDocumentRequestCallback(
        private val filename: String,
        private val resolve: IPromiseCallback,
        private val reject: IPromiseCallback
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            SharedLoggerManager.mdcError("OpenDocument: Failed to open document", e)
            reject.onRejected("", "OpenDocument: Failed to open document", e)
        }

        override fun onResponse(call: Call, response: Response) {
            val savedFile = saveToFile(filename, response,resolve, reject)
            // Records the saved file, or null, in the shared field that `onViewFinish` deletes
            // from.
            file = savedFile
            // No file: saveToFile has already rejected (a non-2xx answer).
            if (savedFile == null) return
            try {
                showContent(savedFile, resolve, reject)
            } catch (e: IOException) {
                SharedLoggerManager.mdcError("OpenDocument: Failed to open document", e)
                reject.onRejected("", "OpenDocument: Failed to open document", e)
            }
        }
    }

    companion object {

        /**
         * Set by the constructor; companion functions that read it before any instance exists
         * throw `UninitializedPropertyAccessException`.
         */
        private lateinit var context: Context
        @JvmStatic
        var okHttpClient: OkHttpClient? = null
            private set
        @JvmField
        var lock: Boolean = false
        /**
         * Last document handed to `showContent` by any instance; later calls overwrite it.
         */
        var file: File? = null
        /**
         * Passed as the `startActivityForResult` request code, converted to Int.
         */
        const val REQUEST_CODE: Short = 9999

        @JvmStatic
        fun download(sUri: String?, callback: Callback?) {
            val request: Request =
                Request.Builder().url(sUri!!)
                    .build()
            val call: Call = okHttpClient!!.newCall(request)
            call.enqueue(callback!!)
        }

        @JvmStatic
        fun onViewFinish() {
            // Removes the last opened document once viewing ends.
            if (file != null && file!!.exists()) {

                // Only files inside the app's cache directory are deleted
                if (file!!.absolutePath.contains(context.cacheDir.absolutePath)) {

                    try {
                        if (!file!!.delete()) {
                            SharedLoggerManager.mdcInfo("OpenDocument: Failed to delete file")
                        } else {
                            SharedLoggerManager.mdcInfo("OpenDocument: Successfully deleted file")
                        }
                    } catch (e: SecurityException) {
                        SharedLoggerManager.mdcError("OpenDocument: Security manager method denies to delete file", e)
                    }
                }
            }
        }

        private fun getFilename(url: String): String {
            val slashIndex: Int = url.lastIndexOf('/')
            return if (slashIndex >= 0) url.substring(slashIndex + 1) else ""
        }

        @JvmStatic
        fun getUniqueFileName(url: String): String {
            val slashIndex: Int = url.lastIndexOf('/')
            val fullFileName = if (slashIndex >= 0) url.substring(slashIndex + 1) else ""
            // Prefixes the whole URL's hash so equal names from different URLs do not collide; a
            // hash of -42 on `.../a.pdf` gives `document-42_a.pdf`.
            return "document" + url.hashCode() + "_" + fullFileName
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyFile(input: File?, output: File?) {
            try {
                // Both streams are closed by `use`, and IOExceptions are logged here rather than
                // passed to the caller.
                FileInputStream(input).use { inUri ->
                    FileOutputStream(output).use { outUri ->
                        val buffer = ByteArray(1024)
                        var read: Int
                        while (inUri.read(buffer).also { read = it } > 0) {
                            outUri.write(buffer, 0, read)
                        }
                    }
                }
            } catch (exception: IOException) {
                SharedLoggerManager.mdcError("OpenDocument : Failed to copy document", exception)
            }
        }

        @JvmStatic
        fun saveToFile(
            fileName: String,
            response: Response,
            resolve: IPromiseCallback?,
            reject: IPromiseCallback
        ): File? {
            // Write file
            var receivedFileName = fileName
            var inputFile: InputStream? = null
            var outFile: FileOutputStream? = null
            var file: File? = null
            try {
                Log.d("OpenDocumentBridge", "Network Response : " + response.networkResponse)
                Log.d("OpenDocumentBridge", "Cache Response : " + response.cacheResponse)
                if (okHttpClient!!.cache != null) {
                    Log.d(
                        "OpenDocumentBridge",
                        "OkHttpClient Cache Hit : " + okHttpClient!!.cache!!.hitCount()
                    )
                }
                if (response.isSuccessful) {
                    // Adds an extension only when the name has no dot, taking it from the media
                    // subtype, so `application/pdf` turns `document-42_a` into
                    // `document-42_a.pdf`.
                    if (fileName.lastIndexOf(".") == -1 && response.body!!.contentType() != null) {
                        val extension = response.body!!.contentType()!!.subtype
                        receivedFileName += ".$extension"
                    }

                    val cacheDirPath =  context.cacheDir.absolutePath + "/document_cache"
                    file = File(cacheDirPath, receivedFileName)

                    // A cache-only answer with a non-empty file already on disk reuses that file
                    // without rewriting it.
                    if (response.networkResponse == null && file.exists() && file.length() != 0L) {
                        return file
                    }
                    // Makes a read-only copy from an earlier download writable again, so the new
                    // `FileOutputStream` can open it.
                    file.setWritable(true)
                    outFile = FileOutputStream(file)
                    if (file.setReadOnly()) {
                        inputFile = response.body!!.byteStream()
                        // Read file data
                        var size: Int
                        val fileBuffer = ByteArray(4 * 1024)
                        while (inputFile.read(fileBuffer).also { size = it } != -1) {
                            outFile.write(fileBuffer, 0, size)
                        }
                    }
                } else {
                    reject.onRejected(
                        "",
                        "OpenDocument: Failed to open document, " + response.message,
                        null
                    )
                }
            } catch (exception: Exception) {
                // Removes a partly written file so a later cache hit cannot reuse it.
                file?.delete()
                file = null
                if (exception is IOException) {
                    SharedLoggerManager.mdcError("OpenDocument: Failed to open document", exception)
                    reject.onRejected("", "OpenDocument: Failed to open document", exception)
                } else {
                    SharedLoggerManager.mdcError(
                        "File: Runtime Exception, Error while creating new File object/setting file permissions.",
                        exception
                    )
                    reject.onRejected(
                        "",
                        "File: Runtime Exception, Error while creating new File object/setting file permissions.",
                        exception
                    )
                }
            } finally {
                if (inputFile != null) {
                    try {
                        inputFile.close()
                    } catch (e: IOException) {
                        SharedLoggerManager.mdcError("OpenDocument: Error closing file", e)
                    }
                }
                if (outFile != null) {
                    try {
                        outFile.close()
                    } catch (e: IOException) {
                        SharedLoggerManager.mdcError("OpenDocument: Error closing file", e)
                    }
                }
                // Closes the body on every path, including the cached-file return above.
                response.body?.close()
            }
            return file
        }
    }
}
