/*
 * Lifecycle observer that asks a permission state to re-check its grant when the lifecycle reaches
 * the event given at construction.
 */
package permissions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.accompanist.permissions.MutablePermissionState;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

public final class PermissionRefreshObserver implements LifecycleEventObserver {

    public final Lifecycle.Event event;

    public final MutablePermissionState permissionState;

    public PermissionRefreshObserver(Lifecycle.Event event, MutablePermissionState mutablePermissionState) {
        this.event = event;
        this.permissionState = mutablePermissionState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event incomingEvent) {
        MutablePermissionState permissionState$delegate = this.permissionState;
        Intrinsics.checkNotNullParameter(permissionState$delegate, "$permissionState");
        // Other events are ignored, and a permission already held is not re-checked. With
        // ON_RESUME as the target, for example, each resume refreshes the state only while the
        // permission is still missing.
        if (incomingEvent == this.event && !permissionState$delegate.getHasPermission()) {
            permissionState$delegate.refreshHasPermission$permissions_release();
        }
    }
}
