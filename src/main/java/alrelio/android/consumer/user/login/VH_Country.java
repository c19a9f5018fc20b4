/*
 * Renders one country row in the picker list. The name and phone code go into one of two text
 * views chosen by a feature flag, and a flag image is loaded with Glide when a URL is present.
 * Views are bound by ButterKnife in the constructor, and the RequestManager passed in is reused
 * for every bind.
 */
package alrelio.android.consumer.user.login;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import app.config.AppConfigHelper;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.user.models.CountryData;

import list.holder.BindableViewHolder;

public class VH_Country extends BindableViewHolder<CountryData> {
    @BindView(R.id.tvCountryName)
    TextView tvCountryName;
    @BindView(R.id.tvCheckedCountryName)
    CheckedTextView tvCheckedCountryName;
    @BindView(R.id.ivCountryFlag)
    ImageView ivCountryFlag;

    private RequestManager requestManager;

    VH_Country(View itemView, RequestManager requestManager) {
        super(itemView);
        this.requestManager = requestManager;
        // Runs after super so itemView is set; the three bound fields stay null until this call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CountryData countryData, int pos) {
        // Example: the name "Kenya" with phone code "+254" gives "Kenya (+254)".
        String countryNameWithPhoneCode = String.format("%s (%s)", countryData.getCountryName(), countryData.getPhoneCode());
        // Only the chosen text view is made visible here; the other keeps whatever visibility the
        // layout or an earlier bind gave it.
        if (!FeatureFlags.useSimpleCountryList) {
            tvCheckedCountryName.setVisibility(View.VISIBLE);
            tvCheckedCountryName.setText(countryNameWithPhoneCode);
            // The check is a case-insensitive exact match against the configured country name,
            // so only the row for that country is marked.
            tvCheckedCountryName.setChecked(AppConfigHelper.getCountryName()
                    .equalsIgnoreCase(countryData.getCountryName()));
        } else {
            tvCountryName.setVisibility(View.VISIBLE);
            tvCountryName.setText(countryNameWithPhoneCode);
        }

        // A null or empty URL skips the load. Otherwise the loading placeholder shows while
        // loading and the placeholder image shows on failure.
        if (!TextUtils.isEmpty(countryData.getFlagImageURL())) {
            ((RequestBuilder) ((RequestBuilder) this.requestManager
                    .load(countryData.getFlagImageURL())
                    .placeholder(R.drawable.loading_animation))
                    .error(R.drawable.place_holder_image))
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to show the error drawable after
                            // the exception is logged.
                            AlrelioApp.logException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Clears the view's padding once a flag loads; returning false lets
                            // Glide still set the drawable into the view.
                            ivCountryFlag.setPadding(0, 0, 0, 0);
                            return false;
                        }
                    }).into(ivCountryFlag);
        }
    }
}
