/*
 * Sends a like or dislike for a post to the server and hands the result to a LikeDislikeView.
 * sendLikeDislike builds the request parameters and subscribes the call through RequestSubscriber,
 * passing itself as the callback. onSuccess picks out replies by the request name likeDislikePost
 * and forwards the chosen status and the response data to the view.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import java.util.HashMap;

import no.LikeDislikeView;

import app.api.RemoteDataSource;

import app.config.RequestSubscriber;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class LikeDislikePresenter extends WebViewPresenterBase {

    /**
     * The same object as the view given to the base class, kept under its narrower type so results
     * can reach onLikeDislikeResult.
     */
    private final LikeDislikeView likeView;

    LikeDislikePresenter(RemoteDataSource dataSource, ConsumerSchedulerProvider schedulerProvider,
                         BaseView view, Context context) {
        super(dataSource, schedulerProvider, view, context);
        // Construction throws ClassCastException if the injected view is not a LikeDislikeView.
        likeView = (LikeDislikeView) view;
    }

    void sendLikeDislike(int consumerId, int postId, int postStatusId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("post_id", postId);
        params.put("PostStatusID", postStatusId);

        // The subscription joins the inherited compositeDisposable, and the params map itself is
        // passed along as the request's attributes.
        compositeDisposable.add(RequestSubscriber.subscribeRequest("likeDislikePost", dataSource.likeDislikePost(params),
                schedulerProvider, this, params));
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> attributes) {
        if ("likeDislikePost".equals(requestName)) {
            // Expects attributes to hold an Integer under PostStatusID, as the map from
            // sendLikeDislike does, and the response data to be a string map.
            likeView.onLikeDislikeResult((Integer) attributes.get("PostStatusID"), (HashMap<String, String>) response.getData());
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> attributes) {
    }
}
