/*
 * Recycler view holder that shows one device image URL with Glide. The fragment's carousel creates
 * it with the injected RequestManager. bind loads the URL into ivDeviceImage, shows a shared
 * placeholder while loading and on failure, and logs failed loads.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.base.sdk.util.Optional;

public class VH_DeviceImage extends BindableViewHolder<String> {
    @BindView(R.id.ivDeviceImage)
    ImageView ivDeviceImage;
    @BindView(R.id.lldeviceImage)
    LinearLayout llDeviceImage;

    private final RequestManager requestManager;

    public VH_DeviceImage(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.requestManager = requestManager;
    }

    @Override
    public void bind(String item, int position) {
        // A null item becomes an empty string, and an empty URL starts no request, leaving the
        // ImageView as it was.
        String imageUrl = Optional.orElse(item, "").get();
        if (!TextUtils.isEmpty(imageUrl)) {
            requestManager.load(imageUrl)
                    .error(R.drawable.place_holder_image)
                    .placeholder(R.drawable.place_holder_image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            AlrelioApp.logException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded image into the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(ivDeviceImage);
        }
    }
}
