/*
 * Shows one card per PlanDetail in a RecyclerView, filling in the name, the HTML description, the
 * image, the price and the validity. Taps on a card's container go to a PlanClickListener along
 * with the plan and its position. Each row holder binds its views through ButterKnife when it is
 * created. compactMode, false by default, hides the image, price and duration.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.List;

import app.config.CurrencyFormatKt;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.base.sdk.util.WordUtils;

public class SelectPlanAdapter extends RecyclerView.Adapter<SelectPlanAdapter.SelectPlanVH> {
    private final Context context;
    /**
     * The list is kept by reference, not copied, so item count and binding follow later changes to
     * it, and RecyclerView has to be notified of those changes.
     */
    private final List<PlanDetail> planDetails;
    private final PlanClickListener listener;
    private final RequestManager requestManager;
    private boolean compactMode = false;

    public SelectPlanAdapter(List<PlanDetail> planDetails, Context context, PlanClickListener listener, RequestManager requestManager) {
        this.context = context;
        this.planDetails = planDetails;
        this.listener = listener;
        this.requestManager = requestManager;
    }

    @Override
    public void onBindViewHolder(SelectPlanVH holder, int position) {
        PlanDetail planDetail = planDetails.get(position);
        holder.tvPlanName.setText(planDetail.getPlanHeader());
        holder.tvPlanDescription.setText(WordUtils.fromHtml(planDetail.getPlanDescription()));
        if (compactMode) {
            holder.ivPlan.setVisibility(View.GONE);
            holder.tvPlanPrice.setVisibility(View.GONE);
            holder.tvPlanDuration.setVisibility(View.GONE);
        } else {
            // Glide shows the loading animation until the image arrives; loading into the same
            // view replaces any earlier request for it.
            requestManager.load(planDetail.getPlanImage()).placeholder(R.drawable.loading_animation).into(holder.ivPlan);
            // The price only shows when it is above zero. For example, a price of 0 hides the view
            // and skips formatting, while 499 is formatted with the plan's country ID and currency
            // code.
            holder.tvPlanPrice.setVisibility(planDetail.getPlanPrice() > 0 ? View.VISIBLE : View.GONE);
            if (planDetail.getPlanPrice() > 0) {
                holder.tvPlanPrice.setText(CurrencyFormatKt.formatCurrency(context, planDetail.getCountryID(), planDetail.getCurrencyCode(), planDetail.getPlanPrice()));
            }
            holder.tvPlanDuration.setText(planDetail.getPlanValidity());
        }
        // The listener is set again on every bind so that a reused holder reports the plan it now
        // shows; the position captured is the one at bind time.
        holder.rlPlanContainer.setOnClickListener(v -> dispatchPlanClick(planDetail, position, v));
    }

    private void dispatchPlanClick(PlanDetail planDetail, int position, View view) {
        listener.onPlanClicked(view, planDetail, position);
    }

    @Override
    public SelectPlanVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so that the layout params are resolved.
        return new SelectPlanVH(layoutInflater.inflate(R.layout.item_plan_detail, parent, false));
    }

    @Override
    public int getItemCount() {
        return planDetails.size();
    }

    public interface PlanClickListener {
        /**
         * The tapped view is passed so that callers can switch on its id; in this adapter the
         * object is always a PlanDetail.
         */
        void onPlanClicked(View view, Object object, int position);
    }

    class SelectPlanVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPlanName)
        TextView tvPlanName;
        @BindView(R.id.ivPlan)
        ImageView ivPlan;
        @BindView(R.id.tvPlanPrice)
        TextView tvPlanPrice;
        @BindView(R.id.tvPlanDescription)
        TextView tvPlanDescription;
        @BindView(R.id.tvPlanDuration)
        TextView tvPlanDuration;
        @BindView(R.id.rlPlanContainer)
        RelativeLayout rlPlanContainer;

        SelectPlanVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
