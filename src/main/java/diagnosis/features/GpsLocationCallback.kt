package diagnosis.features

import location.LocationUpdatesCallback

/**
 * This type exists only as a named subclass of LocationUpdatesCallback for passing to the location
 * client.
 */
class GpsLocationCallback : LocationUpdatesCallback()
