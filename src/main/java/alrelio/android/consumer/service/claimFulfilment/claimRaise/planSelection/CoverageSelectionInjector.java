/*
 * Sets CoverageSelectionActivity's one @Inject field, requestManager, from its provider each time
 * injectMembers runs, by assigning the package-private field directly.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CoverageSelectionInjector implements MembersInjector<CoverageSelectionActivity> {
  private final Provider<RequestManager> requestManagerProvider;

  public CoverageSelectionInjector(Provider<RequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public void injectMembers(CoverageSelectionActivity instance) {
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectRequestManager(CoverageSelectionActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
