package alrelio.android.consumer.enrollmentplans.plans;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import binding.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

/**
 * Binds the pager, tabs and refresh layout after the base class binds its own views.
 */
public class EnrollmentPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnrollmentPlanActivity target;

  public EnrollmentPlanActivity_ViewBinding(EnrollmentPlanActivity target) {
    // With no source view given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EnrollmentPlanActivity_ViewBinding(EnrollmentPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = ViewBinder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.tlPlanDetails = ViewBinder.findRequiredViewAsType(source, R.id.tlPlanDetails, "field 'tlPlanDetails'", TabLayout.class);
    target.srlGetPlans = ViewBinder.findRequiredViewAsType(source, R.id.srlGetPlans, "field 'srlGetPlans'", VerticalSwipeRefresh.class);
  }

}
