/*
 * Binds EnrollmentPlanActivity's pager, tab layout and swipe-refresh views. The base-activity
 * binding runs first, then each view is found by id, cast, and assigned to the activity's fields.
 */
package alrelio.android.consumer.enrollmentplans.plans;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

public class EnrollmentPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnrollmentPlanActivity target;

  public EnrollmentPlanActivity_ViewBinding(EnrollmentPlanActivity target) {
    // Without an explicit root view, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EnrollmentPlanActivity_ViewBinding(EnrollmentPlanActivity target, View source) {
    // The base binding must run first so that the inherited view fields are bound as well.
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.tlPlanDetails = Utils.findRequiredViewAsType(source, R.id.tlPlanDetails, "field 'tlPlanDetails'", TabLayout.class);
    target.srlGetPlans = Utils.findRequiredViewAsType(source, R.id.srlGetPlans, "field 'srlGetPlans'", VerticalSwipeRefresh.class);
  }

}
