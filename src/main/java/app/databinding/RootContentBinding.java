/*
 * Binding for a layout that is only a root ConstraintLayout. There is nothing to bind, so
 * executeBindings just clears the dirty flags, and the rest of the class keeps the usual
 * pending-bind bookkeeping.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.marsaBaghush.R;

public final class RootContentBinding extends RootBinding  {

  public RootContentBinding(DataBindingComponent bindingComponent, View root) {
    // One slot, the root ConstraintLayout, whose tag is cleared once it is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private RootContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // The flag is set so hasPendingBindings() reports pending until the first executeBindings().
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
            // Re-marks the same single bit, so hasPendingBindings is true until the next empty
            // pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; there are no variables to set.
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
