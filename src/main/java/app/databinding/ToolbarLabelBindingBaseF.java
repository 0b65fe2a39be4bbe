/*
 * Stores a label TextView and a Toolbar in final fields, set once by the constructor from views
 * that a subclass passes in. With no observed fields, it hands 0 to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLabelBindingBaseF extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView labelView;
    public final Toolbar toolbar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ToolbarLabelBindingBaseF(Object _bindingComponent, View _root
        ,TextView labelView
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.toolbar = toolbar;
    }
}
