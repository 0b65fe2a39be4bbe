/*
 * Delivers the device location to the latLng callback passed in, either from the fused provider's
 * last known location or from an update stream that is removed once a non-null fix arrives. A
 * reference point is built once, at construction, from the latitude and longitude stored in
 * PreferenceHelper. isLocationInsideBoundaries measures a position against such a point by
 * straight-line distance. Both fetch paths return without doing anything unless fine or coarse
 * location permission has been granted, so callers must obtain a permission first.
 */
package com.garnolio.fenrilin.manager.local

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat.checkSelfPermission
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationManager(
    private val context: Context,
    private val preferenceHelper: PreferenceHelper,
    private val latLng: (Location) -> Unit
) {
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Asks for an update every 20 s, accepts them as often as every 2 s, and uses high-accuracy
     * priority.
     */
    private val locationRequest: LocationRequest = LocationRequest.create().apply {
        interval = 20000
        fastestInterval = 2000
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    /**
     * Starts at 0,0, and a coordinate keeps 0 when its stored value is null.
     */
    private var pointLocation: Location = Location("gps")

    init {
        try {
            // If the latitude parses but the longitude throws NumberFormatException, the latitude
            // stays set and the longitude stays 0.
            pointLocation.apply {
                preferenceHelper.getLocationLat()?.let {
                    latitude = it.toDouble()
                }
                preferenceHelper.getLocationLong()?.let {
                    longitude = it.toDouble()
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Each non-null location in a batch is handed to latLng and updates are then removed, so a
     * single result ends the stream.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {
                if (location != null) {
                    latLng(location)
                    stopLocationUpdates()
                }
            }
            super.onLocationResult(locationResult)
        }
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation() {

        // Returns early only when both permissions are denied, so either one is enough.
        if (checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            fusedLocationClient?.let {
            // The provider can report a null last location when it has no recent fix, and then
            // nothing is delivered.
            it.lastLocation?.addOnSuccessListener { location ->
                if (location!= null) {
                    latLng(location)
                    // Also ends any stream begun by startLocationUpdates once a last location has
                    // been delivered.
                    stopLocationUpdates()
                }
            }
        }
    }
    }

    fun getPointLocation(): Location {
        return pointLocation
    }

    /**
     * distanceTo gives metres and the test is strict, so a distance of 100.0 with a radius of
     * 100.0 returns false.
     */
    fun isLocationInsideBoundaries(pointLocation: Location, myLocation: Location, radius: Double): Boolean {
        val distance = myLocation.distanceTo(pointLocation)
        return distance < radius
    }



    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        if (checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            // Callbacks run on the main thread through the main looper.
            fusedLocationClient?.requestLocationUpdates(
                locationRequest, locationCallback, Looper.getMainLooper()
            )
        }

    }

    /**
     * Removes the same callback object that startLocationUpdates registers.
     */
    fun stopLocationUpdates() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
            ?.addOnCompleteListener {

            }
    }
}
