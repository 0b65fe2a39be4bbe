/*
 * Keeps final references to a label TextView and a Toolbar, assigned once in the constructor from
 * views that a subclass locates. No fields are observed, so the superclass receives a count of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;

import com.garnolio.marsaBaghush.R;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLabelBindingBaseH extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView labelView;
    public final Toolbar toolbar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ToolbarLabelBindingBaseH(Object _bindingComponent, View _root
        ,TextView labelView
        ,Toolbar toolbar
    ) {
        // The 0 matches LOCAL_FIELD_COUNT, since this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.toolbar = toolbar;
    }

    /**
     * Inflates activity_notifications, the layout this binding is generated for, without a parent.
     */
    public static ToolbarLabelBindingBaseH inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_notifications, null, false, null);
    }
}
