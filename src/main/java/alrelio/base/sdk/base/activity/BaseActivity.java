/*
 * Builds every SDK screen in a fixed order in onCreate: read the intent and the app state, make
 * the activity component and injector, inject, then set the base layout with its toolbar and bind
 * the screen's own layout into its frame. Subclasses supply the layout id, the view and the
 * component factories through the abstract methods. The other members are helpers sharing the
 * injected dialogs: loading dialog, toasts, network checks, speech, fragment dismissal, and a
 * fold-state tracker that keeps at most one attention sheet open. onDestroy closes the dialogs
 * that are still showing.
 */
package alrelio.base.sdk.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;

import javax.inject.Inject;

import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.fragment.BaseFragmentContract;
import alrelio.base.sdk.base.fragment.FragmentInteractor;
import alrelio.base.sdk.base.fragment.ScreenAttentionConfirmFragment;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.data.models.FlavourSpecificHandle;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.FoldableUtilsKt;
import alrelio.base.sdk.util.Speak;
import app.resources.LayoutIds;
import databinding.ContentLayoutBinding;
import kotlin.Unit;
import logging.Logger;
import res.Ids;
import res.Strings;

/**
 * Base of the SDK screens. A screen makes its activity component (B) and its injector (D) from
 * the modules this base hands it, injects itself, and gets its data-bound layout (C) placed under
 * the SDK's toolbar. The base also gives the screens the loading dialog, toasts, speech, and the
 * fold state of foldable devices.
 */
