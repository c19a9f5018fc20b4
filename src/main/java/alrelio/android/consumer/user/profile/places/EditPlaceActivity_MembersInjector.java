/*
 * Puts an AddressPresenter into an EditPlaceActivity. create wraps the provider, and each
 * injectMembers call takes one presenter from that provider and hands it to injectAddresses, which
 * writes it into the activity.
 */
package alrelio.android.consumer.user.profile.places;

import address.AddressPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditPlaceActivity_MembersInjector implements MembersInjector<EditPlaceActivity> {
  private final Provider<AddressPresenter> addressesProvider;

  public EditPlaceActivity_MembersInjector(Provider<AddressPresenter> addressesProvider) {
    this.addressesProvider = addressesProvider;
  }

  public static MembersInjector<EditPlaceActivity> create(Provider<AddressPresenter> addressesProvider) {
    return new EditPlaceActivity_MembersInjector(addressesProvider);
  }

  @Override
  public void injectMembers(EditPlaceActivity instance) {
    injectAddresses(instance, addressesProvider.get());
  }

  public static void injectAddresses(EditPlaceActivity instance, AddressPresenter addresses) {
    // The activity's addressService field is assigned directly, so it must stay non-private and in
    // this package.
    instance.addressService = addresses;
  }

}
