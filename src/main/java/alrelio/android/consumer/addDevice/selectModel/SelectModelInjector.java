/*
 * Dagger members injector for SelectModelActivity. It holds providers for a Glide RequestManager
 * and the presenter, and injectMembers takes one value from each and writes it into the activity's
 * package-private fields.
 */
package alrelio.android.consumer.addDevice.selectModel;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectModelInjector implements MembersInjector<SelectModelActivity> {
        private final Provider<RequestManager> requestManagerProvider;
        private final Provider<SelectModelPresenter> presenterProvider;

        public SelectModelInjector(Provider<RequestManager> requestManagerProvider, Provider<SelectModelPresenter> presenterProvider) {
                this.requestManagerProvider = requestManagerProvider;
                this.presenterProvider = presenterProvider;
        }

        public static MembersInjector<SelectModelActivity> create(Provider<RequestManager> requestManagerProvider, Provider<SelectModelPresenter> presenterProvider) {
                return new SelectModelInjector(requestManagerProvider, presenterProvider);
        }

        /**
         * The presenter must be in place before initView runs, since initView and the search
         * listener call it.
         */
        @Override
        public void injectMembers(SelectModelActivity instance) {
                injectRequestManager(instance, requestManagerProvider.get());
                injectPresenter(instance, presenterProvider.get());
        }

        /**
         * These static setters let other injection code set one field directly without a provider.
         */
        public static void injectRequestManager(SelectModelActivity instance, RequestManager requestManager) {
                instance.requestManager = requestManager;
        }

        public static void injectPresenter(SelectModelActivity instance, SelectModelPresenter presenter) {
                instance.presenter = presenter;
        }
}
