/*
 * Callbacks that report a page change or removal by item position.
 */
package app.request;

public interface PageListener {

    void onPageChanged(int itemPosition);

    void onPageRemoved(int itemPosition);

}
