package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Sets the fragment's Glide request manager; it must run before the fragment loads any image.
 */
public final class  StandardPlanSelectionFragmentMembersInjector implements MembersInjector<StandardPlanSelectionFragment> {
  public static void injectImageLoader(StandardPlanSelectionFragment instance,
      RequestManager imageLoader) {
    instance.requestManager = imageLoader;
  }
}
