/*
 * Carries a purchase-eligibility answer parsed by Gson: whether purchase is allowed, two messages,
 * the names of required diagnostic tests and a list of eligible plans. Unlike the other models
 * here it is not Parcelable, and it only stores and returns what was parsed.
 */
package alrelio.android.consumer.insurance.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PurchaseEligibility {

    @SerializedName("status_message")
    private String StatusMessage;

    private boolean IsPurchasedAllowed;

    private String Message;

    @SerializedName("RequiredDiagnosticTestsForPurchase")
    private ArrayList<String> diagnosticsTest;

    private ArrayList<PlanDetail> EligiblePlans;

    public ArrayList<String> getDiagnosticsTest() {
        return diagnosticsTest;
    }

    public ArrayList<PlanDetail> getEligiblePlans() {
        return EligiblePlans;
    }

    public String getMessage() {
        return Message;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public boolean isPurchasedAllowed() {
        return IsPurchasedAllowed;
    }

    public void setDiagnosticsTest(ArrayList<String> diagnosticsTest) {
        this.diagnosticsTest = diagnosticsTest;
    }

    public void setEligiblePlans(ArrayList<PlanDetail> eligiblePlans) {
        EligiblePlans = eligiblePlans;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setPurchasedAllowed(boolean purchasedAllowed) {
        IsPurchasedAllowed = purchasedAllowed;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }
}
