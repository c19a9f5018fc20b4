package alrelio.android.consumer.diagnosis;

import app.diagnosis3.DiagnosisPresenter;

/**
 * This class is used to inject a prsenter class in captureqrcode activity.
 */
public final class CaptureQRcodeActivity_MembersInjector
        implements ff.b_2<CaptureQRcodeActivity> {

    public static void injectPresenter(CaptureQRcodeActivity instance, DiagnosisPresenter presenter) {
        // Sets the package-visible field directly, so presenter must stay non-private.
        instance.presenter = presenter;
    }
      }
