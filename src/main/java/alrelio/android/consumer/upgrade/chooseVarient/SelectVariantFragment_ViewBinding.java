/*
 * ButterKnife binding for SelectVariantFragment. The constructor finds each bound view in the
 * given root by id, assigns it to the fragment's field, and routes taps on btnProceed to onClick.
 * unbind reverses this by nulling the fields and detaching the click listener. The binding is
 * single-use, and a second unbind throws.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SelectVariantFragment_ViewBinding implements Unbinder {
    private SelectVariantFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view after the field is nulled.
     */
    private View btnProceedView;

    public SelectVariantFragment_ViewBinding(final SelectVariantFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent from the layout or the view has
        // another type, so a layout missing any of these ids fails here at bind time.
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.rvVariantImages = Utils.findRequiredViewAsType(source, R.id.rvDeviceImages, "field 'rvVariantImages'", RecyclerView.class);
        target.tvProductDetail = Utils.findRequiredViewAsType(source, R.id.tvProductDetail, "field 'tvProductDetail'", TextView.class);
        target.tvDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.llOptionLists = Utils.findRequiredViewAsType(source, R.id.llOptionLists, "field 'llOptionLists'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onClick'");
        target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
        btnProceedView = view;
        // DebouncingOnClickListener drops repeat taps made in quick succession, so a double tap on
        // proceed starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectVariantFragment target = this.target;
        // Clearing target first makes any later unbind throw instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceName = null;
        target.rlLoading = null;
        target.rlMain = null;
        target.rvVariantImages = null;
        target.tvProductDetail = null;
        target.tvDiscountedPrice = null;
        target.tvOriginalPrice = null;
        target.llOptionLists = null;
        target.btnProceed = null;

        btnProceedView.setOnClickListener(null);
        btnProceedView = null;

    }
}
