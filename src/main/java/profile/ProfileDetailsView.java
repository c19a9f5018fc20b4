/*
 * Callbacks the profile presenter makes: setConsumer and onConsumerLoaded after every good load or
 * update, and exitEditMode only after an update.
 */
package profile;

import mvp.BaseView;

import alrelio.android.consumer.data.models.Consumer;

/**
 * The profile details tab as its presenter sees it: the loaded consumer, and the end of an edit
 * once the update is saved.
 */
public interface ProfileDetailsView extends BaseView {

    void setConsumer(Consumer consumer);

    void onConsumerLoaded(Consumer consumer);

    void exitEditMode();
}
