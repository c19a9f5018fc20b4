package diagnosis.features

import com.google.android.gms.location.LocationCallback

/**
 * This type exists only as a named subclass of LocationCallback for passing to the location
 * client.
 */
class GpsLocationCallback : LocationCallback()
