/*
 * Dagger provision methods expose the activity's objects and the app-wide singletons to dependent
 * components. The default methods at the end only forward to the main getters under other names,
 * so both names of each pair return the same object.
 */
package app.component;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.config.DeviceInfo;
import app.data.AlrelioLocalDataSource;
import app.data.LocalDataSource;
import app.di.module.ConsumerSchedulerProvider;
import preferences.ServifyPreferences;

/**
 * What a consumer screen's components take from its activity: the activity and its dialogs, and
 * the app-wide data sources, schedulers, preferences and analytics (DaggerActivityComponent).
 */
public interface ActivityComponent {

    AppCompatActivity getActivity();

    Context getActivityContext();

    Context getContext();

    BottomSheetDialog getBottomSheet();

    Dialog dialog();

    Dialog loadindDialog();

    RequestManager getGlide();

    DeviceInfo getReadDeviceUtils();

    RemoteDataSource getRemoteDataSource();

    /**
     * The AlrelioLocalDataSource provided here is also what getLocalDataSource returns.
     */
    AlrelioLocalDataSource getApplication();

    ConsumerSchedulerProvider getSchedulerProvider();

    ServifyPreferences getAlrelioPref();

    /**
     * The AnalyticsManager provided here is also what analyticsManager returns.
     */
    AnalyticsManager getNavigator();

    // The home screen's component reads three of them under these names.

    default BottomSheetDialog bottomSheet() {
        // Forwards, so bottomSheet and getBottomSheet give the same dialog.
        return getBottomSheet();
    }

    default AlrelioLocalDataSource getLocalDataSource() {
        return getApplication();
    }

    default AnalyticsManager analyticsManager() {
        return getNavigator();
    }
}
