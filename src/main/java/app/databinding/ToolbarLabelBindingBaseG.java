/*
 * Keeps final references to a label TextView and a Toolbar, set once in the constructor, and
 * declares no observable fields. A static inflate shortcut is included.
 */
package app.databinding;

import com.garnolio.marsaBaghush.R;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLabelBindingBaseG extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView labelView;
    public final Toolbar toolbar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ToolbarLabelBindingBaseG(Object _bindingComponent, View _root
        ,TextView labelView
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.toolbar = toolbar;
    }

    /**
     * Inflates activity_bills without a parent or binding component; the library's binding for
     * that layout is returned as this type.
     */
    public static ToolbarLabelBindingBaseG inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bills, null, false, null);
    }
}
