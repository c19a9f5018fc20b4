package app.map;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.AnalyticsManager;

import dagger.MembersInjector;

import preferences.ServifyPreferences;

/**
 * Static setters that write straight into the fields of a BaseFragment2, one per injected
 * dependency. Each setter overwrites the field unconditionally, so a null argument clears it. The
 * order of calls does not matter, because no setter reads another field.
 */
public final class DialogMembersInjector implements MembersInjector<BaseFragment2> {
  public static void setAppCompatDialog(BaseFragment2 instance, AppCompatDialog appCompatDialog) {
    instance.appCompatDialog = appCompatDialog;
  }

  public static void setPrefsHelper(BaseFragment2 instance, AnalyticsManager prefsHelper) {
    instance.analyticsManager = prefsHelper;
  }

  public static void setContext(BaseFragment2 instance, Context context) {
    instance.context = context;
  }

  public static void setBottomSheet(BaseFragment2 instance, BottomSheetDialog bottomSheet) {
    instance.bottomSheet = bottomSheet;
  }

  /**
   * Kept separate from setContext, because BaseLocationMapFragment uses appContext, not context,
   * for the location client, the permission checks and the colour lookup.
   */
  public static void setAppContext(BaseFragment2 instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void setLoadingDialog(BaseFragment2 instance, Dialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void setDialog(BaseFragment2 instance, Dialog dialog) {
    instance.dialog = dialog;
  }

  public static void setAlrelioPref(BaseFragment2 instance, ServifyPreferences alrelioPreferences) {
    instance.alrelioPreferences = alrelioPreferences;
  }
}
