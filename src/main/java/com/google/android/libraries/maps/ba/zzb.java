/*
 * A platform Location that also implements zzj and can turn itself into a report message through
 * zze(). zze() fills builders for a point, a motion part and the report. It sets a bit in each
 * message's zza mask for every field it writes. Coordinates, accuracy and speed are rescaled, and
 * the type and source are fixed to CURRENT_LOCATION and DEVICE_LOCATION. The public fields zza_6,
 * zzb_4 and zzc_3 decide whether an extra part, its scaled value and the timestamp are included,
 * and zzi reads such a report back using the same bit 4 for the timestamp.
 */
package com.google.android.libraries.maps.ba;

import android.annotation.TargetApi;
import android.location.Location;

import com.google.android.libraries.maps.lv.zzau;

import java.util.concurrent.TimeUnit;

public class zzb extends Location implements zzj {
    /**
     * Integer scaled by 0.001 into the report only when zza_6 is set; 2500 becomes 2.5.
     */
    public int zzb_4;
    /**
     * Returned by zza(); it also decides whether zze() writes the timestamp.
     */
    @Deprecated
    public boolean zzc_3;
    public boolean zzd_3;
    public zzd zze_2 = null;
    /**
     * Optional extra part; when it is null, neither it nor the scaled zzb_4 is written.
     */
    public com.google.android.libraries.maps.lw.zzb.zza zza_6;

