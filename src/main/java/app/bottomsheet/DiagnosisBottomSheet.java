/*
 * Shows a diagnosis prompt from a BottomSheetInfo as a Material bottom sheet and reports which of
 * its two buttons was pressed. The constructor copies settings from DiagnosisBottomSheetBuilder.
 * onCreate inflates the layout, looks up views, registers a behavior callback, then fills or hides
 * each view depending on which info fields are non-empty. The callback and onStart keep the sheet
 * expanded and undo any dragging, collapsing or hiding. A button click dismisses the sheet,
 * deletes the file named by the subtitle and passes the info type to the ClickListener. When the
 * labels read yes on the left and no on the right they are swapped, and a flag reroutes the clicks
 * to match.
 */
package app.bottomsheet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.kaspersky.welratia.R;

import java.io.File;

import app.config.AppHelper;

import logging.Logger;

import resources.DrawableUtils;

import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo;

/**
 * Implements ListenerHolder so the builder can set the listener without knowing whether it built
 * this sheet or a DiagnosisDialog.
 */
public class DiagnosisBottomSheet extends BottomSheetDialog implements View.OnClickListener, ListenerHolder {


    private final Context context;
    private final Context appContext;
    /**
     * Refers to the same object as this; onClick dismisses through it.
     */
    private final DiagnosisBottomSheet sheet = this;
    private final BottomSheetInfo info;
    private ImageView imageView;
    /**
     * Used when there is no subtitle image and no selected drawable: true shows the default icon
     * with the app name. It also gives the right button primary-color styling.
     */
    private boolean useDefaultImage;
    private ImageView dndImageView;
    private ImageView smallIconView;
    private TextView descriptionView;
    private View rootView;
    private Button rightButton;
    private Button leftButton;
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    private RequestManager glide;
    private TextView appNameView;
    private LinearLayout imageContainer;
    private LinearLayout actionButtonsContainer;
    private TextView description2View;
    private TextView titleView;
    /**
     * Checked only after useDefaultImage is false: shows the default icon but hides the app name.
     */
    private boolean hideAppName;
    /**
     * Set in onCreate when the yes/no labels are swapped; onClick then reverses which callback
     * each button fires.
     */
    private boolean swapButtons;
    private LinearLayout checkboxContainer;
    private androidx.appcompat.widget.AppCompatCheckBox checkbox1;
    private TextView checkbox1Label;
    private androidx.appcompat.widget.AppCompatCheckBox checkbox2;
    private TextView checkbox2Label;
    /**
     * May be null; clicks then only dismiss the sheet, and the subtitle file is left in place.
     */
    private ClickListener listener;

