/*
 * Connects DocumentUploadActivity's annotated fields to the views found under a root view, casting
 * each to its declared type. It also attaches debounced click listeners that forward to
 * onSubmitDocs and dismissActivity. The clicked views are kept in fields alongside the target.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DocumentUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DocumentUploadActivity target;

  private View submitDocumentView;

  private View activityDocumentsView;

  public DocumentUploadActivity_ViewBinding(DocumentUploadActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentUploadActivity_ViewBinding(final DocumentUploadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has the wrong type; the description
    // string names the field in the error.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.svDocuments = Utils.findRequiredViewAsType(source, R.id.svDocuments, "field 'svDocuments'", ScrollView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.tvDocInfo = Utils.findRequiredViewAsType(source, R.id.tvDocInfo, "field 'tvDocInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmitDocument, "field 'btnSubmitDocument' and method 'onSubmitDocs'");
    target.btnSubmitDocument = Utils.castView(view, R.id.btnSubmitDocument, "field 'btnSubmitDocument'", Button.class);
    submitDocumentView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitDocs();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", CircularProgressIndicator.class);

    // The root id is bound only for its click handler; no field receives it.
    view = Utils.findRequiredView(source, R.id.activity_documents, "method 'dismissActivity'");
    activityDocumentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dismissActivity();
      }
    });
  }
}
