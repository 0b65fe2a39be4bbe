/*
 * Binds a confirmation dialog card. It finds the title, the message, both buttons, the layout
 * around the negative button and a divider by id, and passes them to DialogBaseBinding. With no
 * variables and no observed fields, it tracks one pending bit: the constructor and invalidateAll()
 * set it, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingComponent;

public final class ConfirmDialogBinding extends DialogBaseBinding {

  /**
   * Six ids fill slots 1 to 6 of a seven-slot array; slot 0 is the CardView root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.title_textview, 1);
    VIEW_IDS.put(R.id.message_textview, 2);
    VIEW_IDS.put(R.id.negative_layout, 3);
    VIEW_IDS.put(R.id.view, 4);
    VIEW_IDS.put(R.id.negative_button, 5);
    VIEW_IDS.put(R.id.positive_button, 6);
  }

  public long mDirtyFlags = -1L;

  public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
    // The slot count 7 is the root plus the six ids in VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }
  private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow DialogBaseBinding's parameter order, not slot order: the message is slot 2,
    // the title slot 1 and the divider slot 4.
    super(bindingComponent, root
        , (MaterialTextView) bindings[2]
        , (MaterialButton) bindings[5]
        , (LinearLayout) bindings[3]
        , (MaterialButton) bindings[6]
        , (MaterialTextView) bindings[1]
        , (View) bindings[4]
        );
    ((CardView) bindings[0]).setTag(null);
    // Links the root to this binding under R.id.dataBinding so the binding can be found from the
    // view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // The pending bit stays set until executeBindings() runs.
        mDirtyFlags = 0x1L;
    }
    // Schedules the pass that clears the bit set just above.
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so any change is reported as unhandled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
