package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.marsaBaghush.R;

import s5.d_2;
import s5.g_2;

/**
 * Binding for a layout whose root is a ConstraintLayout. Index 0 of the bindings array is the
 * root, and ids map to indices 1 to 3.
 */
public final class ToolbarCaptionBindingImpl extends ToolbarCaptionBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.label_textView, 3);
  }

  public long dirtyFlags = -1L;

  public ToolbarCaptionBindingImpl(@Nullable d_2 bindingComponent,
      @NonNull View view) {
    // The count 4 must cover index 0 plus the three mapped ids. A smaller count would leave
    // bindings[3] out of range.
    this(bindingComponent, view, g_2.j(view, 4, sViewsWithIds));
  }

  private ToolbarCaptionBindingImpl(d_2 bindingComponent, View root,
      Object[] bindings) {
    // The casts rely on the index map. If the map is changed, these indices must change to match.
    super(bindingComponent, root, (TextView) bindings[3], (Toolbar) bindings[2]);
    ConstraintLayout _oldVal = (ConstraintLayout) bindings[0];
    _oldVal.setTag(null);
    // Tags the root with this binding so the same view can be looked up back to it.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Bit 0 is the only flag. Setting it makes g() report pending work until d() clears it.
      dirtyFlags = 1L;
    }
    m();
  }

  @Override
  public final boolean g() {
    // Reads under the same lock that d() uses, so the flag check and the clear do not interleave.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean k(Object object, int localFieldId,
      int fieldId) {
    return false;
  }

  @Override
  public final void d() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
