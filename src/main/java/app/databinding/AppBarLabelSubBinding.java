/*
 * Binds an app-bar layout that holds a toolbar and a label, and hands both to
 * LabelToolbarBaseBinding. The binding has no variables and no observed data. Its only state is
 * one pending bit: the constructor and invalidateAll() set it and request a rebind, and
 * executeBindings() clears it.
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

public final class AppBarLabelSubBinding extends LabelToolbarBaseBinding {

  /**
   * Ids for slots 1 to 3 of the array that mapBindings() fills. Slot 0 is the ConstraintLayout
   * root.
   */
  public static final SparseIntArray VIEW_IDS4 = new SparseIntArray();
  static {
    VIEW_IDS4.put(R.id.appbar, 1);
    VIEW_IDS4.put(R.id.toolbar, 2);
    VIEW_IDS4.put(R.id.label_textView, 3);
  }

  public long mDirtyFlags = -1L;

  public AppBarLabelSubBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three ids listed in VIEW_IDS4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS4));
  }
  private AppBarLabelSubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The label is slot 3 and the toolbar is slot 2; the app bar at slot 1 is kept only as a
    // local.
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (Toolbar) bindings[2]
        );
    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root view under R.id.dataBinding so the binding can be found
    // from that view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // The pending bit stays set until executeBindings() clears it.
        mDirtyFlags = 0x1L;
    }
    // Asks for a rebind pass; that pass clears mDirtyFlags through executeBindings().
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
