/*
 * Butter Knife binding for TrackRequestActivity. The constructor looks up each required view by id
 * in the given root, stores it in the activity's matching field, and attaches listeners that
 * forward clicks and touches to the activity's handler methods. Lookups run in order, and the
 * first missing id or wrong view class throws; the quoted description names the field or method
 * involved. Views that get a listener are also kept in this object's own fields. Every lookup is
 * required, so the activity's layout must be in place before construction.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.base.sdk.common.customViews.VerticalScrollView;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

public class TrackRequestActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills in and whose methods the listeners call.
   */
  private TrackRequestActivity target;

  /**
   * Each of the View fields from here down holds a view that the constructor gave a click or touch
   * listener, whether or not the activity also keeps a field for it.
   */
  private View bottomActionHeaderView;

  private View mapsTitleView;

  private View centerDetailsView;

  private View touchContainerView;

  private View estimatedTimeView;

  private View downloadLabelView;

  private View sendOnMailView;

  private View trackLiveStatusView;

  private View schedulePickUpView;

  private View emailView;

  private View refreshView;

  private View backButtonView;

  private View copyView;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity's window are found.
   * setContentView must already have run, or the required lookups throw.
   */
  public TrackRequestActivity_ViewBinding(TrackRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lint's ClickableViewAccessibility warning is silenced because flTouchContainer gets a raw
   * touch listener below that never calls performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TrackRequestActivity_ViewBinding(final TrackRequestActivity target, View source) {
    // The base activity's fields are bound first, from the same root view.
    super(target, source);

    this.target = target;

    // A scratch variable reused for every view that needs both a typed field and a listener.
    View view;
    // findRequiredViewAsType looks up the view and casts it in one step. A missing id or a view of
    // another class throws, and the quoted text is used in the message.
    target.rvTrackBox = Utils.findRequiredViewAsType(source, R.id.rvTrackBox, "field 'rvTrackBox'", RecyclerView.class);
    target.rvTrackTimeline = Utils.findRequiredViewAsType(source, R.id.rvTrackTimeline, "field 'rvTrackTimeline'", RecyclerView.class);
    target.tvReferenceID = Utils.findRequiredViewAsType(source, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
    target.srlGetTrackDetails = Utils.findRequiredViewAsType(source, R.id.srlGetTrackDetails, "field 'srlGetTrackDetails'", VerticalSwipeRefresh.class);
    target.verticalScroller = Utils.findRequiredViewAsType(source, R.id.verticalScroller, "field 'verticalScroller'", VerticalScrollView.class);
    target.ivPopUpMenu = Utils.findRequiredViewAsType(source, R.id.ivPopUpMenu, "field 'ivPopUpMenu'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    // Views that get listeners are fetched first as a plain View and then cast separately, so the
    // same reference serves both the listener and the typed field.
    view = Utils.findRequiredView(source, R.id.tvBottomActionHeader, "field 'tvBottomActionHeader' and method 'expandSheet'");
    target.tvBottomActionHeader = Utils.castView(view, R.id.tvBottomActionHeader, "field 'tvBottomActionHeader'", TextView.class);
    bottomActionHeaderView = view;
    // Butter Knife's debouncer turns off all debounced listeners until a runnable posted to the
    // view runs. A rapid second tap, on this view or any other debounced view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.expandSheet();
      }
    });
    target.tvServiceCenterName = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
    target.tvServiceCenterAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterAddress, "field 'tvServiceCenterAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMapsTitle, "field 'tvMapsTitle' and method 'setGoogleMapsNavigation'");
    target.tvMapsTitle = Utils.castView(view, R.id.tvMapsTitle, "field 'tvMapsTitle'", TextView.class);
    mapsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setGoogleMapsNavigation();
      }
    });
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.rlEngineerDetails = Utils.findRequiredViewAsType(source, R.id.rlEngineerDetails, "field 'rlEngineerDetails'", RelativeLayout.class);
    target.llBottomActions = Utils.findRequiredViewAsType(source, R.id.llBottomActions, "field 'llBottomActions'", LinearLayout.class);
    target.llTrackActivity = Utils.findRequiredViewAsType(source, R.id.llTrackActivity, "field 'llTrackActivity'", LinearLayout.class);
    // Setting a click listener makes the view clickable, so taps on this panel are handled here by
    // ignoreClick rather than passing to views behind it.
    view = Utils.findRequiredView(source, R.id.llCenterDetails, "field 'llCenterDetails' and method 'ignoreClick'");
    target.llCenterDetails = Utils.castView(view, R.id.llCenterDetails, "field 'llCenterDetails'", LinearLayout.class);
    centerDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ignoreClick();
      }
    });
    // flTouchContainer gets a touch listener instead of a click listener. It is not debounced, and
    // collapseSheet runs for every MotionEvent of a gesture, including down, move and up.
    view = Utils.findRequiredView(source, R.id.flTouchContainer, "field 'flTouchContainer' and method 'collapseSheet'");
    target.flTouchContainer = Utils.castView(view, R.id.flTouchContainer, "field 'flTouchContainer'", FrameLayout.class);
    touchContainerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the container's own touch handling is skipped;
        // returning false lets that handling proceed.
        return target.collapseSheet();
      }
    });
    target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rlMapContainer, "field 'rlMapContainer'", RelativeLayout.class);
    target.ivEngineerPic = Utils.findRequiredViewAsType(source, R.id.ivEngineerPic, "field 'ivEngineerPic'", ImageView.class);
    target.tvEngineerName = Utils.findRequiredViewAsType(source, R.id.tvEngineerName, "field 'tvEngineerName'", TextView.class);
    target.mvLocation = Utils.findRequiredViewAsType(source, R.id.mvLocation, "field 'mvLocation'", MapView.class);
    // Handled the same way as llCenterDetails: a tap on the estimated-time row only calls
    // ignoreClick.
    view = Utils.findRequiredView(source, R.id.llEstimatedTime, "field 'llEstimatedTime' and method 'ignoreClick'");
    target.llEstimatedTime = Utils.castView(view, R.id.llEstimatedTime, "field 'llEstimatedTime'", LinearLayout.class);
    estimatedTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ignoreClick();
      }
    });
    target.tvEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tvEstimatedTime, "field 'tvEstimatedTime'", TextView.class);
    target.tvLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.tvLastUpdatedDate, "field 'tvLastUpdatedDate'", TextView.class);
    // Unlike btnTrackLiveStatus, btnChangeDropOffCenter gets no listener in this binding.
    target.btnChangeDropOffCenter = Utils.findRequiredViewAsType(source, R.id.btnChangeDropOffCenter, "field 'btnChangeDropOffCenter'", Button.class);
    view = Utils.findRequiredView(source, R.id.tvDownloadLabel, "field 'tvDownloadLabel' and method 'downloadLabels'");
    target.tvDownloadLabel = Utils.castView(view, R.id.tvDownloadLabel, "field 'tvDownloadLabel'", TextView.class);
    downloadLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.downloadLabels();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendOnMail, "field 'tvSendOnMail' and method 'showDescriptionBS'");
    target.tvSendOnMail = Utils.castView(view, R.id.tvSendOnMail, "field 'tvSendOnMail'", TextView.class);
    sendOnMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showDescriptionBS();
      }
    });
    target.llShippingContainer = Utils.findRequiredViewAsType(source, R.id.llShippingContainer, "field 'llShippingContainer'", LinearLayout.class);
    target.txtTrackingID = Utils.findRequiredViewAsType(source, R.id.txtTrackingID, "field 'txtTrackingID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTrackLiveStatus, "field 'btnTrackLiveStatus' and method 'openLiveTrackStatus'");
    target.btnTrackLiveStatus = Utils.castView(view, R.id.btnTrackLiveStatus, "field 'btnTrackLiveStatus'", Button.class);
    trackLiveStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openLiveTrackStatus();
      }
    });
    target.tvAddressHeader = Utils.findRequiredViewAsType(source, R.id.tvAddressHeader, "field 'tvAddressHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSchedulePickUp, "field 'tvSchedulePickUp' and method 'schedulePickUp'");
    target.tvSchedulePickUp = Utils.castView(view, R.id.tvSchedulePickUp, "field 'tvSchedulePickUp'", TextView.class);
    schedulePickUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.schedulePickUp();
      }
    });
    target.pickupTimeContainer = Utils.findRequiredViewAsType(source, R.id.pickupTimeContainer, "field 'pickupTimeContainer'", LinearLayout.class);
    target.tvScheduleTimeHeader = Utils.findRequiredViewAsType(source, R.id.tvScheduleTimeHeader, "field 'tvScheduleTimeHeader'", TextView.class);
    target.tvScheduleTime = Utils.findRequiredViewAsType(source, R.id.tvScheduleTime, "field 'tvScheduleTime'", TextView.class);
    target.llTrackingIDContainer = Utils.findRequiredViewAsType(source, R.id.llTrackingIDContainer, "field 'llTrackingIDContainer'", LinearLayout.class);
    target.llMapAndCallContainer = Utils.findRequiredViewAsType(source, R.id.llMapAndCallContainer, "field 'llMapAndCallContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llEmail, "field 'llEmail' and method 'escalateToAlrelio'");
    target.llEmail = Utils.castView(view, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.escalateToAlrelio();
      }
    });
    // dividerCall is bound as a plain View with no cast, so any widget class at this id will do.
    target.dividerCall = Utils.findRequiredView(source, R.id.divider_call, "field 'dividerCall'");
    // ivRefresh, ivBackButton and tvCopy have no field on the activity. They are looked up only so
    // their click handlers can be attached, and if one is missing, the error names the handler
    // method.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'refreshTrack'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.refreshTrack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackButton, "method 'backPress'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'copyReferenceID'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.copyReferenceID();
      }
    });
  }
}
