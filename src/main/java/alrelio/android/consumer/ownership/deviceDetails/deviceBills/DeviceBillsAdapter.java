/*
 * Shows a product's bill documents as square tiles in a RecyclerView, optionally led by an
 * add-a-bill tile. The constructor keeps the caller's list itself. When showAddDocument is set, it
 * inserts an empty ConsumerProductDoc at index 0 of that same list, so the caller sees the extra
 * entry too. Each bound item with a file path loads its image through the shared Glide
 * RequestManager. Both the add tile and a loaded image report clicks to the one
 * ViewItemClickListener, passing the item's document.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.base.sdk.util.ActivityUtilsKt;

public class DeviceBillsAdapter extends RecyclerView.Adapter<DeviceBillsAdapter.ViewHolder>
{
    private final ArrayList<ConsumerProductDoc> documents;
    private final ViewItemClickListener listener;
    private final boolean showAddDocument;
    private final RequestManager requestManager;

    DeviceBillsAdapter(Context context, ArrayList<ConsumerProductDoc> docList,
            ViewItemClickListener listener, boolean showAddDocument, RequestManager requestManager)
    {
        this.documents = docList;
        this.listener = listener;
        this.showAddDocument = showAddDocument;
        this.requestManager = requestManager;
        // Position 0 then holds the placeholder, which onBindViewHolder relies on; a list of 3
        // documents becomes 4 items.
        if (showAddDocument)
            docList.add(0, new ConsumerProductDoc());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View contactView = inflater.inflate(R.layout.item_user_document, viewGroup, false);

        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        ConsumerProductDoc doc = documents.get(position);
        if (showAddDocument && position == 0)
        {
            holder.rlAddDoc.setVisibility(View.VISIBLE);
            holder.ivDoc.setVisibility(View.GONE);
            // The add tile's click passes the placeholder document to the listener, so the
            // listener must tell it apart from a real bill.
            holder.rlAddDoc.setOnClickListener(v -> onAddDocClicked(doc, v));
        }
        // A non-empty path switches the holder to image mode, hiding the add tile and loading the
        // file with a placeholder, fit-center scaling and corners rounded to the dialog radius.
        if (doc.getFilePath() != null && !doc.getFilePath().isEmpty())
        {
            holder.rlAddDoc.setVisibility(View.GONE);
            holder.ivDoc.setVisibility(View.VISIBLE);

            requestManager.load(doc.getFilePath())
                    .placeholder(R.drawable.place_holder_image).fitCenter().transform(new RoundedCorners(holder.context.getResources().getDimensionPixelSize(R.dimen.dialog_radius)))
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(@Nullable
                                GlideException e,
                                Object model, Target<Drawable> target, boolean isFirstResource)
                        {
                            // Failures are only logged; returning false leaves Glide's own failure
                            // handling in place.
                            AlrelioApp.logException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                Target<Drawable> target, DataSource dataSource,
                                boolean isFirstResource)
                        {
                            // The transition name and center-crop scale are applied only once the
                            // image is ready, and only then does the image become clickable;
                            // returning false lets Glide still set the drawable into ivDoc.
                            holder.ivDoc.setTransitionName("sharedImage");
                            holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.ivDoc.setOnClickListener((view) -> onImageClicked(doc, view));
                            return false;
                        }
                    }).into(holder.ivDoc);
        }
    }

    @Override
    public int getItemCount()
    {
        // Includes the placeholder when the add tile is enabled.
        return documents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.rlAddDoc) RelativeLayout rlDoc, rlAddDoc;
        @BindView(R.id.tvDocText) TextView tvDocText;
        @BindView(R.id.ivDoc) ImageView ivDoc;
        final Context context;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);

            // The label never changes, so it is set once per holder instead of on every bind.
            tvDocText.setText(context.getString(R.string.add_a_bill));

            // Tablets get four columns and other devices three; the count also sets how many gaps
            // are subtracted.
            int numberOfColumns =
                    (ActivityUtilsKt.isOnTablet(context.getApplicationContext())) ? 4 : 3;

            // Tiles are square with this side; for example, a 1080 px screen with a 147 px inset
            // and 21 px gaps gives (1080 - 147 - 2 * 21) / 3 = 297 px on a phone, with integer
            // division dropping any remainder.
            int width = (ActivityUtilsKt.getScreenWidth() - context.getResources()
                    .getDimensionPixelSize(
                            R.dimen._56dp) - ((numberOfColumns - 1) * context.getResources()
                    .getDimensionPixelSize(R.dimen._8dp))) / numberOfColumns;

            int margins = context.getResources().getDimensionPixelSize(R.dimen._8dp);

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(width, width);

            layoutParams.setMargins(0, margins, margins, margins);
            // These square params replace rlDoc's layout params, so any size set in the item
            // layout is discarded.
            rlDoc.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both click helpers forward to the same listener method; the listener can tell them apart
     * only by the view and document passed.
     */
    private void onAddDocClicked(ConsumerProductDoc doc, View v)
    {
        listener.onViewItemClick(v, doc);
    }

    private void onImageClicked(ConsumerProductDoc document, View v)
    {
        listener.onViewItemClick(v, document);
    }
}
