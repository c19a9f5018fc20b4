/*
 * Binds the settings screen's views to ProfileFragmentSettings fields and connects four clickable
 * views to its handlers, then undoes all of this in unbind. The switch and the notification row
 * both call switchNotification. The language row calls selectLanguage, and the logout row calls
 * logout. Each clickable view is kept in a field so unbind can remove its listener, and unbind may
 * run only once.
 */
package alrelio.android.consumer.user.profile.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class ProfileFragmentSettings_ViewBinding implements Unbinder {

    private ProfileFragmentSettings target;
    /**
     * These four fields hold the views whose click listeners unbind must remove.
     */
    private View switchNotificationView;
    private View languageSelectView;
    private View logoutView;
    private View notificationView;

    /**
     * Each required lookup throws if its id is missing or has another type, and the quoted text
     * names the field or method in that error.
     */
    public ProfileFragmentSettings_ViewBinding(final ProfileFragmentSettings target, View source) {
        this.target = target;


        target.tvLogoutSummary = Utils.findRequiredViewAsType(source, R.id.tvLogoutSummary,
                "field 'tvLogoutSummary'", TextView.class);
        // This one view is both the switch field and a click target, so the error text names both.
        View view = Utils.findRequiredView(source, R.id.switchNotification,
                "field 'switchNotification' and method 'switchNotification'");
        target.switchNotification = Utils.castView(view, R.id.switchNotification,
                "field 'switchNotification'", SwitchCompat.class);
        switchNotificationView = view;
        // Debouncing keeps a rapid double tap from flipping the stored flag twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.switchNotification(view);
            }
        });
        target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tvNotification,
                "field 'tvNotification'", TextView.class);
        target.tvNotificationSummary = Utils.findRequiredViewAsType(source, R.id.tvNotificationSummary,
                "field 'tvNotificationSummary'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.rlLanguageSelect,
                "field 'rlLanguageSelect' and method 'selectLanguage'");
        target.rlLanguageSelect = Utils.castView(view2, R.id.rlLanguageSelect,
                "field 'rlLanguageSelect'", RelativeLayout.class);
        languageSelectView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectLanguage();
            }
        });
        target.tvSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.tvSelectedLanguage,
                "field 'tvSelectedLanguage'", TextView.class);
        // The logout row has no field on the fragment, only a handler that receives the tapped
        // view for click tracking.
        View view3 = Utils.findRequiredView(source, R.id.rlLogout,
                "method 'logout'");
        logoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.logout(view);
            }
        });
        // This row calls the same handler as the switch, so tapping either one flips the setting.
        View view4 = Utils.findRequiredView(source, R.id.rlNotification,
                "method 'switchNotification'");
        notificationView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.switchNotification(view);
            }
        });
    }


    @Override

    @CallSuper

    public void unbind() {

    
    ProfileFragmentSettings target = this.target;

    
    // Stops a second unbind, which would otherwise reach listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    // The target is dropped first, so any repeat call fails at the check above.
    this.target = null;


    
    target.tvLogoutSummary = null;

    
    target.switchNotification = null;

    
    target.tvNotification = null;

    
    target.tvNotificationSummary = null;

    
    target.rlLanguageSelect = null;

    
    target.tvSelectedLanguage = null;


    
    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the fragment.
    switchNotificationView.setOnClickListener(null);

    
    switchNotificationView = null;

    
    languageSelectView.setOnClickListener(null);

    
    languageSelectView = null;

    
    logoutView.setOnClickListener(null);

    
    logoutView = null;

    
    notificationView.setOnClickListener(null);

    
    notificationView = null;

    }
}
