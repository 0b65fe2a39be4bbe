package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garnolio.marsaBaghush.R;

import s5.d_2;
import s5.g_2;

/**
 * Binds the app bar layout with a label and a toolbar. The slot indices in VIEW_IDS decide which
 * cast reads which view.
 */
public final class AppBarLabelBinding extends ToolbarLabelBindingBaseM {

  /**
   * Slots 1 to 3, with slot 0 for the root, so 4 slots in all.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.appbar, 1);
    VIEW_IDS.put(R.id.toolbar, 2);
    VIEW_IDS.put(R.id.label_textView, 3);
  }

  public long mDirtyFlags = -1L;

  public AppBarLabelBinding(d_2 bindingComponent, View root) {
    // The size 4 must stay one above the highest VIEW_IDS index.
    this(bindingComponent, root, g_2.j(root, 4, VIEW_IDS));
  }
  private AppBarLabelBinding(d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (Toolbar) bindings[2]
        );
    // Slot 1 is read but never used after the cast.
    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // The single pending bit stays set until d() runs.
        mDirtyFlags = 0x1L;
    }
    m();
  }

  @Override
  public boolean g() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean k(Object object, int localFieldId, int fieldId) {
    // No observed fields, so no change ever dirties this binding.
    return false;
  }

  @Override
  public void d() {
    // Clears the pending bit. There is nothing to write to the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
