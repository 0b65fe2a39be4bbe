/*
 * Abstract base binding that stores the label TextView and Toolbar a subclass passes in, and
 * forwards the root view to ViewDataBinding with zero observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the label and toolbar views for a layout that has no bound variables.
 */
public abstract class ActivityGatePassBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Final and assigned once in the constructor, so it refers to the same view for the whole life
   * of the binding.
   */
  public final TextView labelTextView;

  public final Toolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public ActivityGatePassBinding(Object bindingComponent, View root_,
      TextView labelTextView, Toolbar toolbar) {
    // The 0 passes no observed local fields, which matches k() always returning false.
    super(bindingComponent, root_, 0);
    this.labelTextView = labelTextView;
    this.toolbar = toolbar;
  }
}
