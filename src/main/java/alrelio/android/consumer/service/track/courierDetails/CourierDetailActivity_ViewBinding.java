/*
 * Binds CourierDetailActivity's views and handlers. It looks up each required view by id, casts it
 * to the field's type and stores it on the target. It then attaches click listeners that call
 * onClickedCourierPartner and onClickedSave, and text watchers that call textChanged after each
 * edit of the waybill and amount fields. The listened views and watchers are kept in fields next
 * to the target.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CourierDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourierDetailActivity target;

  private View courierPartnerView;

  private TextWatcher waybillWatcher;

  private View waybillView;

  private TextWatcher courierAmountWatcher;

  private View courierAmountView;

  private View saveButtonView;

  public CourierDetailActivity_ViewBinding(final CourierDetailActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CourierDetailActivity_ViewBinding(final CourierDetailActivity target, View source) {
    // The base binding binds the views declared for BaseActivity before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails, naming the field and method in the given text, if the id is missing
    // from the bound layout, so every view bound here must exist there.
    view = Utils.findRequiredView(source, R.id.tvCourierPartner, "field 'tvCourierPartner' and method 'onClickedCourierPartner'");
    target.tvCourierPartner = Utils.castView(view, R.id.tvCourierPartner, "field 'tvCourierPartner'", TextView.class);
    courierPartnerView = view;
    // The debouncing listener collapses rapid repeat clicks into one, so a quick double tap on
    // Save sends a single update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedCourierPartner();
      }
    });
    view = Utils.findRequiredView(source, R.id.etWaybillNumber, "field 'etWaybillNumber' and method 'textChanged'");
    target.etWaybillNumber = Utils.castView(view, R.id.etWaybillNumber, "field 'etWaybillNumber'", EditText.class);
    waybillView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback requested on
    // textChanged.
    waybillWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.textChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(waybillWatcher);
    // The amount field shares textChanged, so editing either field re-checks the Save button.
    view = Utils.findRequiredView(source, R.id.etCourierAmount, "field 'etCourierAmount' and method 'textChanged'");
    target.etCourierAmount = Utils.castView(view, R.id.etCourierAmount, "field 'etCourierAmount'", EditText.class);
    courierAmountView = view;
    courierAmountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.textChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(courierAmountWatcher);
    // Views without handlers need only a lookup and cast in one step.
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClickedSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedSave();
      }
    });
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }
}
