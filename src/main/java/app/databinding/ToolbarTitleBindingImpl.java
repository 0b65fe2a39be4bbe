/*
 * Binds an inflated layout with an app bar, toolbar and label to the ActivityGatePassBinding base,
 * which receives the label and the toolbar. The constructor maps four slots, clears the root's
 * tag, registers itself on the root and marks itself dirty before requesting a rebind.
 * executeBindings() only resets the dirty flag, because no expression updates any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ToolbarTitleBindingImpl extends ActivityGatePassBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    // The ids fill slots 1 to 3, and slot 0 stays for the ConstraintLayout root. The app bar in
    // slot 1 is not passed on.
    sViewsWithIds.put(R.id.label_textView, 3);
  }

  public long dirtyFlags = -1L;

  public ToolbarTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }

  private ToolbarTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (label) is passed before slot 2 (toolbar) to match the base constructor's parameter
    // order.
    super(bindingComponent, root, (TextView) bindings[3], (Toolbar) bindings[2]);
    ConstraintLayout _oldVal = (ConstraintLayout) bindings[0];
    _oldVal.setTag(null);
    // Stores this binding on the root under R.id.dataBinding for later lookup from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Bit 0 is the only flag. Setting it makes g() report pending work until executeBindings() clears it.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads under the same lock that executeBindings() uses, so the flag check and the clear do not interleave.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Matches the constructor's value, so invalidateAll() puts the binding back in its
            // initial pending state.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so any variable id is rejected.
        return false;
    }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
