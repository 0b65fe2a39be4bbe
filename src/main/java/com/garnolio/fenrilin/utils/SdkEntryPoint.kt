package com.garnolio.fenrilin.utils

import android.content.Context

/**
 * The optional SDK module's entry point, loaded by name (com.garnolio.fenrilin.sdk.SdkEntryPointImpl)
 * when that module is in the build.
 */
interface SdkEntryPoint {
    /**
     * The implementation is loaded by name, so the compiler does not check a changed signature
     * against it.
     */
    fun launch(context: Context)

    fun start()
}
