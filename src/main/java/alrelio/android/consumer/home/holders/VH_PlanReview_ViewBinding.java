/*
 * Fills VH_PlanReview's view fields by looking up ids in the item view. Each lookup is optional,
 * so an id the layout lacks leaves its field null. It looks up seven of the ids the track binding
 * also uses, and leaves out tvReferenceID and ivForward.
 */
package alrelio.android.consumer.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public final class VH_PlanReview_ViewBinding implements Unbinder {
    private VH_PlanReview target;

    public VH_PlanReview_ViewBinding(VH_PlanReview target, View source) {
        this.target = target;

        // The quoted field name is only used to describe the field if the found view has the wrong
        // type.
        target.ivTrackImage = Utils.findOptionalViewAsType(source, R.id.ivTrackImage, "field 'ivTrackImage'", ImageView.class);
        target.tvTrackProductName = Utils.findOptionalViewAsType(source, R.id.tvTrackProductName, "field 'tvTrackProductName'", TextView.class);
        target.tvTrackBrand = Utils.findOptionalViewAsType(source, R.id.tvTrackBrand, "field 'tvTrackBrand'", TextView.class);
        target.rlTrackRepairHolder = Utils.findOptionalViewAsType(source, R.id.rlTrackRepairHolder, "field 'rlTrackRepairHolder'", RelativeLayout.class);
        target.llTrackHeader = Utils.findOptionalViewAsType(source, R.id.llTrackHeader, "field 'llTrackHeader'", LinearLayout.class);
        target.llTrackFooter = Utils.findOptionalViewAsType(source, R.id.llTrackFooter, "field 'llTrackFooter'", LinearLayout.class);
        target.tvTrackStatusDetail = Utils.findOptionalViewAsType(source, R.id.tvTrackStatusDetail, "field 'tvTrackStatusDetail'", TextView.class);
    }

    /**
     * Does nothing, so the target and its views stay referenced by this binding after unbind.
     */
    @Override
    public void unbind() {
    }
}
