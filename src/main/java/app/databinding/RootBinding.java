/*
 * Abstract binding for a layout with no exposed views, no variables and no observed fields.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class RootBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public RootBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
