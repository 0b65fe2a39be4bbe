/*
 * Wraps one PDFView in an immutable holder that implements BaseViewHolder, exposing it as a public
 * final field.
 */
package app.viewer;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Used to hold PDFView
 */
public final class PdfViewHolder implements BaseViewHolder {

    public final PDFView pdfView;

    public PdfViewHolder(PDFView pdfView) {
        this.pdfView = pdfView;
    }
}
