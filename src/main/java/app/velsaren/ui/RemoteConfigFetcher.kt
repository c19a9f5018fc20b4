package app.velsaren.ui

/**
 * The two-device test's remote config loader, under the name the intro screen uses.
 */
typealias RemoteConfigFetcher = remoteconfig.TwoDeviceConfigFetcher
