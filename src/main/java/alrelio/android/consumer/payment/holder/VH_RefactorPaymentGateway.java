/*
 * Row holder for one payment gateway name in the gateway list. The static layout is handed to the
 * adapter builder, which creates holders from it; bind shows the name and always hides the forward
 * arrow.
 */
package alrelio.android.consumer.payment.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

public class VH_RefactorPaymentGateway extends BindableViewHolder<String> {
    @BindView(R.id.tvDeviceTag)
    public TextView tvDeviceTag;

    @BindView(R.id.ivForward)
    public ImageView ivForward;

    public Context context;


    public static int layout = R.layout.fixed_item;

    public VH_RefactorPaymentGateway(View view) {
        super(view);
        context = view.getContext();
    }

    @Override
    public void bind(String gatewayType, int position) {
        // An empty or null name leaves the row's existing text in place.
        if (!TextUtils.isEmpty(gatewayType))
            tvDeviceTag.setText(gatewayType);

        ivForward.setVisibility(View.GONE);
    }
}
