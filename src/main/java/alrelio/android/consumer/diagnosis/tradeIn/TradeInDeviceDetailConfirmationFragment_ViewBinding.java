/*
 * Connects the device-detail confirmation fragment to its inflated layout. The constructor finds
 * each required view by id inside source, casts it to the field's type and stores it on the
 * fragment. It also wires the confirm button so that a click calls the fragment's confirmDetails.
 * unbind reverses this by clearing the fields and detaching the click listener, and can succeed
 * only once per binding.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class TradeInDeviceDetailConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks this binding as already cleared.
   */
  private TradeInDeviceDetailConfirmationFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove the listener from the
   * same view after that field is nulled.
   */
  private View btnConfirmDetailsView;

  public TradeInDeviceDetailConfirmationFragment_ViewBinding(
      final TradeInDeviceDetailConfirmationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another class; the quoted
    // text names the field in that error.
    target.etImei = Utils.findRequiredViewAsType(source, R.id.etImei, "field 'etImei'", TextView.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.etBrand, "field 'etBrand'", TextView.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.etModel, "field 'etModel'", TextView.class);
    target.etVariant = Utils.findRequiredViewAsType(source, R.id.etVariant, "field 'etVariant'", Spinner.class);
    target.dataContainer =
        Utils.findRequiredViewAsType(source, R.id.dataContainer, "field 'dataContainer'", RelativeLayout.class);
    target.cvButton = Utils.findRequiredViewAsType(source, R.id.cvButton, "field 'cvButton'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirmDetails, "field 'btnConfirmDetails' and method "
            + "'confirmDetails'");
    target.btnConfirmDetails = Utils.castView(view, R.id.btnConfirmDetails,
        "field 'btnConfirmDetails'", Button.class);
    btnConfirmDetailsView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not run confirmDetails twice.
    btnConfirmDetailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirmDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeInDeviceDetailConfirmationFragment target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etImei = null;
    target.etBrand = null;
    target.etModel = null;
    target.etVariant = null;
    target.dataContainer = null;
    target.cvButton = null;
    target.btnConfirmDetails = null;

    btnConfirmDetailsView.setOnClickListener(null);
    btnConfirmDetailsView = null;
  }
}
