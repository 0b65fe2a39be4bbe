/*
 * Abstract binding that exposes one TextView and reserves one local field slot, which
 * FrameTextBinding uses to observe the text.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public abstract class TextViewBinding extends ViewDataBinding {
  public final TextView textView;

  public TextViewBinding(Object _bindingComponent, View _root, TextView textView) {
    super(_bindingComponent, _root, 1);
    this.textView = textView;
  }
}
