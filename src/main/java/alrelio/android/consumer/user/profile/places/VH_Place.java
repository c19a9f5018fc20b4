/*
 * Renders one ConsumerAddress row: a tag line, the address text and an edit button. "New" items
 * are shown as an add prompt instead. bind computes the New flag once and then applies the tag,
 * the address and the button in that order. Edit clicks reach the listener only when the holder
 * was built as editable.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import list.holder.BindableViewHolder;
import list.holder.ItemClickListener;

import alrelio.android.consumer.data.models.ConsumerAddress;

/**
 * Holder view that is used to display one address of the user in {@link ProfileFragmentPlaces}
 */

public class VH_Place extends BindableViewHolder<ConsumerAddress> {

    @BindView(R.id.tvPlaceTypeText) TextView tvPlaceTag;
    @BindView(R.id.tvPlaceAddress) TextView tvPlaceAddress;
    @BindView(R.id.btnEdit) Button btnEdit;
    @BindView(R.id.ivPlusIcon) ImageView ivPlusIcon;


    /**
     * Taken from the fragment's isPlanPurchaseFlow; it decides whether an edit click listener is
     * attached in bind.
     */
    private boolean editable;
    private ItemClickListener listener;
    private Context context;

    VH_Place(View v, boolean canEdit, ItemClickListener listener) {
        super(v);
        context = v.getContext();
        this.editable = canEdit;
        this.listener = listener;
    }

    @Override
    public void bind(ConsumerAddress item, int position) {
        String tag = item.getAddressType();
        boolean isNewAddress = "New".equalsIgnoreCase(tag);
        bindTagStyle(tag, isNewAddress);
        bindAddress(item, isNewAddress);
        // This must run after bindAddress, because the button's visibility reads tvPlaceAddress's
        // visibility.
        bindEditButton(isNewAddress, item.isUneditable());

        // "New" items never get an edit click listener, even when the holder is editable.
        if (editable && !isNewAddress) {
            btnEdit.setOnClickListener(v -> onEditClick(item, position, v));
        }
    }

    private void onEditClick(ConsumerAddress item, int position, View v) {
        if (listener != null){
            // btnEdit is passed as the clicked view, together with the item and the position given
            // to bind.
            listener.onItemClick(btnEdit, item, position);
        }
    }

    private void bindAddress(ConsumerAddress item, boolean isNewAddress) {
        if (isNewAddress) {
            tvPlaceAddress.setVisibility(View.GONE);
        } else {
            if (item != null) {
                String address = item.getDescription();
                // An empty description hides the address and replaces the tag text set by
                // bindTagStyle with an add prompt for that type.
                if (TextUtils.isEmpty(address)) {
                    tvPlaceAddress.setVisibility(View.GONE);
                    bindPlaceTag(item.getAddressType());
                } else {
                    tvPlaceAddress.setVisibility(View.VISIBLE);
                    tvPlaceAddress.setText(address);
                }
            }
        }
    }

    private void bindEditButton(boolean isEmptyItem, boolean isUneditableItem) {
        btnEdit.setText(!FeatureFlags.useAlternateLayout ?
                context.getString(R.string.edit) : "");
        // For example, an item with an empty description has its address view set to GONE, so its
        // button is hidden too.
        btnEdit.setVisibility(isEmptyItem || isUneditableItem || tvPlaceAddress.getVisibility() == View.GONE
                ? View.GONE : View.VISIBLE);

        // The alternate layout shows a blank button centred vertically. This relies on the
        // button's layout params being RelativeLayout params.
        if (FeatureFlags.useAlternateLayout) {
            RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams)
                    btnEdit.getLayoutParams();
            editParams.addRule(RelativeLayout.CENTER_VERTICAL);
            btnEdit.setLayoutParams(editParams);
        }
    }

    private void bindTagStyle(String tag, boolean isNewAddress) {
        // This sets the default from the flag; the branches below hide the icon for an empty tag
        // or a saved item, so only "New" items can keep it.
        ivPlusIcon.setVisibility(!FeatureFlags.useAlternateLayout ? View.VISIBLE : View.GONE);

        // A null or empty tag hides both the icon and the tag line.
        if (TextUtils.isEmpty(tag)) {
            ivPlusIcon.setVisibility(View.GONE);
            tvPlaceTag.setVisibility(View.GONE);
            return;
        }
        if (!isNewAddress) {
            TextViewCompat.setTextAppearance(tvPlaceTag, R.style.ProfilePlaceTitle);
            tvPlaceTag.setVisibility(View.VISIBLE);
            tvPlaceTag.setText(tag);
            ivPlusIcon.setVisibility(View.GONE);
        } else {
            tvPlaceTag.setVisibility(View.VISIBLE);
            tvPlaceTag.setText(context.getString(R.string.add_an_address));
            TextViewCompat.setTextAppearance(tvPlaceTag, R.style.AddNewItem);
        }
    }

    private void bindPlaceTag(String tag) {
        int title;
        // Unlike the case-insensitive "New" check, these cases match exactly: "Home" maps to
        // add_home_address, and "home" falls to the generic prompt.
        if (TextUtils.isEmpty(tag)) title = R.string.add_an_address;
        else {
            switch (tag) {
                case "Home":
                    title = R.string.add_home_address;
                    break;
                case "Office":
                    title = R.string.add_office_address;
                    break;
                case "Other":
                    title = R.string.add_other_address;
                    break;
                default:
                    title = R.string.add_an_address;
            }
        }
        tvPlaceTag.setText(context.getString(title));
    }
}
