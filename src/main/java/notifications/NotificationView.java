/*
 * Screen contract for notifications: a list with current and total page numbers, a further batch
 * with its offset, or an empty state.
 */
package notifications;

import java.util.ArrayList;

import alrelio.android.consumer.home.models.Notification;

import mvp.BaseView;

public interface NotificationView extends BaseView {

    void showNotifications(ArrayList<Notification> notifications, int currentPage,int allPage);
    void showMoreNotifications(int offset, ArrayList<Notification> mList);
    void showEmptyNotifications();
}