    /**
     * Copies the builder's fields at construction, so builder setters called afterwards have no
     * effect on this sheet.
     */
    public DiagnosisBottomSheet(DiagnosisBottomSheetBuilder builder) {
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
     * Needs rootView to be set as content first, because the behavior is taken from rootView's
     * parent. BottomSheetBehavior.from throws if that parent has no bottom sheet behavior. It ends
     * by building bottomSheetCallback, which onCreate registers next.
     */
    private void initVariables() {
        appNameView = rootView.findViewById(R.id.tvAppName);
        imageContainer = rootView.findViewById(R.id.llBottomSheetImage);
        actionButtonsContainer = rootView.findViewById(R.id.llActionButtons);
        imageView = rootView.findViewById(R.id.ivBottomSheetImage);
        dndImageView = rootView.findViewById(R.id.ivDNDBottomSheetImage);
        smallIconView = rootView.findViewById(R.id.ivSmallIconOnLeft);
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
        bottomSheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        initCallbackAndModifyBehavior();
    }

    /**
     * Treats the subtitle as a file path, the same path onCreate decodes as the image, and deletes
     * that file. The result of delete is ignored, so a missing file is not an error.
     */
    private void removeImageFile() {
        if (info.getSubtitle() != null && !info.getSubtitle().isEmpty()) {
            new File(info.getSubtitle()).delete();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses before any callback runs, so the sheet closes even when no listener is set.
        sheet.dismiss();
        if (listener != null) {
            removeImageFile();
            // Buttons are matched by view id; only these two buttons are registered in onCreate.
            if (leftButton.getId() == v.getId()) {
                // Example: a negative label "Yes" and a positive label "No" set swapButtons. The
                // left button then shows No, the positive label, and reports onClickRight, so each
                // callback stays tied to its label rather than its position.
                if (swapButtons)
                    listener.onClickRight(info.getType());
                else listener.onClickLeft(info.getType());
            } else if (rightButton.getId() == v.getId()) {
                if (swapButtons)
                    listener.onClickLeft(info.getType());
                else listener.onClickRight(info.getType());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; setContentView below places it inside the dialog's sheet
        // container.
        rootView = View.inflate(context, R.layout.bottom_sheet_diagnosis_actions, null);
        setContentView(rootView);

        //The full bottom sheet screen should be expanded.
        if (getWindow() != null)
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run before the callback is registered below: it creates bottomSheetCallback, which
        // would otherwise still be null.
        initVariables();

        // Fetches the same behavior that initVariables already stored.
        bottomSheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // The image is chosen in priority order: a subtitle file path, then a drawable id in
        // selectedIndex, then the default icon with the app name, then the icon without the app
        // name, else no image.
        if (!TextUtils.isEmpty(info.getSubtitle())) {
            Bitmap bitmap = AppHelper.decodeScaledBitmap(info.getSubtitle(), 720);
            // A file that cannot be decoded gives null, and the whole image block is hidden.
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }
        } else if (info.getSelectedIndex() != -1) {
            // selectedIndex is used as a drawable resource id, with -1 meaning none.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), info.getSelectedIndex());

            if (bitmap != null) {
                // Makes the image container span the full width and wrap its height, and hides the
                // app name for this case.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageContainer.setLayoutParams(params);
                appNameView.setVisibility(View.GONE);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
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
        // The DND image is hidden in every case.
        dndImageView.setVisibility(View.GONE);

        // A positive level is a drawable resource id for a small icon. Showing that icon hides the
        // image container, even if an image was set above.
        if (info.getLevel() > 0) {
            smallIconView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.GONE);
            smallIconView.setImageDrawable(ContextCompat.getDrawable(context, info.getLevel()));
        } else
            smallIconView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(info.getNote()))
            description2View.setText(info.getNote());
        else description2View.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(info.getTitle()))
            titleView.setText(info.getTitle());
        else titleView.setVisibility(View.GONE);

        // The description is parsed as compact HTML, and LinkMovementMethod makes any links in it
        // clickable.
        if (!TextUtils.isEmpty(info.getDescription())) {
            descriptionView.setText(Html.fromHtml(info.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        } else descriptionView.setVisibility(View.GONE);


        // The positive label goes on the right button; an empty label hides that button. If both
        // labels are empty, the action container keeps its layout visibility.
        if (!TextUtils.isEmpty(info.getPositiveLabel())) {
            actionButtonsContainer.setVisibility(View.VISIBLE);
            rightButton.setText(info.getPositiveLabel());
            if (useDefaultImage) {
                rightButton.setBackground(ContextCompat.getDrawable(context, R.color.colorPrimary));
                rightButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            rightButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getNegativeLabel())) {
            actionButtonsContainer.setVisibility(View.VISIBLE);
            leftButton.setText(info.getNegativeLabel());
        } else leftButton.setVisibility(View.GONE);

        // A "yes" on the left and "no" on the right get swapped, and their clicks with them
        if (!TextUtils.isEmpty(info.getPositiveLabel()) && !TextUtils.isEmpty(info.getNegativeLabel()) &&
                info.getNegativeLabel().equalsIgnoreCase(context.getString(R.string.yes)) &&
                info.getPositiveLabel().equalsIgnoreCase(context.getString(R.string.no))) {
            // The labels are compared to the localized yes and no strings without regard to case.
            // On a match the texts are rewritten from those strings, the left button gets the
            // accent fill and the right button the bordered style.
            leftButton.setText(context.getString(R.string.no));
            leftButton.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
            leftButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
            rightButton.setText(context.getString(R.string.yes));
            rightButton.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_button_border_ripple));
            rightButton.setTextColor(ContextCompat.getColor(context, R.color.secondaryColor));
            swapButtons = true;
        }
        // The checkbox block is always hidden, so the checkbox views looked up earlier are never
        // shown.
        checkboxContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //Show the sheet fully expanded.
        if (bottomSheetBehavior != null) {
            // bottomSheetBehavior is assigned in onCreate; the null check skips this step if it
            // has not been set.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only logs the change in focus.
        Logger.log("onWindowFocusChanged hasFocus " + hasFocus);

    }

    /****** Initialize and modify default bottom sheet behavior ******/
    private void initCallbackAndModifyBehavior() {
        // Only builds the callback; onCreate registers it with the behavior.
        bottomSheetCallback = new com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Dragging, hidden and collapsed states are set straight back to expanded, so the
                // sheet cannot be swiped down or away. Settling and other states pass through.
                if (newState == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
                        || newState == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
                        || newState == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED)
                    bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
            }

            // Slide progress is ignored.
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        };
    }

    /****** Listener for click on bottom sheet buttons ******/
    public void setListener(ClickListener listener) {
        // Replaces the listener from the builder; passing null makes later clicks only dismiss.
        this.listener = listener;
    }

    /**
     * Both methods receive info.getType(); which one fires depends on the button pressed and on
     * swapButtons.
     */
    public interface ClickListener {
        void onClickLeft(Object type);

        void onClickRight(Object type);
    }


}
