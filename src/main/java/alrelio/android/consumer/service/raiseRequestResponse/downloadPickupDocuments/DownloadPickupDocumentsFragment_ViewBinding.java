/*
 * Links the fragment's fields to views in its inflated layout and wires its three tap targets: the
 * continue button, the drop-off row and the email row. Each required lookup throws if the id is
 * missing or has the wrong type, and its message uses the quoted description. Each click handler
 * is a DebouncingOnClickListener, so a burst of rapid taps runs the target method once. unbind
 * reverses everything and can only run once.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class DownloadPickupDocumentsFragment_ViewBinding implements Unbinder {
    private DownloadPickupDocumentsFragment target;

    /**
     * These three views are kept only so unbind can remove their click listeners later.
     */
    private View gotDocumentsView;

    private View dropOffLocationView;

    private View emailDocsView;

    public DownloadPickupDocumentsFragment_ViewBinding(final DownloadPickupDocumentsFragment target, View source) {
        this.target = target;

        View view;
        target.tvDocumentsDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDocumentsDescription, "field 'tvDocumentsDescription'",
                TextView.class);
        target.rvPickupDocument = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvPickupDocument,
                "field 'rvPickupDocument'", RecyclerView.class);
        target.rlLoader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'",
                RelativeLayout.class);
        target.rlDocuments = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlDocuments, "field 'rlDocuments'",
                RelativeLayout.class);
        // The view is looked up as a plain View first because it serves both as a field and as a
        // click target; castView then checks that it is a Button.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnGotDocuments, "field 'btnGotDocuments' and method 'next'");
        target.btnGotDocuments = butterknife.internal.Utils.castView(view, R.id.btnGotDocuments, "field 'btnGotDocuments'", Button.class);
        gotDocumentsView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        target.tvDropOffDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDropOffDescription, "field 'tvDropOffDescription'",
                TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.llDropOffLocation, "field 'llDropOffLocation' and method 'viewDropOffLocations'");
        target.llDropOffLocation = butterknife.internal.Utils.castView(view, R.id.llDropOffLocation, "field 'llDropOffLocation'", LinearLayout.class);
        dropOffLocationView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewDropOffLocations();
            }
        });
        target.vDivider = butterknife.internal.Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        // The email row gets a click handler but no field on the fragment.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.llEmailDocs, "method 'showSendEmailBS'");
        emailDocsView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSendEmailBS();
            }
        });
    }

    @Override
    public void unbind() {
        DownloadPickupDocumentsFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDocumentsDescription = null;
        target.rvPickupDocument = null;
        target.rlLoader = null;
        target.rlDocuments = null;
        target.btnGotDocuments = null;
        target.tvDropOffDescription = null;
        target.llDropOffLocation = null;
        target.vDivider = null;

        // Removing the listeners drops their references to the fragment, so the views can no
        // longer call into it.
        gotDocumentsView.setOnClickListener(null);
        gotDocumentsView = null;
        dropOffLocationView.setOnClickListener(null);
        dropOffLocationView = null;
        emailDocsView.setOnClickListener(null);
        emailDocsView = null;
    }
}
