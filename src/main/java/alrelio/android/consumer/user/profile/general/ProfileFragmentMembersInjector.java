/*
 * Dagger members injector for ProfileFragmentGeneral: each injectMembers call takes one
 * ProfilePresenter from the provider and assigns it to the fragment's package-private presenter
 * field.
 */
package alrelio.android.consumer.user.profile.general;

import profile.ProfilePresenter;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements dagger.MembersInjector<ProfileFragmentGeneral> {
    private final Provider<ProfilePresenter> presenterProvider;

    public ProfileFragmentMembersInjector(Provider<ProfilePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<ProfileFragmentGeneral> create(Provider<ProfilePresenter> presenterProvider) {
        return new ProfileFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProfileFragmentGeneral instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Public and static, so the presenter can be set on a fragment without an injector instance.
     */
    public static void injectPresenter(ProfileFragmentGeneral instance, ProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
