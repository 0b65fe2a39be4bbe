/*
 * Runs one of three actions, chosen by the type code stored with its target. Code 0 invalidates an
 * activity's options menu, code 1 calls a() on the camera target, and any other code passes the
 * target to WorkInitializer.b. A target of the wrong class fails the cast.
 */
package androidx.activity;

import androidx.camera.camera2.internal.Camera2CameraImpl;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;

    public e_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ((ComponentActivity) b).invalidateMenu();
                return;

            case 1:
                ((Camera2CameraImpl.c_2) (androidx.camera.core.impl.j_2.b_2) b).a();
                return;

            default:
                WorkInitializer.b((WorkInitializer) b);
                return;
        }
    }
}
