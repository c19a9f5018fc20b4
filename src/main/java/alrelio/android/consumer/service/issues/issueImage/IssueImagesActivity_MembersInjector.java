/*
 * Fills the activity's requestManager and requestBuilder fields with values taken from two
 * providers.
 */
package alrelio.android.consumer.service.issues.issueImage;

import app.network.request.AlrelioRequest;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IssueImagesActivity_MembersInjector implements MembersInjector<IssueImagesActivity> {

    private final Provider<RequestManager> requestManagerProvider;
    private final Provider<AlrelioRequest> requestBuilderProvider;

    public IssueImagesActivity_MembersInjector(Provider<RequestManager> requestManagerProvider, Provider<AlrelioRequest> requestBuilderProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.requestBuilderProvider = requestBuilderProvider;
    }

    /**
     * Each call takes a value from each provider. The request manager is later handed to the
     * adapter for image loading.
     */
    @Override
    public void injectMembers(IssueImagesActivity instance) {
        injectRequestManager(instance, requestManagerProvider.get());
        injectRequestBuilder(instance, requestBuilderProvider.get());
    }

    /**
     * Writes the package-private field directly, which is why this class sits in the activity's
     * package.
     */
    public static void injectRequestManager(final IssueImagesActivity instance, final RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectRequestBuilder(final IssueImagesActivity instance, final AlrelioRequest requestBuilder) {
        instance.requestBuilder = requestBuilder;
    }
}
