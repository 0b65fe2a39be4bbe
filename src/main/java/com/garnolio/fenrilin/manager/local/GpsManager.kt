/*
 * Checks whether the GPS provider is on and, if not, asks the Play services settings client to
 * verify a high-accuracy location request. A passing check is reported through the constructor's
 * gpsStatus callback. When the settings need the user's consent, the resolution intent is launched
 * through the caller's ActivityResultLauncher, and the dialog's outcome reaches that launcher's
 * own callback rather than gpsStatus. The settings client, location manager and request are built
 * once in init, and turnGPSOn casts the context to Activity.
 */
package com.garnolio.fenrilin.manager.local

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient

/**
 * context must be an Activity, because turnGPSOn casts it to one to scope its listeners; any other
 * Context fails with a ClassCastException there.
 */
class GpsManager(
    private val context: Context,
    private val gpsStatus: (Boolean) -> Unit
){
    private val mSettingsClient: SettingsClient
    private val locationManager: LocationManager
    private val locationRequest: LocationRequest
    private val mLocationSettingsRequest: LocationSettingsRequest?

    init {
        mSettingsClient = LocationServices.getSettingsClient(context)
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // The desired update interval is 10 seconds, and 2 seconds is the fastest accepted rate.
        locationRequest.interval = 10 * 1000.toLong() // 10 seconds
        locationRequest.fastestInterval = 2 * 1000.toLong()
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        mLocationSettingsRequest = builder.build()
        builder.setAlwaysShow(true)
    }

    /**
     * Ignores the settings response and always reports true.
     */
    private fun onGpsSettingsSuccess(callback: (Boolean) -> Unit, locationResponse: Any?) {
            callback(true)
    }

    /**
     * Only RESOLUTION_REQUIRED triggers anything. Other status codes end without any callback, a
     * non-ApiException makes the cast throw, and errors while launching the dialog are swallowed.
     */
    private fun onGpsSettingsFailure(
        gpsDialogCallback: ActivityResultLauncher<IntentSenderRequest>,
        e: Exception
    ) {
        val statusCode: Int = (e as ApiException).statusCode
        when (statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                if (e is ResolvableApiException) {
                    gpsDialogCallback.launch(
                        IntentSenderRequest.Builder(
                            e.resolution.intentSender
                        )
                            .build()
                    )
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * When the GPS provider is already enabled, true is reported at once without a settings check.
     * Otherwise the listeners are bound to the activity, so they are removed when it stops.
     */
    fun turnGPSOn(gpsDialogCallback: ActivityResultLauncher<IntentSenderRequest>) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsStatus(true)
        } else {
            mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest!!)
                .addOnSuccessListener(context as Activity) { locationSettingsResponse ->
                    onGpsSettingsSuccess(
                        gpsStatus,
                        locationSettingsResponse
                    )
                }
                .addOnFailureListener(context as Activity) { e ->
                    onGpsSettingsFailure(
                        gpsDialogCallback,
                        e
                    )
                }
        }
    }
}
