/*
 * Butter Knife binding for SerialIMEIFragment. The constructor finds fifteen views in the
 * fragment's root view and assigns them to its fields. It also wires three of them to fragment
 * methods: the back arrow to clickedBack, tvSkip to addProduct, and the save button to
 * clickedSaveIMEI. Those three views are kept so that unbind can detach their listeners after
 * nulling the fragment's fields. unbind may run only once; a second call throws.
 */
package alrelio.android.consumer.addDevice.gsx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

public class SerialIMEIFragment_ViewBinding implements Unbinder {
  private SerialIMEIFragment target;

  /**
   * The three clickable views are held here, separately from the fragment's fields, so unbind can
   * still reach them after those fields are nulled.
   */
  private View tvSkipView;

  private View btnSaveIMEIView;

  private View ivBackToolbarView;

  public SerialIMEIFragment_ViewBinding(final SerialIMEIFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has a different
    // type.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rvSerialHelp = Utils.findRequiredViewAsType(source, R.id.rvSerialHelp, "field 'rvSerialHelp'", RecyclerView.class);
    target.etSerialNo = Utils.findRequiredViewAsType(source, R.id.etSerialNo, "field 'etSerialNo'", EditText.class);
    target.rlSerialNo = Utils.findRequiredViewAsType(source, R.id.rlSerialNo, "field 'rlSerialNo'", RelativeLayout.class);
    // underLineCode is bound as a plain View, so any view type with that id is accepted.
    target.underLineCode = Utils.findRequiredView(source, R.id.underLineCode, "field 'underLineCode'");
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    View view;
    // The view is looked up once, cast for the field and kept for later listener removal. The
    // description names both the field and the method so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.ivBackToolbar, "field 'ivBackToolbar' and method 'clickedBack'");
    target.ivBackToolbar = Utils.castView(view, R.id.ivBackToolbar, "field 'ivBackToolbar'", ImageView.class);
    ivBackToolbarView = view;
    // The debouncing listener suppresses a repeat click that arrives before it re-enables, so a
    // quick double tap runs clickedBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedBack();
      }
    });
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // Tapping tvSkip calls the fragment's addProduct method.
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'addProduct'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProduct();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", CircularProgressIndicator.class);
    // The save button calls clickedSaveIMEI through the same debouncing listener.
    view = Utils.findRequiredView(source, R.id.btnSaveIMEI, "field 'btnSaveIMEI' and method 'clickedSaveIMEI'");
    target.btnSaveIMEI = Utils.castView(view, R.id.btnSaveIMEI, "field 'btnSaveIMEI'", Button.class);
    btnSaveIMEIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedSaveIMEI();
      }
    });
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSerialNoWarning = Utils.findRequiredViewAsType(source, R.id.tvSerialNoWarning, "field 'tvSerialNoWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerialIMEIFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the null check above.
    this.target = null;

    target.rlToolbar = null;
    target.rvSerialHelp = null;
    target.etSerialNo = null;
    target.rlSerialNo = null;
    target.underLineCode = null;
    target.ivLoading = null;
    target.ivBackToolbar = null;
    target.tvSerialNo = null;
    target.tvToolbarTitle = null;
    target.tvSkip = null;
    target.loader = null;
    target.btnSaveIMEI = null;
    target.rvProducts = null;
    target.tvHeader = null;
    target.tvSerialNoWarning = null;

    // Listeners are removed so the retained views no longer call into the fragment after unbind;
    // then the held references are dropped.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    btnSaveIMEIView.setOnClickListener(null);
    btnSaveIMEIView = null;
    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
  }
}
