/*
 * Shows the same diagnosis prompt as DiagnosisBottomSheet, but in a plain Dialog with no title bar
 * and its own layout. onCreate inflates the view, sizes the window, looks up views and fills or
 * hides each one from BottomSheetInfo. It uses fewer image sources than the sheet: only a subtitle
 * file or the default icon. A button click dismisses the dialog, deletes the subtitle file when a
 * listener is set and reports info.getType() as a left or right click, with no label swapping. The
 * builder picks this class when create is passed false.
 */
package app.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.alrelio.kaspersky.welratia.R;

import java.io.File;

import app.config.AppHelper;

import resources.DrawableUtils;

import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo;

public class DiagnosisDialog extends Dialog implements View.OnClickListener, ListenerHolder {


    private final Context context;
    private final Context appContext;
    /**
     * Refers to the same object as this; onClick dismisses through it.
     */
    private final Dialog dialog = this;
    private final BottomSheetInfo info;
    private ImageView imageView;
    private boolean useDefaultImage;
    private ImageView dndImageView;
    private TextView descriptionView;
    private View rootView;
    private Button rightButton;
    private Button leftButton;
    RequestManager glide;
    private TextView appNameView;
    private LinearLayout imageContainer;
    private LinearLayout actionButtonsContainer;
    private TextView description2View;
    private TextView titleView;
    private boolean hideAppName;
    private LinearLayout checkboxContainer;
    private androidx.appcompat.widget.AppCompatCheckBox checkbox1;
    private TextView checkbox1Label;
    private androidx.appcompat.widget.AppCompatCheckBox checkbox2;
    private TextView checkbox2Label;

    /**
     * May be null; clicks then only dismiss the dialog, and the subtitle file is kept.
     */
    private DiagnosisBottomSheet.ClickListener listener;

    /**
     * Copies the builder's fields at construction, so later builder changes are not seen.
     */
    public DiagnosisDialog(DiagnosisBottomSheetBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        this.appContext = context.getApplicationContext();
        this.info = builder.info;
        this.useDefaultImage = builder.useDefaultImage;
        this.listener = builder.listener;
        this.glide = builder.glide;
        this.hideAppName = builder.hideAppName;
    }

    /**
     * Only finds views; unlike the sheet, no behavior or callback is set up.
     */
    private void initViews() {
        appNameView = rootView.findViewById(R.id.tvAppName);
        imageContainer = rootView.findViewById(R.id.llBottomSheetImage);
        actionButtonsContainer = rootView.findViewById(R.id.llActionButtons);
        imageView = rootView.findViewById(R.id.ivBottomSheetImage);
        dndImageView = rootView.findViewById(R.id.ivDNDBottomSheetImage);
        descriptionView = rootView.findViewById(R.id.tvBottomSheetDescription);
        titleView = rootView.findViewById(R.id.tvBottomSheetTitle);
        description2View = rootView.findViewById(R.id.tvBottomSheetDescription2);
        rightButton = rootView.findViewById(R.id.btnRight);
        leftButton = rootView.findViewById(R.id.btnLeft);
        checkboxContainer = rootView.findViewById(R.id.llCheckbox);
        checkbox1 = rootView.findViewById(R.id.checkbox1);
        checkbox2 = rootView.findViewById(R.id.checkbox2);
        checkbox1Label = rootView.findViewById(R.id.tvCheckbox1Label);
        checkbox2Label = rootView.findViewById(R.id.tvCheckbox2Label);
    }

    /**
     * Deletes the file at the subtitle path, the same path onCreate decodes; the result of delete
     * is ignored.
     */
    private void deleteImageFile() {
        if (info.getSubtitle() != null && !info.getSubtitle().isEmpty()) {
            new File(info.getSubtitle()).delete();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the dialog closes even without a listener.
        dialog.dismiss();
        if (listener != null) {
            deleteImageFile();
            // The left button always maps to onClickLeft and the right button to onClickRight.
            if (leftButton.getId() == v.getId()) {
                listener.onClickLeft(info.getType());
            } else if (rightButton.getId() == v.getId()) {
                listener.onClickRight(info.getType());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this call
        // stays ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = View.inflate(context, R.layout.sticky_dialog, null);
        setContentView(rootView);

        // Width fills the screen and height wraps the content before the window is passed to
        // AppHelper.setDialogWindowLayout.
        if (getWindow() != null)
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppHelper.setDialogWindowLayout(context,getWindow());


        initViews();


        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Image priority is a subtitle file path, then the default icon with the app name, then
        // the icon without the app name, else no image.
        if (!TextUtils.isEmpty(info.getSubtitle())) {
            Bitmap bitmap = AppHelper.decodeScaledBitmap(info.getSubtitle(), 720);
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                // Makes the container visible whenever the file decodes.
                imageContainer.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }
        } else if (useDefaultImage) {
            appNameView.setText(context.getString(R.string.app_name));
            imageView.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_dignose));
        } else if (hideAppName) {
            appNameView.setVisibility(View.GONE);
            imageView.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_dignose));
        } else {
            imageView.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
        }
        dndImageView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(info.getNote()))
            description2View.setText(info.getNote());
        else description2View.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(info.getTitle()))
            titleView.setText(info.getTitle());
        else titleView.setVisibility(View.GONE);

        // The description is set as plain text, so HTML markup is not rendered and links are not
        // clickable.
        if (!TextUtils.isEmpty(info.getDescription())) {
            descriptionView.setText(info.getDescription());
        } else descriptionView.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(info.getPositiveLabel())) {
            actionButtonsContainer.setVisibility(View.VISIBLE);
            rightButton.setText(info.getPositiveLabel());
            // With useDefaultImage, the right button gets a primary-color background and white
            // text.
            if (useDefaultImage) {
                rightButton.setBackground(DrawableUtils.getDrawable(context, R.color.colorPrimary));
                rightButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            rightButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getNegativeLabel())) {
            actionButtonsContainer.setVisibility(View.VISIBLE);
            leftButton.setText(info.getNegativeLabel());

        } else leftButton.setVisibility(View.GONE);

        // The checkbox block is always hidden.
        checkboxContainer.setVisibility(View.GONE);
    }


    /****** Listener for click on bottom sheet buttons ******/
    public void setListener(DiagnosisBottomSheet.ClickListener listener) {
        // Replaces the listener from the builder; null makes later clicks only dismiss.
        this.listener = listener;
    }


    @Override
    protected void onStart() {
        // Only calls through; nothing is expanded here.
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
