/*
 * Lists a request's pickup documents, one row each, labelled with the document's image text.
 * Tapping a row's download area calls the click listener with the view and the document at that
 * position. The fragment uses this to start the download.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import list.holder.ViewItemClickListener;

import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.base.sdk.util.Optional;

public class PickupDocumentsAdapter extends RecyclerView.Adapter<PickupDocumentsAdapter.PickupDocumentViewHolder> {
    private final ArrayList<PickupDocuments> documents;
    private final ViewItemClickListener onDocumentClickListener;

    public PickupDocumentsAdapter(ArrayList<PickupDocuments> pickupDocuments, ViewItemClickListener onDocumentClickListener) {
        this.documents = Optional.orElse(pickupDocuments, new ArrayList<PickupDocuments>()).get();
        this.onDocumentClickListener = onDocumentClickListener;
    }

    /**
     * With a null listener, taps are silently ignored.
     */
    private void dispatchClick(int position, View view) {
        if (onDocumentClickListener != null) {
            onDocumentClickListener.onViewItemClick(view, documents.get(position));
        }
    }

    @Override
    public void onBindViewHolder(PickupDocumentViewHolder holder, int position) {
        holder.tvDownloadText.setText(documents.get(position).getImageText());
        // The lambda captures the position given at bind time and looks up the document when the
        // row is tapped.
        holder.llDownloadDoc.setOnClickListener(view -> handleItemClick(position, view));
    }

    @Override
    public PickupDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup_document, parent, false);
        return new PickupDocumentViewHolder(itemView);
    }

    private void handleItemClick(int position, View view) {
        dispatchClick(position, view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return documents == null ? 0 : documents.size();
    }

    /**
     * Non-static inner class; ButterKnife.bind fills its two fields from the row layout and fails
     * if either id is missing.
     */
    class PickupDocumentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llDownloadDoc)
        LinearLayout llDownloadDoc;
        @BindView(R.id.tvDownloadText)
        TextView tvDownloadText;

        public PickupDocumentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
