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

import binding.ClickListener;
import binding.ViewBinder;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds the purchase-date screen's fields and its three click handlers: Next, the purchase-date
 * row and the terms checkbox. Every id is required, so a view dropped from the layout fails here
 * at bind time rather than on first use.
 */
public class DevicePurchaseDateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DevicePurchaseDateActivity target;

  private View btnNextView;

  private View rlDevicePurchaseDateView;

  private View cbTermsView;

  public DevicePurchaseDateActivity_ViewBinding(DevicePurchaseDateActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DevicePurchaseDateActivity_ViewBinding(final DevicePurchaseDateActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvDevicePurchaseDate = ViewBinder.findRequiredViewAsType(source, R.id.tvDevicePurchaseDate, "field 'tvDevicePurchaseDate'", TextView.class);
    // btnNext is both a bound field and a click target, so it is looked up once and then cast.
    View view = ViewBinder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goToPlanActivation'");
    target.btnNext = ViewBinder.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPlanActivation(v);
      }
    });
    target.cvButton = ViewBinder.findRequiredViewAsType(source, R.id.cvButton, "field 'cvButton'", CardView.class);
    target.rlTermsAndConsCondition = ViewBinder.findRequiredViewAsType(source, R.id.rlTermsAndConsCondition, "field 'rlTermsAndConsCondition'", RelativeLayout.class);
    target.flLoader = ViewBinder.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.tvBroughtFromStore = ViewBinder.findRequiredViewAsType(source, R.id.tvBroughtFromStore, "field 'tvBroughtFromStore'", TextView.class);
    target.tvBroughtFromStoreContain = ViewBinder.findRequiredViewAsType(source, R.id.tvBroughtFromStoreContain, "field 'tvBroughtFromStoreContain'", TextView.class);
    target.tvBroughtFromSeller = ViewBinder.findRequiredViewAsType(source, R.id.tvBroughtFromSeller, "field 'tvBroughtFromSeller'", TextView.class);
    target.tvBroughtFromOtherSeller = ViewBinder.findRequiredViewAsType(source, R.id.tvBroughtFromOtherSeller, "field 'tvBroughtFromOtherSeller'", TextView.class);
    target.tvFooter = ViewBinder.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.tvWhereToFindTitle = ViewBinder.findRequiredViewAsType(source, R.id.tvWhereToFindTitle, "field 'tvWhereToFindTitle'", TextView.class);
    target.llAmazon = ViewBinder.findRequiredViewAsType(source, R.id.llAmazon, "field 'llAmazon'", LinearLayout.class);
    target.llStore = ViewBinder.findRequiredViewAsType(source, R.id.llStore, "field 'llStore'", LinearLayout.class);
    target.llOtherSeller = ViewBinder.findRequiredViewAsType(source, R.id.llOtherSeller, "field 'llOtherSeller'", LinearLayout.class);
    target.etDeviceInvoice = ViewBinder.findRequiredViewAsType(source, R.id.etDeviceInvoice, "field 'etDeviceInvoice'", EditText.class);
    target.llDeviceInvoiceValue = ViewBinder.findRequiredViewAsType(source, R.id.llDeviceInvoiceValue, "field 'llDeviceInvoiceValue'", LinearLayout.class);
    // The local view variable is reused for each clickable view. Each earlier value has already
    // been stored in its own field.
    view = ViewBinder.findRequiredView(source, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate' and method 'setDateOfPurchase'");
    target.rlDevicePurchaseDate = ViewBinder.castView(view, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate'", RelativeLayout.class);
    rlDevicePurchaseDateView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.setDateOfPurchase(v);
      }
    });
    target.tvDevicePurchaseDateLabel = ViewBinder.findRequiredViewAsType(source, R.id.tvDevicePurchaseDateLabel, "field 'tvDevicePurchaseDateLabel'", TextView.class);
    target.tvTerms = ViewBinder.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    // The checkbox's handler is a click listener. It runs on user taps, not on programmatic
    // setChecked calls.
    view = ViewBinder.findRequiredView(source, R.id.cbTerms, "field 'cbTerms' and method 'changeToggle'");
    target.cbTerms = ViewBinder.castView(view, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
    cbTermsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.changeToggle(v);
      }
    });
    target.llWhereToFindContainer = ViewBinder.findRequiredViewAsType(source, R.id.llWhereToFindContainer, "field 'llWhereToFindContainer'", LinearLayout.class);
    target.llProductInvoice = ViewBinder.findRequiredViewAsType(source, R.id.llProductInvoice, "field 'llProductInvoice'", LinearLayout.class);
    target.tvProductInvoice = ViewBinder.findRequiredViewAsType(source, R.id.tvProductInvoice, "field 'tvProductInvoice'", TextView.class);
    target.rvProductInvoice = ViewBinder.findRequiredViewAsType(source, R.id.rvProductInvoice, "field 'rvProductInvoice'", RecyclerView.class);
  }
}
