/*
 * List view holder that shows one PlanTypeWrapper as a title plus a group thumbnail, using a
 * RequestManager passed in at construction to load the image.
 */
package alrelio.android.consumer.insurance.standardPlanSelection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.PlanHelper;

import alrelio.android.consumer.insurance.models.PlanTypeWrapper;

import list.holder.BindableViewHolder;

public class VH_PlanSelectionModel extends BindableViewHolder<PlanTypeWrapper> {

    @BindView(R.id.tv_plan)
    TextView tv_plan;

    @BindView(R.id.ivPlanGroup)
    ImageView ivPlanGroup;


    /**
     * Supplied by whoever creates the holder; the holder never builds its own loader.
     */
    private final RequestManager imageLoader;


    public VH_PlanSelectionModel(View itemView, RequestManager imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;


    }

    @Override
    public void bind(PlanTypeWrapper object, int index) {
    }

    @Override
    public void bind(PlanTypeWrapper object, int index, int subIdentifier) {
        super.bind(object, index, subIdentifier);


        // The title comes from PlanHelper, keyed by the plan type. The image is the wrapper's
        // thumbnail source, loaded by Glide into ivPlanGroup.
        tv_plan.setText(PlanHelper.getTabTitleRes(object.getPlanType()));
        imageLoader.load(object.getGroupThumbNailImage()).into(ivPlanGroup);

    }

}
