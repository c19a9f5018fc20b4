package alrelio.android.consumer.service.rateService;

/**
 * Sets the RateService field on RateUsActivity, which must not be private for this to compile.
 */
public final class RateUsActivityInjector implements ff.b_2<RateUsActivity> {
    public static void injectRateService(RateUsActivity rateUsActivity, RateService mRateService) {
        rateUsActivity.rateService = mRateService;
    }
}
