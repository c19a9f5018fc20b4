package alrelio.android.consumer.user.profile.general;

import profile.ProfilePresenter;

public final class ProfileFragmentMembersInjector implements ff.b_2<ProfileFragmentGeneral> {

    /**
     * Sets the fragment's presenter field directly.
     */
    public static void injectPresenter(ProfileFragmentGeneral instance, ProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
