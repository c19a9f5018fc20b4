/*
 * Looks up the onboarding activity's pager, progress bar and indicator RecyclerView and assigns
 * them to its fields, after the base class binding has run. Each lookup throws if the view is
 * missing or has another type.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PagerOnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PagerOnboardingActivity target;

  public PagerOnboardingActivity_ViewBinding(PagerOnboardingActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PagerOnboardingActivity_ViewBinding(PagerOnboardingActivity target, View view) {
    super(target, view);
    this.target = target;

    target.vpOnboarding = Utils.findRequiredViewAsType(view, R.id.vpOnboarding, "field 'vpOnboarding'", ViewPager2.class);
    target.clpbOnBoardingProgress = Utils.findRequiredViewAsType(view, R.id.clpbOnBoardingProgress, "field 'clpbOnBoardingProgress'", ContentLoadingProgressBar.class);
    target.rvCircleIndicator = Utils.findRequiredViewAsType(view, R.id.rvCircleIndicator, "field 'rvCircleIndicator'", RecyclerView.class);
  }
}
