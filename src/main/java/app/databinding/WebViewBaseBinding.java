/*
 * Abstract base that exposes no views and reserves no observed-field slots; it only passes the
 * component and root on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public WebViewBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

}
