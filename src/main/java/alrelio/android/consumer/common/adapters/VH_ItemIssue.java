/*
 * Row holder for an issue list item of any type; bind shows the item's toString text, and the two
 * views are filled by VH_ItemIssue_ViewBinding.
 */
package alrelio.android.consumer.common.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

public class VH_ItemIssue<T> extends BindableViewHolder<T> {

    @BindView(R.id.tvIssue)
    TextView tvIssue;

    @BindView(R.id.llIssue)
    LinearLayout llIssue;

    /**
     * Sets the flag on both the text and its container, so the two always report the same selected
     * state.
     */
    public void setSelected(boolean b) {
        tvIssue.setSelected(b);
        llIssue.setSelected(b);
    }

    public VH_ItemIssue(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(T object, int id) {
        tvIssue.setText(object.toString());
    }
}
