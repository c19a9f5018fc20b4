/*
 * Builds the profile screen's tab pager. The page list depends on feature flags and the stored app
 * config, a TabLayoutMediator names the tabs from that list, and another set of flags picks the
 * toolbar and status bar colors. onViewCreated drives everything, and setupTabs must fill the
 * adapter before the mediator is attached, since the mediator reads titles through configureTab
 * from the same adapter. Pages are kept alive off screen, and any page change hides the keyboard.
 */
package alrelio.android.consumer.user.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alrelio.kaspersky.welratia.R;

import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.FeatureFlagsKt;
import app.map.BaseFragment;
import app.onboarding.FragmentTabAdapter;
import prefs.AppPrefs;
import app.config.FeatureFlags;

import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;

import app.di3.ActivityInjector;
import mvp.BaseView;

public class ProfileFragment extends BaseFragment {

  /**
   * Creates the fragment with the given flow argument.
   *
   * @return fragment object
   */
  public static ProfileFragment newInstance(String flow) {
    ProfileFragment profileFragment = new ProfileFragment();
    Bundle args = new Bundle();
    args.putString("flow", flow);
    profileFragment.setArguments(args);
    return profileFragment;
  }

  @Override public View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_profile, container, false);
  }

  @BindView(R.id.tabs) TabLayout tabLayout;
  @BindView(R.id.viewpager) ViewPager2 viewPager;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tvNameToolbar) TextView tvNameToolbar;
  /**
   * Built by setupTabs; its add order is the tab order, and configureTab reads titles from it by
   * position.
   */
  FragmentTabAdapter pagerAdapter;

  // Sets each tab's title from the pager adapter; called by the TabLayoutMediator.
  private void configureTab(TabLayout.Tab tab, int position) {
    if (pagerAdapter != null) {
      tab.setText(pagerAdapter.getPageTitle(position));
    }
  }

  /**
   * Adds pages in a fixed order: General, Places if not locked, Documents if unrestricted,
   * Settings, then up to two about pages. For example, if every flag passes and the config has a
   * brand title with the show-only flag false, six pages result and the offscreen limit is six.
   */
  private void setupTabs() {
    // Set up the ViewPager with the sections adapter.
    pagerAdapter = new FragmentTabAdapter(this);
    pagerAdapter.addFragment(new ProfileFragmentGeneral(), getString(R.string.general_tab));
    if (FeatureFlagsKt.isNotLocked()) {
      pagerAdapter.addFragment(new ProfileFragmentPlaces(), getString(R.string.places_tab));
    }
    if (FeatureFlagsKt.isUnrestricted()) {
      pagerAdapter.addFragment(new ProfileFragmentDocuments(), getString(R.string.documents_tab));
    }
    pagerAdapter.addFragment(new ProfileFragmentSettings(), getString(R.string.settings_tab));

    // The show-only flag is read before the title is checked, so a config with the flag on but an
    // empty title yields no about page at all.
    boolean showOnlyAboutBrand = false;
    Config config = AppPrefs.get("appConfig", null);
    if (config != null) {
      if (config.getBrandConnect() != null) {
        if (FeatureFlagsKt.isNotHomeService()) {
          String aboutBrandTitle = config.getBrandConnect().getAboutBrandTitle();
          showOnlyAboutBrand = config.getBrandConnect().isShowOnlyAboutBrand();

          if (!TextUtils.isEmpty(aboutBrandTitle)) {
            // The brand page receives the show-only flag as its showVersion argument, so the
            // version row is shown only for show-only brand configs.
            pagerAdapter.addFragment(ProfileFragmentAbout.newInstance(config.getBrandConnect().getAboutBrand(), config.getBrandConnect().getInfo(), showOnlyAboutBrand), aboutBrandTitle);
          }
        }
      }
    }

    // The default about page also needs isNotHomeService() to be true, so when it returns false
    // neither about page is added.
    if (!showOnlyAboutBrand && FeatureFlagsKt.isNotHomeService()) {
      pagerAdapter.addFragment(new ProfileFragmentAbout(), getString(R.string.about_alrelio_tab));
    }

    // Keep every page loaded and hide the keyboard when the page changes.
    viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
    viewPager.setAdapter(pagerAdapter);
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override public void onPageScrollStateChanged(int state) {
      }
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
      @Override public void onPageSelected(int position) {
        hideKeyboard();
      }
    });
  }

  @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

    // When the base class supplies no animation but a transition resource was requested, the
    // resource is loaded directly so custom transitions still play.
    if (anim == null && nextAnim != 0) {
      anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
    }

    if (anim != null) {
      // Switches the view to a hardware layer whenever an animation will run.
      getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
      anim.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation a) {
        }
        @Override public void onAnimationEnd(Animation a) {
        }
        @Override public void onAnimationRepeat(Animation a) {
        }
      });
    }

    return anim;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupTabs();

    // Must follow setupTabs: TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet.
    new TabLayoutMediator(tabLayout, viewPager, this::configureTab).attach();

    AppHelper.applyTabTypeface(context, tabLayout);
    //setting manual margins.
    int topMargin = FeatureFlags.isCompactLayout ? 5 : 30;
    AppHelper.setTabMargins(tabLayout, topMargin);

    // If any one of these eight flags is set, the toolbar, name label and status bar turn white
    // and the name uses the general text color; otherwise only the status bar color is set.
    if (FeatureFlags.isLegacyTheme || FeatureFlags.isRestrictedProfile
        || FeatureFlags.isSettingsHidden || FeatureFlags.isGeneralHidden
        || FeatureFlags.isPlacesHidden || FeatureFlags.isDocumentsHidden
        || FeatureFlags.isSettingsDisabled || FeatureFlags.isAboutHidden) {
      toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
      tvNameToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
      tvNameToolbar.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(context, R.color.white), getActivity());
    } else {
      BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(context, R.color.status_bar_color), getActivity());
    }
  }

  @Override protected void injectDependencies(ActivityInjector injector) {
    injector.injectProfileFragment(this);
  }

  @Override protected BaseView getPresenter() {
    return null;
  }
}
