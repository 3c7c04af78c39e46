package commonutil

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException

/**
 * Helpers the consultation screens share: an object handed on in an intent as JSON, and a file
 * fetched into the app's files.
 */
class CommonUtils(private val context: Context) {

    private val client by lazy { OkHttpClient() }

    /**
     * The intent's extra under the key: the object itself when it is of that type, else read back
     * through its JSON (an extra put as JSON, or an object of another class with the same keys);
     * null when it is missing or not of that shape.
     */
    fun <T> getIntentData(activity: Activity, key: String, type: Class<T>): T? {
        @Suppress("DEPRECATION")
        val extra = activity.intent?.extras?.get(key) ?: return null
        if (type.isInstance(extra)) return type.cast(extra)
        val json = extra as? String ?: Gson().toJson(extra)
        return runCatching { Gson().fromJson(json, type) }.getOrNull()
    }

    /** The object the screen was handed under the key, read as getIntentData reads it; null when none. */
    fun <T> getStoredObject(activity: Activity, key: String, type: Class<T>): T? = getIntentData(activity, key, type)

    /** Fetches the file into the app's files and hands its path on, on the main thread; a failed fetch hands on nothing. */
    fun downloadFile(url: String, onDownloaded: (String) -> Unit) {
        val request = runCatching { Request.Builder().url(url).build() }.getOrNull() ?: return
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) { response.close(); return }
                val body = response.body ?: return
                val name = File(request.url.pathSegments.lastOrNull() ?: "").name
                val file = File(context.filesDir, name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "download")
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                Handler(Looper.getMainLooper()).post { onDownloaded(file.absolutePath) }
            }
        })
    }
}
