/*
 * Abstract fragment base that wires dependency injection, data-binding inflation and shared
 * dialog, toast, keyboard and toolbar helpers for screens hosted in a BaseActivity. onAttach
 * requires the host to implement BaseFragmentContract and picks up optional attach and transaction
 * listeners. onCreateView then uses that contract's component to build the subclass's injector
 * before inflating the layout. onDestroyView dismisses and clears the bottom sheet, loading and
 * sticky dialogs, and onResume asks for the network sheet when neither offline mode nor
 * connectivity is active.
 */
package alrelio.base.sdk.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import logging.Logger;

import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.base.activity.BaseActivity;
import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.data.models.FlavourSpecificHandle;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.RxBus;

import res.Ids;
import res.Strings;

/**
 * B is the component type the host supplies through BaseFragmentContract, D the component built
 * for this fragment, and C the binding type of the inflated layout.
 */
public abstract class BaseFragment<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
        extends Fragment {

    @Inject protected com.bumptech.glide.RequestManager glide;

    @BaseSdkApplicationContext
    @Inject protected Context appContext;

    @Inject public AlrelioPref alrelioPref;

    @BaseSdkBaseActivityContext
    @Inject protected Context context;

    @Inject protected AppCompatActivity activity;

    /**
     * Set to null in onDestroyView, which is why dismissLoadingDialog checks it for null.
     */
    @BaseSdkLoadingDialog
    public @Inject Dialog loadingDialog;
    /**
     * Passed to AppState.isOfflineActive in onResume; when that returns true, the network sheet is
     * not requested.
     */
    protected boolean isOfflineActive = false;
    protected C binding;
    protected java.lang.String flow;
    /**
     * Subclasses may assign a dialog here; onDestroyView dismisses it if it is showing and then
     * clears it.
     */
    protected Dialog stickyDialog;
    private BaseFragmentContract<B> baseFragmentContract;
    private FragmentAttachListener fragmentAttachListener;
    private FragmentTransacListener fragmentTransacListener;
    /**
     * Holds the last sheet from alrelioBottomSheet; it is dismissed on back press and in
     * onDestroyView.
     */
    private Dialog bottomSheetDialog;

    public BaseFragment() {
    }

    private void dismissBottomSheetDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Forwards token expiry only when the host is a BaseActivity; with no host, or any other host,
     * nothing happens.
     */
    public void accessTokenExpired() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).accessTokenExpired();
        }
    }

    protected abstract void callDependencyInjector(final D component);

    /**
     * Dismisses only while attached and while the host exists and is not finishing, so no dismiss
     * is attempted on a window that is being torn down.
     */
    protected void dismissLoadingDialog() {
        if (isAdded() &&
                loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected String getBrand() {
        return null;
    }

    protected abstract BaseView getBaseView();

    protected String getCategory() {
        return null;
    }

    public abstract int getFragmentLayoutId();

    /**
     * Reads the host BaseActivity's previousState. When there is no host or the host is another
     * type, instanceof is false and the global AppState value is returned.
     */
    protected int getPreviousState() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).previousState;
        }
        return AppState.getAppState();
    }

    /**
     * Defaults to the runtime subclass name; for example, a subclass named LoginFragment yields
     * "LoginFragment".
     */
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Acts only when a view in the host window has focus, because that view's window token is
     * needed to hide the keyboard.
     */
    protected void hideKeyboard() {
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Precondition: the host must be a BaseActivity with a toolbar, since the cast and call are
     * unguarded.
     */
    protected void hideToolbar() {
        ((BaseActivity) getActivity()).getToolbar().setVisibility(View.GONE);
    }

    protected void initToolbar(java.lang.String title, int iconName, int menuName, int menuItemid, FlavourSpecificHandle flavourSpecificHandle) {
        ActivityUtilsKt.initToolbar(((BaseActivity)getActivity()), title, iconName, menuName, menuItemid, flavourSpecificHandle);
    }

    /**
     * Builds this fragment's component from the host component plus a BaseViewModule wrapping
     * getBaseView(), then hands it to callDependencyInjector.
     */
    protected void initialiseDaggerDependencies(B component) {
        D dependencyInjector = initialiseDependencyInjector(component, new BaseViewModule(getBaseView()));
        callDependencyInjector(dependencyInjector);
    }

    protected abstract D initialiseDependencyInjector(B component, BaseViewModule baseViewModule);

    protected boolean isNetworkOnline() {
        return ActivityUtilsKt.isNetworkOnline(getActivity());
    }

    /**
     * Closes any open bottom sheet and returns false, so this base class never reports the back
     * press as consumed.
     */
    public boolean onBackPressed() {
        dismissBottomSheetDialog();
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listeners are optional and are taken only when the host context implements them.
        if (context instanceof FragmentTransacListener) {
            fragmentTransacListener = (FragmentTransacListener) context;
        }
        if (context instanceof FragmentAttachListener) {
            fragmentAttachListener = (FragmentAttachListener) context;
            // The attach listener is notified at once, before the mandatory contract check below
            // can throw.
            fragmentAttachListener.onAttached(this);
        }
        // A host without BaseFragmentContract makes attachment fail with a RuntimeException, so
        // later code can rely on the contract.
        if (!(context instanceof BaseFragmentContract)) {
            throw new RuntimeException("Implement BaseFragmentContract to use BaseFragment");
        }
        baseFragmentContract = (BaseFragmentContract) context;
    }

    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before inflation, so injected fields are already set when the binding is
        // created and returned.
        if (baseFragmentContract != null) {
            initialiseDaggerDependencies(baseFragmentContract.getBaseActivityComponent());
        }
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getFragmentLayoutId(), container, false);
        return binding.getRoot();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        RxBus.unregisterSubject("appOnline", this);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each dialog is dismissed before its reference is dropped, so no dialog window outlives
        // the fragment's view.
        dismissBottomSheetDialog();
        bottomSheetDialog = null;

        dismissLoadingDialog();
        loadingDialog = null;

        if (stickyDialog != null && stickyDialog.isShowing()) {
            stickyDialog.dismiss();
        }
        stickyDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base showNetworkBottomSheet is empty, so what appears when offline is up to
        // subclasses.
        if (!AppState.isOfflineActive(isOfflineActive) && !AppState.isAppOnline()) showNetworkBottomSheet();

    }

    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }

    protected void alrelioBottomSheet(String imageUrl, String title, String desciption, Runnable runnable) {

        // The returned dialog is kept so that back presses and onDestroyView can dismiss it.
        bottomSheetDialog = ActivityUtilsKt.showBottomsheet(context, imageUrl, title, desciption, runnable);
    }

    protected void showNetworkBottomSheet() {
    }

    /**
     * Without a transaction listener on the host the request is dropped; the back-stack flag
     * passed is always true.
     */
    protected void replaceFragment(BaseFragment fragment, int oldFragment) {
        if (fragmentTransacListener != null) {
            fragmentTransacListener.requestTransaction(fragment, true, oldFragment);
        }
    }

    /**
     * Online runs run; offline prefers offlineRun, and only when that is null shows the
     * no-connection error toast. For example, offline with a null offlineRun gives the toast.
     */
    protected void runNetworkDependentTask(Runnable run, Runnable offlineRun) {
        if (AppState.isAppOnline()) {
            run.run();
        }
        else if (offlineRun != null) {
            offlineRun.run();
        }
        else {
            alrelioToast(getString(Strings.noInternetConnection), Toast.LENGTH_SHORT, true);
        }
    }

    protected void alrelioToast(CharSequence charSequence, int duration, boolean isError) {
        // Skips the toast while the fragment is detached or hidden.
        if(isAdded() && isVisible()) {
            ActivityUtilsKt.alrelioToast(context, charSequence, duration, isError);
        }
    }

    protected void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Focus is requested first because showSoftInput works on the focused view.
            view.requestFocus();
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        }
    }

    protected void showLoadingDialog(String message, boolean cancelable) {
        if (isAdded()) {
            loadingDialog.setCancelable(cancelable);
            TextView tvMessage = loadingDialog.findViewById(Ids.loadingMessage);

            // A null or empty message hides the text view, so the dialog shows without text.
            if (message == null || message.isEmpty()) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            }

            // show runs only for a live, non-finishing host, and any exception from it is logged
            // rather than thrown.
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.show();
                }
            } catch (Exception e) {
                Logger.log(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Implemented by a host that wants to know when each BaseFragment attaches; onAttach calls it.
     */
    public interface FragmentAttachListener {

        void onAttached(BaseFragment fragment);
    }

    /**
     * Implemented by a host that carries out the fragment swaps requested through replaceFragment.
     */
    public interface FragmentTransacListener {

        void requestTransaction(BaseFragment fragment, boolean addToBackStack, int oldFragment);

    }
}
