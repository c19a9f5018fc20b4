package alrelio.android.consumer.faqs;

import com.bumptech.glide.RequestManager;

import ff.b_2;

/**
 * Sets the injected Glide request manager and presenter fields on the activity.
 */
public final class FAQActivity_MembersInjector implements b_2<FAQActivity> {
    public static void injectRequestManager(FAQActivity instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectPresenter(FAQActivity instance, FAQPresenter presenter) {
        instance.presenter = presenter;
    }

}
