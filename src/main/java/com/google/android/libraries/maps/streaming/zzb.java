/*
 * Sends one GET request for a streamed message. The URL is the base URL plus a path taken from the
 * message type, with the serialized payload encoded into a bpb query parameter. It adds
 * Authorization, signature and optional API headers, then starts the call. zzf receives the HTTP
 * events, and the returned future is wired to zzd for cancellation and to zze for the listener. If
 * anything fails while the request is being built, that exception goes into the future and no call
 * is started.
 */
package com.google.android.libraries.maps.streaming;

import com.google.android.libraries.maps.request2.zzu;
import com.google.android.libraries.maps.cookie.zzt;
import com.google.android.libraries.maps.ij.zzac;
import com.google.android.libraries.maps.jj.zzae;
import com.google.android.libraries.maps.jj.zzat;
import com.google.android.libraries.maps.jj.zzw;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.nh.zzaa;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;

public final class zzb<S extends zzcd> implements com.google.android.libraries.maps.fj.zzj<S> {
    /**
     * Used as the executor for both the HTTP request callbacks and the zzd future callback.
     */
    private static final Executor zzk = com.google.android.libraries.maps.jj.zzo.INSTANCE;
    /**
     * This payload gives the request its message type, and its bytes form the bpb parameter.
     */
    public final zzcd zza_6;
    public final com.google.android.libraries.maps.nh.zzd zzb;
    public final com.google.android.libraries.maps.gn.zza zze;
    public final com.google.android.libraries.maps.eq.zzk zzc;
    public final com.google.android.libraries.maps.hj.zza zzd;
    private final com.google.android.libraries.maps.fi.zzp zzh;
    private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.le.zzq> zzi;
    private final com.google.android.libraries.maps.es.zzg zzg;
    private final String zzj;
    public final Executor zzf;
    public static final int a = 0;

    // Hashes a seed value followed by the code points of the URL's file part into the request signature.
    private final long zza(String url) throws com.google.android.libraries.maps.ey.zzn {
        try {
            String request = new URL(url).getFile();
            long key = zzi.zza().zzd & 4294967295L;
            long[] chars = new long[request.length() + 1];
            chars[0] = key;
            int i = 0;
            while (i < request.length()) {
                chars[i + 1] = request.codePointAt(i) & 4294967295L;
                ++i;
            }
            long result = 0L;
            int length = chars.length;
            int index = 0;
            while (index < length) {
                long value = chars[index];
                result = (1729L * result + value) % 131071L;
                ++index;
            }
            return result;
        } catch (MalformedURLException e) {
            // A malformed URL is rethrown as a zzn wrapping the cause.
            throw new com.google.android.libraries.maps.ey.zzn(com.google.android.libraries.maps.ey.zzo.zzg.zzb(e));
        }
    }

    @Override
    public final zzae<S> zza(zzt headers, com.google.android.libraries.maps.ey.zzm listener) {
        zzat<S> future = new zzat();
        zzm type = zzm.zza(zza_6);
        zzaa call2;
        try {
            zzf call = new zzf(this, future, new zzj(this, type));
            zzc.zza(0L);
            String baseUrl = zzg.zzb().toExternalForm();
            StringBuilder builder = new StringBuilder(baseUrl);
            if (!baseUrl.endsWith("/")) {
                builder.append("/");
            }
            String url = builder.toString();
            // For GET_PARAMETERS, a base ending in "/vt/" is cut back to its parent, so ".../vt/"
            // becomes ".../" before the type path is appended.
            if (type.equals(zzm.GET_PARAMETERS) && url.endsWith("/vt/")) {
                builder.setLength(builder.length() - "vt/".length());
                url = builder.toString();
            }
            String path = String.valueOf(type.zzc);
            String query = new StringBuilder(1 + String.valueOf(url).length() + path.length()).append(url).append(path).append("?").toString();
            byte[] bytes = zza_6.b_();
            String encoded = String.valueOf(com.google.android.libraries.maps.iw.zza.zzb.zza(bytes, bytes.length));
            // An empty encoding still yields "bpb=", so the query parameter is always present.
            String bp = encoded.length() != 0 ? "bpb=".concat(encoded) : new String("bpb=");
            String str = String.valueOf(query);
            String sb = String.valueOf(bp);
            url = sb.length() != 0 ? str.concat(sb) : new String(str);
            zzc.zza(url.length(), false);
            // The request is built with zzf as its callback and with the direct executor zzk.
            com.google.android.libraries.maps.nh.zzl it = (com.google.android.libraries.maps.nh.zzl) zzb.zza(url, call, zzk).zzd();
            it.zzb("GET");
            // The signature is computed over the final URL, which already includes the bpb query.
            long signature = zza(url);
            com.google.android.libraries.maps.fa.zza<String> authorization = zzh.zza(headers).zza("Authorization");
            // When the header provider yields an Authorization entry, its value gets the "Bearer "
            // prefix.
            if (authorization != null) {
                String name = authorization.zza();
                String valueOf = String.valueOf((String) authorization.zzb());
                it.zzb(name, valueOf.length() != 0 ? "Bearer ".concat(valueOf) : new String("Bearer "));
            }
            it.zzb("X-Client-Signature", Long.toString(signature));
            if (!zzac.zza(zzj)) {
                it.zzb("X-Google-Maps-Mobile-API", zzj);
            }
            it.zza(zzu.zza(zza_6.getClass(), listener));
            call2 = (com.google.android.libraries.maps.nh.zzm) it.zzc();
            // zzd cancels the HTTP call if the future fails with a CancellationException.
            zzw.zza(future, new zzd(call2), com.google.android.libraries.maps.jj.zzo.INSTANCE);
            // Once the future completes, zze calls the listener on the callback executor zzf.
            future.zza(new zze(listener), zzf);
        } catch (Exception t) {
            // Failures here complete the future exceptionally and return early, so call2 is never
            // started.
            future.zza(t);
            return future;
        }
        // The call starts only after both future hooks are registered.
        call2.zza();
        zzd.zzf();
        return future;
    }

    /**
     * zze calls this on zzf once the request future completes.
     */
    public static final void zza(com.google.android.libraries.maps.ey.zzm listener) {
        listener.zza();
    }

    public zzb(zzcd payload, com.google.android.libraries.maps.nh.zzd httpClient, com.google.android.libraries.maps.es.zzg urlProvider, com.google.android.libraries.maps.fi.zzp headerProvider, com.google.android.libraries.maps.eq.zzk throttle, com.google.android.libraries.maps.hj.zza tracker, com.google.android.libraries.maps.gn.zza dispatcher, Executor callbackExecutor, com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.le.zzq> clientProvider, String apiClientName) {
        this.zza_6 = payload;
        this.zzb = httpClient;
        this.zzg = urlProvider;
        this.zzh = headerProvider;
        this.zzd = tracker;
        this.zze = dispatcher;
        this.zzc = throttle;
        this.zzf = callbackExecutor;
        this.zzi = clientProvider;
        new zzp();
        // zzae.zza checks that apiClientName is either null or non-empty.
        com.google.android.libraries.maps.ij.zzae.zza(apiClientName == null || !apiClientName.isEmpty());
        this.zzj = apiClientName;
        // This check runs after the fields are assigned, so a null executor throws
        // NullPointerException.
        if (callbackExecutor == null) {
            throw new NullPointerException("Null executor for Threads.NETWORK_THREADPOOL)");
        }
    }
}
