/*
 * Holds the views of a two-button dialog as final fields set once by the constructor: title,
 * message, positive and negative buttons, the layout around the negative button, and a divider.
 * ConfirmDialogBinding supplies these views after finding them by id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
  public final MaterialTextView title;

  public final MaterialButton negativeButton;

  public final LinearLayout negativeLayout;

  public final MaterialButton positiveButton;

  public final MaterialTextView message;

  public final View divider;

  public DialogBaseBinding(Object _bindingComponent, View _root, MaterialTextView title,
      MaterialButton negativeButton, LinearLayout negativeLayout, MaterialButton positiveButton,
      MaterialTextView message, View divider) {
    // No observed-field slots are reserved, because none of these views is tied to LiveData.
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.negativeButton = negativeButton;
    this.negativeLayout = negativeLayout;
    this.positiveButton = positiveButton;
    this.message = message;
    this.divider = divider;
  }

}
