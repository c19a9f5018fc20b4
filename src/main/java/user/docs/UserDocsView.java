/*
 * View contract for the user document screen: shows the document list and a loading state.
 */
package user.docs;

import java.util.ArrayList;

import alrelio.android.consumer.user.profile.documents.models.Document;

import mvp.BaseView;

public interface UserDocsView extends BaseView {

    void showUserDocs(ArrayList<Document> docs);

    void showLoading();

}
