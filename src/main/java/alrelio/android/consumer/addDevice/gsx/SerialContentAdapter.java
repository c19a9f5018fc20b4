/*
 * Shows a list of Content help items in a RecyclerView, one row per item, with description text
 * rendered from HTML and an optional image loaded through Glide. The adapter keeps the caller's
 * list reference rather than a copy. Later changes to that list appear only after the caller
 * notifies the adapter. Rows are inflated from item_serial_help_content, and their views are bound
 * by Butter Knife in ContentViewHolder.
 */
package alrelio.android.consumer.addDevice.gsx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import alrelio.android.consumer.addDevice.gsx.models.Content;
import alrelio.base.sdk.util.WordUtils;

public class SerialContentAdapter extends RecyclerView.Adapter<SerialContentAdapter.ContentViewHolder> {
    private final ArrayList<Content> contents;
    private final RequestManager glideRequests;

    SerialContentAdapter(ArrayList<Content> contentList, RequestManager imageLoader) {
        this.contents = contentList;
        this.glideRequests = imageLoader;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        Content content = contents.get(position);
        // fromHtml turns markup in the description into styled text before it is set on the row.
        holder.tvContent.setText(WordUtils.fromHtml(content.getDescription()));

        // A null or empty image URL skips loading and clears any image left from a recycled row.
        if (content.getImage() != null && !content.getImage().isEmpty()) {
            glideRequests.load(content.getImage()).into(holder.ivHelpContent);
        } else {
            glideRequests.clear(holder.ivHelpContent);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's size parameters are applied.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serial_help_content, parent, false));
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivHelpContent)
        ImageView ivHelpContent;

        ContentViewHolder(View itemView) {
            super(itemView);
            // Binding fills tvContent and ivHelpContent through the generated view binding, which
            // throws if either view is absent.
            ButterKnife.bind(this, itemView);
        }
    }
}
