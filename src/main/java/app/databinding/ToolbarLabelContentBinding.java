/*
 * Binding for a screen whose root ConstraintLayout holds an app bar, toolbar and label text, as
 * built by ToolbarLabelBinding.inflate. Nothing is bound, so executeBindings only clears the flags
 * that the constructor and invalidateAll set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garnolio.marsaBaghush.R;

public final class ToolbarLabelContentBinding extends ToolbarLabelBinding  {

  /**
   * Values are bindings[] slots: 1 app bar, 2 toolbar, 3 label. Slot 0 is the root, so mapBindings
   * gets 4 slots, and the constructor casts must use the same indices.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.label_textView, 3);
  }

  public ToolbarLabelContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ToolbarLabelContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3], (Toolbar) bindings[2]);
    AppBarLayout appbar = (AppBarLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // This marks the binding dirty so that hasPendingBindings() reports true until executeBindings() runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Re-marks the single bit, so hasPendingBindings reports true until the next empty
            // pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; this binding takes no variables.
        return false;
    }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
