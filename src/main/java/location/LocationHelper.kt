/*
 * Finds the user's position with the fused location provider and the Places SDK and turns it into
 * addresses for a screen that implements LocationView. Callers start at the permission entry
 * points. Once permission is granted, the location settings are checked and the last known
 * location is read, with the likeliest current place as a fallback. reportLocation then
 * reverse-geocodes the coordinates on a worker thread before onLocationResolved. Place search and
 * selection return predictions and place details through showPredictions and saveAddress. The
 * places client, session token and setter flags are shared across these calls, and search,
 * selection, the settings check and the current-place fallback act only when mode is 1.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.alrelio.kaspersky.welratia.R
import logging.Logger
import app.config.AppConfigHelper
import app.config.AppHelper
import app.config.PermissionHelper
import address.AddressFormPresenter
import prefs.AppPrefs
import analytics.AnalyticsManager
import preferences.ServifyPreferences
import extensions.ifNullElse
import places.PlaceSuggestion as AutocompletePlace
import alrelio.android.consumer.data.models.ConsumerAddress
import java.io.IOException
import java.util.Locale

/**
 * Built only through create in the companion; mode and view stay fixed for the helper's life, and
 * every result goes to view.
 */
class LocationHelper private constructor(
    private val mode: Int,
    private val view: LocationView
) {
    /**
     * Created lazily by ensurePlacesClient from view.context; while it stays null, every Places
     * call is skipped through the safe calls.
     */
    private var placesClient: PlacesClient? = null
    /**
     * Set by geocode once a context is available; each lookup thread still builds its own
     * Geocoder.
     */
    private var geocoder: Geocoder? = null

    /**
     * Made on the first autocomplete search and reused for every later search of this helper.
     */
    private var sessionToken: AutocompleteSessionToken? = null
    /**
     * When true, reportLocation accepts an address from any country.
     */
    private var ignoreCountryCheck = false
    /**
     * Only controls the toast in onLocationFailed; clearLocation and hideProgress still run when
     * it is false.
     */
    private var showErrors = true
    /**
     * Compared with == true in onPlaceFetched, so only an explicit true lets a place without a
     * postal code be reverse-geocoded.
     */
    private var reverseGeocodeAllowed: Boolean? = true

    fun setIgnoreCountryCheck(ignore: Boolean) {
        this.ignoreCountryCheck = ignore
    }

    fun setShowErrors(show: Boolean) {
        this.showErrors = show
    }

    fun setReverseGeocodeAllowed(allowed: Boolean) {
        this.reverseGeocodeAllowed = allowed
    }

    /**
     * The screen side of the helper: it supplies the context, location request, preferences and
     * analytics the helper reads, and receives progress, errors and results through the methods
     * below.
     */
    interface LocationView {
        /**
         * May be null; the helper then skips Places, geocoding and settings work, and
         * getStringOrEmpty returns an empty string.
         */
        val context: Context?
        val locationRequest: LocationRequest
        val alrelioPref: ServifyPreferences
        val analytics: AnalyticsManager
        /**
         * Turns a platform Address into the state and city used by fillAddressFields; when it is
         * null, those fields become null.
         */
        val addressLookup: AddressFormPresenter?

        fun showMessage(message: String)

        /** The progress message shown while the location is found; the plain message by default. */
        fun showLoading(message: String) = showMessage(message)

        fun showProgress()
        fun hideProgress()
        fun clearLocation()
        fun showToastMessage(message: String, showLong: Boolean)

        fun showPredictions(predictions: List<@JvmSuppressWildcards AutocompletePlace>)
        fun saveAddress(address: ConsumerAddress)
        /**
         * Called after a successful reportLocation; addresses is the non-empty geocoder list and
         * postalCode comes from resolvePincode.
         */
        fun onLocationResolved(
            latitude: Double,
            longitude: Double,
            addresses: List<Address>?,
            postalCode: String?
        )

        fun onPermissionDenied()
        fun onPermissionDeniedForever()

        /**
         * Called once the location settings check succeeds, just before the pending runnable.
         */
        fun startLocationUpdates()
    }

    /**
     * The home screen's names for the same answers: it asks for the current address (to offer
     * trade-in in the user's state) and hears back under these names.
     */
    interface Callback : LocationView {
        val analyticsManager: AnalyticsManager
        val addressPresenter: AddressFormPresenter?

        fun onLocationsReceived(locations: List<@JvmSuppressWildcards LocationItem>)
        fun onAddressSelected(consumerAddress: ConsumerAddress)
        fun onAddressFetched(latitude: Double, longitude: Double, addressList: List<Address>?, action: String?)
        fun onLocationDisabled()
        fun onLocationError()

        /**
         * These overrides route each LocationView call the helper makes to the home screen's
         * names, so the helper itself never refers to Callback.
         */
        override val analytics: AnalyticsManager
            get() = analyticsManager
        override val addressLookup: AddressFormPresenter?
            get() = addressPresenter

        override fun clearLocation() = onLocationError()
        override fun showPredictions(predictions: List<@JvmSuppressWildcards AutocompletePlace>) = onLocationsReceived(predictions)
        override fun saveAddress(address: ConsumerAddress) = onAddressSelected(address)
        /**
         * The resolved postal code arrives in the action parameter.
         */
        override fun onLocationResolved(latitude: Double, longitude: Double, addresses: List<Address>?, postalCode: String?) =
            onAddressFetched(latitude, longitude, addresses, postalCode)
    }

    /**
     * Only in mode 1; details come back through saveAddress, or as a toast on failure.
     */
    fun selectPlace(place: AutocompletePlace) {
        if (mode == 1) {
            fetchPlaceDetails(place)
        }
    }

    /**
     * Only in mode 1; results reach showPredictions.
     */
    fun searchPlaces(query: CharSequence?) {
        if (mode == 1) {
            fetchAutocompletePredictions(query)
        }
    }

    /**
     * Starts a new thread per lookup; the callback is posted to the main looper when the lookup
     * finishes.
     */
    private fun geocodeAsync(lat: Double, lon: Double, context: Context?, callback: (List<Address>?) -> Unit) {
        GeocoderThread(context, lat, lon, callback).start()
    }

    /**
     * Uses placesClient as left by an earlier search or current-place lookup; while it is still
     * null, the request is not sent and no callback fires.
     */
    private fun fetchPlaceDetails(place: AutocompletePlace) {
        val request = FetchPlaceRequest.builder(place.placeId, PLACE_FIELDS).build()
        placesClient?.fetchPlace(request)?.addOnCompleteListener { task ->
            onPlaceFetched(place, task)
        }
    }

    /**
     * Builds a ConsumerAddress from the place's coordinates and address components, then hands it
     * to saveAddress; the autocomplete text becomes the landmark.
     */
    private fun onPlaceFetched(autoCompletePlace: AutocompletePlace, task: Task<FetchPlaceResponse>) {
        if (task.isSuccessful) {
            val place = task.result.place
            val address = ConsumerAddress()
            // LAT_LNG is among PLACE_FIELDS, the fields requested for the place.
            address.lat = place.latLng!!.latitude.toString()

            address.lng = place.latLng!!.longitude.toString()
            address.landmark = autoCompletePlace.text
            val components = place.addressComponents?.asList()
            if (components != null && components.isNotEmpty()) {
                // The first matching branch wins for each component, so a component tagged both
                // locality and postal_code sets only the city. A sublocality_level_1 fills the
                // city only while it is empty, and a later locality still overwrites it:
                // components [sublocality_level_1 A, locality B] end with city B.
                for (component in components) {
                    if (component != null && component.types.isNotEmpty()) {
                        if (component.types.contains("administrative_area_level_1")) {
                            address.state = component.name
                        } else if (component.types.contains("country")) {
                            address.regionCode = component.shortName
                        } else if (component.types.contains("locality")) {
                            address.city = component.name
                        } else if (component.types.contains("sublocality_level_1") && address.city.isNullOrEmpty()) {
                            address.city = component.name
                        } else if (component.types.contains("postal_code")) {
                            address.pincode = component.name
                        }
                    }
                }
            }
            // With no postal_code component, the coordinates are logged to analytics and
            // reverse-geocoded; ReverseGeocodeCallback later overwrites pincode, address line,
            // state and city on this same object.
            if (address.pincode.isNullOrEmpty() && reverseGeocodeAllowed == true) {
                Logger.debug("reverse geocoding will apply")
                val bundle = Bundle()
                bundle.putDouble("latitude", place.latLng!!.latitude)
                bundle.putDouble("longitude", place.latLng!!.longitude)
                bundle.putString("place_id", autoCompletePlace.placeId)
                view.analytics.logEvent("reverse_geocoding", bundle)
                reverseGeocode(
                    place.latLng!!.latitude,
                    place.latLng!!.longitude,
                    ReverseGeocodeCallback(this, address)
                )
            }
            // Runs right away, before any reverse-geocode result arrives, and passes the same
            // object that callback will later fill.
            view.saveAddress(address)
        } else if (!task.isSuccessful) {
            view.hideProgress()
            view.showToastMessage(getStringOrEmpty(R.string.unable_to_locate_position), true)
        }
    }

    private fun fetchAutocompletePredictions(sequence: CharSequence?) {
        ensurePlacesClient()
        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance()
        }
        // Predictions are limited to the configured country; a null query is passed as null.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountry(AppConfigHelper.getCountryCode())
            .setSessionToken(sessionToken)
            .setQuery(sequence?.toString())
            .build()
        placesClient?.findAutocompletePredictions(request)
            ?.addOnCompleteListener { task -> onAutocompleteResult(task) }
    }

    private fun onAutocompleteResult(task: Task<FindAutocompletePredictionsResponse>) {
        // A failed task and an empty prediction list both end in the same toast; otherwise each
        // prediction is mapped to its full text and place id.
        if (task.isSuccessful && task.result.autocompletePredictions.isNotEmpty()) {
            view.showPredictions(task.result.autocompletePredictions.map {
                AutocompletePlace(
                    it.getFullText(null).toString(),
                    it.placeId
                )
            })
        } else {
            view.showToastMessage(getStringOrEmpty(R.string.unable_to_locate_position), true)
        }
    }

    /**
     * Prefers a pincode found in the place's address text, then the geocoded Address. Example: a
     * null place and an Address with postalCode 560001 gives 560001.
     */
    private fun resolvePincode(place: Place?, address: Address?): String? {
        var pinCode = resolvePlacePincode(place)
        if (pinCode.isNullOrEmpty()) pinCode = getPostalCode(address)
        return pinCode
    }

    /**
     * Makes the client at most once per helper, and only when a context exists.
     */
    private fun ensurePlacesClient() {
        val context = view.context
        if (placesClient == null && context != null) placesClient = Places.createClient(context)
    }

    /**
     * Shared failure path: logs the exception when it has a message, optionally toasts, then
     * clears the shown location and hides progress.
     */
    private fun onLocationFailed(e: Exception?) {
        if (e != null) {
            val msg = e.message
            if (msg != null) {
                Logger.error(e, msg)
            }
        }
        if (showErrors) {
            view.showToastMessage(getStringOrEmpty(R.string.unable_to_locate_position), true)
        }
        view.clearLocation()
        view.hideProgress()
    }

    private fun onCurrentPlaceFound(response: FindCurrentPlaceResponse) {
        // Picks the place with the highest likelihood; an empty likelihood list or a place without
        // coordinates counts as a failure.
        val place = response.placeLikelihoods.maxByOrNull { it.likelihood }?.place
        if (place != null && place.latLng != null) {
            val latLng = place.latLng!!
            reportLocation(latLng.latitude, latLng.longitude, place)
        } else onLocationFailed(null)
    }

    @SuppressLint("MissingPermission")
    private fun findCurrentPlaceIfEnabled() {
        // Fallback when no last location is known; outside mode 1 the lookup ends here with no
        // call to the view.
        if (mode == 1) findCurrentPlace()
    }

    @SuppressLint("MissingPermission")
    private fun findCurrentPlace() {
        // findTask stays null when no client could be made; ifNullElse is given
        // onLocationFailed(null) for that case and CurrentPlaceCallback for a task.
        ensurePlacesClient()
        var findTask: Task<FindCurrentPlaceResponse>? = null
        placesClient?.apply {
            findTask = findCurrentPlace(FindCurrentPlaceRequest.newInstance(PLACE_FIELDS))
        }
        findTask.ifNullElse(
            { onLocationFailed(null) },
            CurrentPlaceCallback(findTask, this)
        )
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation(locationProvider: FusedLocationProviderClient?, activity: Activity?) {
        // The listener is scoped to the activity, so it is removed if the activity stops first;
        // without a provider or an activity, the current-place lookup is tried instead.
        if (locationProvider != null && activity != null) {
            locationProvider.lastLocation
                .addOnCompleteListener(activity) { task -> onLastLocation(task) }
        } else findCurrentPlaceIfEnabled()
    }

    /**
     * A failed task and a null last location, which the provider returns when it has none cached,
     * both fall back to the current-place lookup.
     */
    private fun onLastLocation(task: Task<Location>) {
        if (task.isSuccessful) {
            val lastLocation: Location? = task.result
            if (lastLocation == null) {
                findCurrentPlaceIfEnabled()
                return
            }
            val lat = lastLocation.latitude
            val lon = lastLocation.longitude
            Logger.debug("LAT $lat LNG $lon")
            reportLocation(lat, lon, null)
        } else findCurrentPlaceIfEnabled()
    }

    /**
     * Returns an empty string while view.context is null.
     */
    private fun getStringOrEmpty(resId: Int): String {
        return view.context?.getString(resId) ?: ""
    }

    /**
     * Handles the view side of an empty or failed lookup before passing the list on: null only
     * hides progress, an empty list also shows a toast, and the callback then runs with the same
     * value in every case.
     */
    private fun reverseGeocode(lat: Double, lon: Double, callback: (List<Address>?) -> Unit) {
        geocode(1, lat, lon) { addresses ->
            when {
                addresses == null -> view.hideProgress()
                addresses.isEmpty() -> {
                    view.hideProgress()
                    view.showToastMessage(
                        getStringOrEmpty(R.string.serv_unable_to_track),
                        true
                    )
                }
            }
            callback(addresses)
        }
    }

    // Retries the lookup up to 11 times when it fails with an IOException
    private fun geocode(tries: Int, lat: Double, lon: Double, callback: (List<Address>?) -> Unit) {
        try {
            // The Geocoder is kept on the helper once a context exists.
            if (geocoder == null) {
                val context = view.context
                geocoder = if (context != null) Geocoder(context, Locale.getDefault()) else null
            }
            geocodeAsync(lat, lon, view.context) { addresses ->
                callback(addresses)
            }
        } catch (e: IOException) {
            // Example: tries 11 gives 12, which is not below 12, so the chain stops there.
            if (tries + 1 < 12) geocode(tries + 1, lat, lon, callback)
        }
    }

    /**
     * Returns early with a null context, so runnable never runs. On success the view starts
     * updates and then the runnable runs; the failure listener is added only when the context is
     * an AppCompatActivity, and it is scoped to that activity.
     */
    private fun ensureLocationSettings(runnable: Runnable?) {
        val context = view.context ?: return
        val locationSettingRequest = LocationSettingsRequest.Builder().addLocationRequest(view.locationRequest)
        val client = LocationServices.getSettingsClient(context)
        val settingsTask = client.checkLocationSettings(locationSettingRequest.build())

        settingsTask.addOnSuccessListener {
            view.startLocationUpdates()
            runnable?.run()
        }

        if (view.context is AppCompatActivity) {
            val activity = view.context as Activity
            settingsTask.addOnFailureListener(activity) { exception -> onLocationSettingsFailure(exception) }
        }
    }

    /**
     * RESOLUTION_REQUIRED asks the system to show the settings dialog, whose answer reaches the
     * activity's onActivityResult with request code 1234. SETTINGS_CHANGE_UNAVAILABLE only hides
     * progress; any other code or exception type gets no view callback.
     */
    private fun onLocationSettingsFailure(exception: Exception) {
        if (exception is ApiException) {
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    if (exception is ResolvableApiException) {
                        try {
                            val context = view.context
                            val activity = context as? Activity
                            activity?.let { exception.startResolutionForResult(it, 1234) }
                        } catch (e: IntentSender.SendIntentException) {
                            // ignore
                        }
                    }
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    view.hideProgress()
                }
            }
        }
    }

    /**
     * Overwrites pincode, the joined address lines, state and city on out and returns that same
     * object.
     */
    private fun fillAddressFields(address: Address, out: ConsumerAddress): ConsumerAddress {
        out.apply {
            pincode = getPostalCode(address)
            this.address = formatAddressLines(address)
            state = view.addressLookup?.getStateFromAddress(address)
            city = view.addressLookup?.getCityFromAddress(address)
        }
        return out
    }

    fun fillAddressFromCoordinates(address: ConsumerAddress?, addressForm: AddressFormPresenter?, runnable: Runnable?) {
        var lat: Double = 0.0
        var lng: Double = 0.0
        address?.lat?.let { lat = it.toDouble() }
        address?.lng?.let { lng = it.toDouble() }
        reverseGeocode(lat, lng, AddressFillCallback(address, addressForm, runnable))
    }

    /**
     * Nothing happens when either coordinate is null. The first address is accepted when the
     * country check is off, when restoreLogin returns false, or when its country code equals the
     * configured code ignoring case, so in matches IN; otherwise the failure path runs.
     */
    fun reportLocation(latitude: Double?, longitude: Double?, place: Place?) {
        if (latitude != null && longitude != null) {
            reverseGeocode(latitude, longitude) { addresses ->
                if (!addresses.isNullOrEmpty()
                    && (ignoreCountryCheck || !AppHelper.restoreLogin(view.alrelioPref)
                            || addresses[0].countryCode.equals(AppConfigHelper.getCountryCode(), true))
                ) {
                    val postalCode = resolvePincode(place, addresses[0])
                    view.hideProgress()
                    view.onLocationResolved(latitude, longitude, addresses, postalCode)
                } else {
                    onLocationFailed(null)
                }
            }
        }
    }

    /**
     * When permission is already held, the granted path runs at once; otherwise the request goes
     * through PermissionHelper only when view.context is an AppCompatActivity, and with any other
     * context nothing happens.
     */
    fun requestPermissionInActivity(
        locationProvider: FusedLocationProviderClient?,
        activity: AppCompatActivity?
    ) {
        val permissionCallback = ActivityPermissionCallback(activity, this, locationProvider)

        if (PermissionHelper.hasPermissions(view.context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
            permissionCallback.onPermissionGranted()
        } else if (view.context is AppCompatActivity) {
            PermissionHelper.requestPermissionCallback(
                view.context as AppCompatActivity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                permissionCallback
            )
        }
    }

    /**
     * Same flow as requestPermissionInActivity, except that the fragment decides whether callbacks
     * still reach the view.
     */
    fun requestPermissionInFragment(
        locationProvider: FusedLocationProviderClient?,
        fragment: Fragment?
    ) {
        val permissionCallback = FragmentPermissionCallback(fragment, this, locationProvider)

        if (PermissionHelper.hasPermissions(view.context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
            permissionCallback.onPermissionGranted()
        } else if (view.context is AppCompatActivity) {
            PermissionHelper.requestPermissionCallbackWithFragment(
                view.context as AppCompatActivity, fragment,
                Manifest.permission.ACCESS_FINE_LOCATION, permissionCallback
            )
        }
    }

    /**
     * Runs the settings check, and then runnable, only in mode 1; in other modes runnable is never
     * run.
     */
    @SuppressLint("SwitchIntDef")
    fun ensureLocationEnabled(runnable: Runnable?) {
        if (mode == 1) {
            ensureLocationSettings(runnable)
        }
    }

    fun ensureLocationEnabled() {
        ensureLocationEnabled(null)
    }

    companion object LocationHelperFactory {
        /**
         * Field list for both place-details and current-place requests; onPlaceFetched relies on
         * LAT_LNG and ADDRESS_COMPONENTS, and resolvePlacePincode relies on ADDRESS.
         */
        private val PLACE_FIELDS: List<Place.Field> = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS,
            Place.Field.ADDRESS_COMPONENTS
        )

        fun create(mode: Int, listener: LocationView): LocationHelper {
            return LocationHelper(mode, listener)
        }

        /**
         * Each callback checks that the activity is still present and not finishing before
         * touching the view, so a result that arrives after that is dropped.
         */
        private class ActivityPermissionCallback(
            private val activity: AppCompatActivity?,
            private val helper: LocationHelper,
            private val locationProvider: FusedLocationProviderClient?
        ) : PermissionHelper.PermissionCallback {
            override fun onPermissionDenied() {
                if (activity != null && !activity.isFinishing) helper.view.onPermissionDenied()
            }

            override fun onPermissionDeniedForever() {
                if (activity != null && !activity.isFinishing) {
                    // Records that auto-location should not be offered again.
                    AppPrefs.save("shouldShowAutoLocation", false)
                    helper.view.onPermissionDeniedForever()
                }
            }

            @SuppressLint("MissingPermission")
            override fun onPermissionGranted() {
                if (activity != null && !activity.isFinishing) {
                    helper.view.showLoading(helper.getStringOrEmpty(R.string.detecting))
                    // The fetch starts only after the settings check succeeds, so a refused or
                    // unresolved check leaves the last location unread.
                    helper.ensureLocationEnabled { startFetch() }
                }
            }

            private fun startFetch() {
                helper.fetchLastLocation(locationProvider, activity)
            }
        }

        /**
         * Same as ActivityPermissionCallback, with isAdded as the liveness check.
         */
        private class FragmentPermissionCallback(
            private val fragment: Fragment?,
            private val helper: LocationHelper,
            private val locationProvider: FusedLocationProviderClient?
        ) : PermissionHelper.PermissionCallback {
            override fun onPermissionDenied() {
                if (fragment != null && fragment.isAdded) helper.view.onPermissionDenied()
            }

            override fun onPermissionDeniedForever() {
                if (fragment != null && fragment.isAdded) {
                    AppPrefs.save("shouldShowAutoLocation", false)
                    helper.view.onPermissionDeniedForever()
                }
            }

            @SuppressLint("MissingPermission")
            override fun onPermissionGranted() {
                if (fragment != null && fragment.isAdded) {
                    helper.view.showLoading(helper.getStringOrEmpty(R.string.detecting))
                    helper.ensureLocationEnabled { startFetch() }
                }
            }

            private fun startFetch() {
                // A fragment that is no longer attached to an activity stops the flow here.
                val activity = fragment?.activity ?: return
                helper.fetchLastLocation(locationProvider, activity)
            }
        }

        /**
         * Handed to ifNullElse by findCurrentPlace: it attaches a completion listener that routes
         * success to onCurrentPlaceFound and failure, with its exception, to onLocationFailed.
         */
        private class CurrentPlaceCallback(
            private val task: Task<FindCurrentPlaceResponse>?,
            private val helper: LocationHelper
        ) : () -> Unit {
            override fun invoke() {
                if (task != null) {
                    task.addOnCompleteListener { result -> checkCurrentPlaceResult(task, helper, result) }
                }
            }

            /**
             * task and task1 are the same Task object, because the listener receives the task it
             * was attached to.
             */
            private fun checkCurrentPlaceResult(task: Task<FindCurrentPlaceResponse>, helper: LocationHelper, task1: Task<FindCurrentPlaceResponse>){
                if (task.isSuccessful) helper.onCurrentPlaceFound(task1.result)
                else if (!task.isSuccessful) helper.onLocationFailed(task.exception)
            }

        }

        /**
         * Runs one reverse lookup for at most one result, off the main thread; before API 33, a
         * null context yields a null result.
         */
        private class GeocoderThread(
            private val context: Context?,
            private val lat: Double,
            private val lon: Double,
            private val callback: (List<Address>?) -> Unit
        ) : Thread() {
            override fun run() {
                val geocoder = if (context != null) Geocoder(context, Locale.getDefault()) else null
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The listener answers on this worker thread: the result, or null on an
                        // error, is posted to the main looper, as below, so the view callbacks run
                        // on the UI thread.
                        geocoder?.getFromLocation(lat, lon, 1, object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                Handler(Looper.getMainLooper()).post { callback(addresses) }
                            }

                            override fun onError(errorMessage: String?) {
                                Handler(Looper.getMainLooper()).post { callback(null) }
                            }
                        })
                    } else {
                        // Blocking lookup, deprecated since API 33
                        @Suppress("DEPRECATION")
                        val addresses = geocoder?.getFromLocation(lat, lon, 1)
                        Handler(Looper.getMainLooper()).post { callback(addresses) }
                    }
                } catch (ignored: IOException) {
                    // An IOException from the lookup is reported as a null list, which
                    // reverseGeocode treats as a failed lookup.
                    Handler(Looper.getMainLooper()).post { callback(null) }
                }
            }
        }

        /**
         * Fills the ConsumerAddress already passed to saveAddress from the first geocoded address;
         * a null or empty list leaves it as it was.
         */
        private class ReverseGeocodeCallback(
            private val helper: LocationHelper,
            private val address: ConsumerAddress,
        ) : (List<Address>?) -> Unit {
            override fun invoke(list: List<Address>?) {
                onReverseAddresses(list)
            }
            fun onReverseAddresses(list: List<Address>?) {
                if (list != null && list.isNotEmpty()) {
                    helper.fillAddressFields(list[0], address)
                }
            }
        }
        /**
         * Copies state and city from the first result into address through the form presenter,
         * then runs runnable; nothing runs for a null or empty list.
         */
        private class AddressFillCallback(
            private val address: ConsumerAddress?,
            private val addressForm: AddressFormPresenter?,
            private val runnable: Runnable?,
        ) : (List<Address>?) -> Unit {
            override fun invoke(list: List<Address>?) {
                onFilledAddresses(list)
            }
            fun onFilledAddresses(list: List<Address>?) {
                if (list != null && list.isNotEmpty()) {
                    address?.state = addressForm?.getStateFromAddress(list[0])
                    address?.city = addressForm?.getCityFromAddress(list[0])
                    runnable?.run()
                }
            }
        }
    }

    fun formatAddressLines(address: Address?): String {
        val builder = StringBuilder("")
        with(address) {
            if (this != null && maxAddressLineIndex >= 0) {
                builder.append(getAddressLine(0))
                val size: Int = maxAddressLineIndex
                for (i in 1..size) {
                    try {
                        builder.append(getAddressLine(i))
                    } catch (e: Exception) {
                        Logger.debug("Exception in getting address line")
                    }
                }
            }
        }
        return builder.toString()
    }

    /**
     * Returns the input only when the whole string matches the configured pin-code pattern; null,
     * empty or non-matching input gives null.
     */
    fun validatePincode(pincode: String?): String? {
        if (pincode != null && pincode.isNotEmpty()) {
            val pattern = AppConfigHelper.getPinCodeRegex()
            if (Regex(pattern).matches(pincode)) {
                return pincode
            }
        }
        return null
    }

    /**
     * Checks the place's full address text against the pin-code pattern, so a value comes back
     * only when that entire text matches.
     */
    private fun resolvePlacePincode(res: Place?): String? {
        var pinCode: String? = null
        val address: String? = res?.address
        if (res != null && address != null) {
            pinCode = validatePincode(address)
        }
        return pinCode
    }

    /**
     * A non-empty postalCode is returned as it is, without the pattern check; otherwise the joined
     * address lines are validated, and a null Address gives null.
     */
    fun getPostalCode(address: Address?): String? {
        var str: String? = address?.postalCode ?: ""
        if (str.isNullOrEmpty()) str = validatePincode(formatAddressLines(address))
        return str
    }
}
