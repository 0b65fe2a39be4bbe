/*
 * Contract the Hilt component is cast to for filling a PdfPreviewActivity's members.
 */
package app.pdfpreview;

import com.garnolio.fenrilin.presentation.common.activities.pdf_preview.PdfPreviewActivity;

public interface PdfPreviewInjector
{
    void inject(final PdfPreviewActivity activity);
}
