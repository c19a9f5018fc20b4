/*
 * Holds static setters that each copy one dependency into one field of a BaseActivity. Nothing
 * runs on its own, so an injector has to call each setter it needs, and a field it skips keeps
 * whatever value it already had. Several setters write into fields whose names match neither the
 * method nor the parameter, so go by the assignment, not the name.
 */
package alrelio.android.consumer.base.activity;

import android.app.Dialog;
import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.AnalyticsManager;
import preferences.ServifyPreferences;

import dagger.MembersInjector;

/**
 * Sets BaseActivity fields one by one; injectMembers itself does nothing, so callers must use the
 * static methods.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  @Override
  public void injectMembers(BaseActivity instance) {
    // Fields are set through the static inject methods below.
  }

  public static void injectNavigator(BaseActivity instance, AnalyticsManager navigator) {
    // The AnalyticsManager is stored in the field named preferenceStore, which is why that field
    // exposes trackClick.
    instance.preferenceStore = navigator;
  }

  /**
   * The Context passed as Application is stored in appContext, while injectApplicationContext
   * fills activityContext, so the two context setters have crossed names.
   */
  public static void injectContext(BaseActivity instance, Context Application) {
    instance.appContext = Application;
  }

  /**
   * Stored in bottomSheetDialog, a separate field from the bottomSheet field that injectDialog
   * fills with a plain Dialog.
   */
  public static void injectBottomSheet(BaseActivity instance, BottomSheetDialog bottomSheetDialog) {
    instance.bottomSheetDialog = bottomSheetDialog;
  }

  /**
   * Despite the method name, this fills activityContext.
   */
  public static void injectApplicationContext(BaseActivity instance, Context activityContext) {
    instance.activityContext = activityContext;
  }

  /**
   * Despite the names, a plain Dialog is placed in the field called bottomSheet.
   */
  public static void injectDialog(BaseActivity instance, Dialog bottomSheet) {
    instance.bottomSheet = bottomSheet;
  }

  public static void injectProgressDialog(BaseActivity instance, Dialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void injectAlrelioPref(BaseActivity instance, ServifyPreferences alrelioPref) {
    // The preferences object is stored in the field named sessionComponent.
    instance.sessionComponent = alrelioPref;
  }
}
