/*
 * Adapter that shows a list of images in a RecyclerView, one Glide-loaded ImageView per row.
 * Binding picks a path by the item's runtime type: strings and integers go straight to Glide, and
 * Banner items get a placeholder, no disk cache and a click handler. A Banner first tries a
 * bundled drawable named by its local image, then its post image. Clicks on banner rows go to the
 * optional BannerClickListener set with setListener.
 */
package alrelio.android.consumer.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Banner;

/**
 * T is not constrained; only String, Integer and Banner items draw anything.
 */
class ImagesPagerAdapter<T> extends RecyclerView.Adapter<ImagesPagerAdapter<T>.ViewHolder> {
    private ArrayList<T> items;
    private RequestManager glide;
    private BannerClickListener listener;

    /**
     * The context argument is not stored. The list is kept by reference, so outside changes show
     * up on later binds, and the adapter must be notified of them.
     */
    public ImagesPagerAdapter(Context context, ArrayList<T> items, RequestManager glide) {
        this.items = items;
        this.glide = glide;
    }

    /**
     * Returns 0 for a null or empty name and, through getIdentifier, when the app package has no
     * drawable of that name; the caller treats 0 as "no local image".
     */
    private static int getDrawableId(Context context, String imageName) {
        if (TextUtils.isEmpty(imageName)) return 0;
        Resources resources = context.getResources();
        return resources.getIdentifier(imageName, "drawable",
                context.getPackageName());
    }

    private void onItemClick(Banner banner, View itemView) {
        // A click before any listener is set does nothing.
        if (listener != null)
            listener.onBannerClick(banner);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The type checks run in order String, Integer, Banner. A null item or any other type
        // fails all three, so the recycled holder keeps whatever it showed before.
        if (items.get(position) instanceof String) {


            glide.
                    load((String) items.get(position))
                    .into(holder.ivProductImage);
        } else if (items.get(position) instanceof Integer) {
            glide.
                    load((Integer) items.get(position))
                    .into(holder.ivProductImage);
        } else if (items.get(position) instanceof Banner) {
            final Banner banner = (Banner) items.get(position);
            // For example, if the local image names a drawable in the app, the id is non-zero and
            // the local branch runs; if no such drawable exists, the id is 0 and the post image is
            // tried next.
            int drawableId = getDrawableId(holder.ivProductImage.getContext(), banner.getLocalImage());
            if (!TextUtils.isEmpty(banner.getLocalImage()) && drawableId != 0) {
                // The bundled drawable is loaded with disk caching off and a placeholder shown
                // until it is ready.
                glide.load(drawableId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.place_holder_image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                AlrelioApp.logException(e);
                                // Returning false lets Glide carry on with its normal failure
                                // handling after the exception is logged.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The transition name, center-crop scaling and clickability are
                                // applied only once an image has loaded.
                                holder.ivProductImage.setTransitionName("sharedImage");
                                holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                holder.ivProductImage.setClickable(true);
                                // Returning false lets Glide still put the drawable into the
                                // ImageView.
                                return false;
                            }
                        }).into(holder.ivProductImage);
            } else if (!TextUtils.isEmpty(banner.getPostImage())) {

                // Remote fallback with the same cache, placeholder and listener settings as the
                // local branch.
                glide.load(banner.getPostImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.place_holder_image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                AlrelioApp.logException(e);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.ivProductImage.setTransitionName("sharedImage");
                                holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                holder.ivProductImage.setClickable(true);
                                return false;
                            }
                        }).into(holder.ivProductImage);
            }

            // Set for every Banner row, even when neither image source was loaded.
            holder.ivProductImage.setOnClickListener(view -> onItemClick(banner, view));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_images_pager_adapter, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The listener is read at click time, so setting it after rows are bound still works.
     */
    void setListener(BannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class, because it is declared inside the generic adapter and referred to as
     * ImagesPagerAdapter<T>.ViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        final Context context;
        @BindView(R.id.ivProductImage)
        ImageView ivProductImage;

        @BindView(R.id.product_image)
        RelativeLayout productImage;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // Runs after super so that itemView is in place; it fills both @BindView fields from
            // the row layout.
            ButterKnife.bind(this, itemView);
        }


    }
}
