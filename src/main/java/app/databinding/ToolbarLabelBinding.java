package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Base binding for a toolbar layout with a label, exposing the label view and the toolbar.
 */
public abstract class ToolbarLabelBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextView labelView;

  public final Toolbar toolbar;

  public ToolbarLabelBinding(Object _bindingComponent, View _root, TextView labelView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.labelView = labelView;
    this.toolbar = toolbar;
  }

  /**
   * Inflates activity_services, the layout this binding is generated for, without a parent, and binds it
   * with ToolbarLabelContentBinding (the class DataBinderMapperImpl names for that layout).
   */
  public static ToolbarLabelBinding inflate(android.view.LayoutInflater inflater) {
    return new ToolbarLabelContentBinding(null, inflater.inflate(com.garnolio.marsaBaghush.R.layout.activity_services, null, false));
  }
}
