/*
 * Holds one text row of the vertical about list, setting the item title and tinting the row's
 * drawables on each bind.
 */
package alrelio.android.consumer.user.profile.about;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;
import alrelio.android.consumer.data.models.AboutUsInfoItem;

public class VH_AboutAlrelioItem extends BindableViewHolder<AboutUsInfoItem> {
  private Context context;

  public VH_AboutAlrelioItem(View itemView) {
    super(itemView);
    context = itemView.getContext();
  }

  @BindView(R.id.tvAboutusInfoTitle) TextView tvTitle;
  @BindView(R.id.llAboutAlrelio) LinearLayout llAboutAlrelio;

  @Override public void bind(AboutUsInfoItem item, int position) {
    tvTitle.setText(item.getTitle());

    // The array has four slots (left, top, right and bottom); empty ones are null and skipped, and
    // each present one takes the chevron color, with SRC_IN keeping its shape but replacing its
    // colors.
    Drawable[] drawables = tvTitle.getCompoundDrawables();
    for (Drawable drawable : drawables) {
      if (drawable != null) {
        drawable.setColorFilter(ContextCompat.getColor(context, R.color.chevron), PorterDuff.Mode.SRC_IN);
      }
    }
  }
}
