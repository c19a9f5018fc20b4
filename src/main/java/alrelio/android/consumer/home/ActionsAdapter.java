/*
 * Shows action tiles in a RecyclerView, each with a label, an optional badge number and an icon,
 * and runs the item's action when its tile is tapped. The caller sets the item list, and addItem
 * and removeItem then change it in place, notifying the exact position. getMaxLineCount measures
 * labels offscreen so the caller can pass one minimum to setMinLines, giving every tile the same
 * label height. Feature flags decide whether the first space in a label becomes a line break and
 * whether rows use a list layout.
 */
package alrelio.android.consumer.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import logging.Logger;
import resources.DrawableUtils;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;

import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.Optional;

public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ViewHolder> {

    /**
     * Null until setItems is called; getItemCount, addItem, removeItem and onBindViewHolder all
     * need it set first.
     */
    private ArrayList<ActionItem> items;

    /**
     * Read only in onCreateViewHolder, so a change reaches only holders created after it.
     */
    private int minLines = 0;

    private final RequestManager requestManager;

    public ActionsAdapter(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * Inflates a throwaway item_action view, gives it one column's width and measures it to read
     * the label's wrapped line count. Example: if screenWidth is 1080 and the two dimensions
     * resolve to 66 px and 15 px, the width is (1080 - 132) / 2 - 30 = 444 px.
     */
    private static int measureLineCount(Context context, String name, int screenWidth) {

        int width = ((screenWidth
                - (2 * context.getResources().getDimensionPixelSize(R.dimen._22dp))) / 2)
                - (2 * context.getResources().getDimensionPixelSize(R.dimen._5dp));

        Logger.log("Height Width + " + width);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        //second parameter is the height and since you want to calculate for only with don't need to specify height.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        View view = LayoutInflater.from(context).inflate(R.layout.item_action, null);
        TextView tvActionName = view.findViewById(R.id.tvActionName);
        tvActionName.setText(name);

        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(widthMeasureSpec, heightMeasureSpec);

        return tvActionName.getLineCount();
    }

    /**
     * Returns 0 for a null or empty list; otherwise the largest measured line count, never below
     * 2. Labels measuring 1, 3 and 2 lines give 3, and all single-line labels give 2.
     */
    public static int getMaxLineCount(ArrayList<ActionItem> items, Context context) {

        ArrayList<ActionItem> itemList = Optional.orElse(items, new ArrayList<ActionItem>()).get();

        if (itemList.isEmpty()) {
            return 0;
        }

        int maxCount = 2;

        // Falls back to 1080 px when the screen width reads as 0.
        int screenWidth = ActivityUtilsKt.getScreenWidth() == 0 ? 1080 : ActivityUtilsKt.getScreenWidth();

        for (ActionItem item : items) {

            String name = Optional.orElse(item.getLabel(), "").get();

            // Replaces only the first space, so "Scan Now" is measured with a line break between
            // the two words.
            if (!FeatureFlags.singleLineLabels && !FeatureFlags.unwrappedLabels) {
                name = name.replaceFirst(" ", "\n");
            }

            int actionNameLineCount = measureLineCount(context, name, screenWidth);

            Logger.log("item Line Count : " + actionNameLineCount);

            if (actionNameLineCount > maxCount) {
                maxCount = actionNameLineCount;
            }

        }

        Logger.log("Max Line Count : " + maxCount);

        return maxCount;
    }

    /**
     * Appending reports the new last index: a list of 3 grows to 4 and position 3 is notified.
     */
    void addItem(ActionItem item, boolean addToStart) {
        if (addToStart) {
            items.add(0, item);
            notifyItemInserted(0);
        } else {
            items.add(items.size(), item);
            notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ActionItem item = items.get(position);

        String name = item.getLabel();

        if (!FeatureFlags.singleLineLabels && !FeatureFlags.listStyleActions && !FeatureFlags.unwrappedLabels) {
            name = name.replaceFirst(" ", "\n");
        }

        holder.tvActionName.setText(name);

        // Enabled items show their sort order as badge text. Others hide the badge with GONE, so
        // it takes no space.
        if (item.isEnabled()) {
            holder.tvActionNotification.setText(String.valueOf(item.getSortOrder()));
            holder.tvActionNotification.setVisibility(View.VISIBLE);
        } else {
            holder.tvActionNotification.setVisibility(View.GONE);
        }

        int imageId = item.getId();
        String key = item.getKey();

        // A positive id takes priority and is resolved as a drawable. Otherwise a non-empty key is
        // loaded by Glide into the same view.
        if (imageId > 0) {
            holder.ivActionImage.setImageDrawable(DrawableUtils.getDrawable(holder.itemView.getContext(), item.getId()));
        } else {
            if (!TextUtils.isEmpty(key)) {
                requestManager
                        .load(item.getKey())
                        .into
                        (holder.ivActionImage);
            }
        }

        // Each bind sets a fresh listener capturing this position's item, so a recycled holder
        // never runs a previous item's action.
        holder.rlActionHolder.setOnClickListener(view -> runItemAction(item, view));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, parent, false);
        return new ViewHolder(view, minLines);
    }

    /**
     * Compares the argument with each label, ignoring case, and removes only the first match,
     * notifying its position. Returns false for a null or empty argument or when nothing matches.
     */
    public boolean removeItem(String itemKey) {

        if (!TextUtils.isEmpty(itemKey)) {

            // The filter is lazy: isEmpty and blockingFirst each run it over the list again,
            // synchronously on the calling thread.
            Flowable matches = Flowable.fromIterable(items).filter(actionItem -> matchesName(itemKey, actionItem));

            if (!(Boolean) matches.isEmpty().blockingGet()) {
                int itemIndex = items.indexOf(matches.blockingFirst());
                items.remove(itemIndex);
                notifyItemRemoved(itemIndex);
                return true;
            }
        }

        return false;
    }

    private static void runItemAction(ActionItem item, View view) {
        item.getAction().run();
    }

    private static boolean matchesName(String itemKey, ActionItem actionItem) {

        return itemKey.equalsIgnoreCase(actionItem.getLabel());

    }

    public ArrayList<ActionItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the caller's list by reference and sends no change notification. Edits made through
     * getItems and through this adapter therefore touch the same list.
     */
    public void setItems(ArrayList<ActionItem> items) {
        this.items = items;
    }

    public void setMinLines(int minLines) {
        this.minLines = minLines;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cvAction)
        CardView cvAction;

        @BindView(R.id.ivActionImage)
        ImageView ivActionImage;

        @BindView(R.id.ivProceedMode)
        ImageView ivProceedMode;

        @BindView(R.id.rlActionHolder)
        RelativeLayout rlActionHolder;

        @BindView(R.id.tvActionName)
        TextView tvActionName;

        @BindView(R.id.tvActionNotification)
        TextView tvActionNotification;

        /**
         * When listStyleActions is on, the label moves from below the icon to its right, centered
         * vertically and aligned to the start, and the proceed icon and a small card elevation are
         * shown.
         */
        public ViewHolder(View view, int minLines) {
            super(view);
            ButterKnife.bind(this, view);
            tvActionName.setMinLines(minLines);
            // List style: label placed beside the icon instead of below it
            if (FeatureFlags.listStyleActions) {
                int padding = view.getContext().getResources().getDimensionPixelSize(R.dimen._12dp);
                tvActionName.setGravity(Gravity.START);
                tvActionName.setPadding(0, padding, 0, padding);
                RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) tvActionName.getLayoutParams();
                // BELOW is removed so it does not keep placing the label under the icon alongside
                // the new END_OF rule.
                nameParams.removeRule(RelativeLayout.BELOW);
                nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
                nameParams.addRule(RelativeLayout.END_OF, ivActionImage.getId());
                tvActionName.setLayoutParams(nameParams);
                TextViewCompat.setTextAppearance(tvActionName, R.style.NormalMediumGeneral);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) ivActionImage.getLayoutParams();
                imageParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                nameParams.setMargins(0, padding, 0, padding);
                ivActionImage.setLayoutParams(imageParams);
                ivProceedMode.setVisibility(View.VISIBLE);
                cvAction.setElevation(1.0f);
            }
        }
    }

}
