package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Fills the injected Glide RequestManager field of CoverageSelectionActivity.
 */
public final class CoverageSelectionInjector implements MembersInjector<CoverageSelectionActivity> {
  public static void injectRequestManager(CoverageSelectionActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
