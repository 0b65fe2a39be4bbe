/*
 * Click handler that shares the previewed PDF through an ACTION_SEND intent. It reads the file the
 * download callback stored on the activity, exposes it through a FileProvider content URI with
 * read permission granted, and uses the view model's file name as the share text. When no file is
 * available it shows a share error and hides the progress bar instead.
 */
package app.pdfpreview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewActivity;
import com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewViewModel;
import com.garnolio.marsaBaghush.R;

import java.io.File;

import app.util.StringUtils;

import app.databinding.PdfViewBindingBase;

public final class SharePdfClickListener implements View.OnClickListener
{
    public final PdfPreviewActivity activity;

    public SharePdfClickListener(PdfPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        File pdfFile = activity.pdfFile;
        // Only a missing file or an empty path reaches the error message at the bottom; both
        // outcomes of starting the share activity return before it.
        if (pdfFile != null)
        {
            String absolutePath = pdfFile.getAbsolutePath();
            if (absolutePath != null && absolutePath.length() > 0)
            {
                String shareText = ((PdfPreviewViewModel) activity.viewModelLazy.getValue()).fileName.getValue();
                // Falls back to the requests string when the view model holds no file name.
                if (shareText == null)
                {
                    shareText = activity.getString(R.string.requests);
                }
                // getUriForFile throws if the file lies outside the paths configured for this
                // authority, and because the call sits outside the try, that exception is not
                // caught here.
                Uri uri = FileProvider.getUriForFile(activity, "com.garnolio.marsaBaghush.provider", activity.pdfFile);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("application/pdf");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Lets the receiving app read the content URI without needing storage access of
                // its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try
                {
                    activity.startActivity(intent);
                    return;
                }
                catch (Exception e)
                {
                    // Failures to start the share chooser are ignored.
                    return;
                }
            }
        }
        StringUtils.showMessage(activity, activity.getString(R.string.pdf_reader_share_error));
        PdfViewBindingBase binding = activity.binding;
        binding.progressBar.setVisibility(View.GONE);
    }
}
