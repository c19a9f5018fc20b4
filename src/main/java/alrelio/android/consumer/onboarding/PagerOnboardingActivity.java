/*
 * Shows a full-screen, swipeable onboarding flow whose page count and type come from the launching
 * intent. loadExtras runs before the pager adapter and the indicator are built, because both read
 * pagerSize, and the adapter then creates one OnboardingFragment per page. Page changes drive
 * either a dot indicator RecyclerView or a progress bar. The progress bar replaces the dots when
 * the type is 1 or when the add-device or simplified flow flag is set. A page transformer shifts
 * each page's header texts to give a parallax effect while swiping.
 */
package alrelio.android.consumer.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.di3.ActivityInjector;
import app.onboarding.IndicatorAdapter;
import app.config.FeatureFlags;
import alrelio.android.consumer.base.activity.BaseActivity;
import mvp.BaseView;

public class PagerOnboardingActivity extends BaseActivity {

    @BindView(R.id.vpOnboarding)
    ViewPager2 vpOnboarding;

    @BindView(R.id.clpbOnBoardingProgress)
    ContentLoadingProgressBar clpbOnBoardingProgress;

    @BindView(R.id.rvCircleIndicator)
    RecyclerView rvCircleIndicator;

    private IndicatorAdapter indicatorAdapter;

    /**
     * These defaults match the fallbacks in loadExtras, so a launch without extras gives two pages
     * of type 0.
     */
    private int pagerSize = 2;
    private int onboardingType = 0;

    /**
     * The extra keys set here must match the ones read back in loadExtras.
     */
    public static Intent createIntent(int pagerSize, int onboardingType, Context context) {
        Intent intent = new Intent(context, PagerOnboardingActivity.class);
        intent.putExtra("PagerSize", pagerSize);
        intent.putExtra("Type", onboardingType);
        return intent;
    }

    private void loadExtras() {
        pagerSize = getIntent().getIntExtra("PagerSize", 2);
        onboardingType = getIntent().getIntExtra("Type", 0);
    }

    /**
     * The indicator is built from the page count, and tablets and phones pass different radius
     * values. With a single page there is nothing to move between, so the dot row is hidden.
     */
    private void setupIndicator(int totalPages, int radius){
        indicatorAdapter = new IndicatorAdapter(totalPages, 0, radius);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false);
        rvCircleIndicator.setLayoutManager(layoutManager);
        rvCircleIndicator.setAdapter(indicatorAdapter);
        rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
        rvCircleIndicator.setHasFixedSize(false);
        if (totalPages == 1)
            rvCircleIndicator.setVisibility(View.GONE);
    }

    /**
     * Does nothing if the indicator adapter has not been created yet.
     */
    private void updateIndicator(int position){
        if (indicatorAdapter != null)
            indicatorAdapter.setSelectedPosition(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws. The
        // fullscreen flag hides the status bar from the first frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pager_onboarding);

        // Must run before the adapter and the indicator are built, because both read pagerSize and
        // onboardingType.
        loadExtras();

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        FragmentStateAdapter adapter = new OnboardingPagerAdapter(this);
        vpOnboarding.setAdapter(adapter);
        vpOnboarding.setPageTransformer(new HeaderParallaxTransformer());
        // Tablets pass 3 as the indicator radius and phones pass 24.
        setupIndicator(pagerSize, (FeatureFlags.isTablet) ? 3 :24);
        // In these modes the progress bar is the only position cue, so the dots are hidden even if
        // setupIndicator left them visible.
        if (onboardingType == 1 || FeatureFlags.isAddDeviceFlow
                || FeatureFlags.isSimplifiedFlow) {
            clpbOnBoardingProgress.setVisibility(View.VISIBLE);
            rvCircleIndicator.setVisibility(View.GONE);
        }

        vpOnboarding.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                switch (position) {
                    case 0:
                        // Progress is the share of pages reached plus the swipe fraction toward
                        // the next page. With pagerSize 2 at position 0 it is 100/2 = 50, and
                        // halfway through the swipe (offset 0.5) it is 50 + 50*0.5 = 75. The first
                        // term uses integer division, so with pagerSize 3 it is 33.
                        clpbOnBoardingProgress.setProgress((int)((100 / pagerSize) + ((100.00 / pagerSize) * positionOffset)));
                        break;
                    case 1:
                        // Position 1 starts at 200/pagerSize, which is 66 for three pages, and
                        // rises toward 100 as the swipe to the third page completes.
                        clpbOnBoardingProgress.setProgress((int)((200 / pagerSize) + ((100.00 / pagerSize) * positionOffset)));
                        break;
                    case 2:
                        // The third page shows a full bar whatever the swipe offset.
                        clpbOnBoardingProgress.setProgress(100);
                        break;
                    default:
                        // Positions above 2 have no case of their own and show an empty bar.
                        clpbOnBoardingProgress.setProgress(0);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only a settled selection moves the dot; scroll offsets feed only the progress
                // bar.
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume so the status and navigation bars are hidden again when the
        // screen comes back. The sticky immersive flag lets a swipe show the bars for a moment.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN //  hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private class OnboardingPagerAdapter extends FragmentStateAdapter {

        OnboardingPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page receives its own index, the index of the last page (pagerSize - 1) and the
            // onboarding type.
            return OnboardingFragment.newInstance(position, true, pagerSize-1, onboardingType);
        }

        @Override
        public int getItemCount() {
            // The page count is fixed from the intent, and the same value is the divisor for the
            // progress bar.
            return pagerSize;
        }
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectPagerOnboardingActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        // This screen supplies no network view.
        return null;
    }

    /**
     * Moves the header and subheader of pages that are partly on screen at one ninth of the page's
     * offset, so the texts trail behind the page.
     */
    private class HeaderParallaxTransformer implements ViewPager2.PageTransformer {
        @Override
        public void transformPage(View page, float position) {

            float pageWidth = page.getWidth();
            float offsetXToSet = pageWidth * position;

            // Only partly visible pages move. Position 0 is a page fully in place, and values at
            // or beyond ±1 are off screen, so those pages are left as they are. Every page layout
            // must contain tvHeader and tvSubHeader, otherwise the lookups return null.
            if (position > -1.0f && position < 1.0f && position != 0.0f) {
                //Page is moving.
                View tvHeader = page.findViewById(R.id.tvHeader);
                View tvSubHeader = page.findViewById(R.id.tvSubHeader);
                // For example, a 900 px wide page at position 0.5 has an offset of 450, so both
                // texts shift by 50 px.
                tvHeader.setTranslationX(offsetXToSet / 9);
                tvSubHeader.setTranslationX(offsetXToSet / 9);
            }
        }
    }
}
