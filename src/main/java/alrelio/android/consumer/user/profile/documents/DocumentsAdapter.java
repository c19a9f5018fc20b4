/*
 * Shows one row per Document group: a heading, an optional help text and a nested horizontal list
 * of that group's UserDocument tiles. Each bind builds a fresh UserDocumentAdapter for its row and
 * hands it the click listener and the Glide RequestManager held here, so taps in every inner list
 * reach the single listener given to setListener. setListener has to be called before rows bind,
 * because the listener is copied into each inner adapter at bind time.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import list.holder.ViewItemClickListener;

import alrelio.android.consumer.user.profile.documents.models.Document;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

    /**
     * Held by reference and must be non-null, since getItemCount and onBindViewHolder read it
     * directly.
     */
    private ArrayList<Document> documents;
    private final Context context;
    private final boolean showHeading;
    private final RequestManager glide;
    /**
     * Stays null until setListener runs; rows bound before that pass null to their inner adapters.
     */
    private ViewItemClickListener listener;

    public DocumentsAdapter(Context context, ArrayList<Document> documents, RequestManager glide, boolean showHeading) {
        this.documents = documents;
        this.context = context;
        this.glide = glide;
        this.showHeading = showHeading;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Document document = documents.get(position);
        holder.tvDocHeading.setText(document.getDocumentType());
        // Visibility comes from the adapter-wide showHeading flag, so every row shows or hides its
        // heading alike.
        holder.tvDocHeading.setVisibility(showHeading ? View.VISIBLE : View.GONE);
        // Help text is hidden when null or empty and shown otherwise, so a recycled holder
        // always matches the row it is bound to.
        if (document.getHelpText() == null || document.getHelpText().isEmpty())
            holder.tvDocHelp.setVisibility(View.GONE);
        else {
            holder.tvDocHelp.setText(document.getHelpText());
            holder.tvDocHelp.setVisibility(View.VISIBLE);
        }
        // A new inner adapter and layout manager are made on every bind, so a recycled holder
        // never keeps the tiles of the row it showed before.
        UserDocumentAdapter userDocumentAdapter = new UserDocumentAdapter(document.getDocuments(), listener, glide);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvDocs.setLayoutManager(linearLayoutManager);
        holder.rvDocs.setAdapter(userDocumentAdapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_document, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(ViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDocHeading)
        TextView tvDocHeading;
        @BindView(R.id.tvDocHelp)
        TextView tvDocHelp;
        @BindView(R.id.rvDocs)
        RecyclerView rvDocs;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
