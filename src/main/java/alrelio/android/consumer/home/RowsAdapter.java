/*
 * RecyclerView adapter for a mixed list of rows, where each item picks its own view type through
 * the shared ViewTypeResolver. The view type it returns is inflated directly as a layout resource,
 * and the resolver then builds the matching BindableViewHolder for that view. Binding passes each
 * holder its item together with the list size and its position.
 */
package alrelio.android.consumer.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ViewTypeResolver;
import app.home.ViewTypeProvider;

import java.util.List;

import list.holder.BindableViewHolder;

class RowsAdapter extends RecyclerView.Adapter<BindableViewHolder> {

    /**
     * Kept by reference; changes to the list need the usual adapter notifications.
     */
    private final List<? extends ViewTypeProvider> items;
    private final ViewTypeResolver holderFactory;

    RowsAdapter(List<? extends ViewTypeProvider> data, ViewTypeResolver holderFactory) {
        this.items = data;
        this.holderFactory = holderFactory;
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The viewType is used as a layout resource id, so every type() result must be a valid
        // layout id.
        View itemView = layoutInflater.inflate(viewType, parent, false);
        return holderFactory.createViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BindableViewHolder holder, int position) {
        // Passing the list size lets holders tell first and last rows apart, for example to hide
        // connectors.
        holder.bind(items.get(position), items.size(), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Double dispatch: each item asks the resolver for its own type.
        return items.get(position).type(holderFactory);
    }


}
