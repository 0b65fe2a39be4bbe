package com.garnolio.fenrilin.presentation.common.activities.pdf_preview

import account.AccountJobs
import androidx.core.content.FileProvider
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The PDF preview downloads the document from the service into the app's cache, where the
 * share action's FileProvider can hand it to another app; a document the service doesn't have ends
 * in the download error the preview shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PdfPreviewJobTest {
    private val jobs = AccountJobs()
    private val folder = File(jobs.context.cacheDir, "pdf")

    @After
    fun stop() = jobs.stop()

    /** Downloads as PdfPreviewActivity does and answers the error, or null when the file was written. */
    private fun download(name: String, fileName: String): Error? {
        var finished = false
        var failure: Error? = null
        PRDownloader.download(jobs.backend.url() + "files/" + name, folder.absolutePath, fileName).build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    finished = true
                }

                override fun onError(error: Error) {
                    failure = error
                    finished = true
                }
            })
        jobs.await("download of $name") { finished }
        return failure
    }

    @Test
    fun documentIsDownloadedAndCanBeShared() {
        assertEquals(null, download("community-guide.pdf", "guide.pdf"))
        val file = File(folder, "guide.pdf")
        val text = file.readText(Charsets.US_ASCII)
        assertTrue(text.startsWith("%PDF-"))
        assertTrue(text.contains("Marsa Baghush community guide"))

        val uri = FileProvider.getUriForFile(jobs.context, "com.garnolio.marsaBaghush.provider", file)
        assertEquals("content", uri.scheme)
        assertEquals("com.garnolio.marsaBaghush.provider", uri.authority)
    }

    @Test
    fun aMissingDocumentEndsInTheDownloadError() {
        val error = download("no-such-document.pdf", "missing.pdf")!!
        assertTrue(error.isServerError)
        assertEquals(404, error.responseCode)
        assertFalse(File(folder, "missing.pdf").exists())
    }
}
