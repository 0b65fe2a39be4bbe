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

  /**
   * Inflates activity_discover, the layout this binding is generated for, without a parent, and binds it
   * with AppBarLabelSubBinding (the class DataBinderMapperImpl names for that layout).
   */
  public static LabelToolbarBaseBinding inflate(android.view.LayoutInflater inflater) {
    return new AppBarLabelSubBinding(null, inflater.inflate(com.garnolio.marsaBaghush.R.layout.activity_discover, null, false));
  }
}
