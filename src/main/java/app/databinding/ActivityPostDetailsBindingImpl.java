/*
 * Concrete binding that maps the app bar, toolbar and label IDs to binding slots, passes the
 * toolbar to the ToolbarBaseBinding constructor and tags the root view with itself. Its only state
 * is mDirtyFlags. The constructor and invalidateAll() set 0x1 and request a rebind,
 * hasPendingBindings() reports any set bit, and executeBindings() clears it, each under this
 * object's lock.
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

/**
 * Binds the label layout but exposes only the toolbar. The label view is looked up but not stored.
 */
public final class ActivityPostDetailsBindingImpl extends ToolbarBaseBinding {

  /**
   * Slots 1 to 3 plus the root at slot 0 give 4 slots.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.appbar, 1);
    VIEW_IDS.put(R.id.toolbar, 2);
    VIEW_IDS.put(R.id.label_textView, 3);
  }

  /**
   * Starts at -1, with every bit set, so the binding counts as pending before the constructor
   * narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public ActivityPostDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 4 must exceed the largest VIEW_IDS index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  private ActivityPostDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (Toolbar) bindings[2]
        );
    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    // This label is not kept in a field, so callers cannot reach it through this binding.
    TextView titleLabel = (TextView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // With this tag on the root, the data binding library can look the binding up again from the
    // view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // The pending bit stays set until executeBindings() clears it.
        mDirtyFlags = 0x1L;
    }
    // The flag is set before the rebind is requested, so the pass that follows finds it set and
    // clears it.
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
    // No observed fields, so this always reports no change.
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
    // This layout declares no variables, so every ID is refused.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the pending bit. There are no expressions to apply.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
