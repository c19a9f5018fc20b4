/*
 * Wraps runtime permission requests in a few entry points that either run a callback on success or
 * explain refusal in a dialog. The check methods build a PermissionRequester on an activity or
 * fragment and read its stream of PermissionResult values. A granted result runs the success
 * action or callback. A refusal goes to checkAndAskPermsRx, which shows an AlrelioDialog: a
 * rationale dialog whose second button asks again, or a permanent-denial dialog whose settings
 * button leads to openSettingsActivity. Two static flags shared by all methods stop a second
 * dialog from stacking and stop an OnResume check from starting while one is still open.
 */
package alrelio.base.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import logging.Logger;

import java.util.concurrent.atomic.AtomicReference;

import alrelio.base.sdk.common.dialog.AlrelioDialog;
import alrelio.base.sdk.common.dialog.AlrelioDialogClick;

import permissions.PermissionRequester;
import permissions.PermissionResult;

import resources.PermissionStrings;

public class PermissionUtils {
    /**
     * Holds the requester from the most recent check call. Each call replaces it with a new one
     * built on that call's activity or fragment, and destroy clears it.
     */
    private static PermissionRequester rxPermissions;
    private static boolean isBottomsheetShown = false;
    /**
     * Set while a request or its dialog is open and cleared when the success action runs or the
     * dialog ends. Only the activity form of checkPermissionInOnResume reads it, to skip starting
     * a new check. The other methods only set or clear it.
     */
    private static boolean isPermissionCheckRunning = false;



    /**
     * Shows the permission dialog, or does nothing while the isBottomsheetShown flag is set. That
     * flag is set once the dialog is shown and cleared when the dialog ends, by a button or the
     * cancel listener, so a second call while the first dialog is up is ignored.
     */
    public static void checkAndAskPermsRx(Activity baseActivity, String permission, boolean showOpenSettingsButton, String description, String buttonTwoTxt, String title, Runnable successRunnable) {
        if (isBottomsheetShown)
            return;

        // Stays empty when the permission or its group name cannot be found. It is used only in
        // the log line below.
        String groupName = "";
        try {
            PackageManager pm = baseActivity.getPackageManager();
            // Looks up the permission's group, then the group's label, so the log shows a readable
            // name rather than the permission string.
            groupName = pm.getPermissionGroupInfo(pm.getPermissionInfo(permission, 0).group, 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e.getLocalizedMessage());
        }

        Logger.log("Group Name " + groupName + " Not granted");

        // Not cancelable, so the user must use a button. Buttons that run an action also clear
        // both flags first, so that action can start a new check or dialog.
        AlrelioDialog.with(baseActivity)
                .setTitle(title)
                .setDescription(description)
                .setButtonTwoText(buttonTwoTxt)
                .setIsCancelable(false)
                .setCancelListener(dialog -> {
                    // Clearing both flags here and in the buttons below lets a later dialog or
                    // OnResume check run again.
                    isBottomsheetShown = false;
                    isPermissionCheckRunning = false;
                })
                .setClickListener(new AlrelioDialogClick() {
                    @Override
                    protected void buttonOneClick(Dialog dialog) {
                        isBottomsheetShown = false;
                        isPermissionCheckRunning = false;
                        AlrelioDialog.with(baseActivity).dismiss();
                        // The first button ends the flow by leaving the current screen, and the
                        // success action is not run.
                        baseActivity.onBackPressed();
                    }

                    @Override
                    protected void buttonTwoClick(Dialog dialog) {
                        isBottomsheetShown = false;
                        isPermissionCheckRunning = false;
                        // The action runs before the dismiss. For a rationale dialog that action
                        // is a new request, so the new request starts while this dialog is still
                        // closing.
                        successRunnable.run();
                        AlrelioDialog.with(baseActivity).dismiss();
                    }
                });

        if (showOpenSettingsButton) {
            // Button one, which leaves the screen, only gets its text when showOpenSettingsButton
            // is true. The permanent-denial dialogs pass true and the rationale dialogs pass
            // false.
            AlrelioDialog.getInstance().setButtonOneText(baseActivity.getString(PermissionStrings.buttonOneText));
        }

        // The show is skipped for a finishing or destroyed activity, and then the shown flag stays
        // clear, as no cancel can come to clear it.
        if (GeneralUtilsKt.notDead(baseActivity)) {
            AlrelioDialog.getInstance().show();
            isBottomsheetShown = true;
        }
    }


