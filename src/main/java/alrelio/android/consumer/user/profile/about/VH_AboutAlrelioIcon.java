/*
 * Holds one icon cell of the horizontal about lists and loads its image through the injected Glide
 * RequestManager on each bind.
 */
package alrelio.android.consumer.user.profile.about;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.kaspersky.welratia.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import list.holder.BindableViewHolder;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.AboutUsInfoItem;

public class VH_AboutAlrelioIcon extends BindableViewHolder<AboutUsInfoItem> {
  public Context context;

  /**
   * Receives the fragment's shared RequestManager rather than creating one, so image loads follow
   * that manager's lifecycle.
   */
  protected VH_AboutAlrelioIcon(View itemView, RequestManager requestManager) {
    super(itemView);
    context = itemView.getContext();
    this.requestManager = requestManager;
  }

  @BindView(R.id.ivIcon) ImageView ivIcon;

  private RequestManager requestManager;

  @Override public void bind(AboutUsInfoItem item, int position) {
    // Set data.
    final String imageUrl = item.getImageURL();
    // An empty or null URL skips loading entirely.
    if (!TextUtils.isEmpty(imageUrl)) {
      // Shows the loading drawable while fetching and the placeholder image on failure, and skips
      // the disk cache so the image is fetched again rather than read from disk.
      requestManager.load(imageUrl)
          .error(R.drawable.place_holder_image)
          .placeholder(R.drawable.loading_animation)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
              // Returning false lets Glide go on to show the error drawable after the failure is
              // logged.
              AlrelioApp.logException(e);
              return false;
            }

            @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
              // Clears the padding once a real image arrives, then returns false so Glide still
              // sets the drawable into the view.
              ivIcon.setPadding(0, 0, 0, 0);
              return false;
            }
          })
          .into(ivIcon);
    }
  }
}
