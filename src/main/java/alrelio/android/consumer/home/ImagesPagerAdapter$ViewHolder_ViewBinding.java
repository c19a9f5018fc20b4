/*
 * ButterKnife view binding for the images pager view holder. It looks up the product ImageView and
 * its RelativeLayout container in the inflated row, and unbind clears them.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class ImagesPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImagesPagerAdapter.ViewHolder target;

  public ImagesPagerAdapter$ViewHolder_ViewBinding(ImagesPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is of another
    // class.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImagesPagerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
    target.productImage = null;
  }
}
