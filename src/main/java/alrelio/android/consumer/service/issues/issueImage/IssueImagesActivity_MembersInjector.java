package alrelio.android.consumer.service.issues.issueImage;

import app.network.request.AlrelioRequest;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Writes the injected Glide manager and request builder straight into the activity's
 * package-private fields.
 */
public final class IssueImagesActivity_MembersInjector implements MembersInjector<IssueImagesActivity> {

    public static void injectRequestManager(final IssueImagesActivity instance, final RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectRequestBuilder(final IssueImagesActivity instance, final AlrelioRequest requestBuilder) {
        instance.requestBuilder = requestBuilder;
    }
}
