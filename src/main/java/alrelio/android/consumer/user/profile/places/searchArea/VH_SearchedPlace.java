/*
 * Holds one row of the place-suggestion list and shows the suggested place's address. The holder
 * layout is bound, but bind only changes the address text.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import placesearch.SearchedPlace;

import list.holder.BindableViewHolder;

public class VH_SearchedPlace extends BindableViewHolder<SearchedPlace> {

    @BindView(R.id.llsSuggestionItemHolder)
    LinearLayout llHolder;

    @BindView(R.id.tvSuggestionAddress)
    TextView tvAddress;

    public VH_SearchedPlace(View itemView) {

        super(itemView);

    }

    @Override
    public void bind(SearchedPlace place, int position) {

        // The position is ignored, and the row depends only on the place's address.
        tvAddress.setText(place.getAddress());
    }
}
