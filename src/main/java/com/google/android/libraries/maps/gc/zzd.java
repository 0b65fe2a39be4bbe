/*
 * Two static helpers for activation and view-element data. One builds a zzg message from an
 * optional host, whose event id is parsed into a nested zzi, and an optional event id of its own.
 * The other checks that a view's tag under key zza agrees with the VE type an activation host
 * reports. First it folds the nearest integer index found on the view or its ancestors into any
 * existing tag. Then it either stores a new tag built from the host's type or throws when the
 * stored type differs.
 */
package com.google.android.libraries.maps.gc;

import android.view.View;
import android.view.ViewParent;

import com.google.android.libraries.maps.gh.zzah;
import com.google.android.libraries.maps.gh.zzak;
import com.google.android.libraries.maps.gh.zzao;
import com.google.android.libraries.maps.gh.zzn;
import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.ij.zzas;
import com.google.android.libraries.maps.iz.zzaa;
import com.google.android.libraries.maps.iz.zzz;
import com.google.android.libraries.maps.jb.zzg;
import com.google.android.libraries.maps.jb.zzi;
import com.google.android.libraries.maps.lv.zzau;

public final class zzd {
    /**
     * Tag key for the VE tag, copied once at class load from ag.zzb.zzb; every getTag and setTag
     * of that tag below uses it.
     */
    private static final int zza;

    static {
        zza = com.google.android.libraries.maps.ag.zzb.zzb;
    }

    /**
     * Field zzb (bit 1) is set only for a non-null host, and field zzc (bit 2) only when eventId
     * parses; with both null the built message has no presence bits. Ids that zzb.zzb cannot parse
     * are silently dropped.
     */
    public static zzg zza(zzn host, com.google.android.libraries.maps.gg.zza eventId) {
        zzau.zza from = (zzg.zza) zzg.zzd.zzf();
        if (host != null) {
            zzau.zza infoBuilder = (zzi.zza) zzi.zze.zzf();
            com.google.android.libraries.maps.gg.zza hostEventId = host.zza();
            if (hostEventId != null) {
                com.google.android.libraries.maps.jd.zzb.zza parseEventId = com.google.android.libraries.maps.gg.zzb.zzb(hostEventId.zza_6);
                if (parseEventId != null) {
                    // Before each write, the builder's message in zzb_4 is refreshed through zzb()
                    // while zzc_3 is set, and the flag is then cleared so later writes in the same
                    // build skip it.
                    if (infoBuilder.zzc_3) {
                        infoBuilder.zzb();
                        infoBuilder.zzc_3 = false;
                    }
                    zzi activationInfo = (zzi) infoBuilder.zzb_4;
                    activationInfo.zzb = parseEventId;
                    activationInfo.zza |= 1;
                }
            }
            // Both host calls run for every non-null host, and their return values are discarded.
            host.zzb();
            host.zzc();
            // The zzi is attached whenever host is non-null, even when its event id is absent or
            // unparsable, in which case it carries no presence bits.
            zzi builtInfo = (zzi) infoBuilder.zze();
            if (from.zzc_3) {
                from.zzb();
                from.zzc_3 = false;
            }
            zzg activationMessage = (zzg) from.zzb_4;
            builtInfo.getClass();
            activationMessage.zzb = builtInfo;
            activationMessage.zza |= 1;
        }
        if (eventId != null) {
            com.google.android.libraries.maps.jd.zzb.zza parsedOwnEventId = com.google.android.libraries.maps.gg.zzb.zzb(eventId.zza_6);
            if (parsedOwnEventId != null) {
                if (from.zzc_3) {
                    from.zzb();
                    from.zzc_3 = false;
                }
                zzg messageInstance = (zzg) from.zzb_4;
                messageInstance.zzc = parsedOwnEventId;
                messageInstance.zza |= 2;
            }
        }
        return (zzg) from.zze();
    }

