/*
 * Runs a GPS check for a diagnosis feature and records the outcome on a GPSEvent stored in
 * `feature.event`. `setBluetoothEnabled` is the entry point. It checks for GPS hardware and
 * permission, registers for raw GPS updates and (below Android 12) satellite status, then asks
 * `SearchAndAutoDetectionHelper` to auto-detect the location. The helper's callbacks decide the
 * result. A resolved address leads to `reportResult(true)`, a failure leads to
 * `scheduleLocationFix`, and unavailability or permanent denial leads to `connectDevice`.
 * `gpsEvent`, `gpsStatusReceived`, `awaitingResult` and `searchHelper` are shared across these
 * callbacks. Every ending path removes the listeners and calls `setFeatureState` with 10.
 */
package diagnosis.features

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.GpsSatellite
import android.location.GpsStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.diagnosis.tests.StringIds
import com.google.android.gms.location.LocationRequest
import diagnosis.presenter.BluetoothFeaturePresenter
import diagnosis.presenter.DiagnosisView
import com.google.android.gms.location.FusedLocationProviderClient
import logging.Logger
import java.lang.ref.WeakReference
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.getLocationServiceType
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.GPSEvent
import alrelio.consumer.diagnosissdk.diagnosis.places.SearchAndAutoDetectionHelper

