/*
 * Wires the country-selection screen with ButterKnife helpers. Each required view is looked up
 * under the given root, cast, and stored in a field of the activity, and three of them also get
 * handlers that call back into it. The back icon calls goBack, the auto-detect text calls
 * autoDetectLocation, and the search box forwards each finished edit to textChanged. The
 * superclass binding runs first, so the base activity's views are bound before these.
 */
package alrelio.android.consumer.user.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectCountryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCountryActivity target;

  private View backView;

  private View searchView;

  private TextWatcher searchTextWatcher;

  private View autoDetectView;

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used only in that
    // error message.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = butterknife.internal.Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that follows closely after another, so a quick
    // double tap calls goBack once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvCurrentSelectedCountry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCurrentSelectedCountry, "field 'tvCurrentSelectedCountry'", TextView.class);
    target.llSearchAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llSearchCountries, "field 'llSearchAddress'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.etSearchView, "field 'etSearchView' and method 'textChanged'");
    target.etSearchView = butterknife.internal.Utils.castView(view, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    searchView = view;
    // Only afterTextChanged is forwarded, after the Editable holds the new text; the other two
    // callbacks are left empty.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    // castView and findRequiredViewAsType also throw when the found view is not of the requested
    // class.
    target.tvSelectCountryTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSelectCountryTitle, "field 'tvSelectCountryTitle'", TextView.class);
    target.vAutoDetectDivider = butterknife.internal.Utils.findRequiredView(source, R.id.vAutoDetectDivider, "field 'vAutoDetectDivider'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvAutoDetect, "field 'tvAutoDetect' and method 'autoDetectLocation'");
    target.tvAutoDetect = butterknife.internal.Utils.castView(view, R.id.tvAutoDetect, "field 'tvAutoDetect'", TextView.class);
    autoDetectView = view;
    // Debounced the same way as the back button.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoDetectLocation();
      }
    });
    target.rvCountryList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvCountryList, "field 'rvCountryList'", RecyclerView.class);
  }
}
