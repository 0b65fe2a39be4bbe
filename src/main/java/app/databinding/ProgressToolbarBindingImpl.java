/*
 * Connects an inflated layout holding an app bar, toolbar, label and progress bar to the
 * ProgressToolbarBinding fields. The constructor maps the tree into five slots, passes slots 3, 4
 * and 2 to the base, marks the binding dirty with bit 1 and requests a rebind. executeBindings()
 * only clears the flags, since no expression writes to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProgressToolbarBindingImpl extends ProgressToolbarBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 4 come from these ids. Slot 1, the app bar, is mapped but not passed to the base.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.label_textView, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
  }

  public long dirtyFlags = -1L;

  public ProgressToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
  }

  private ProgressToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Follows the base constructor's order: the label from slot 3, the progress bar from slot 4
    // and the toolbar from slot 2.
    super(bindingComponent, root, (TextView) bindings[3], (ProgressBar) bindings[4],
        (Toolbar) bindings[2]);
    ConstraintLayout _oldVal = (ConstraintLayout) bindings[0];
    _oldVal.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Any nonzero value keeps hasPendingBindings() true until executeBindings() runs. Bit 1 is
      // the same value invalidateAll() uses.
      dirtyFlags = 2L;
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
            dirtyFlags = 2L;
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
