/*
 * Resolves Android data binding requests for four layouts, in both directions. getDataBinder
 * converts a layout resource id into a private constant, checks that the root view's tag equals
 * the tag string expected for that layout, and then builds the matching generated binding or
 * throws. getLayoutId reverses this by looking the tag string up in a holder map.
 * convertBrIdToString looks binding variable ids up in the same way. collectDependencies adds the
 * library's base adapters mapper as a dependency.
 */
package alrelio.base.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ContentLayoutBindingImpl;
import databinding.ScrollLayoutBindingImpl;
import databinding.ImageTextLayoutBindingImpl;
import databinding.PartialToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean the
   * layout is not handled here.
   */
  private static final int LAYOUT_SERVBASELAYOUT = 1;

  private static final int LAYOUT_SERVFRAGMENTATTENTIONCONFIRM = 2;

  private static final int LAYOUT_SERVFRAGMENTATTENTIONINSTRUCTION = 3;

  private static final int LAYOUT_SERVPARTIALTOOLBAR = 4;

  /**
   * Holds resource id to constant pairs, filled once when the class is initialized and only read
   * afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutBase, LAYOUT_SERVBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentAttentionConfirm, LAYOUT_SERVFRAGMENTATTENTIONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentAttentionInstruction, LAYOUT_SERVFRAGMENTATTENTIONINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partialToolbar, LAYOUT_SERVPARTIALTOOLBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutIds.partialToolbar gives 4 and reaches the toolbar case, while any
    // unregistered id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws at once rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SERVBASELAYOUT: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails to
          // match and reaches the throw.
          if ("layout/serv_base_layout_0".equals(tag)) {
            return new ContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTATTENTIONCONFIRM: {
          if ("layout/serv_fragment_attention_confirm_0".equals(tag)) {
            return new ScrollLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_attention_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTATTENTIONINSTRUCTION: {
          if ("layout/serv_fragment_attention_instruction_0".equals(tag)) {
            return new ImageTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_attention_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALTOOLBAR: {
          if ("layout/serv_partial_toolbar_0".equals(tag)) {
            return new PartialToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for ids that are not in the lookup table, because each case either
    // returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null and empty arrays are rejected first so that views[0] below cannot fail.
    if(views == null || views.length == 0) {
      return null;
    }
    // For known layouts only the first view's tag is checked, and this method returns null
    // whatever the layout id is.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only entry registered.
    return BrIdLookup.brNames.get(localId);
  }

  /**
   * Nested holders are built on first use through Java class initialization, so the tables cost
   * nothing until a lookup needs them.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  private static class LayoutTagLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);

    static {
      layoutIds.put("layout/serv_base_layout_0", LayoutIds.layoutBase);
      layoutIds.put("layout/serv_fragment_attention_confirm_0", LayoutIds.fragmentAttentionConfirm);
      layoutIds.put("layout/serv_fragment_attention_instruction_0", LayoutIds.fragmentAttentionInstruction);
      layoutIds.put("layout/serv_partial_toolbar_0", LayoutIds.partialToolbar);
    }
  }
}
