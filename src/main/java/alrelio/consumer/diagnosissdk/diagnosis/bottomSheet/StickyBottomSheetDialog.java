package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import app.diagnosis.tests.StringIds;
import app.diagnosis.tests.ViewIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;

import logging.Logger;

import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;
import alrelio.consumer.mirrortestsdk.velsaren.BitmapUtilsKt;

/**
 * The bottom-sheet form of StickyDialog: the same BottomSheetInfo content in a sheet that opens
 * fully expanded and can't be dragged away; the builder creates it when build(true) is called.
 * A button closes the sheet and then tells the callback which one it was.
 */
public class StickyBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener, StickyDialogIntf {

    /** Told which button of the sheet was pressed, with the sheet's id. */
    public interface StickyBottomSheetCallback {
        void onClickLeft(Object tag);

        void onClickRight(Object tag);
    }

    private final BottomSheetInfo bottomSheetInfo;
    private final RequestManager glide;
    private final boolean isBottomSheet;
    private StickyBottomSheetCallback stickyBottomSheetCallback;
    private Button btnLeft;
    private Button btnRight;
    private AppCompatCheckBox checkbox1;
    private AppCompatCheckBox checkbox2;

    public StickyBottomSheetDialog(StickyDialogBuilder stickyDialogBuilder) {
        super(stickyDialogBuilder.context);
        this.bottomSheetInfo = stickyDialogBuilder.bottomSheetInfo;
        this.stickyBottomSheetCallback = stickyDialogBuilder.stickyBottomSheetCallback;
        this.glide = stickyDialogBuilder.glide;
        this.isBottomSheet = stickyDialogBuilder.isBottomSheet;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View sheetView = View.inflate(getContext(), LayoutIds.stickyDialogLayout, null);
        setContentView(sheetView);
        BottomSheetUtilsKt.setFlavourSpecificWindowAttributes(getContext(), getWindow(), isBottomSheet);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        getBehavior().setDraggable(false);

        btnLeft = sheetView.findViewById(ViewIds.btnLeft);
        btnRight = sheetView.findViewById(ViewIds.btnRight);
        checkbox1 = sheetView.findViewById(ViewIds.checkbox1);
        checkbox2 = sheetView.findViewById(ViewIds.checkbox2);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        LinearLayout imageLayout = sheetView.findViewById(ViewIds.llBottomSheetImage);
        ImageView image = sheetView.findViewById(ViewIds.ivBottomSheetImage);
        Bitmap bitmap = TextUtils.isEmpty(bottomSheetInfo.getImagePath()) ? null
                : BitmapUtilsKt.getResizedBitmap(bottomSheetInfo.getImagePath(), 720);
        if (bitmap != null) {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(bitmap);
            imageLayout.setVisibility(View.VISIBLE);
        } else if (bottomSheetInfo.getImageDrawable() != null && bottomSheetInfo.getImageDrawable() != 0) {
            image.setImageResource(bottomSheetInfo.getImageDrawable());
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
        }

        showGif(sheetView.findViewById(ViewIds.ivShakeBottomSheetImage), bottomSheetInfo.getId() != null && bottomSheetInfo.getId() == 28, DrawableIds.shakeGif);
        showGif(sheetView.findViewById(ViewIds.ivDialogBottomSheetImage), bottomSheetInfo.getId() != null && bottomSheetInfo.getId() == 29, DrawableIds.dialogGif);
        ImageView dndImage = sheetView.findViewById(ViewIds.ivDNDBottomSheetImage);
        if (bottomSheetInfo.getId() != null && bottomSheetInfo.getId() == 429 && !TextUtils.isEmpty(bottomSheetInfo.getDndImagePath()) && glide != null) {
            glide.applyDefaultRequestOptions(new RequestOptions().fitCenter().placeholder(DrawableIds.placeholderImage))
                    .load(bottomSheetInfo.getDndImagePath())
                    .into(dndImage);
        } else {
            dndImage.setVisibility(View.GONE);
        }

        setText(sheetView.findViewById(ViewIds.tvBottomSheetTitle), bottomSheetInfo.getTitle());
        setText(sheetView.findViewById(ViewIds.tvBottomSheetDescription), bottomSheetInfo.getDescription());
        LinearLayout buttons = sheetView.findViewById(ViewIds.llActionButtons);
        setText(btnRight, bottomSheetInfo.getBtnRightText());
        setText(btnLeft, bottomSheetInfo.getBtnLeftText());
        buttons.setVisibility(btnRight.getVisibility() == View.VISIBLE || btnLeft.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);

        View checkboxes = sheetView.findViewById(ViewIds.llCheckbox);
        if (bottomSheetInfo.getId() != null && bottomSheetInfo.getId() == 421) {
            ((TextView) sheetView.findViewById(ViewIds.tvCheckbox1Label)).setText(getContext().getString(StringIds.checkbox1Label));
            ((TextView) sheetView.findViewById(ViewIds.tvCheckbox2Label)).setText(getContext().getString(StringIds.checkbox2Label));
        } else {
            checkboxes.setVisibility(View.GONE);
        }
    }

    private void showGif(ImageView view, boolean show, int gif) {
        if (show && glide != null) {
            view.setVisibility(View.VISIBLE);
            glide.applyDefaultRequestOptions(new RequestOptions().fitCenter().placeholder(DrawableIds.placeholderImage))
                    .load(gif)
                    .into(view);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private static void setText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    private void removeImageFile() {
        if (!TextUtils.isEmpty(bottomSheetInfo.getImagePath()) && !new File(bottomSheetInfo.getImagePath()).delete()) {
            Logger.error("File delete error.");
        }
    }

    @Override
    public void onClick(View view) {
        if (bottomSheetInfo.getId() != null && bottomSheetInfo.getId() == 421) {
            DiagnosisActivity.useFrontCamera = checkbox1.isChecked() || checkbox2.isChecked();
        }
        dismiss();
        if (stickyBottomSheetCallback != null) {
            removeImageFile();
            if (view.getId() == btnLeft.getId()) {
                stickyBottomSheetCallback.onClickLeft(bottomSheetInfo.getId());
            } else if (view.getId() == btnRight.getId()) {
                stickyBottomSheetCallback.onClickRight(bottomSheetInfo.getId());
            }
        }
    }

    @Override
    public void setStickyBottomSheetCallback(StickyBottomSheetCallback stickyBottomSheetCallback) {
        this.stickyBottomSheetCallback = stickyBottomSheetCallback;
    }
}
