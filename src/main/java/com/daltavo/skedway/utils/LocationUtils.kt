/*
 * Checks whether the GPS provider is enabled and fetches a device location through the fused
 * location provider. getCurrentLocation starts one high-accuracy update request on the calling
 * thread's looper, then reads lastLocation separately and hands that result to the callback.
 */
package com.daltavo.skedway.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

/**
 * Location util functions
 */
@SuppressLint("MissingPermission")
object LocationUtils {

    /* Returns boolean whether device GPS is enabled */
    fun gpsIsEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /* Requests the device location and passes the last known location, or null on failure, to the callback */
    fun getCurrentLocation(context: Context, location: (Location?) -> Unit) {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // numUpdates = 1 ends the request after the first fix.
        val locationRequest = LocationRequest.create().apply { priority = Priority.PRIORITY_HIGH_ACCURACY; numUpdates = 1 }

        val locationCallback = object : LocationCallback() {
        }

        // Without a Looper on the calling thread, the method returns early and the callback is
        // never invoked.
        val looper = Looper.myLooper() ?: return
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, looper)

        with(fusedLocationClient) {
            // A successful task may still carry a null location, which is passed on as is.
            lastLocation
                .addOnSuccessListener { lastLocation -> location(lastLocation) }
                .addOnFailureListener { location(null) }
        }
    }
}
