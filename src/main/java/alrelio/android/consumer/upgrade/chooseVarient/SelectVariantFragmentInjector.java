package alrelio.android.consumer.upgrade.chooseVarient;

import com.bumptech.glide.RequestManager;

import ff.b_2;

import app.upgrade.variant.VariantPresenter;

/**
 * Sets the fields that the fragment's injectDependencies asks the injector to fill. These fields
 * must stay non-private.
 */
public final class SelectVariantFragmentInjector implements b_2<SelectVariantFragment> {
    public static void setRequestManager(SelectVariantFragment instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void setPresenter(SelectVariantFragment instance, VariantPresenter presenter) {
        instance.presenter = presenter;
    }
}
