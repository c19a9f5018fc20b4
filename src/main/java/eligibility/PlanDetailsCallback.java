/*
 * Unlike EligibilityView, neither callback has a default body, so the plan details screen must
 * handle both the documents and the consent go-ahead.
 */
package eligibility;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.PlanDocument;
import base.ConsumerBaseView;

/**
 * The plan details screen as PlanService sees it: the plan's documents for the terms text, and
 * the go-ahead once the user's consent to the terms is logged.
 */
public interface PlanDetailsCallback extends ConsumerBaseView {

    /**
     * The plan documents the terms link to; null or empty when there are none.
     */
    void setupTermsText(ArrayList<PlanDocument> documentArrayList);

    /**
     * PlanService calls this only after the consent log succeeds; on failure it shows a toast and
     * this is never called.
     */
    void proceedNext();
}
