/*
 * Binds an app-bar layout that holds a toolbar and a label text view, and passes both views to
 * ToolbarLabelBindingBaseM through its constructor. The layout has no variables and no observed
 * fields. Each binding pass therefore only clears the single pending bit that the constructor and
 * invalidateAll() set. hasPendingBindings() reports whether that bit is set.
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

public final class AppBarLabelBinding extends ToolbarLabelBindingBaseM {

  /**
   * Maps each view id to its slot in the array that mapBindings() fills: slots 1 to 3. Slot 0 is
   * read below as the root ConstraintLayout.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.appbar, 1);
    VIEW_IDS.put(R.id.toolbar, 2);
    VIEW_IDS.put(R.id.label_textView, 3);
  }

  public long mDirtyFlags = -1L;

  public AppBarLabelBinding(DataBindingComponent bindingComponent, View root) {
    // The array has four slots, one more than the three ids in VIEW_IDS, so the root fits at slot
    // 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  private AppBarLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The label comes from slot 3 and the toolbar from slot 2, matching the ids put in VIEW_IDS.
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (Toolbar) bindings[2]
        );
    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so it can be looked up later from
    // the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // The single pending bit stays set until executeBindings() runs.
        mDirtyFlags = 0x1L;
    }
    // Schedules a pass that runs executeBindings(), which clears the bit set just above.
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
