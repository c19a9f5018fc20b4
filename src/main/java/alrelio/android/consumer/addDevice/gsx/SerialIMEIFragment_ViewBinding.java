package alrelio.android.consumer.addDevice.gsx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c5.b_2;
import c5.d_2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the fragment's views by ID and wires the back, skip and save click handlers.
 */
public class SerialIMEIFragment_ViewBinding implements Unbinder {
  private SerialIMEIFragment target;

  private View tvSkipView;

  private View btnSaveIMEIView;

  private View ivBackToolbarView;

  public SerialIMEIFragment_ViewBinding(final SerialIMEIFragment target, View source) {
    this.target = target;

    target.rlToolbar = d_2.d(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rvSerialHelp = d_2.d(source, R.id.rvSerialHelp, "field 'rvSerialHelp'", RecyclerView.class);
    target.etSerialNo = d_2.d(source, R.id.etSerialNo, "field 'etSerialNo'", EditText.class);
    target.rlSerialNo = d_2.d(source, R.id.rlSerialNo, "field 'rlSerialNo'", RelativeLayout.class);
    target.underLineCode = d_2.c(source, R.id.underLineCode, "field 'underLineCode'");
    target.ivLoading = d_2.d(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    View view;
    // Clickable views are looked up as plain View first, so the listener is attached no matter
    // what the field's type cast gives.
    view = d_2.c(source, R.id.ivBackToolbar, "field 'ivBackToolbar' and method 'clickedBack'");
    target.ivBackToolbar = d_2.b(view, R.id.ivBackToolbar, "field 'ivBackToolbar'", ImageView.class);
    // Views with listeners are kept in fields so they stay reachable after binding.
    ivBackToolbarView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.clickedBack();
      }
    });
    target.tvSerialNo = d_2.d(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
    target.tvToolbarTitle = d_2.d(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // Tapping Skip calls addProduct, so skipping adds the product without a serial number.
    view = d_2.c(source, R.id.tvSkip, "field 'tvSkip' and method 'addProduct'");
    target.tvSkip = d_2.b(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.addProduct();
      }
    });
    target.loader = d_2.d(source, R.id.loader, "field 'loader'", CircularProgressIndicator.class);
    view = d_2.c(source, R.id.btnSaveIMEI, "field 'btnSaveIMEI' and method 'clickedSaveIMEI'");
    target.btnSaveIMEI = d_2.b(view, R.id.btnSaveIMEI, "field 'btnSaveIMEI'", Button.class);
    btnSaveIMEIView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.clickedSaveIMEI();
      }
    });
    target.rvProducts = d_2.d(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
    target.tvHeader = d_2.d(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSerialNoWarning = d_2.d(source, R.id.tvSerialNoWarning, "field 'tvSerialNoWarning'", TextView.class);
  }

}
