/*
 * Activity base that runs Hilt injection for PdfPreviewActivity once a context becomes available,
 * through a listener registered in its constructor.
 */
package app.pdfpreview;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewActivity;

public abstract class PdfPreviewComponentActivity extends BaseActivity
{
    public boolean injected = false;

    public PdfPreviewComponentActivity()
    {
        addOnContextAvailableListener(new PdfPreviewInjectListener(this));
    }

    @Override
    public final void inject()
    {
        if (!injected)
        {
            // Set before injecting so a later callback cannot inject again; the cast fails unless
            // this is a PdfPreviewActivity.
            injected = true;
            ((PdfPreviewInjector) generatedComponent()).inject(((PdfPreviewActivity) this));
        }
    }
}
