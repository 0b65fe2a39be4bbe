/*
 * Holds final references to the PDF viewer, progress bar, share image and toolbar of one layout,
 * set once in the constructor from views that a subclass finds. It declares no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.databinding.ViewDataBinding;

public abstract class PdfViewBindingBase extends ViewDataBinding {
    /**
     * Zero, the same count the constructor passes to the superclass as the number of locally
     * observed fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final PDFView pdfView;
    public final ProgressBar progressBar;
    public final ImageView shareImage;
    public final Toolbar toolbar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public PdfViewBindingBase(Object _bindingComponent, View _root
        ,PDFView pdfView
        ,ProgressBar progressBar
        ,ImageView shareImage
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        this.shareImage = shareImage;
        this.toolbar = toolbar;
    }
}
