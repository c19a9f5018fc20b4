/*
 * Dagger members injector for EditProfileActivity: each injectMembers call takes whatever the
 * provider returns at that moment and writes it into the activity's profileUpdatePresenter field.
 */
package alrelio.android.consumer.user.profile.general;

import editprofile.EditProfilePresenter;

import javax.inject.Provider;

public final class EditProfileMembersInjector implements dagger.MembersInjector<EditProfileActivity> {
    private final Provider<EditProfilePresenter> presenterProvider;

    public EditProfileMembersInjector(Provider<EditProfilePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<EditProfileActivity> create(Provider<EditProfilePresenter> presenterProvider) {
        return new EditProfileMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EditProfileActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Public and static, so the field can be set on an activity without an injector instance.
     */
    public static void injectPresenter(EditProfileActivity instance, EditProfilePresenter presenter) {
        instance.profileUpdatePresenter = presenter;
    }
}