class GpsDiagnosis(
    private var view: DiagnosisView?,
    private var feature: DiagnosisFeature,
    private var context: Context,
    private var parameter: DiagnosisFeatureParameter,
    private var alrelioPref: AlrelioPref
) : BluetoothFeaturePresenter(view, feature, parameter, alrelioPref, context), LocationListener,
    GpsStatus.Listener, SearchAndAutoDetectionHelper.AutoDetectListener {

    /**
     * Set in `setBluetoothEnabled`; stays null if that method never reaches the hardware-present
     * branch, so the `?.` calls on it then do nothing.
     */
    private var locationManager: LocationManager? = null
    private var locationClient: FusedLocationProviderClient? = null


    /**
     * 10 s; used as both the normal and the fastest interval of the fused `LocationRequest`.
     */
    private val locationIntervalMillis = 10000L
    private var locationRequest: LocationRequest? = null

    /**
     * Assigned in init, so it is always initialised before any method runs.
     */
    private lateinit var gpsEvent: GPSEvent
    private var handler: Handler? = null
    /**
     * Set by `onGpsStatusChanged` and never reset. Once true, a later location failure reports
     * false immediately instead of scheduling a delayed result.
     */
    private var gpsStatusReceived = false
    private var searchHelper: SearchAndAutoDetectionHelper? = null
    /**
     * Tri-state. It is false after init, becomes the `bluetoothEnabled` flag once auto-detection
     * starts, and becomes null after a result. `onLocationFailed` reads null as false.
     */
    private var awaitingResult: Boolean? = null

    init {
        this.feature = feature
        this.view = view
        this.context = context
        this.parameter = parameter
        this.alrelioPref = alrelioPref
        awaitingResult = false
        // Reuses a GPSEvent already attached to the feature, so fields from an earlier run are
        // kept and overwritten in place; otherwise it starts from an empty event.
        if (feature.event != null && feature.event is GPSEvent) {
            gpsEvent = feature.event as GPSEvent
        } else {
            gpsEvent = GPSEvent()
        }
    }

    /**
     * Builds a high-accuracy request polling every 10 s. It only runs when the location service
     * type is 1; `getLocationRequest` relies on it having run.
     */
    private fun createLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest?.setInterval(locationIntervalMillis)
        locationRequest?.setFastestInterval(locationIntervalMillis)
        locationRequest?.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    /**
     * Joins the optional parts, skipping null ones. For example, addressType "Home", address "A",
     * landmark "B" and zipcode "123" give "<b>Home</b> - A,B (123)". An empty zipcode still adds "
     * ()".
     */
    private fun buildAddressString(): String {
        val addressType = if (gpsEvent.addressType != null) "<b>" + gpsEvent.addressType + "</b> - " else ""
        val address = if (gpsEvent.address != null) gpsEvent.address + "," else ""
        val landmark = if (gpsEvent.landmark != null) gpsEvent.landmark else ""
        val zipcode = if (gpsEvent.zipcode != null) " (" + gpsEvent.zipcode + ")" else ""
        return addressType + address + landmark + zipcode
    }

    /**
     * Creates the helper with this object as its listener. Only for service type 1 does it also
     * create the fused client and the `LocationRequest`.
     */
    private fun initSearchHelper() {
        val serviceType = getLocationServiceType()
        searchHelper = SearchAndAutoDetectionHelper.create(serviceType, getAlrelioPref(), this)
        if (serviceType == 1)
        {
            locationClient  = FusedLocationProviderClient(context)
            createLocationRequest()
        }
    }

    override fun setBluetoothEnabled(bluetoothEnabled: Boolean) {
        val hasGps = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
        if (hasGps) {
            // `Looper.prepare` throws if the current thread already has a looper; that exception
            // is caught and only its message is logged.
            if (!bluetoothEnabled)
                try {
                    Looper.prepare()
                } catch (e: Exception) {
                    e.message?.let {
                        Logger.error("" + it)
                    }
                }

            Logger.debug("checkGpsStatus")
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // A view that reports no permission ends the check with status 0 and
            // `showFeatureError(10)`, without registering any listeners.
            if (view != null && !view!!.isPermissionGranted()) {
                Logger.debug("GPS OFF")
                gpsEvent.status = 0
                feature.event = gpsEvent
                view?.showFeatureError(10)
            } else {
                Logger.debug("GPS ON")
                if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {

                    // GPS updates are registered before auto-detection starts, so satellite status
                    // can arrive while the helper is still working.
                    requestLocationUpdates()
                    Logger.debug("Thread before " + Thread.currentThread().id)
                    if (searchHelper == null)
                        initSearchHelper()
                    // Stored so that `onLocationFailed` can choose between the main-looper delay
                    // (true) and the worker-thread delay (false).
                    awaitingResult = bluetoothEnabled
                    searchHelper?.autoDetectLocationAndIgnoreCountryCheck()

                } else {
                    Logger.debug("No GPS permission")
                    // Without fine-location permission the check goes straight to the status-3
                    // error path.
                    connectDevice()
                }
            }
        } else {
            // No GPS hardware: status -1 is recorded and `setFeatureState` receives true.
            feature.status = -1
            gpsEvent.status = feature.status
            feature.event = gpsEvent
            view?.setFeatureState(10, true)
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Registers with a minimum time of 0 and a distance of 0. `onLocationChanged` ignores the
        // fixes, so this registration only keeps the GPS provider running. Below Android 12 it
        // also feeds `onGpsStatusChanged`.
        if (locationManager?.allProviders?.contains(LocationManager.GPS_PROVIDER) == true) {
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0, 0f, this)
            // GpsStatus listeners are refused (UnsupportedOperationException) from Android 12 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                locationManager?.addGpsStatusListener(this)
        }
    }

    /**
     * Creates the helper on demand, then asks it to show the location-settings request.
     */
    override fun scanDevices() {
        if (searchHelper == null)
            initSearchHelper()
        searchHelper?.displayLocationSettingsRequest()


    }

    /**
     * Error ending. It sets status 3 and the GPS error message on both the event and the feature,
     * drops the helper, and unregisters both listeners before notifying the view with false.
     */
    override fun connectDevice() {
        feature.status = 3
        gpsEvent.status = feature.status
        gpsEvent.message = context.getString(StringIds.gpsErrorMessage)
        feature.event = gpsEvent
        feature.diagnosisErrorMessage = context.getString(StringIds.gpsErrorMessage)
        searchHelper = null
        locationManager?.removeUpdates(this)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            locationManager?.removeGpsStatusListener(this)
        view?.setFeatureState(10, false)
    }


    /**
     * Success or failure ending. It sets status 1 for true and 2 for false and stores the
     * formatted address on the feature. It then runs the same cleanup as `connectDevice`.
     */
    private fun reportResult(result: Boolean) {
        feature.status = if (result) 1 else 2
        gpsEvent.status = feature.status
        feature.event = gpsEvent
        feature.consumerAddress = buildAddressString()
        searchHelper = null
        locationManager?.removeUpdates(this)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            locationManager?.removeGpsStatusListener(this)
        view?.setFeatureState(10, result)
    }

    /**
     * If satellite status has already arrived, it reports false at once. Otherwise it defers
     * `reportResult(true)`: 1 s on the main looper when `onMainThread` is true, or 5 s on a new
     * thread when it is false.
     */
    private fun scheduleLocationFix(onMainThread: Boolean) {
        Logger.debug("Thread after " + Thread.currentThread().id)
        if (!gpsStatusReceived) {
            if (onMainThread) {
                handler = Handler(Looper.getMainLooper())
                handler?.postDelayed(Runnable {
                    reportAfterDelay(this)
                }, 1000)
            } else {
                Thread {
                    waitAndReport(this)
                }.start()
            }
        } else {
            reportResult(false)
        }
    }

    override fun onLocationFailed() {
        // Clearing the flag after scheduling means later failures are treated as `onMainThread` =
        // false.
        scheduleLocationFix(awaitingResult ?: false)
        awaitingResult = null
    }

    override fun onLocationUnavailable() {
        connectDevice()
    }

    override fun onPermissionDeniedForever() {
        connectDevice()
    }

    /**
     * Reads only the first address, so an empty `addresses` list throws here. A null pincode is
     * stored as "".
     */
    override fun onLocationResolved(latitude: Double, longitude: Double, addresses: List<Address>, pincode: String?) {
        // Null if `searchHelper` has already been cleared by an earlier result, which leaves the
        // landmark null.
        val landMarke = searchHelper?.getAddressStringFromAddress(addresses[0])
        gpsEvent.landmark = landMarke
        gpsEvent.lng = longitude.toString()
        gpsEvent.lat = latitude.toString()
        Logger.debug("pincode " + pincode)
        gpsEvent.zipcode = if (pincode != null) pincode else ""
        reportResult(true)
        awaitingResult = null
    }

    override fun onLocationChanged(location: Location) {}

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {}

    /**
     * Builds one line per satellite in the form "index: prn,usedInFix,snr,azimuth,elevation",
     * stores it as `satelliteInfo`, and re-attaches the event.
     */
    override fun onGpsStatusChanged(event: Int) {
        Logger.debug("onGpsStatusChanged Thread " + Thread.currentThread().id)
        var strGpsStats: StringBuilder = StringBuilder()
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {

            val gpsStatus = locationManager?.getGpsStatus(null)
            if (gpsStatus != null) {
                var iSat = 0
                for (satellite: GpsSatellite in gpsStatus.satellites) {
                    strGpsStats.append(iSat++)
                    strGpsStats.append(": ")
                    strGpsStats.append(satellite.prn)
                    strGpsStats.append(",")
                    strGpsStats.append(satellite.usedInFix())
                    strGpsStats.append(",")
                    strGpsStats.append(satellite.snr)
                    strGpsStats.append(",")
                    strGpsStats.append(satellite.azimuth)
                    strGpsStats.append(",")
                    strGpsStats.append(satellite.elevation)
                    strGpsStats.append("\n ")
                }
            }
            gpsEvent.satelliteInfo = strGpsStats.toString()
            feature.event = gpsEvent
            Logger.debug("strGpsStats $strGpsStats")

        }
        // Set even when permission is missing and no satellite data was collected.
        gpsStatusReceived = true

    }

    override fun getActivityRef(): AppCompatActivity? {
        return view?.getActivity()

    }

    override fun showProgress(message: String) {
        view?.showProgress()
    }

    override fun isSupported(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
    }

    /**
     * Throws if `createLocationRequest` has not run, that is, when the service type was not 1 or
     * the helper was never created.
     */
    override fun getLocationRequest(): LocationRequest {
        return locationRequest!!
    }

    /**
     * Returns a new weak wrapper on each call, while this class keeps its own strong `context`
     * field.
     */
    override fun getContextRef(): WeakReference<Context> {
        return WeakReference(this.context)
    }

    override fun showToastMessage(message: String, isLong: Boolean) {
        view?.showToastMessage(message, isLong)
    }

    override fun hideProgress() {
        view?.hideProgress()
    }


    override fun startLocationUpdates() {

        // Requests fused updates only when both location permissions are granted and the service
        // type is 1. That is the only case where `locationClient` and `locationRequest` exist.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                getLocationServiceType() == 1) {
            locationClient?.requestLocationUpdates(locationRequest, GpsLocationCallback(), null)
        }
    }

    fun getAlrelioPref(): AlrelioPref {
        return alrelioPref
    }



    companion object {
        /**
         * Target of the 1 s main-looper delay in `scheduleLocationFix`.
         */
        private fun reportAfterDelay(gpsDiagnosis: GpsDiagnosis) {
            gpsDiagnosis.reportResult(true)
        }

        /**
         * Runs on the worker thread started by `scheduleLocationFix`. It prepares a looper for
         * that thread and sleeps 5 s, logging an interrupt rather than aborting, then reports the
         * result.
         */
        private fun waitAndReport(gpsDiagnosis: GpsDiagnosis) {
            Looper.prepare()
            Logger.debug("setGpsResult For Service Thread" + Thread.currentThread().id)
            try {
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                e.localizedMessage?.let {
                    Logger.debug(it)
                }
            }
            gpsDiagnosis.reportResult(true)
            Looper.loop()
        }
    }



}
