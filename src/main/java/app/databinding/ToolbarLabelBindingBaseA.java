/*
 * Keeps final references to a label TextView and a Toolbar, set once by the constructor from views
 * that a subclass finds. It declares no observable fields, so it passes 0 as the field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLabelBindingBaseA extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView labelView;
    public final Toolbar toolbar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ToolbarLabelBindingBaseA(Object _bindingComponent, View _root
        ,TextView labelView
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.toolbar = toolbar;
    }
}