    /**
     * Requests one permission for an activity and picks one of three outcomes. If it is granted,
     * the action runs. If a rationale should be shown, a dialog retries the whole call. Otherwise
     * a dialog offers the app's settings page.
     */
    public static void checkPermissionAndRun(final AppCompatActivity baseActivity, final String permission, final Runnable successRunnable) {
        if (baseActivity == null)
            return;

        if (!GeneralUtilsKt.notDead(baseActivity))
            return;

        // Marks a check as running so an OnResume check does not start a second one on top of this
        // request.
        isPermissionCheckRunning = true;
        rxPermissions = new PermissionRequester(baseActivity);
        // Each result for the single permission is handled as it arrives. shouldShowRationale is
        // only consulted when the permission is not granted.
        rxPermissions.request(permission).subscribe(permissionResult -> {

            if (permissionResult.granted) {
                isPermissionCheckRunning = false;
                successRunnable.run();

            } else if (permissionResult.shouldShowRationale) {
                checkAndAskPermsRx(baseActivity,permission, false, baseActivity.getString(PermissionStrings.rationaleMessage), baseActivity.getString(PermissionStrings.rationaleButtonTwo), baseActivity.getString(PermissionStrings.rationaleTitle),
                        () -> {

                            isPermissionCheckRunning = false;
                            // Retries with the same arguments. If the user refuses again, the same
                            // branches are taken, so the dialog can repeat until the user grants
                            // or permanently denies.
                            checkPermissionAndRun(baseActivity, permission, successRunnable);

                        });

            } else {

                // The permanent-denial branch leaves isPermissionCheckRunning set; the dialog
                // clears it when it ends.
                checkAndAskPermsRx(baseActivity, permissionResult.name, true, baseActivity.getString(PermissionStrings.deniedForeverMessage), baseActivity.getString(PermissionStrings.deniedForeverButtonTwo), baseActivity.getString(PermissionStrings.deniedForeverTitle),
                        () -> openSettingsActivity(baseActivity));
            }
        }, throwable -> {
            // Errors are only logged, and isPermissionCheckRunning keeps the value set above.
            Logger.log("RxPermissions ERROR: " + throwable.getMessage());
        });


    }

    /**
     * Same as the three-argument form with no success action.
     */
    public static void checkPermissionInOnResume(final AppCompatActivity baseActivity, final String[] permissions) {
        checkPermissionInOnResume(baseActivity, permissions, null);
    }




    /**
     * Requests several permissions at once and waits for the stream to complete before acting. It
     * does not read or write isPermissionCheckRunning.
     */
    public static void checkPermissionInRun(final AppCompatActivity baseActivity, final String[] permission, final Runnable successRunnable) {
        if (baseActivity == null)
            return;

        if (!GeneralUtilsKt.notDead(baseActivity))
            return;

        // Keeps the last refused result seen. For example, if camera and microphone are both
        // refused, the microphone result, arriving later, decides which dialog appears.
        final AtomicReference<PermissionResult> finalPermissionResult = new AtomicReference<>();


        rxPermissions = new PermissionRequester(baseActivity);
        // Runs once after every result has been delivered, so the decision below sees the full set
        // rather than the first answer.
        rxPermissions.request(permission).doOnComplete(() -> {

            if (finalPermissionResult.get() != null) {

                if (finalPermissionResult.get().shouldShowRationale) {
                    // The rationale retry calls this method again with the whole array, so already
                    // granted permissions are asked for again alongside the refused one.
                    checkAndAskPermsRx(baseActivity, finalPermissionResult.get().name, false, baseActivity.getString(PermissionStrings.rationaleMessage),
                            baseActivity.getString(PermissionStrings.rationaleButtonTwo), baseActivity.getString(PermissionStrings.rationaleTitle), () -> checkPermissionInRun(baseActivity, permission, successRunnable));

                } else if (!finalPermissionResult.get().shouldShowRationale) {
                    checkAndAskPermsRx(baseActivity, finalPermissionResult.get().name, true, baseActivity.getString(PermissionStrings.deniedForeverMessage), baseActivity.getString(PermissionStrings.deniedForeverButtonTwo),
                            baseActivity.getString(PermissionStrings.deniedForeverTitle), () -> openSettingsActivity(baseActivity));
                } else {
                    if (successRunnable != null)
                        successRunnable.run();
                }

            } else {
                // No result was recorded as refused, so every requested permission was granted and
                // the action runs if one was given.
                if (successRunnable != null)
                    successRunnable.run();
            }

        }).subscribe(permissionResult -> {
            if (!permissionResult.granted) {
                // Granted results are ignored, and each refused one overwrites the previous one.
                finalPermissionResult.set(permissionResult);
            }
        }, throwable -> {
            Logger.log("RxPermissions ERROR: " + throwable.getMessage());
        });


    }

