/*
 * Looks up the offer list and the empty-state text in the inflated view and assigns them to the
 * fragment. unbind clears both and forgets the fragment.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the offer list and its empty state.
 */
public class UpgradeFragment_ViewBinding implements Unbinder {
  private UpgradeFragment target;

  public UpgradeFragment_ViewBinding(UpgradeFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with the field name in the message
    // rather than later at use.
    target.rvUpgradeOffers = Utils.findRequiredViewAsType(source, R.id.rvUpgradeOffers, "field 'rvUpgradeOffers'", RecyclerView.class);
    target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUpgradeOffers = null;
    target.tvEmptyState = null;
  }
}
