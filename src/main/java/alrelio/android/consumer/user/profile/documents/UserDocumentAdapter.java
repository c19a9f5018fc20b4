/*
 * Lays out the tiles of one document group, each showing either an uploaded image or an empty add
 * slot. A non-zero user document id marks a tile as uploaded: its file loads through Glide and
 * only the image takes clicks, and only after the load succeeds, while an empty tile takes clicks
 * on the whole container. Every click goes through onItemClick to the shared ViewItemClickListener
 * with the tapped view and its document, so the receiver tells the two cases apart by view id.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import list.holder.ViewItemClickListener;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.user.profile.documents.models.UserDocument;

public class UserDocumentAdapter extends RecyclerView.Adapter<UserDocumentAdapter.ViewHolder> {

    /**
     * Comes from DocumentsAdapter and must be non-null by the time a tile is clicked.
     */
    private final ViewItemClickListener listener;
    private ArrayList<UserDocument> documents;
    private final RequestManager glide;

    UserDocumentAdapter(ArrayList<UserDocument> documents, ViewItemClickListener listener, RequestManager glide) {
        this.documents = documents;
        this.listener = listener;
        this.glide = glide;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Size and margin are set again on every bind, so each tile is square whatever layout
        // params it had before.
        bindLayoutParams(holder);
        UserDocument document = documents.get(position);
        // One listener serves both the container of an empty tile and the image of an uploaded
        // one.
        final View.OnClickListener clickListener = view -> onItemClick(document, view);
        holder.tvDocText.setText(document.getButtonText());
        // For example, id 0 shows the add panel, while any other id shows the stored image.
        if (document.getUserDocumentId() != 0) {
            holder.ivDoc.setVisibility(View.VISIBLE);
            holder.rlAddDoc.setVisibility(View.GONE);
            // The container stops reacting to taps, so only the image does, and it gets its
            // listener only once the load succeeds.
            holder.rlDoc.setClickable(false);
            loadImage(document.getFilePath(), holder, clickListener);
        } else {
            holder.ivDoc.setVisibility(View.GONE);
            holder.rlAddDoc.setVisibility(View.VISIBLE);
            holder.rlDoc.setClickable(true);
            holder.rlDoc.setOnClickListener(clickListener);
        }
    }

    private void loadImage(String filePath, final ViewHolder holder, final View.OnClickListener clickListener) {
        // The old listener is removed first, so a recycled tile stays unclickable until this image
        // loads; an empty path leaves it unclickable.
        holder.ivDoc.setOnClickListener(null);
        if (!TextUtils.isEmpty(filePath)) {
            // Shows loading_animation while fetching and place_holder_image on failure, with
            // corners rounded by the dialog_radius dimension.
            glide.load(filePath)
                    .placeholder(R.drawable.loading_animation)
                    .error(R.drawable.place_holder_image)
                    .fitCenter()
                    .transform(new RoundedCorners(holder.context.getResources().getDimensionPixelSize(R.dimen.dialog_radius)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The failure is logged; returning false lets Glide still show the
                            // error drawable.
                            AlrelioApp.logException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Only a successful load sets the transition name, switches to
                            // centre-crop and makes the image clickable.
                            holder.ivDoc.setTransitionName("sharedImage");
                            holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.ivDoc.setOnClickListener(clickListener);
                            // Returning false lets Glide place the drawable into the view itself.
                            return false;
                        }
                    })
                    .into(holder.ivDoc);
        }
    }

    private void bindLayoutParams(ViewHolder holder) {
        int size = holder.context.getResources().getDimensionPixelSize(R.dimen.image_size);
        int margin = holder.context.getResources().getDimensionPixelSize(R.dimen._8dp);
        // The container is image_size wide and high, with a gap on its right side only.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.setMargins(0, 0, margin, 0);
        holder.rlDoc.setLayoutParams(layoutParams);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_user_document, parent, false);
        return new ViewHolder(view);
    }

    private void onItemClick(UserDocument document, View view) {
        listener.onViewItemClick(view, document);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's context, used for the dimension lookups in bindLayoutParams and loadImage.
         */
        final Context context;
        @BindView(R.id.tvDocText)
        TextView tvDocText;
        @BindView(R.id.ivDoc)
        ImageView ivDoc;
        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;
        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;

        public ViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }
}
