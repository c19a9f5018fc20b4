/*
 * Shows the splash layout with the toolbar and divider hidden, and on a fresh start puts
 * SplashFragment into the content frame, passing on whether the intent reports a changed base URL.
 */
package alrelio.android.consumer.splash;

import android.os.Bundle;
import android.view.View;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.base.sdk.util.FragmentUtils;
import app.di3.ActivityInjector;
import mvp.BaseView;

/**
 * The launcher, and where the app starts again (logout, expired session, warranty registration,
 * first boot, deep links). It hosts SplashFragment, which runs the start-up checks and routes to
 * the next screen; the fragment may swap itself for SplashKotakFragment in the same container.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The splash draws no toolbar of its own.
        baseToolbar.setVisibility(View.GONE);
        // The divider sits under the toolbar, so it is hidden along with it.
        vDivider.setVisibility(View.GONE);

        // The fragment manager restores the fragment after recreation, so one is added only when
        // the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // A missing extra reads as false, so a plain launch builds the fragment as if the base
            // URL had not changed.
            boolean baseUrlChanged = getIntent().getBooleanExtra(SplashFragment.BASE_URL_CHANGED, false);
            FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.contentFrame,
                    SplashFragment.newInstance(baseUrlChanged), false);
        }
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectSplashActivity(this);
    }

    /**
     * The splash has no network view of its own; its fragment reports to its presenter.
     */
    @Override
    protected BaseView createNetworkComponent() {
        // Returning null gives the base class no network view from this activity.
        return null;
    }
}