    /**
     * A null view does nothing. With no existing tag, a null host type fails with
     * NullPointerException at veType.getClass().
     */
    public static void zza(View view, zzao activationHost) {
        boolean typesMatch = true;
        zzaa veType = activationHost.zzb();
        if (view != null) {
            com.google.android.libraries.maps.aw.zza activationTag = (com.google.android.libraries.maps.aw.zza) view.getTag(com.google.android.libraries.maps.aw.zzb.zza);
            zzah veTag = (zzah) view.getTag(zza);
            if (veTag != null) {
                // The index is taken from the view itself or from its nearest ancestor that carries one.
                Integer num = (Integer) view.getTag(com.google.android.libraries.maps.ag.zzb.zza);
                // Parents that are not Views are skipped, but the walk still climbs through them;
                // it stops at the first index found.
                for (ViewParent parent = view.getParent(); parent != null && num == null; parent = parent.getParent()) {
                    if (parent instanceof View) {
                        num = (Integer) ((View) parent).getTag(com.google.android.libraries.maps.ag.zzb.zza);
                    }
                }
                if (num != null) {
                    zzau.zza from;
                    // Starting from the tag's existing message, when there is one, keeps the
                    // fields already set on it.
                    if (veTag.zze() == null) {
                        from = com.google.android.libraries.maps.jd.zzg.zzm.zzf();
                    } else {
                        from = com.google.android.libraries.maps.jd.zzg.zzm.zza(veTag.zze());
                    }
                    zzau.zza veMessageBuilder = (com.google.android.libraries.maps.jd.zzg.zza) from;
                    zzak builderFrom = zzah.zza(veTag);
                    zzau.zza newBuilder = (com.google.android.libraries.maps.jd.zzc.zza) com.google.android.libraries.maps.jd.zzc.zzc_3.zzf();
                    int intValue = num.intValue();
                    if (newBuilder.zzc_3) {
                        newBuilder.zzb();
                        newBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.jd.zzc veIndexMessage = (com.google.android.libraries.maps.jd.zzc) newBuilder.zzb_4;
                    veIndexMessage.zza = 1 | veIndexMessage.zza;
                    veIndexMessage.zzb = intValue;
                    com.google.android.libraries.maps.jd.zzc builtIndexMessage = (com.google.android.libraries.maps.jd.zzc) newBuilder.zze();
                    if (veMessageBuilder.zzc_3) {
                        veMessageBuilder.zzb();
                        veMessageBuilder.zzc_3 = false;
                    }
                    com.google.android.libraries.maps.jd.zzg veMessage = (com.google.android.libraries.maps.jd.zzg) veMessageBuilder.zzb_4;
                    builtIndexMessage.getClass();
                    veMessage.zzi = builtIndexMessage;
                    // 536870912 is 1 << 29, the presence bit paired with field zzi.
                    veMessage.zza |= 536870912;
                    // The rebuilt tag replaces veTag only for the type check below; it is not
                    // written back to the view.
                    veTag = builderFrom.zza((com.google.android.libraries.maps.jd.zzg) veMessageBuilder.zze()).zza();
                }
            }
            if (veTag == null) {
                veType.getClass();
                zzah newTag = zzah.zza(veType);
                // The new tag is stored only when zzab.zza(newTag, zzah.zza_6) returns false.
                if (!zzab.zza(newTag, zzah.zza_6)) {
                    view.setTag(zza, newTag);
                }
            } else {
                // Types are compared by reference, not with equals.
                if (veTag.zze != veType) {
                    typesMatch = false;
                }
                // These strings are built on every call that finds an existing tag, even when the
                // types match; an absent type prints as "null".
                String valueOf = String.valueOf(activationHost.getClass());
                String rootVeType = "null";
                String pageVeType = veType == null ? "null" : String.valueOf(veType.zza());
                zzz veTypeId = veTag.zze;
                if (veTypeId != null) {
                    rootVeType = String.valueOf(veTypeId.zza());
                }
                if (!typesMatch) {
                    throw new IllegalStateException(zzas.zza("Fragment %s has a root view with a VE type different than its page activation VE type: page VE type is %s but the root view VE type is %s.", valueOf, pageVeType, rootVeType));
                }
            }
        }
    }
}
