package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

/**
 * Base exposing a label and a toolbar, with no observed fields.
 */
public abstract class TitleAppBarBaseBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public final TextView label;

  public final Toolbar toolbar;

  /**
   * The label comes before the toolbar. Swapping the arguments still compiles because both are
   * views.
   */
  public TitleAppBarBaseBinding(Object _bindingComponent, View _root, TextView label,
      Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.label = label;
    this.toolbar = toolbar;
  }

  /**
   * Inflates activity_complaints, the layout this binding is generated for, without a parent, and binds it
   * with TitleAppBarBinding (the class DataBinderMapperImpl names for that layout).
   */
  public static TitleAppBarBaseBinding inflate(android.view.LayoutInflater inflater) {
    return new TitleAppBarBinding(null, inflater.inflate(com.garnolio.marsaBaghush.R.layout.activity_complaints, null, false));
  }
}
