/*
 * Declares the abstract binding for a layout with a web view and a progress bar. The constructor
 * also receives a ConstraintLayout but stores no reference to it. The static inflate() builds an
 * instance from fragment_noon_payment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.garnolio.marsaBaghush.R;

public abstract class WebViewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  static {
    DEFAULT_VALUE = 0;
  }

  public WebViewBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraint, ProgressBar progressBar, WebView webView) {
    // The 0 means no observed local fields, so subclasses have no field changes to react to.
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * Inflates fragment_noon_payment, the layout this binding is generated for, without a parent.
   */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_noon_payment, null, false, null);
  }
}
