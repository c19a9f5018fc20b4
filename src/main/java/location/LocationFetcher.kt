/*
 * Handles one location request at a time: requestLocation() checks fine-location permission, then
 * picks a path by service type. Type 1 asks the settings client and, on success, hands off to the
 * listener's startLocationUpdates(). Any other type takes the newest last-known fix from the
 * enabled providers, reverse-geocodes it and sends it to onLocationResolved(). All answers go to
 * the listener, which also supplies the context, request and analytics.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import address.AddressFormPresenter
import alrelio.android.consumer.data.models.ConsumerAddress
import analytics.AnalyticsManager
import logging.Logger
import preferences.ServifyPreferences

/**
 * Finds the device's location for a map screen. With the fused provider (service type 1) it makes
 * sure location is switched on and lets the screen start its location updates; with any other
 * type it reads the last known location from the platform and resolves it to an address.
 */
class LocationFetcher private constructor(
    private val serviceType: Int,
    private val listener: Listener
) {

    /**
     * Getters may return null, and each caller here falls back or skips. The methods with empty
     * bodies are optional for implementers.
     */
    interface Listener {
        fun getContext(): Context?
        fun getLocationRequest(): LocationRequest?
        fun getAlrelioPref(): ServifyPreferences?
        fun getAnalyticsManager(): AnalyticsManager?
        fun getRouteHelper(): AddressFormPresenter?

        /** Called once location is allowed and switched on (fused provider only). */
        fun startLocationUpdates()

        fun onPermissionDenied() {}

        /** A location found without the fused provider, with the addresses it resolves to. */
        fun onLocationResolved(latitude: Double, longitude: Double, addresses: List<Address>?, postalCode: String?) {}

        // The map screen's address list: its progress, outcome and the saved addresses it shows.

        fun showProgress(message: String) {}

        fun onNetworkError() {}

        fun onError() {}

        fun onRequestCompleted() {}

        fun onAddressesLoaded(addresses: MutableList<ConsumerAddress>) {}

        fun onAddressSelected(consumerAddress: ConsumerAddress) {}
    }

    fun requestLocation() {
        // No context means no callback at all, not even onPermissionDenied().
        val context = listener.getContext() ?: return
        // Only fine location is checked; without it the listener is told and nothing else runs.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionDenied()
            return
        }
        if (serviceType == 1) {
            ensureLocationSettings(context)
        } else {
            resolveLastKnownLocation(context)
        }
    }

    private fun ensureLocationSettings(context: Context) {
        // A listener without its own request gets a default LocationRequest for the settings
        // check.
        val request = listener.getLocationRequest() ?: LocationRequest()
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(request).build()
        // The check answers asynchronously, so requestLocation() returns before either listener
        // below runs.
        LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest)
            .addOnSuccessListener { listener.startLocationUpdates() }
            .addOnFailureListener { e ->
                // The screen gets the user's answer under request code 1234.
                val fragment = listener as? Fragment
                // The settings dialog is shown only if the error can be resolved and the listener
                // is a fragment that is still attached; any other failure is only logged, and the
                // listener hears nothing.
                if (e is ResolvableApiException && fragment != null && fragment.isAdded) {
                    try {
                        fragment.startIntentSenderForResult(e.resolution.intentSender, 1234, null, 0, 0, 0, null)
                    } catch (ex: Exception) {
                        Logger.error("Location settings resolution failed: " + ex.message)
                    }
                } else {
                    Logger.error("Location settings check failed: " + e.message)
                }
            }
    }

    @SuppressLint("MissingPermission")
    private fun resolveLastKnownLocation(context: Context) {
        // Returns without a callback when no location service is available.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
        // Asks every enabled provider for its last fix and keeps the one with the greatest time,
        // so fixes at times 1000 and 2500 keep the 2500 one. With no fix anywhere it returns
        // without telling the listener.
        val location = manager.getProviders(true)
            .mapNotNull { provider -> manager.getLastKnownLocation(provider) }
            .maxByOrNull { it.time } ?: return
        // If the geocoder fails, addresses is null, but the coordinates are still reported.
        val addresses: List<Address>? = try {
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: Exception) {
            null
        }
        // Logged before the listener call whether geocoding worked or not; skipped if there is no
        // analytics manager.
        listener.getAnalyticsManager()?.logEvent("reverse_geocoding", Bundle().apply {
            putDouble("latitude", location.latitude)
            putDouble("longitude", location.longitude)
        })
        // The postal code comes from the first address only, and is null if there are none.
        listener.onLocationResolved(location.latitude, location.longitude, addresses,
            addresses?.firstOrNull()?.postalCode)
    }

    companion object {
        /**
         * The only way to build one, since the constructor is private.
         */
        fun create(serviceType: Int, listener: Listener): LocationFetcher = LocationFetcher(serviceType, listener)
    }
}
