/*
 * Keeps final references to a label TextView and a Toolbar, assigned once in the constructor, and
 * declares no observable fields. It also offers a parentless inflate shortcut.
 */
package app.databinding;

import com.garnolio.marsaBaghush.R;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLabelBindingBaseE extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView labelView;
    public final Toolbar toolbar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ToolbarLabelBindingBaseE(Object _bindingComponent, View _root
        ,TextView labelView
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.toolbar = toolbar;
    }

    /**
     * Inflates activity_manage_users with no parent and no binding component, and returns the
     * binding the library maps to that layout, cast to this type.
     */
    public static ToolbarLabelBindingBaseE inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_manage_users, null, false, null);
    }
}
