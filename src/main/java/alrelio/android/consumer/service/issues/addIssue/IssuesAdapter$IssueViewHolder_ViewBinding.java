/*
 * Butter Knife binding for IssuesAdapter.IssueViewHolder that fills its tvIssue and llIssue fields
 * from the item views by id and clears them in unbind. The lookup throws when a view is missing or
 * of the wrong type, and a second unbind throws IllegalStateException because target is already
 * null.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class IssuesAdapter$IssueViewHolder_ViewBinding implements Unbinder {
  private IssuesAdapter.IssueViewHolder target;

  public IssuesAdapter$IssueViewHolder_ViewBinding(IssuesAdapter.IssueViewHolder target,
      View source) {
    this.target = target;

    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tvIssue, "field 'tvIssue'", TextView.class);
    target.llIssue = Utils.findRequiredViewAsType(source, R.id.llIssue, "field 'llIssue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IssuesAdapter.IssueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIssue = null;
    target.llIssue = null;
  }
}
