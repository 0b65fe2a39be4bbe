/*
 * Wraps a zzn request as a zze message. Serializing asks the request for its protobuf through
 * zzo() and writes it with the zzr helpers. Reading parses the stream as a zzaa protobuf and hands
 * it back to the same zzn through zza. Equality and hashing depend only on the wrapped request.
 */
package com.google.android.libraries.maps.jz;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.ml.zzaa;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class zzl extends zze {

    private final zzn zza;

    public zzl(zzn request) {
        // Uses the shared zzr.zza instance as the parser.
        this(request, com.google.android.libraries.maps.jx.zzr.zza);
    }

    @Override
    public final void zza(DataOutputStream dos) throws IOException {
        this.zza.zzp();
        com.google.android.libraries.maps.jx.zzr.zza(dos, this.zza.zzo());
    }

    private zzl(zzn request, com.google.android.libraries.maps.jx.zzr parser) {

        // Only the value returned for the request is kept; the parser goes through the same call
        // but is not stored.
        this.zza = com.google.android.libraries.maps.jx.zzo.zzb(request, "DataRequestDispatcher");
        com.google.android.libraries.maps.jx.zzo.zzb(parser, "ProtoUtils");
    }

    @Override
    public final boolean zza() {
        return false;
    }

    @Override
    public final boolean zza(DataInputStream dis) throws IOException {
        // Gets zzaa's parser from its default instance zzh with the protobuf-lite GET_PARSER
        // dynamic method.
        zzaa response = (zzaa) com.google.android.libraries.maps.jx.zzr.zza(
                (zzcn) zzaa.zzh.dynamicMethod(zzau.zzf.GET_PARSER, (Object) null, (Object) null),
                dis);
        this.zza.zza(response);
        // Reports success once the parsed response has been delivered; a parse failure leaves as
        // an IOException before this.
        return true;
    }

    @Override
    public final int zzg() {
        // Fixed code, the same for every instance.
        return 62;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof zzl)) {
            return false;
        }
        // Two wrappers are equal when their requests compare equal under zzp.zza.
        return com.google.android.libraries.maps.jx.zzp.zza(this.zza, ((zzl) o).zza);
    }

    @Override
    public final int hashCode() {
        // Hashes only the request, which keeps it consistent with equals.
        return Arrays.hashCode(new Object[]{this.zza});
    }

    @Override
    public final String toString() {
        return "[" + "zzl" + "@" + String.valueOf(this.zza) + "]";
    }

    @Override
    public final boolean zzb() {
        return false;
    }
}
