package sdk.config;

import ff.b_2;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

public final class SdkPrefBinder implements b_2<Alrelio> {

    /**
     * Injects the preference store into the Alrelio instance.
     */
    public static void setPref(Alrelio mirrorBaseSDKActivity, AlrelioPref alrelioPref) {
        mirrorBaseSDKActivity.setAlrelioPref(alrelioPref);
    }
}
