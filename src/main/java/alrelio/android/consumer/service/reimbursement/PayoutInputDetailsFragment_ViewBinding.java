/*
 * Binds the name field, email field and update button of a PayoutInputDetailsFragment to views in
 * its layout and routes button clicks to submitData. The constructor fills the fragment's fields,
 * and unbind clears them and the click listener. Each binding can be unbound once.
 */
package alrelio.android.consumer.service.reimbursement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class PayoutInputDetailsFragment_ViewBinding implements Unbinder {
    private PayoutInputDetailsFragment target;
    private View btnUpdateView;

    public PayoutInputDetailsFragment_ViewBinding(PayoutInputDetailsFragment payoutInputDetailsFragment, View view) {
        this.target = payoutInputDetailsFragment;
        payoutInputDetailsFragment.etName = Utils.findRequiredViewAsType(view, R.id.etName, "field 'etName'", EditText.class);
        payoutInputDetailsFragment.etEmailID = Utils.findRequiredViewAsType(view, R.id.etEmailID, "field 'etEmailID'", EditText.class);
        // findRequiredView fails if the id is missing; the view is also kept in btnUpdateView so
        // unbind can remove its listener later.
        View c = Utils.findRequiredView(view, R.id.btnUpdate, "field 'btnUpdate' and method 'submitData'");
        payoutInputDetailsFragment.btnUpdate = Utils.castView(c, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        this.btnUpdateView = c;
        // DebouncingOnClickListener drops clicks that follow the first one in quick succession, so
        // a fast double tap calls submitData once.
        c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                payoutInputDetailsFragment.submitData();
            }
        });
    }

    @Override
    public void unbind() {
        PayoutInputDetailsFragment payoutInputDetailsFragment = this.target;
        if (payoutInputDetailsFragment != null) {
            this.target = null;
            payoutInputDetailsFragment.etName = null;
            payoutInputDetailsFragment.etEmailID = null;
            payoutInputDetailsFragment.btnUpdate = null;
            this.btnUpdateView.setOnClickListener((View.OnClickListener) null);
            this.btnUpdateView = null;
            return;
        }
        // A second unbind finds target already null and throws, so each binding must be unbound
        // only once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
