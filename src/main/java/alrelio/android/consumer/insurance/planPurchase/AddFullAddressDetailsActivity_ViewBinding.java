/*
 * Binds the address form activity's views from a root view onto the activity's fields, and routes
 * clicks on six of them to activity methods: auto-detect, the state field, save, and the home,
 * office and other address-type buttons. The base binding runs first, so the parent class's views
 * are bound before these. Each clickable view is also kept in a field of this class next to the
 * activity's own field. A required lookup throws if its ID is missing from the layout or the view
 * has the wrong type, so the layout and these IDs must change together.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddFullAddressDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled in; the click handlers below call back into it.
   */
  private AddFullAddressDetailsActivity target;

  /**
   * Each clickable view is held here as well as on the activity, one field per click handler.
   */
  private View viewAutoDetect;

  private View viewState;

  private View viewSaveAddress;

  private View viewHome;

  private View viewOffice;

  private View viewOthers;

  /**
   * Uses the window's decor view as the root, so IDs are searched across the whole window; the
   * content view must already be set or the required lookups throw.
   */
  public AddFullAddressDetailsActivity_ViewBinding(AddFullAddressDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFullAddressDetailsActivity_ViewBinding(final AddFullAddressDetailsActivity target,
      View source) {
    // The base binding resolves the parent activity's views before this class binds the
    // address-specific ones.
    super(target, source);

    this.target = target;

    target.llLocationInfo = Utils.findRequiredViewAsType(source, R.id.llLocationInfo, "field 'llLocationInfo'", LinearLayout.class);
    View view;
    // The description string names both the field and the method it feeds, and it appears in the
    // exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tvAutoDetect, "field 'tvAutoDetect' and method 'autoDetectLocation'");
    target.tvAutoDetect = Utils.castView(view, R.id.tvAutoDetect, "field 'tvAutoDetect'", TextView.class);
    viewAutoDetect = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap calls autoDetectLocation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autoDetectLocation();
      }
    });
    target.etAddressLineOne = Utils.findRequiredViewAsType(source, R.id.etAddressLineOne, "field 'etAddressLineOne'", EditText.class);
    target.etLandMarkAddLineTwo = Utils.findRequiredViewAsType(source, R.id.etLandMarkAddLineTwo, "field 'etLandMarkAddLineTwo'", AutoCompleteTextView.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    // Tapping the state field goes to openStateSelection; binding it as an EditText means a layout
    // view of any other type throws here.
    view = Utils.findRequiredView(source, R.id.etState, "field 'etState' and method 'openStateSelection'");
    target.etState = Utils.castView(view, R.id.etState, "field 'etState'", EditText.class);
    viewState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openStateSelection();
      }
    });
    target.tvSavedAddressesTitle = Utils.findRequiredViewAsType(source, R.id.tvSavedAddressesTitle, "field 'tvSavedAddressesTitle'", TextView.class);
    target.tvStateLabel = Utils.findRequiredViewAsType(source, R.id.tvStateLabel, "field 'tvStateLabel'", TextView.class);
    target.rvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.rvSavedAddresses, "field 'rvSavedAddresses'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAddress, "field 'btnSaveAddress' and method 'btnSaveAddress'");
    target.btnSaveAddress = Utils.castView(view, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
    viewSaveAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSaveAddress();
      }
    });
    // Each address-type button has its own handler, so the activity can tell home, office and
    // other apart without checking the view.
    view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
    target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
    target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
    viewOffice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOfficeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
    target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
    viewOthers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOthersClick();
      }
    });
  }
}
