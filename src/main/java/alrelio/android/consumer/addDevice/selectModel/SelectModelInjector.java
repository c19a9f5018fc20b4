package alrelio.android.consumer.addDevice.selectModel;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Sets the activity's package-private fields; they must be set before onCreate reads intent extras
 * and triggers loads.
 */
public final class SelectModelInjector implements MembersInjector<SelectModelActivity> {
        public static void injectRequestManager(SelectModelActivity instance, RequestManager requestManager) {
                instance.requestManager = requestManager;
        }

        public static void injectPresenter(SelectModelActivity instance, SelectModelPresenter presenter) {
                instance.presenter = presenter;
        }
}
