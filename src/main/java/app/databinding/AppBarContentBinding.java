package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garnolio.marsaBaghush.R;

public final class AppBarContentBinding extends AppBarBinding  {

  /**
   * Maps view ids to their slots in the bindings array; slot 0 is the root layout, which is not
   * listed.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public AppBarContentBinding(s5.d_2 bindingComponent, View root) {
    // The 3 is the slot count: the root plus the two ids mapped above.
    this(bindingComponent, root, s5.g_2.j(root, 3, sViewsWithIds));
  }

  private AppBarContentBinding(s5.d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    AppBarLayout appbar = (AppBarLayout) bindings[1];
    Toolbar toolbar = (Toolbar) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only bit 0x2 is raised before the first m(); d() below clears flags without checking
        // which bits are set.
        mDirtyFlags = 0x2L;
    }
    m();
  }

  @Override
  public final boolean g() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean k(Object object, int localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void d() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
