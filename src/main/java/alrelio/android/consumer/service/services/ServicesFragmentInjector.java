package alrelio.android.consumer.service.services;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import servicesmvp.ServicesPresenter;

/**
 * Sets the fragment's injected Glide request manager and presenter directly on its package-visible
 * fields.
 */
public final class ServicesFragmentInjector implements MembersInjector<ServicesFragment> {

    public static void injectRequestManager(ServicesFragment fragment, RequestManager requestManager) {
        fragment.requestManager = requestManager;
    }

    public static void injectPresenter(ServicesFragment fragment, ServicesPresenter presenter) {
        fragment.presenter = presenter;
    }

}
