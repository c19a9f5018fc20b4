/*
 * Callbacks BERPresenter uses to hand back the loaded options and to signal that an action
 * completed.
 */
package app.ber;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.ber.BEROption;

import mvp.BaseView;

public interface BERView extends BaseView {

    void showBerOptions(ArrayList<BEROption> options);
    void onActionTaken();
}
