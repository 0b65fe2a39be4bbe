/*
 * Every loader shares one client, one single-thread executor and one main-thread Handler, so
 * fetches run one at a time and results come back on the main thread.
 */
package linkpreview

import android.os.Handler
import android.os.Looper
import metadata.LinkPreviewMetaData
import ml.MetaDataCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Executors

/**
 * Loads the Open Graph metadata (og:title, og:description, og:image) of a post's link off the main
 * thread and hands it to [callback] on the main thread; a failed fetch goes to onError.
 */
class LinkPreviewLoader(private val callback: MetaDataCallback) {

    fun load(url: String?) {
        if (url.isNullOrBlank()) return
        val address = if (url.contains("://")) url else "http://$url"
        executor.execute {
            val result = runCatching {
                // A non-2xx response still has its body parsed. A missing body becomes empty text,
                // which leaves every field null.
                client.newCall(Request.Builder().url(address).build()).execute().use { response ->
                    val html = response.body?.string().orEmpty()
                    LinkPreviewMetaData(url = address, title = meta(html, "og:title"), description = meta(html, "og:description"),
                        imageUrl = meta(html, "og:image"), siteName = meta(html, "og:site_name"))
                }
            }
            mainHandler.post {
                // runCatching also catches Errors, which are wrapped so that onError always gets
                // an Exception.
                result.fold(callback::onMetaData) { callback.onError(it as? Exception ?: Exception(it)) }
            }
        }
    }

    fun getPreview(url: String?) = load(url)

    private companion object {
        val client = OkHttpClient()
        val executor = Executors.newSingleThreadExecutor()
        val mainHandler = Handler(Looper.getMainLooper())

        // Only tags that give property before content will match.
        fun meta(html: String, property: String): String? =
            Regex("<meta[^>]+property=[\"']$property[\"'][^>]+content=[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)
                .find(html)?.groupValues?.get(1)
    }
}
