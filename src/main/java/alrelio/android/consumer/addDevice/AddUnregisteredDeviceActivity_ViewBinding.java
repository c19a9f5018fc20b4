/*
 * Binds the activity's annotated view fields by finding each required view under a root and
 * casting it to the field's type, then routes clicks on both update buttons to addDevice. The
 * one-argument constructor uses the window's decor view as that root. Binding fails if any listed
 * id is missing or has the wrong type.
 */
package alrelio.android.consumer.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddUnregisteredDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {

  private AddUnregisteredDeviceActivity target;

  private View btnUpdateView;
  private View btnUpdateFullView;

  public AddUnregisteredDeviceActivity_ViewBinding(AddUnregisteredDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddUnregisteredDeviceActivity_ViewBinding(final AddUnregisteredDeviceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llBrandName = Utils.findRequiredViewAsType(source, R.id.llBrandName, "field \'llBrandName\'", LinearLayout.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.etDeviceName, "field \'etDeviceName\'", EditText.class);
    target.etBrandName = Utils.findRequiredViewAsType(source, R.id.etBrandName, "field \'etBrandName\'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field \'btnUpdate\' and method \'addDevice\'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field \'btnUpdate\'", Button.class);
    // The button views are kept in fields alongside the target's typed references.
    btnUpdateView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not start the details screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdateFull, "field \'btnUpdateFull\' and method \'addDevice\'");
    target.btnUpdateFull = Utils.castView(view, R.id.btnUpdateFull, "field \'btnUpdateFull\'", Button.class);
    btnUpdateFullView = view;
    // Uses the same handler as btnUpdate, so both buttons share addDevice's validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
  }
}
