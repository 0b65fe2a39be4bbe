package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garnolio.marsaBaghush.R;

import s5.d_2;
import s5.g_2;

public final class ToolbarLabelBindingImplE extends ToolbarLabelBindingBaseE {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 follow these ids; slot 0 is reserved for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.label_textView, 3);
    }

    public long dirtyFlags;
    public ToolbarLabelBindingImplE(d_2 bindingComponent, View root) {
        // Four slots in all: the unmapped root plus three mapped views.
        this(bindingComponent, root, g_2.j(root, 4, sViewsWithIds));
    }
    private ToolbarLabelBindingImplE(d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            );
        dirtyFlags = -1;
        AppBarLayout mboundView0 = (AppBarLayout) bindings[1];
        ConstraintLayout mboundView1 = (ConstraintLayout) bindings[0];
        mboundView1.setTag(null);


        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // A single set bit means g() returns true until d() resets the value to 0.
            dirtyFlags = 0x1;
        }
        m();
    }
    @Override
    public final void d() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean g() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean k(Object variable, int fieldId, int localFieldId) {
        // Returns false for every input; nothing here responds to field changes.
        return false;
    }

}
