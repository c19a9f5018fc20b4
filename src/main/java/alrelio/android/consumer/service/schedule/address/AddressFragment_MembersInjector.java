/*
 * Supplies an AddressFragment with an AddressPresenter: injectMembers gets a presenter from the
 * provider on each call, and injectPresenter writes it into the fragment's package-visible
 * presenter field.
 */
package alrelio.android.consumer.service.schedule.address;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressFragment_MembersInjector implements MembersInjector<AddressFragment> {
  private final Provider<AddressPresenter> presenterProvider;

  public AddressFragment_MembersInjector(Provider<AddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddressFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddressFragment instance, AddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
