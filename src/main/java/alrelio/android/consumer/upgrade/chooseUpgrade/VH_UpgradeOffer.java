/*
 * Draws one offer row. bind sets the model name, formats the exclusive price as currency for the
 * configured country, and loads the model picture through the image loader the fragment passes in,
 * so all rows share one loader.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;
import com.bumptech.glide.RequestManager;

import alrelio.android.consumer.upgrade.chooseUpgrade.models.OfferListData;
import app.config.AppConfigHelper;
import app.config.CurrencyFormatKt;
import butterknife.BindView;
import list.holder.BindableViewHolder;

/**
 * One device on offer: its picture, name and offer price.
 */
public class VH_UpgradeOffer extends BindableViewHolder<OfferListData.Offer> {
    @BindView(R.id.ivDeviceImage)
    ImageView ivDeviceImage;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvDiscountedPrice)
    TextView tvDiscountedPrice;

    private final RequestManager requestManager;

    public VH_UpgradeOffer(View itemView, RequestManager requestManager) {
        super(itemView);
        this.requestManager = requestManager;
    }

    @Override
    public void bind(OfferListData.Offer item, int position) {
        tvDeviceName.setText(item.getModelName());
        // The int price goes in as text, so 12999 becomes "12999" before the formatter applies the
        // country's currency.
        tvDiscountedPrice.setText(CurrencyFormatKt.formatCurrency(itemView.getContext(), AppConfigHelper.getCountryId(), "",
                String.valueOf(item.getExclusivePrice())));
        // With no image URL no request is made. When a load does run, the same placeholder covers
        // both the wait and a failed load.
        if (!TextUtils.isEmpty(item.getModelImage())) {
            requestManager.load(item.getModelImage())
                    .placeholder(R.drawable.place_holder_image)
                    .error(R.drawable.place_holder_image)
                    .into(ivDeviceImage);
        }
    }
}
