/*
 * Gives an EnrollmentPlanDetailsFragment its Glide RequestManager. injectMembers draws one from
 * the provider, and injectRequestManager writes it to the fragment's requestManager field.
 */
package alrelio.android.consumer.enrollmentplans;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EnrollmentPlanDetailsFragmentInjector implements MembersInjector<EnrollmentPlanDetailsFragment> {
  private final Provider<RequestManager> requestManagerProvider;

  public EnrollmentPlanDetailsFragmentInjector(Provider<RequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public void injectMembers(EnrollmentPlanDetailsFragment instance) {
    // This must run before the fragment's initView, which loads the plan image and builds
    // VH_Benefit holders with this manager.
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectRequestManager(EnrollmentPlanDetailsFragment instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
