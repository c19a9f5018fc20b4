/*
 * Feeds notification rows to a RecyclerView and keeps the inbox's multi-select state.
 * onBindViewHolder fills the text, time and unread marker of each row, then bindSelectionState
 * shows or hides the checkbox depending on the selectionMode flag. In selection mode, a click on
 * the checkbox or the row runs toggleSelection, which updates selectedNotifications and reports
 * true or false to the listener the fragment passed in. The fragment reads and clears that
 * selection through the package-private methods, and it must trigger row refreshes itself after
 * calls that don't notify.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import java.util.ArrayList;

import list.holder.ViewItemClickListener;

import alrelio.android.consumer.home.models.Notification;
import alrelio.base.sdk.util.Optional;

import app.config.DateFormats;

class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.NotificationHolder> {
    private ArrayList<Notification> notifications;
    private final Context context;
    private final ViewItemClickListener selectionListener;

    /**
     * The fragment reads this list directly and hands it to the presenter. Membership is checked
     * with contains and remove, which rely on Notification equality. Leaving selection mode does
     * not empty it; only clearSelection and selectAll do.
     */
    private final ArrayList<Notification> selectedNotifications = new ArrayList<Notification>();
    private boolean selectionMode = false;

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationHolder(LayoutInflater.from(parent.getContext())
                .inflate(com.alrelio.kaspersky.welratia.R.layout.item_notification, parent, false));
    }

    class NotificationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbSelect) CheckBox cbSelect;
        @BindView(R.id.ivNotificationStatus) ImageView ivNotificationStatus;
        @BindView(R.id.rlNotificationHolder) RelativeLayout rlNotification;
        @BindView(R.id.tvNotificationDescription) TextView tvNotificationDescription;
        @BindView(R.id.tvNotificationTime) TextView tvNotificationTime;
        @BindView(R.id.tvNotificationTitle) TextView tvNotificationTitle;

        NotificationHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    InboxAdapter(ArrayList<Notification> notifications, Context context, ViewItemClickListener viewItemClickListener) {
        this.notifications = notifications;
        this.context = context;
        this.selectionListener = viewItemClickListener;
    }

    /**
     * Rebinding every row lets bindSelectionState hide the checkboxes and make the rows
     * non-clickable.
     */
    void exitSelectionMode() {
        this.selectionMode = false;
        notifyItemRangeChanged(0, notifications.size());
    }

    void enterSelectionMode() {
        this.selectionMode = true;
        notifyItemRangeChanged(0, notifications.size());
    }

    /**
     * The checkbox is reset to unchecked before the membership test because holders are recycled
     * and may still show the previous row's state. Both the checkbox and the whole row get the
     * same toggle listener. A selected row gets the divider color only under the new design; an
     * unselected row is painted white.
     */
    private void bindSelectionState(NotificationHolder holder, Notification notification, View.OnClickListener listener) {
        if (selectionMode) {
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.cbSelect.setChecked(false); // Reset
            holder.cbSelect.setOnClickListener(listener);
            holder.cbSelect.setClickable(true);
            holder.rlNotification.setClickable(true);
            holder.rlNotification.setOnClickListener(listener);

            if (selectedNotifications.contains(notification)) {
                holder.cbSelect.setChecked(true);
                if (FeatureFlags.newDesignEnabled)
                    holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, com.alrelio.kaspersky.welratia.R.color.background_divider_spacing));
            } else {
                holder.cbSelect.setChecked(false);
                holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, com.alrelio.kaspersky.welratia.R.color.white));
            }
        } else {
            holder.cbSelect.setVisibility(View.GONE);
            holder.cbSelect.setClickable(false);
            holder.rlNotification.setClickable(false);
        }
    }

    @Override
    public void onBindViewHolder(final NotificationHolder holder, int position) {
        final Notification notification = notifications.get(position);
        // A null title or message is shown as an empty string rather than passed to setText.
        notification.getNotificationData();
        String sTitle = Optional.orElse(notification.getTitle(), "").get();
        String sDesc = Optional.orElse(notification.getMessage(), "").get();
        holder.tvNotificationTitle.setText(sTitle);
        holder.tvNotificationDescription.setText(sDesc);
        // The background is reset to white on every bind so a recycled holder does not keep a
        // previous row's selection color; bindSelectionState may repaint it afterwards.
        holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, com.alrelio.kaspersky.welratia.R.color.white));

        holder.tvNotificationTime.setText(DateFormats.formatDate(notification.getCreatedDate(), "hh:mm a, dd MMM yyyy", context));
        // An isRead value of 0 counts as unread and shows the status marker. Any other value hides
        // it.
        if (notification.getIsRead() == 0) {
            holder.ivNotificationStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivNotificationStatus.setVisibility(View.GONE);
        }

        // The lambda captures this row's notification and holder, so each click toggles the item
        // bound at that moment.
        bindSelectionState(holder, notification, (View v) -> toggleSelection(notification, holder, v));
    }

    /**
     * Adds the notification to the selection if it is missing, otherwise removes it, and updates
     * the checkbox and background to match. It then reports true for a new selection or false for
     * a removal, which the fragment uses to enable or disable the delete button.
     */
    private void toggleSelection(final Notification notification, final NotificationHolder holder, View v) {
        if (!selectedNotifications.contains(notification)) {
            selectedNotifications.add(notification);
            holder.cbSelect.setChecked(true);
            if (FeatureFlags.newDesignEnabled)
                holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.background_divider_spacing));
            selectionListener.onViewItemClick(holder.rlNotification, true);
        } else {
            selectedNotifications.remove(notification);
            holder.cbSelect.setChecked(false);
            selectionListener.onViewItemClick(holder.rlNotification, false);
            holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, com.alrelio.kaspersky.welratia.R.color.white));
        }
    }

    /**
     * Clearing first keeps duplicates out, which matters because isAllSelected compares sizes. The
     * full rebind then checks every visible row.
     */
    void selectAll() {
        selectedNotifications.clear();
        selectedNotifications.addAll(notifications);
        notifyDataSetChanged();
    }

    /**
     * Compares sizes only, so it is exact only while the selection holds no duplicates and no
     * items outside the list. With an empty list and an empty selection it returns true.
     */
    boolean isAllSelected() {
        return selectedNotifications.size() == notifications.size();
    }

    /**
     * Does not refresh any rows; callers must notify the adapter afterwards if checkboxes are on
     * screen.
     */
    void clearSelection() {
        selectedNotifications.clear();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public ArrayList<Notification> getNotifications() {
        return notifications;
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh.
     */
    public void setNotifications(ArrayList<Notification> notifications) {
        this.notifications = notifications;
    }

    /**
     * Returns the live selection list rather than a copy.
     */
    ArrayList<Notification> getSelectedNotifications() {
        return selectedNotifications;
    }

    boolean isSelectionMode() {
        return selectionMode;
    }
}
