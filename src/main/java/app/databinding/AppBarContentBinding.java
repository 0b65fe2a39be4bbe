/*
 * Concrete binding for a layout whose root ConstraintLayout holds an app bar and a toolbar. It has
 * no variables or observed fields, so a binding pass only clears the dirty flags. The constructor
 * maps the views, tags the root with this binding, marks one flag and requests the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingComponent;

public final class AppBarContentBinding extends AppBarBinding  {

  /**
   * Values are bindings[] slots: the constructor casts slot 1 to AppBarLayout and slot 2 to
   * Toolbar, and slot 0 is the root, so mapBindings is asked for 3 slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public AppBarContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private AppBarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    AppBarLayout appbar = (AppBarLayout) bindings[1];
    Toolbar toolbar = (Toolbar) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding under R.id.dataBinding lets it be found again from the root view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only bit 0x2 is raised before the first requestRebind(); executeBindings() below clears
        // flags without checking which bits are set.
        mDirtyFlags = 0x2L;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
