/*
 * Answers YES when both pointers barely moved between the earliest and latest snapshots whose zzd
 * is 2. The larger squared displacement of pointer 0 or pointer 1 is compared with zze. The zzn
 * callbacks go to zza with true, and zza(), zzb() and zzc() all report true.
 */
package com.google.android.libraries.maps.bt;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class zzw extends zzc {
    // square of the largest allowed displacement
    private final float zze;

    public zzw(zzj listener2, float cancelDisplacement, float cancelDuration, float maxDisplacement) {
        super(listener2, cancelDisplacement, cancelDuration);
        // Squaring once here lets zza compare squared distances without a square root; a limit of
        // 10 is stored as 100.
        this.zze = maxDisplacement * maxDisplacement;
    }

    @Override
    public final zzb zza(long uptime, LinkedList<zzh> snapshotHistory, List<zzc> currentGestures, StringBuilder traceBuilder) {
        // first and last snapshots with two pointers down
        zzh first = null;
        for (zzh snapshot : snapshotHistory) {
            if (snapshot.zzd == 2) {
                first = snapshot;
                break;
            }
        }
        ListIterator<zzh> it = snapshotHistory.listIterator(snapshotHistory.size());
        zzh last = null;
        while (true) {
            if (!it.hasPrevious()) {
                break;
            }
            zzh snapshot2 = it.previous();
            if (snapshot2.zzd == 2) {
                last = snapshot2;
                break;
            }
        }
        // With no two-pointer snapshot both stay null and the answer is NO; with exactly one,
        // first and last are the same snapshot and the movement is zero.
        if (first == null || last == null) {
            return zzb.NO;
        }
        if (last.zzc - uptime > 300L) {
            return zzb.NO;
        }
        // The pointers are measured separately and the larger wins; e.g. moves of (3,4) and (6,8)
        // give 25 and 100, so a stored 81 yields NO.
        float dx0 = last.zza(0) - first.zza(0);
        float dy0 = last.zzb(0) - first.zzb(0);
        float dx1 = last.zza(1) - first.zza(1);
        float dy1 = last.zzb(1) - first.zzb(1);
        if (Math.max((dx0 * dx0) + (dy0 * dy0), (dx1 * dx1) + (dy1 * dy1)) > this.zze) {
            return zzb.NO;
        }
        return zzb.YES;
    }

    @Override
    public final boolean zza(zzn detector) {
        return zza.zzb(detector, true);
    }

    @Override
    public final boolean zzd(zzn detector) {
        return zza.zza(detector, true);
    }

    @Override
    public final void zzc(zzn detector) {
        zza.zzc(detector, true);
    }

    @Override
    public final boolean zzb() {
        return true;
    }

    @Override
    public final boolean zzc() {
        return true;
    }

    @Override
    public final boolean zza() {
        return true;
    }
}
