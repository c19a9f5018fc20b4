/*
 * Wires IBanNumberActivity's IBAN field, its container and the Next button from a root view, and
 * each lookup is required. A text watcher on the field calls onTextChange after every edit. Next
 * clicks reach goToPlanActivation through a debouncing listener that drops quick repeat taps.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class IBanNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IBanNumberActivity target;

  private View etIBanNumberView;

  private View btnNextView;

  private TextWatcher ibanTextWatcher;

  public IBanNumberActivity_ViewBinding(IBanNumberActivity target) {
    // The window's decor view is the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public IBanNumberActivity_ViewBinding(final IBanNumberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.etIBanNumber, "field 'etIBanNumber' and method 'onTextChange'");
    target.etIBanNumber = Utils.castView(view, R.id.etIBanNumber, "field 'etIBanNumber'", EditText.class);
    etIBanNumberView = view;
    // Only afterTextChanged forwards, so the activity sees each edit's final text; the before and
    // during callbacks are left empty. Because the watcher stays on the field, text set from code
    // also triggers validation.
    ibanTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(ibanTextWatcher);
    target.rlIBanContainer = Utils.findRequiredViewAsType(source, R.id.rlIBanContainer, "field 'rlIBanContainer'", RelativeLayout.class);
    // The view variable is reused here for the Next button. The watcher above already holds its
    // own reference to the target, so reusing the variable does not affect it.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goToPlanActivation'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPlanActivation(v);
      }
    });
  }
}
