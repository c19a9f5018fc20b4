/*
 * Connects the data binding framework to this module's 20 layouts. A framework layout id is turned
 * into a dense local id through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then checks
 * the root view's tag and builds the matching binding class. LayoutIdMap runs the other way, from
 * a tag string back to a layout id, and collectDependencies names the two other mappers this one
 * depends on. Adding a layout means keeping four places in step: a constant, a lookup entry, a
 * switch case and a LayoutIdMap entry.
 */
package alrelio.consumer.mirrortestsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ActivityBackPanelDiagnosisBinding;
import app.binding.ActivityCrackdCameraXBinding;
import app.binding.ActivityQuadaRexDetectionBinding;
import app.binding.DeviceTestBinding;
import app.binding.ContentBinding;
import app.binding.ServItemIntroBinding;
import app.binding.ServItemQuadaRexInstructionBinding;
import app.binding.ServLayoutTurnIllustrationBinding;
import app.binding.HeaderToolbarBinding;
import app.binding.ToolbarScrollBinding;
import app.binding.RecyclerListBinding;
import app.binding.FrameLayoutBinding;
import app.binding.PanelImplBinding;
import app.binding.ServiceDetailBinding;
import app.binding.SingleTextBinding;
import databinding.ServFragmentImagesBinding;
import app.binding.ConstraintScreenBinding;
import app.binding.CardLayoutBinding;
import app.binding.DeviceToolbarBinding;
import app.binding.CrackSeekbarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 20 and only have meaning inside this mapper. 0 is never used,
   * because SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_ACTIVITYBACKPANELDIAGNOSIS = 1;

  private static final int LAYOUT_ACTIVITYCRACKDCAMERAX = 2;

  private static final int LAYOUT_ACTIVITYTWODEVICEDETECTION = 3;

  private static final int LAYOUT_ACTIVITYTWODEVICEINTRO = 4;

  private static final int LAYOUT_ACTIVITYTWODEVICERESULT = 5;

  private static final int LAYOUT_SERVACTIVITYCRACKSCREENINTRO = 6;

  private static final int LAYOUT_SERVACTIVITYDIAGNOSISSELECTION = 7;

  private static final int LAYOUT_SERVACTIVITYVIEWIMAGE = 8;

  private static final int LAYOUT_SERVBASELAYOUT = 9;

  private static final int LAYOUT_SERVERRORITEM = 10;

  private static final int LAYOUT_SERVFRAGMENTIMAGES = 11;

  private static final int LAYOUT_SERVFRAGMENTSCREENDIAGNOSISRESULT = 12;

  private static final int LAYOUT_SERVITEMDISPLAYDEVICESIDES = 13;

  private static final int LAYOUT_SERVITEMINTRO = 14;

  private static final int LAYOUT_SERVITEMTWODEVICEINSTRUCTION = 15;

  private static final int LAYOUT_SERVLAYOUTTURNILLUSTRATION = 16;

  private static final int LAYOUT_SERVPARTIALTOOLBAR = 17;

  private static final int LAYOUT_SERVSCREENDIAGNOSISERRORDIALOG = 18;

  private static final int LAYOUT_TWODEVICETOOLBAR = 19;

  private static final int LAYOUT_QUADAREXRESULTLAYOUT = 20;

  /**
   * The capacity matches the 20 layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each entry maps a framework layout id to its local id. A layout left out here makes
    // getDataBinder return null even when its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_back_panel_diagnosis, LAYOUT_ACTIVITYBACKPANELDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_crackd_camera_x, LAYOUT_ACTIVITYCRACKDCAMERAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_two_device_detection, LAYOUT_ACTIVITYTWODEVICEDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_two_device_intro, LAYOUT_ACTIVITYTWODEVICEINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_two_device_result, LAYOUT_ACTIVITYTWODEVICERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_activity_crack_screen_intro, LAYOUT_SERVACTIVITYCRACKSCREENINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_activity_diagnosis_selection, LAYOUT_SERVACTIVITYDIAGNOSISSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_activity_view_image, LAYOUT_SERVACTIVITYVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_base_layout, LAYOUT_SERVBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_error_item, LAYOUT_SERVERRORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_fragment_images, LAYOUT_SERVFRAGMENTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_fragment_screen_diagnosis_result, LAYOUT_SERVFRAGMENTSCREENDIAGNOSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_item_display_device_sides, LAYOUT_SERVITEMDISPLAYDEVICESIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_item_intro, LAYOUT_SERVITEMINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_item_two_device_instruction, LAYOUT_SERVITEMTWODEVICEINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_layout_turn_illustration, LAYOUT_SERVLAYOUTTURNILLUSTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_partial_toolbar, LAYOUT_SERVPARTIALTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.serv_screen_diagnosis_error_dialog, LAYOUT_SERVSCREENDIAGNOSISERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.two_device_toolbar, LAYOUT_TWODEVICETOOLBAR);
    // The resource field is named quadaRexResultLayout, but its tag string elsewhere is
    // "layout/quada_rex_result_layout_0"; both must keep referring to the same layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.quadaRexResultLayout, LAYOUT_QUADAREXRESULTLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper comes first, followed by the base SDK module's own mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new alrelio.base.sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never registered. The check below therefore
    // treats layouts from other modules as not handled here and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for layouts this mapper owns; for those, a view without a tag
      // fails with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<layout name>_0". For example, a view
      // inflated from serv_error_item maps to local id 10, needs the tag
      // "layout/serv_error_item_0" and yields a SingleTextBinding; any other tag throws
      // IllegalArgumentException quoting the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACKPANELDIAGNOSIS: {
          if("layout/activity_back_panel_diagnosis_0".equals(tag)) {
            return new ActivityBackPanelDiagnosisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_back_panel_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCRACKDCAMERAX: {
          if("layout/activity_crackd_camera_x_0".equals(tag)) {
            return new ActivityCrackdCameraXBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crackd_camera_x is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWODEVICEDETECTION: {
          if("layout/activity_two_device_detection_0".equals(tag)) {
            // The binding class names here do not follow the layout names, so changing a layout
            // requires checking the pairing in its case rather than relying on the name.
            return new ActivityQuadaRexDetectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_device_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWODEVICEINTRO: {
          if("layout/activity_two_device_intro_0".equals(tag)) {
            return new DeviceTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_device_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWODEVICERESULT: {
          if("layout/activity_two_device_result_0".equals(tag)) {
            return new ContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_device_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYCRACKSCREENINTRO: {
          if("layout/serv_activity_crack_screen_intro_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_crack_screen_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYDIAGNOSISSELECTION: {
          if("layout/serv_activity_diagnosis_selection_0".equals(tag)) {
            return new FrameLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_diagnosis_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYVIEWIMAGE: {
          if("layout/serv_activity_view_image_0".equals(tag)) {
            return new PanelImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_view_image is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVBASELAYOUT: {
          if("layout/serv_base_layout_0".equals(tag)) {
            return new ServiceDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERRORITEM: {
          if("layout/serv_error_item_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_error_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTIMAGES: {
          if("layout/serv_fragment_images_0".equals(tag)) {
            return new ServFragmentImagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_images is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTSCREENDIAGNOSISRESULT: {
          if("layout/serv_fragment_screen_diagnosis_result_0".equals(tag)) {
            return new ConstraintScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_screen_diagnosis_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMDISPLAYDEVICESIDES: {
          if("layout/serv_item_display_device_sides_0".equals(tag)) {
            return new CardLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_display_device_sides is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMINTRO: {
          if("layout/serv_item_intro_0".equals(tag)) {
            return new ServItemIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMTWODEVICEINSTRUCTION: {
          if("layout/serv_item_two_device_instruction_0".equals(tag)) {
            return new ServItemQuadaRexInstructionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_two_device_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVLAYOUTTURNILLUSTRATION: {
          if("layout/serv_layout_turn_illustration_0".equals(tag)) {
            return new ServLayoutTurnIllustrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_layout_turn_illustration is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALTOOLBAR: {
          if("layout/serv_partial_toolbar_0".equals(tag)) {
            return new HeaderToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVSCREENDIAGNOSISERRORDIALOG: {
          if("layout/serv_screen_diagnosis_error_dialog_0".equals(tag)) {
            return new ToolbarScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_screen_diagnosis_error_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TWODEVICETOOLBAR: {
          if("layout/two_device_toolbar_0".equals(tag)) {
            return new DeviceToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for two_device_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_QUADAREXRESULTLAYOUT: {
          if("layout/quada_rex_result_layout_0".equals(tag)) {
            // The last case, local id 20, builds the only binding whose class name ends in Impl.
            return new CrackSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quada_rex_result_layout is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for ids that are not registered, because the tag and switch are skipped when
    // the local id is 0.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, meaning no layout. For example,
    // "layout/serv_item_intro_0" gives LayoutIds.serv_item_intro.
    if (tag == null) {
      return 0;
    }
    // Touching LayoutIdMap for the first time runs its static block, so the map is filled lazily
    // on first use.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so it cannot fail with an index
    // error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so any registered layout with a tagged first view still ends in
      // null; only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for every other id.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  private static class LayoutIdMap {
    /**
     * Holds the 20 tag strings matching the cases in getDataBinder; each value is the same
     * LayoutIds field registered in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(20);

    static {
      layoutIds.put("layout/activity_back_panel_diagnosis_0", LayoutIds.activity_back_panel_diagnosis);
      layoutIds.put("layout/activity_crackd_camera_x_0", LayoutIds.activity_crackd_camera_x);
      layoutIds.put("layout/activity_two_device_detection_0", LayoutIds.activity_two_device_detection);
      layoutIds.put("layout/activity_two_device_intro_0", LayoutIds.activity_two_device_intro);
      layoutIds.put("layout/activity_two_device_result_0", LayoutIds.activity_two_device_result);
      layoutIds.put("layout/serv_activity_crack_screen_intro_0", LayoutIds.serv_activity_crack_screen_intro);
      layoutIds.put("layout/serv_activity_diagnosis_selection_0", LayoutIds.serv_activity_diagnosis_selection);
      layoutIds.put("layout/serv_activity_view_image_0", LayoutIds.serv_activity_view_image);
      layoutIds.put("layout/serv_base_layout_0", LayoutIds.serv_base_layout);
      layoutIds.put("layout/serv_error_item_0", LayoutIds.serv_error_item);
      layoutIds.put("layout/serv_fragment_images_0", LayoutIds.serv_fragment_images);
      layoutIds.put("layout/serv_fragment_screen_diagnosis_result_0", LayoutIds.serv_fragment_screen_diagnosis_result);
      layoutIds.put("layout/serv_item_display_device_sides_0", LayoutIds.serv_item_display_device_sides);
      layoutIds.put("layout/serv_item_intro_0", LayoutIds.serv_item_intro);
      layoutIds.put("layout/serv_item_two_device_instruction_0", LayoutIds.serv_item_two_device_instruction);
      layoutIds.put("layout/serv_layout_turn_illustration_0", LayoutIds.serv_layout_turn_illustration);
      layoutIds.put("layout/serv_partial_toolbar_0", LayoutIds.serv_partial_toolbar);
      layoutIds.put("layout/serv_screen_diagnosis_error_dialog_0", LayoutIds.serv_screen_diagnosis_error_dialog);
      layoutIds.put("layout/two_device_toolbar_0", LayoutIds.two_device_toolbar);
      layoutIds.put("layout/quada_rex_result_layout_0", LayoutIds.quadaRexResultLayout);
    }
  }

  private static class BrIdNames {
    /**
     * Capacity 1 fits the single entry below.
     */
    static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }
  }
}
