/*
 * Butterknife view binding for ShowImageActivity. After the base binding runs, it finds the
 * zoomable image, both buttons and the loader under the given root and assigns them to the
 * activity's fields. It then attaches debounced click listeners: btnNo calls close, btnYes calls
 * onDeleteClicked and the image container calls dismiss. Every lookup is required, so a layout
 * missing any of these IDs makes construction throw.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.view.View;
import android.widget.Button;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.base.sdk.common.customViews.TouchImageView;

public class ShowImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowImageActivity target;

  private View btnNoView;

  private View btnYesView;

  private View imageContainerView;

  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    // With no root given it searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivDialogImage = Utils.findRequiredViewAsType(source, R.id.ivDialogImage, "field 'ivDialogImage'", TouchImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'close'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
    btnNoView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so a
    // fast double tap reaches close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onDeleteClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked(v);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", CircularProgressIndicator.class);
    view = Utils.findRequiredView(source, R.id.rvImageContatiner, "method 'dismiss'");
    imageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }
}
