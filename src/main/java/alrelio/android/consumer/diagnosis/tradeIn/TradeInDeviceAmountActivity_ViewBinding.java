/*
 * Binds TradeInDeviceAmountActivity's annotated fields by view ID and wires its two buttons to
 * onMayBeLater and OnTradeInNow. The base binding runs first, then each text and layout view is
 * looked up, then each button gets a debouncing click listener. Every lookup is required, so a
 * layout that lacks any of these IDs fails while the binding is being built.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class TradeInDeviceAmountActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields are filled; it is held for the life of this binding.
     */
    private TradeInDeviceAmountActivity target9;

    /**
     * The button views that received click listeners.
     */
    private View btnMayBeLaterView;
    private View btnTradeInNowView;

    public TradeInDeviceAmountActivity_ViewBinding(TradeInDeviceAmountActivity target) {
        // Uses the window's decor view as the root, so every bound ID must be somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public TradeInDeviceAmountActivity_ViewBinding(final TradeInDeviceAmountActivity target, View source) {
        // The base class binds its own fields first, before this class fills the activity's
        // fields.
        super(target, source);
        this.target9 = target;

        View view;
        // findRequiredViewAsType fails with an exception that names the field when the ID is
        // missing or the view has another type.
        target.tvTradeInAmount = Utils.findRequiredViewAsType(source, R.id.tvTradeInAmount, "field 'tvTradeInAmount'", TextView.class);
        target.tvAmountDescription = Utils.findRequiredViewAsType(source, R.id.tvAmountDescription, "field 'tvAmountDescription'", TextView.class);
        target.tvTradeInExpiryRemaining = Utils.findRequiredViewAsType(source, R.id.tvTradeInExpiryRemaining, "field 'tvTradeInExpiryRemaining'", TextView.class);
        target.llExpiry = Utils.findRequiredViewAsType(source, R.id.ll_expiry, "field 'llExpiry'", LinearLayout.class);
        target.inspectionContainer = Utils.findRequiredViewAsType(source, R.id.inspection_container, "field 'inspectionContainer'", RelativeLayout.class);
        target.llAmountContainer = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmountContainer'", LinearLayout.class);
        // Looked up as a plain View first, so the same reference can be cast into the field and
        // also receive the click listener.
        view = Utils.findRequiredView(source, R.id.btnMayBeLater, "field 'btnMayBeLater' and method 'onMayBeLater'");
        target.btnMayBeLater = Utils.castView(view, R.id.btnMayBeLater, "field 'btnMayBeLater'", Button.class);
        btnMayBeLaterView = view;
        // A debouncing listener drops a rapid repeat click, so a double tap does not start the
        // home navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMayBeLater();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTradeInNow, "field 'btnTradeInNow' and method 'OnTradeInNow'");
        target.btnTradeInNow = Utils.castView(view, R.id.btnTradeInNow, "field 'btnTradeInNow'", Button.class);
        btnTradeInNowView = view;
        // Same pattern for the trade-now button, which leads to OnTradeInNow and the handover
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnTradeInNow();
            }
        });
    }
}
