/*
 * Provides the device identifier string. get fetches preferences from its provider, and the
 * network module reads the id from them. A null id fails the null check instead of being injected.
 */
package app.di5;

import app.preferences.AlrelioPreferences;
import app.prefs.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceIdFactory implements Factory<String> {

    private final NetworkModule module;
    private final Provider<AlrelioPreferences> deviceProvider;

    public DeviceIdFactory(NetworkModule module, Provider<AlrelioPreferences> deviceProvider) {
        this.module = module;
        this.deviceProvider = deviceProvider;
    }

    public static DeviceIdFactory create(NetworkModule module, Provider<AlrelioPreferences> deviceProvider) {
        return new DeviceIdFactory(module, deviceProvider);
    }

    /**
     * Takes AppPreferences, and get passes the provider's preferences object here, so the typing
     * of that call requires it to be an AppPreferences.
     */
    public static String provideDeviceId(NetworkModule module, AppPreferences devicePref) {
        return Preconditions.checkNotNullFromProvides(module.provideDeviceId(devicePref));
    }

    @Override
    public String get() {
        return provideDeviceId(this.module, this.deviceProvider.get());
    }
}
