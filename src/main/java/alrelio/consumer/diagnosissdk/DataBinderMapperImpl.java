/*
 * Maps this module's data-binding layouts to their generated binding classes, and maps tags back
 * to layouts. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that constant, checks the root view's
 * tag string and builds the matching binding. getLayoutId goes the other way, from tag string to
 * resource id, through LayoutTagMap. Layouts this class does not know yield null or 0, and
 * collectDependencies names the other mappers that cover them.
 */
package alrelio.consumer.diagnosissdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CheckableItemBindingImpl;
import app.databinding.DiagnosisProgressBindingImpl;
import app.databinding.FrameBindingImpl;
import databinding.DiagnosisHistoryBindingImpl;
import app.databinding.ImageButtonBindingImpl;
import app.databinding.ImageListBindingImpl;
import app.databinding.ScrollListBindingImpl;
import app.databinding.TwoTextBindingImpl;
import app.databinding.DiagnosisResultActivityBinding;
import databinding.FeatureBindingImpl;
import app.databinding.DiagnosisSelectionActivityBinding;
import app.databinding.MicrophonePartialDiagnosisBinding;
import app.databinding.MultiTouchCheckActivityBindingImpl;
import app.databinding.TouchScreenCheckActivityBinding;
import app.databinding.UserInputPartialDiagnosisBinding;
import app.databinding.OrderDetailsBinding;
import app.databinding.ToolbarBinding;
import app.databinding.CameraOverlayBinding;
import app.databinding.PreviewOverlayBinding;
import app.databinding.ProgressListBinding;
import app.databinding.ScrollableCardBinding;
import app.databinding.RecyclerListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 22 without gaps, and 0 is never used: SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads 0 as not one of this module's layouts. A
   * new layout needs four edits: a new constant here, an entry in the static block below, a case
   * in the switch and a tag in LayoutTagMap.
   */
  private static final int LAYOUT_SERVACTIVITYBATTERYHEALTH = 1;

  private static final int LAYOUT_SERVACTIVITYCAMERA2TEST = 2;

  private static final int LAYOUT_SERVACTIVITYCAMERATEST = 3;

  private static final int LAYOUT_SERVACTIVITYDIAGNOSIS = 4;

  private static final int LAYOUT_SERVACTIVITYDIAGNOSISRESULT = 5;

  private static final int LAYOUT_SERVACTIVITYDIAGNOSISSELECTION = 6;

  private static final int LAYOUT_SERVACTIVITYMULTITOUCHCHECK = 7;

  private static final int LAYOUT_SERVACTIVITYTOUCHSCREENCHECK = 8;

  private static final int LAYOUT_SERVDIAGNOSEBLANKSCREEN = 9;

  private static final int LAYOUT_SERVFRAGMENTCAMERA2TEST = 10;

  private static final int LAYOUT_SERVFRAGMENTCAMERAX = 11;

  private static final int LAYOUT_SERVFRAGMENTDIAGNOSISSELECTION = 12;

  private static final int LAYOUT_SERVFRAGMENTSTARTDIAGNOSIS = 13;

  private static final int LAYOUT_SERVITEMDIAGNOSISCATEGORY = 14;

  private static final int LAYOUT_SERVITEMDIAGNOSISGROUPRESULT = 15;

  private static final int LAYOUT_SERVITEMDIAGNOSISHISTORY = 16;

  private static final int LAYOUT_SERVITEMDIAGNOSISRESULT = 17;

  private static final int LAYOUT_SERVITEMEVENTINFO = 18;

  private static final int LAYOUT_SERVPARTIALDIAGNOSISAUTOMATE = 19;

  private static final int LAYOUT_SERVPARTIALDIAGNOSISMICROPHONE = 20;

  private static final int LAYOUT_SERVPARTIALDIAGNOSISUSERINPUT = 21;

  private static final int LAYOUT_SERVPARTIALDIAGNOSISWITHBUTTON = 22;

  /**
   * Keyed by the resource id from LayoutIds and holding the local constant. The initial capacity
   * of 22 matches the number of entries put in the static block, so filling it does not need to
   * grow the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Filled once when the class is initialised, before any lookup can run. Example:
    // servItemEventInfo maps to 18, which getDataBinder later turns into a TwoTextBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servActivityBatteryHealth, LAYOUT_SERVACTIVITYBATTERYHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servActivityCamera2Test, LAYOUT_SERVACTIVITYCAMERA2TEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servActivityCameraTest, LAYOUT_SERVACTIVITYCAMERATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servActivityDiagnosis, LAYOUT_SERVACTIVITYDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servActivityDiagnosisResult, LAYOUT_SERVACTIVITYDIAGNOSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servActivityDiagnosisSelection, LAYOUT_SERVACTIVITYDIAGNOSISSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servActivityMultiTouchCheck, LAYOUT_SERVACTIVITYMULTITOUCHCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servActivityTouchScreenCheck, LAYOUT_SERVACTIVITYTOUCHSCREENCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servDiagnoseBlankScreen, LAYOUT_SERVDIAGNOSEBLANKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servFragmentCamera2Test, LAYOUT_SERVFRAGMENTCAMERA2TEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servFragmentCamerax, LAYOUT_SERVFRAGMENTCAMERAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servFragmentDiagnosisSelection, LAYOUT_SERVFRAGMENTDIAGNOSISSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servFragmentStartDiagnosis, LAYOUT_SERVFRAGMENTSTARTDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servItemDiagnosisCategory, LAYOUT_SERVITEMDIAGNOSISCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servItemDiagnosisGroupResult, LAYOUT_SERVITEMDIAGNOSISGROUPRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servItemDiagnosisHistory, LAYOUT_SERVITEMDIAGNOSISHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servItemDiagnosisResult, LAYOUT_SERVITEMDIAGNOSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servItemEventInfo, LAYOUT_SERVITEMEVENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servPartialDiagnosisAutomate, LAYOUT_SERVPARTIALDIAGNOSISAUTOMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servPartialDiagnosisMicrophone, LAYOUT_SERVPARTIALDIAGNOSISMICROPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servPartialDiagnosisUserInput, LAYOUT_SERVPARTIALDIAGNOSISUSERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.resources.LayoutIds.servPartialDiagnosisWithButton, LAYOUT_SERVPARTIALDIAGNOSISWITHBUTTON);
  }

  /**
   * Returns a new list on each call, holding the mappers of the base adapters library, the base
   * SDK and the mirror test SDK. Layouts and binding ids from those modules are resolved by them
   * rather than here, and the capacity of 3 matches the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new alrelio.base.sdk.DataBinderMapperImpl());
    result.add(new alrelio.consumer.mirrortestsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, leaving it to another mapper.
   * For a known layout the root view must carry a tag: a null tag throws RuntimeException, and a
   * tag other than the exact expected "layout/<name>_0" string throws IllegalArgumentException
   * quoting what was received. Example: layoutId servItemEventInfo gives 18, the tag
   * "layout/serv_item_event_info_0" matches, and a TwoTextBindingImpl is built on the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0, which the next test treats as no match.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so an untagged view from
      // another module reaches the null return instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The class built for each layout is fixed by this switch alone, not by any naming rule; for
      // example, serv_activity_battery_health yields a DiagnosisProgressBindingImpl. Each test
      // calls equals on the string literal, so a non-string tag simply fails the match and lands
      // on the IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_SERVACTIVITYBATTERYHEALTH: {
          if("layout/serv_activity_battery_health_0".equals(tag)) {
            return new DiagnosisProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_battery_health is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYCAMERA2TEST: {
          if("layout/serv_activity_camera2_test_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_camera2_test is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYCAMERATEST: {
          if("layout/serv_activity_camera_test_0".equals(tag)) {
            return new ImageButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_camera_test is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYDIAGNOSIS: {
          if("layout/serv_activity_diagnosis_0".equals(tag)) {
            return new ScrollListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYDIAGNOSISRESULT: {
          if("layout/serv_activity_diagnosis_result_0".equals(tag)) {
            return new DiagnosisResultActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_diagnosis_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYDIAGNOSISSELECTION: {
          if("layout/serv_activity_diagnosis_selection_0".equals(tag)) {
            return new DiagnosisSelectionActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_diagnosis_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYMULTITOUCHCHECK: {
          if("layout/serv_activity_multi_touch_check_0".equals(tag)) {
            return new MultiTouchCheckActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_multi_touch_check is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYTOUCHSCREENCHECK: {
          if("layout/serv_activity_touch_screen_check_0".equals(tag)) {
            return new TouchScreenCheckActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_touch_screen_check is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVDIAGNOSEBLANKSCREEN: {
          if("layout/serv_diagnose_blank_screen_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_diagnose_blank_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTCAMERA2TEST: {
          if("layout/serv_fragment_camera2_test_0".equals(tag)) {
            return new CameraOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_camera2_test is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTCAMERAX: {
          if("layout/serv_fragment_camerax_0".equals(tag)) {
            return new PreviewOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_camerax is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTDIAGNOSISSELECTION: {
          if("layout/serv_fragment_diagnosis_selection_0".equals(tag)) {
            return new ProgressListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_diagnosis_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTSTARTDIAGNOSIS: {
          if("layout/serv_fragment_start_diagnosis_0".equals(tag)) {
            return new ScrollableCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_start_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMDIAGNOSISCATEGORY: {
          if("layout/serv_item_diagnosis_category_0".equals(tag)) {
            return new CheckableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_diagnosis_category is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMDIAGNOSISGROUPRESULT: {
          if("layout/serv_item_diagnosis_group_result_0".equals(tag)) {
            return new RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_diagnosis_group_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMDIAGNOSISHISTORY: {
          if("layout/serv_item_diagnosis_history_0".equals(tag)) {
            return new DiagnosisHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_diagnosis_history is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMDIAGNOSISRESULT: {
          if("layout/serv_item_diagnosis_result_0".equals(tag)) {
            return new ImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_diagnosis_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMEVENTINFO: {
          if("layout/serv_item_event_info_0".equals(tag)) {
            return new TwoTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_event_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALDIAGNOSISAUTOMATE: {
          if("layout/serv_partial_diagnosis_automate_0".equals(tag)) {
            return new FeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_diagnosis_automate is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALDIAGNOSISMICROPHONE: {
          if("layout/serv_partial_diagnosis_microphone_0".equals(tag)) {
            return new MicrophonePartialDiagnosisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_diagnosis_microphone is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALDIAGNOSISUSERINPUT: {
          if("layout/serv_partial_diagnosis_user_input_0".equals(tag)) {
            return new UserInputPartialDiagnosisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_diagnosis_user_input is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALDIAGNOSISWITHBUTTON: {
          if("layout/serv_partial_diagnosis_with_button_0".equals(tag)) {
            return new OrderDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_diagnosis_with_button is invalid. Received: " + tag);
        }
      }
    }
    // Every value stored in the lookup has a case, and each case returns or throws, so this line
    // is reached only for ids the lookup does not hold.
    return null;
  }

  /**
   * Reverse lookup from a view tag to the layout resource id. A null tag returns 0 without
   * touching LayoutTagMap. A tag not in the map also returns 0; for example,
   * "layout/serv_item_event_info_1" is not found, because only the _0 form of each tag is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here initialises LayoutTagMap and fills its map. get returns null for an
    // absent tag, and the next line turns that into 0 rather than unboxing null, which would
    // throw.
    Integer tmpVal = LayoutTagMap.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for several root views: a null or empty array returns null at once. For a layout in
   * the lookup, only the first view's tag is checked, and a null tag throws RuntimeException. In
   * every other case, known layout or not, the method returns null and builds no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a binding id into its name through BrIdMap. Only id 0, named "_all", is stored, and
   * SparseArray.get gives null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.brNames.get(localId);
  }

  /**
   * Kept in a nested class so the map is built only when convertBrIdToString first touches it; the
   * capacity of 1 matches its single entry.
   */
  private static class BrIdMap {
    static final SparseArray<String> brNames = new SparseArray<>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  /**
   * Built on the first getLayoutId call with a non-null tag. Each key is the tag string
   * getDataBinder expects on a root view. Each value is the same LayoutIds constant used as a key
   * in INTERNAL_LAYOUT_ID_LOOKUP, so the two maps must be edited together: a tag here whose id is
   * absent from the lookup resolves to an id for which getDataBinder returns null.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> idsByTag = new HashMap<>(22);

    static {
      // Every layout here has a tag ending in _0, and each must match the literal in getDataBinder
      // character for character, or a view carrying it fails there with IllegalArgumentException.
      idsByTag.put("layout/serv_activity_battery_health_0", app.resources.LayoutIds.servActivityBatteryHealth);
      idsByTag.put("layout/serv_activity_camera2_test_0", app.resources.LayoutIds.servActivityCamera2Test);
      idsByTag.put("layout/serv_activity_camera_test_0", app.resources.LayoutIds.servActivityCameraTest);
      idsByTag.put("layout/serv_activity_diagnosis_0", app.resources.LayoutIds.servActivityDiagnosis);
      idsByTag.put("layout/serv_activity_diagnosis_result_0", app.resources.LayoutIds.servActivityDiagnosisResult);
      idsByTag.put("layout/serv_activity_diagnosis_selection_0", app.resources.LayoutIds.servActivityDiagnosisSelection);
      idsByTag.put("layout/serv_activity_multi_touch_check_0", app.resources.LayoutIds.servActivityMultiTouchCheck);
      idsByTag.put("layout/serv_activity_touch_screen_check_0", app.resources.LayoutIds.servActivityTouchScreenCheck);
      idsByTag.put("layout/serv_diagnose_blank_screen_0", app.resources.LayoutIds.servDiagnoseBlankScreen);
      idsByTag.put("layout/serv_fragment_camera2_test_0", app.resources.LayoutIds.servFragmentCamera2Test);
      idsByTag.put("layout/serv_fragment_camerax_0", app.resources.LayoutIds.servFragmentCamerax);
      idsByTag.put("layout/serv_fragment_diagnosis_selection_0", app.resources.LayoutIds.servFragmentDiagnosisSelection);
      idsByTag.put("layout/serv_fragment_start_diagnosis_0", app.resources.LayoutIds.servFragmentStartDiagnosis);
      idsByTag.put("layout/serv_item_diagnosis_category_0", app.resources.LayoutIds.servItemDiagnosisCategory);
      idsByTag.put("layout/serv_item_diagnosis_group_result_0", app.resources.LayoutIds.servItemDiagnosisGroupResult);
      idsByTag.put("layout/serv_item_diagnosis_history_0", app.resources.LayoutIds.servItemDiagnosisHistory);
      idsByTag.put("layout/serv_item_diagnosis_result_0", app.resources.LayoutIds.servItemDiagnosisResult);
      idsByTag.put("layout/serv_item_event_info_0", app.resources.LayoutIds.servItemEventInfo);
      idsByTag.put("layout/serv_partial_diagnosis_automate_0", app.resources.LayoutIds.servPartialDiagnosisAutomate);
      idsByTag.put("layout/serv_partial_diagnosis_microphone_0", app.resources.LayoutIds.servPartialDiagnosisMicrophone);
      idsByTag.put("layout/serv_partial_diagnosis_user_input_0", app.resources.LayoutIds.servPartialDiagnosisUserInput);
      idsByTag.put("layout/serv_partial_diagnosis_with_button_0", app.resources.LayoutIds.servPartialDiagnosisWithButton);
    }
  }
}
