/*
 * Download listener for the PDF preview screen. On success it records the downloaded file on the
 * activity and loads it into the activity's PDF view; on failure it shows a download error. Either
 * way the progress bar is hidden, and the file location comes from the directory and file name
 * passed at construction.
 */
package app.pdfpreview;

import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewActivity;
import com.garnolio.marsaBaghush.R;

import java.io.File;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import app.util.StringUtils;

import app.databinding.PdfViewBindingBase;

public final class PdfDownloadCallback implements OnDownloadListener
{
    public final PdfPreviewActivity activity;
    public final String directory;
    public final String fileName;

    public PdfDownloadCallback(final PdfPreviewActivity activity, final String directory,
                               final String fileName)
    {
        this.activity = activity;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public final void onDownloadComplete()
    {
        File file = new File(directory, fileName);
        // Stored on the activity so the share listener can find the file later; the PDF view reads
        // it back from there.
        activity.pdfFile = file;
        PdfViewBindingBase binding = activity.binding;
        binding.progressBar.setVisibility(View.GONE);
        File pdfFile = activity.pdfFile;
        PdfViewBindingBase viewBinding = activity.binding;
        PDFView pdfView = viewBinding.pdfView;
        PDFView.Configurator configurator = pdfView.fromFile(pdfFile);
        // Opens with no password, at the first page, scrolling vertically, with swipe and double
        // tap enabled, and the activity receives the load callback.
        configurator.password(null);
        configurator.defaultPage(0);
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);
        configurator.enableDoubletap(true);
        configurator.onLoad(activity);
        configurator.load();
    }

    @Override
    public final void onError(Error error)
    {
        StringUtils.showMessage(activity, activity.getString(R.string.pdf_reader_download_error));
        PdfViewBindingBase binding = activity.binding;
        binding.progressBar.setVisibility(View.GONE);
    }
}
