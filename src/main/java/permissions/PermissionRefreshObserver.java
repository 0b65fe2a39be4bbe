package permissions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.h_2;

import com.google.accompanist.permissions.MutablePermissionState;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.LifecycleSource;

/**
 * Lifecycle observer that re-checks a permission when its configured event fires, so a grant made
 * outside the app is picked up.
 */
public final class PermissionRefreshObserver implements h_2 {

    public final Lifecycle.Event event;

    public final MutablePermissionState permissionState;

    public PermissionRefreshObserver(Lifecycle.Event event, MutablePermissionState mutablePermissionState) {
        this.event = event;
        this.permissionState = mutablePermissionState;
    }

    @Override
    public final void m(LifecycleSource source, Lifecycle.Event incomingEvent) {
        MutablePermissionState permissionState$delegate = this.permissionState;
        Intrinsics.checkNotNullParameter(permissionState$delegate, "$permissionState");
        // Refreshes only on the matching event and only while not yet granted; once granted it is
        // never re-queried here.
        if (incomingEvent == this.event && !permissionState$delegate.getHasPermission()) {
            permissionState$delegate.refreshHasPermission$permissions_release();
        }
    }
}
