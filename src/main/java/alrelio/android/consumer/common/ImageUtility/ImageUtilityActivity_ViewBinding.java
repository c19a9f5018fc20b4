/*
 * Extends the base binding with ImageUtilityActivity's bottom sheet and click handlers. The
 * superclass binds the toolbar and toast views first. Then the bottom_sheet field is set, and five
 * views get debouncing listeners that forward to emptyScreenClicked, closeActivity, clickedCamera
 * and clickedGallery.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ImageUtilityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ImageUtilityActivity activity;

    private View viewEmptyScreen;

    private View viewMainContent;

    private View viewClose;

    private View viewCameraClick;

    private View viewGallery;

    public ImageUtilityActivity_ViewBinding(ImageUtilityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageUtilityActivity_ViewBinding(final ImageUtilityActivity target, View source) {
        // Must run first: the base constructor binds the shared toolbar and toast fields on the
        // same target.
        super(target, source);

        this.activity = target;

        View view;
        target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
        // If the id is missing, the exception message names the quoted method.
        view = Utils.findRequiredView(source, com.alrelio.kaspersky.welratia.R.id.svEmptyScreen, "method 'emptyScreenClicked'");
        viewEmptyScreen = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emptyScreenClicked();
            }
        });
        // Both svEmptyScreen and main_content route to emptyScreenClicked, matching the two ids in
        // its @OnClick.
        view = Utils.findRequiredView(source, com.alrelio.kaspersky.welratia.R.id.main_content, "method 'emptyScreenClicked'");
        viewMainContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emptyScreenClicked();
            }
        });
        view = Utils.findRequiredView(source, com.alrelio.kaspersky.welratia.R.id.tvClose, "method 'closeActivity'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeActivity();
            }
        });
        view = Utils.findRequiredView(source, com.alrelio.kaspersky.welratia.R.id.rlCameraClick, "method 'clickedCamera'");
        viewCameraClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked View is passed on so that clickedCamera can track the click against
                // it.
                target.clickedCamera(v);
            }
        });
        view = Utils.findRequiredView(source, com.alrelio.kaspersky.welratia.R.id.rlGallery, "method 'clickedGallery'");
        viewGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickedGallery(v);
            }
        });
    }
}
