/*
 * Runs the profile settings screen: language choice, a notification on/off toggle, and logout.
 * onViewCreated sets up the notification manager and the language row, and onResume refreshes the
 * signed-in summary and the notification colors from stored state. Logout runs in steps: a click
 * opens a confirm sheet, and confirming asks the presenter to end the server session. When the
 * presenter reports back through showRetry, the fragment clears local state, cancels notifications
 * and restarts at the splash screen. Steps that need the network go through
 * runNetworkDependentTask.
 */
package alrelio.android.consumer.user.profile.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import config.DisplayConfig;

import app.di3.ActivityInjector;

import app.map.BaseFragment;

import app.retry.ErrorRetryView;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.LanguageUtilsKt;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import mvp.BaseView;

import prefs.AppPrefs;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.splash.SplashActivity;

public class ProfileFragmentSettings extends BaseFragment  implements ErrorRetryView {

    @BindView(R.id.rlLanguageSelect)
    RelativeLayout rlLanguageSelect;

    @BindView(R.id.switchNotification)
    SwitchCompat switchNotification;

    @BindView(R.id.tvNotification)
    TextView tvNotification;

    @BindView(R.id.tvNotificationSummary)
    TextView tvNotificationSummary;

    @BindView(R.id.tvLogoutSummary)
    TextView tvLogoutSummary;

    @BindView(R.id.tvSelectedLanguage)
    TextView tvSelectedLanguage;

    /**
     * Set by the injector in injectDependencies, and every logout and push-token call goes through
     * it.
     */
    ProfileSettingsPresenter presenter;

    /**
     * Set in initView and null before that, which is why showRetry checks it.
     */
    NotificationManager notificationManager;


    /*Set notification switch and text colors as per the saved preference*/
    private void updateNotificationState() {

        // The stored flag defaults to true, so a fresh install shows notifications as on. The key
        // must match the one that switchNotification writes.
        switchNotification.setChecked(AppPrefs.get("Notifications", true));
        if (AppPrefs.get("Notifications", true)) {
            tvNotification.setTextColor(ContextCompat.getColor(context,R.color.general_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(context,R.color.general_text));
        } else {
            tvNotification.setTextColor(ContextCompat.getColor(context,R.color.faded_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(context,R.color.faded_text));
        }
    }

    /*On Click Action for Log out from Account*/
    private void showLogoutDialog() {

        // The bottom sheet needs a host activity, so no dialog is shown when the fragment is
        // detached.
        if(getActivity()==null)
            return;

        // The positive action leads to confirmLogoutAction. The last size argument is 18 when
        // DisplayConfig marks the screen as small, and 24 otherwise.
        BottomSheetUtils.showBottomSheetWithDescriptionSize((BaseActivity) getActivity(), getString(R.string.sure_want_to_logout), "", "", getString(R.string.yes), getString(R.string.no), true, this::confirmLogoutAction, null, null, false, DisplayConfig.isSmallScreen ? 18.0F : 24.0F);
    }

    /*Called once the logout request has finished: clears the session and restarts from the splash screen*/
    @Override
    public void showRetry() {
        // Skipped once the fragment is detached, because the steps below need its context and
        // start an activity.
        if (isAdded()) {
            // This is ordered before clearLocalSession, because the task reads the consumer id
            // from sessionPrefs.
            runNetworkDependentTask(this::updatePushTokenOnLogout, null);
            presenter.clearLocalSession();

            presenter.onLogoutCleanup();

            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            Intent loginIntent = new Intent(context, SplashActivity.class);
            // NEW_TASK together with CLEAR_TOP starts the splash screen and removes any activities
            // above it in the stack. finish then closes the current screen.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent);
            finish();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_settings, container, false);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectProfileFragmentSettings(this);
    }

    @Override
    public void showToastMessage(String message, boolean isSuccess) {
        alrelioToast(message, Toast.LENGTH_SHORT, isSuccess);
    }

    /**
     * Progress is not shown here, so the presenter's showProgress and hideProgress calls during
     * logout have no visible effect.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @OnClick(R.id.rlLanguageSelect)
    public void selectLanguage(){
        // The cast needs the host to be a BaseActivity and fails if the fragment sits in another
        // activity type.
        AppHelper.showLanguageDialog(context, (BaseActivity) getActivity());
    }
    public void initView() {

        // Kept so that logout can cancel every posted notification.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The language row is hidden unless more than one language is available. The label shows
        // the name of the selected language code.
        rlLanguageSelect.setVisibility(LanguageUtilsKt.hasMultipleLanguages() ? View.VISIBLE : View.GONE);
        tvSelectedLanguage.setText(LanguageUtilsKt.codeToLanguage(AppHelper.getSelectedLanguage(context)));

    }

    @OnClick(R.id.rlLogout)
    public void logout(View view) {

        analytics.trackClick(view, getScreenName(), viewCreatedEvent);
        runNetworkDependentTask(this::showLogoutDialog, null);
    }

    @Override
    public void onResume() {

        super.onResume();

        // The summary shows how the user signed in. Email logins show the email address. Other
        // logins join the phone code and number with a dash, so "+91" and "9876543210" become
        // "+91-9876543210".
        if (sessionPrefs.isEmailLogin()) {
            tvLogoutSummary.setText(String.format(getString(R.string.signed_in_with_email), sessionPrefs.getEmail()));
        } else {
            tvLogoutSummary.setText(String.format(getString(R.string.signed_in_with_number), AppConfigHelper.getPhoneCode() + "-" + sessionPrefs.getMobileNumber()));
        }

        // Read again on every resume, so the toggle matches the stored flag when the user comes
        // back to the screen.
        updateNotificationState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initView();
    }

    @OnClick({R.id.rlNotification, R.id.switchNotification})
    public void switchNotification(View view) {

        analytics.trackClick(view, getScreenName(), viewCreatedEvent);

        // Flips the stored flag: true becomes false with faded text, and false becomes true with
        // normal text. Both the switch and its row call this handler, and the switch's checked
        // state is set from the flag rather than taken from the click.
        if (AppPrefs.get("Notifications", true)) {

            switchNotification.setChecked(false);
            AppPrefs.put("Notifications", false);
            tvNotification.setTextColor(ContextCompat.getColor(context,R.color.faded_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(context,R.color.faded_text));
        } else {

            switchNotification.setChecked(true);
            AppPrefs.put("Notifications", true);
            tvNotification.setTextColor(ContextCompat.getColor(context,R.color.general_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(context,R.color.general_text));
        }
    }

    /**
     * Starts the server logout. The presenter then calls showRetry whether the request succeeds or
     * fails.
     */
    private void onLogoutConfirmed() {
        presenter.logoutFromServer();
    }

    /**
     * This is the confirm action of the logout sheet, and it wraps the server call in the network
     * check.
     */
    private void confirmLogoutAction() {
        runNetworkDependentTask(this::onLogoutConfirmed, null);
    }

    private void updatePushTokenOnLogout() {
        // Sends the consumer id from sessionPrefs, which the presenter pairs with an empty device
        // token.
        presenter.updatePushToken(sessionPrefs.getConsumerId());
    }

    @Override
    protected BaseView getBaseView() {
        // Returns the fragment itself as the view that the base class reports to.
        return this;
    }
}
