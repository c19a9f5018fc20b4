package app.injection2;

import dagger.MembersInjector;

@SuppressWarnings("all")
public final class GlideFieldInjector
        implements MembersInjector<CommonPaymentInitializer> {

    /**
     * Assigns the presenter field directly, so it must be accessible from this package.
     */
    public static void injectPresenter(CommonPaymentInitializer instance,
                                       PaymentInitPresenter presenter) {
        instance.presenter = presenter;
    }

}
