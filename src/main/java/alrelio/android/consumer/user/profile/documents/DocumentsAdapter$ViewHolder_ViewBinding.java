/*
 * Wires the three views of a document row to the fields of DocumentsAdapter.ViewHolder and clears
 * them again. The constructor finds each view by id in the row, failing when an id is absent or
 * the view has another type; unbind nulls those fields and forgets the holder.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class DocumentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentsAdapter.ViewHolder target;

  public DocumentsAdapter$ViewHolder_ViewBinding(DocumentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDocHeading = Utils.findRequiredViewAsType(source, R.id.tvDocHeading, "field 'tvDocHeading'", TextView.class);
    target.tvDocHelp = Utils.findRequiredViewAsType(source, R.id.tvDocHelp, "field 'tvDocHelp'", TextView.class);
    target.rvDocs = Utils.findRequiredViewAsType(source, R.id.rvDocs, "field 'rvDocs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DocumentsAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocHeading = null;
    target.tvDocHelp = null;
    target.rvDocs = null;
  }
}
