/*
 * Assembles a snapshot message from the registry's series for one key and makes it available for
 * comparison, printing and serialization. zzb() reads the registry afresh on each call. It takes
 * the timestamp zzg and attaches the tag bytes when there are any. Then, for every series in zzh
 * holding an entry under the key, it adds one metric whose samples come from that entry's
 * LongSparseArray, sorted by sample key. equals, toString and zza() each build a new snapshot
 * through zzb(), so they reflect the registry at the moment of the call. Every write to a
 * builder's message in zzb_4 is preceded by the same guard: if the builder's zzc_3 flag is set,
 * zzb() runs and the flag is cleared.
 */
package com.google.android.libraries.maps.gu;

import util.StringConcat;

import androidx.collection.LongSparseArray;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzav;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzbn;
import com.google.android.libraries.maps.lv.zzcq;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzo implements zza.zze {
    /**
     * Registry read on every build: its zzh map supplies the series and its zzg field the snapshot
     * timestamp.
     */
    private final zze zzc_3;
    /**
     * Tag bytes. An empty array leaves the tags field unset; any other length is wrapped by
     * lv.zzp.zza and stored together with bit 4 of zza.
     */
    @VisibleForTesting
    private final byte[] zza_6;
    /**
     * Key looked up in each series' zzb map; only series holding an entry under it contribute a
     * metric.
     */
    @VisibleForTesting
    private final Integer zzb_4;

    /**
     * Stores the arguments as given; nothing is built until zzb() runs, so later registry changes
     * show up in every result.
     */
    public zzo(zze registry, byte[] tagBytes, Integer key) {
        this.zzc_3 = registry;
        this.zza_6 = tagBytes;
        this.zzb_4 = key;
    }

    // Builds the snapshot message from every series that holds data under the key, samples sorted by their key.
    private final com.google.android.libraries.maps.mk.zzb.zzc zzb() {
        List<zzj> matchingSeries = new ArrayList<>(this.zzc_3.zzh.size());
        for (zzj series : this.zzc_3.zzh.values()) {
            if (series.zzb.indexOfKey(this.zzb_4) >= 0) {
                matchingSeries.add(series);
            }
        }
        zzau.zza snapshotBuilder = (com.google.android.libraries.maps.mk.zzb.zzc.zza) com.google.android.libraries.maps.mk.zzb.zzc.zze.zzf();
        long timestamp = this.zzc_3.zzg;
        if (snapshotBuilder.zzc_3) {
            snapshotBuilder.zzb();
            snapshotBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.mk.zzb.zzc snapshot = (com.google.android.libraries.maps.mk.zzb.zzc) snapshotBuilder.zzb_4;
        // Sets the timestamp along with bit 1 of zza, as the tags write below sets bit 4.
        snapshot.zza |= 1;
        snapshot.zzb_5 = timestamp;
        byte[] tagBytes = this.zza_6;
        if (tagBytes.length != 0) {
            com.google.android.libraries.maps.lv.zzp tags = com.google.android.libraries.maps.lv.zzp.zza(tagBytes);
            if (snapshotBuilder.zzc_3) {
                snapshotBuilder.zzb();
                snapshotBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.mk.zzb.zzc snapshotWithTags = (com.google.android.libraries.maps.mk.zzb.zzc) snapshotBuilder.zzb_4;
            // If lv.zzp.zza returns null, throw null ends the build with a NullPointerException.
            if (tags != null) {
                snapshotWithTags.zza |= 4;
                snapshotWithTags.zzd = tags;
            } else {
                throw null;
            }
        }
        for (zzj series : matchingSeries) {
            // Sparse-array keys are the sample keys, and each maps to a long array whose element 0
            // becomes the sample value.
            LongSparseArray samples = series.zzb.get(this.zzb_4);
            zzau.zza metricBuilder = (com.google.android.libraries.maps.mk.zzb.zzb_2.zza) com.google.android.libraries.maps.mk.zzb.zzb_2.zze.zzf();
            long key = zze.zza(series.zza);
            if (metricBuilder.zzc_3) {
                metricBuilder.zzb();
                metricBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.mk.zzb.zzb_2 metric = (com.google.android.libraries.maps.mk.zzb.zzb_2) metricBuilder.zzb_4;
            metric.zzb_5 = 1;
            metric.zzc = key;
            samples.size();
            List sampleList = new ArrayList<>(samples.size());
            for (int i = 0; i < samples.size(); i++) {
                zzau.zza sampleBuilder = (com.google.android.libraries.maps.mk.zzb.zza.zza_2) com.google.android.libraries.maps.mk.zzb.zza.zzd.zzf();
                long sampleKey = samples.keyAt(i);
                if (sampleBuilder.zzc_3) {
                    sampleBuilder.zzb();
                    sampleBuilder.zzc_3 = false;
                }
                com.google.android.libraries.maps.mk.zzb.zza sample = (com.google.android.libraries.maps.mk.zzb.zza) sampleBuilder.zzb_4;
                sample.zza_5 |= 1;
                sample.zzb_5 = sampleKey;
                // For example, key 5 mapped to {7, …} yields a sample with key 5 and value 7; any
                // further elements are ignored.
                long value = ((long[]) samples.valueAt(i))[0];
                if (sampleBuilder.zzc_3) {
                    sampleBuilder.zzb();
                    sampleBuilder.zzc_3 = false;
                }
                com.google.android.libraries.maps.mk.zzb.zza sampleWithValue = (com.google.android.libraries.maps.mk.zzb.zza) sampleBuilder.zzb_4;
                sampleWithValue.zza_5 |= 2;
                sampleWithValue.zzc = value;
                sampleList.add((com.google.android.libraries.maps.mk.zzb.zza) sampleBuilder.zze());
            }
            // Sorts ascending by sample key through zzr, so keys read as 9, 2, 5 are stored as 2,
            // 5, 9.
            Collections.sort(sampleList, zzr.zza);
            if (metricBuilder.zzc_3) {
                metricBuilder.zzb();
                metricBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.mk.zzb.zzb_2 metricWithSamples = (com.google.android.libraries.maps.mk.zzb.zzb_2) metricBuilder.zzb_4;
            zzbg<com.google.android.libraries.maps.mk.zzb.zza> sampleField = metricWithSamples.zzd;
            // When the repeated field's zza() returns false, the field is replaced by the list
            // zzau.zza returns before anything is added.
            if (!sampleField.zza()) {
                metricWithSamples.zzd = zzau.zza(sampleField);
            }
            // Copies the sorted samples into the repeated field, rejecting null elements.
            List target = metricWithSamples.zzd;
            Charset charset = zzav.zza;
            if (sampleList instanceof zzbn) {
                List underlying = ((zzbn) sampleList).zzb();
                zzbn lazyTarget = (zzbn) target;
                // startSize marks where this call's additions begin, so a failure undoes only
                // those.
                int startSize = target.size();
                for (Object element : underlying) {
                    // Removes everything added in this call before throwing, leaving the field as
                    // it was. For example, starting from 3 elements with a null third sample, the
                    // size is 5, the message names index 2, and the two added entries are removed.
                    if (element == null) {
                        String message = StringConcat.concat(37, "Element at index ", lazyTarget.size() - startSize, " is null.");
                        for (int j = lazyTarget.size() - 1; j >= startSize; j--) {
                            lazyTarget.remove(j);
                        }
                        throw new NullPointerException(message);
                    }
                    // Byte-string elements go through zza; any other element is cast to String.
                    if (element instanceof com.google.android.libraries.maps.lv.zzp) {
                        lazyTarget.zza((com.google.android.libraries.maps.lv.zzp) element);
                        continue;
                    }
                    lazyTarget.add((String) element);
                }
            } else if (sampleList instanceof zzcq) {
                // zzcq lists are added in bulk, without the per-element null check.
                target.addAll(sampleList);
            } else {
                // Pre-sizes an ArrayList target so the loop below does not grow it step by step.
                if (target instanceof ArrayList) {
                    ArrayList arrayTarget = (ArrayList) target;
                    int currentSize = target.size();
                    arrayTarget.ensureCapacity(sampleList.size() + currentSize);
                }
                int startSize = target.size();
                int count = sampleList.size();
                for (int index = 0; index < count; index++) {
                    Object element = sampleList.get(index);
                    if (element == null) {
                        String message = StringConcat.concat(37, "Element at index ", target.size() - startSize, " is null.");
                        for (int j = target.size() - 1; j >= startSize; j--) {
                            target.remove(j);
                        }
                        throw new NullPointerException(message);
                    }
                    target.add(element);
                }
            }
            com.google.android.libraries.maps.mk.zzb.zzb_2 builtMetric = (com.google.android.libraries.maps.mk.zzb.zzb_2) metricBuilder.zze();
            if (snapshotBuilder.zzc_3) {
                snapshotBuilder.zzb();
                snapshotBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.mk.zzb.zzc snapshotWithMetric = (com.google.android.libraries.maps.mk.zzb.zzc) snapshotBuilder.zzb_4;
            // A null built metric throws NullPointerException. Otherwise the metrics field gets
            // the same zza()/zzau.zza replacement as the samples, and the metric is appended.
            if (builtMetric != null) {
                zzbg<com.google.android.libraries.maps.mk.zzb.zzb_2> metricsField = snapshotWithMetric.zzc_3;
                if (!metricsField.zza()) {
                    snapshotWithMetric.zzc_3 = zzau.zza(metricsField);
                }
                snapshotWithMetric.zzc_3.add(builtMetric);
            } else {
                throw null;
            }
        }
        // Holds one metric per matching series, in zzh's iteration order; with no match the
        // snapshot carries only the timestamp and tags.
        return (com.google.android.libraries.maps.mk.zzb.zzc) snapshotBuilder.zze();
    }

    /**
     * Two instances are equal when their freshly built snapshots are equal, so each call builds
     * two messages and the result can change as the registry changes.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzo)) {
            return false;
        }
        zzo other = (zzo) obj;
        return zzb().equals(other.zzb());
    }

    /**
     * A constant keeps hashCode consistent with an equals whose outcome can change over time;
     * every instance hashes alike.
     */
    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final String toString() {
        return zzb().toString();
    }

    /**
     * Serializes a freshly built snapshot with b_().
     */
    @Override
    public final byte[] zza() {
        return zzb().b_();
    }
}
