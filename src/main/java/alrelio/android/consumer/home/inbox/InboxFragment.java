/*
 * Shows the inbox list and runs its edit mode. The presenter delivers notifications through
 * showNotifications, which builds a new InboxAdapter and a scroll listener. Each time scrolling
 * reveals a further item, a one-second timer restarts; when it finishes, every unread row up to
 * that position is marked read, and showMoreNotifications then flags them locally and lowers the
 * badge. Toolbar clicks switch the adapter in and out of selection mode, the adapter reports each
 * toggle through onViewItemClick, and delete actions pass either the selection or the whole list
 * to the presenter. initView must run before any scrolling, because it creates the timer the
 * scroll listener uses.
 */
package alrelio.android.consumer.home.inbox;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import app.di3.ActivityInjector;

import app.map.BaseFragment;

import app.home.BadgeView;

import java.util.ArrayList;

import list.holder.ViewItemClickListener;

import logging.Logger;

import mvp.BaseView;

import notifications.NotificationView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.home.models.Notification;
import alrelio.base.sdk.android.AppState;

import app.config.BottomSheetUtils;
import app.config.EventBus;
import app.config.FeatureFlagsKt;

public class InboxFragment extends BaseFragment implements NotificationView, ViewItemClickListener {
    @BindView(R.id.rvNotifications) RecyclerView rvNotifications;
    @BindView(R.id.flLoader) FrameLayout flLoader;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvDeleteAll) TextView tvDeleteAll;
    @BindView(R.id.tvEdit) TextView tvEdit;
    @BindView(R.id.tvEmpty) TextView tvEmpty;
    @BindView(R.id.tvSelectAll) TextView tvSelectAll;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.btnDelete) Button btnDelete;
    @BindView(R.id.llToolbar) RelativeLayout llToolbar;

    /**
     * Set by InboxFragmentMembersInjector, so it must stay non-private.
     */
    NotificationsPresenter presenter;
    private InboxAdapter adapter;
    /**
     * Created in initView and restarted by the scroll listener; when it finishes it marks rows
     * read.
     */
    CountDownTimer countDownTimer;
    /**
     * Furthest fully visible position seen so far; -1 means none, so the first fully visible item
     * always counts as new progress.
     */
    int scrollPosition=-1;
    /**
     * Position that the timer's onFinish will mark read up to; it holds the latest value reported
     * before the timer expires.
     */
    int pendingScrollPosition=0;
    /**
     * Position received from the presenter with the list; once the rows marked read reach it, the
     * badge drops to zero.
     */
    int unreadPosition=-1;
    int readCount=0;
    /**
     * Badge count from the last showNotifications, lowered in place by showMoreNotifications.
     */
    int unreadCount=0;


    @Override
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * Sends every notification in the adapter's list, not only the selected ones, to the presenter
     * for deletion. It does nothing while the adapter has no list.
     */
    private void deleteSelectedNotifications() {
        ArrayList<Notification> notifications = adapter.getNotifications();

        if (notifications != null) {
            presenter.deleteNotifications(sessionPrefs.getUserId(), notifications);
        }
    }

    /**
     * Passes the adapter's current mode to setEditMode, where true leaves selection mode and false
     * enters it, so each call toggles the mode. Before any adapter exists, it does nothing.
     */
    private void enterEditMode() {
        if (adapter != null) {
            setEditMode(adapter.isSelectionMode());
        }
    }


    /**
     * Refetches only when AppState decides the previous state calls for it.
     */
    private void onAppOnline(Object data) {
        boolean shouldRefresh = AppState.shouldRefreshOnAppOnline(getPreviousState());
        if (shouldRefresh) {
            Logger.info("App online. Refreshing inbox");
            presenter.fetchNotifications(sessionPrefs.getUserId());
        }
    }

    /**
     * The presenter is detached before the base teardown runs.
     */
    @Override public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    /**
     * Does nothing while offline. The target is first clamped to the last index: with 5 rows and
     * position 7, it becomes 4, and rows 0 to 4 are scanned. An empty list clamps to -1, so the
     * loop never runs and the presenter still receives an empty id list.
     */
    private void markNotificationsRead(int position) {
        if (AppState.isAppOnline()) {
            ArrayList<Notification> notifications = adapter.getNotifications();
            ArrayList<Notification> readNotifications = new ArrayList<>();
            ArrayList<Integer> ids = new ArrayList<>();
            if (position >= notifications.size())
                position = notifications.size() - 1;

            for (int i = 0; i <= position; i++) {
                if (notifications.get(i).getIsRead() == 0) {
                    ids.add(notifications.get(i).getNotificationID());
                    readNotifications.add(notifications.get(i));
                }
            }
            // Records the clamped position so the scroll listener fires again only beyond it.
            scrollPosition = position;
            presenter.markNotificationsRead(sessionPrefs.getUserId(), ids, position, readNotifications);
            // When the marked range covers unreadPosition, the badge is cleared at once without
            // waiting for the presenter's reply.
            if(unreadPosition<=position){
                notifyActivityPosition(0);
            }
        }
    }

    public static InboxFragment newInstance(String flow) {
        InboxFragment inboxFragment = new InboxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flow", flow);
        inboxFragment.setArguments(bundle);
        return inboxFragment;
    }

    /**
     * Falls back to loading nextAnim itself when the base class returns no animation. The view is
     * given a hardware layer while an animation exists.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        if (animation == null && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        if (animation != null) {
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                }

                @Override public void onAnimationEnd(Animation animation) {
                }

                @Override public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return animation;
    }

    /**
     * Under the old design the delete button shows the selected count through the
     * delete_btn_format string, and shows plain text when nothing is selected. The select-all
     * label switches to unselect once every item is selected.
     */
    private void updateButtons() {
        if (!FeatureFlags.newDesignEnabled)
            btnDelete.setText(adapter.getSelectedNotifications().size() > 0 ? context.getString(R.string.delete_btn_format, context.getString(R.string.delete), adapter.getSelectedNotifications().size()) : context.getString(R.string.delete));
        tvSelectAll.setText(context.getString(R.string.select_all));
        if (adapter.isAllSelected()) {
            tvSelectAll.setText(context.getString(R.string.unselect_all));
        }
    }

    /**
     * true means leave selection mode and false means enter it. Under the new design the toolbar
     * shows an ic_edit icon when leaving and ic_done when entering. The title moves between
     * centred and left-aligned, and delete-all is visible only while selecting.
     */
    private void setEditMode(boolean isEditMode) {
        if (FeatureFlags.newDesignEnabled) {
            tvEdit.setText("");
            Drawable drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, isEditMode ? R.drawable.ic_edit : R.drawable.ic_done));
            tvEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (!isEditMode) {
                tvDeleteAll.setText("");
                Drawable deleteDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.delete_icon));
                tvDeleteAll.setCompoundDrawablesWithIntrinsicBounds(deleteDrawable, null, null, null);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            // The opposite rule is removed before the new one is added, so the title never holds
            // both rules at once.
            layoutParams.removeRule(isEditMode ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(isEditMode ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.CENTER_HORIZONTAL);
            tvTitle.setLayoutParams(layoutParams);

            tvDeleteAll.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        } else {
            // Under the old design the back icon and select-all appear only while selecting;
            // because ivBack is also wired to enableEditMode, tapping it leaves selection mode.
            ivBack.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            tvSelectAll.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            tvEdit.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        }

        // The adapter changes mode before the button state is computed, because the delete
        // button's enabled state and the labels read a selection that was just cleared here.
        if (isEditMode) {
            adapter.exitSelectionMode();
            adapter.clearSelection();
        } else {
            adapter.enterSelectionMode();
        }

        btnDelete.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        btnDelete.setEnabled(adapter.getSelectedNotifications().size() != 0);
        updateButtons();
    }


    /**
     * Receives a count, not a position, and forwards it to the hosting activity's badge only if
     * that activity implements BadgeView.
     */
    private void notifyActivityPosition(int count){
        if(getActivity() != null && getActivity() instanceof BadgeView){
            ((BadgeView)getActivity()).setBadgeCount(count);
        }
    }

    @Override
    public void showNotifications(ArrayList<Notification> list,int unreadPosition,int count) {
        // An empty list shows the empty text and hides the list and edit control, but keeps any
        // previous adapter; the badge is still updated below.
        if (list.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        } else {
            this.unreadPosition=unreadPosition;
            tvEdit.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // Resetting to -1 lets the first fully visible item of the new list restart the read
            // timer.
            scrollPosition=-1;
            try {
                // A new adapter replaces the old one on each delivery, which drops any selection
                // in progress.
                adapter = new InboxAdapter(list, context, this);
                rvNotifications.setAdapter(adapter);
                rvNotifications.setLayoutManager(new LinearLayoutManager(context));

                rvNotifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int lastVisiblePosition = ((LinearLayoutManager) rvNotifications.getLayoutManager())
                                .findLastCompletelyVisibleItemPosition();
                        Logger.info("Last visible position " + lastVisiblePosition);
                        // Only progress past the furthest position seen restarts the timer.
                        // Scrolling back up changes nothing, and scrolling further within one
                        // second pushes the read out to the new position.
                        if (lastVisiblePosition > scrollPosition){
                            scrollPosition = lastVisiblePosition;
                            countDownTimer.cancel();
                            pendingScrollPosition = lastVisiblePosition;
                            countDownTimer.start();
                        }
                    }
                });

            }catch (Exception e){
                // Any exception during setup is caught here, and only one whose message mentions
                // webview is logged.
                if(e.getMessage()!=null&&e.getMessage().contains("webview"))
                    Logger.warn("webview  not found: "+e.getLocalizedMessage());
            }
        }
        notifyActivityPosition(count);
        this.unreadCount=count;
    }

    /**
     * Called once the presenter has marked rows read. Each returned notification found in the
     * list, by equality, is set to read and counted. Rows 0 to last are rebound, and the count is
     * subtracted from unreadCount. For example, an unreadCount of 5 with 2 matches stores 3 and
     * shows 3 on the badge.
     */
    @Override
    public void showMoreNotifications(int last,ArrayList<Notification> notifications){
        Logger.info("notifications read");
        this.readCount=0;
       ArrayList<Notification> list = adapter.getNotifications();
        for (int i = 0; i < notifications.size(); i++) {
            if (list.contains(notifications.get(i))) {
                list.get(list.indexOf(notifications.get(i))).setIsRead(1);
                readCount++;
            }
        }
        // Update main data list
        adapter.setNotifications(list);
        presenter.showNotifications(list);
        adapter.notifyItemRangeChanged(0, last + 1);
        notifyActivityPosition(unreadCount -= readCount);
    }

    /**
     * Reruns initView, which refetches and rebuilds the timer, and then leaves selection mode.
     */
    @Override public void showEmptyNotifications() {
        initView();
        setEditMode(true);
    }

    /**
     * Deletes only the selected items, passing the adapter's own selection list. When nothing is
     * selected it shows a toast instead of calling the presenter.
     */
    @OnClick(R.id.btnDelete)
    public void deleteNotifications() {
        ArrayList<Notification> list = adapter.getSelectedNotifications();
        if (list.size() == 0) {
            showToastMessage(getString(R.string.notification_to_delete), true);
        } else {
            showProcessingDialog(context.getString(R.string.processing));
            presenter.deleteNotifications(sessionPrefs.getUserId(), list);
        }
    }

    /**
     * Asks for confirmation in a bottom sheet; choosing yes runs deleteSelectedNotifications,
     * which deletes the whole list. The description text size is 18 under the new design and 24
     * otherwise.
     */
    @OnClick(R.id.tvDeleteAll)
    public void showDeleteNotificationConfirmation() {
        if (getActivity() == null) return;

        BottomSheetUtils.showBottomSheetWithDescriptionSize((BaseActivity) getActivity(), "", "",
                getString(R.string.sure_delete_all_notifications), getString(R.string.yes), getString(R.string.no), true,
                this::deleteSelectedNotifications, null, null, true, FeatureFlags.newDesignEnabled ? 18.0F : 24.0F);
    }

    @Override
    public void hideProgress() {
        flLoader.setVisibility(View.GONE);
        tvEdit.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }

    /**
     * Bound to both tvEdit and ivBack. The toggle is passed to the base class's network-dependent
     * runner instead of running directly.
     */
    @OnClick({R.id.tvEdit, R.id.ivBack})
    public void enableEditMode() {
        runNetworkDependentTask(
                this::enterEditMode,
                null
        );
    }

    /**
     * Issues a fetch, then colors the toolbar and status bar according to the feature flags. It
     * recreates the timer on every call, so the scroll listener always uses the latest one.
     */
    public void initView() {
        presenter.fetchNotifications(sessionPrefs.getUserId());

        if (FeatureFlags.legacyStatusBar||FeatureFlags.lightTheme) {
            llToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));

            BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(context, R.color.white), getActivity());
        } else {
            BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(context, R.color.status_bar_color), getActivity());
        }
        if (FeatureFlagsKt.getHasAdvancedFeatures()) {
            tvSelectAll.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvEdit.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvDeleteAll.setTextColor(ContextCompat.getColor(context, R.color.white));
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
        }
        // A one-second timer with no tick work; only its finish matters.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                markNotificationsRead(pendingScrollPosition);
            }
        };
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectInboxFragment(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_inbox, container, false);
    }

    /**
     * The presenter is attached before initView issues the first fetch. The appOnline subscription
     * lets onAppOnline trigger a refetch later.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        viewReady = true;
        EventBus.subscribe("appOnline", this, this::onAppOnline);
        attachPresenter(presenter);
        initView();
    }

    /**
     * The object is the adapter's flag: true when a row was just selected, false when one was
     * removed. A removal disables delete only once the selection is empty. For example, dropping
     * one of two selected rows leaves the button enabled.
     */
    @Override
    public void onViewItemClick(View view, Object o) {
        boolean enable = (boolean) o;

        if (enable || adapter.getSelectedNotifications().isEmpty()) {
            btnDelete.setEnabled(enable);
        }
        updateButtons();
    }

    @Override public void showToastMessage(String message, boolean isToastTop) {
        alrelioToast(message, Toast.LENGTH_SHORT, isToastTop);
    }

    @Override
    public void showProgress() {
        flLoader.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
    }

    /**
     * Toggles between selecting everything and clearing the selection. clearSelection does not
     * refresh rows itself, so the adapter is notified here.
     */
    @OnClick(R.id.tvSelectAll)
    public void selectAllNotifications() {
        if (adapter.isAllSelected()) {
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
            btnDelete.setEnabled(false);
        } else {
            adapter.selectAll();
            btnDelete.setEnabled(true);
        }
        updateButtons();
    }


    /**
     * The dialog text always comes from R.string.processing; the argument is not used.
     */
    private void showProcessingDialog(String str) {
        showLoadingDialog(context.getString(R.string.processing), false);
    }
}
