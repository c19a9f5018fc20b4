package profile;

import mvp.BaseView2;

import alrelio.android.consumer.data.models.Consumer;

/**
 * The profile details tab as its presenter sees it: the loaded consumer, and the end of an edit
 * once the update is saved.
 */
public interface ProfileDetailsView extends BaseView2 {

    void setConsumer(Consumer consumer);

    void onConsumerLoaded(Consumer consumer);

    void exitEditMode();
}
