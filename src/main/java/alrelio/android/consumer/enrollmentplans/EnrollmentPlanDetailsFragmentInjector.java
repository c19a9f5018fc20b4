package alrelio.android.consumer.enrollmentplans;

import com.bumptech.glide.RequestManager;

import ff.b_2;

public final class EnrollmentPlanDetailsFragmentInjector implements b_2<EnrollmentPlanDetailsFragment> {
  /**
   * Stores the Glide RequestManager that initView and the benefit rows use. It must be set before
   * the view is created.
   */
  public static void injectRequestManager(EnrollmentPlanDetailsFragment instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
