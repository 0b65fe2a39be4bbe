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

import s5.d_2;
import s5.g_2;

/**
 * Binds the web page layout. Each view's slot in the bindings array must match the index given to
 * it in VIEW_IDS.
 */
public final class WebPageBinding extends WebViewBindingBase {

  /**
   * Maps view ids to slots 1 to 6. Slot 0 is the root, so the array size passed below is 7.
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

  /**
   * Starts at -1 (all bits set) and is replaced with 0x1 once the constructor has run.
   */
  public long mDirtyFlags = -1L;

  public WebPageBinding(d_2 bindingComponent, View root) {
    // The size 7 is one more than the highest index in VIEW_IDS. A smaller size would make
    // bindings[6] out of bounds.
    this(bindingComponent, root, g_2.j(root, 7, VIEW_IDS));
  }
  private WebPageBinding(d_2 bindingComponent, View root, Object[] bindings) {
    // The casts depend on the slot numbers in VIEW_IDS. Renumbering an id without changing its
    // cast here gives the wrong view or a ClassCastException.
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (ProgressBar) bindings[6]
        , (Toolbar) bindings[2]
        , (WebView) bindings[4]
        );
    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // A single pending bit, so g() reports true until d() clears it.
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
    return false;
  }

  @Override
  public void d() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
