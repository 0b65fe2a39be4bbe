/*
 * Draws one polyline model onto a Canvas through a zzu projection, after registering itself with
 * the manager in its constructor. Each draw builds a Path from the model's points and strokes it
 * as a whole or span by span. The segments recorded while drawing the whole line, kept in zzc, are
 * reused for the start and end caps and for hit testing. Hit tests therefore reflect the most
 * recent visible draw.
 */
package com.google.android.libraries.maps.kd;

import android.graphics.Canvas;
import android.graphics.Path;

import com.google.android.libraries.maps.ka.zzaj;
import com.google.android.libraries.maps.ka.zzdm;
import com.google.android.libraries.maps.ka.zzer;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.List;

public final class zzv implements zzdm.zza, zzw {
    private final List<LatLng> zzd;
    private List<com.google.android.libraries.maps.kc.zze> zzc;
    private final zzn zzb;
    private final zzdm zza;
    private final List<Integer> zze;

    public zzv(zzdm model, zzn manager) {
        this(model, manager, zzr.zza);
    }

    @Override
    public final void zza() {
        this.zzb.zzb(this);
    }

    private zzv(zzdm model, zzn manager, zzr polyUtils) {
        this.zza = zzo.zzb(model, "model");
        this.zzb = zzo.zzb(manager, "manager");
        this.zzb.zza(this);
        zzc = new ArrayList();
        this.zzd = new ArrayList();
        this.zze = new ArrayList();
        // only checked for null, not kept
        polyUtils = zzo.zzb(polyUtils, "polyUtils");
    }

    @Override
    public final void zza(int i) {
        // The int argument is ignored; any change only calls invalidate() on the manager's zzd.
        this.zzb.zzd.invalidate();
    }

    private static void zza(Canvas canvas, Path path, PatternItem[] patternItems, int i, zzer stroke) {
        // A null pattern strokes solid; otherwise the pattern items are passed through.
        if (patternItems == null) {
            zzr.zza(canvas, path, stroke.zzb(), stroke.zza(), i);
        } else {
            zzr.zza(canvas, path, patternItems, stroke.zzb(), i, stroke.zza());
        }
    }

    @Override
    public final void zza(Canvas canvas, zzu projection) {
        zzer stroke = this.zza.zzp();
        if (stroke.zza.zzd) {
            Path path = new Path();
            // The list is replaced only when the base stroke's zza.zzd is set, so a skipped draw
            // leaves the previous segments for caps and hit testing.
            this.zzc = new ArrayList();
            // The two lists are handed to the model; the code below reads them as points and split
            // indices.
            this.zza.zza(this.zzd, this.zze);
            zzr.zza(this.zzd, projection, this.zzc, path);
            if (this.zze.isEmpty()) {
                zzv.zza(canvas, path, this.zza.zzt(), this.zza.zzs(), stroke);
            } else {
                List strokes = this.zza.zzo();
                for (int i = 0; i < strokes.size(); i++) {
                    stroke = (zzer) strokes.get(i);
                    if (stroke.zza.zzd) {
                        path = new Path();
                        // Example with 12 points, splits [4, 9] and 3 strokes: spans cover points
                        // 0..4, 4..9 and 9..11, and subList's end + 1 keeps the end inclusive, so
                        // neighbouring spans share their split point. The code needs at least
                        // strokes.size() - 1 split indices.
                        int start = i == 0 ? 0 : this.zze.get(i - 1).intValue();
                        int end = i == strokes.size() - 1 ? this.zzd.size() - 1 : this.zze.get(i).intValue();
                        // Span segments go into a throwaway list, so zzc still holds the segments
                        // of the whole line.
                        zzr.zza(this.zzd.subList(start, end + 1), projection, new ArrayList(), path);
                        zzv.zza(canvas, path, this.zza.zzt(), this.zza.zzs(), stroke);
                    }
                }
            }
            // Caps come after the line so they are painted over its ends.
            zza(canvas, true);
            zza(canvas, false);
        }
    }

    // Draws the start cap (true) or the end cap (false).
    private final void zza(Canvas canvas, boolean start) {
        if (!this.zzc.isEmpty()) {
            for (com.google.android.libraries.maps.kc.zze decoration : this.zzc) {
                zzaj cap;
                zzdm model = this.zza;
                if (start) {
                    cap = model.zzq();
                } else {
                    cap = model.zzr();
                }
                int capType = cap.zza.zza;
                // Cap width always comes from the base stroke, even when spans use their own
                // strokes.
                float strokeWidth = this.zza.zzp().zza();
                // Type 3 is drawn from cap.zzb and its float value; the other types take their
                // stroke from the matching span.
                if (capType == 3) {
                    zzr.zza(canvas, cap.zzb, cap.zza.zzb.floatValue(), start, decoration, strokeWidth);
                } else {
                    zzer stroke;
                    if (this.zze.isEmpty()) {
                        stroke = this.zza.zzp();
                    } else {
                        int index;
                        // The start cap uses the first span's stroke and the end cap the last
                        // span's.
                        if (start) {
                            index = 0;
                        } else {
                            index = this.zza.zzo().size() - 1;
                        }
                        stroke = (zzer) this.zza.zzo().get(index);
                    }
                    zzr.zza(canvas, capType, start, decoration, strokeWidth, stroke.zzb());
                }
            }
        }
    }

    @Override
    public final boolean zza(float f, float f2) {
        // A tap counts only when the model's zzv() is true and it hits the last recorded segments;
        // then zzw() runs and true is returned.
        if (!this.zza.zzv() || !zzr.zza(f, f2, this.zzc)) {
            return false;
        }
        this.zza.zzw();
        return true;
    }

    @Override
    public final float zzb() {
        return this.zza.zzu();
    }
}
