/*
 * Supplies a CaptureQRcodeActivity with its DiagnosisPresenter. create wraps a provider, and
 * injectMembers takes a presenter from the provider and assigns it directly to the activity's
 * package-visible field.
 */
package alrelio.android.consumer.diagnosis;

import app.diagnosis3.DiagnosisPresenter;

import javax.inject.Provider;

/**
 * This class is used to inject a prsenter class in captureqrcode activity.
 */
public final class CaptureQRcodeActivity_MembersInjector
        implements dagger.MembersInjector<CaptureQRcodeActivity> {
    private final Provider<DiagnosisPresenter> presenterProvider;

    public CaptureQRcodeActivity_MembersInjector(Provider<DiagnosisPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<CaptureQRcodeActivity> create(Provider<DiagnosisPresenter> presenterProvider) {
        return new CaptureQRcodeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CaptureQRcodeActivity instance) {
        // Asks the provider for a presenter on each injection, so what is assigned depends on the
        // provider's scope.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CaptureQRcodeActivity instance, DiagnosisPresenter presenter) {
        instance.presenter = presenter;
    }
      }
