package alrelio.android.consumer.addDevice.selectSubcategory;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Sets the injected presenter and image loader directly on the activity.
 */
public final class SelectSubCategoryActivity_MembersInjector implements MembersInjector<SelectSubCategoryActivity> {

    public static void injectPresenter(SelectSubCategoryActivity instance,
                                       SelectSubCategoryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectImageLoader(SelectSubCategoryActivity instance, RequestManager imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
