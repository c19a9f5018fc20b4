/*
 * Base for fragments hosted by a BaseActivity. On attach it copies the host's activity component
 * objects into its fields and their aliases, works out the analytics flow, and runs its injection
 * hooks. On view creation it asks its view hooks for a layout and binds it with ButterKnife, and
 * registered presenters are detached when the fragment is destroyed. Most helpers forward to the
 * host and do nothing without one, so they depend on onAttach having run with a BaseActivity host.
 */
package app.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alrelio.kaspersky.welratia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.activity.DaggerActivityInjector;
import alrelio.base.sdk.android.AppState;
import analytics.AnalyticsManager;
import app.component.ActivityComponent;
import app.config.AppHelper;
import app.di3.ActivityInjector;
import app.di4.AppComponent;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import mvp.BasePresenter;
import mvp.BaseView;
import preferences.ServifyPreferences;

/**
 * Base of the consumer app's fragments. Hosted by a BaseActivity, it takes the host's activity
 * component, injects itself, inflates its view from the screen's hook and binds it, and gives the
 * screens the host's dialogs, toasts, keyboard and network helpers.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    // Set by BaseFragment_MembersInjector (the field names are the injector's).
    @Inject public AppCompatActivity appCompatDialog;
    /**
     * Like the other injected fields, this is filled by injectBaseMembers from the host's
     * ActivityComponent during onAttach.
     */
    @Inject public AnalyticsManager analyticsManager;
    @Inject public Context context;
    @Inject public BottomSheetDialog bottomSheet;
    /**
     * Filled from getActivityContext(), the same call as context, so both fields hold the activity
     * context.
     */
    @Inject public Context appContext;
    /**
     * Filled from component.loadindDialog(), while dialog below comes from component.dialog().
     */
    @Inject public Dialog loadingDialog;
    @Inject public Dialog dialog;
    @Inject public ServifyPreferences alrelioPreferences;

    // The screens read the same objects under these names too.
    protected AppCompatActivity activity, hostActivity, serialPresenter;
    /**
     * Null until onAttach finds a BaseActivity host. The helpers below check it and do nothing
     * when it is null.
     */
    protected BaseActivity baseActivity;
    protected Context activityContext, hostContext;
    protected BottomSheetDialog bottomSheetDialog, messageDialog;
    protected AnalyticsManager analytics, analyticsHelper;
    /**
     * All five names refer to the one preferences object. Reassigning one field does not change
     * the others.
     */
    protected ServifyPreferences alrelioPref, sessionPrefs, preferences, session, basePresenter;

    /** The flow the screen was opened in (argument "flow", else the host's), sent with its analytics. */
    protected String flow;
    /**
     * onAttach sets every one of these to the value of flow, so they stay equal unless a screen
     * reassigns one.
     */
    protected String source, screenSource, analyticsSource, mEventSource, analyticsContext, viewCreatedEvent,
            analyticsParams, eventName, screenName, analyticsTracker, screenTag, referrer, actionListener;
    protected boolean viewCreated, viewReady, isReady, viewInitialized, isViewCreated, presenterCalledOnViewCreated,
            shouldTrackStats;

    /**
     * Set only when onCreateView got a non-null view, and cleared again in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Presenters are kept in the order they were added, and one presenter added twice is detached
     * twice in onDestroy.
     */
    private final List<BasePresenter> presenters = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        // When the host is not a BaseActivity, nothing below runs, so the injected fields, aliases
        // and flow all stay null.
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
            ActivityComponent component = baseActivity.getBaseActivityComponent();
            // This runs before the hooks, so overridden hooks can already read the injected fields
            // and their aliases.
            injectBaseMembers(component);
            // An argument "flow" such as "repair" wins. If the arguments are missing or have no
            // "flow", the host intent's "flow" extra is used, and that can be null.
            flow = getArguments() != null && getArguments().getString("flow") != null
                    ? getArguments().getString("flow") : baseActivity.getIntent().getStringExtra("flow");
            source = screenSource = analyticsSource = mEventSource = analyticsContext = viewCreatedEvent =
                    analyticsParams = eventName = screenName = analyticsTracker = screenTag = referrer =
                    actionListener = flow;

            // The hooks run in this order: the ActivityComponent overload (setupComponent), then
            // setupAppComponent, then the ActivityInjector chain. The cast to AlrelioApp throws
            // ClassCastException when the application is another class.
            injectDependencies(component);
            setupAppComponent(((AlrelioApp) baseActivity.getApplication()).getAppComponent());
            // getBaseView() returns null unless a screen overrides one link of its chain, so by
            // default the injector is created with a null view.
            injectDependencies(DaggerActivityInjector.create(component, getBaseView()));
        }
    }

    private void injectBaseMembers(ActivityComponent component) {
        // Each getter is called once, and the alias fields below then share those same objects.
        appCompatDialog = component.getActivity();
        analyticsManager = component.getNavigator();
        context = component.getActivityContext();
        bottomSheet = component.getBottomSheet();
        appContext = component.getActivityContext();
        loadingDialog = component.loadindDialog();
        dialog = component.dialog();
        alrelioPreferences = component.getAlrelioPref();
        activity = hostActivity = serialPresenter = appCompatDialog;
        activityContext = hostContext = context;
        bottomSheetDialog = messageDialog = bottomSheet;
        analytics = analyticsHelper = analyticsManager;
        alrelioPref = sessionPrefs = preferences = session = basePresenter = alrelioPreferences;
    }

    // The screens take their injection under one of these names; a screen overrides one of them.
    protected void injectDependencies(ActivityInjector injector) {
        injectComponent(injector);
    }

    protected void injectComponent(ActivityInjector injector) {
        inject(injector);
    }

    protected void inject(ActivityInjector injector) {
        injectInto(injector);
    }

    protected void injectInto(ActivityInjector injector) {
        injectFragment(injector);
    }

    protected void injectFragment(ActivityInjector injector) {
        injectActivity(injector);
    }

    protected void injectActivity(ActivityInjector injector) {
    }

    // Screens with a component of their own build it from the host's activity component.
    protected void injectDependencies(ActivityComponent activityComponent) {
        setupComponent(activityComponent);
    }

    protected void setupComponent(ActivityComponent component) {
    }

    protected void setupAppComponent(AppComponent appComponent) {
    }

    // The view the screen's presenters report to, under the names the screens give it.
    protected BaseView getBaseView() {
        return getPresenter();
    }

    protected BaseView getPresenter() {
        return createPresenter();
    }

    protected BaseView createPresenter() {
        return getMvpView();
    }

    protected BaseView getMvpView() {
        return getFragmentBaseView();
    }

    protected BaseView getFragmentBaseView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    // The screen's view, under the names the screens use.
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, savedInstanceState);
    }

    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroyView() {
        // The unbinder is released after the view is torn down and set to null, so a repeated call
        // does nothing.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The presenter's requests end with the fragment. */
    protected void attachPresenter(BasePresenter presenter) {
        if (presenter != null) {
            presenters.add(presenter);
        }
    }

    protected void registerPresenter(BasePresenter presenter) {
        attachPresenter(presenter);
    }

    protected void setPresenter(BasePresenter presenter) {
        attachPresenter(presenter);
    }

    @Override
    public void onDestroy() {
        // Every registered presenter is detached before the fragment's own teardown, and the list
        // is then emptied so it holds no presenters.
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
        presenters.clear();
        super.onDestroy();
    }

    /** The host asks its fragment first; true when the fragment handled the back press. */
    public boolean onBackPressed() {
        // The default false lets the host handle the back press itself.
        return false;
    }

    protected String getScreenName() {
        // This is the class's simple name, so a subclass named StartFragment reports
        // "StartFragment".
        return getClass().getSimpleName();
    }

    /** The app state before the host's last change of the network. */
    protected int getPreviousState() {
        // While attached, this returns the host's previousState. Otherwise it falls back to
        // AppState.getAppState(), the current state.
        return baseActivity != null ? baseActivity.previousState : AppState.getAppState();
    }

    protected void onLocationSettingsCancelled() {
    }

    public void alrelioToast(String message, int duration, boolean isError) {
        // A fragment that is not added, or has no activity, drops the message without showing it.
        if (isAdded() && getActivity() != null) {
            AppHelper.showToast(getActivity(), message, duration, isError);
        }
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        // Showing the dialog requires the fragment to be added. Dismissing it below only needs
        // baseActivity, so a dialog shown before detaching can still be closed.
        if (isAdded() && baseActivity != null) {
            baseActivity.showLoadingDialog(message, cancelable);
        }
    }

    public void dismissLoadingDialog() {
        if (baseActivity != null) {
            baseActivity.dismissLoadingDialog();
        }
    }

    // The host's toolbar, under the names the screens use.
    protected void setToolbar(String title, int textColor, int backgroundColor, int icon) {
        // setToolbar and setupToolbar both reach initToolbar on the host, and neither does
        // anything without a host.
        if (baseActivity != null) {
            baseActivity.initToolbar(title, textColor, backgroundColor, icon);
        }
    }

    protected void setupToolbar(String title, int textColor, int backgroundColor, int icon) {
        setToolbar(title, textColor, backgroundColor, icon);
    }

    protected void setToolbarWithSubtitle(String title, int titleColor, String subtitle, int subtitleColor,
                                          int backgroundColor, int icon) {
        if (baseActivity != null) {
            // The subtitle version goes to the host's showMessageWithAction, not to initToolbar.
            baseActivity.showMessageWithAction(title, titleColor, subtitle, subtitleColor, backgroundColor, icon);
        }
    }

    protected void hideToolbar() {
        // GONE removes the toolbar from the layout; nothing in this class shows it again.
        if (baseActivity != null && baseActivity.baseToolbar != null) {
            baseActivity.baseToolbar.setVisibility(View.GONE);
        }
    }

    protected void setActivityResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
        }
    }

    /** A message sheet with one button; the action runs after the sheet closes. */
    public void showMessageDialog(CharSequence message, boolean isNormal, String buttonText, Runnable onOkClick,
                                  boolean isCancellable) {
        if (isAdded() && getActivity() != null) {
            // The sheet used here is bottomSheetDialog, the alias of the injected bottomSheet, so
            // it is the same sheet the host component gave out.
            AppHelper.showMessageBottomSheet(bottomSheetDialog, getActivity(), message, isNormal, buttonText,
                    onOkClick, isCancellable);
        }
    }

    @Override
    public void showProgress() {
        // Shows the R.string.processing text in a loading dialog that the user cannot cancel.
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        // Presenter messages always use the short toast length, and they are dropped when the
        // fragment is detached.
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void accessTokenExpired() {
        // Token expiry is left to the host; without one, the call does nothing.
        if (baseActivity != null) {
            baseActivity.accessTokenExpired();
        }
    }

    public void hideKeyboard() {
        if (baseActivity != null) {
            baseActivity.hideKeyboard();
        }
    }

    public void showKeyboard(View view) {
        if (baseActivity != null) {
            baseActivity.showKeyboard(view);
        }
    }

    public boolean isNetworkOnline() {
        // Returns false when there is no activity, so a detached fragment always counts as
        // offline.
        return getActivity() != null && alrelio.base.sdk.util.ActivityUtilsKt.isNetworkOnline(getActivity());
    }

    /** Runs the task when online; offline, it runs the offline task, or says there is no network. */
    public void runNetworkDependentTask(Runnable task, Runnable offlineTask) {
        // task must not be null when online. A detached fragment takes the offline branch, and a
        // null offlineTask leads to the no-network toast.
        if (isNetworkOnline()) {
            task.run();
        } else if (offlineTask != null) {
            offlineTask.run();
        } else {
            alrelioToast(getString(R.string.no_internet_connection), Toast.LENGTH_SHORT, true);
        }
    }

    protected void showNetworkBottomSheet() {
        // The network dialog is shown only while an activity is present.
        if (getActivity() != null) {
            AppHelper.showNetworkDialog(getActivity());
        }
    }

    public void finish() {
        // This finishes the whole host activity, not just the fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Forwards the enter and exit anim ids, such as AnimRes.slideIn and AnimRes.slideOut, to
        // the host activity. The call does nothing while detached.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
