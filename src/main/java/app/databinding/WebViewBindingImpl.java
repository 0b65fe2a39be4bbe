/*
 * Connects an inflated layout with a FrameLayout root, a ConstraintLayout, a web view and a
 * progress bar to WebViewBinding. The constructor maps four slots, passes slots 1, 3 and 2 to the
 * base in its constraint, progress bar and web view order, clears the root's tag and registers
 * itself on the root. executeBindings() only resets the dirty flag, since nothing is bound into
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WebViewBindingImpl extends WebViewBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Here slot 1 is the ConstraintLayout rather than an app bar. The web view takes slot 2 and
    // the progress bar slot 3.
    sViewsWithIds.put(R.id.constraint, 1);
    sViewsWithIds.put(R.id.webView, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
  }

  public long dirtyFlags = -1L;

  public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // Size 4 covers the FrameLayout root in slot 0 plus the three listed ids.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }

  private WebViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[1], (ProgressBar) bindings[3],
        (WebView) bindings[2]);
    // The root is cast to FrameLayout here, so the layout's outermost view must be a FrameLayout
    // or this cast fails.
    FrameLayout _oldVal = (FrameLayout) bindings[0];
    _oldVal.setTag(null);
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
            // Same value the constructor sets, so a full invalidation leaves one bit for
            // executeBindings() to clear.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is reported as not handled.
        return false;
    }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
