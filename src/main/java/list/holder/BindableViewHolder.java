/*
 * Base view holder for a RecyclerView list: each constructor binds the item view's annotated
 * fields through ButterKnife, and subclasses fill those views in bind(item, position).
 */
package list.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder
{

	protected BindableViewHolder(View itemView, ViewItemClickListener viewItemClickListener)
	{
		super(itemView);

		ButterKnife.bind(this, itemView);
	}


	protected BindableViewHolder(View itemView)
	{
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	protected BindableViewHolder(View itemView, ItemClickListener itemClickListener)
	{
		super(itemView);

		ButterKnife.bind(this, itemView);
	}

	/**
	 * By default adapterType is ignored and the call goes to the two-argument bind; override this
	 * to vary binding by adapter type.
	 */
	public void bind(T item, int adapterType, int position)
	{
		bind(item, position);
		//called if specific adapterType is required
	}

	public abstract void bind(T item, int position);
}
