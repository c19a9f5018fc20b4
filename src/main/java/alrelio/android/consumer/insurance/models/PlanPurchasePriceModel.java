/*
 * Gson fills the fields from the JSON keys named in the annotations, and the getters return them
 * unchanged. The one exception is getCurrencyIDNullSafe, which turns a missing id into 0.
 */
package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

/**
 * The price of a plan purchase for the buyer's address (getPlanPurchaseDetails): the base amount,
 * the tax on it and the total, in the currency named by CurrencyID/CurrencyCode. Amounts the server
 * leaves out stay null.
 */
public class PlanPurchasePriceModel {

    /**
     * Boxed types rather than primitives let an absent key stay null instead of reading as 0.
     */
    @SerializedName("BaseAmount")
    private Double baseAmount;
    @SerializedName("TotalTaxAmount")
    private Double totalTaxAmount;
    @SerializedName("Amount")
    private Double amount;
    @SerializedName("CurrencyID")
    private Integer currencyID;
    @SerializedName("CurrencyCode")
    private String currencyCode;

    public Double getBaseAmount() {
        return baseAmount;
    }

    public Double getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public Integer getCurrencyID() {
        return currencyID;
    }

    /**
     * 0 when the server sent no currency id.
     */
    public int getCurrencyIDNullSafe() {
        // Unboxing a null Integer would throw, so the null check comes first: a response with no
        // CurrencyID gives 0 here but null from getCurrencyID.
        return currencyID != null ? currencyID : 0;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
