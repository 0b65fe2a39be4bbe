/*
 * Binds a web page layout (a web view, a no-data text and a progress bar under a ConstraintLayout
 * root) to WebViewBaseBinding, whose constructor takes only the root. No data is bound. The
 * constructor and invalidateAll() set one pending bit and request a rebind, and executeBindings()
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WebPageSubBinding extends WebViewBaseBinding {

  /**
   * Slots 1 to 3 hold the web view, no-data text and progress bar; slot 0 is the root.
   */
  public static final SparseIntArray VIEW_IDS5 = new SparseIntArray();
  static {
    VIEW_IDS5.put(R.id.webView, 1);
    VIEW_IDS5.put(R.id.noDataTV, 2);
    VIEW_IDS5.put(R.id.progressBar, 3);
  }

  public long mDirtyFlags = -1L;

  public WebPageSubBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three ids in VIEW_IDS5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS5));
  }
  private WebPageSubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes no views, so the views looked up below stay local to this
    // constructor.
    super(bindingComponent, root);
    TextView noDataText = (TextView) bindings[2];
    ProgressBar progressBar = (ProgressBar) bindings[3];
    WebView webView = (WebView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root under R.id.dataBinding so it can be retrieved from that
    // view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // The pending bit stays set until executeBindings() clears it.
        mDirtyFlags = 0x1L;
    }
    // Requests the pass that resets the pending bit.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
