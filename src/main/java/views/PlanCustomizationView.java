/*
 * Contract between the plan customisation presenter and its screen: questions arrive first, and
 * once the answers are priced the presenter hands the extras to requestPayment instead of starting
 * the payment itself.
 */
package views;

import java.util.HashMap;

import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import mvp.BaseView;

/**
 * The plan customisation screen as PlanCustomizationPresenter sees it: the plan's questions, the
 * payment extras once the price for the answers is known, and an error to show.
 */
public interface PlanCustomizationView extends BaseView {

    void onQuestionsLoaded(PlanQuestionsResponse response);

    /**
     * The price and plan extras the payment flow starts from.
     */
    void requestPayment(HashMap<String, Object> extras);

    void showError(String error);
}
