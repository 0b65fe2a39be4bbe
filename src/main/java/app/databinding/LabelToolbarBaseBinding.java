package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

/**
 * Label and toolbar base with no observed fields. The label comes first.
 */
public abstract class LabelToolbarBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public final TextView label;

  public final Toolbar toolbar;

  public LabelToolbarBaseBinding(Object _bindingComponent, View _root, TextView label,
      Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.label = label;
    this.toolbar = toolbar;
  }

}
