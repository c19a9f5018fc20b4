/*
 * Wires the QR fragment's views after inflation. The constructor finds the required views, stores
 * them on the fragment's fields, and attaches a debounced click listener that calls showReport.
 * unbind reverses this once, clearing the fields and the listener so the binding no longer holds
 * the fragment.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the QR image, the code text and the report click.
 */
public class TradeInQRCodeFragment_ViewBinding implements Unbinder {
  private TradeInQRCodeFragment target;

  private View btnViewReportView;

  public TradeInQRCodeFragment_ViewBinding(final TradeInQRCodeFragment target, View source) {
    this.target = target;

    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.tvDiagnosisID = Utils.findRequiredViewAsType(source, R.id.tvDiagnosisID, "field 'tvDiagnosisID'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnViewReport, "method 'showReport'");
    btnViewReportView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls showReport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showReport(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradeInQRCodeFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQRCode = null;
    target.tvDiagnosisID = null;

    btnViewReportView.setOnClickListener(null);
    btnViewReportView = null;
  }
}
