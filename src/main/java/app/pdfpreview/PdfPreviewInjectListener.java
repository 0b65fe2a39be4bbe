/*
 * Context-available callback that triggers the owning activity's injection; it ignores the
 * supplied context and relies on the activity's own guard against repeat injection.
 */
package app.pdfpreview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PdfPreviewInjectListener implements OnContextAvailableListener
{
    public final PdfPreviewComponentActivity activity;

    public PdfPreviewInjectListener(PdfPreviewComponentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        activity.inject();
    }
}
