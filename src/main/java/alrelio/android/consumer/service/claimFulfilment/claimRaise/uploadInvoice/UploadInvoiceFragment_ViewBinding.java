/*
 * Butter Knife binding that looks up the views of UploadInvoiceFragment by resource id, stores
 * them in the fragment's fields and wires three click targets to its next, setWarrantyStatusYes
 * and setWarrantyStatusNo methods. The constructor needs the fragment's inflated layout as source.
 * unbind reverses it, clearing every field and listener so the old view hierarchy is not kept
 * alive through the fragment. The three clickable views are also held in their own fields because
 * unbind still needs them after the fragment's fields are nulled.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class UploadInvoiceFragment_ViewBinding implements Unbinder {
  private UploadInvoiceFragment target;

  private View btnNextView;

  private View tvYesView;

  private View tvNoView;

  public UploadInvoiceFragment_ViewBinding(final UploadInvoiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails here at bind
    // time rather than later.
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlUploadInvoice = Utils.findRequiredViewAsType(source, R.id.rlUploadInvoice, "field 'rlUploadInvoice'", RelativeLayout.class);
    target.rlWarrantyStatus = Utils.findRequiredViewAsType(source, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus'", RelativeLayout.class);
    target.rvProductInvoice = Utils.findRequiredViewAsType(source, R.id.rvProductInvoice, "field 'rvProductInvoice'", RecyclerView.class);
    target.tvInvoiceHelpTitle = Utils.findRequiredViewAsType(source, R.id.tvInvoiceHelpTitle, "field 'tvInvoiceHelpTitle'", TextView.class);
    target.tvInvoiceHelp = Utils.findRequiredViewAsType(source, R.id.tvInvoiceHelp, "field 'tvInvoiceHelp'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on Next does
    // not call next twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'setWarrantyStatusYes'");
    target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setWarrantyStatusYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'setWarrantyStatusNo'");
    target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setWarrantyStatusNo();
      }
    });
    target.tvAddInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tvAddInvoiceTitle, "field 'tvAddInvoiceTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadInvoiceFragment target = this.target;
    // A second unbind call fails loudly instead of doing nothing; target is cleared before the
    // fields so the cleared state is recorded first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoader = null;
    target.rlUploadInvoice = null;
    target.rlWarrantyStatus = null;
    target.rvProductInvoice = null;
    target.tvInvoiceHelpTitle = null;
    target.tvInvoiceHelp = null;
    target.btnNext = null;
    target.tvYes = null;
    target.tvNo = null;
    target.tvAddInvoiceTitle = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
  }
}
