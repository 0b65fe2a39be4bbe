/*
 * Builds one fixed RPC request configuration per instance and shares it, with the channel provider
 * and executors, with each zzt it creates. The constructor fills a fa.zzc with the GMM_SERVER
 * target and a flags message whose six tracked fields are all false. It then adds a policy
 * message, a level message, the USER_EVENT_3_REQUEST type, a parser for zzgy.zzb responses and a
 * DEFAULT mode message. zza() returns that stored object, and zzb() and zzc() each return a new
 * zzt. That zzt copies all three fields from this instance when it is constructed.
 */
package com.google.android.libraries.maps.fm;

import com.google.android.libraries.maps.fv.zzaf;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.ml.zzgy;

public final class zzs implements zzq {
    /**
     * zzt copies this provider and calls its zza() for every request, rather than keeping one
     * channel.
     */
    public final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.ey.zzb> zza_6;
    public final zzaf zzb_4;
    /**
     * Assigned in the constructor and passed by reference to each new zzt, whose constructor
     * rejects a null value.
     */
    public com.google.android.libraries.maps.fa.zzc zzc_3;

    public zzs(com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.ey.zzb> rpcChannelProvider, zzaf executors) {
        this.zza_6 = rpcChannelProvider;
        this.zzb_4 = executors;
        com.google.android.libraries.maps.fa.zzc request = new com.google.android.libraries.maps.fa.zzc();
        // Stored before its fields are filled, so the direct writes to request below land on the
        // object that zza() returns.
        this.zzc_3 = request;
        com.google.android.libraries.maps.ml.zzaf.zza type = com.google.android.libraries.maps.ml.zzaf.zza.USER_EVENT_3_REQUEST;
        request.zzh = com.google.android.libraries.maps.ex.zzb.GMM_SERVER;
        // Every builder write below follows the same pattern: if zzc_3 is set, zzb() is called and
        // zzc_3 is cleared, and only then is the message held in zzb_4 cast and written.
        zzau.zza flagsBuilder = (com.google.android.libraries.maps.ex.zzc.zza) com.google.android.libraries.maps.ex.zzc.zzh.zzf();
        if (flagsBuilder.zzc_3) {
            flagsBuilder.zzb();
            flagsBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zzc flagsBit1 = (com.google.android.libraries.maps.ex.zzc) flagsBuilder.zzb_4;
        // Each field write is paired with OR-ing a distinct bit into zza (1, 8, 2, 32, 4, 16), so
        // the finished flags message has all six fields false and zza = 63.
        flagsBit1.zza |= 1;
        flagsBit1.zzb = false;
        if (flagsBuilder.zzc_3) {
            flagsBuilder.zzb();
            flagsBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zzc flagsBit8 = (com.google.android.libraries.maps.ex.zzc) flagsBuilder.zzb_4;
        flagsBit8.zza |= 8;
        flagsBit8.zze = false;
        if (flagsBuilder.zzc_3) {
            flagsBuilder.zzb();
            flagsBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zzc flagsBit2 = (com.google.android.libraries.maps.ex.zzc) flagsBuilder.zzb_4;
        flagsBit2.zza = 2 | flagsBit2.zza;
        flagsBit2.zzc_3 = false;
        if (flagsBuilder.zzc_3) {
            flagsBuilder.zzb();
            flagsBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zzc flagsBit32 = (com.google.android.libraries.maps.ex.zzc) flagsBuilder.zzb_4;
        flagsBit32.zza |= 32;
        flagsBit32.zzg = false;
        if (flagsBuilder.zzc_3) {
            flagsBuilder.zzb();
            flagsBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zzc flagsBit4 = (com.google.android.libraries.maps.ex.zzc) flagsBuilder.zzb_4;
        flagsBit4.zza |= 4;
        flagsBit4.zzd = false;
        if (flagsBuilder.zzc_3) {
            flagsBuilder.zzb();
            flagsBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zzc flagsBit16 = (com.google.android.libraries.maps.ex.zzc) flagsBuilder.zzb_4;
        flagsBit16.zza |= 16;
        flagsBit16.zzf = false;
        // zze() produces the finished flags message, which is stored on request directly rather
        // than through a chained call.
        request.zza_6 = (com.google.android.libraries.maps.ex.zzc) flagsBuilder.zze();
        zzau.zza policyBuilder = (com.google.android.libraries.maps.ex.zze.zza) com.google.android.libraries.maps.ex.zze.zze_2.zzf();
        if (policyBuilder.zzc_3) {
            policyBuilder.zzb();
            policyBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zze policyBit2 = (com.google.android.libraries.maps.ex.zze) policyBuilder.zzb_4;
        // Policy bits 2, 1 and 4 are set in zza (7 in total), with zzc = 1, zzb = 100 and zzd =
        // 180000.
        policyBit2.zza |= 2;
        policyBit2.zzc = 1;
        if (policyBuilder.zzc_3) {
            policyBuilder.zzb();
            policyBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zze policyBit1 = (com.google.android.libraries.maps.ex.zze) policyBuilder.zzb_4;
        policyBit1.zza |= 1;
        policyBit1.zzb = 100;
        if (policyBuilder.zzc_3) {
            policyBuilder.zzb();
            policyBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zze policyBit4 = (com.google.android.libraries.maps.ex.zze) policyBuilder.zzb_4;
        policyBit4.zza |= 4;
        policyBit4.zzd = 180000L;
        // request.zza returns a fa.zzc, and withPolicy.zza returns withLevel; the type, parser and
        // mode below are written to that returned object, not through the request variable.
        com.google.android.libraries.maps.fa.zzc withPolicy = request.zza((com.google.android.libraries.maps.ex.zze) policyBuilder.zze());
        zzau.zza levelBuilder = (com.google.android.libraries.maps.ex.zzg.zza) com.google.android.libraries.maps.ex.zzg.zzc.zzf();
        if (levelBuilder.zzc_3) {
            levelBuilder.zzb();
            levelBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zzg levelBit1 = (com.google.android.libraries.maps.ex.zzg) levelBuilder.zzb_4;
        levelBit1.zza |= 1;
        levelBit1.zzb = 0;
        com.google.android.libraries.maps.fa.zzc withLevel = withPolicy.zza((com.google.android.libraries.maps.ex.zzg) levelBuilder.zze());
        withLevel.zzf = type;
        // GET_PARSER yields the parser for zzgy.zzb, the same response type that zzt declares for
        // its callbacks.
        withLevel.zzg_2 = (zzcn) zzgy.zzb.zza.dynamicMethod(zzau.zzf.GET_PARSER, null, null);
        zzau.zza modeBuilder = (com.google.android.libraries.maps.ex.zza.zzb) com.google.android.libraries.maps.ex.zza.zze.zzf();
        com.google.android.libraries.maps.ex.zza.zza_2 defaultMode = com.google.android.libraries.maps.ex.zza.zza_2.DEFAULT;
        if (modeBuilder.zzc_3) {
            modeBuilder.zzb();
            modeBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zza modeBit2 = (com.google.android.libraries.maps.ex.zza) modeBuilder.zzb_4;
        // zzc stores the enum's number, not the enum, under bit 2; bit 4 then marks zzd_3 = 0, so
        // zza_5 ends as 6.
        modeBit2.zzc = defaultMode.getNumber();
        modeBit2.zza_5 |= 2;
        if (modeBuilder.zzc_3) {
            modeBuilder.zzb();
            modeBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ex.zza modeBit4 = (com.google.android.libraries.maps.ex.zza) modeBuilder.zzb_4;
        modeBit4.zza_5 |= 4;
        modeBit4.zzd_3 = 0;
        withLevel.zzd = (com.google.android.libraries.maps.ex.zza) modeBuilder.zze();
    }

    @Override
    public final com.google.android.libraries.maps.fa.zzc zza() {
        // Returns the same stored object on every call, not a copy.
        return this.zzc_3;
    }

    @Override
    public final com.google.android.libraries.maps.ey.zzd zzb() {
        // zzb() and zzc() build identical zzt objects; only their declared return types differ.
        return new zzt(this);
    }

    @Override
    public final zzr zzc() {
        return new zzt(this);
    }
}
