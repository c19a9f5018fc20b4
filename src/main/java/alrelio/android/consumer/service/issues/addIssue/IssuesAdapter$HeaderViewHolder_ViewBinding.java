/*
 * Butter Knife binding for IssuesAdapter.HeaderViewHolder: the constructor finds the platform
 * text1 view in the item and stores it in the holder, throwing if it is missing or not a TextView,
 * and unbind clears it, throwing if called twice.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class IssuesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private IssuesAdapter.HeaderViewHolder target;

  public IssuesAdapter$HeaderViewHolder_ViewBinding(IssuesAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    IssuesAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
  }
}
