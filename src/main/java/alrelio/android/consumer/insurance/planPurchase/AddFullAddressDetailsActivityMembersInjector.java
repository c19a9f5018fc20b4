/*
 * Puts the address presenter into the full-address activity. The injector keeps a provider, and on
 * each injectMembers call it takes a value from that provider and writes it straight into the
 * activity's package-visible addressPresenter field.
 */
package alrelio.android.consumer.insurance.planPurchase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddFullAddressDetailsActivityMembersInjector implements MembersInjector<AddFullAddressDetailsActivity> {
  private final Provider<AddressPresenter> presenterProvider;

  public AddFullAddressDetailsActivityMembersInjector(Provider<AddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddFullAddressDetailsActivity instance) {
    // The provider is read on every call, so whether activities share one presenter depends on how
    // the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddFullAddressDetailsActivity instance,
      AddressPresenter presenter) {
    instance.addressPresenter = presenter;
  }
}
