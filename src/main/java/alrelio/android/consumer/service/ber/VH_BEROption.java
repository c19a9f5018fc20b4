/*
 * Draws one option row in the BER list. Each row shows a heading and a description, and a proceed
 * arrow appears only for options flagged as buttons. When the option asks for it, the row also
 * shows a nested list of strings that cannot be selected, drawn through VH_AccessoriesOption. The
 * work is done in the three-argument bind.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import alrelio.android.consumer.service.models.ber.BEROption;

import list.holder.BindableViewHolder;

public class VH_BEROption extends BindableViewHolder<BEROption> {

    @BindView(R.id.tvOptionTitle)
    TextView tvBEROptionTitle;

    @BindView(R.id.tvOptionDescription)
    TextView tvBEROptionDescription;

    @BindView(R.id.rvOptionLists)
    RecyclerView rvOptionLists;

    @BindView(R.id.rlOption)
    RelativeLayout rlBEROption;

    @BindView(R.id.vBEROptionDivider)
    View divider;

    @BindView(R.id.ivProceedOption)
    ImageView ivProceedOption;

    private Context context;

    protected VH_BEROption(View itemView) {
        super(itemView);
        // Kept to build the nested list's layout manager and adapter on each bind.
        context = itemView.getContext();
    }

    @Override
    public void bind(BEROption option, int position, int total) {
        super.bind(option, position, total);
        String sectionTitle = option.getSectionHeading();
        String sectionDescription = option.getSectionDescription();
        boolean isButton = option.isButton();

        tvBEROptionTitle.setText(sectionTitle);
        tvBEROptionDescription.setText(sectionDescription);

        // Visibility is set in both branches because rows are reused, and a row last bound to a
        // button option would otherwise keep its arrow.
        if (isButton) {
            ivProceedOption.setVisibility(View.VISIBLE);
        } else {
            ivProceedOption.setVisibility(View.GONE);
        }

        // A new adapter is built on every bind; the else branch hides the list so a reused row
        // does not show the previous option's entries.
        if (option.isShowDescriptionList()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            RecyclerAdapter<String> accessoryAdapter = new RecyclerAdapterBuilder<>(context, String.class,
                    VH_AccessoriesOption.layoutRes, VH_AccessoriesOption::new)
                    .setItems(option.getDescriptionListDetails())
                    .setSelectable(false)
                    .build();
            rvOptionLists.setLayoutManager(layoutManager);
            rvOptionLists.setAdapter(accessoryAdapter);
            rvOptionLists.setVisibility(View.VISIBLE);
        } else {
            rvOptionLists.setVisibility(View.GONE);
        }
        if (total == position - 1) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: rows are drawn by the three-argument bind, so this overload leaves the row
     * untouched.
     */
    @Override
    public void bind(BEROption entry, int position) {

    }
}
