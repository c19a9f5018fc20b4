/*
 * Binds a fixed list entry that shows either a device tag or an "add new" label with an optional
 * start icon. Feature flags choose the label wording, hide the forward arrow and the icon in the
 * minimal list style, and pick between device and tenor wording.
 */
package alrelio.android.consumer.ownership.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.home.models.FixedProducts;

public class VH_FixedProducts extends BindableViewHolder<TaggedValue> {

    private final Context context;

    /*--- VIEW REFERENCES START----*/
    @BindView(R.id.tvDeviceTag)
    TextView tvDeviceTag;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    /*--- VIEW REFERENCES END----*/

    public VH_FixedProducts(View view) {
        super(view);
        this.context = view.getContext();
    }

    @Override
    public void bind(TaggedValue value, int position) {
        FixedProducts fixedProducts = (FixedProducts) value.getValue();

        // With a tag, the forward arrow shows unless the minimal list style is on.
        if (!TextUtils.isEmpty(fixedProducts.getDeviceTag())) {
            tvDeviceTag.setText(fixedProducts.getDeviceTag());
            ivForward.setVisibility(FeatureFlags.minimalListStyle ? View.GONE : View.VISIBLE);
        } else {
            // The tenor label is checked first and wins over the minimal style's "plus add"
            // wording.
            if (FeatureFlags.useTenorLabel) {
                tvDeviceTag.setText(String.format("%s %s", context.getString(R.string.add), context.getString(R.string.new_tenor)));
            } else if (FeatureFlags.minimalListStyle) {
                tvDeviceTag.setText(String.format("%s %s", context.getString(R.string.plus_add), context.getString(R.string.new_device)));
            } else {
                tvDeviceTag.setText(String.format("%s %s", context.getString(R.string.add), context.getString(R.string.new_device)));
            }
        }

        // A positive drawable resource is drawn at the start of the text with 8dp padding, except
        // in the minimal style.
        if (fixedProducts.getResDrawable() > 0 && !FeatureFlags.minimalListStyle) {
            tvDeviceTag.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen._8dp));
            tvDeviceTag.setCompoundDrawablesWithIntrinsicBounds(fixedProducts.getResDrawable(), 0, 0, 0);
        }
    }
}
