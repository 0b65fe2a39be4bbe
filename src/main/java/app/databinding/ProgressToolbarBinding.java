/*
 * Declares the abstract binding for a toolbar layout with a label text view and a progress bar.
 * The three views are final fields set once by the constructor, and no bindable variables are
 * declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView labelTextView;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProgressToolbarBinding(Object bindingComponent, View root_,
      TextView labelTextView, ProgressBar progressBar, Toolbar toolbar) {
    super(bindingComponent, root_, 0);
    this.labelTextView = labelTextView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }
}
