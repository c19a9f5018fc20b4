/*
 * RecyclerView adapter for selectable issues with section headers that holds no rows itself: item
 * count, rows and selection writes all go through the SelectionListener. Each row is a TaggedValue
 * whose index is its view type, 1 for a header String and 2 for an Issue, and binding casts the
 * value by that tag. Tapping an issue toggles its selected flag under a limit from the listener,
 * counted in selectedCount; when rows start out selected, that count has to be set through
 * setSelectedCount. Static helpers query selection and measure item size off screen.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.List;

import list.holder.BindableViewHolder;
import list.holder.ItemClickListener;
import list.holder.ViewItemClickListener;

import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.base.sdk.util.Optional;

import io.reactivex.rxjava3.core.Flowable;

public class IssuesAdapter extends RecyclerView.Adapter<BindableViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private SelectionListener listener;

    /**
     * Count of issues chosen through taps; only toggleSelection and setSelectedCount change it,
     * and it is never recomputed from the rows.
     */
    private int selectedCount = 0;

    public IssuesAdapter(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the Issue values of item rows whose selected flag is true, in list order, blocking
     * until collected; e.g. rows [header, issue A selected, issue B not] give [A].
     */
    public static List<Issue> selectedIssues(ArrayList<TaggedValue> items) {
        return Flowable.fromIterable(items)
                .filter(IssuesAdapter::isSelectedIssueItem)
                .map(IssuesAdapter::toIssue).toList().blockingGet();
    }

    public static boolean hasSelectedIssues(List<TaggedValue> items) {
        return !noneSelected(items);
    }

    public static boolean noneSelected(List<TaggedValue> items) {
        // Null items count as an empty list.
        return !Flowable.fromIterable(Optional.orElse(items, new ArrayList<TaggedValue>()).get())
                .any(IssuesAdapter::isSelectedItem)
                .blockingGet();
    }

    /**
     * Inflates a fresh item_issue row off screen, sets the text and measures it with width capped
     * at measuredWidth and height unbounded, so long text wraps; twice the _10dp dimension is
     * added. E.g. a measured 60px with _10dp at 30px gives 120.
     */
    public static int measureItemHeight(Context context, String text, int measuredWidth) {
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.AT_MOST);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_issue, null);
        final TextView tvIssue = itemView.findViewById(R.id.tvIssue);
        tvIssue.setText(text);
        itemView.measure(widthSpec, heightSpec);
        return itemView.getMeasuredHeight() + context.getResources().getDimensionPixelSize(R.dimen._10dp) * 2;
    }

    /**
     * Same as measureItemHeight but with the width unbounded, so the result is the text's natural
     * width plus twice _10dp.
     */
    public static int measureItemWidth(Context context, String text, int measuredWidth) {
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_issue, null);
        final TextView tvIssue = itemView.findViewById(R.id.tvIssue);
        tvIssue.setText(text);
        itemView.measure(widthSpec, heightSpec);
        return itemView.getMeasuredWidth() + context.getResources().getDimensionPixelSize(R.dimen._10dp) * 2;
    }

    private static boolean isSelectedIssueItem(TaggedValue it) {
        // The index check runs first so header rows, whose value is a String, are never cast to
        // Issue; a null selected flag is read as false.
        return it.getIndex() == TYPE_ITEM && Optional.orElse(((Issue) it.getValue()).isSelected(), false).get();
    }

    private static boolean isSelectedItem(TaggedValue it) {
        return it.getIndex() == TYPE_ITEM && Optional.orElse(((Issue) it.getValue()).isSelected(), false).get();
    }

    private static Issue toIssue(TaggedValue it) {
        return ((Issue) it.getValue());
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BindableViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false), null);
                break;
            case TYPE_ITEM:
                holder = new IssueViewHolder(inflater.inflate(R.layout.item_issue, parent, false), null);
                break;
            default:
                holder = new IssueViewHolder(inflater.inflate(R.layout.item_issue, parent, false), null);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A missing listener yields an empty list, so the other methods, which call the listener
        // unguarded, are not reached.
        return (listener == null) ? 0 : listener.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's tag index is used directly as the view type; any value other than 1 gets the
        // issue layout.
        return listener.getItem(position).getIndex();
    }

    public TaggedValue getItem(int position) {
        return listener.getItem(position);
    }

    public boolean noneSelected() {
        return noneSelected(listener.getItems());
    }

    @Override
    public void onBindViewHolder(BindableViewHolder holder, int position) {
        // The value goes to the holder's bind unchecked, so a row's value type must fit its tag: a
        // String for headers, an Issue for items.
        holder.bind(getItem(position).getValue(), position);
    }

    public void setItemSelected(int position, boolean selected) {
        // Writes through to the listener only; selectedCount is not changed here.
        listener.setItemSelected(position, selected);
    }

    public void setSelectedCount(int count) {
        selectedCount = count;
    }

    public interface SelectionListener {

        TaggedValue getItem(int position);

        int getItemCount();

        List<TaggedValue> getItems();

        int getMaxSelectable();

        boolean isItemDisabled(Issue issue);

        Context getContext();

        void onItemToggled(int position);

        void onSelectionLimitReached();

        void setItemSelected(int position, boolean selected);
    }

    public class HeaderViewHolder extends BindableViewHolder<String> {

        @BindView(android.R.id.text1)
        TextView text1;

        protected HeaderViewHolder(View itemView, ViewItemClickListener listener) {
            super(itemView, listener);
            this.text1.setClickable(false);
        }

        @Override
        public void bind(String header, int index) {
            text1.setText(header);
            TextViewCompat.setTextAppearance(text1, R.style.NormalMediumGeneral);
            // Text style and padding, _3dp at the sides and _20dp above and below, are reapplied
            // on every bind so recycled views look the same.
            text1.setPadding(listener.getContext().getResources().getDimensionPixelSize(R.dimen._3dp),
                    listener.getContext().getResources().getDimensionPixelSize(R.dimen._20dp),
                    listener.getContext().getResources().getDimensionPixelSize(R.dimen._3dp),
                    listener.getContext().getResources().getDimensionPixelSize(R.dimen._20dp));
        }
    }

    public class IssueViewHolder extends BindableViewHolder<Issue> {

        @BindView(R.id.llIssue)
        LinearLayout llIssue;
        @BindView(R.id.tvIssue)
        TextView tvIssue;

        protected IssueViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
        }

        /**
         * Disabled issues ignore the tap. Selecting is refused and reported when selectedCount has
         * reached getMaxSelectable, otherwise the count rises; deselecting always lowers it. E.g.
         * with a max of 3 and 3 chosen, a fourth tap calls onSelectionLimitReached and changes
         * nothing, while tapping a chosen one drops the count to 2. The flag flips after the count
         * changes, then the row is redrawn and the listener told.
         */
        private void toggleSelection(boolean isDisabled, Issue issue, int index, View view) {
            if (isDisabled) {
                return;
            }
            if (!issue.isSelected()) {
                // Refuse further selections once the listener's limit is reached
                if (selectedCount >= listener.getMaxSelectable()) {
                    listener.onSelectionLimitReached();
                    return;
                } else {
                    selectedCount++;
                }
            } else {
                selectedCount--;
            }
            issue.setSelected(!issue.isSelected());
            notifyItemChanged(index);
            listener.onItemToggled(index);
        }

        @Override
        public void bind(Issue issue, final int index) {
            final boolean isDisabled = listener.isItemDisabled(issue);
            tvIssue.setText(issue.getDisplayText());
            // Disabled issues are drawn as selected as well as disabled, without their flag being
            // set.
            tvIssue.setSelected(issue.isSelected() || isDisabled);
            llIssue.setSelected(issue.isSelected() || isDisabled);
            tvIssue.setEnabled(!isDisabled);
            llIssue.setEnabled(!isDisabled);
            // The cast requires GridLayoutManager layout params; under another layout manager it
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) llIssue.getLayoutParams();
            layoutParams.setMargins(0, listener.getContext().getResources().getDimensionPixelSize(R.dimen._20dp),
                    listener.getContext().getResources().getDimensionPixelSize(R.dimen._3dp),
                    listener.getContext().getResources().getDimensionPixelSize(R.dimen._10dp));
            llIssue.setLayoutParams(layoutParams);
            // A new click listener is set on each bind, replacing the one from the view's previous
            // row, so taps act on the issue now shown.
            itemView.setOnClickListener(view ->
                    toggleSelection(isDisabled, issue, index, view));
        }
    }
}
