/*
 * Shows one onboarding page whose texts, logo, image and next buttons depend on its position, the
 * onboarding type and several feature flags. newInstance packs position, pager mode, pager size
 * and type into arguments. createView reads them back before inflating, so onViewCreated can
 * choose the page content. Any of the three next buttons calls next, which records that onboarding
 * was shown, then routes the user to country selection, the home screen or login, and closes the
 * host activity.
 */
package alrelio.android.consumer.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.config.AppHelper;
import config.CountryFlowHelper;
import app.config.DeviceInfo;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import prefs.AppPrefs;
import mvp.BaseView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.base.sdk.util.ActivityUtilsKt;

public class OnboardingFragment extends BaseFragment {
    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.tvSubHeader)
    TextView tvSubHeader;

    @BindView(R.id.llNext)
    LinearLayout llNext;

    @BindView(R.id.llNextAlrelio)
    LinearLayout llNextAlrelio;

    @BindView(R.id.llNextKaspersky)
    LinearLayout llNextKaspersky;

    @BindView(R.id.ivOnboardingPage)
    ImageView ivOnboardingPage;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.ivChevron)
    ImageView ivChevron;

    @BindView(R.id.tvNext)
    TextView tvNext;

    @BindView(R.id.llImageInfoContainer)
    LinearLayout llImageInfoContainer;

    @BindView(R.id.tvImageInfo)
    TextView tvImageInfo;

    @BindView(R.id.rlOnboarding)
    RelativeLayout rlOnboarding;

    /**
     * Page index from the arguments; onViewCreated switches on it, with cases 0 to 3.
     */
    private int position;

    /**
     * When true, the page shows its own image in ivOnboardingPage; otherwise that image view is
     * hidden.
     */
    private boolean isPager = false;

    /**
     * Page count; in pager mode it is compared with position to find the page that gets the final
     * button setup. Defaults to 1.
     */
    private int pagerSize = 1;

    /**
     * Onboarding type; a value of 1 switches the page texts to the alternate set and shows the
     * logo.
     */
    private int type = 0;

    /**
     * With no arguments, all fields keep their defaults; pagerSize falls back to its current value
     * rather than a fixed number.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        position = bundle.getInt("position");
        isPager = bundle.getBoolean("isPager", false);
        pagerSize = bundle.getInt("pagerSize", pagerSize);
        type = bundle.getInt("type", 0);
    }

    /**
     * The argument keys written here must match those read in readArguments.
     */
    public static OnboardingFragment newInstance(int position, boolean isPager, int pagerSize, int type) {
        OnboardingFragment fragment = new OnboardingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isPager", isPager);
        bundle.putInt("pagerSize", pagerSize);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Applies the enter-from-right animation, then finishes the host activity.
     */
    private void finishActivity() {
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        finish();
    }

    /**
     * Arguments are read before inflating so the fields are set by the time onViewCreated runs;
     * eventName is the analytics event that next reports.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        eventName = "Launch";
        return inflater.inflate(R.layout.fragment_onboarding_one, container, false);
    }

    /**
     * fitEndScale takes priority over fitXyScale; with neither flag set, the image is shown
     * CENTER_INSIDE.
     */
    ImageView.ScaleType  resolveScaleType() {
        if (FeatureFlags.fitEndScale) {
            return ImageView.ScaleType.FIT_END;
        }

        if (FeatureFlags.fitXyScale) {
            return ImageView.ScaleType.FIT_XY;
        }

        /* Default to CENTER_INSIDE */
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    /**
     * The shown flag is saved before the null-activity check, so even a detached fragment marks
     * onboarding as seen. Country selection appears when needsCountrySelection says so for the
     * device country and the stored country code, and its callback closes this activity.
     * Otherwise, a restored login goes to home and finishes without the custom animation, while no
     * login goes to the login screen with it.
     */
    @OnClick({R.id.llNext, R.id.llNextAlrelio, R.id.llNextKaspersky})
    public void next(View view) {
        analytics.trackClick(view, getScreenName(), eventName);
        AppPrefs.putValue("isOnboardingShown", Boolean.TRUE);

        if (getActivity() == null) return;
        if (CountryFlowHelper.instance.needsCountrySelection(DeviceInfo.getCountryCode(hostContext), (String) AppPrefs.getValue("currentCountryCode"), getActivity())) {
            CountryFlowHelper.instance.showCountrySelection(getActivity(), false, () -> finishActivity(), sessionPrefs);
            return;
        }

        if (AppHelper.restoreLogin(sessionPrefs)) {
            startActivity(new Intent(getContext(), HomeActivity.class));
            finish();
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            finishActivity();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each case sets the texts and next-button visibility for one page. Type 1 replaces the
        // header and shows the logo, and from page 1 on it also shows the subheader.
        switch (position) {
            case 0:
                if (type == 1) {
                    tvHeader.setText(getString(R.string.get_complimentary_kotak_plan));
                    ivLogo.setVisibility(View.VISIBLE);
                }
                // The first page hides all three next buttons.
                llNextAlrelio.setVisibility(View.GONE);
                llNext.setVisibility(View.GONE);
                llNextKaspersky.setVisibility(View.GONE);
                if (isPager) {
                    ivOnboardingPage.setVisibility(View.VISIBLE);
                    ivOnboardingPage.setImageResource(R.drawable.pager_onboarding_first);
                } else {
                    ivOnboardingPage.setVisibility(View.GONE);
                }
                break;
            case 1:
                tvHeader.setText(getString(R.string.diagnose_health_on_go));
                if (type == 1) {
                    tvHeader.setText(getString(R.string.unlock_benefits_of_kotak_account));
                    tvSubHeader.setVisibility(View.VISIBLE);
                    tvSubHeader.setText(getString(R.string.benefits_of_kotak_account));
                    ivLogo.setVisibility(View.VISIBLE);
                }
                llNextAlrelio.setVisibility(View.GONE);
                llNext.setVisibility(View.GONE);
                if (isPager) {
                    ivOnboardingPage.setVisibility(View.VISIBLE);
                    ivOnboardingPage.setImageResource(R.drawable.pager_onboarding_second);
                } else {
                    ivOnboardingPage.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvHeader.setText(getString(R.string.keep_device_info_safe));
                if (type == 1) {
                    tvHeader.setText(getString(R.string.open_kotak_acocunt_in_simple_steps));
                    tvSubHeader.setVisibility(View.VISIBLE);
                    tvSubHeader.setText(getString(R.string.steps_to_open_kotak_account));
                    ivLogo.setVisibility(View.VISIBLE);
                }
                // On the third page, brandedProgress shows llNextAlrelio. Otherwise llNext shows
                // unless centerInsideOnly or fitXyScale is set, in which case both buttons are
                // left as they are. Type 1 then forces llNext regardless of the flags.
                if (FeatureFlags.brandedProgress) {
                    llNextAlrelio.setVisibility(View.VISIBLE);
                    llNext.setVisibility(View.GONE);
                } else if (!FeatureFlags.centerInsideOnly && !FeatureFlags.fitXyScale) {
                    llNextAlrelio.setVisibility(View.GONE);
                    llNext.setVisibility(View.VISIBLE);
                }
                if (type == 1) {
                    llNextAlrelio.setVisibility(View.GONE);
                    llNext.setVisibility(View.VISIBLE);
                }
                if (isPager) {
                    ivOnboardingPage.setVisibility(View.VISIBLE);
                    ivOnboardingPage.setImageResource(R.drawable.pager_onboarding_third);
                } else {
                    ivOnboardingPage.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (isPager) {
                    ivOnboardingPage.setVisibility(View.VISIBLE);
                    ivOnboardingPage.setImageResource(R.drawable.pager_onboarding_fourth);
                } else {
                    ivOnboardingPage.setVisibility(View.GONE);
                }
                break;
        }

        // fitEndScale restyles every page: primary-colored, horizontally centered texts, top
        // margins of 8 dp and 80 dp, and the splash background color. The -1 passed to addRule is
        // RelativeLayout.TRUE.
        if (FeatureFlags.fitEndScale) {
            tvSubHeader.setVisibility(View.VISIBLE);
            tvHeader.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvSubHeader.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSubHeader.getLayoutParams();

            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            layoutParams.topMargin = ActivityUtilsKt.dpToPx(8.0F, context);
            tvSubHeader.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) tvHeader.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            layoutParams.topMargin = ActivityUtilsKt.dpToPx(80.0F, context);
            tvHeader.setLayoutParams(layoutParams);

            rlOnboarding.setBackgroundColor(ContextCompat.getColor(context, R.color.splash_background));
        }

        // Runs only in pager mode, on the page whose position equals pagerSize; the flags decide
        // which of the three next buttons shows there.
        if (pagerSize == position && isPager) {
            if (FeatureFlags.brandedProgress || FeatureFlags.compactIndicators || FeatureFlags.fullScreen) {
                llNextAlrelio.setVisibility(View.VISIBLE);
                llNext.setVisibility(View.GONE);
            } else if (FeatureFlags.fitXyScale) {
                llNext.setVisibility(View.GONE);
                llNextAlrelio.setVisibility(View.GONE);
                llNextKaspersky.setVisibility(View.VISIBLE);
            } else {
                llNextAlrelio.setVisibility(View.GONE);
                llNext.setVisibility(View.VISIBLE);
            }
            ivOnboardingPage.setScaleType(!FeatureFlags.fullScreen && !FeatureFlags.fitEndScale ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_END);
        }

        // Runs last for every page, so resolveScaleType sets the scale type the image keeps.
        ivOnboardingPage.setScaleType(resolveScaleType());
    }

    @Override
    protected void injectDependencies(ActivityInjector componentProvider) {
        componentProvider.injectOnboardingFragment(this);
    }

    /**
     * This page has no presenter, so this returns null.
     */
    @Override
    protected BaseView createPresenter() {
        return null;
    }
}
