/*
 * Dagger members injector for the plan activation activity. injectMembers takes one Glide request
 * manager and one presenter from their providers and assigns them to the activity's fields, image
 * loader first.
 */
package alrelio.android.consumer.insurance.planActivation;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlanActivationActivityMembersInjector implements MembersInjector<PlanActivationActivity> {
   private final Provider<RequestManager> imageLoaderProvider;
   private final Provider<Object> presenterProvider;

   public PlanActivationActivityMembersInjector(Provider<RequestManager> imageLoaderProvider, Provider<Object> presenterProvider) {
      this.imageLoaderProvider = imageLoaderProvider;
      this.presenterProvider = presenterProvider;
   }

   @Override
   public void injectMembers(PlanActivationActivity instance) {
      injectImageLoader(instance, imageLoaderProvider.get());
      injectPresenter(instance, presenterProvider.get());
   }

   public static void injectImageLoader(PlanActivationActivity instance, RequestManager requestManager) {
      instance.requestManager = requestManager;
   }

   public static void injectPresenter(PlanActivationActivity instance, Object presenter) {
      // The presenter provider is typed as Object, so this cast throws ClassCastException if it
      // supplies anything other than a PlanActivationPresenter.
      instance.presenter = (PlanActivationPresenter) presenter;
   }
}
