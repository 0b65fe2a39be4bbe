package helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.util.StringUtils
import com.garnolio.marsaBaghush.R
import java.io.File
import java.net.URL

/**
 * Shares an image shown in a preview: fetches it from its address into the cache folder (the
 * FileProvider's cache-path) and offers the file to other apps with an image send intent.
 * Callers keep one instance in [instance], created on first share.
 */
class ShareHelper {

    /**
     * context supplies the cache folder and the provider; activity runs the UI steps and the
     * chooser.
     */
    fun share(activity: Activity, context: Context, url: String) {
        Thread {
            val file = try {
                // Converting hashCode to UInt keeps the name free of a minus sign. The same
                // address always overwrites the same file.
                File(context.cacheDir, "shared_image_" + url.hashCode().toUInt() + ".jpg").also { file ->
                    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            } catch (e: Exception) {
                // Any failure in fetching or writing leaves the file null, and that is reported on
                // the UI thread.
                null
            }
            // The message and startActivity must run on the main thread.
            activity.runOnUiThread {
                if (file == null) {
                    StringUtils.showMessage(activity, context.getString(R.string.pdf_reader_share_error))
                    return@runOnUiThread
                }
                // This throws IllegalArgumentException unless the authority and the cache folder
                // match a declared FileProvider path.
                val uri = FileProvider.getUriForFile(context, "com.garnolio.marsaBaghush.provider", file)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // Without this grant, the receiving app cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(intent, null))
            }
        }.start()
    }

    companion object {
        @JvmField
        var instance: ShareHelper? = null
    }
}
