/*
 * Shows a screen with two buttons. Each one logs the click, opens OnboardingActivity as a new
 * single-top task, slides in from the right and finishes the host. Next builds its intent through
 * createIntent with 1, while Later uses a plain intent. SplashFragment swaps this fragment into
 * its content frame in one onboarding branch.
 */
package alrelio.android.consumer.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.map.BaseFragment;

import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.di3.ActivityInjector;

import alrelio.android.consumer.onboarding.OnboardingActivity;

import mvp.BaseView;

public class SplashKotakFragment extends BaseFragment {

    @OnClick(R.id.btnNext)
    public void onNext(View view) {
        analytics.trackClick(view, getScreenName(), analyticsParams);

        Intent intent = OnboardingActivity.createIntent(1, context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // The transition is overridden before finish, so it applies to the newly started activity.
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        finish();
    }

    @OnClick(R.id.btnLater)
    public void onClickLater(View view) {
        analytics.trackClick(view, getScreenName(), analyticsParams);
        Intent intent = new Intent(getActivity(), OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        finish();
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash_kotak, container, false);
    }

    @Override
    protected BaseView getBaseView() {
        // Returns null, so this fragment gives the base class no view interface.
        return null;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityComponent) {
        activityComponent.injectSplashKotakFragment(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }
}
