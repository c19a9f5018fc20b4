/*
 * Connects an AddressFragment to its layout: the constructor looks up sixteen views by id under
 * source, stores them in the fragment's fields, and wires five of them to fragment methods through
 * click listeners. The view behind each listener is also kept here so that unbind can remove the
 * listener after clearing the fragment's fields. Unbind works once, and a second call throws.
 */
package alrelio.android.consumer.service.schedule.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class AddressFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the null check there relies on it.
   */
  private AddressFragment target;

  /**
   * Only the five views that carry a click listener are held here, so that unbind can detach each
   * listener.
   */
  private View homeButtonView;

  private View officeButtonView;

  private View othersButtonView;

  private View deliveryAddressView;

  private View saveAddressView;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field,
    // remembered, then given its listener.
    View view;
    target.rlServiceAddress = Utils.findRequiredViewAsType(source, R.id.rlServiceAddress, "field 'rlServiceAddress'", RelativeLayout.class);
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress, "field 'llSearchAddress'", LinearLayout.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.tvEditServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvEditServiceAddress, "field 'tvEditServiceAddress'", TextView.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needs the view.
    view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
    target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
    homeButtonView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables them after the current click, so a double tap runs onHomeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View ClickedView) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
    target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
    officeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View ClickedView) {
        target.onOfficeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
    target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
    othersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View ClickedView) {
        target.onOthersClick();
      }
    });
    target.llPlaceTag = Utils.findRequiredViewAsType(source, R.id.llPlaceTag, "field 'llPlaceTag'", LinearLayout.class);
    target.llPlaceTag1 = Utils.findRequiredViewAsType(source, R.id.llPlaceTag1, "field 'llPlaceTag1'", LinearLayout.class);
    target.llPlaceTag2 = Utils.findRequiredViewAsType(source, R.id.llPlaceTag2, "field 'llPlaceTag2'", LinearLayout.class);
    // The whole delivery-address row is the click target, routed to cbClicked; the checkbox inside
    // it is bound below without a listener.
    view = Utils.findRequiredView(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress' and method 'cbClicked'");
    target.llDeliveryAddress = Utils.castView(view, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
    deliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View ClickedView) {
        target.cbClicked();
      }
    });
    target.cbDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.cbDeliveryAddress, "field 'cbDeliveryAddress'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAddress, "field 'btnSaveAddress' and method 'saveAddress'");
    target.btnSaveAddress = Utils.castView(view, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
    saveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View ClickedView) {
        // Only the save handler receives the clicked view; the other handlers take no arguments.
        target.saveAddress(ClickedView);
      }
    });
    target.llEditFields = Utils.findRequiredViewAsType(source, R.id.llEditFields, "field 'llEditFields'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlServiceAddress = null;
    target.llSearchAddress = null;
    target.tvServiceAddress = null;
    target.tvEditServiceAddress = null;
    target.rlLoader = null;
    target.rlAddress = null;
    target.homeButton = null;
    target.officeButton = null;
    target.othersButton = null;
    target.llPlaceTag = null;
    target.llPlaceTag1 = null;
    target.llPlaceTag2 = null;
    target.llDeliveryAddress = null;
    target.cbDeliveryAddress = null;
    target.btnSaveAddress = null;
    target.llEditFields = null;

    // Listeners are removed after the fragment fields are cleared; their anonymous classes capture
    // the fragment, so leaving them set would keep it reachable from the views.
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    officeButtonView.setOnClickListener(null);
    officeButtonView = null;
    othersButtonView.setOnClickListener(null);
    othersButtonView = null;
    deliveryAddressView.setOnClickListener(null);
    deliveryAddressView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
  }
}
