/*
 * Abstract base for the app-bar layout binding; it exposes no views and observes no fields.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class AppBarBinding extends androidx.databinding.ViewDataBinding {

  public AppBarBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
