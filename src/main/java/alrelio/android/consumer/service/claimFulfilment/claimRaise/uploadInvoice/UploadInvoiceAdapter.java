/*
 * Shows document tiles from a list of path strings: position 0 is an add tile and every later
 * position shows a thumbnail of its path. Glide loads each thumbnail from the network when the
 * path is an HTTP URL and from a local file otherwise. Taps on either view go through
 * handleItemClick, which sends position 0 to the page listener and any other position, with its
 * path, to the item click listener. The caller's list is stored as given, so entries the caller
 * adds later appear once the adapter is notified.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.request.PageListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.io.File;
import java.util.ArrayList;

import app.config.BottomSheetUtils;

import list.holder.ViewItemClickListener;

public class UploadInvoiceAdapter extends RecyclerView.Adapter<UploadInvoiceAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        final Context context;
        @BindView(R.id.ivDoc)
        ImageView ivDoc;
        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;
        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;

        public ViewHolder(View view) {
            super(view);
            this.context = view.getContext();
            ButterKnife.bind(this, view);
            // These params replace whatever the row layout gave rlDoc, leaving only a right margin
            // of the _8dp dimension between tiles.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, this.context.getResources().getDimensionPixelSize(R.dimen._8dp), 0);
            this.rlDoc.setLayoutParams(layoutParams);
        }
    }

    /**
     * Entry 0 stands for the add tile and is never loaded as a document, but it still counts
     * toward the item count.
     */
    private final ArrayList<String> documentPaths;
    private final ViewItemClickListener clickListener;
    private final PageListener addListener;
    private final RequestManager requestManager;

    public UploadInvoiceAdapter(RequestManager requestManager, ArrayList<String> documentPaths, PageListener pageListener, ViewItemClickListener viewItemClickListener) {
        this.requestManager = requestManager;
        this.documentPaths = documentPaths;
        this.addListener = pageListener;
        this.clickListener = viewItemClickListener;
    }

    private void handleItemClick(int position, View view) {
        // Position 0 is the "add document" tile; the others show documents.
        if (position == 0) {
            PageListener pageListener = this.addListener;
            if (pageListener != null) {
                pageListener.onPageChanged(position);
            }
        } else {
            ViewItemClickListener viewItemClickListener = this.clickListener;
            if (viewItemClickListener != null) {
                // The path sent is the entry at the tapped position, for example position 2 sends
                // documentPaths.get(2).
                viewItemClickListener.onViewItemClick(view, this.documentPaths.get(position));
            }
        }
    }

    private void loadThumbnail(int position, ViewHolder viewHolder) {
        // A null or empty path loads nothing.
        if (!TextUtils.isEmpty(this.documentPaths.get(position))) {
            viewHolder.ivDoc.setScaleType(ImageView.ScaleType.CENTER);
            if (BottomSheetUtils.isHttpUrl(this.documentPaths.get(position))) {
                ((RequestBuilder) this.requestManager.load(this.documentPaths.get(position)).placeholder(R.drawable.loading_animation)).into(viewHolder.ivDoc);
                return;
            }
            ((RequestBuilder) this.requestManager.load(new File(this.documentPaths.get(position))).placeholder(R.drawable.loading_animation)).into(viewHolder.ivDoc);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (position == 0) {
            viewHolder.rlAddDoc.setVisibility(View.VISIBLE);
            viewHolder.ivDoc.setVisibility(View.GONE);
        } else {
            viewHolder.rlAddDoc.setVisibility(View.GONE);
            viewHolder.ivDoc.setVisibility(View.VISIBLE);
            loadThumbnail(position, viewHolder);
        }
        // Both views get listeners on every bind, although only the visible one can be tapped.
        // Each listener captures the position as it was when the row was bound.
        viewHolder.rlAddDoc.setOnClickListener(view -> onAddClick(position, view));
        viewHolder.ivDoc.setOnClickListener(view -> onDocumentClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_document, viewGroup, false));
    }

    private void onAddClick(int position, View view) {
        handleItemClick(position, view);
    }

    private void onDocumentClick(int position, View view) {
        handleItemClick(position, view);
    }

    @Override
    public int getItemCount() {
        // The count includes the add tile's entry at index 0, so a list holding only that entry
        // shows just the add tile.
        return this.documentPaths.size();
    }
}
