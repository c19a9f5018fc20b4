/*
 * Shows a centred dialog whose content comes from a BottomSheetInfo and reports button clicks back
 * through a callback. It is built from a StickyDialogBuilder, whose fields the constructor copies.
 * onCreate inflates the layout, binds every view in initVariables, then shows or hides the image,
 * title, description, buttons and checkbox row according to the info's fields and its id. A click
 * dismisses the dialog and, when a callback is set, deletes the image file and passes the info id
 * to onClickLeft or onClickRight. When the window regains focus, ids 429 and 5 recheck a device
 * setting and close the dialog after 500 ms if that setting is off.
 */
package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;

import app.diagnosis.tests.ColorRes;
import app.diagnosis.tests.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.diagnosis.tests.StringIds;
import app.diagnosis.tests.ViewIds;

import com.bumptech.glide.request.RequestOptions;

import logging.Logger;

import resources.DrawableUtils;

import java.io.File;

import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;
import alrelio.consumer.mirrortestsdk.velsaren.BitmapUtilsKt;

public class StickyDialog extends Dialog implements View.OnClickListener, StickyDialogIntf {
    /**
     * Used to inflate the layout, read resources and strings, and get the notification service;
     * appContext is used only for the hotspot check.
     */
    private final Context context;
    private final Context appContext;
    /**
     * Alias of this, used by both click handling and the delayed dismiss.
     */
    private final Dialog stickyDialog = this;

    private final BottomSheetInfo bottomSheetInfo;
    private final boolean isFromFireBaseService;
    /**
     * Supplied through StickyDialogBuilder.setGlide; onCreate needs it only for ids 429, 28 and
     * 29.
     */
    RequestManager glide;
    private View sheetView;
    private TextView tvAppName;
    private LinearLayout llBottomSheetImage;
    private LinearLayout llActionButtons;
    private ImageView ivBottomSheetImage;
    private ImageView ivDNDBottomSheetImage;
    private ImageView ivDialogBottomSheetImage;
    private ImageView ivShakeBottomSheetImage;
    private TextView tvBottomSheetTitle;
    private TextView tvBottomSheetDescription;
    private Button btnLeft;
    private Button btnRight;
    private LinearLayout llCheckbox;
    private AppCompatCheckBox checkbox1;
    private AppCompatCheckBox checkbox2;
    private TextView tvCheckbox1Label;
    private TextView tvCheckbox2Label;
    /**
     * May be null, in which case clicks only dismiss; it can be replaced later through
     * setStickyBottomSheetCallback.
     */
    private StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback;
    /**
     * StickyDialogBuilder.build constructs this class only when isBottomSheet is false, so that is
     * the value passed on along that path.
     */
    private boolean isBottomSheet;

    public StickyDialog(StickyDialogBuilder stickyDialogBuilder) {
        super(stickyDialogBuilder.context);
        context = stickyDialogBuilder.context;
        appContext = context.getApplicationContext();
        bottomSheetInfo = stickyDialogBuilder.bottomSheetInfo;
        isFromFireBaseService = stickyDialogBuilder.isFromFireBaseService;
        stickyBottomSheetCallback = stickyDialogBuilder.stickyBottomSheetCallback;
        this.glide = stickyDialogBuilder.glide;
        this.isBottomSheet = stickyDialogBuilder.isBottomSheet;
    }

    /**
     * Every view field stays null until this runs, and it can only run after onCreate has inflated
     * sheetView.
     */
    private void initVariables() {
        tvAppName = sheetView.findViewById(ViewIds.tvAppName);
        llBottomSheetImage = sheetView.findViewById(ViewIds.llBottomSheetImage);
        llActionButtons = sheetView.findViewById(ViewIds.llActionButtons);
        ivBottomSheetImage = sheetView.findViewById(ViewIds.ivBottomSheetImage);
        ivShakeBottomSheetImage = sheetView.findViewById(ViewIds.ivShakeBottomSheetImage);
        ivDNDBottomSheetImage = sheetView.findViewById(ViewIds.ivDNDBottomSheetImage);
        ivDialogBottomSheetImage = sheetView.findViewById(ViewIds.ivDialogBottomSheetImage);
        tvBottomSheetDescription = sheetView.findViewById(ViewIds.tvBottomSheetDescription);
        tvBottomSheetTitle = sheetView.findViewById(ViewIds.tvBottomSheetTitle);
        btnRight = sheetView.findViewById(ViewIds.btnRight);
        btnLeft = sheetView.findViewById(ViewIds.btnLeft);
        llCheckbox = sheetView.findViewById(ViewIds.llCheckbox);
        checkbox1 = sheetView.findViewById(ViewIds.checkbox1);
        checkbox2 = sheetView.findViewById(ViewIds.checkbox2);
        tvCheckbox1Label = sheetView.findViewById(ViewIds.tvCheckbox1Label);
        tvCheckbox2Label = sheetView.findViewById(ViewIds.tvCheckbox2Label);
    }

