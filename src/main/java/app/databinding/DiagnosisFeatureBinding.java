package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with twenty named views, each assigned once in the constructor.
 */
public abstract class DiagnosisFeatureBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView coverImage;
    public final ImageView thumbImage;
    public final LinearLayout controlsPanel;
    public final LinearLayout infoPanel;
    public final LinearLayout trackPanel;
    public final RelativeLayout topRow;
    public final RelativeLayout bottomRow;
    public final RelativeLayout seekRow;
    public final RelativeLayout playRow;
    public final AppCompatSeekBar progressSeekBar;
    public final RelativeLayout volumeRow;
    public final TextView titleText;
    public final TextView artistText;
    public final TextView elapsedText;
    public final TextView durationText;
    public final TextView lyricText;
    public final TextView statusText;
    public final TextView queueText;
    public final TextView moreText;

    /**
     * Subclasses must pass views in exactly this order. Five RelativeLayouts and eight TextViews
     * sit close together, so a swapped argument still compiles. volumeRow comes after the seek bar
     * rather than beside the other rows, which makes it easy to misplace.
     */
    protected DiagnosisFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView coverImage, ImageView thumbImage, LinearLayout controlsPanel, LinearLayout infoPanel, LinearLayout trackPanel, RelativeLayout topRow, RelativeLayout bottomRow, RelativeLayout seekRow, RelativeLayout playRow, AppCompatSeekBar progressSeekBar, RelativeLayout volumeRow, TextView titleText, TextView artistText, TextView elapsedText, TextView durationText, TextView lyricText, TextView statusText, TextView queueText, TextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.controlsPanel = controlsPanel;
        this.infoPanel = infoPanel;
        this.trackPanel = trackPanel;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.seekRow = seekRow;
        this.playRow = playRow;
        this.progressSeekBar = progressSeekBar;
        this.volumeRow = volumeRow;
        this.titleText = titleText;
        this.artistText = artistText;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.lyricText = lyricText;
        this.statusText = statusText;
        this.queueText = queueText;
        this.moreText = moreText;
    }

}
