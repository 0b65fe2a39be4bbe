/*
 * Turns a response body into a String and passes it to a listener. The charset comes from the
 * charset parameter of the Content-Type header, with ISO-8859-1 when none is given. The decoded
 * text is wrapped with zzl.zza(response) as the result. zza(Object) reads the listener under zzm
 * and calls it outside the lock, and zzc() clears the listener so later deliveries are dropped.
 */
package com.google.android.libraries.maps.b;

import com.google.android.libraries.maps.a.zzaa;
import com.google.android.libraries.maps.a.zzab;
import com.google.android.libraries.maps.a.zzt;
import com.google.android.libraries.maps.a.zzy;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class zzs extends zzt {
    private final Object zzm;
    private zzaa<String> zzn;

    @Override // com.google.android.libraries.maps.a.zzt
    public final zzy<String> zza(com.google.android.libraries.maps.a.zzo response) {
        String text;
        try {
            byte[] data = response.zzb;
            Map<String, String> headers = response.zzc;
            String charset = "ISO-8859-1";
            // The header is looked up by the exact key Content-Type, so a map keyed with other
            // letter case misses it and the default applies.
            String contentType = headers.get("Content-Type");
            if (contentType != null) {
                // Example: "text/html; charset=UTF-8" splits into "text/html" and "
                // charset=UTF-8". The loop starts at index 1 to skip the media type, and the
                // trimmed second part splits into charset and UTF-8.
                String[] parts = contentType.split(";", 0);
                int i = 1;
                while (true) {
                    if (i >= parts.length) {
                        break;
                    }
                    String[] pair = parts[i].trim().split("=", 0);
                    // The parameter name must equal charset exactly, and the first match wins. A
                    // part that does not split into exactly two pieces around = is skipped.
                    if (pair.length == 2 && pair[0].equals("charset")) {
                        charset = pair[1];
                        break;
                    }
                    i++;
                }
            }
            text = new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            text = new String(response.zzb);
        }
        return zzy.zza(text, zzl.zza(response));
    }

    private zzs(String url, zzaa<String> listener, zzab errorListener) {
        super(0, url, errorListener);
        this.zzm = new Object();
        this.zzn = listener;
    }

    @Override // com.google.android.libraries.maps.a.zzt
    public final void zza(Object obj) {
        String text = (String) obj;
        zzaa<String> listener;
        synchronized (this.zzm) {
            listener = this.zzn;
        }
        if (listener != null) {
            listener.zza(text);
        }
    }

    @Override // com.google.android.libraries.maps.a.zzt
    public final void zzc() {
        super.zzc();
        synchronized (this.zzm) {
            this.zzn = null;
        }
    }

    public zzs(String url, zzaa<String> listener, zzab errorListener, byte b) {
        this(url, listener, errorListener);
    }
}
