/*
 * Renders one plan row in a list. bind acts only when the TaggedValue holds a PlanDetail, and then
 * fills the title, status, purchase date, circular icon and price views that ButterKnife injects
 * into the annotated fields. The Glide RequestManager and Context are captured once in the
 * constructor and reused on every bind. The price is decided in two stages: bind first checks the
 * plan price, then bindPlanPrice formats the invoice's consumer amount.
 */
package alrelio.android.consumer.service.services.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppHelper;
import app.config.CurrencyFormatKt;
import app.config.DateFormats;
import app.config.PlanHelper;
import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;

public class VH_Plan extends BindableViewHolder<TaggedValue> {
    private final RequestManager glideManager;
    private final Context context;

    @BindView(R.id.rlServiceHistory)
    RelativeLayout rlServiceHistory;

    @BindView(R.id.ivServiceHistoryIcon)
    ImageView ivServiceHistoryIcon;

    @BindView(R.id.tvServiceHistoryTitle)
    TextView tvServiceHistoryTitle;

    @BindView(R.id.tvServiceHistoryDate)
    TextView tvServiceHistoryDate;

    @BindView(R.id.tvServiceHistoryStatus)
    TextView tvServiceHistoryStatus;

    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;

    public VH_Plan(View v, RequestManager manager) {
        super(v);
        glideManager = manager;
        context = v.getContext();
    }

    /**
     * Formats the consumer amount using the invoice's country ID and currency code. It hides the
     * price view when the invoice has no consumer amount, and changes nothing when the plan or its
     * invoice amount is null.
     */
    private void bindPlanPrice(PlanDetail planDetail) {
        if (planDetail != null && planDetail.getInvoiceAmount() != null) {
            Invoice invoice = planDetail.getInvoiceAmount();
            if (invoice.getConsumerAmount() != null) {
                tvPlanPrice.setText(CurrencyFormatKt.formatCurrency(context, invoice.getCountryID(), invoice.getCurrencyCode(), invoice.getConsumerAmount().getValue()));
            } else {
                tvPlanPrice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bind(TaggedValue taggedValue, int position) {
        // Values of any other type are ignored, so the views keep whatever the previous bind set.
        if (taggedValue.getValue() instanceof PlanDetail) {
            PlanDetail plan = (PlanDetail) taggedValue.getValue();
            String status = AppHelper.getPlanStatusText(PlanHelper.getStatusOrDefault(plan));

            // Reparses the purchase timestamp from a pattern with milliseconds and zone offset
            // into a day, short month and two-digit year form; an empty result hides the date
            // view.
            String dateOfPurchase = DateFormats.convertDate(plan.getDateOfPurchase(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM, yy", context);
            if (!dateOfPurchase.isEmpty()) {
                tvServiceHistoryDate.setText(dateOfPurchase);
            } else {
                tvServiceHistoryDate.setVisibility(View.GONE);
            }

            tvServiceHistoryTitle.setText(WordUtils.fromHtml(plan.getAlternatePlanDisplayName()));
            tvServiceHistoryStatus.setText(status);

            // Both branches apply fitCenter and circleCrop, so a missing image URL still gives a
            // circular placeholder.
            if (!TextUtils.isEmpty(plan.getPlanImage())) {
                glideManager.load(plan.getPlanImage()).fitCenter().circleCrop().into(ivServiceHistoryIcon);
            } else {
                glideManager.load(R.drawable.place_holder_image).fitCenter().circleCrop().into(ivServiceHistoryIcon);
            }

            // Optional.orElse is given 0.0 as the fallback price. A price of 0 hides tvPlanPrice,
            // while a price of 49.0 makes it visible before bindPlanPrice, which can still hide it
            // if the invoice lacks a consumer amount.
            double price = Optional.orElse(plan.getPlanPrice(), 0.0).get();
            if (price > 0) {
                tvPlanPrice.setVisibility(View.VISIBLE);
                bindPlanPrice(plan);
            } else {
                tvPlanPrice.setVisibility(View.GONE);
            }
        }
    }

}
