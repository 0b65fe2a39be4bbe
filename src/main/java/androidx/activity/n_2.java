/*
 * Runnable that calls one method on its target, chosen by the type code. Code 0 calls o_2.a, codes
 * 1 to 5 call a camera or surface method, and any other code calls TextInputLayout.a. The target's
 * class must match its code, or the cast fails.
 */
package androidx.activity;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;

import com.google.android.material.textfield.TextInputLayout;

import processing.ProcessingNode;

public final class n_2 implements Runnable {
    public final int a;
    public final Object b;

    public n_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                o_2.a((o_2) b);
                return;
            case 1:
                ((androidx.camera.core.n_2) b).b();
                return;
            case 2:
                ((androidx.camera.core.l_2) b).q();
                return;
            case 3:
                ((ProcessingNode) b).update();
                return;
            case 4:
                ((DeferrableSurface) b).a();
                return;
            case 5:
                ((SurfaceRequest) b).b();
                return;
            default:
                TextInputLayout.a((TextInputLayout) b);
                return;
        }
    }
}
