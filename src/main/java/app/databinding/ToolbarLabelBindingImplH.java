/*
 * Binds a layout that has a toolbar and a label and no data variables. The public constructor maps
 * the inflated tree into a four-slot array, hands the label and toolbar to the base class and tags
 * the root with this binding. The only state is dirtyFlags, guarded by this object's lock. The
 * constructor and invalidateAll() set it to 1 and request a rebind, executeBindings() clears it,
 * and hasPendingBindings() reports whether it is non-zero. setVariable() and onFieldChange()
 * always return false, so nothing is bound or observed.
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

public final class ToolbarLabelBindingImplH extends ToolbarLabelBindingBaseH {

    /**
     * Maps the three view ids to slots 1 to 3; slot 0 is the root, which makes four slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.label_textView, 3);
    }

    public long dirtyFlags;
    public ToolbarLabelBindingImplH(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ToolbarLabelBindingImplH(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // One bit remains set, so hasPendingBindings() stays true until executeBindings() clears the value under the same
            // lock.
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
        // Sets the same single bit as the constructor, so hasPendingBindings() is true until the
        // requested pass runs executeBindings().
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
