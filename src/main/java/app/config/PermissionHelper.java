/*
 * Requests Android runtime permissions through PermissionRequester streams hosted on an activity
 * or a fragment, and turns each result into one of three reactions: run the caller's block, show a
 * rationale bottom sheet whose button retries, or show a dialog that leads to the app's system
 * settings. Callback variants skip the dialogs and hand the result to a PermissionCallback
 * instead. checkAndRequestPermission is a separate path that calls ActivityCompat directly,
 * records in AppPrefs that a permission was asked, and escalates repeated denials to warning
 * sheets and finally to closing the app. All state is static and shared by every caller: the
 * latest requester, the denial and result counters, and the canShowRationale flag that the retry
 * buttons clear to suppress the rationale once.
 */
package app.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alrelio.kaspersky.welratia.R;

import prefs.AppPrefs;

import logging.Logger;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import alrelio.base.sdk.common.dialog.AlrelioDialog;
import alrelio.base.sdk.common.dialog.AlrelioDialogClick;

import permissions.PermissionResult;
import permissions.PermissionRequester;

public class PermissionHelper {

    /**
     * Counts results of the current batch in requestPermissionsWithFragment, granted or not, so
     * reaching permissions.length marks the last result; reset at the start of every batch.
     */
    private static int requestCount = 0;
    // Counts denials in checkAndRequestPermission.
    private static int deniedCount = 0;
    /**
     * Cleared by every retry button, then read by the rationale dialogs: when false they show
     * nothing and set it back to true. The settings button also sets it to true.
     */
    private static boolean canShowRationale = true;
    /**
     * Replaced by each request method, so only the most recent requester is referenced here.
     */
    private static PermissionRequester currentRequest;

    private static void logError(Throwable e) {
        Logger.debug(e.getLocalizedMessage());
    }

    /**
     * Handles an activity-hosted single result only while the activity is not finishing. A denial
     * with rationale leads to a rationale sheet whose retry goes back through requestPermission,
     * and a denial without rationale opens the settings dialog with a cancel button.
     */
    private static void onSingleResult(AppCompatActivity activity, Runnable block, String name, PermissionResult result) {
        if (!activity.isFinishing()) {
            if (result.granted) {
                block.run();
            } else {
                if (result.shouldShowRationale) {
                    showRationaleSingle(activity, name, block);
                } else {
                    showPermissionSettingsDialog(activity, result.name, true);
                }
            }
        }
    }

    /**
     * Does nothing once the fragment is detached; dialogs are built on the activity, and a
     * rationale retry goes through requestPermissionWithFragment.
     */
    private static void onFragmentResult(Fragment fragment, Runnable block, AppCompatActivity activity, String name, PermissionResult result) {
        if (!fragment.isAdded()) {
            return;
        }
        if (result.granted) {
            block.run();
        } else {
            if (result.shouldShowRationale) {
                showRationaleDialog(activity, fragment, name, block);
            } else {
                showPermissionSettingsDialog(activity, result.name, true);
            }
        }
    }

    /**
     * Passes a null fragment, so the batch requester is built on the activity and a rationale
     * retry also stays activity-hosted.
     */
    public static void requestPermissions(AppCompatActivity activity, String[] names, Runnable block) {
        requestPermissionsWithFragment(activity, null, names, block);
    }

    /**
     * Dismiss listener of the denied sheet: any dismissal, including the one
     * onRequestPermissionClick performs, asks for the permission again with request code 71.
     */
    private static void onDialogDismissed(Activity activity, String name, DialogInterface dialog) {
        androidx.core.app.ActivityCompat.requestPermissions(activity,
                new String[]{name}, 71);
    }

    /**
     * Button of the denied sheet: clears canShowRationale, dismisses, then requests the permission
     * again with request code 71.
     */
    private static void onRequestPermissionClick(Dialog dialog, Activity activity, String name, View v) {
        canShowRationale = false;
        dialog.dismiss();
        androidx.core.app.ActivityCompat.requestPermissions(activity,
                new String[]{name}, 71);
    }

    /**
     * Stops at the first permission not granted and returns false; an empty array, a null array or
     * a null context all return true.
     */
    public static boolean hasPermissions(Context context, @NonNull String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The three outcomes of one request, chosen by the granted and shouldShowRationale flags of a
     * result.
     */
    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
        void onPermissionDeniedForever();
    }

    /**
     * Granted wins first; otherwise a denial that may still show a rationale counts as denied, and
     * one that may not counts as denied forever.
     */
    private static void dispatchSingleResult(PermissionCallback callback, PermissionResult result) {
        if (result.granted) {
            callback.onPermissionGranted();
        } else if (result.shouldShowRationale) {
            callback.onPermissionDenied();
        } else {
            callback.onPermissionDeniedForever();
        }
    }

