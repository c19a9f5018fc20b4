/*
 * Shows one document image full-screen with an optional delete button and reports the outcome
 * through the result Intent. Intent extras give the image string, document id, type code, rank,
 * and the read-only and local flags. initView loads the image with Glide: as a Drawable when
 * isHttpUrl accepts the string, otherwise as a Bitmap. Delete either returns "delete" at once for
 * local images or asks the presenter to delete according to the type code. Closing returns
 * "close". Both results carry the image string under "image".
 */
package alrelio.android.consumer.common.ImageUtility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.di3.ActivityInjector;
import mvp.BaseView;
import app.request.ResultCallback;
import app.config.BottomSheetUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.base.sdk.common.customViews.TouchImageView;

public class ShowImageActivity extends BaseActivity implements ResultCallback {

    RequestManager glide;
    DeleteDocumentPresenter presenter;

    @BindView(R.id.ivDialogImage)
    TouchImageView ivDialogImage;

    @BindView(R.id.btnYes)
    Button btnYes;

    @BindView(R.id.btnNo)
    Button btnNo;

    /**
     * Starts as "", but readIntentExtras sets it to null when the "image" extra is absent;
     * initView's non-HTTP branch checks for null.
     */
    private String imageUrl = "";

    @BindView(R.id.loader)
    CircularProgressIndicator loader;

    private int docId;
    private String documentType;
    private int documentRank;
    /**
     * Read from the "type" extra, defaulting to -1. Codes 2, 1 and 0 choose the presenter call;
     * any other value makes delete do nothing.
     */
    private int type;
    private boolean readOnly;
    /**
     * When true, delete returns a result immediately without any presenter call.
     */
    private boolean locale;

    @OnClick(R.id.ivClose)
    public void close(View v){
        preferenceStore.trackClick(v, getScreenName(),flow);
        onBackPressed();
    }

    public void initView() {

        readIntentExtras();

        // Read-only hides only the delete (Yes) button; the No button stays visible.
        if (readOnly)
            btnYes.setVisibility(View.GONE);

        // HTTP addresses load into the view with an empty placeholder; the loader is hidden only
        // by the listener's success callback.
        if (BottomSheetUtils.isHttpUrl(imageUrl)) {
            glide.load(imageUrl).
                    placeholder(createPlaceholderDrawable()).
                    listener(createGlideListener()).
                    into(ivDialogImage);
        } else if (imageUrl != null) {
            // Any other non-null string is loaded as a Bitmap into a CustomTarget, which sets it
            // on the view and hides the loader.
            glide.asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    ivDialogImage.setImageBitmap(resource);
                    loader.hide();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Always RESULT_OK, so the caller tells close from delete by the "action" extra.
        Intent i = new Intent();
        i.putExtra("image", imageUrl);
        i.putExtra("action", "close");
        setResult(Activity.RESULT_OK, i);
        // finishAfterTransition plays any shared-element return transition before the activity
        // finishes.
        androidx.core.app.ActivityCompat.finishAfterTransition(ShowImageActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        offlineActive = true;
        baseToolbar.setVisibility(View.GONE);
        setConnectionListener(presenter);

        initView();
    }

    @OnClick(R.id.btnYes)
    public void onDeleteClicked(View v) {
        preferenceStore.trackClick(v, getScreenName(),flow);

        //call presenter
        if (locale)
            onRetry();
        else
            runNetworkDependentTask(this::dispatchByType, null);
    }

    private void dispatchByType() {
        // Code 2 calls deleteServiceDocument, 1 calls deleteProductDocument and 0 calls
        // deleteUserDocument, each with the same id, document type and rank.
        switch (type) {
            case 2:
                presenterDelete();
                break;
            case 1:
                presenterFlag();
                break;
            case 0:
                presenterDownload();
                break;
        }
    }

    @Override
    public void onRetry() {
        // Also called directly by onDeleteClicked for local images. It returns RESULT_OK with
        // action "delete" and finishes without the shared-element transition.
        Intent i = new Intent();
        i.putExtra("image", imageUrl);
        i.putExtra("action", "delete");
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    private void presenterDelete() {
        presenter.deleteServiceDocument(docId, documentType, documentRank);
    }

    private void presenterFlag() {
        presenter.deleteProductDocument(docId, documentType, documentRank);
    }

    private void presenterDownload() {
        presenter.deleteUserDocument(docId, documentType, documentRank);
    }

    private RequestListener<Drawable> createGlideListener() {

        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                AlrelioApp.logException(e);
                // Returning false lets Glide go on with its normal failure handling of the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loader.hide();
                // Returning false lets Glide set the drawable on the view itself.
                return false;
            }
        };
    }

    /**
     * Creates an empty drawable that is to be placed until the image has been loaded
     */
    private Drawable createPlaceholderDrawable() {
        // Draws nothing, so the view stays blank while the loader shows. TRANSLUCENT reports that
        // the drawable may contain transparent pixels.
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showToastMessage(String msg, boolean error) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectShowImageActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    protected boolean isPortraitLocked() {
        return false;
    }

    @OnClick(R.id.ivDismiss)
    public void dismiss() {
        onBackPressed();
    }

    private void readIntentExtras() {

        Intent intent = getIntent();
        if (intent != null) {
            // With extras absent: image is null, docID and documentRank are 0, type is -1, and
            // both flags are false. If there is no Intent, the fields keep their initial values.
            imageUrl = intent.getStringExtra("image");
            docId = intent.getIntExtra("docID", 0);
            documentRank = intent.getIntExtra("documentRank", 0);
            type = intent.getIntExtra("type", -1);
            documentType = intent.getStringExtra("documentType");
            readOnly = intent.getBooleanExtra("IsReadOnly", false);
            locale = intent.getBooleanExtra("IsLocale", false);
        }
    }

}
