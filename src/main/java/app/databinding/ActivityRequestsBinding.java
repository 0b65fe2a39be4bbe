/*
 * Abstract binding for the activity_requests layout that keeps the app bar, label and toolbar
 * views in final fields set by its constructor. Its static inflate builds the view tree from that
 * layout and returns an AppBarLabelBindingImpl over it, typed as this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the app bar, label and toolbar views for a layout that has no bound variables.
 */
public abstract class ActivityRequestsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final Toolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public ActivityRequestsBinding(Object bindingComponent, View root_,
      AppBarLayout appbar, TextView labelTextView, Toolbar toolbar) {
    // The 0 passes no observed local fields, which matches k() always returning false.
    super(bindingComponent, root_, 0);
    this.appBar = appbar;
    this.labelTextView = labelTextView;
    this.toolbar = toolbar;
  }

  /**
   * Inflates activity_requests, the layout this binding is generated for, without a parent, and binds it
   * with AppBarLabelBindingImpl (the class DataBinderMapperImpl names for that layout).
   */
  public static ActivityRequestsBinding inflate(android.view.LayoutInflater inflater) {
    // A null parent with attach set to false gives back the layout's own root, not added to any
    // view hierarchy, and no binding component is supplied.
    return new AppBarLabelBindingImpl(null, inflater.inflate(com.garnolio.marsaBaghush.R.layout.activity_requests, null, false));
  }
}
