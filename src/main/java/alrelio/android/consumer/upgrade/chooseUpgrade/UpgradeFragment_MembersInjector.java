/*
 * Fills UpgradeFragment's injected fields. create stores the two providers, and injectMembers
 * takes a value from each and writes it straight into the package-visible field: the presenter
 * first, then the image loader. The static inject methods let one field be set without an injector
 * instance.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import upgrade.UpgradePresenter;

/**
 * Sets the fragment's presenter and image loader fields directly.
 */
public final class UpgradeFragment_MembersInjector implements MembersInjector<UpgradeFragment> {
  private final Provider<UpgradePresenter> presenterProvider;

  private final Provider<RequestManager> requestManagerProvider;

  public UpgradeFragment_MembersInjector(Provider<UpgradePresenter> presenterProvider,
      Provider<RequestManager> requestManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static MembersInjector<UpgradeFragment> create(Provider<UpgradePresenter> presenterProvider,
      Provider<RequestManager> requestManagerProvider) {
    return new UpgradeFragment_MembersInjector(presenterProvider, requestManagerProvider);
  }

  @Override
  public void injectMembers(UpgradeFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope, not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectPresenter(UpgradeFragment instance, UpgradePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRequestManager(UpgradeFragment instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
