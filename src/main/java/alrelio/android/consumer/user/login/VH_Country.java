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

/**
 * Holds one country row and shows it either as a checkable row or as plain text, depending on a
 * feature flag.
 */
public class VH_Country extends BindableViewHolder<CountryData> {
    @BindView
    TextView tvCountryName;
    @BindView
    CheckedTextView tvCheckedCountryName;
    @BindView
    ImageView ivCountryFlag;

    private RequestManager requestManager;

    VH_Country(View itemView, RequestManager requestManager) {
        super(itemView);
        this.requestManager = requestManager;
        // Binding must follow the super call so that itemView is already set when the annotated
        // fields are filled.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CountryData countryData, int pos) {
        // For example, "India" with phone code "+91" becomes "India (+91)".
        String countryNameWithPhoneCode = String.format("%s (%s)", countryData.getCountryName(), countryData.getPhoneCode());
        if (!FeatureFlags.useSimpleCountryList) {
            tvCheckedCountryName.setVisibility(View.VISIBLE);
            tvCheckedCountryName.setText(countryNameWithPhoneCode);
            // The check is a case-insensitive substring test against the configured country name,
            // so a name contained in a longer one can mark more than one row.
            tvCheckedCountryName.setChecked(tvCheckedCountryName.getText().toString().toLowerCase()
                    .contains(AppConfigHelper.getCountryName().toLowerCase()));
        } else {
            tvCountryName.setVisibility(View.VISIBLE);
            tvCountryName.setText(countryNameWithPhoneCode);
        }

        // With an empty or null URL no request is started, and the image view keeps whatever it
        // held before.
        if (!TextUtils.isEmpty(countryData.getFlagImageURL())) {
            ((RequestBuilder) ((RequestBuilder) this.requestManager
                    .load(countryData.getFlagImageURL())
                    .g0(R.drawable.loading_animation))
                    .k(R.drawable.place_holder_image))
                    .N0(new k6.e_2<Drawable>() {
                        @Override
                        public boolean a(GlideException e, Object o, l6.h_2<Drawable> target, boolean isFirstResource) {
                            AlrelioApp.logException(e);
                            // Returning false lets Glide carry on with its normal error handling,
                            // so the place_holder_image drawable is still shown.
                            return false;
                        }

                        @Override
                        public boolean b(Drawable drawable, Object o, l6.h_2<Drawable> target, t5.a_2 dataSource, boolean isFirstResource) {
                            // Padding is cleared only once a real flag has loaded, which gives the
                            // flag the full view while the placeholders keep theirs.
                            ivCountryFlag.setPadding(0, 0, 0, 0);
                            return false;
                        }
                    }).into(ivCountryFlag);
        }
    }
}
