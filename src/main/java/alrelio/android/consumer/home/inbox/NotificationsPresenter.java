/*
 * Loads a consumer's notifications and sends mark-as-read and delete edits to the remote data
 * source, then updates a NotificationView from the results. Each request is started through
 * RequestSubscriber with a string tag, and that tag comes back into onSuccess, onError or
 * onFailure, which route it to the matching handler. For edits, a side map passed with the request
 * carries isDelete and, when marking read, the list position and read items, so the callback can
 * update the view without the presenter keeping state between calls. Every subscription is added
 * to the inherited disposables.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import logging.Logger;
import notifications.NotificationView;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationsPresenter extends BaseInboxPresenter {

  private final NotificationView view;

  NotificationsPresenter(RemoteDataSource repository, ConsumerSchedulerProvider sessionProvider,
      BaseView view, Context context) {
    super(repository, sessionProvider, view, context);
    // The cast assumes the injected view is a NotificationView; any other BaseView fails here
    // with ClassCastException at construction.
    this.view = (NotificationView) view;
  }

  private void showError() {
    view.hideProgress();
    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
  }

  /**
   * Runs on a successful edit; a delete always clears the whole list view, whatever was deleted.
   * The read path unboxes the values that editNotifications stored, so the casts hold only when
   * the map came from that method.
   */
  private void handleEditResult(boolean isDelete, HashMap<String, Object> data) {
    if (view != null) {
      if (isDelete) {
        view.showEmptyNotifications();
      } else {
        int lastPosition = (Integer) data.get("lastPosition");
        ArrayList<Notification> readNotifications =
            (ArrayList<Notification>) data.get("readNotifications");
        view.showMoreNotifications(lastPosition, readNotifications);
      }
    }
  }

  /**
   * Null data means an error toast and no list, but offline or unsuccessful responses that still
   * carry data are shown like fresh ones; only the log line differs.
   */
  private void handleNotifications(AlrelioResponse<ArrayList<Notification>> data) {
    if (data.getData() == null) {
      showError();
      return;
    }
    if (data.isOffline() || !data.isSuccess()) {
      Logger.info("Displaying local saved notifications");
    } else {
      Logger.info("Saving notifications locally");
    }
    if (view != null) {
      view.hideProgress();
      int unReadPosition = -1;
      int unReadCount = 0;
      view.hideProgress();
      // Count unread notifications and remember the last unread position
      for (int i = 0; i < data.getData().size(); i++) {
        if (data.getData().get(i).getIsRead() == 0) {
          unReadCount++;
          // The index only grows, so this keeps the highest unread index seen so far.
          if (unReadPosition < i) {
            unReadPosition = i;
          }
        }
      }
      view.showNotifications(data.getData(), unReadPosition, unReadCount);
    }
  }

  /**
   * For a delete, the side map holds only isDelete, so lastPosition and readNotifications are
   * ignored on that path.
   */
  private void editNotifications(HashMap<String, Object> jsonObject, boolean isDelete,
      int lastPosition, ArrayList<Notification> readNotifications) {
    HashMap<String, Object> data = new HashMap<>();
    data.put("isDelete", isDelete);
    if (!isDelete) {
      data.put("lastPosition", lastPosition);
      data.put("readNotifications", readNotifications);
    }
    disposables.add(
        RequestSubscriber.subscribeRequest("editNotifications",
            repository.editNotifications(jsonObject), schedulerProvider,
            this,
            data));
  }

  /**
   * Sends the IDs of the given notifications under "Deleted"; the 0 and null passed on are never
   * read because isDelete is true.
   */
  void deleteNotifications(int consumerId, List<Notification> deleted) {

    HashMap<String, Object> map = new HashMap<>();
    map.put("ConsumerID", consumerId);
    List<Integer> deletedIds = new ArrayList<>();
    for (Notification notification : deleted) {
      deletedIds.add(notification.getNotificationID());
    }
    map.put("Deleted", deletedIds);
    editNotifications(map, true, 0, null);
  }

  /**
   * Shows progress before the request; it is hidden again in handleNotifications or onError, or by
   * showError through onFailure.
   */
  public void fetchNotifications(int consumerId) {
    if (view != null) {
      view.showProgress();
    }
    HashMap<String, Object> map = new HashMap<>();
    map.put("ConsumerID", consumerId);
    disposables.add(
        RequestSubscriber.subscribe("getNotifications", repository.getNotifications(map),
            schedulerProvider, this));
  }

  void markNotificationsRead(int consumerId, List<Integer> unReadIds, int lastPosition,
      ArrayList<Notification> readNotifications) {
    // An empty ID list sends no request, so no callback fires and the view is left as it is.
    if (unReadIds.size() > 0) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("ConsumerID", consumerId);
      map.put("Read", unReadIds);
      editNotifications(map, false, lastPosition, readNotifications);
    }
  }

  @Override
  public void onError(String tag, Throwable e, HashMap<String, Object> data) {
    switch (tag) {
      case "editNotifications":
        view.hideProgress();
        break;
      case "getNotifications":
        view.hideProgress();
        break;
      default:
        break;
    }
    // The tag-specific step only hides progress; the base class still handles the error
    // afterwards.
    super.onError(tag, e, data);
  }

  @Override
  public void onSuccess(String tag, AlrelioResponse data, HashMap<String, Object> information) {
    switch (tag) {
      case "getNotifications":
        handleNotifications(data);
        break;
      case "editNotifications":
        boolean isDelete = false;
        // A side map without the key is treated as the mark-as-read path.
        if (information.containsKey("isDelete")) {
          isDelete = (boolean) information.get("isDelete");
        }
        handleEditResult(isDelete, information);
        break;
      default:
        break;
    }
  }

  void showNotifications(ArrayList<Notification> notifications) {

  }

  @Override
  public void onFailure(String tag, AlrelioResponse data, HashMap<String, Object> information) {
    // Every tag, fetch or edit, ends in the same generic error toast with progress hidden.
    showError();
  }
}
