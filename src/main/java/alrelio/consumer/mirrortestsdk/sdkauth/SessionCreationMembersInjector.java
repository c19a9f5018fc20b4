package alrelio.consumer.mirrortestsdk.sdkauth;

import dagger.MembersInjector;

import app.mirrortest.MirrorTestPresenter;

import alrelio.base.sdk.util.ReadDeviceUtils;

public final class SessionCreationMembersInjector implements MembersInjector<SessionCreationActivity> {
    public static void injectReadDeviceUtils(SessionCreationActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }

    public static void injectPresenter(SessionCreationActivity instance, MirrorTestPresenter presenter) {
        instance.presenter = presenter;
    }

}
