/*
 * Attaches the option list and empty-message view from the layout to a
 * ChooseReplacementOptionFragment's fields at construction and detaches them in unbind. Each
 * binding can be unbound once; a second call throws IllegalStateException.
 */
package alrelio.android.consumer.service.replacement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class ChooseReplacementOptionFragment_ViewBinding implements Unbinder {
    private ChooseReplacementOptionFragment target;

    public ChooseReplacementOptionFragment_ViewBinding(ChooseReplacementOptionFragment chooseReplacementOptionFragment, View view) {
        this.target = chooseReplacementOptionFragment;
        // Construction fails at once if either id is missing from the inflated view or refers to a
        // view of another type.
        chooseReplacementOptionFragment.rvChooseReplacementOption = Utils.findRequiredViewAsType(view, R.id.rvChooseReplacementOption, "field 'rvChooseReplacementOption'", RecyclerView.class);
        chooseReplacementOptionFragment.tvEmptyMessage = Utils.findRequiredViewAsType(view, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseReplacementOptionFragment chooseReplacementOptionFragment = this.target;
        if (chooseReplacementOptionFragment != null) {
            // target is cleared first, so a repeat call falls through to the throw below.
            this.target = null;
            chooseReplacementOptionFragment.rvChooseReplacementOption = null;
            chooseReplacementOptionFragment.tvEmptyMessage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
