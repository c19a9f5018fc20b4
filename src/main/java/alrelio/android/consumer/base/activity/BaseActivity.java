/*
 * Every screen's shared setup and view behaviour. onCreate injects the base members, reads the
 * intent extras, then hands an injector to the screen's own chain of injection methods. The base
 * layout is put in place lazily, by the first setContentView or by onPostCreate. Network
 * monitoring is registered in onResume and removed in onPause. Each change of the network updates
 * AppState, shows or hides the network sheet, and tells the connection listeners.
 */
package alrelio.android.consumer.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alrelio.kaspersky.welratia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import javax.inject.Inject;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.common.OnActivityResultListener;
import alrelio.base.sdk.util.ActivityUtilsKt;
import analytics.AnalyticsManager;
import injection.ComponentHost;
import app.component.ActivityComponent;
import app.config.AppHelper;
import app.config.EventBus;
import app.di3.ActivityInjector;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import connectivity.ConnectionListener;
import mvp.BaseView;
import preferences.ServifyPreferences;

/**
 * Base of the consumer app's screens. It builds the activity component and injects the screen,
 * wraps the screen's layout under the shared toolbar and toast views, and gives the screens the
 * common view side of their presenters: progress dialog, toasts, message sheets, keyboard and the
 * expired session, which signs the user out and restarts the app.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements BaseView, ComponentHost.ComponentProvider {

    // Set by BaseActivity_MembersInjector (the field names are the injector's).
    @Inject public AnalyticsManager preferenceStore;
    @Inject public Context appContext;
    @Inject public BottomSheetDialog bottomSheetDialog;
    @Inject public Context activityContext;
    @Inject public Dialog bottomSheet;
    @Inject public Dialog loadingDialog;
    @Inject public ServifyPreferences sessionComponent;

    // Bound by BaseActivity_ViewBinding.
    public Toolbar baseToolbar;
    public View vDivider;
    public TextView tvToolbarTitle;
    public TextView tvToolbarSubTitle;
    public LinearLayout llToolbarTextContainer;
    public RelativeLayout rlToast;
    public TextView tvToast;
    public ImageView ivWarning;

    // The screens read the same objects under these names too.
    protected Context context;
    /** The analytics tracker, as the screens call it. */
    protected AnalyticsManager Analytics;
    /**
     * After injectBaseMembers, all five names and sessionComponent refer to the same
     * ServifyPreferences object.
     */
    protected ServifyPreferences appState, session, userPreferences, userPrefs, apiConfig;

    /** The flow the screen was opened in (intent extra "flow"), sent with its analytics. */
    protected String flow;
    /**
     * Both are copies of flow, set in onCreate.
     */
    protected String eventData, sharedData;
    /**
     * Read from the isPushed intent extra, and false when that extra is missing.
     */
    protected boolean isPushed;
    /** A screen that works offline sets this, and then no network sheet is shown for it. */
    protected boolean offlineActive;
    /** The app state before the last change of the network. */
    public int previousState;

    private ActivityComponent activityComponent;
    private Unbinder unbinder;
    /**
     * Each slot holds one listener, and setting a new one replaces the old one.
     */
    private ConnectionListener connectionListener;
    private ConnectionListener disconnectionListener;
    /**
     * Non-null only between onResume and onPause; onPause clears it so the next onResume registers
     * a fresh callback.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    private OnActivityResultListener activityResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation request comes first, before injection and before any layout is set.
        if (isPortraitLocked()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Base members are injected before the intent is read and before the screen's own
        // injection, so code in injectActivity can rely on context, Analytics and the preference
        // aliases.
        injectBaseMembers(getBaseActivityComponent());
        flow = getIntent().getStringExtra("flow");
        eventData = sharedData = flow;
        isPushed = getIntent().getBooleanExtra("isPushed", false);
        // Taken once at creation; after that, onNetworkChanged updates it only when the online
        // state flips.
        previousState = AppState.getAppState();

        // The screen's own injection runs last. The BaseView passed in comes from the
        // createNetworkComponent chain, which yields null unless a screen overrides one of its
        // links.
        injectDependencies(DaggerActivityInjector.create(getBaseActivityComponent(), createNetworkComponent()));
    }

    private void injectBaseMembers(ActivityComponent component) {
        // The alias assignments at the end copy the injected fields, so they must follow these
        // calls; moved earlier, they would copy nulls.
        BaseActivity_MembersInjector.injectProgressDialog(this, component.loadindDialog());
        BaseActivity_MembersInjector.injectContext(this, component.getContext());
        BaseActivity_MembersInjector.injectBottomSheet(this, component.getBottomSheet());
        BaseActivity_MembersInjector.injectDialog(this, component.dialog());
        BaseActivity_MembersInjector.injectAlrelioPref(this, component.getAlrelioPref());
        BaseActivity_MembersInjector.injectNavigator(this, component.getNavigator());
        BaseActivity_MembersInjector.injectApplicationContext(this, component.getActivityContext());
        context = activityContext;
        Analytics = preferenceStore;
        appState = session = userPreferences = userPrefs = apiConfig = sessionComponent;
    }

    /**
     * The screen's component; made on first use, since the fragments the system restores ask for
     * it while the activity is still being created.
     */
    public ActivityComponent getBaseActivityComponent() {
        // Later calls return the same component, so both calls in onCreate share one object graph.
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .setModule(new ActivityModule(this))
                    .setAppComponent(((AlrelioApp) getApplication()).getAppComponent())
                    .build();
        }
        return activityComponent;
    }

    /**
     * The base layout holds the toolbar and the toast views; the screen's own layout goes into its
     * container. It is put in place when the screen first sets its content view, so that a screen
     * can still request its window features after super.onCreate.
     */
    private ViewGroup baseContainer() {
        // If the container id is found, the base layout is already in place, so the layout and
        // toolbar setup happen only once per activity.
        ViewGroup container = findViewById(R.id.flBaseContainer);
        if (container == null) {
            super.setContentView(R.layout.activity_base);
            // The view binding fills baseToolbar before setSupportActionBar reads it.
            unbinder = new BaseActivity_ViewBinding(this);
            setSupportActionBar(baseToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            container = findViewById(R.id.flBaseContainer);
        }
        return container;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // A screen that never calls setContentView still gets the base layout and toolbar here,
        // before the superclass finishes its post-create work.
        baseContainer();
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup container = baseContainer();
        // Clearing first makes a second setContentView replace the screen's layout instead of
        // stacking under the first one.
        container.removeAllViews();
        getLayoutInflater().inflate(layoutResID, container, true);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        ViewGroup container = baseContainer();
        container.removeAllViews();
        container.addView(view);
        bindViews();
    }

    private void bindViews() {
        if (unbinder != null) {
            // The previous binding is released first, so only one binder is held at a time;
            // onDestroy unbinds the last one.
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    // The screens hand the injector to their own entry under one of these names; a screen
    // overrides one of them.
    protected void injectDependencies(ActivityInjector injector) {
        // Each link calls the next, and injectActivity does nothing. A screen that overrides any
        // link takes over from that point, and the links below it run only if it calls super.
        injectComponent(injector);
    }

    protected void injectComponent(ActivityInjector injector) {
        inject(injector);
    }

    protected void inject(ActivityInjector injector) {
        injectActivity(injector);
    }

    protected void injectActivity(ActivityInjector injector) {
    }

    // The view the screen's presenters report to, under the names the screens give it.
    protected BaseView createNetworkComponent() {
        return createPresenter();
    }

    protected BaseView createPresenter() {
        return getBaseView();
    }

    protected BaseView getBaseView() {
        return getPresenter();
    }

    protected BaseView getPresenter() {
        return getActivityBaseView();
    }

    protected BaseView getActivityBaseView() {
        return getView();
    }

    protected BaseView getView() {
        return createView();
    }

    protected BaseView createView() {
        // This is the end of the chain; a null reaches the injector in onCreate unless a screen
        // returns its view from one of these methods.
        return null;
    }

    // The container a screen shows its fragments in, under the names the screens use.
    protected int getContainerId() {
        return getFragmentContainerId();
    }

    protected int getFragmentContainerId() {
        // 0 is not a valid view id, so showFragment needs a screen that overrides
        // getFragmentContainerId or getContainerId.
        return 0;
    }

    /** Shows the fragment in the screen's container, replacing the one shown before. */
    protected void showFragment(androidx.fragment.app.Fragment fragment) {
        // commit schedules the transaction to run later rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(getContainerId(), fragment).commit();
    }

    /** A screen that listens for broadcasts registers its receivers here. */
    protected void registerReceiver() {
    }

    /** Screens that may turn (sheets, transparent screens) return false. */
    protected boolean isPortraitLocked() {
        return true;
    }

    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    // The toolbar, under the names the screens use.
    public void showMessage(String title, int textColor, int backgroundColor, int icon) {
        // All five toolbar names end here, so the toolbar's look comes from AppHelper.setupToolbar
        // and the up control is always turned on afterwards.
        AppHelper.setupToolbar(this, title, textColor, backgroundColor, icon);
        showUpIcon();
    }

    public void setToolbar(String title, int textColor, int backgroundColor, int icon) {
        showMessage(title, textColor, backgroundColor, icon);
    }

    public void initToolbar(String title, int textColor, int backgroundColor, int icon) {
        showMessage(title, textColor, backgroundColor, icon);
    }

    public void injectToolbar(String title, int textColor, int backgroundColor, int icon) {
        showMessage(title, textColor, backgroundColor, icon);
    }

    public void setupToolbar(String title, int textColor, int backgroundColor, int icon) {
        showMessage(title, textColor, backgroundColor, icon);
    }

    public void showMessageWithAction(String title, int titleColor, String subtitle, int subtitleColor,
                                         int backgroundColor, int icon) {
        AppHelper.setupToolbarWithSubtitle(this, title, titleColor, subtitle, subtitleColor, backgroundColor, icon);
        showUpIcon();
    }

    /**
     * The icon a screen gives its toolbar is the up indicator, which shows only with the up control
     * on; a tap on it goes back (onOptionsItemSelected). Screens that never set their toolbar keep
     * it off.
     */
    private void showUpIcon() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up control acts exactly like the back button, so a screen changes both by
            // overriding onBackPressed.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void alrelioToast(String message, int duration, boolean isError) {
        // No toast is shown while the screen is finishing.
        if (!isFinishing()) {
            AppHelper.showToast(this, message, duration, isError);
        }
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        // Returns without doing anything when no dialog was injected or the screen is closing, so
        // a late showProgress from a presenter cannot open a dialog on a window that is going
        // away.
        if (loadingDialog == null || isFinishing()) {
            return;
        }
        loadingDialog.setCancelable(cancelable);
        TextView tvMessage = loadingDialog.findViewById(R.id.loadingMessage);
        if (tvMessage != null) {
            // A null or empty message hides the message line instead of leaving a blank one.
            tvMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
            tvMessage.setText(message);
        }
        // Calling it again while the dialog is showing only updates the text and the cancelable
        // flag.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /** A message sheet with one button; the action runs after the sheet closes. */
    public void showMessageDialog(CharSequence message, boolean isNormal, String buttonText, Runnable onOkClick,
                                  boolean isCancellable) {
        AppHelper.showMessageBottomSheet(bottomSheetDialog, this, message, isNormal, buttonText, onOkClick,
                isCancellable);
    }

    @Override
    public void showProgress() {
        // The user cannot cancel presenter progress; only hideProgress ends it.
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /** The session is gone: the user is signed out and the app starts again from the splash. */
    @Override
    public void accessTokenExpired() {
        // The dialog is dismissed before the activities finish, so it does not outlive its window.
        // finishAffinity then closes this activity and those below it in the task that share its
        // affinity.
        dismissLoadingDialog();
        AppHelper.logoutAndRestart(sessionComponent, this);
        finishAffinity();
    }

    public void hideKeyboard() {
        // The window token comes from the focused view; when nothing has focus, no keyboard is
        // hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void showKeyboard(View view) {
        ActivityUtilsKt.showKeyboard(view, this);
    }

    public boolean isNetworkOnline() {
        return ActivityUtilsKt.isNetworkOnline(this);
    }

    /** Runs the task when online; offline, it runs the offline task, or says there is no network. */
    public void runNetworkDependentTask(Runnable task, Runnable offlineTask) {
        if (isNetworkOnline()) {
            // task must be non-null; offlineTask may be null, and then the no-network toast is
            // shown instead.
            task.run();
        } else if (offlineTask != null) {
            offlineTask.run();
        } else {
            alrelioToast(getString(R.string.no_internet_connection), Toast.LENGTH_SHORT, true);
        }
    }

    /** The listener is told when the network comes back. */
    protected void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /** The listener is told when the network goes. */
    protected void setDisconnectionListener(ConnectionListener disconnectionListener) {
        this.disconnectionListener = disconnectionListener;
    }

    /** The listener is also given the results that come back to this screen. */
    public void setActivityResultListener(OnActivityResultListener activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so fragments get their results; then the single listener receives the
        // same request code, result code and data.
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check stops a resume from registering a second callback while one is still
        // registered.
        if (cm != null && networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Network callbacks arrive on a background thread, so handling moves to the UI
                    // thread, where the sheet and the listeners are touched.
                    runOnUiThread(() -> onNetworkChanged(true));
                }

                @Override
                public void onLost(Network network) {
                    // On loss the connection is checked again instead of being assumed gone, so
                    // the screen counts as offline only if isNetworkOnline also says so.
                    runOnUiThread(() -> onNetworkChanged(isNetworkOnline()));
                }
            };
            cm.registerDefaultNetworkCallback(networkCallback);
        }
        // The network is also checked on every resume, so a change that happened while paused is
        // handled even if no callback fires.
        onNetworkChanged(isNetworkOnline());
    }

    @Override
    protected void onPause() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && networkCallback != null) {
            // The callback is unregistered on pause, so the screen reacts to the network only
            // while it is in the foreground.
            cm.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = null;
        super.onPause();
    }

    private void onNetworkChanged(boolean online) {
        boolean wasOnline = AppState.isAppOnline();
        // previousState and the AppState flag change only on a real flip. For example, if AppState
        // reports online and online is false: previousState takes the current state, the flag is
        // set to offline, the network sheet is shown unless offlineActive is set, and the
        // disconnection listener is told.
        if (wasOnline != online) {
            previousState = AppState.getAppState();
            AppState.setIsOnline(online);
        }
        if (online) {
            AppHelper.hideNetworkDialog();
            // The event and the connection listener fire only on the step from offline to online,
            // so an onAvailable that arrives while AppState already reports online publishes
            // nothing; the sheet is hidden every time.
            if (!wasOnline) {
                EventBus.publish("appOnline", true);
                if (connectionListener != null) {
                    connectionListener.onConnectionChanged(true);
                }
            }
        } else {
            if (!offlineActive && !isFinishing()) {
                AppHelper.showNetworkDialog(this);
            }
            if (wasOnline && disconnectionListener != null) {
                disconnectionListener.onConnectionChanged(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so none stays attached to the destroyed
        // window, and the unbind releases the views bound for this screen.
        dismissLoadingDialog();
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
