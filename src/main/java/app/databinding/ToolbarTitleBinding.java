/*
 * Abstract binding exposing a toolbar and its label text, with no variables and 0 local field
 * slots; ToolbarTitleContentBinding supplies both views from its mapped slots.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarTitleBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextView labelView;

  public final Toolbar toolbar;

  public ToolbarTitleBinding(Object _bindingComponent, View _root, TextView labelView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.labelView = labelView;
    this.toolbar = toolbar;
  }
}
