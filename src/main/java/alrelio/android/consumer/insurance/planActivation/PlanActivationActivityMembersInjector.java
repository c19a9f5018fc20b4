package alrelio.android.consumer.insurance.planActivation;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Static setters that put dependencies straight into the activity's fields.
 */
public final class PlanActivationActivityMembersInjector implements MembersInjector<PlanActivationActivity> {
   public static void injectImageLoader(PlanActivationActivity instance, RequestManager requestManager) {
      instance.requestManager = requestManager;
   }

   /**
    * The cast fails at run time if the object passed in is not a PlanActivationPresenter.
    */
   public static void injectPresenter(PlanActivationActivity instance, Object presenter) {
      instance.presenter = (PlanActivationPresenter) presenter;
   }
}