public abstract class BaseActivity<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
        extends AppCompatActivity implements BaseFragmentContract<B> {

    // Set by BaseActivity_MembersInjector.
    @Inject public RequestManager glide;

    /**
     * The qualifier selects the application-wide context; context below is the activity-scoped
     * one.
     */
    @BaseSdkApplicationContext
    @Inject public Context appContext;

    @Inject public AlrelioPref alrelioPref;

    @BaseSdkBaseActivityContext
    @Inject public Context context;

    /**
     * Used by showLoadingDialog and dismissLoadingDialog. The bottom-sheet dialog below is closed
     * in onDestroy.
     */
    @BaseSdkLoadingDialog
    @Inject public Dialog loadingDialog;

    @BaseSdkBottomSheetDialog
    @Inject public Dialog dialog;

    /** The screen's own layout, bound. */
    public C binding;
    /**
     * A screen may set this; onDestroy dismisses it if it is still showing.
     */
    public Dialog stickyDialog;
    /** The flow the screen was opened in (intent extra "flow"), sent with its analytics. */
    public String flow;
    /** The app state when the screen was made. */
    public int previousState;
    /**
     * When true, showAppStatus skips the no-internet toast on resume.
     */
    protected boolean isOfflineActive = false;

    /**
     * Handed to fragments through getBaseActivityComponent, which BaseFragmentContract requires.
     */
    private B baseActivityComponent;
    private D dependencyInjector;
    private ContentLayoutBinding baseBinding;
    private ScreenAttentionConfirmFragment foldDialog;
    /**
     * Starts true, so only a report that turns an invalid fold valid calls handleValidFoldState.
     */
    private boolean foldStateValid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIfAlrelioIsNull();
        if (setPortraitOrientationOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        flow = getIntent().getStringExtra("flow");
        // Captured before the screen starts any load, so it can later ask
        // AppState.shouldRefreshOnAppOnline whether its data must be reloaded.
        previousState = AppState.getAppState();

        // The injector is built from the BaseView that getBaseView returns, so getBaseView runs
        // before injection, while the subclass's injected fields are still null.
        baseActivityComponent = createBaseActivityComponent(new BaseActivityModule(this));
        dependencyInjector = initialiseDaggerInjector(new BaseViewModule(getBaseView()));
        // The subclass injects itself here. The injected fields, including both dialogs, are read
        // only after this point.
        callDependencyInjector(dependencyInjector);

        // The SDK's base layout holds the toolbar; the screen's layout goes into its frame.
        baseBinding = DataBindingUtil.setContentView(this, LayoutIds.layoutBase);
        // getToolbar reads the base binding, so it works only after setContentView above. The
        // action bar's own title is turned off, and the toolbar has its own title view.
        setSupportActionBar(getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // attachToRoot true places the screen's layout inside frameContainer. The null check skips
        // setting the lifecycle owner when no binding comes back; with an owner set, LiveData in
        // the layout follows this activity.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), baseBinding.frameContainer, true);
        if (binding != null) {
            binding.setLifecycleOwner(this);
        }
    }

    protected abstract int getLayoutId();

    protected abstract BaseView getBaseView();

    protected abstract B createBaseActivityComponent(BaseActivityModule baseActivityModule);

    protected abstract D initialiseDaggerInjector(BaseViewModule module);

    protected abstract void callDependencyInjector(D injectorComponent);

    @Override
    public B getBaseActivityComponent() {
        return baseActivityComponent;
    }

    public D getDependencyInjector() {
        return dependencyInjector;
    }

    public Toolbar getToolbar() {
        return baseBinding.partialToolbar.toolbar;
    }

    public TextView getToolbarTitle() {
        return baseBinding.partialToolbar.title;
    }

    protected void initToolbar(String title, int titleColor, int backgroundColor, int icon,
                               FlavourSpecificHandle flavourSpecificHandle) {
        ActivityUtilsKt.initToolbar(this, title, titleColor, backgroundColor, icon, flavourSpecificHandle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The SDK session is gone; a screen tells its host app. */
    public void accessTokenExpired() {
        finish();
    }

    /** A screen started without the SDK set up closes itself here. */
    protected void handleIfAlrelioIsNull() {
    }

    /**
     * Returning true locks the screen to portrait in onCreate; a screen returns false to allow
     * rotation.
     */
    protected boolean setPortraitOrientationOnly() {
        return true;
    }

    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        // Nothing happens when the dialog was not injected or the activity is closing.
        if (loadingDialog == null || isFinishing()) {
            return;
        }
        loadingDialog.setCancelable(cancelable);
        TextView tvMessage = loadingDialog.findViewById(Ids.loadingMessage);
        if (tvMessage != null) {
            // A null or empty message hides the text line, and the rest of the dialog still shows.
            tvMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
            tvMessage.setText(message);
        }
        // show() can throw when the window is no longer valid. The error is logged and the screen
        // carries on.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            Logger.log(e.getLocalizedMessage());
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void alrelioToast(CharSequence message, int duration, boolean isError) {
        if (!isFinishing()) {
            ActivityUtilsKt.alrelioToast(this, message, duration, isError);
        }
    }

    public boolean isNetworkOnline() {
        return ActivityUtilsKt.isNetworkOnline(this);
    }

    /** A screen that acts when the network changes overrides this. */
    protected void onNetworkChanged() {
    }

    /** Runs the task when online; offline, it runs the offline task, or says there is no network. */
    protected void runNetworkDependentTask(Runnable task, Runnable offlineTask) {
        // This asks the device now, not AppState. Example: offline with offlineTask null, neither
        // task runs and the user gets the no-internet toast.
        if (isNetworkOnline()) {
            task.run();
        } else if (offlineTask != null) {
            offlineTask.run();
        } else {
            alrelioToast(getString(Strings.noInternetConnection), Toast.LENGTH_SHORT, true);
        }
    }

    /** Reads the message aloud. */
    protected void say(String message) {
        Speak.Companion.speak(message);
    }

    protected void stopSpeaking() {
        Speak.Companion.stop();
    }

    protected void dismissDialog(Fragment fragment) {
        // Anything that is not a DialogFragment, including null, is ignored.
        // dismissAllowingStateLoss also works after state has been saved.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    protected void dismissFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the removal run after state is saved, at the cost of losing
        // it if the activity is restored.
        if (fragment != null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    // Foldable devices: a screen that cares watches the fold and is told when it becomes right or
    // wrong for the test; a wrong fold shows the matching attention sheet.

    /** True while the screen wants the device folded; otherwise it wants it open. */
    protected boolean shouldKeepDeviceFolded() {
        return false;
    }

    protected void observeFoldState() {
        // The first callback passes the screen's wish as validity, together with the reported
        // separating flag. The second passes the opposite of the wish, with separating false.
        // Example: a screen that wants the device open is valid through the second callback and
        // invalid through the first. Each lambda returns Unit.INSTANCE because the Kotlin helpers
        // expect Unit.
        FoldableUtilsKt.checkForFoldable(this, feature -> {
            FoldableUtilsKt.handleFoldStateOfDevice(getLifecycle().getCurrentState(), feature,
                    FoldableUtilsKt.isSeparating(feature),
                    separating -> {
                        onFoldState(shouldKeepDeviceFolded(), separating);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        onFoldState(!shouldKeepDeviceFolded(), false);
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        });
    }

    /**
     * Only changes act. Valid to invalid shows a sheet once, and invalid to valid calls
     * handleValidFoldState once. Further valid reports just dismiss any sheet, and further invalid
     * reports do nothing, so the sheet is not reopened on every callback.
     */
    private void onFoldState(boolean valid, boolean separating) {
        if (valid) {
            if (!foldStateValid) {
                foldStateValid = true;
                handleValidFoldState();
            } else {
                dismissFoldDialogs();
            }
        } else if (foldStateValid) {
            foldStateValid = false;
            handleInvalidFoldState(separating);
        }
    }

    protected void handleValidFoldState() {
        dismissFoldDialogs();
    }

    protected void handleInvalidFoldState(boolean separating) {
        // The sheet asks for the state the screen wants: FOLD_NOW_SCREEN when it wants the device
        // folded, UNFOLD_NOW_SCREEN otherwise. This default ignores separating.
        showAttentionFragment(shouldKeepDeviceFolded() ? ScreenAttentionConfirmFragment.FOLD_NOW_SCREEN
                : ScreenAttentionConfirmFragment.UNFOLD_NOW_SCREEN, null);
    }

    /** Asks the user to open the device before the next step. */
    protected void unfoldedNowCheck() {
        showAttentionFragment(ScreenAttentionConfirmFragment.UNFOLD_NOW_SCREEN, null);
    }

    protected void showAttentionScreen(FragmentInteractor interactor) {
        showAttentionFragment(ScreenAttentionConfirmFragment.ATTENTION_SCREEN, interactor);
    }

    protected void showInstructionScreen(FragmentInteractor interactor) {
        showAttentionFragment(ScreenAttentionConfirmFragment.INSTRUCTION_SCREEN, interactor);
    }

    protected void showAttentionFragment(int screenType, FragmentInteractor interactor) {
        // Once state is saved, DialogFragment.show would throw, so the request is dropped rather
        // than queued.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // foldDialog holds only one sheet, so any older one is closed first.
        dismissFoldDialogs();
        foldDialog = ScreenAttentionConfirmFragment.Companion.newInstance(screenType, true);
        foldDialog.setInteractor(interactor);
        foldDialog.show(getSupportFragmentManager(), "FoldAttention");
    }

    protected void dismissFoldDialogs() {
        if (foldDialog != null) {
            foldDialog.dismissAllowingStateLoss();
            // Cleared so that a later call does nothing.
            foldDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the no-internet toast can appear each time the user comes back
        // while offline.
        showAppStatus();
    }

    /** Tells the user when the app is offline; a screen that works offline shows nothing. */
    protected void showAppStatus() {
        if (!isOfflineActive && !isNetworkOnline()) {
            alrelioToast(getString(Strings.noInternetConnection), Toast.LENGTH_SHORT, true);
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (stickyDialog != null && stickyDialog.isShowing()) {
            stickyDialog.dismiss();
        }
        // The sticky and bottom-sheet dialogs are closed only if showing, and before
        // super.onDestroy runs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
