/*
 * RecyclerView adapter over a list it keeps and hands out by reference, so code that changes the
 * list through getDocuments must notify the adapter itself. Each bind rebuilds the row from its
 * DocumentResponse: name, remark, template link, one newly inflated thumbnail per attached file
 * loaded through Glide, and whether the row takes another file. All clicks go through notifyClick,
 * which drops them when no listener is set.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import list.holder.ItemClickListener;

/**
 * The documents a service request asks for, one row each: the document's name and remark, a
 * download link when the document has a template, and a thumbnail for every file already attached
 * to it. Clicks go to the listener with the clicked view: the row (R.id.rlDocument, item = the
 * DocumentResponse) to attach a file, the download link (R.id.tvDownload, the DocumentResponse),
 * or a thumbnail (R.id.ivDoc, item = its ConsumerServiceRequestDocument, position = its index).
 * With singleUpload a document takes one file: once it has one, its row no longer offers another.
 */
public class DocumentUploadAdapter extends RecyclerView.Adapter<DocumentUploadAdapter.DocumentViewHolder> {

    private final Context context;
    private final RequestManager requestManager;
    private final ArrayList<DocumentResponse> documents;
    private final boolean singleUpload;
    /**
     * Not final, so it can be set after construction; until it is set, clicks are ignored.
     */
    private ItemClickListener listener;

    public DocumentUploadAdapter(Context context, RequestManager requestManager, ArrayList<DocumentResponse> documents) {
        this(context, requestManager, documents, false);
    }

    public DocumentUploadAdapter(Context context, RequestManager requestManager, ArrayList<DocumentResponse> documents,
                                 boolean singleUpload) {
        this.context = context;
        this.requestManager = requestManager;
        // A null list becomes an empty one, so getItemCount and getDocuments never see null.
        this.documents = documents != null ? documents : new ArrayList<>();
        this.singleUpload = singleUpload;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<DocumentResponse> getDocuments() {
        return documents;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_document, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        DocumentResponse document = documents.get(position);
        // A document without its Document part shows an empty name instead of failing.
        String name = document.getDocument() != null ? document.getDocument().getDocumentType() : "";
        holder.tvDocumentName.setText(name);
        holder.tvDocumentRemark.setText(document.getRemark());
        holder.tvDocumentRemark.setVisibility(TextUtils.isEmpty(document.getRemark()) ? View.GONE : View.VISIBLE);

        boolean hasTemplate = document.getDocument() != null && !TextUtils.isEmpty(document.getDocument().getDocumentUrl());
        holder.tvDownload.setVisibility(hasTemplate ? View.VISIBLE : View.GONE);
        // getAdapterPosition is read at click time, so the position stays correct after rows move;
        // it is -1 if the row is no longer in the adapter.
        holder.tvDownload.setOnClickListener(v -> notifyClick(v, document, holder.getAdapterPosition()));

        ArrayList<ConsumerServiceRequestDocument> files = document.getConsumerServicerequestDocuments();
        // Recycled holders still hold the previous document's thumbnails, so these are cleared
        // before this document's are added.
        holder.llDocs.removeAllViews();
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                ConsumerServiceRequestDocument file = files.get(i);
                View thumb = LayoutInflater.from(context).inflate(R.layout.item_uploaded_document, holder.llDocs, false);
                ImageView ivDoc = thumb.findViewById(R.id.ivDoc);
                // Each file path is loaded through Glide, with the loading animation shown until
                // the image arrives.
                requestManager.load(file.getFilePath()).placeholder(R.drawable.loading_animation).into(ivDoc);
                // The index is copied to a final local so the lambda can capture it; for a
                // thumbnail, position means the file's index within this document, not the row's.
                final int index = i;
                ivDoc.setOnClickListener(v -> notifyClick(v, file, index));
                holder.llDocs.addView(thumb);
            }
        }
        boolean hasFiles = files != null && !files.isEmpty();
        holder.llDocs.setVisibility(hasFiles ? View.VISIBLE : View.GONE);

        // Example: with singleUpload and one attached file, canAttach is false; without
        // singleUpload it is always true.
        boolean canAttach = !singleUpload || !hasFiles;
        holder.rlDocument.setEnabled(canAttach);
        // The listener is removed as well as the row disabled, so a recycled row that could attach
        // before stops reacting.
        holder.rlDocument.setOnClickListener(canAttach ? v -> notifyClick(v, document, holder.getAdapterPosition()) : null);
    }

    private void notifyClick(View view, Object item, int position) {
        if (listener != null) {
            listener.onItemClick(view, item, position);
        }
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    static class DocumentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Typed as View, so any view with the rlDocument id works.
         */
        final View rlDocument;
        final TextView tvDocumentName;
        final TextView tvDocumentRemark;
        final TextView tvDownload;
        final LinearLayout llDocs;

        DocumentViewHolder(View itemView) {
            super(itemView);
            rlDocument = itemView.findViewById(R.id.rlDocument);
            tvDocumentName = itemView.findViewById(R.id.tvDocumentName);
            tvDocumentRemark = itemView.findViewById(R.id.tvDocumentRemark);
            tvDownload = itemView.findViewById(R.id.tvDownload);
            llDocs = itemView.findViewById(R.id.llDocs);
        }
    }
}