    /**
     * Returns false at the first permission that neither PermissionRequester.isGranted nor the
     * platform check reports as granted. A null context, a null array or an empty array returns
     * true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (!PermissionRequester.isGranted(permission)) {
                    // Falls back to the platform check only when the requester's own check says
                    // the permission is not granted.
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opens the system App info screen for this app, where the user can change permissions that
     * were denied with "don't ask again".
     */
    public static void openSettingsActivity(Activity baseActivity) {
        if (baseActivity == null)
            return;

        Intent in = new Intent();
        in.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI with this app's package name selects which app's details page the
        // settings action shows.
        Uri uri = Uri.fromParts("package", baseActivity.getPackageName(), null);
        in.setData(uri);
        baseActivity.startActivity(in);
    }

    /**
     * Checks permissions when a screen resumes. It does nothing while another check or its dialog
     * is still marked running, which keeps repeated resumes, such as returning from settings, from
     * stacking dialogs.
     */
    public static void checkPermissionInOnResume(final AppCompatActivity baseActivity, final String[] permissions, final Runnable successRunnable) {
        if (baseActivity == null)
            return;

        if (!GeneralUtilsKt.notDead(baseActivity))
            return;

        if (isPermissionCheckRunning)
            return;

        // Set before the request so another resume arriving before this check completes returns at
        // the flag test above.
        isPermissionCheckRunning = true;
        final AtomicReference<PermissionResult> finalPermissionResult = new AtomicReference<>();
        rxPermissions = new PermissionRequester(baseActivity);
        rxPermissions.request(permissions).doOnComplete(() -> {

            if (finalPermissionResult.get() != null) {

                if (finalPermissionResult.get().shouldShowRationale) {
                    checkAndAskPermsRx(baseActivity, finalPermissionResult.get().name, false, baseActivity.getString(PermissionStrings.rationaleMessage), baseActivity.getString(PermissionStrings.rationaleButtonTwo), baseActivity.getString(PermissionStrings.rationaleTitle),
                            () -> {

                                isPermissionCheckRunning = false;
                                // Clears the flag first so the retried call passes its own running
                                // check and does not return at once.
                                checkPermissionInOnResume(baseActivity, permissions, successRunnable);

                            });

                } else if (!finalPermissionResult.get().shouldShowRationale) {
                    checkAndAskPermsRx(baseActivity, finalPermissionResult.get().name, true, baseActivity.getString(PermissionStrings.deniedForeverMessage), baseActivity.getString(PermissionStrings.deniedForeverButtonTwo), baseActivity.getString(PermissionStrings.deniedForeverTitle),
                            () -> openSettingsActivity(baseActivity));
                } else {
                    isPermissionCheckRunning = false;
                    if (successRunnable != null) {
                        successRunnable.run();
                    } else {
                        checkPermissionInOnResume(baseActivity, permissions, successRunnable);
                    }

                }
            } else {

                // Every permission was granted. The flag clears at once so the next resume can
                // check again.
                isPermissionCheckRunning = false;
                if (successRunnable != null)
                    successRunnable.run();

            }

        }).subscribe(permissionResult -> {
            if (!permissionResult.granted) {
                finalPermissionResult.set(permissionResult);
            }
        }, throwable -> {
            Logger.log("RxPermissions ERROR: " + throwable.getMessage());
        });


    }


