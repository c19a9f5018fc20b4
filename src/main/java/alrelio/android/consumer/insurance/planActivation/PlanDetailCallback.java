/*
 * Callback for a plan choice, with or without a purchase date, carrying the chosen plan and its
 * list index.
 */
package alrelio.android.consumer.insurance.planActivation;

import alrelio.android.consumer.insurance.models.PlanDetail;

interface PlanDetailCallback {
    void onPlanSelected(PlanDetail selectedPlanDetail, int selectedIndex);

    void onPlanSelectedWithDate(PlanDetail selectedPlanDetail, String dateOfPurchase, int selectedIndex);
}
