package alrelio.android.consumer.user.profile.documents;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import user.docs.UserDocsPresenter;

/**
 * Members are set only through the static inject methods; injectMembers itself sets nothing.
 */
public final class ProfileFragmentDocuments_MembersInjector implements MembersInjector<ProfileFragmentDocuments> {
    @Override
    public void injectMembers(ProfileFragmentDocuments instance) {
        // Fields are set through the static inject methods below.
    }

    /**
     * Writes the package-visible field directly, so the field must not be made private.
     */
    public static void injectGlide(ProfileFragmentDocuments instance, RequestManager glide) {
        instance.glide = glide;
    }

    /**
     * Injects the UserDocsPresenter into the fragment.
     */
    public static void injectPresenter(ProfileFragmentDocuments instance, UserDocsPresenter presenter) {
        instance.presenter = presenter;
    }
}
