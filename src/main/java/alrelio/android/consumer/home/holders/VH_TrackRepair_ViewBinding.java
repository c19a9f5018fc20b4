/*
 * Fills all nine @BindView fields of VH_TrackRepair by optional id lookups in the item view. A
 * missing id leaves its field null instead of failing here. VH_TrackRepair's bind works with every
 * one of these views except llTrackHeader, so the layout must supply the other eight ids. The
 * quoted names only describe a field when the found view has the wrong type.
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

public class VH_TrackRepair_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields were filled; nothing here ever clears it.
     */
    private VH_TrackRepair target;

    public VH_TrackRepair_ViewBinding(VH_TrackRepair target, View source) {
        this.target = target;

        target.ivTrackImage = Utils.findOptionalViewAsType(source, R.id.ivTrackImage, "field 'ivTrackImage'", ImageView.class);
        target.tvTrackProductName = Utils.findOptionalViewAsType(source, R.id.tvTrackProductName, "field 'tvTrackProductName'", TextView.class);
        target.tvTrackBrand = Utils.findOptionalViewAsType(source, R.id.tvTrackBrand, "field 'tvTrackBrand'", TextView.class);
        target.rlTrackRepairHolder = Utils.findOptionalViewAsType(source, R.id.rlTrackRepairHolder, "field 'rlTrackRepairHolder'", RelativeLayout.class);
        target.llTrackHeader = Utils.findOptionalViewAsType(source, R.id.llTrackHeader, "field 'llTrackHeader'", LinearLayout.class);
        target.llTrackFooter = Utils.findOptionalViewAsType(source, R.id.llTrackFooter, "field 'llTrackFooter'", LinearLayout.class);
        target.tvReferenceID = Utils.findOptionalViewAsType(source, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
        target.tvTrackStatusDetail = Utils.findOptionalViewAsType(source, R.id.tvTrackStatusDetail, "field 'tvTrackStatusDetail'", TextView.class);
        target.ivForward = Utils.findOptionalViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    }

    /**
     * Does nothing: neither the target nor the views are released.
     */
    @Override
    public void unbind() {
    }
}
