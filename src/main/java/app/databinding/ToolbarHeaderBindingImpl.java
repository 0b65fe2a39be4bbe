/*
 * Connects an inflated layout holding an app bar, toolbar and label to ToolbarHeaderBinding. The
 * constructor maps four slots, passes the label in slot 3 and the toolbar in slot 2 to the base,
 * registers itself on the root and marks itself dirty. executeBindings() only clears that mark,
 * because nothing is bound into the views.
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

public final class ToolbarHeaderBindingImpl extends ToolbarHeaderBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The app bar takes slot 1 but is not passed on; slot 0 is the ConstraintLayout root.
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.label_textView, 3);
  }

  public long dirtyFlags = -1L;

  public ToolbarHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }

  private ToolbarHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3], (Toolbar) bindings[2]);
    ConstraintLayout _oldVal = (ConstraintLayout) bindings[0];
    _oldVal.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Bit 0 is the only flag used here. hasPendingBindings() reports true until
      // executeBindings() clears it.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Locked like executeBindings(), so this read sees either the set value or the cleared one,
    // never a half-finished update.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the base passes 0), so no change can arrive here to
    // mark the binding dirty.
    return false;
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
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
      this.dirtyFlags = 0;
    }
  }
}
