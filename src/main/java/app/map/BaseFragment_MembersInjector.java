/*
 * Hands a BaseFragment its dependencies: one Provider is kept per dependency, and injectMembers
 * pulls one value from each and passes it to the matching static setter, which writes a field of
 * the fragment. create and the constructor produce the same injector. Nothing is resolved until
 * injectMembers runs, so the providers decide what each fragment receives at that moment. The
 * setters can also be called on their own to set a single field.
 */
package app.map;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import preferences.ServifyPreferences;

/**
 * Static setters that write straight into the fields of a BaseFragment, one per injected
 * dependency. Each setter overwrites the field unconditionally, so a null argument clears it. The
 * order of calls does not matter, because no setter reads another field.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Supplies an AppCompatActivity, not a dialog; setAppCompatDialog stores it in the fragment's
   * appCompatDialog field.
   */
  private final Provider<AppCompatActivity> appCompatDialogProvider;

  /**
   * Supplies the AnalyticsManager that setPrefsHelper writes into the fragment's analyticsManager
   * field.
   */
  private final Provider<AnalyticsManager> prefsHelperProvider;

  /**
   * Both this and appContextProvider have the type Provider<Context>, so only their position in
   * the constructor tells them apart; swapping the two arguments would silently swap context and
   * appContext.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetDialog> bottomSheetProvider;

  private final Provider<Context> appContextProvider;

  /**
   * loadingDialogProvider and dialogProvider share the type Provider<Dialog>; as with the two
   * contexts, the constructor position alone decides which field each one fills.
   */
  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<ServifyPreferences> alrelioPrefProvider;

  /**
   * Only stores the providers; no get() is called here.
   */
  public BaseFragment_MembersInjector(Provider<AppCompatActivity> appCompatDialogProvider, Provider<AnalyticsManager> prefsHelperProvider, Provider<Context> contextProvider, Provider<BottomSheetDialog> bottomSheetProvider, Provider<Context> appContextProvider, Provider<Dialog> loadingDialogProvider, Provider<Dialog> dialogProvider, Provider<ServifyPreferences> alrelioPrefProvider) {
    this.appCompatDialogProvider = appCompatDialogProvider;
    this.prefsHelperProvider = prefsHelperProvider;
    this.contextProvider = contextProvider;
    this.bottomSheetProvider = bottomSheetProvider;
    this.appContextProvider = appContextProvider;
    this.loadingDialogProvider = loadingDialogProvider;
    this.dialogProvider = dialogProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<AppCompatActivity> appCompatDialogProvider, Provider<AnalyticsManager> prefsHelperProvider, Provider<Context> contextProvider, Provider<BottomSheetDialog> bottomSheetProvider, Provider<Context> appContextProvider, Provider<Dialog> loadingDialogProvider, Provider<Dialog> dialogProvider, Provider<ServifyPreferences> alrelioPrefProvider) {
    return new BaseFragment_MembersInjector(appCompatDialogProvider, prefsHelperProvider, contextProvider, bottomSheetProvider, appContextProvider, loadingDialogProvider, dialogProvider, alrelioPrefProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // get() is called once on every provider per injectMembers call, so injecting the same
    // fragment twice fetches every value again.
    setAppCompatDialog(instance, appCompatDialogProvider.get());
    setPrefsHelper(instance, prefsHelperProvider.get());
    setContext(instance, contextProvider.get());
    setBottomSheet(instance, bottomSheetProvider.get());
    setAppContext(instance, appContextProvider.get());
    setLoadingDialog(instance, loadingDialogProvider.get());
    setDialog(instance, dialogProvider.get());
    setAlrelioPref(instance, alrelioPrefProvider.get());
  }

  public static void setAppCompatDialog(BaseFragment instance, AppCompatActivity appCompatDialog) {
    instance.appCompatDialog = appCompatDialog;
  }

  public static void setPrefsHelper(BaseFragment instance, AnalyticsManager prefsHelper) {
    // The parameter is named prefsHelper, but the value lands in analyticsManager.
    instance.analyticsManager = prefsHelper;
  }

  public static void setContext(BaseFragment instance, Context context) {
    instance.context = context;
  }

  public static void setBottomSheet(BaseFragment instance, BottomSheetDialog bottomSheet) {
    instance.bottomSheet = bottomSheet;
  }

  /**
   * Kept separate from setContext, because BaseLocationMapFragment uses appContext, not context,
   * for the location client, the permission checks and the colour lookup.
   */
  public static void setAppContext(BaseFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void setLoadingDialog(BaseFragment instance, Dialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void setDialog(BaseFragment instance, Dialog dialog) {
    instance.dialog = dialog;
  }

  public static void setAlrelioPref(BaseFragment instance, ServifyPreferences alrelioPreferences) {
    instance.alrelioPreferences = alrelioPreferences;
  }
}
