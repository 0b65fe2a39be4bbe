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

public final class ToolbarHeaderBindingImpl extends ToolbarHeaderBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.label_textView, 3);
  }

  public long dirtyFlags = -1L;

  public ToolbarHeaderBindingImpl(@Nullable d_2 bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, g_2.j(view, 4, sViewsWithIds));
  }

  private ToolbarHeaderBindingImpl(d_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3], (Toolbar) bindings[2]);
    ConstraintLayout _oldVal = (ConstraintLayout) bindings[0];
    _oldVal.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 1L;
    }
    m();
  }

  @Override
  public final boolean g() {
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
