package app.databinding;

import android.view.View;

import s5.g_2;

/**
 * Base with no views and no observed fields.
 */
public abstract class WebViewBaseBinding extends g_2 {
  public static final int NONE = 0;

  public WebViewBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

}
