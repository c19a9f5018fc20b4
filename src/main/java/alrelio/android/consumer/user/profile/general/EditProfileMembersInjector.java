package alrelio.android.consumer.user.profile.general;

import editprofile.EditProfilePresenter;

public final class EditProfileMembersInjector implements ff.b_2<EditProfileActivity> {

    /**
     * Sets the presenter field on the activity directly.
     */
    public static void injectPresenter(EditProfileActivity instance, EditProfilePresenter presenter) {
        instance.profileUpdatePresenter = presenter;
    }
}
