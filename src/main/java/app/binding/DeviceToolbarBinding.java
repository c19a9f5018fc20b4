/*
 * Resolves the toolbar's eight views from a 9-slot mapped array in one pass and keeps them as
 * final fields. It has no includes and passes 0 local fields, so it only holds views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.airbnb.lottie.LottieAnimationView;
import com.alrelio.kaspersky.welratia.R;

/**
 * Data binding class for the two-device test toolbar (layout two_device_toolbar): back controls, the title and the step counter.
 */
public class DeviceToolbarBinding extends ViewsOnlyBinding {

    // Views contained within this and their IDs
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.backButton, R.id.ivBack, R.id.llToolbar, R.id.tvAnimation,
            R.id.tvStepDesc, R.id.tvStepName, R.id.tvStepNumber, R.id.tvTitle);

    @NonNull
    public final View backButton;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llToolbar;

    @NonNull
    public final LottieAnimationView tvAnimation;

    @NonNull
    public final TextView tvStepDesc;

    @NonNull
    public final TextView tvStepName;

    @NonNull
    public final TextView tvStepNumber;

    @NonNull
    public final TextView tvTitle;

    public DeviceToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots are the root plus the eight ids, in the order the fields below read bindings[1]
        // to bindings[8].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DeviceToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // With 0 local fields, nothing here is observed for changes.
        super(bindingComponent, root, 0);
        this.backButton = (View) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.llToolbar = (LinearLayout) bindings[3];
        // tvAnimation holds a LottieAnimationView, not a TextView.
        this.tvAnimation = (LottieAnimationView) bindings[4];
        this.tvStepDesc = (TextView) bindings[5];
        this.tvStepName = (TextView) bindings[6];
        this.tvStepNumber = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[8];
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared first, then setRootTag attaches this binding to the
        // root before the first invalidation.
        setRootTag(root);
        invalidateAll();
    }
}
