/*
 * Connects the layout of AddDeviceDetailsActivity to the activity's fields and click handlers. The
 * constructor looks up each view by id in the given root, casts it to the field's declared type
 * and assigns it onto the activity. For the six clickable views it also keeps the view in a field
 * of its own and sets a DebouncingOnClickListener that calls the matching activity method. Both
 * btnUpdate and tvSkip route to updateDetails, so Update and Skip share one validation and
 * submission path.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddDeviceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields this binding fills. The click listeners call the final constructor
     * parameter rather than this field.
     */
    private AddDeviceDetailsActivity target;

    /**
     * Each clickable view is also held here, one field per click handler, besides the activity's
     * own field.
     */
    private View ivBackView;

    private View btnUpdateView;

    private View rlWarrantyStatusView;

    private View btnYesView;

    private View btnNoView;

    private View tvSkipView;

    /**
     * Uses the window's decor view as the search root, so every id below must already be in the
     * content set through setContentView.
     */
    public AddDeviceDetailsActivity_ViewBinding(AddDeviceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super binds the fields declared for BaseActivity first. The lookup helpers raise an error
     * naming the quoted description when an id is absent or has the wrong type, so a layout
     * lacking any of these ids fails here.
     */
    public AddDeviceDetailsActivity_ViewBinding(final AddDeviceDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        target.etProductTag = Utils.findRequiredViewAsType(source, R.id.etProductTag, "field 'etProductTag'", EditText.class);
        target.etProductUniqueId = Utils.findRequiredViewAsType(source, R.id.etProuctUniqueId, "field 'etProductUniqueId'", EditText.class);
        target.etProductAlternateKey = Utils.findRequiredViewAsType(source, R.id.etProductAlternateKey, "field 'etProductAlternateKey'", EditText.class);
        target.etProductSerial = Utils.findRequiredViewAsType(source, R.id.etProductSerial, "field 'etProductSerial'", EditText.class);
        target.etModelNumber = Utils.findRequiredViewAsType(source, R.id.etModelNumber, "field 'etModelNumber'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a fast double tap does not call goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'updateDetails'");
        target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        btnUpdateView = view;
        // Update here and Skip below both reach updateDetails, which receives the tapped view for
        // its analytics click log.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateDetails(v);
            }
        });
        target.llIMEI1 = Utils.findRequiredViewAsType(source, R.id.llIMEI1, "field 'llIMEI1'", LinearLayout.class);
        target.llIMEI2 = Utils.findRequiredViewAsType(source, R.id.llIMEI2, "field 'llIMEI2'", LinearLayout.class);
        target.llWarrantySelector = Utils.findRequiredViewAsType(source, R.id.llWarrantySelector, "field 'llWarrantySelector'", LinearLayout.class);
        // Tapping the warranty row opens the date picker through showSelectDateSheet.
        view = Utils.findRequiredView(source, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus' and method 'showSelectDateSheet'");
        target.rlWarrantyStatus = Utils.castView(view, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus'", RelativeLayout.class);
        rlWarrantyStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSelectDateSheet(v);
            }
        });
        target.tvWarrantyTillDate = Utils.findRequiredViewAsType(source, R.id.tvWarrantyTillDate, "field 'tvWarrantyTillDate'", TextView.class);
        // Yes and No go to separate handlers, each of which calls setWarrantyStatus with a fixed
        // value.
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'setWarrantyYes'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", TextView.class);
        btnYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWarrantyYes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'setWarrantyNo'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", TextView.class);
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWarrantyNo(v);
            }
        });
        target.tvModelNumberHeader = Utils.findRequiredViewAsType(source, R.id.tvModelNumberHeader, "field 'tvModelNumberHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'updateDetails'");
        target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
        tvSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateDetails(v);
            }
        });
    }
}
