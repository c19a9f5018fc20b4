/*
 * Adds one result callback to BaseView.
 */
package no;

import java.util.HashMap;

import mvp.BaseView;

/**
 * A screen that sends a like or dislike for a guide post and shows the server's answer (its
 * "Title" and message).
 */
public interface LikeDislikeView extends BaseView {

    void onFeedbackResult(int status, HashMap<String, Object> data);

    // The presenter reports under this name, with the status it sent.
    default void onLikeDislikeResult(Integer status, HashMap<String, String> data) {
        // A null status becomes 0, and a null map stays null. A non-null map is copied into a new
        // HashMap<String, Object>, since the two map types don't convert directly.
        onFeedbackResult(status != null ? status : 0, data != null ? new HashMap<>(data) : null);
    }
}
