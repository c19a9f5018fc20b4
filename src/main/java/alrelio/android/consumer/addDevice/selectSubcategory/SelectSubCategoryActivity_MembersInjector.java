/*
 * Fills the activity's injected fields: injectMembers pulls one presenter and one image loader
 * from their providers and writes them straight into the package-visible fields. The static inject
 * methods perform the same assignment from ready values without a provider.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectSubCategoryActivity_MembersInjector implements MembersInjector<SelectSubCategoryActivity> {
    private final Provider<SelectSubCategoryPresenter> presenterProvider;
    private final Provider<RequestManager> imageLoaderProvider;

    public SelectSubCategoryActivity_MembersInjector(Provider<SelectSubCategoryPresenter> presenterProvider, Provider<RequestManager> imageLoaderProvider) {
        this.presenterProvider = presenterProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<SelectSubCategoryActivity> create(Provider<SelectSubCategoryPresenter> presenterProvider, Provider<RequestManager> imageLoaderProvider) {
        return new SelectSubCategoryActivity_MembersInjector(presenterProvider, imageLoaderProvider);
    }

    @Override
    public void injectMembers(SelectSubCategoryActivity instance) {
        // Presenter is set before the image loader; each call takes values from the providers
        // afresh.
        injectPresenter(instance, presenterProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
    }

    public static void injectPresenter(SelectSubCategoryActivity instance,
                                       SelectSubCategoryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectImageLoader(SelectSubCategoryActivity instance, RequestManager imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
