package alrelio.android.consumer.user.profile.places;

import address.AddressPresenter;

import dagger.MembersInjector;

public final class EditPlaceActivity_MembersInjector implements MembersInjector<EditPlaceActivity> {
  public static void injectAddresses(EditPlaceActivity instance, AddressPresenter addresses) {
    // Sets the activity's addressService field directly, so that field must stay visible in this
    // package.
    instance.addressService = addresses;
  }

}
