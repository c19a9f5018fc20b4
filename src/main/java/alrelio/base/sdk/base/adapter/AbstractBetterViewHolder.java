/*
 * Base RecyclerView view holder that keeps its row's data-binding object and a position field.
 * Subclasses implement the two-argument bind, and the three-argument form ignores the old position
 * and forwards to it.
 */
package alrelio.base.sdk.base.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractBetterViewHolder <T, C extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected C binding;
    int currentPosition;

    protected AbstractBetterViewHolder(C binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void bind(T item, int position);

    public void bind(T item, int oldPosition, int position) {
        bind(item, position);
    }

    public int getCurrentPosition () {
        return currentPosition;
    }

    public void setCurrentPosition (int pos) {
        currentPosition = pos;
    }

}
