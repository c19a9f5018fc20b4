/*
 * Shows one Vendor as a logistics partner row, with its name, an optional instruction and a
 * divider.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.data.models.Vendor;

public class VH_LogisticsPartner extends BindableViewHolder<Vendor> {

    @BindView(R.id.rlLSP)
    RelativeLayout rlLSP;

    @BindView(R.id.tvLSPName)
    TextView tvLSPName;
    @BindView(R.id.tvLSPInstruction)
    TextView tvLSPInstruction;

    @BindView(R.id.vDivider)
    View vDivider;

    Context context;

    public VH_LogisticsPartner(View view) {
        super(view);
        context = view.getContext();
    }

    @Override
    public void bind(Vendor vendor, int position) {

    }

    /**
     * The title prefers the display name, falls back to the vendor name, and stays empty if both
     * are empty. A priority-1 vendor gets the recommended string appended only when the list has
     * more than one entry: a vendor named X in a list of three becomes X followed by that string.
     */
    @Override
    public void bind(Vendor vendor, int dataSize, int position) {
        super.bind(vendor, dataSize, position);
        String title = "";
        if (!TextUtils.isEmpty(vendor.getDisplayName())) {
            title = vendor.getDisplayName();
        } else if (!TextUtils.isEmpty(vendor.getVendorName())) {
            title = vendor.getVendorName();
        }
        if (!TextUtils.isEmpty(title) && vendor.getPriority() == 1 && dataSize != 1) {
            title = title + context.getString(R.string.recommended);
        }
        tvLSPName.setText(title);
        tvLSPInstruction.setText(vendor.getVendorRemark());
        // Hidden when the remark is null or empty, so a blank instruction takes no space in the
        // row.
        tvLSPInstruction.setVisibility(TextUtils.isEmpty(vendor.getVendorRemark()) ? View.GONE : View.VISIBLE);

        // The divider is hidden for the last row, for example position 2 when dataSize is 3. Other
        // rows leave its visibility unchanged.
        if (position == dataSize - 1) {
            vDivider.setVisibility(View.GONE);
        }
    }
}
