/*
 * Abstract binding for one history row that keeps its six child views in final fields. The
 * constructor passes the component, root and local field count to ViewsOnlyBinding, then stores
 * views that were already looked up elsewhere. The fields are never reassigned, so a row's views
 * stay fixed for the binding's life. secondaryButton is typed View, not TextView, so through this
 * field only general View properties can be set.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.binding.ViewsOnlyBinding;

/**
 * Row of a diagnosis run in the history list (layout serv_item_diagnosis_history): its type, age,
 * status and the two actions (DiagnosisHistoryViewHolder).
 */
public abstract class DiagnosisHistoryBinding extends ViewsOnlyBinding {
    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView timeAgoText;

    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final View secondaryButton;

    protected DiagnosisHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView typeText, TextView timeAgoText, TextView primaryButton, TextView statusText, ImageView statusIcon, View secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.typeText = typeText;
        this.timeAgoText = timeAgoText;
        this.primaryButton = primaryButton;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.secondaryButton = secondaryButton;
    }
}
