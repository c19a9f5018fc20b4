/*
 * Runs a three-page onboarding screen in which swiping a ViewPager2 of page fragments also pans a
 * wide background image held in a HorizontalScrollView. onCreate reads the type extra, then picks
 * the background bitmap and scales it to a width capped by the GPU texture limit. It then sets up
 * the page indicators and attaches the pager adapter, a transformer that shifts page text, and a
 * page-change callback. That callback keeps scrollOffset, lastPixelOffset, isSettled and
 * pageOffsets between calls to turn pager pixel offsets into background scroll positions and to
 * drive the progress bar, while onPageSelected moves the indicator. Feature flags can swap the dot
 * indicator for a tinted progress bar.
 */
package alrelio.android.consumer.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import logging.Logger;
import app.onboarding.IndicatorAdapter;
import app.di3.ActivityInjector;
import mvp.BaseView;
import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import java.util.ArrayList;

import alrelio.android.consumer.base.activity.BaseActivity;

public class OnboardingActivity extends BaseActivity {

    @BindView(R.id.vpOnboarding)
    ViewPager2 vpOnboarding;

    @BindView(R.id.svOnboarding)
    HorizontalScrollView svOnboarding;

    @BindView(R.id.rvCircleIndicator)
    RecyclerView rvCircleIndicator;

    @BindView(R.id.clpbOnBoardingProgress)
    ContentLoadingProgressBar clpbOnBoardingProgress;

    @BindView(R.id.ivOnboardingBackground)
    ImageView ivOnboardingBackground;

    /**
     * Background image width in pixels: five screen widths, capped in onCreate by
     * getMaxTextureWidth; scaleBitmap also uses it as the target width for wide images.
     */
    private int pageWidth = 0;

    /**
     * Screen height in pixels; scaleBitmap uses it as the target height for tall images.
     */
    private int pageHeight = 0;

    /**
     * Value of the Type extra. A value of 1 selects the alternate background image and sets the
     * campaign; any other value uses the default image. It is also passed to every page fragment.
     */
    private int onboardingType = 0;

    private String campaign = "";

    /**
     * Intent key shared by createIntent and readTypeExtra.
     */
    private static final String TYPE_EXTRA = "Type";

    private IndicatorAdapter indicatorAdapter;

    /**
     * Last background offset computed in onPageScrolled; onPageSelected resets it to 0.
     */
    private float scrollOffset = 0.0f;

    /**
     * Pixel offset from the previous onPageScrolled call; a drop of more than 200 px from it
     * counts as a jump to a new page.
     */
    private float lastPixelOffset = 0.0f;

    /**
     * Chooses which branch of onPageScrolled computes the scroll target; starts true.
     */
    private boolean isSettled = true;

    private final String screenName = "Onboarding";

    /**
     * Multiplier, divided by 3, from pager pixels to background pixels: 5.3 by default and 5.5
     * under reducedHeight. At 5.3, each pager pixel moves the background about 1.77 px.
     */
    private float dragFactor = 5.3f;

