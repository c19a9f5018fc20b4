package alrelio.android.consumer.user.profile.places;

import address.AddressListPresenter;

import dagger.MembersInjector;

public final class ProfileFragmentPlaces_MembersInjector implements MembersInjector<ProfileFragmentPlaces> {
  public static void injectPresenter(ProfileFragmentPlaces instance,
      AddressListPresenter presenter) {
    // Sets the presenter field directly; the fragment uses it from onViewCreated, so injection has
    // to happen first.
    instance.presenter = presenter;
  }

}
