/*
 * Fills one row of the subscription sheet from an EnrollmentPlanDetail carried in a TaggedValue.
 * It shows the plan name when there is one, and a devices-covered line built from the count, a
 * padding text and a singular or plural label. The plan image is loaded through the shared Glide
 * RequestManager. A listener logs load failures to the app and switches the image to fit-center
 * with padding once it is ready.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.kaspersky.welratia.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import app.config.AppHelper;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;

import list.holder.BindableViewHolder;

public class VH_SubscriptionBottomSheet extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;

    @BindView(R.id.ivPlan)
    ImageView ivPlan;

    @BindView(R.id.tvDevicesCovered)
    TextView tvDevicesCovered;

    private final Context context;
    private final RequestManager requestManager;

    public VH_SubscriptionBottomSheet(View itemView, RequestManager requestManager) {
        super(itemView);
        this.context = itemView.getContext();
        this.requestManager = requestManager;
    }

    @Override
    public void bind(TaggedValue data, int position) {
        EnrollmentPlanDetail enrollment = (EnrollmentPlanDetail) data.getValue();

        // An empty or null name hides the row instead of leaving a blank line.
        if (!TextUtils.isEmpty(enrollment.getPlanName())) {
            tvPlanName.setVisibility(View.VISIBLE);
            tvPlanName.setText(enrollment.getPlanName());
        } else {
            tvPlanName.setVisibility(View.GONE);
        }

        tvDevicesCovered.setVisibility(View.VISIBLE);

        Integer noOfDevicesCovered = enrollment.getNoOfDevicesCovered();
        // A missing count is treated as 0, which avoids unboxing a null in the comparison below.
        if (noOfDevicesCovered == null) noOfDevicesCovered = 0;

        // The padded count and the label are joined with one space. The label is chosen by count:
        // null or 0 gives devices_protected, and 1 or more, for example 3, gives
        // devices_s_protected.
        tvDevicesCovered.setText(String.format("%s %s",
                AppHelper.padNumber(noOfDevicesCovered, context.getString(R.string.no)),
                context.getString(noOfDevicesCovered < 1 ? R.string.devices_protected : R.string.devices_s_protected)));

        String planImage = enrollment.getPlanImage();
        // The scale type is reset on every bind because a recycled holder may still have
        // FIT_CENTER from an earlier successful load.
        ivPlan.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With an empty or null URL no request is started.
        if (!TextUtils.isEmpty(planImage)) {
            requestManager.load(planImage)
                    .placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            AlrelioApp.logException(e);
                            // Returning false lets Glide go on with its normal failure handling
                            // after the exception is logged.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // FIT_CENTER and a 5-pixel padding apply only once a real image has
                            // arrived, so the placeholder keeps CENTER_INSIDE.
                            ivPlan.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            ivPlan.setPadding(5, 5, 5, 5);
                            // Returning false lets Glide still place the drawable into ivPlan
                            // itself.
                            return false;
                        }
                    })
                    .into(ivPlan);
        }
    }
}
