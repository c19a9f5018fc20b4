package qrcode;

import app.diagnosis3.DiagnosisView;
import mvp.BaseView;

/**
 * The retail QR scan screen as the diagnosis presenter sees it: the trade-in or diagnosis the
 * scanned code stands for, or why it was refused.
 */
public interface CaptureQRcodeView extends DiagnosisView, BaseView {
}
