/*
 * Activity-scope injector for the mirror-test screens: it extends the base injector, exposes the
 * remote data source, and offers one injectDependencies overload per screen class. Each screen
 * passes itself in, and the overload picked by its static type fills that class's fields.
 */
package alrelio.consumer.mirrortestsdk.android;

import quadarex.ui.QuadaRexFragment;

import velsaren.service.VelsaRenService;

import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope;
import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity;
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexResultActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.ViewImageActivity;
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity;

@BaseSdkActivityScope
public interface DependencyInjectorComponent extends BaseDependencyInjectorComponent {
    VelsaRenService getRemoteDataSource();
    /**
     * SessionCreationActivity reaches this overload from callDependencyInjector; a new screen
     * needs its own overload here so that a call with that screen's type resolves to it.
     */
    void injectDependencies( SessionCreationActivity activity);
    void injectDependencies( CrackScreenIntroActivity activity);
    void injectDependencies( VelsaRenCameraXActivity activity);
    void injectDependencies( QuadaRexIntroActivity activity);
    void injectDependencies( QuadaRexDetectionActivity activity);
    void injectDependencies( QuadaRexResultActivity activity);
    void injectDependencies( ViewImageActivity activity);
    void injectDependencies( BackPanelDiagnosisActivity activity);
    /**
     * Takes a fragment, so injection through this component is not limited to activities.
     */
    void injectDependencies( QuadaRexFragment activity);
}