    /**
     * Same flow as the activity version, but the request is made through the fragment. The
     * activity is still used for strings, dialogs and the settings page.
     */
    public static void checkPermissionAndRun(final AppCompatActivity baseActivity, final Fragment fragment, final String permission, final Runnable successRunnable) {
        if (baseActivity == null)
            return;

        if (!GeneralUtilsKt.notDead(baseActivity))
            return;

        // A fragment that is not attached to an activity cannot make the request, so the call is
        // dropped.
        if (fragment == null || !fragment.isAdded())
            return;

        isPermissionCheckRunning = true;
        rxPermissions = new PermissionRequester(fragment);
        rxPermissions.request(permission).subscribe(permissionResult -> {

            if (permissionResult.granted) {
                isPermissionCheckRunning = false;
                successRunnable.run();

            } else if (permissionResult.shouldShowRationale) {
                checkAndAskPermsRx(baseActivity, permission, false, baseActivity.getString(PermissionStrings.rationaleMessage), baseActivity.getString(PermissionStrings.rationaleButtonTwo), baseActivity.getString(PermissionStrings.rationaleTitle),
                        () -> {

                            isPermissionCheckRunning = false;
                            // Retries through this fragment overload, with the same fragment and
                            // permission.
                            checkPermissionAndRun(baseActivity, fragment, permission, successRunnable);

                        });

            } else {

                checkAndAskPermsRx(baseActivity, permissionResult.name, true, baseActivity.getString(PermissionStrings.deniedForeverMessage), baseActivity.getString(PermissionStrings.deniedForeverButtonTwo), baseActivity.getString(PermissionStrings.deniedForeverTitle),
                        () -> openSettingsActivity(baseActivity));
            }
        }, throwable -> {
            Logger.log("RxPermissions ERROR: " + throwable.getMessage());
        });
    }

    /**
     * The fragment form of the multi-permission request. It follows the same completion logic,
     * where the last refused permission decides the outcome.
     */
    public static void checkPermissionInRun(final AppCompatActivity baseActivity, final Fragment fragment, final String[] permission, final Runnable successRunnable) {
        if (baseActivity == null)
            return;

        if (!GeneralUtilsKt.notDead(baseActivity))
            return;

        if (fragment == null || !fragment.isAdded())
            return;

        final AtomicReference<PermissionResult> finalPermissionResult = new AtomicReference<>();


        rxPermissions = new PermissionRequester(fragment);
        rxPermissions.request(permission).doOnComplete(() -> {

            if (finalPermissionResult.get() != null) {

                if (finalPermissionResult.get().shouldShowRationale) {
                    checkAndAskPermsRx(baseActivity, finalPermissionResult.get().name, false, baseActivity.getString(PermissionStrings.rationaleMessage),
                            baseActivity.getString(PermissionStrings.rationaleButtonTwo), baseActivity.getString(PermissionStrings.rationaleTitle), () -> checkPermissionInRun(baseActivity, fragment, permission, successRunnable));

                } else if (!finalPermissionResult.get().shouldShowRationale) {
                    checkAndAskPermsRx(baseActivity, finalPermissionResult.get().name, true, baseActivity.getString(PermissionStrings.deniedForeverMessage), baseActivity.getString(PermissionStrings.deniedForeverButtonTwo),
                            baseActivity.getString(PermissionStrings.deniedForeverTitle), () -> openSettingsActivity(baseActivity));
                } else {
                    if (successRunnable != null)
                        successRunnable.run();
                }

            } else {
                if (successRunnable != null)
                    successRunnable.run();
            }

        }).subscribe(permissionResult -> {
            if (!permissionResult.granted) {
                finalPermissionResult.set(permissionResult);
            }
        }, throwable -> {
            Logger.log("RxPermissions ERROR: " + throwable.getMessage());
        });


    }


