/*
 * Binds a web page layout with an app bar. It finds the label, toolbar, web view, no-data text and
 * progress bar by id and passes them to WebViewBindingBase. No data is bound. The only state is
 * one pending bit: the constructor and invalidateAll() set it and request a rebind, and
 * executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WebPageBinding extends WebViewBindingBase {

  /**
   * Six ids fill slots 1 to 6; slot 0 is the ConstraintLayout root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.appbar, 1);
    VIEW_IDS.put(R.id.toolbar, 2);
    VIEW_IDS.put(R.id.label_textView, 3);
    VIEW_IDS.put(R.id.webView, 4);
    VIEW_IDS.put(R.id.noDataTV, 5);
    VIEW_IDS.put(R.id.progressBar, 6);
  }

  public long mDirtyFlags = -1L;

  public WebPageBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six ids in VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }
  private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows WebViewBindingBase's parameters: label (slot 3), no-data text (5), progress
    // bar (6), toolbar (2), web view (4).
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (ProgressBar) bindings[6]
        , (Toolbar) bindings[2]
        , (WebView) bindings[4]
        );
    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be found from that view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // A single pending bit, so hasPendingBindings() reports true until executeBindings() clears it.
        mDirtyFlags = 0x1L;
    }
    // Schedules the pass that clears the pending bit.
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
