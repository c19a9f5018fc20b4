/*
 * Injects the Glide RequestManager into the fragment's package-visible requestManager field:
 * injectMembers asks the provider for an instance on each call and hands it to the static
 * injectRequestManager, which only assigns the field.
 */
package alrelio.android.consumer.service.schedule.instructions;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PickupInstructionsFragmentInjector implements
    MembersInjector<PickupInstructionsFragment> {

  private final Provider<RequestManager> requestManagerProvider;

  public PickupInstructionsFragmentInjector(Provider<RequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public void injectMembers(PickupInstructionsFragment instance) {
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectRequestManager(PickupInstructionsFragment pickupInstructionsFragment,
      RequestManager requestManager) {
    pickupInstructionsFragment.requestManager = requestManager;
  }

}
