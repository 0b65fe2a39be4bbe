/*
 * Service whose onCreate requires the Application to implement mp.zza, obtains that host's
 * injector and runs it before the base class onCreate; its zza reads a taskId from the parameters'
 * bundle.
 */
package com.google.android.libraries.maps.fg;

import android.app.Application;
import android.os.BaseBundle;

public final class zzo extends com.google.android.libraries.maps.gz.zza {
    @Override
    public final void onCreate() {
        com.google.android.libraries.maps.mq.zze.zza(this, "service");
        Application application = getApplication();
        // Any other Application type stops creation with a RuntimeException naming both class
        // names.
        if (!(application instanceof com.google.android.libraries.maps.mp.zza)) {
            String canonicalName = application.getClass().getCanonicalName();
            String canonicalName2 = com.google.android.libraries.maps.mp.zza.class.getCanonicalName();
            throw new RuntimeException(String.format("%s does not implement %s", canonicalName, canonicalName2));
        }
        com.google.android.libraries.maps.mp.zza host = (com.google.android.libraries.maps.mp.zza) application;
        com.google.android.libraries.maps.mp.zzb<Object> injector = host.zzb();
        com.google.android.libraries.maps.mq.zze.zza(injector, "%s.androidInjector() returned null", host.getClass());
        // This must come before super.onCreate(); the injector comes from host.zzb() after a null
        // check whose message names the host class.
        injector.zza();
        super.onCreate();
    }

    @Override
    public final int zza(com.google.android.libraries.maps.gz.zzs params) {
        BaseBundle bundle = params.zza;
        // A missing bundle or a missing taskId key returns 0.
        if (bundle == null || bundle.get("taskId") == null) {
            return 0;
        }
        Object obj = bundle.get("taskId");
        if (obj != null) {
            String taskId = (String) obj;
            throw null;
        }
        return 0;
    }
}
