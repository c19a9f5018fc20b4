/*
 * Connects ServiceModesActivity to its layout: it looks up each view by id, casts it and stores it
 * in the activity's fields. It also wires click handlers that call the activity's callBrand,
 * emailBrand, chooseServiceLocation and back methods. The base class binds its own views first
 * through super, then this class binds the rest. Each lookup is required, so a missing id fails
 * with the quoted description naming the field or method.
 */
package alrelio.android.consumer.service.servicemodes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ServiceModesActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ServiceModesActivity activity;

    private View emailBrandView;

    private View callBrandView;

    private View serviceAddressView;

    private View backView;

    /**
     * Uses the window's decor view as the root to search, so it works only after the activity's
     * content view has been set.
     */
    public ServiceModesActivity_ViewBinding(final ServiceModesActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ServiceModesActivity_ViewBinding(final ServiceModesActivity activity, final View source) {
        super(activity, source);
        this.activity = activity;

        activity.tvEditServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvEditServiceAddress,
                "field 'tvEditServiceAddress'", TextView.class);
        activity.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'",
                TextView.class);
        activity.rvServiceModes = Utils.findRequiredViewAsType(source, R.id.rvServiceModes, "field 'rvServiceModes'",
                RecyclerView.class);
        // rlCallBrand is both a field and a click target, so it is found once as a plain View,
        // cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.rlCallBrand,
                "field 'rlCallBrand' and method 'callBrand'");
        activity.rlCallBrand = Utils.castView(view, R.id.rlCallBrand, "field 'rlCallBrand'", RelativeLayout.class);
        callBrandView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls callBrand once.
        callBrandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                activity.callBrand();
            }
        });
        activity.tvCallBrand = Utils.findRequiredViewAsType(source, R.id.tvCallBrand, "field 'tvCallBrand'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.rlEmailBrand,
                "field 'rlEmailBrand' and method 'emailBrand'");
        activity.rlEmailBrand = Utils.castView(view, R.id.rlEmailBrand, "field 'rlEmailBrand'", RelativeLayout.class);
        emailBrandView = view;
        emailBrandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                activity.emailBrand();
            }
        });
        activity.tvEmailBrand = Utils.findRequiredViewAsType(source, R.id.tvEmailBrand, "field 'tvEmailBrand'",
                TextView.class);
        activity.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'",
                RelativeLayout.class);
        // The service address row and the back button are only click targets, so the activity gets
        // no field for either of them. This binding object keeps its own reference to each.
        view = Utils.findRequiredView(source, R.id.rlServiceAddress, "method 'chooseServiceLocation'");
        serviceAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                activity.chooseServiceLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                activity.back();
            }
        });
    }

}
