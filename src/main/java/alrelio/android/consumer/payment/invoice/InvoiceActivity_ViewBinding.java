/*
 * Finds each view the invoice screen declares by id, stores it in the matching activity field, and
 * wires the pay, email, approve and reject buttons to the activity's click handlers. The
 * one-argument constructor searches the window's decor view; the two-argument one lets the base
 * binding bind its views first on the same root, then binds this screen's fields.
 */
package alrelio.android.consumer.payment.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class InvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; its fields receive the views found below.
   */
  private InvoiceActivity target;

  /**
   * Each button view is kept in a field of its own once its click listener is attached.
   */
  private View btnPayView;

  private View btnEmailView;

  private View btnApproveView;

  private View btnRejectView;

  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    // The base binding runs first on the same root.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups: a missing id or a view of another type fails here, naming the quoted field
    // in the error.
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rlInvoice, "field 'rlInvoice'", RelativeLayout.class);
    target.rcvInvoice = Utils.findRequiredViewAsType(source, R.id.rvInvoiceBreakdown, "field 'rcvInvoice'", RecyclerView.class);
    target.tvYouPay = Utils.findRequiredViewAsType(source, R.id.tvYouPay, "field 'tvYouPay'", TextView.class);
    target.tvYouPayAmount = Utils.findRequiredViewAsType(source, R.id.tvYouPayAmount, "field 'tvYouPayAmount'", TextView.class);
    target.tvDisclaimer1 = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer1, "field 'tvDisclaimer1'", TextView.class);
    target.tvDisclaimer2 = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer2, "field 'tvDisclaimer2'", TextView.class);
    target.llPayEmail = Utils.findRequiredViewAsType(source, R.id.llPayEmail, "field 'llPayEmail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'showDisclaimerBottomSheet'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // Debounced, so a rapid double tap calls showDisclaimerBottomSheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDisclaimerBottomSheet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmail, "field 'btnEmail' and method 'onSendEmailClicked'");
    target.btnEmail = Utils.castView(view, R.id.btnEmail, "field 'btnEmail'", Button.class);
    btnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendEmailClicked(v);
      }
    });
    // Approve and reject are wired to the estimation handlers in the same way as pay and email.
    view = Utils.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'approveEstimation'");
    target.btnApprove = Utils.castView(view, R.id.btnApprove, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.approveEstimation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'rejectEstimation'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", Button.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rejectEstimation(v);
      }
    });
    // The remaining containers are plain field lookups without listeners.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.llApproveReject = Utils.findRequiredViewAsType(source, R.id.llApproveReject, "field 'llApproveReject'", LinearLayout.class);
    target.llAmountTag = Utils.findRequiredViewAsType(source, R.id.llAmountTag, "field 'llAmountTag'", LinearLayout.class);
  }
}
