/*
 * Draws one entry of an option's nested string list; bind writes the string into the title, and
 * layoutRes names the row layout the adapter inflates.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

public class VH_AccessoriesOption extends BindableViewHolder<String> {

    public static int layoutRes = R.layout.item_accessories_list;

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    protected VH_AccessoriesOption(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(String entry, int position) {
        tvItemTitle.setText(entry);
    }
}