    /**
     * Returns true only for INTERRUPTION_FILTER_NONE (total silence); priority-only or alarms-only
     * filters, or a missing service, count as off.
     */
    private boolean isDND_ON() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            return (mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE);
        }
        return false;
    }

    /**
     * Deletes the file at the info's image path; a null or empty path does nothing, and a failed
     * delete is only logged.
     */
    private void removeImageFile() {
        if (bottomSheetInfo.getImagePath() != null && !bottomSheetInfo.getImagePath().isEmpty()) {
            File previousSelfieFile = new File(bottomSheetInfo.getImagePath());
            if (!previousSelfieFile.delete()) {
                Logger.error("File delete error.");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // For id 421 the front-camera flag is set from the checkboxes on every click, before
        // dismissing: it is true if either box is checked.
        if (this.bottomSheetInfo.getId() == 421) {
            DiagnosisActivity.useFrontCamera = checkbox1.isChecked() || checkbox2.isChecked();
        }

        stickyDialog.dismiss();

        if (stickyBottomSheetCallback != null) {
            // The image file is removed only when a callback exists; with no callback the file
            // stays on disk.
            removeImageFile();

            // Buttons are matched by view id, so a click from any other view dismisses without
            // notifying the callback.
            if (btnLeft.getId() == view.getId()) {
                stickyBottomSheetCallback.onClickLeft(bottomSheetInfo.getId());
            } else if (btnRight.getId() == view.getId()) {
                stickyBottomSheetCallback.onClickRight(bottomSheetInfo.getId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheetView = View.inflate(context, LayoutIds.stickyDialogLayout, null);
        setContentView(sheetView);

        if (getWindow() != null) {
            // Full screen width and only as tall as the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        BottomSheetUtilsKt.setFlavourSpecificWindowAttributes(context, getWindow(), this.isBottomSheet);

        initVariables();

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        // A non-empty image path takes priority over the Firebase branding; with neither, the
        // image and its container are hidden.
        if (!TextUtils.isEmpty(bottomSheetInfo.getImagePath())) {
            // If the file cannot be decoded into a bitmap, both the image and its container are
            // hidden rather than left empty.
            Bitmap resizeBitmap = BitmapUtilsKt.getResizedBitmap(bottomSheetInfo.getImagePath(), 720);
            if (resizeBitmap != null) {
                ivBottomSheetImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivBottomSheetImage.setImageBitmap(resizeBitmap);
                llBottomSheetImage.setVisibility(View.VISIBLE);
            } else {
                ivBottomSheetImage.setVisibility(View.GONE);
                llBottomSheetImage.setVisibility(View.GONE);
            }
        } else if (isFromFireBaseService) {
            // In this branch the container's visibility is left as the layout defines it.
            tvAppName.setText(context.getString(StringIds.appName));
            ivBottomSheetImage.setImageDrawable(DrawableUtils.getDrawable(context, DrawableIds.firebaseIcon));
        } else {
            ivBottomSheetImage.setVisibility(View.GONE);
            llBottomSheetImage.setVisibility(View.GONE);
        }

        // Id 429 shows its image only when a path is present; otherwise, and for all other ids,
        // the view is hidden.
        if (bottomSheetInfo.getId() == 429 && !TextUtils.isEmpty(bottomSheetInfo.getDndImagePath())) {
            ivDNDBottomSheetImage.requestFocus();
            //image height in pixels for the available width at a 1080:484 ratio
            double imageWidth = (double)(ActivityUtilsKt.getScreenWidth() - context.getResources().getDimensionPixelSize(DimenIds.horizontalPaddingStart) - context.getResources().getDimensionPixelSize(DimenIds.horizontalPaddingEnd)) / 1080d * 484d;
            ivDNDBottomSheetImage.getLayoutParams().height = (int) imageWidth;

            // The placeholder is shown until the remote image loads.
            glide.applyDefaultRequestOptions(new RequestOptions().fitCenter().placeholder(DrawableIds.placeholderImage))
                    .load(bottomSheetInfo.getDndImagePath())
                    .into(ivDNDBottomSheetImage);
        } else {
            ivDNDBottomSheetImage.setVisibility(View.GONE);
        }

        // Only id 28 shows the animated shake image.
        if (bottomSheetInfo.getId() == 28) {
            ivShakeBottomSheetImage.setVisibility(View.VISIBLE);

            glide.applyDefaultRequestOptions(new RequestOptions().fitCenter().placeholder(DrawableIds.placeholderImage))
                    .load(DrawableIds.shakeGif)
                    .into(ivShakeBottomSheetImage);
        } else {
            ivShakeBottomSheetImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bottomSheetInfo.getTitle())) {
            tvBottomSheetTitle.setText(bottomSheetInfo.getTitle());
        } else {
            tvBottomSheetTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bottomSheetInfo.getDescription())) {
            tvBottomSheetDescription.setText(bottomSheetInfo.getDescription());
        } else {
            tvBottomSheetDescription.setVisibility(View.GONE);
        }

        // The button row becomes visible if either button has text; if neither does, both buttons
        // are gone and the row keeps its layout visibility.
        if (!TextUtils.isEmpty(bottomSheetInfo.getBtnRightText())) {
            llActionButtons.setVisibility(View.VISIBLE);
            btnRight.setText(bottomSheetInfo.getBtnRightText());

            if (isFromFireBaseService) {
                // Firebase-originated dialogs restyle only the right button.
                btnRight.setBackground(DrawableUtils.getDrawable(context, ColorRes.buttonBackground));
                btnRight.setTextColor(ContextCompat.getColor(context, ColorRes.buttonTextColor));
            }
        } else {
            btnRight.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bottomSheetInfo.getBtnLeftText())) {
            llActionButtons.setVisibility(View.VISIBLE);
            btnLeft.setText(bottomSheetInfo.getBtnLeftText());
        } else {
            btnLeft.setVisibility(View.GONE);
        }

        // Only id 29 shows the animated dialog image.
        if (bottomSheetInfo.getId() == 29) {
            ivDialogBottomSheetImage.setVisibility(View.VISIBLE);

            glide.applyDefaultRequestOptions(new RequestOptions().fitCenter().placeholder(DrawableIds.placeholderImage))
                    .load(DrawableIds.dialogGif)
                    .into(ivDialogBottomSheetImage);
        } else {
            ivDialogBottomSheetImage.setVisibility(View.GONE);
        }

        // The checkbox row appears only for id 421, which is also the only id for which onClick
        // reads the checkboxes.
        if (bottomSheetInfo.getId() == 421) {
            tvCheckbox1Label.setText(context.getString(StringIds.checkbox1Label));
            tvCheckbox2Label.setText(context.getString(StringIds.checkbox2Label));
        } else {
            llCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every focus change, including when the user returns from another screen. For id 429
     * with Do Not Disturb off, or id 5 with the hotspot off, it disables both buttons so no click
     * can fire, then dismisses after 500 ms. This dismissal neither calls the callback nor deletes
     * the image file.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Logger.debug("onWindowFocusChanged hasFocus " + hasFocus);

        if (hasFocus) {
            if (bottomSheetInfo != null && bottomSheetInfo.getId() == 429) {
                if (!isDND_ON()) {
                    btnLeft.setEnabled(false);
                    btnRight.setEnabled(false);

                    // new Handler() posts to the looper of the calling thread, which is the UI
                    // thread for focus callbacks.
                    new Handler().postDelayed(() -> {
                        if (stickyDialog != null)
                            stickyDialog.dismiss();
                    }, 500);
                }
            } else if (bottomSheetInfo != null && bottomSheetInfo.getId() == 5 && !ActivityUtilsKt.isHotSpotOn(appContext)) {
                btnLeft.setEnabled(false);
                btnRight.setEnabled(false);

                new Handler().postDelayed(() -> {
                    if (stickyDialog != null)
                        stickyDialog.dismiss();
                }, 500);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * StickyDialogBuilder.build calls this right after construction with the same non-null
     * callback the constructor already copied; a later call replaces it, and passing null turns
     * click dispatch off.
     */
    @Override
    public void setStickyBottomSheetCallback(StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback) {
        this.stickyBottomSheetCallback = stickyBottomSheetCallback;
    }
}
