/*
 * Binds SelectLocationFragment's view fields to views of its inflated layout by id, and wires the
 * auto-detect label and the Next button to autoDetectLocation and setLocation through debouncing
 * click listeners. unbind undoes this by clearing the fields and listeners so the fragment no
 * longer holds the views.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SelectLocationFragment_ViewBinding implements Unbinder {
    private SelectLocationFragment target;
    private View tvAutoDetectView;
    private View btnNextView;

    public SelectLocationFragment_ViewBinding(SelectLocationFragment target, View source) {
        this.target = target;
        // Each required lookup throws if the layout lacks the id, naming the field from the quoted
        // text.
        target.pickerLocation = Utils.findRequiredViewAsType(source, R.id.pickerLocation, "field 'pickerLocation'", NumberPicker.class);
        target.tvChooseLocation = Utils.findRequiredViewAsType(source, R.id.tvChooseLocation, "field 'tvChooseLocation'", TextView.class);
        target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
        target.underLineCode = Utils.findRequiredView(source, R.id.underLineCode, "field 'underLineCode'");
        View view = Utils.findRequiredView(source, R.id.tvAutoDetect, "field 'tvAutoDetect' and method 'autoDetectLocation'");
        target.tvAutoDetect = Utils.castView(view, R.id.tvAutoDetect, "field 'tvAutoDetect'", TextView.class);
        // The clickable views are kept so unbind can detach their listeners.
        this.tvAutoDetectView = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoDetectLocation();
            }
        });
        target.tvLocationDescription = Utils.findRequiredViewAsType(source, R.id.tvLocationDescription, "field 'tvLocationDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'setLocation'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        this.btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLocation();
            }
        });
        target.rlManualLocation = Utils.findRequiredViewAsType(source, R.id.rlManualLocation, "field 'rlManualLocation'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SelectLocationFragment target = this.target;
        // A second unbind returns here, because the first one already cleared target.
        if (target == null) {
            return;
        }
        this.target = null;
        target.pickerLocation = null;
        target.tvChooseLocation = null;
        target.etZipCode = null;
        target.underLineCode = null;
        target.tvAutoDetect = null;
        target.tvLocationDescription = null;
        target.btnNext = null;
        target.rlManualLocation = null;
        // Listeners are removed after the fields are cleared; the stored views are still available
        // for this.
        this.tvAutoDetectView.setOnClickListener(null);
        this.tvAutoDetectView = null;
        this.btnNextView.setOnClickListener(null);
        this.btnNextView = null;
    }
}
