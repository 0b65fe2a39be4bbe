/*
 * Wraps an IBinder as a PhenotypeService, passing the phenotype service interface name to the base
 * proxy.
 */
package com.google.android.libraries.maps.hh;

import android.os.IBinder;

import com.google.android.libraries.maps.ae.BaseProxy;

public final class PhenotypeServiceProxy extends BaseProxy implements PhenotypeService {
    public PhenotypeServiceProxy(IBinder target) {
        super(target, "com.google.android.gms.phenotype.internal.IPhenotypeService");
    }
}
