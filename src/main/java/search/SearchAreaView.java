/*
 * One callback, which the presenter calls on every outcome of the lookup, passing an empty list
 * when nothing could be loaded.
 */
package search;

import java.util.ArrayList;

import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerAddress;

/**
 * The search-area screen as its presenter sees it: the consumer's saved addresses once loaded.
 */
public interface SearchAreaView extends BaseView {

    void showSavedAddresses(ArrayList<ConsumerAddress> addresses);
}
