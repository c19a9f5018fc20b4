/*
 * Looks up the five views OnboardingActivity binds by id and assigns them to its fields, after the
 * base binding has run. The one-argument constructor searches the activity's window decor view.
 * Each lookup is required and typed, so a missing view or a view of the wrong class fails when
 * binding rather than later.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class OnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnboardingActivity target;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // The whole window is the search root, so the views may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id maps to exactly one field declared in OnboardingActivity; the order of these lookups
    // carries no meaning.
    target.vpOnboarding = Utils.findRequiredViewAsType(source, R.id.vpOnboarding, "field 'vpOnboarding'", ViewPager2.class);
    target.svOnboarding = Utils.findRequiredViewAsType(source, R.id.svOnboarding, "field 'svOnboarding'", HorizontalScrollView.class);
    target.ivOnboardingBackground = Utils.findRequiredViewAsType(source, R.id.ivOnboardingBackground, "field 'ivOnboardingBackground'", ImageView.class);
    target.clpbOnBoardingProgress = Utils.findRequiredViewAsType(source, R.id.clpbOnBoardingProgress, "field 'clpbOnBoardingProgress'", ContentLoadingProgressBar.class);
    target.rvCircleIndicator = Utils.findRequiredViewAsType(source, R.id.rvCircleIndicator, "field 'rvCircleIndicator'", RecyclerView.class);
  }
}