    /**
     * The fragment form of the OnResume check. It sets isPermissionCheckRunning but does not test
     * it first, so it starts even while another check is marked running.
     */
    public static void checkPermissionInOnResume(final AppCompatActivity baseActivity, final Fragment fragment, final String[] permissions, final Runnable successRunnable) {
        if (baseActivity == null)
            return;

        if (!GeneralUtilsKt.notDead(baseActivity))
            return;

        if (fragment == null || !fragment.isAdded())
            return;

        isPermissionCheckRunning = true;
        final AtomicReference<PermissionResult> finalPermissionResult = new AtomicReference<>();
        // Builds the requester on the fragment. The later dialogs still use baseActivity.
        rxPermissions = new PermissionRequester(fragment);
        rxPermissions.request(permissions).doOnComplete(() -> {

            if (finalPermissionResult.get() != null) {

                if (finalPermissionResult.get().shouldShowRationale) {
                    checkAndAskPermsRx(baseActivity, finalPermissionResult.get().name, false, baseActivity.getString(PermissionStrings.rationaleMessage), baseActivity.getString(PermissionStrings.rationaleButtonTwo), baseActivity.getString(PermissionStrings.rationaleTitle),
                            () -> {

                                isPermissionCheckRunning = false;
                                // The fragment overload is called again with the same arguments
                                // after the user taps the rationale button.
                                checkPermissionInOnResume(baseActivity, fragment, permissions, successRunnable);

                            });

                } else if (!finalPermissionResult.get().shouldShowRationale) {
                    checkAndAskPermsRx(baseActivity, finalPermissionResult.get().name, true, baseActivity.getString(PermissionStrings.deniedForeverMessage), baseActivity.getString(PermissionStrings.deniedForeverButtonTwo), baseActivity.getString(PermissionStrings.deniedForeverTitle),
                            () -> openSettingsActivity(baseActivity));
                } else {
                    isPermissionCheckRunning = false;
                    if (successRunnable != null) {
                        successRunnable.run();
                    } else {
                        checkPermissionInOnResume(baseActivity, fragment, permissions, successRunnable);
                    }

                }
            } else {

                isPermissionCheckRunning = false;
                if (successRunnable != null)
                    successRunnable.run();

            }

        }).subscribe(permissionResult -> {
            if (!permissionResult.granted) {
                finalPermissionResult.set(permissionResult);
            }
        }, throwable -> {
            Logger.log("RxPermissions ERROR: " + throwable.getMessage());
        });

    }


    /**
     * Reports the outcome through a callback and shows no dialog. It does not set or clear
     * isPermissionCheckRunning.
     */
    public static void checkPermissionAndRun(final AppCompatActivity baseActivity, final String permission, PermissionCallback permissionCallback) {
        if (baseActivity == null)
            return;

        if (!GeneralUtilsKt.notDead(baseActivity))
            return;

        rxPermissions = new PermissionRequester(baseActivity);
        rxPermissions.request(permission).subscribe(permissionResult -> {

            if (permissionResult.granted) {
                permissionCallback.onPermissionGranted();

            } else if (permissionResult.shouldShowRationale) {
                // Denied, but the system would still show its prompt again, so it is reported as a
                // plain denial.
                permissionCallback.onPermissionDenied();

            } else {

                // Denied with no rationale to show, which this code treats as permanent denial.
                permissionCallback.onPermissionDeniedForever();
            }
        }, throwable -> {
            Logger.log("RxPermissions ERROR: " + throwable.getMessage());
        });


    }

    /**
     * Multi-permission form with a callback. The last refused permission decides between denied
     * and denied forever, and when none is refused it reports granted.
     */
    public static void checkPermissionAndRun(final AppCompatActivity baseActivity, final String[] permission, final PermissionCallback permissionCallback) {
        if (baseActivity == null)
            return;

        if (!GeneralUtilsKt.notDead(baseActivity))
            return;

        final AtomicReference<PermissionResult> finalPermissionResult = new AtomicReference<>();


        rxPermissions = new PermissionRequester(baseActivity);
        rxPermissions.request(permission).doOnComplete(() -> {

            if (finalPermissionResult.get() != null) {

                if (finalPermissionResult.get().shouldShowRationale) {
                    permissionCallback.onPermissionDenied();
                } else if (!finalPermissionResult.get().shouldShowRationale) {
                    permissionCallback.onPermissionDeniedForever();
                } else {
                    isPermissionCheckRunning = false;
                    permissionCallback.onPermissionGranted();

                }
            } else {
                // no permission was refused, so all of them are granted
                isPermissionCheckRunning = false;
                permissionCallback.onPermissionGranted();
            }

        }).subscribe(permissionResult -> {
            if (!permissionResult.granted) {
                finalPermissionResult.set(permissionResult);
            }
        }, throwable -> {
            Logger.log("RxPermissions ERROR: " + throwable.getMessage());
        });


    }

    /**
     * Drops the stored requester so it no longer keeps a reference to the last activity or
     * fragment. A later check creates a new one.
     */
    public static void destroy() {
        rxPermissions = null;
    }

    /**
     * Gets the three outcomes the callback versions of checkPermissionAndRun can report.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionDeniedForever();
    }
}
