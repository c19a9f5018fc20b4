/*
 * ButterKnife binding for ServiceLocationsMapFragment. The constructor looks up each ID in the
 * inflated source view, checks its type and assigns the matching field; unbind nulls the same
 * fields and drops the target. The two lists must stay in step with the fragment's @BindView
 * fields and the layout's IDs, because a missing ID or a wrong view type throws while binding. The
 * quoted field name only labels that error.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.alrelio.kaspersky.welratia.R;

public class ServiceLocationsMapFragment_ViewBinding implements Unbinder {
    private ServiceLocationsMapFragment target;

    /**
     * Fills every field at once, so the fragment's views can be used as soon as this constructor
     * returns.
     */
    public ServiceLocationsMapFragment_ViewBinding(ServiceLocationsMapFragment target, View source) {
        this.target = target;

        target.mvServiceCenters = Utils.findRequiredViewAsType(source, R.id.mvServiceCenters, "field 'mvServiceCenters'", MapView.class);
        target.tvServiceCenterName = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
        target.tvServiceLocationDistance = Utils.findRequiredViewAsType(source, R.id.tvServiceLocationDistance, "field 'tvServiceLocationDistance'", TextView.class);
        target.tvServiceCenterDetails = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterDetails, "field 'tvServiceCenterDetails'", TextView.class);
        target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
        target.rlServiceCenter = Utils.findRequiredViewAsType(source, R.id.rlServiceCenter, "field 'rlServiceCenter'", RelativeLayout.class);
        target.llWorkingDays = Utils.findRequiredViewAsType(source, R.id.llWorkingDays, "field 'llWorkingDays'", LinearLayout.class);
        target.tvWorkingTime = Utils.findRequiredViewAsType(source, R.id.tvWorkingTime, "field 'tvWorkingTime'", TextView.class);
        // vDivider is declared as a plain View, so it needs no typed lookup.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tvMonday, "field 'tvMonday'", TextView.class);
        target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
        target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
        target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tvThursday, "field 'tvThursday'", TextView.class);
        target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tvFriday, "field 'tvFriday'", TextView.class);
        target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
        target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tvSunday, "field 'tvSunday'", TextView.class);
        target.ivProceedCenter = Utils.findRequiredViewAsType(source, R.id.ivProceedCenter, "field 'ivProceedCenter'", ImageView.class);
        target.tvNoServiceCenters = Utils.findRequiredViewAsType(source, R.id.tvNoServiceCenters, "field 'tvNoServiceCenters'", TextView.class);
        target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rlMapContainer, "field 'rlMapContainer'", RelativeLayout.class);
        target.llActions = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'llActions'", LinearLayout.class);
        target.tvGetDirection = Utils.findRequiredViewAsType(source, R.id.tvGetDirection, "field 'tvGetDirection'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
        target.rlServiceCenterCard = Utils.findRequiredViewAsType(source, R.id.rlServiceCenterCard, "field 'rlServiceCenterCard'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceLocationsMapFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so afterward the binding holds no
        // reference to the fragment.
        this.target = null;

        // Nulling every bound field means a fragment that outlives its view no longer keeps those
        // views.
        target.mvServiceCenters = null;
        target.tvServiceCenterName = null;
        target.tvServiceLocationDistance = null;
        target.tvServiceCenterDetails = null;
        target.tvAddressDetails = null;
        target.rlServiceCenter = null;
        target.llWorkingDays = null;
        target.tvWorkingTime = null;
        target.vDivider = null;
        target.tvMonday = null;
        target.tvTuesday = null;
        target.tvWednesday = null;
        target.tvThursday = null;
        target.tvFriday = null;
        target.tvSaturday = null;
        target.tvSunday = null;
        target.ivProceedCenter = null;
        target.tvNoServiceCenters = null;
        target.rlMapContainer = null;
        target.llActions = null;
        target.tvGetDirection = null;
        target.tvCall = null;
        target.rlServiceCenterCard = null;
    }
}
