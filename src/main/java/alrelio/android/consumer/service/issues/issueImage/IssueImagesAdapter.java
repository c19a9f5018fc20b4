/*
 * Shows a list of image paths as square grid tiles; each tile is either an add tile or an image
 * loaded from a URL or a local file. In editable mode position 0 is the add tile. Taps on that
 * tile and on delete badges are reported through PageListener, while taps on images go to a
 * ViewItemClickListener with the tile's path. The adapter works on the list it was given, so
 * addImagePath and any change by the caller show up after a data-set change notification.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.config.BottomSheetUtils;
import app.request.PageListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.io.File;
import java.util.ArrayList;

import list.holder.ViewItemClickListener;

import alrelio.base.sdk.util.ActivityUtilsKt;

public class IssueImagesAdapter extends RecyclerView.Adapter<IssueImagesAdapter.ViewHolder> {

    /**
     * The list passed in is kept and changed in place, and its size is the item count.
     */
    private final ArrayList<String> imagePaths;
    private final PageListener listener;
    private final boolean isReadOnly;
    private final RequestManager requestManager;
    private final ViewItemClickListener clickListener;

    public IssueImagesAdapter(RequestManager requestManager, ArrayList<String> imagePaths, PageListener pageListener, ViewItemClickListener clickListener, boolean isReadOnly) {
        this.requestManager = requestManager;
        this.imagePaths = imagePaths;
        this.listener = pageListener;
        this.clickListener = clickListener;
        this.isReadOnly = isReadOnly;
    }

    /**
     * Inserts a new image path at index 1, right after the "add" tile.
     */
    void addImagePath(String imagePath) {
        // Expects the add tile at index 0. On an empty list, index 1 throws
        // IndexOutOfBoundsException.
        imagePaths.add(1, imagePath);
        // A full refresh rebinds every tile, so the positions captured by click listeners stay
        // current after the shift.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_user_document, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        applyItemLayout(holder);

        // Show "add" tile for editable flows only, otherwise show the image tile.
        if (position == 0 && !isReadOnly) {
            holder.rlAddDoc.setVisibility(View.VISIBLE);
            holder.ivDoc.setVisibility(View.GONE);
            holder.ivDeleteBadge.setVisibility(View.GONE);
        } else {
            holder.rlAddDoc.setVisibility(View.GONE);
            holder.ivDoc.setVisibility(View.VISIBLE);
            // Only editable images show a delete badge.
            holder.ivDeleteBadge.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
            loadImage(position, holder);
        }

        // The listeners capture the position at bind time; they stay correct because changes to
        // the list rebind every item.
        holder.rlDoc.setOnClickListener(v -> onDocClick(position, v));

        holder.ivDeleteBadge.setOnClickListener((View view) -> {
            onDeleteBadgeClick(position, view);
        });
    }

    private void onDocClick(final int position, View view) {
        dispatchClick(position, view);
    }

    private void dispatchClick(final int position, View view) {
        // In editable mode position 0 is the add tile and goes to onPageChanged; any other tile
        // passes its path to the click listener. If the needed listener is null, the tap is
        // ignored.
        if (position == 0 && !isReadOnly) {
            if (listener != null) listener.onPageChanged(position);
        } else if (clickListener != null) {
            clickListener.onViewItemClick(view, imagePaths.get(position));
        }
    }

    private void onDeleteBadgeClick(final int position, View view) {
        dispatchDelete(position);
    }

    private void dispatchDelete(final int position) {
        // Position 0 is never removed, since in editable mode it is the add tile.
        if (position != 0 && listener != null) listener.onPageRemoved(position);
    }

    /**
     * Loads image into holder using remote URL or local file depending on the path type.
     */
    private void loadImage(final int position, final IssueImagesAdapter.ViewHolder holder) {
        // Empty paths, such as the add tile's placeholder, load nothing.
        if (!TextUtils.isEmpty(imagePaths.get(position))) {
            holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER);
            // http URLs load from the network; any other path is treated as a local file.
            if (BottomSheetUtils.isHttpUrl(imagePaths.get(position))) {
                requestManager
                        .load(imagePaths.get(position))
                        .placeholder(R.drawable.loading_animation)
                        .into(holder.ivDoc);
            } else {
                requestManager
                        .load(new File(imagePaths.get(position)))
                        .placeholder(R.drawable.loading_animation)
                        .into(holder.ivDoc);
            }
        }
    }

    /**
     * Applies grid sizing and margins based on the current screen width.
     */
    private void applyItemLayout(ViewHolder holder) {
        int mLeftRightMargin = holder.context.getResources().getDimensionPixelSize(R.dimen._8dp);
        boolean isTablet = ActivityUtilsKt.isOnTablet(holder.context.getApplicationContext());
        final int COLUMN_COUNT = isTablet ? 4 : 3;

        // Example on a phone: a 1080 px screen, with _42dp at 126 px and _8dp at 24 px, gives
        // (1080 - 126 - 24 * 3) / 3 = 294 px per tile; the height is set to the same value.
        int mTileWidth = (ActivityUtilsKt.getScreenWidth() - holder.context.getResources().getDimensionPixelSize(R.dimen._42dp) - (holder.context.getResources().getDimensionPixelSize(R.dimen._8dp) * COLUMN_COUNT)) / COLUMN_COUNT;

        // Make tile square
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mTileWidth, mTileWidth);

        // The add view and the image share one square size, so both kinds of tile line up.
        holder.rlAddDoc.setLayoutParams(layoutParams);
        holder.ivDoc.setLayoutParams(layoutParams);

        // Remove the item background; the image/add view fills the tile.
        holder.rlDoc.setBackground(null);

        final RelativeLayout.LayoutParams mContainerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 0 on the left, one _8dp at the top and bottom, and two _8dp on the right.
        mContainerLayoutParams.setMargins(0, mLeftRightMargin, mLeftRightMargin * 2, mLeftRightMargin);
        holder.rlAddDocContainer.setLayoutParams(mContainerLayoutParams);

        final RelativeLayout.LayoutParams mAddDocLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.rlDoc.setLayoutParams(mAddDocLayoutParams);
    }

    @Override
    public int getItemCount() {
        // In editable mode this count includes the add tile.
        return imagePaths.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        final Context context;


        @BindView(R.id.ivDoc)
        ImageView ivDoc;
        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;
        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;
        @BindView(R.id.ivDeleteBadge)
        ImageView ivDeleteBadge;
        @BindView(R.id.rlAddDocContainer)
        RelativeLayout rlAddDocContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            // The context is kept for the resource and tablet lookups in applyItemLayout.
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }
}
