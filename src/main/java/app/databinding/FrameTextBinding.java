/*
 * Binds a FrameLayout that holds one TextView, with a click listener on the frame and one LiveData
 * slot for the text. onFieldChange turns a change in that LiveData into dirty bit 0x1. Any dirty
 * bit makes executeBindings drop the registration and clear the text, and the initial bit also
 * attaches the click listener.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolio.marsaBaghush.R;

import app.ui.click.ClickListenerImpl;

public final class FrameTextBinding extends TextViewBinding implements ClickListenerImpl.OnClickHandler {

    // views
    public final FrameLayout mboundView0;
    // listeners
    public final ClickListenerImpl mCallback1;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FrameTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the FrameLayout root and 1 the TextView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FrameTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]
        );
        this.textView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        synchronized (this) {
            // Runs after the all-ones field initializer, leaving only bit 0x4 so the first pass
            // also attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeText(androidx.lifecycle.MutableLiveData Text, int fieldId) {
        // Returning true for field id 0 tells ViewDataBinding the value changed and a rebind is
        // needed.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int i) {

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 falls in both masks, so this clears the text and reattaches the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Mask 0x7 covers every bit, so any change runs this; updateLiveDataRegistration(0, null) stops observing field 0
        // and the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            updateLiveDataRegistration(0, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
}
