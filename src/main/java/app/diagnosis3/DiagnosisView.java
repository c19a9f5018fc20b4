/*
 * Extra view callbacks the diagnosis presenter needs: a message, opening the diagnosis, and an
 * error that can flag a required upgrade.
 */
package app.diagnosis3;

import mvp.BaseView;

import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;

public interface DiagnosisView extends BaseView {

    void showMessage(String message);

    void showTradeInDiagnosis(TradeInRequest tradeInRequest, QrData qrData);

    void showDiagnosisError(String msg, boolean isUpgradeRequired);
}
