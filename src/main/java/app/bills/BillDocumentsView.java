/*
 * Defines the screen callbacks for listing bills, showing bill documents and toggling a progress
 * indicator.
 */
package app.bills;

import app.onboarding.TaggedValue;

import java.util.List;

import mvp.BaseView;

public interface BillDocumentsView extends BaseView {
    void showBillList(List<TaggedValue> billList);

    void setProgressVisible(boolean visible);

    void showBillDocuments(List<TaggedValue> bills);
}
