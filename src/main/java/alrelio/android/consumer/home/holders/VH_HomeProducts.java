/*
 * Binds a HomeDevices item into a card: its action text goes into the name view, and its image URL
 * is loaded through the shared Glide RequestManager into the image view. The view fields are
 * filled from the item view's ids by VH_HomeProducts_ViewBinding.
 */
package alrelio.android.consumer.home.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.home.models.HomeDevices;

import list.holder.BindableViewHolder;

public class VH_HomeProducts extends BindableViewHolder<HomeDevices> {

    @BindView(R.id.tvProductNameNotAdded)
    TextView tvDeviceTag1;

    @BindView(R.id.card_view_not_added)
    CardView cvFixedProduct;

    @BindView(R.id.ivProductImageNotAdded)
    ImageView ivProductImageNotAdded;

    /**
     * Shared with other holders by the factory that creates this one.
     */
    private final RequestManager requestManager;

    public VH_HomeProducts(View itemView, RequestManager requestManager) {
        super(itemView);
        this.requestManager = requestManager;
    }

    @Override
    public void bind(HomeDevices homeDevices, int position) {
        tvDeviceTag1.setText(homeDevices.getActionText());
        // With an empty URL no load starts, so any pending load is cleared and the recycled view
        // is emptied.
        if (!TextUtils.isEmpty(homeDevices.getImageUrl())) {
            // Glide cancels whatever request was attached to this view before it starts this one,
            // so only the latest bound item's image lands here.
            requestManager.load(homeDevices.getImageUrl())
                    .into(ivProductImageNotAdded);
        } else {
            requestManager.clear(ivProductImageNotAdded);
            ivProductImageNotAdded.setImageDrawable(null);
        }
    }
}
