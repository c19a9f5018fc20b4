package alrelio.android.consumer.service.schedule.instructions;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Supplies the Glide request manager the fragment passes to the instruction adapter.
 */
public final class PickupInstructionsFragmentInjector implements
    MembersInjector<PickupInstructionsFragment> {

  public static void injectRequestManager(PickupInstructionsFragment pickupInstructionsFragment,
      RequestManager requestManager) {
    pickupInstructionsFragment.requestManager = requestManager;
  }

}
