/*
 * Supplies ProfileFragmentPlaces with its AddressListPresenter. Each injectMembers call takes a
 * value from the provider and passes it to injectPresenter, which assigns it to the fragment's
 * package-visible presenter field. injectPresenter can also be called directly with a presenter
 * already in hand.
 */
package alrelio.android.consumer.user.profile.places;

import address.AddressListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileFragmentPlaces_MembersInjector implements MembersInjector<ProfileFragmentPlaces> {
  private final Provider<AddressListPresenter> presenterProvider;

  public ProfileFragmentPlaces_MembersInjector(Provider<AddressListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragmentPlaces> create(Provider<AddressListPresenter> presenterProvider) {
    return new ProfileFragmentPlaces_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentPlaces instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileFragmentPlaces instance,
      AddressListPresenter presenter) {
    instance.presenter = presenter;
  }

}
