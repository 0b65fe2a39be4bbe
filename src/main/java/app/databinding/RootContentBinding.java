package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.marsaBaghush.R;

/**
 * Binding for a bare root layout; it holds no variables, so d() only clears flags.
 */
public final class RootContentBinding extends RootBinding  {

  public RootContentBinding(s5.d_2 bindingComponent, View root) {
    // A single slot: the root layout, with no extra ids.
    this(bindingComponent, root, s5.g_2.j(root, 1, null));
  }

  private RootContentBinding(s5.d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // The flag is set so g() reports pending until the first d().
        mDirtyFlags = 0x1L;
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
