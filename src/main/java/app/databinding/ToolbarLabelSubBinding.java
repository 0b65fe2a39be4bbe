/*
 * Binds an app-bar layout with a toolbar and a label, and passes both to ToolbarTitleBaseBinding.
 * The layout has no variables and no observed data. Its only state is one pending bit: the
 * constructor and invalidateAll() set it and request a rebind, and executeBindings() clears it.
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

public final class ToolbarLabelSubBinding extends ToolbarTitleBaseBinding {

  /**
   * Ids for slots 1 to 3; slot 0 is read below as the ConstraintLayout root.
   */
  public static final SparseIntArray VIEW_IDS2 = new SparseIntArray();
  static {
    VIEW_IDS2.put(R.id.appbar, 1);
    VIEW_IDS2.put(R.id.toolbar, 2);
    VIEW_IDS2.put(R.id.label_textView, 3);
  }

  public long mDirtyFlags = -1L;

  public ToolbarLabelSubBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots are enough for the root plus the three listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS2));
  }
  private ToolbarLabelSubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Label from slot 3, toolbar from slot 2, matching VIEW_IDS2.
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (Toolbar) bindings[2]
        );
    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root under R.id.dataBinding so it can be found from the view.
    root.setTag(R.id.dataBinding, this);
    // The pending bit stays set until executeBindings() clears it.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Requests the pass that runs executeBindings() and clears the pending bit.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
}
