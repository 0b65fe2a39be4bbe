/*
 * Builds and shows one confirm dialog at a time and keeps it in a static field that the button and
 * key listeners read back. bindAndShow inflates the confirm layout, fills it in, wires
 * PositiveClickListener, NegativeClickListener and BackKeyListener, and then shows the dialog.
 * DialogProvider.getDialog is the checked read of that static field used throughout. The binding
 * belongs to the helper instance, and the click listeners set it to null after they dismiss the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.garnolio.marsaBaghush.R;

import androidx.databinding.DataBindingUtil;

import app.databinding.DialogBaseBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static DialogHelper instance;
    /**
     * The dialog most recently built. Each bindAndShow replaces it, and the listeners read it, so
     * it is shared across helpers rather than held by one.
     */
    public static Dialog dialog;
    public DialogBaseBinding binding;

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public static void showDialog(DialogHelper dialogHelper, String title, String message, String positiveButton, String negativeButton, Context context, int index,
                                  boolean isCancelable, DialogClickListener dialogClickInterface, boolean showNegativeButton, boolean showTitle) {
        // Passes no spanned description, so the plain message is what gets shown.
        dialogHelper.bindAndShow(title, message, null, positiveButton, negativeButton, context, index, isCancelable, dialogClickInterface, showNegativeButton, showTitle);
    }

    public final void bindAndShow(String title, String message, Spanned descriptionSpanned, String positiveButton, String negativeButton, Context context, int index,
                                  boolean isCancelable, DialogClickListener dialogClickInterface, boolean showNegativeButton, boolean showTitle) {
        // Every object argument except descriptionSpanned must be non-null. A null fails these
        // Kotlin checks before any dialog is touched.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveButton, "positiveButton");
        Intrinsics.checkNotNullParameter(negativeButton, "negativeButton");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialogClickInterface, "dialogClickInterface");
        // Each call dismisses a previous dialog that is still on screen, then replaces the static
        // dialog; one whose activity has gone is already off its window and is left as it is.
        if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_confirm, null, false);
        Window window = DialogProvider.getDialog().getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // This must come before setContentView, because Android only accepts window feature
        // requests before content is added.
        DialogProvider.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogProvider.getDialog().setCancelable(isCancelable);
        DialogProvider.getDialog().setContentView(binding.getRoot());
        // Hiding happens before the text is set, so the view holding the title stays gone even
        // after it is filled.
        if (!showTitle) {
            binding.message.setVisibility(View.GONE);
        }
        // The view named message shows the title, and the view named title shows the message or
        // the spanned description.
        binding.message.setText(title);
        // When a spanned description is given, it takes the place of the plain message in the same
        // view.
        if (descriptionSpanned == null) {
            binding.title.setText(message);
        } else {
            binding.title.setText(descriptionSpanned);
        }
        binding.positiveButton.setText(positiveButton);
        binding.negativeButton.setText(negativeButton);
        binding.positiveButton.setVisibility(View.VISIBLE);
        // The positive button is always made visible. With showNegativeButton false, the whole
        // negative layout is removed from layout, not just hidden.
        if (showNegativeButton) {
            binding.negativeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.negativeLayout.setVisibility(View.GONE);
        }
        // Both listeners capture the same index and this helper, so a click reports which request
        // it answers and can clear the binding.
        binding.positiveButton.setOnClickListener(new PositiveClickListener(dialogClickInterface, index, this));
        binding.negativeButton.setOnClickListener(new NegativeClickListener(dialogClickInterface, index, this));
        DialogProvider.getDialog().setOnKeyListener(new BackKeyListener());
        DialogProvider.getDialog().show();
    }

    public static final class DialogProvider {
        public static Dialog getDialog() {
            Dialog dialog = DialogHelper.dialog;
            if (dialog != null) {
                return dialog;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