    /**
     * The screen has no network component, so this returns null.
     */
    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }

    /**
     * Builds the launch intent; type is stored under TYPE_EXTRA and becomes onboardingType when
     * onCreate calls readTypeExtra.
     */
    public static Intent createIntent(int type, Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        intent.putExtra(TYPE_EXTRA, type);
        return intent;
    }

    /**
     * Background scroll position reached for each of the three pages, indexed by pager position;
     * onCreate seeds three zeros so that get and set by position stay in range.
     */
    private final ArrayList<Float> pageOffsets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which follows, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_onboarding);
        // Must run before the bitmap choice below, which branches on onboardingType.
        readTypeExtra();
        baseToolbar.setVisibility(View.GONE);


        pageOffsets.add(0f);
        pageOffsets.add(0f);
        pageOffsets.add(0f);

        // Five screen widths, e.g. 1080 px becomes 5400 px, then clamped so the scaled bitmap fits
        // in one GPU texture.
        pageWidth = Resources.getSystem().getDisplayMetrics().widthPixels * 5;
        pageWidth = getMaxTextureWidth(pageWidth);
        pageHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        Bitmap originalImage;

        // Type 1 loads the alternate full-width background and sets the campaign tag.
        if (onboardingType == 1) {
            originalImage = BitmapFactory.decodeResource(activityContext.getResources(), R.drawable.kotak_onboarding_full);
            campaign = "Northwind";
        } else {
            originalImage = BitmapFactory.decodeResource(activityContext.getResources(), R.drawable.full_onboarding_extended);
        }

        int pageCount = 3;
        int dpRadius = 8;

        // Indicator size is 3 when compactIndicators is set, otherwise 8 per page, which is 24 for
        // three pages.
        setupIndicators(pageCount, FeatureFlags.compactIndicators ? 3 : dpRadius * pageCount);

        // The image view gets the full pageWidth so the scroll view has that much content to pan
        // across; FIT_XY stretches the scaled bitmap to fill it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pageWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        ivOnboardingBackground.setLayoutParams(layoutParams);
        ivOnboardingBackground.requestLayout();
        ivOnboardingBackground.setScaleType(ImageView.ScaleType.FIT_XY);

        ivOnboardingBackground.setImageBitmap(scaleBitmap(originalImage));

        if (FeatureFlags.reducedHeight) {
            dragFactor = 5.5F;
        }
        OnboardingPagerAdapter onboardingPagerAdapter = new OnboardingPagerAdapter(this);
        vpOnboarding.setAdapter(onboardingPagerAdapter);
        vpOnboarding.setPageTransformer(new OnboardingActivity.ParallaxPageTransformer());

        vpOnboarding.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionPixelOffset) {

                Logger.debug("positionPixel: " + positionPixelOffset + " ||||| offset " + positionOffset + " |||| position " + position);
                // This branch runs while settled, or when the pixel offset falls by more than 200
                // since the last call, e.g. from 900 to 50 as a new page begins. It scrolls to the
                // current page's stored offset plus 1, then records the scaled offset. Page 0
                // stores it for pages 0 and 1; later pages store it added to the previous page's
                // value. With dragFactor 5.3, 300 px gives 530.
                if (lastPixelOffset - positionPixelOffset > 200 || isSettled) {
                    if (positionPixelOffset != 0) {
                        isSettled = true;
                        scrollOffset = (dragFactor / 3) * positionPixelOffset;
                        svOnboarding.smoothScrollTo((int) (pageOffsets.get(position) + 1), 0);
                        if (position == 0) {
                            pageOffsets.set(position, scrollOffset);
                            pageOffsets.set(position + 1, scrollOffset);
                        } else {
                            float p = pageOffsets.get(position - 1);
                            pageOffsets.set(position, p + scrollOffset);
                        }
                        lastPixelOffset = positionPixelOffset;
                    } else {
                        // A zero pixel offset is only recorded, so the next call measures its drop
                        // from 0.
                        lastPixelOffset = positionPixelOffset;
                    }
                } else {
                    // Here the raw pixel offset is used, and the scroll target is the page's
                    // stored offset plus the change since lastPixelOffset.
                    if (positionPixelOffset != 0) {
                        isSettled = false;
                        scrollOffset = positionPixelOffset;
                        svOnboarding.smoothScrollTo((int) (pageOffsets.get(position) + scrollOffset - lastPixelOffset), 0);
                    }
                }


                // Maps position plus fraction onto thirds of the bar. Page 0 halfway through gives
                // 34 + 17 = 51, page 1 starts at 67, page 2 is fixed at 100, and any other
                // position shows 0.
                switch (position) {
                    case 0:
                        clpbOnBoardingProgress.setProgress((int) (34 * positionOffset) + 34);
                        break;
                    case 1:
                        clpbOnBoardingProgress.setProgress((int) (34 * positionOffset) + 67);
                        break;
                    case 2:
                        clpbOnBoardingProgress.setProgress(100);
                        break;
                    default:
                        clpbOnBoardingProgress.setProgress(0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears scrollOffset for the new page and moves the indicator to it.
                scrollOffset = 0;

                updateIndicator(position);
            }
        });

        // Returning false leaves every touch to the scroll view's own handling.
        svOnboarding.setOnTouchListener((v, event) -> ignoreTouch(v, event));

        // Either flag hides the dots and shows the progress bar tinted with a color.
        // primaryProgress runs second, so its color wins if both flags are set.
        if (FeatureFlags.brandedProgress) {
            rvCircleIndicator.setVisibility(View.GONE);
            clpbOnBoardingProgress.setVisibility(View.VISIBLE);
            clpbOnBoardingProgress.getProgressDrawable().setColorFilter(ContextCompat.getColor(activityContext, R.color.alrelioGreen), PorterDuff.Mode.SRC_IN);
        }

        if (FeatureFlags.primaryProgress) {
            rvCircleIndicator.setVisibility(View.GONE);
            clpbOnBoardingProgress.setVisibility(View.VISIBLE);
            clpbOnBoardingProgress.getProgressDrawable().setColorFilter(ContextCompat.getColor(activityContext, R.color.colorPrimary) , PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive full-screen flags are reapplied every time the activity resumes, not only once
        // in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Creates an EGL display, a 64 by 64 pbuffer surface and an OpenGL ES 2 context, and makes
     * them current, because glGetIntegerv needs a current context to report GL_MAX_TEXTURE_SIZE.
     * The reported size is raised to at least 2048, and the smaller of it and maxAllowedWidth is
     * returned. For a request of 5400, a 4096 limit gives 4096 and a 1024 limit gives 2048.
     */
    private int getMaxTextureWidth(int maxAllowedWidth) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] configAttribs = {
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL14.EGL_LEVEL, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];

        EGL14.eglChooseConfig(
                display,
                configAttribs,
                0,
                configs,
                0,
                1,
                numConfigs,
                0);
        // A missing config is only logged; execution continues with configs[0].
        if (numConfigs[0] == 0) {
            Logger.error("config not found");
        }
        EGLConfig config = configs[0];

        int[] surfaceAttribs = {
                EGL14.EGL_WIDTH, 64,
                EGL14.EGL_HEIGHT, 64,
                EGL14.EGL_NONE
        };

        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttribs, 0);

        // Create a dummy OpenGL context and make it the current context
        int[] contextAttribs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        EGLContext context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        EGL14.eglMakeCurrent(display, surface, surface, context);

        // Read the maximum texture size from OpenGL
        int[] maxSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // Use the minimum of the maximum allowed size and the maximum texture size
        maxSize[0] = maxSize[0] < 2048 ? 2048 : maxSize[0];
        int maxTextureWidth = Math.min(maxSize[0], maxAllowedWidth);
        Logger.debug("Max width " + maxTextureWidth);

        return maxTextureWidth;
    }

    /**
     * The adapter is created before the page-count check, so updateIndicator has an adapter even
     * when 0 or 1 pages hide the row. Otherwise the dots are laid out in a horizontal,
     * non-reversed list.
     */
    private void setupIndicators(int pages, int dpSize) {
        indicatorAdapter = new IndicatorAdapter(pages, 0, dpSize);

        if (pages == 0 || pages == 1) {
            rvCircleIndicator.setVisibility(View.GONE);
            return;
        }
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false);
        rvCircleIndicator.setHasFixedSize(false);
        rvCircleIndicator.setLayoutManager(linearLayoutManager);
        rvCircleIndicator.setAdapter(indicatorAdapter);
        rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Keeps the aspect ratio while fitting one side to a target. Wide and square images take
     * pageWidth as their width; tall images take pageHeight as their height. For example, 3000 x
     * 1000 with pageWidth 4096 gives a ratio of about 1.365 and a result of 4096 x 1365. On
     * OutOfMemoryError the unscaled bitmap is returned.
     */
    private Bitmap scaleBitmap(Bitmap originalImage) {
        Bitmap image = originalImage;
        float aspectRatio;
        int targetBitMapWidth;
        int targetBitMapHeight;
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            Logger.info("Pictures Width and height are " + width + "--" + height);

            if (width > height) {
                aspectRatio = pageWidth / (float) width;
            } else if (height > width) {
                aspectRatio = pageHeight / (float) height;
            } else {
                aspectRatio = pageWidth / (float) width;
            }

            targetBitMapHeight = (int) (height * aspectRatio);
            targetBitMapWidth = (int) (width * aspectRatio);

            image = Bitmap.createScaledBitmap(image, targetBitMapWidth, targetBitMapHeight, true);
            Logger.info("Pictures after scaling Width and height are " + targetBitMapWidth + "--" + targetBitMapHeight);
        } catch (OutOfMemoryError e) {
            Logger.error(e.getMessage());
        }

        return image;
    }

    /**
     * Serves the three page fragments, passing each its position, pager mode off, a size of 3 and
     * onboardingType.
     */
    private class OnboardingPagerAdapter extends FragmentStateAdapter {

        OnboardingPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            int pagerSize = 3;
            return OnboardingFragment.newInstance(position, false, pagerSize, onboardingType);
        }

        @Override
        public int getItemCount() {
            // Must stay in step with the three entries in pageOffsets and the progress cases in
            // onPageScrolled.
            return 3;
        }

    }

    /**
     * A missing extra reads as 0, the default onboarding type.
     */
    private void readTypeExtra() {
        Intent intent = getIntent();
        onboardingType = intent.getIntExtra(TYPE_EXTRA, 0);
    }

    private static boolean ignoreTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Shifts the header and subheader of a partly visible page by one ninth of its offset, so the
     * text lags behind the page. For example, position 0.5 on a 1080 px page moves them 60 px.
     * Pages fully off screen or exactly centered are only logged.
     */
    private class ParallaxPageTransformer implements ViewPager2.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            float offset = position * pageWidth;
            if (position <= -1f || position >= 1f) {
                Logger.error("page not visible");
            } else if (position == 0f) {
                Logger.error("page selected");
            } else {
                View yourTextView = view.findViewById(R.id.tvHeader);
                yourTextView.setTranslationX(offset / 9);
                View yourTextSubView = view.findViewById(R.id.tvSubHeader);
                yourTextSubView.setTranslationX(offset / 9);
            }
        }
    }

    /**
     * The indicator adapter tracks which dot is selected.
     */
    private void updateIndicator(int position) {
        indicatorAdapter.setSelectedPosition(position);
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectOnboardingActivity(this);
    }
}
