/*
 * Saves an attachment into the app's cache directory, either by downloading it over HTTP or by
 * decoding a Base64 string, and reports the saved path and content type through a callback.
 * downloadAttachment picks the route: a non-empty URL wins over the Base64 string, and when both
 * are null or empty the callback is never invoked. The network route runs in an IO coroutine,
 * takes the file name from Content-Disposition or the URL, streams the body into
 * cacheDir/Downloads/ and calls back on the Main dispatcher. The Base64 route runs on the caller's
 * thread and writes a timestamp-prefixed file straight into cacheDir. Failures are logged to
 * Crashlytics and leave the reported path empty.
 */
package com.caldebex.valvirix.helpers

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.caldebex.valvirix.grimlock.fragments.helper.FirebaseCrashlyticsHelper
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.net.URLConnection
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object DownloadHelper {
    private const val CONNECT_TIME_OUT = 15000
    private const val READ_TIME_OUT = 15000

    internal fun extractFileNameFromHeader(disposition: String?, downloadURL: String): String {
        disposition?.let {
            val index = it.indexOf("filename*=", ignoreCase = false)
            if (index >= 0) {
                // Handle filename*=
                val filepart = it.substring(index + "filename*=".length).substringBefore(";")
                return URLDecoder.decode(
                    filepart.trim().substringAfter("''"),
                    "UTF-8"
                )
            }
            // For filename= the whole remainder is used, trimmed, with at most one double quote
            // removed from each end.
            val filenameIndex = it.indexOf("filename=", ignoreCase = false)
            if (filenameIndex >= 0) {
                // Handle filename=
                val filepart = it.substring(filenameIndex + "filename=".length)
                return filepart.trim().removePrefix("\"").removeSuffix("\"")
            }
        }

        // Fallback: Extract filename from URL
        return downloadURL.substringAfterLast("/").substringBefore("?")
    }

    /**
     * A data URL prefix such as data:image/png;base64, yields image/png directly. Without that
     * prefix, the whole string is decoded and its leading bytes are sniffed, giving "" when
     * nothing is recognised.
     */
    private fun getContentTypeFromBase64(base64String: String): String {
        val regex = Regex("^data:(.*?);base64,")
        val matchResult = regex.find(base64String)

        return if (matchResult != null) {
            // Extract MIME type from Base64 string
            matchResult.groupValues[1]
        } else {
            // Remove prefix and detect content type using bytes
            val cleanBase64 = regex.replace(base64String, "")
            // An IllegalArgumentException from bad Base64 propagates to the catch in
            // saveBase64ToFile.
            val decodedBytes = Base64.decode(cleanBase64, Base64.DEFAULT)
            guessContentTypeFromBytes(decodedBytes) ?: ""
        }
    }

    /**
     * ByteArrayInputStream supports mark/reset, which guessContentTypeFromStream needs to peek at
     * the header bytes; unknown headers give null.
     */
    private fun guessContentTypeFromBytes(bytes: ByteArray): String? {
        return ByteArrayInputStream(bytes).use { inputStream ->
            URLConnection.guessContentTypeFromStream(inputStream)
        }
    }

    private fun saveBase64ToFile(
        base64String: String,
        fileName:String,
        context: Context,
        onDownloadCompleted: (String, String) -> Unit
    ) {
        try {
            // Only the text after the first comma is decoded, and input with no comma is decoded
            // whole.
            val bytes = Base64.decode(base64String.substringAfter(","), Base64.DEFAULT)
            // The millisecond prefix keeps repeated saves of the same name apart, e.g.
            // 1234report.pdf.
            val file = File(context.cacheDir, "${System.currentTimeMillis()}$fileName")
            // Delete the existing file if it already exists
            if (file.exists()) {
                file.delete()
                file.createNewFile() // Create a new empty file for writing
            }
            FileOutputStream(file).use { it.write(bytes) }
            // The type is taken from the original string, prefix included. If this step throws,
            // the file is already written but the callback still reports "".
            onDownloadCompleted(file.path, getContentTypeFromBase64(base64String))
        } catch (ex: Exception) {
            onDownloadCompleted("", "")
            FirebaseCrashlyticsHelper.logFireBaseCrashlytics(context,"DownloadHelper",ex.message,ex)
        }
    }

    /**
     * Exactly one route runs per call, and the callback fires at most once.
     */
    fun downloadAttachment(
        downloadURL: String?,
        base64String: String?,
        newFileName: String,
        context: Context,
        onDownloadCompleted: (String, String) -> Unit
    ) {
    if (!downloadURL.isNullOrEmpty()) {
            try {
                // Declared outside the coroutine so the value set during the download reaches the
                // Main-dispatcher callback; it stays "" on any failure or non-200 response.
                var downloadAttachmentFilePath = ""
                // launch returns immediately on an unscoped IO scope, so the outer catch only sees
                // failures in starting the job, not in the download.
                CoroutineScope(Dispatchers.IO).launch {
                    var fileName = ""
                    var contentType = ""
                    try {
                        val url = URL(downloadURL)
                        val connection = withContext(Dispatchers.IO) {
                            // The connection is wrapped for Firebase Performance. A non-HTTP URL
                            // fails the cast and lands in the catch further down.
                            FirebasePerfUrlConnection.instrument(url.openConnection())
                        } as HttpURLConnection
                        var responseCode: Int
                        connection.requestMethod = "GET"
                        // Set connection and read timeouts
                        connection.connectTimeout = CONNECT_TIME_OUT
                        connection.readTimeout = READ_TIME_OUT
                        // Ensure network request is executed on IO thread
                        withContext(Dispatchers.IO) {
                            connection.connect()
                        }
                        try {
                            responseCode = connection.responseCode // Get the response code
                            // Only a 200 response that also carries a Content-Type header is
                            // saved; any other code is just logged.
                            if (responseCode == HttpURLConnection.HTTP_OK && connection.contentType != null) {
                            val disposition = connection.getHeaderField("Content-Disposition")
                                contentType = connection.contentType
                                 fileName = extractFileNameFromHeader(disposition, downloadURL)
                                val inputStream: InputStream? = connection.inputStream
                                    inputStream?.let { stream ->
                                        downloadAttachmentFilePath = convertStreamToFile(
                                            fileName = fileName, newFileName = newFileName, context = context, inputStream = stream
                                        )
                                    }
                            } else {
                                Timber.tag("download file error").e("%s", responseCode)
                            }
                        } catch (ex: ProtocolException) {
                            FirebaseCrashlyticsHelper.logFireBaseCrashlytics(context,"ProtocolException",ex.message,ex)
                        } catch (ex: IOException) {
                            FirebaseCrashlyticsHelper.logFireBaseCrashlytics(context,"IOException during connection",ex.message,ex)
                        } finally {
                            // Runs only after the body has been fully copied, because the copy
                            // happens inside this try.
                            connection.disconnect()
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlyticsHelper.logFireBaseCrashlytics(context,"DownloadHelper",e.message,e)
                    }
                    // Runs after success and after every caught error, so the caller always hears
                    // back on the main thread.
                    withContext(Dispatchers.Main) {
                        onDownloadCompleted(downloadAttachmentFilePath,contentType)
                    }
                }
            }catch (ex: Exception) {
                // Reached only if creating or launching the coroutine throws.
                onDownloadCompleted("", "")
                FirebaseCrashlyticsHelper.logFireBaseCrashlytics(context,"DownloadHelper",ex.message,ex)
            }
        } else if ( !base64String.isNullOrEmpty() ) {
            // Decoding and writing happen synchronously on the caller's thread.
            saveBase64ToFile(base64String, newFileName, context, onDownloadCompleted)
        }
    }

    private fun convertStreamToFile(fileName: String, newFileName: String, context:Context, inputStream:InputStream): String {
        // File(...).name keeps only the last path component, so a header name like dir/x.pdf is
        // stored as x.pdf. An empty result, "." or ".." falls back to newFileName.
        var filename = File(fileName).name
        if (filename.isEmpty() || filename == "." || filename == "..") {
            filename = newFileName
        }
        // The result of mkdirs is ignored; if the directory is missing, the FileOutputStream later
        // throws and the download reports an empty path.
        File(context.cacheDir.toString() + "/Downloads/").mkdirs()
        // A file with the same name in Downloads is overwritten.
        return renameFileExist(filename, inputStream, context.cacheDir.toString() + "/Downloads/")
    }

    private fun copyInputStreamToFile(inputStream: InputStream, file: File) {
        try {
            // Copies in 1 KB chunks until read reports no more bytes.
            inputStream.use { FileOutputStream(file).use { outputStream ->
            val buffer = ByteArray(1024)
            var length: Int
            while (true) {
                length =
                    inputStream.read(buffer)
                if (length <= 0) break
                outputStream.write(buffer, 0, length)
            }
            outputStream.close()
            inputStream.close()
            } }
        } catch (e: Exception) {
            // Errors are printed, the partial file is removed and the error is passed to the caller.
            e.printStackTrace()
            file.delete()
            throw e
        }
    }

    /**
     * Drops the text after the last '?' and returns the second '/' segment, so image/png?x gives
     * png; empty input gives .pdf.
     */
    private fun getFileExtension(url:String):String{
        if (!TextUtils.isEmpty(url)) {
            val newUrl = url.substringBeforeLast('?')
            val mimeTypes: List<String> = newUrl.split("/")
            if (mimeTypes.isNotEmpty()) {
                return mimeTypes[1]
            }
        } else{
            return ".pdf"
        }
        return ""
    }

    /**
     * downLoadDir must end with a separator because it is joined by plain concatenation. A null
     * stream returns the path without writing anything.
     */
    private fun renameFileExist(fileName:String, inputStream: InputStream?, downLoadDir:String):String{
       val downloadFile = File(downLoadDir+fileName)
        if (inputStream!=null) {
          copyInputStreamToFile(inputStream, downloadFile)
        }
        val path = downloadFile.path
        return if (!TextUtils.isEmpty(path)) path else ""
    }
}
