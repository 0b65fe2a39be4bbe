/*
 * Binds the PDF screen layout, which has no data variables. The public constructor walks the
 * inflated view tree once into a seven-slot array, hands four of those views to the base class and
 * tags the root with this binding. The only state is dirtyFlags, guarded by this object's lock.
 * The constructor and invalidateAll() set it and request a rebind, executeBindings() clears it,
 * and hasPendingBindings() reports whether it is non-zero. setVariable() and onFieldChange()
 * always return false, so no variable or field change is accepted, and no call order matters
 * beyond construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PdfViewBindingImpl extends PdfViewBindingBase {

    /**
     * Maps view ids to slots of the bindings array. Slot 0 is kept for the root view, so the ids
     * take slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.label_textView, 3);
        sViewsWithIds.put(R.id.shareIMG, 4);
        sViewsWithIds.put(R.id.pdfView, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    public long dirtyFlags;
    public PdfViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven is the array length: one slot for the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private PdfViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (PDFView) bindings[5]
            , (ProgressBar) bindings[6]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[2]
            );
        dirtyFlags = -1;
        AppBarLayout mboundView0 = (AppBarLayout) bindings[1];
        ConstraintLayout mboundView1 = (ConstraintLayout) bindings[0];
        TextView mboundView3 = (TextView) bindings[3];
        mboundView1.setTag(null);


        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // One bit stays set, so hasPendingBindings() returns true until executeBindings() clears it.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int fieldId, Object variable, int localFieldId) {
        return false;
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