    /**
     * Same mapping as dispatchSingleResult, used for fragment-hosted requests.
     */
    private static void dispatchResult(PermissionCallback callback, PermissionResult result) {
        if (result.granted) {
            callback.onPermissionGranted();
        } else if (result.shouldShowRationale) {
            callback.onPermissionDenied();
        } else {
            callback.onPermissionDeniedForever();
        }
    }

    /**
     * Returns without calling the callback when the activity is null or finishing. Results go
     * straight to the callback and no dialog is shown; the Disposable from subscribe is discarded,
     * which the CheckResult suppression permits.
     */
    @SuppressLint("CheckResult")
    public static void requestPermissionCallback(AppCompatActivity activity,
                                                 String name,
                                                 PermissionCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        currentRequest = new PermissionRequester(activity);
        currentRequest.request(name)
                .subscribe(result -> dispatchSingleResult(callback, result));
    }

    /**
     * Activity-hosted single request that reacts with dialogs through onSingleResult; it returns
     * silently on a null or finishing activity.
     */
    @SuppressLint("CheckResult")
    public static void requestPermission(AppCompatActivity activity,
                                         String name,
                                         Runnable block) {
        if (activity == null || activity.isFinishing()) return;
        currentRequest = new PermissionRequester(activity);
        currentRequest.request(name)
                .subscribe(result -> onSingleResult(activity, block, name, result));
    }

    /**
     * Like requestPermissionCallback, but the requester is built on the fragment, and a null or
     * detached fragment also ends the call with no callback.
     */
    @SuppressLint("CheckResult")
    public static void requestPermissionCallbackWithFragment(AppCompatActivity activity,
                                                             Fragment fragment,
                                                             String name,
                                                             PermissionCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        if (fragment == null || !fragment.isAdded()) return;
        currentRequest = new PermissionRequester(fragment);
        currentRequest.request(name)
                .subscribe(result -> dispatchResult(callback, result));
    }

    /**
     * Fragment-hosted single request that reacts with dialogs; errors from the request stream are
     * logged through logError before they reach subscribe.
     */
    @SuppressLint("CheckResult")
    public static void requestPermissionWithFragment(AppCompatActivity activity,
                                                     Fragment fragment,
                                                     String name,
                                                     Runnable block) {
        if (activity == null || activity.isFinishing()) return;
        if (fragment == null || !fragment.isAdded()) return;
        currentRequest = new PermissionRequester(fragment);
        currentRequest.request(name)
                .doOnError(e -> logError(e))
                .subscribe(result -> onFragmentResult(fragment, block, activity, name, result));
    }

    /**
     * Opens this app's details screen in system settings, using a package URI built from the
     * activity's own package name.
     */
    static void openAppSettings(Activity activity) {
        if (activity == null) return;
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        i.setData(uri);
        activity.startActivity(i);
    }

    /**
     * Returns true only when the permission is already granted. Every other path returns false
     * after starting a system request, a sheet or the app's exit, so callers have to check again
     * later. The AppPrefs entry keyed by the permission name tells a first request apart from a
     * later denial without rationale.
     */
    public static boolean checkAndRequestPermission(Activity activity, String permission) {

        // A null or finishing activity gets false with nothing shown or requested.
        if (activity == null || activity.isFinishing()) return false;

        // here, we are checking if the current permission is not granted. If not, we request it.
        if (ContextCompat.checkSelfPermission(activity,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            // no rationale wanted: never asked yet, or denied for good
            if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Logger.debug("Not granted");
                // already asked once before, so only the settings can grant it now
                if (AppPrefs.get(permission, false)) {
                    // Passing false leaves out the cancel button, so this dialog offers only the
                    // way to settings.
                    showPermissionSettingsDialog(activity, permission, false);
                } else {
                    Logger.debug("No request asking again");
                    // The flag is stored before the request, so the next call that again sees no
                    // rationale goes to the settings dialog instead of asking.
                    AppPrefs.put(permission,true);
                    // apply permission
                    androidx.core.app.ActivityCompat.requestPermissions(activity,
                            new String[]{permission},
                            71);
                }

            } else {

                // The counter is static and shared by every permission checked here. Only
                // requestPermissionsWithFragment resets it, so denials of different permissions
                // add up. Example: denials 1 and 2 re-request, 3 shows a sheet, 4 and 5
                // re-request, 6 shows a sheet.
                deniedCount++;

                // Here, we are giving a dialog @ 3rd and 6th denial and closing the application after the 7th denial
                if (deniedCount == 3) {
                    showDeniedDialog(activity, permission, activity.getString(R.string.permission_denied_count_3));
                } else if (deniedCount == 6) {
                    showDeniedDialog(activity, permission, activity.getString(R.string.permission_denied_count_6));
                } else if (deniedCount == 7) {
                    // finishAffinity closes this task's activities before System.exit ends the
                    // process.
                    activity.finishAffinity();
                    System.exit(0);
                } else {
                    // Otherwise ask for the permission again
                    androidx.core.app.ActivityCompat.requestPermissions(activity,
                            new String[]{permission},
                            71);
                }
            }

            return false;
        }
        return true;
    }

