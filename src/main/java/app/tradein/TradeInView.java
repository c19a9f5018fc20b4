/*
 * Contract a trade-in screen implements to receive the calculated amount with its request details,
 * or a message plus a goToRequiredPage flag set by the presenter.
 */
package app.tradein;

import mvp.BaseView;

import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInAmountObject;

public interface TradeInView extends BaseView {
    void showTradeInAmount(TradeInAmountObject response, TradeInDetailResponse tradeInDetailResponse);

    void showMessage(String message, boolean goToRequiredPage);
}
