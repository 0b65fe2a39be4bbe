package app.pdfpreview;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Runs injection once a context is available, so it fires before any injected field is read.
 */
public final class PdfPreviewInjectListener implements ContextAvailableListener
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