    /**
     * Requests every name as one batch and runs eachPermissionDone once, only when every result in
     * the batch is granted. A null fragment hosts the requester on the activity. A detached
     * fragment ends the call after the counters have already been reset.
     */
    public static void requestPermissionsWithFragment(AppCompatActivity activity,
                                                      Fragment fragment,
                                                      @NonNull String[] permissions,
                                                      Runnable eachPermissionDone) {
        // Both counters restart for this batch.
        deniedCount = 0;
        requestCount = 0;
        if (fragment != null) {
            if (!fragment.isAdded()) return;
            currentRequest = new PermissionRequester(fragment);
        } else {
            currentRequest = new PermissionRequester(activity);
        }
        currentRequest.request(permissions)
                .subscribe(new Observer<PermissionResult>() {
                    // Per-subscription counter, so each batch starts from zero, unlike the static
                    // requestCount.
                    private int grantedCount = 0;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PermissionResult value) {
                        // Incremented before the granted check, so denials also move the batch
                        // toward its last result.
                        requestCount++;
                        if (value.granted) {
                            ++grantedCount;
                            // Example: with three names all granted, grantedCount goes 1, 2, 3 and
                            // the block runs on the third result; any denial keeps it below the
                            // length, so the block never runs for that batch.
                            if (grantedCount == permissions.length) {
                                eachPermissionDone.run();
                            }
                        } else {
                            // A denial that may still show a rationale shows the batch rationale
                            // only if it is the last result; earlier ones are passed over here.
                            if (value.shouldShowRationale) {
                                if (requestCount == permissions.length) {
                                    // every permission has answered by now
                                    showRationaleDialogMultiple(activity, fragment, permissions, eachPermissionDone);
                                }
                            } else {
                                // A denial without rationale opens the settings dialog at once for
                                // that permission, without waiting for the rest of the batch.
                                showPermissionSettingsDialog(activity, value.name, true);
                            }
                        }
                    }

                    // An error ends the batch with neither the block nor any dialog.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reruns the whole batch, which resets both static counters, after clearing canShowRationale
     * so a fresh rationale denial is not answered by another sheet right away.
     */
    private static void onRationaleRetryMultiple(Dialog dialog, AppCompatActivity activity, Fragment fragment, @NonNull String[] permissions, Runnable eachPermissionDone, View v) {
        canShowRationale = false;
        dialog.dismiss();
        requestPermissionsWithFragment(activity, fragment, permissions, eachPermissionDone);
    }

    /**
     * A null fragment retries on the activity and any other on the fragment; a fragment detached
     * by then makes the retry return without a request.
     */
    private static void onRationaleRetry(Dialog dialog, Fragment fragment, AppCompatActivity activity, String name, Runnable block, View v) {
        canShowRationale = false;
        dialog.dismiss();
        if (fragment == null) {
            requestPermission(activity, name, block);
        } else {
            requestPermissionWithFragment(activity, fragment, name, block);
        }
    }

    /**
     * Passes a null fragment so the retry button goes through requestPermission.
     */
    private static void showRationaleSingle(AppCompatActivity activity, String name, Runnable block) {
        showRationaleDialog(activity, null, name, block);
    }

    /**
     * Builds the single-action bottom sheet with the rationale text and one button that retries.
     * Example: a denial shows the sheet; the user taps the button, which clears the flag; a second
     * denial shows nothing and sets the flag back, and the flow stops until the caller asks again.
     */
    private static void showRationaleDialog(AppCompatActivity activity, Fragment fragment, String name, Runnable block) {
        if (canShowRationale) {
            // user denied flag as TRUE. adding rational dialog.
            Dialog dialog = AppHelper.createSimpleDialog(activity, R.layout.bottomsheet_single_action);
            TextView title = dialog.findViewById(R.id.tvBottomSheetTitle);
            title.setText(activity.getString(R.string.we_need_your_permissions));
            TextView description = dialog.findViewById(R.id.tvBottomSheetDescription);
            description.setText(activity.getString(R.string.permission_rational));

            Button requestPermission = dialog.findViewById(R.id.btnDone);
            requestPermission.setText(activity.getString(R.string.lets_do_it));
            requestPermission.setOnClickListener(v -> {
                onRationaleRetry(dialog, fragment, activity, name, block, v);
            });
            dialog.show();

        } else {
            // Skipped right after a retry from the rationale; show it again next time
            canShowRationale = true;
        }
    }

    /**
     * Same sheet and flag handling as showRationaleDialog, but the button reruns the whole batch
     * through onRationaleRetryMultiple.
     */
    static void showRationaleDialogMultiple(AppCompatActivity activity, Fragment fragment, @NonNull String[] permissions, Runnable eachPermissionDone) {

        if (canShowRationale) {
            // user denied flag as TRUE. adding rational dialog.
            Dialog dialog = AppHelper.createSimpleDialog(activity, R.layout.bottomsheet_single_action);
            TextView title = dialog.findViewById(R.id.tvBottomSheetTitle);
            title.setText(activity.getString(R.string.we_need_your_permissions));
            TextView description = dialog.findViewById(R.id.tvBottomSheetDescription);
            description.setText(activity.getString(R.string.permission_rational));

            Button requestPermission = dialog.findViewById(R.id.btnDone);
            requestPermission.setText(activity.getString(R.string.lets_do_it));
            requestPermission.setOnClickListener(v -> {
                onRationaleRetryMultiple(dialog, activity, fragment, permissions, eachPermissionDone, v);
            });
            dialog.show();

        } else {
            // Skipped right after a retry from the rationale; show it again next time
            canShowRationale = true;
        }
    }

    /**
     * Sheet shown at the third and sixth denial in checkAndRequestPermission with the matching
     * message. Its button and any dismissal each ask for the permission again.
     */
    private static void showDeniedDialog(Activity activity, String permission, String message) {
        Dialog dialog = AppHelper.createSimpleDialog(activity,
                R.layout.bottomsheet_single_action);
        TextView title = dialog.findViewById(R.id.tvBottomSheetTitle);
        title.setText(activity.getString(R.string.we_need_your_permissions));

        TextView description = dialog.findViewById(R.id.tvBottomSheetDescription);
        description.setText(message);

        Button requestPermission = dialog.findViewById(R.id.btnDone);
        requestPermission.setText(activity.getString(R.string.lets_do_it));

        requestPermission.setOnClickListener(v -> {
            onRequestPermissionClick(dialog, activity, permission, v);
        });
        // Registered alongside the button listener, so a button click both requests through
        // onRequestPermissionClick and, by dismissing, triggers this listener too.
        dialog.setOnDismissListener(dialog1 -> {
            onDialogDismissed(activity, permission, dialog1);

        });
        dialog.show();
    }

    /**
     * Looks up the label of the permission's group only to decide whether the description text is
     * shown; if the permission or its group is not found, the group name stays empty and the
     * dialog shows with an empty description. A null or finishing activity shows nothing.
     */
    static void showPermissionSettingsDialog(Activity activity, String name, boolean showCancel) {
        if (activity == null || activity.isFinishing()) return;

        String groupName = "";
        try {
            final PackageManager pm = activity.getPackageManager();
            PermissionInfo permissionInfo = pm.getPermissionInfo(name, 0);
            PermissionGroupInfo permissionGroupInfo = pm.getPermissionGroupInfo(permissionInfo.group, 0);

            groupName = permissionGroupInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug(e.getLocalizedMessage());
        }

        Logger.debug("Group Name " + groupName + " Not granted");

        String description = "";

        if (!TextUtils.isEmpty(groupName)) {
            // The text is fixed and does not include the group name, which is only logged.
            description = activity.getString(R.string.open_permission_setting_for_best_app_experience);
        }

        AlrelioDialog.with(activity).dismiss();
        AlrelioDialog
                .with(activity)
                .setTitle(activity.getString(R.string.change_permissions))
                .setDescription(description)
                .setButtonOneText(activity.getString(R.string.go_to_settings))
                .setIsCancelable(false)
                .setClickListener(new AlrelioDialogClick() {
                    @Override
                    protected void buttonOneClick(Dialog dialog) {
                        AlrelioDialog.with(activity).dismiss();
                        openAppSettings(activity);
                        // Set back to true so a denial after returning from settings can show the
                        // rationale sheet again.
                        canShowRationale = true;
                    }

                    @Override
                    protected void buttonTwoClick(Dialog dialog) {
                        AlrelioDialog.with(activity).dismiss();
                    }
                });

        // The second button label is set through getInstance after the builder chain, so this
        // relies on getInstance returning the dialog just configured through with(activity).
        if (showCancel) {
            AlrelioDialog.getInstance().setButtonTwoText(activity.getString(R.string.cancel));
        }

        AlrelioDialog.getInstance().show();
    }
}
