/*
 * Classifies the newest snapshots as YES, NO or MAYBE, and forwards the three zzn callbacks to zza
 * with false as the second argument. It walks back from the last snapshot while zzd stays the
 * same, rejecting the run if any zza value strays past the limit from the newest one. It then
 * measures how much zzb changed across that run.
 */
package com.google.android.libraries.maps.bt;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class zzt extends zzc {
    public zzt(zzj listener2, float cancelDisplacement, float cancelDuration) {
        super(listener2, cancelDisplacement, cancelDuration);
    }

    @Override
    public final zzb zza(long uptime, LinkedList<zzh> snapshotHistory, List<zzc> currentGestures, StringBuilder traceBuilder) {
        // Fewer than three snapshots leave too little history to decide either way.
        if (snapshotHistory.size() < 3) {
            return zzb.MAYBE;
        }
        zzh currentSnapshot = snapshotHistory.getLast();
        float startAngle = currentSnapshot.zza;
        zzh earliestSnapshot = currentSnapshot;
        ListIterator<zzh> it = snapshotHistory.listIterator(snapshotHistory.size());
        while (it.hasPrevious()) {
            zzh prev = it.previous();
            // Only the trailing run whose zzd matches the newest snapshot counts; the first
            // differing snapshot ends the walk.
            if (prev.zzd != currentSnapshot.zzd) {
                break;
            }
            // more than 10 degrees away from the latest angle
            if (Math.abs(zzc.zza(startAngle, prev.zza)) > 0.17453292f) {
                return zzb.NO;
            }
            earliestSnapshot = prev;
        }
        // The threshold doubles when currentGestures is non-empty, making a YES harder to reach
        // once other gestures are active.
        float changeThreshold = currentGestures.isEmpty() ? 0.1f : 0.2f;
        float earliestSpan = earliestSnapshot.zzb;
        float currentSpan = currentSnapshot.zzb;
        // The zzb change is divided by the mean of the inherited zzc_3 and zzd; e.g. with a mean
        // of 100 and a change of 15 the ratio is 0.15, which is YES alone but MAYBE alongside
        // other gestures.
        if (Math.abs(earliestSpan - currentSpan) / ((zzc_3 + zzd) * 0.5f) < changeThreshold) {
            return zzb.MAYBE;
        }
        return zzb.YES;
    }

    @Override
    public final boolean zza(zzn detector) {
        return zza.zzb(detector, false);
    }

    @Override
    public final boolean zzd(zzn detector) {
        return zza.zza(detector, false);
    }

    @Override
    public final void zzc(zzn detector) {
        zza.zzc(detector, false);
    }

    @Override
    public final boolean zzb() {
        return true;
    }
}