    @Override // com.google.android.libraries.maps.ba.zzj
    @Deprecated
    public final boolean zza() {
        return this.zzc_3;
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final boolean zzb() {
        return this.zzd_3;
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    @TargetApi(17)
    public long zzc() {
        // Elapsed realtime since boot in milliseconds, truncated: 5,000,000,999 ns gives 5000 ms.
        // getElapsedRealtimeNanos needs API 17, hence the annotation.
        return TimeUnit.NANOSECONDS.toMillis(getElapsedRealtimeNanos());
    }

    /**
     * Non-final hook; returning true lets zze() include the bearing even at low or unknown speed.
     */
    public boolean zzd() {
        return false;
    }

    public zzb(String provider) {
        super(provider);
    }

    @Override // com.google.android.libraries.maps.ba.zzj
    public final com.google.android.libraries.maps.lw.zzb.zzd zze() {
        zzau.zza reportBuilder = (com.google.android.libraries.maps.lw.zzb.zzd.zza) com.google.android.libraries.maps.lw.zzb.zzd.zzk.zzf();
        zzau.zza pointBuilder = (com.google.android.libraries.maps.lw.zzb.zzb_2.zza) com.google.android.libraries.maps.lw.zzb.zzb_2.zzd.zzf();
        // Coordinates are stored as degrees scaled by 1e7.
        int latitude = (int) (getLatitude() * 1.0E7d);
        // Every write below first checks the builder's zzc_3 flag and, when it is set, calls zzb()
        // and clears the flag before touching zzb_4; keep this guard on any new write. The int
        // cast truncates toward zero, so 12.5 degrees gives 125000000 and -0.00000015 gives -1.
        if (pointBuilder.zzc_3) {
            pointBuilder.zzb();
            pointBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.lw.zzb.zzb_2 point = (com.google.android.libraries.maps.lw.zzb.zzb_2) pointBuilder.zzb_4;
        // Bit 1 marks latitude as present and bit 2 marks longitude.
        point.zza |= 1;
        point.zzb_5 = latitude;
        int longitude = (int) (getLongitude() * 1.0E7d);
        if (pointBuilder.zzc_3) {
            pointBuilder.zzb();
            pointBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.lw.zzb.zzb_2 point2 = (com.google.android.libraries.maps.lw.zzb.zzb_2) pointBuilder.zzb_4;
        point2.zza |= 2;
        point2.zzc = longitude;
        com.google.android.libraries.maps.lw.zzb.zzb_2 builtPoint = (com.google.android.libraries.maps.lw.zzb.zzb_2) pointBuilder.zze();
        if (reportBuilder.zzc_3) {
            reportBuilder.zzb();
            reportBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.lw.zzb.zzd report = (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zzb_4;
        report.zze_2 = builtPoint;
        // Bit 16 marks the point as set on the report.
        report.zza |= 16;
        float accuracy = getAccuracy();
        // An accuracy of 0 or less is left out, which is what Location reports when none is known;
        // otherwise 5.5 m is stored as 5500.
        if (accuracy > 0.0f) {
            float scaledAccuracy = accuracy * 1000.0f;
            if (reportBuilder.zzc_3) {
                reportBuilder.zzb();
                reportBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.lw.zzb.zzd report2 = (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zzb_4;
            report2.zza |= 128;
            report2.zzf_2 = scaledAccuracy;
        }
        com.google.android.libraries.maps.lw.zzf locationType = com.google.android.libraries.maps.lw.zzf.CURRENT_LOCATION;
        if (reportBuilder.zzc_3) {
            reportBuilder.zzb();
            reportBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.lw.zzb.zzd report3 = (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zzb_4;
        report3.zzb_5 = locationType.getNumber();
        report3.zza |= 1;
        com.google.android.libraries.maps.lw.zzd locationSource = com.google.android.libraries.maps.lw.zzd.DEVICE_LOCATION;
        if (reportBuilder.zzc_3) {
            reportBuilder.zzb();
            reportBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.lw.zzb.zzd report4 = (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zzb_4;
        report4.zzc_3 = locationSource.getNumber();
        report4.zza |= 2;
        if (reportBuilder.zzc_3) {
            reportBuilder.zzb();
            reportBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.lw.zzb.zzd report5 = (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zzb_4;
        // Bit 256 flags zzg, which is always written here with the fixed value 68.
        report5.zza |= 256;
        report5.zzg = 68;
        zzau.zza motionBuilder = (com.google.android.libraries.maps.lw.zzb.zzc.zza) com.google.android.libraries.maps.lw.zzb.zzc.zzd.zzf();
        // 3 m/s is about 10.8 km/h. Below that, or with no speed, the bearing is written only if
        // zzd() returns true.
        boolean movingFast = hasSpeed() && getSpeed() > 3.0f;
        if (hasBearing() && (movingFast || zzd())) {
            // The bearing is rounded to whole degrees, so 89.6 becomes 90; bit 2 marks it.
            int bearing = Math.round(getBearing());
            if (motionBuilder.zzc_3) {
                motionBuilder.zzb();
                motionBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.lw.zzb.zzc motion = (com.google.android.libraries.maps.lw.zzb.zzc) motionBuilder.zzb_4;
            motion.zza |= 2;
            motion.zzb_5 = bearing;
        }
        if (hasSpeed()) {
            // Meters per second to kilometers per hour.
            int speedKmh = Math.round(getSpeed() * 3.6f);
            // Example: 2.5 m/s becomes Math.round(9.0) = 9 km/h; bit 8 marks the speed.
            if (motionBuilder.zzc_3) {
                motionBuilder.zzb();
                motionBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.lw.zzb.zzc motion2 = (com.google.android.libraries.maps.lw.zzb.zzc) motionBuilder.zzb_4;
            motion2.zza |= 8;
            motion2.zzc_3 = speedKmh;
        }
        // The motion part is attached with bit 262144 even when neither bearing nor speed was
        // written, so it may be empty.
        com.google.android.libraries.maps.lw.zzb.zzc builtMotion = (com.google.android.libraries.maps.lw.zzb.zzc) motionBuilder.zze();
        if (reportBuilder.zzc_3) {
            reportBuilder.zzb();
            reportBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.lw.zzb.zzd report6 = (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zzb_4;
        report6.zzj = builtMotion;
        report6.zza |= 262144;
        com.google.android.libraries.maps.lw.zzb.zza extra = this.zza_6;
        if (extra != null) {
            if (reportBuilder.zzc_3) {
                reportBuilder.zzb();
                reportBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.lw.zzb.zzd report7 = (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zzb_4;
            report7.zzh = extra;
            report7.zza |= 2048;
            // Example: a zzb_4 of 1500 is stored as about 1.5 under bit 4096.
            float scaled = ((float) this.zzb_4) * 0.001f;
            if (reportBuilder.zzc_3) {
                reportBuilder.zzb();
                reportBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.lw.zzb.zzd report8 = (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zzb_4;
            report8.zza |= 4096;
            report8.zzi = scaled;
        }
        if (this.zzc_3) {
            // The fix time in milliseconds becomes microseconds, so 1000 ms is stored as 1,000,000
            // under bit 4; zzi converts it back.
            long micros = TimeUnit.MILLISECONDS.toMicros(getTime());
            if (reportBuilder.zzc_3) {
                reportBuilder.zzb();
                reportBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.lw.zzb.zzd report9 = (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zzb_4;
            report9.zza |= 4;
            report9.zzd_3 = micros;
        }
        return (com.google.android.libraries.maps.lw.zzb.zzd) reportBuilder.zze();
    }
}
