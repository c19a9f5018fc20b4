/*
 * Binds the six views of an action row to the fields of ActionsAdapter.ViewHolder by resource id,
 * and clears those fields again on unbind. The constructor runs once per holder, through
 * ButterKnife.bind in the holder's constructor, and unbind may then run once.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class ActionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so afterwards the binding no longer references the holder.
   */
  private ActionsAdapter.ViewHolder target;

  public ActionsAdapter$ViewHolder_ViewBinding(ActionsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The optional lookup returns null instead of throwing when source lacks the id, so each field
    // may be null. A view of the wrong type still fails at the cast.
    target.tvActionName = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.tvActionName, "field 'tvActionName'", TextView.class);
    target.ivActionImage = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.ivActionImage, "field 'ivActionImage'", ImageView.class);
    target.rlActionHolder = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.rlActionHolder, "field 'rlActionHolder'", RelativeLayout.class);
    target.tvActionNotification = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.tvActionNotification, "field 'tvActionNotification'", TextView.class);
    target.ivProceedMode = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.ivProceedMode, "field 'ivProceedMode'", ImageView.class);
    target.cvAction = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.cvAction, "field 'cvAction'", CardView.class);
  }

  /**
   * Subclasses must call super. A second call throws IllegalStateException, because the first one
   * nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionName = null;
    target.ivActionImage = null;
    target.rlActionHolder = null;
    target.tvActionNotification = null;
    target.ivProceedMode = null;
    target.cvAction = null;
  }
}
