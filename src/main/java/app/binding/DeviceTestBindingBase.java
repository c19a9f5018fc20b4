/*
 * An abstract holder for a device test screen's views, filled from two sources. The constructor
 * stores the views a subclass passes in, then looks up nine more by id in the root's view tree.
 * The lookups run once, at construction, so the fields don't follow later changes to the view
 * tree.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

public abstract class DeviceTestBindingBase extends ViewDataBinding {

    public final Button saveButton;

    public final RelativeLayout header;

    public final ImageView logo;

    public final ImageButton backButton;

    public final ImageView avatar;

    public final ProgressBar progressBar;

    public final LinearLayout section;

    public final TextView titleText;

    public final TextView descText;

    public final RecyclerView list;

    public final RelativeLayout footer;

    public final VideoView video;

    public final View divider;

    public final SwitchCompat toggle;

    /**
     * A nested binding for an included toolbar rather than a view.
     */
    public final DeviceToolbarBinding toolbarInclude;

    // The intro screen's own controls: the loading cover, the start button, the video preview
    // with its thumbnail and play icon, and the instruction list. They are found under their ids
    // when the binding is made.

    public final View loadingView;

    public final Button btnStart;

    public final VideoView videoView;

    public final RecyclerView rvInstructions;

    public final ImageView ivPlay;

    public final ImageView ivThumbnail;

    public final View llVideoPreview;

    public final View rlVideoContainer;

    public final View btnCloseVideo;

    /**
     * localFieldCount goes straight to ViewDataBinding. The parameter order differs from the field
     * order, so subclasses must pass arguments by position.
     */
    protected DeviceTestBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    Button saveButton, ImageButton backButton, ImageView avatar, ImageView logo,
                                    LinearLayout section, RelativeLayout header, ProgressBar progressBar,
                                    RelativeLayout footer, RecyclerView list,
                                    SwitchCompat toggle, DeviceToolbarBinding toolbarInclude,
                                    View divider, TextView titleText, TextView descText, VideoView videoView) {

        // Must run before the fields are set, and before root is searched below.
        super(bindingComponent, root, localFieldCount);

        this.saveButton = saveButton;
        this.backButton = backButton;
        this.avatar = avatar;
        this.logo = logo;

        this.section = section;
        this.header = header;

        this.progressBar = progressBar;
        this.footer = footer;

        this.list = list;

        this.toggle = toggle;

        this.toolbarInclude = toolbarInclude;

        this.divider = divider;
        this.titleText = titleText;
        this.descText = descText;
        // The videoView parameter lands in the field video, not in videoView. The videoView field
        // is looked up by id below, so the two fields may hold different views or the same one.
        this.video = videoView;

        // findViewById searches root and all its descendants and returns null when no view has the
        // id, so any of these nine fields is null if the layout lacks that id. The generic result
        // is cast to the field's type, so a view of another type throws ClassCastException here.
        this.loadingView = root.findViewById(R.id.loadingView);
        this.btnStart = root.findViewById(R.id.btnStart);
        this.videoView = root.findViewById(R.id.videoView);
        this.rvInstructions = root.findViewById(R.id.rvInstructions);
        this.ivPlay = root.findViewById(R.id.ivPlay);
        this.ivThumbnail = root.findViewById(R.id.ivThumbnail);
        this.llVideoPreview = root.findViewById(R.id.llVideoPreview);
        this.rlVideoContainer = root.findViewById(R.id.rlVideoContainer);
        this.btnCloseVideo = root.findViewById(R.id.btnCloseVideo);
    }
}
