/*
 * Turns the device's current position into coordinates, reverse-geocoded addresses and a postal
 * code, and reports progress and results through an AutoDetectListener. Control starts at the
 * location-permission check. Once permission is granted, it shows progress and starts a Google
 * location-settings check, and for service type 1 it queries the Places client for the current
 * place. The most likely place's coordinates are reverse-geocoded on a worker thread, with results
 * posted back to the main looper, and then checked against the stored country region code. The
 * flag set by autoDetectLocationAndIgnoreCountryCheck is shared by every later step and drops both
 * the country check and the error toasts.
 */
package alrelio.consumer.diagnosissdk.diagnosis.places

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import app.diagnosis.tests.StringIds

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient

import logging.Logger

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale

import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.PermissionUtils
import alrelio.base.sdk.util.getCurrentCountryPincodePattern
import alrelio.base.sdk.util.getCurrentCountryRegionCode
import alrelio.consumer.diagnosissdk.diagnosis.constants.GPS_PERMISSION

/**
 * Instances are only built through create in the companion object, since the constructor is
 * private.
 */
class SearchAndAutoDetectionHelper private constructor(
    private val locationServiceType: Int,
    private val alrelioPref: AlrelioPref,
    private val mListener: AutoDetectListener
) {

    /**
     * Filled lazily in catchAddress from the listener's context; it stays null while the weak
     * context is cleared.
     */
    private var geoCoder: Geocoder? = null
    /**
     * Created once by initPlacesClient and then reused for every later lookup on this instance.
     */
    private var mPlaceDetectionClient: PlacesClient? = null
    /**
     * No shown code resets this flag, so once set it stays true for the rest of this instance's
     * life.
     */
    private var ignoreCountryCodeAndErrorMessages = false
    private var token: AutocompleteSessionToken? = null

    /**
     * With permission already held, the grant path runs at once. Otherwise the permission is
     * requested only when the weak context is an Activity; if it is not, nothing happens and no
     * listener method is called.
     */
    private fun autoDetectLocation() {
        val permissionCallback = object : PermissionUtils.PermissionCallback {

            @SuppressLint("MissingPermission")
            override fun onPermissionGranted() {
                // Progress is shown before any lookup starts; it is hidden later by either the
                // failure path or the resolved path.
                mListener.showProgress(getString(StringIds.autoDetectProgress))
                // The settings check and the Places query run side by side. The query does not
                // wait for the check, which calls startLocationUpdates on its own when it
                // succeeds.
                displayLocationSettingsRequest()
                // 1 selects Google location services
                if (locationServiceType == 1)
                    autoDetectLocationGoogle()
            }

            // A plain denial needs no cleanup, since no progress has been shown yet.
            override fun onPermissionDenied() {}
            override fun onPermissionDeniedForever() {
                alrelioPref.putBoolean(
                    "shouldShowAutoLocation",
                    false
                ) //don't show the auto locator any more
                mListener.onPermissionDeniedForever()
            }
        }

        if (PermissionUtils.hasPermissions(mListener.getActivityRef(), GPS_PERMISSION)) {
            permissionCallback.onPermissionGranted()
        } else {
            if (mListener.getContextRef().get() is Activity)
                PermissionUtils.checkPermissionAndRun(
                    mListener.getActivityRef(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    permissionCallback
                )
        }
    }

    @SuppressLint("MissingPermission")
    private fun autoDetectLocationGoogle() {
        initPlacesClient()
        // The returned Task is asynchronous. PLACE_FIELDS must include LAT_LNG for
        // onAutoDetectionSuccessful and ADDRESS for getPincode(place).
        val placeResult = mPlaceDetectionClient!!.findCurrentPlace(
            FindCurrentPlaceRequest.newInstance(
                PLACE_FIELDS
            )
        )
        placeResult.addOnCompleteListener { task: Task<FindCurrentPlaceResponse> ->
            if (task.isSuccessful) {
                onAutoDetectionSuccessful(task.result)
            } else {
                onAutoDetectionFailed(task.exception)
            }
        }
    }


    /**
     * The host supplies the weak context used for strings, clients and geocoding, and the
     * LocationRequest fed to the settings check. It also receives every progress, result and
     * failure callback on the main thread.
     */
    interface AutoDetectListener {
        fun getActivityRef(): AppCompatActivity?
        fun getContextRef(): WeakReference<Context>
        fun onPermissionDeniedForever()
        fun showProgress(progressText: String)
        fun hideProgress()
        fun onLocationResolved(
            latitude: Double,
            longitude: Double,
            addressList: List<Address>,
            pincode: String?
        )

        fun onLocationUnavailable()
        fun getLocationRequest(): LocationRequest
        fun onLocationFailed()
        fun startLocationUpdates()
        fun showToastMessage(msg: String, isShort: Boolean)
    }

    /**
     * Logs only an exception that has a message. It then toasts unless the flag is set, and calls
     * onLocationFailed before hideProgress.
     */
    private fun onAutoDetectionFailed(e: Exception?) {
        if (e != null) e.message?.let { Logger.e(e, it) }
        if (!ignoreCountryCodeAndErrorMessages) mListener.showToastMessage(
            getString(StringIds.autoDetectFailed),
            true
        )
        mListener.onLocationFailed()
        mListener.hideProgress()
    }

    private fun onAutoDetectionSuccessful(response: FindCurrentPlaceResponse) {
        val placeLikelihoods = response.placeLikelihoods
        // Picks the place with the highest likelihood; for example, with 0.2 and 0.7 the 0.7 place
        // wins. An empty list gives null, which falls into the failure branch below.
        val maxLikelihood = placeLikelihoods.maxByOrNull { it.likelihood }
        val place = maxLikelihood?.place
        if (place?.latLng == null) {
            onAutoDetectionFailed(null)
            return
        }
        fetchLocationFromLatLng(place.latLng!!.latitude, place.latLng!!.longitude, place)
    }

    /**
     * Sets the flag before starting, so this run and every later run on the instance skip the
     * country check and the error toasts.
     */
    fun autoDetectLocationAndIgnoreCountryCheck() {
        ignoreCountryCodeAndErrorMessages = true
        autoDetectLocation()
    }

    /**
     * Only type 1 starts a check; any other value does nothing.
     */
    @SuppressLint("SwitchIntDef")
    fun displayLocationSettingsRequest() {
        when (locationServiceType) {
            1 -> displayLocationSettingsRequestGoogle()
        }
    }

    /**
     * Returns an empty string for a null address or for one with no lines, where
     * maxAddressLineIndex is -1.
     */
    fun getAddressStringFromAddress(location: Address?): String {
        val addressText = StringBuilder("")
        if (location != null && location.maxAddressLineIndex >= 0) {
            addressText.append(location.getAddressLine(0))
            val maxLines = location.maxAddressLineIndex
            // Starts at 1 because line 0 is already appended; ".." takes in the line at
            // maxAddressLineIndex, so with index 2 lines 0, 1 and 2 are joined, with no
            // separator.
            for (i in 1..maxLines) {
                // A failing line is logged and skipped, and the remaining lines are still
                // appended.
                try {
                    addressText.append(location.getAddressLine(i))
                } catch (e: Exception) {
                    Logger.log("Exception in getting address line")
                }
            }
        }
        return addressText.toString()
    }

    /**
     * Tries the place's address text first, then the Address; an empty or null result from the
     * place moves on to the Address.
     */
    private fun getPincode(place: Place?, address: Address?): String? {
        val placePincode = getPincode(place)
        return when (placePincode?.isNotEmpty() == true) {
            true -> placePincode
            false -> getPincode(address)
        }
    }

    private fun getPincode(place: Place?): String? {
        val placeAddress = place?.address?.toString()
        return getPincode(placeAddress)
    }

    private fun getPincode(address: Address?): String? {
        val addressAsString = address?.postalCode ?: ""

        return when {
            // A non-empty postalCode is returned as it is, without the pattern check. Only the
            // fallback of joined address lines goes through the regex.
            addressAsString.isEmpty().not() -> addressAsString
            else -> getPincode(getAddressStringFromAddress(address))
        }
    }

    /**
     * Regex.matches tests the whole string, not a substring, so a longer address text passes only
     * when the country pattern accepts all of it.
     */
    private fun getPincode(address: String?): String? {
        return if (address?.isNotEmpty() == true && getCurrentCountryPincodePattern(alrelioPref).toRegex()
                .matches(address)
        ) address else null
    }

    /**
     * A null coordinate returns silently, without hideProgress or any listener callback.
     */
    private fun fetchLocationFromLatLng(latitude: Double?, longitude: Double?, place: Place) {
        if (latitude == null || longitude == null) {
            return
        }
        reverseGeoCodeLocation(latitude, longitude) {
            // Since && binds tighter than ||, this fails on a null or empty list, or, only while
            // the flag is false, when the first address's country differs from the stored region
            // code. The comparison ignores case, so "in" matches "IN".
            if (it.isNullOrEmpty() || ignoreCountryCodeAndErrorMessages.not() && it[0].countryCode.equals(
                    getCurrentCountryRegionCode(alrelioPref),
                    ignoreCase = true
                ).not()
            ) {
                onAutoDetectionFailed(null)
                return@reverseGeoCodeLocation
            }
            // The pincode is taken from the place first, then from the first geocoded address.
            val pincode: String? = getPincode(place, it[0])
            mListener.hideProgress()
            mListener.onLocationResolved(latitude, longitude, it, pincode)
        }
    }


    /**
     * Returns an empty string when the weak context has been cleared.
     */
    private fun getString(resId: Int): String {
        return mListener.getContextRef().get()?.getString(resId) ?: ""
    }

    /**
     * Starts a new thread for each call and asks for at most one address, and every delivery of
     * sendBack is posted to the main looper. If the context is null, the geocoder is null. Below
     * API 33, null is then posted; on API 33 and later the safe call is skipped and sendBack is
     * never called.
     */
    private fun getAddressFromLocation(
        latitude: Double, longitude: Double,
        context: Context?,
        sendBack: (List<Address>?) -> Unit
    ) {
        val thread = object : Thread() {
            override fun run() {

                val geocoder = context?.let { Geocoder(context, Locale.getDefault()) }
                var result: List<Address>? = null
                try {
                    // From API 33 the listener overload of Geocoder is used and its result or
                    // error is posted to the main looper; below 33 the blocking call
                    // runs on this worker thread and the result is posted to the main looper.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        geocoder?.getFromLocation(
                            latitude,
                            longitude,
                            1,
                            object : Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    Handler(Looper.getMainLooper()).post { sendBack(addresses) }
                                }

                                override fun onError(errorMessage: String?) {
                                    Handler(Looper.getMainLooper()).post { sendBack(null) }
                                }
                            }
                        )
                    } else {
                        // This blocking call runs on the worker thread. An IOException from it is
                        // caught below and turns into a posted null.
                        result = geocoder?.getFromLocation(latitude, longitude, 1)
                        Handler(Looper.getMainLooper()).post {
                            sendBack(result)
                        }
                    }
                } catch (ioException: IOException) {
                    Handler(Looper.getMainLooper()).post {
                        sendBack(null)
                    }
                }

            }
        }
        thread.start()
    }

    /**
     * A null result only hides progress, while an empty result also toasts unless the flag is set.
     * Either way, the list is forwarded and fetchLocationFromLatLng then routes it into
     * onAutoDetectionFailed.
     */
    private fun reverseGeoCodeLocation(
        latitude: Double,
        longitude: Double,
        sendBack: (List<Address>?) -> Unit
    ) {
        catchAddress(1, latitude, longitude) {
            if (it != null) {
                if (it.isEmpty()) {
                    mListener.hideProgress()
                    if (!ignoreCountryCodeAndErrorMessages) mListener.showToastMessage(
                        getString(StringIds.noAddressFound),
                        true
                    )
                }
            } else {
                mListener.hideProgress()
            }
            sendBack(it)
        }
    }

    /**
     * The counter starts at 1 from reverseGeoCodeLocation. An IOException caught here retries
     * while retries + 1 < 12, so attempts run with retries 1 to 11, and after the last failure
     * sendBack is not called.
     */
    private fun catchAddress(
        retries: Int,
        latitude: Double,
        longitude: Double,
        sendBack: (List<Address>?) -> Unit
    ) {
        try {
            if (geoCoder == null) {
                geoCoder = mListener.getContextRef().get()?.let {
                    Geocoder(
                        it, Locale.getDefault()
                    )
                }
            }
            getAddressFromLocation(
                latitude,
                longitude,
                mListener.getContextRef().get(),
                sendBack
            )
        } catch (ioException: IOException) {
            if (retries + 1 < 12) catchAddress(retries + 1, latitude, longitude, sendBack)
        }

    }

    /**
     * Returns early when the weak context is cleared. The failure listener is attached only for an
     * Activity context and is tied to that activity's lifecycle.
     */
    private fun displayLocationSettingsRequestGoogle() {
        if (mListener.getContextRef().get() == null) return

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mListener.getLocationRequest())
        val client = LocationServices.getSettingsClient(mListener.getContextRef().get()!!)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            //setting and permission is enabled
            //app can make location request
            mListener.startLocationUpdates()
        }

        if (mListener.getContextRef().get() is Activity)
            task.addOnFailureListener(
                (mListener.getContextRef().get() as Activity)
            ) { e ->
                if (e is ApiException) {
                    when (e.statusCode) {
                        // The system dialog's result comes back to the activity under
                        // REQUEST_CHECK_SETTINGS.
                        CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                            // Show the dialog by calling startResolutionForResult().
                            val resolvable = e as? ResolvableApiException
                            resolvable?.startResolutionForResult(
                                mListener.getContextRef().get() as Activity,
                                REQUEST_CHECK_SETTINGS
                            )
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }

                        // Other status codes and exceptions that are not ApiException are left
                        // unhandled, with no listener callback.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            //Location settings are not satisfied.No way to fix the settings so we won't show the dialog.
                            mListener.onLocationUnavailable()
                        }
                    }
                }
            }
    }

    private fun initPlacesClient() {
        // Skipped while the context is cleared, which leaves the client null.
        if (mPlaceDetectionClient == null && mListener.getContextRef().get() != null) {
            mPlaceDetectionClient = Places.createClient(mListener.getContextRef().get()!!)
        }
    }

    companion object {

        /**
         * Request code under which the settings resolution result returns to the host activity.
         */
        const val REQUEST_CHECK_SETTINGS = 1234
        /**
         * Limits the Places response to these fields; the coordinates and the address text are the
         * ones read later.
         */
        private val PLACE_FIELDS = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS
        )

        fun create(
            locationServiceType: Int,
            alrelioPref: AlrelioPref,
            listener: AutoDetectListener
        ): SearchAndAutoDetectionHelper {

            return SearchAndAutoDetectionHelper(
                locationServiceType,
                alrelioPref,
                listener
            )
        }
    }
}
