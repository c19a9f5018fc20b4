package network

/**
 * The SDK's usage-analytics sender is app.network.DeviceAnalyticsTracker; this is the name the SDK
 * entry point uses for it.
 */
typealias AnalyticsHelper = app.network.DeviceAnalyticsTracker
