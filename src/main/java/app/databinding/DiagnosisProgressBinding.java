/*
 * Abstract holder for a diagnosis progress screen, exposing its progress indicators, image, text
 * views and containers as final public fields. Text views are typed AppTextView and the image
 * SquareImageView, so a subclass must supply views of those classes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import alrelio.consumer.diagnosissdk.diagnosis.custom.CustomCircularProgressIndicator;
import alrelio.consumer.diagnosissdk.diagnosis.utils.ui.AppTextView;
import alrelio.consumer.diagnosissdk.diagnosis.utils.ui.SquareImageView;

public abstract class DiagnosisProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomCircularProgressIndicator progressIndicator;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final SquareImageView squareImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppTextView subtitleText;

  @NonNull
  public final AppTextView footerText;

  /**
   * Calls ViewDataBinding first, then keeps every view as passed; nothing is checked for null
   * here.
   */
  protected DiagnosisProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, CustomCircularProgressIndicator progressIndicator,
      FrameLayout frameContainer, AppTextView titleText, SquareImageView squareImage,
      ProgressBar progressBar, AppTextView subtitleText, AppTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressIndicator = progressIndicator;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.squareImage = squareImage;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
