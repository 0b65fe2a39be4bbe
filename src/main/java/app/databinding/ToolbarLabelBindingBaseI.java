/*
 * Stores a label TextView and a Toolbar in final fields, set once when constructed, and declares
 * no observable fields. It offers a static inflate shortcut.
 */
package app.databinding;

import com.garnolio.marsaBaghush.R;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLabelBindingBaseI extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView labelView;
    public final Toolbar toolbar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ToolbarLabelBindingBaseI(Object _bindingComponent, View _root
        ,TextView labelView
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.toolbar = toolbar;
    }

    /**
     * Inflates activity_valu_installments with no parent view and no binding component, and
     * returns the library's binding for that layout as this type.
     */
    public static ToolbarLabelBindingBaseI inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_valu_installments, null, false, null);
    }
}
