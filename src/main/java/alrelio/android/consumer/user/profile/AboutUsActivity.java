/*
 * Hosts the about fragment in a standalone screen: onCreate sets the layout and header, then adds
 * the fragment to the content frame unless one is already there, and back navigation slides the
 * screen down.
 */
package alrelio.android.consumer.user.profile;

import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import app.di3.ActivityInjector;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.base.sdk.util.FragmentUtils;

import activities.BaseActivity2;
import mvp.BaseView;

public class AboutUsActivity extends BaseActivity2 {

  @Override protected BaseView createNetworkComponent() {
    return null;
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Called right after the back handling so the closing animation replaces the default one.
    overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_about_us);

    showMessage(getString(R.string.about_alrelio), R.color.toolbar_text, R.color.toolbar,
        R.drawable.ic_back_cross);

    ProfileFragmentAbout currentFragment =
        (ProfileFragmentAbout) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    // A fragment restored by the fragment manager after recreation is already in the frame, so
    // adding another would stack a duplicate.
    if (currentFragment == null) {
      FragmentUtils.addFragment(getSupportFragmentManager(), new ProfileFragmentAbout(),
          getContainerId(), false, true, false);
    }
  }

  @Override protected void injectDependencies(ActivityInjector injector) {
    injector.injectAboutUsActivity(this);
  }

  @Override protected int getContainerId() {
    return R.id.contentFrame;
  }
}
