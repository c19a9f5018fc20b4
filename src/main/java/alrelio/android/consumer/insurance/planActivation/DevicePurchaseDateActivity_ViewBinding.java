/*
 * Connects DevicePurchaseDateActivity's fields to views under a root view. These cover the
 * purchase-date row and label, the Next button and its card, the terms checkbox and text, and the
 * loader. They also cover the seller-source texts and containers, the invoice entry and the
 * product invoice list. Each lookup is required, so a layout missing any of these ids fails at
 * bind time with the quoted field name in the error. Three views also get debounced click
 * listeners: Next calls goToPlanActivation, the purchase-date row calls setDateOfPurchase and the
 * terms checkbox calls changeToggle.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DevicePurchaseDateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DevicePurchaseDateActivity target;

  private View btnNextView;

  private View rlDevicePurchaseDateView;

  private View cbTermsView;

  public DevicePurchaseDateActivity_ViewBinding(DevicePurchaseDateActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public DevicePurchaseDateActivity_ViewBinding(final DevicePurchaseDateActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvDevicePurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvDevicePurchaseDate, "field 'tvDevicePurchaseDate'", TextView.class);
    // The same view is both a field and a click target, so it is found once, cast to Button for
    // the field and then given the listener.
    View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goToPlanActivation'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing wrapper drops a second click that arrives in quick succession, so
    // goToPlanActivation is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPlanActivation(v);
      }
    });
    target.cvButton = Utils.findRequiredViewAsType(source, R.id.cvButton, "field 'cvButton'", CardView.class);
    target.rlTermsAndConsCondition = Utils.findRequiredViewAsType(source, R.id.rlTermsAndConsCondition, "field 'rlTermsAndConsCondition'", RelativeLayout.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.tvBroughtFromStore = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromStore, "field 'tvBroughtFromStore'", TextView.class);
    target.tvBroughtFromStoreContain = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromStoreContain, "field 'tvBroughtFromStoreContain'", TextView.class);
    target.tvBroughtFromSeller = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromSeller, "field 'tvBroughtFromSeller'", TextView.class);
    target.tvBroughtFromOtherSeller = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromOtherSeller, "field 'tvBroughtFromOtherSeller'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.tvWhereToFindTitle = Utils.findRequiredViewAsType(source, R.id.tvWhereToFindTitle, "field 'tvWhereToFindTitle'", TextView.class);
    target.llAmazon = Utils.findRequiredViewAsType(source, R.id.llAmazon, "field 'llAmazon'", LinearLayout.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.llStore, "field 'llStore'", LinearLayout.class);
    target.llOtherSeller = Utils.findRequiredViewAsType(source, R.id.llOtherSeller, "field 'llOtherSeller'", LinearLayout.class);
    target.etDeviceInvoice = Utils.findRequiredViewAsType(source, R.id.etDeviceInvoice, "field 'etDeviceInvoice'", EditText.class);
    target.llDeviceInvoiceValue = Utils.findRequiredViewAsType(source, R.id.llDeviceInvoiceValue, "field 'llDeviceInvoiceValue'", LinearLayout.class);
    // The local view variable is reused for each view that needs both a field and a listener; each
    // listener captures the target, not this variable.
    view = Utils.findRequiredView(source, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate' and method 'setDateOfPurchase'");
    target.rlDevicePurchaseDate = Utils.castView(view, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate'", RelativeLayout.class);
    rlDevicePurchaseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDateOfPurchase(v);
      }
    });
    target.tvDevicePurchaseDateLabel = Utils.findRequiredViewAsType(source, R.id.tvDevicePurchaseDateLabel, "field 'tvDevicePurchaseDateLabel'", TextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    // A click on the terms checkbox is passed to changeToggle with the clicked view, through the
    // same debouncing wrapper as the other listeners.
    view = Utils.findRequiredView(source, R.id.cbTerms, "field 'cbTerms' and method 'changeToggle'");
    target.cbTerms = Utils.castView(view, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
    cbTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeToggle(v);
      }
    });
    // The remaining lookups only fill fields, with no listeners, and their order has no effect on
    // one another.
    target.llWhereToFindContainer = Utils.findRequiredViewAsType(source, R.id.llWhereToFindContainer, "field 'llWhereToFindContainer'", LinearLayout.class);
    target.llProductInvoice = Utils.findRequiredViewAsType(source, R.id.llProductInvoice, "field 'llProductInvoice'", LinearLayout.class);
    target.tvProductInvoice = Utils.findRequiredViewAsType(source, R.id.tvProductInvoice, "field 'tvProductInvoice'", TextView.class);
    target.rvProductInvoice = Utils.findRequiredViewAsType(source, R.id.rvProductInvoice, "field 'rvProductInvoice'", RecyclerView.class);
  }
}
