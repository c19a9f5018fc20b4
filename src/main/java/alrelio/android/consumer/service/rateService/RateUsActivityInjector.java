/*
 * Injects the activity's members by assigning a RateService from its provider to the
 * package-private rateService field; injectRateService can also be called directly with a ready
 * instance.
 */
package alrelio.android.consumer.service.rateService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RateUsActivityInjector implements MembersInjector<RateUsActivity> {
    private final Provider<RateService> rateServiceProvider;

    public RateUsActivityInjector(Provider<RateService> rateServiceProvider) {
        this.rateServiceProvider = rateServiceProvider;
    }

    @Override
    public void injectMembers(RateUsActivity instance) {
        injectRateService(instance, rateServiceProvider.get());
    }

    public static void injectRateService(RateUsActivity rateUsActivity, RateService mRateService) {
        rateUsActivity.rateService = mRateService;
    }
}
