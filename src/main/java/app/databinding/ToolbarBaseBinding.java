/*
 * Abstract base that holds a single toolbar as a final field and reserves no observed-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public final Toolbar toolbar;

  public ToolbarBaseBinding(Object _bindingComponent, View _root, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }

}
