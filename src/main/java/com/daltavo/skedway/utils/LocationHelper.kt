/*
 * Tracks the device location and writes each new fix into GlobalStates.currentLocation. initialize
 * stores the system LocationManager and either asks for location permission or starts updates:
 * through the fused provider when Google Play services reports success, otherwise through the
 * LocationManager GPS and network providers. The listener and callback are single instances made
 * in the init block, so stopLocationUpdates removes exactly what was registered. The
 * LocationManager path needs initialize to have run first, since locationManager stays null until
 * then.
 */
package com.daltavo.skedway.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.daltavo.skedway.newapp.utils.GlobalStates
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

object LocationHelper {

    /**
     * Passed with the permission request so the result delivered to the activity can be matched to
     * this request.
     */
    private const val requestCodeLocationPermission = 1

    private var locationManager: LocationManager? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * 60 * 1000 = 60000 ms, so one minute between requested updates on both the fused and
     * LocationManager paths.
     */
    private const val minimumTimeBetweenUpdates = (60 * 1000).toLong() // min * seconds * milliseconds
    private const val minimumDistanceChangeForUpdates = 10f // in Meters

    fun initialize(activityContext: Activity) {

        locationManager = activityContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val context = activityContext as Context

        // Despite the names, both values are true when the permission is denied, so the request
        // branch runs only when neither fine nor coarse access is held.
        val fineLocationGranted = (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        val coarseLocationGranted = (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)

        // Check the location permissions
        if (fineLocationGranted && coarseLocationGranted) {
            // No updates start in this branch, so location stays unset until updates are started
            // in a later call.
            ActivityCompat.requestPermissions(activityContext, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requestCodeLocationPermission)
        } else {
            startLocationUpdates(context)
        }
    }

    /**
     * Either permission is enough, since coarse access alone still lets the network provider
     * deliver fixes.
     */
    fun hasLocationPermission(context: Context): Boolean {
        return coarseLocationGranted(context) || fineLocationGranted(context)
    }

    private fun coarseLocationGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun fineLocationGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun startLocationUpdates(context: Context) {
        if (isGooglePlayServicesAvailable(context)) {
            startFusedLocationUpdates(context)
        } else {
            startAlternativeLocationUpdates()
        }
    }

    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val result = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return result == ConnectionResult.SUCCESS
    }

    private fun startFusedLocationUpdates(context: Context) {

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)


        // High-accuracy fixes every 60000 ms are asked for, and the 30000 ms minimum lets fixes
        // arrive twice as often when other requests already produce them.
        val locationRequest = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, minimumTimeBetweenUpdates)
            .setMinUpdateIntervalMillis(30000)
            .build()

        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    private fun startAlternativeLocationUpdates() {
        try {
            // Without fine permission the GPS request throws SecurityException, which is swallowed
            // so the network request below still runs.
            locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTimeBetweenUpdates, minimumDistanceChangeForUpdates, locationListener)
        } catch (e: SecurityException) {
            // GPS provider needs fine location permission; the network provider is used instead
        }
        locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minimumTimeBetweenUpdates, minimumDistanceChangeForUpdates, locationListener)

        // GPS last fix is preferred; when it is null or not permitted, the network provider's last
        // fix is used, so the global location gets a value before the first update arrives.
        val lastLocation = (try { locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER) } catch (e: SecurityException) { null })
            ?: locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        GlobalStates.currentLocation = lastLocation
    }

    /**
     * Kept as fields rather than lambdas made per call, because removeUpdates and
     * removeLocationUpdates only remove the same instance that was registered.
     */
    private val locationListener: LocationListener
    private val locationCallback: LocationCallback

    init {
        locationListener = LocationListener {  newLocation ->
            GlobalStates.currentLocation = newLocation
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val lastLocation = locationResult.lastLocation

                if (lastLocation != null) {
                    GlobalStates.currentLocation = lastLocation
                } else {
                    // A fused result without a location switches to the LocationManager providers,
                    // which then report through locationListener.
                    startAlternativeLocationUpdates()
                }
            }
        }
    }

    // Remove updates when it's no longer needed
    fun stopLocationUpdates() {
        locationManager?.removeUpdates(locationListener)
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * Only the GPS provider is checked, so this returns false when just the network provider is
     * on.
     */
    fun locationIsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
