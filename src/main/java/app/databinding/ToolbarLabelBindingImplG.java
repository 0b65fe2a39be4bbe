/*
 * Binds a layout that has a toolbar and a label and no data variables. The public constructor maps
 * the view tree into a four-slot array, gives the label and toolbar to the base class and tags the
 * root with this binding. The only state is dirtyFlags, accessed under this object's lock. The
 * constructor and invalidateAll() set it to 1 and request a rebind, executeBindings() sets it back
 * to 0, and hasPendingBindings() reports non-zero. setVariable() and onFieldChange() always return
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ToolbarLabelBindingImplG extends ToolbarLabelBindingBaseG {

    /**
     * Ids mapped to slots 1 to 3 of the bindings array; slot 0 holds the root view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.label_textView, 3);
    }

    public long dirtyFlags;
    public ToolbarLabelBindingImplG(DataBindingComponent bindingComponent, View root) {
        // Four entries: the root at 0, then the appbar, toolbar and label at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ToolbarLabelBindingImplG(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            );
        dirtyFlags = -1;
        AppBarLayout mboundView0 = (AppBarLayout) bindings[1];
        ConstraintLayout mboundView1 = (ConstraintLayout) bindings[0];
        mboundView1.setTag(null);


        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final void executeBindings() {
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
    protected final boolean onFieldChange(int fieldId, Object variable, int localFieldId) {
        return false;
    }

}
