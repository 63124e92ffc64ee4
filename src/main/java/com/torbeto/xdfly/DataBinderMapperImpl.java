/*
 * Turns a layout resource id into one of six local numbers, then checks the inflated root's tag
 * before it builds the matching binding class. getLayoutId does the reverse, from tag to layout
 * id. convertBrIdToString gives the name of a BR variable id. collectDependencies adds the library
 * mapper for the base adapters. Each lookup table is a static map filled once in a static block.
 */
package com.torbeto.xdfly;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torbeto.xdfly.databinding.CardviewDeviceBindingImpl;
import com.torbeto.xdfly.databinding.CardviewEmptyBindingImpl;
import com.torbeto.xdfly.databinding.CardviewFirmwareBindingImpl;
import com.torbeto.xdfly.databinding.CardviewNormalBindingImpl;
import com.torbeto.xdfly.databinding.CardviewParamsBindingImpl;
import com.torbeto.xdfly.databinding.CardviewRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's data-binding layouts to their binding classes. DataBindingUtil reaches it
 * through androidx.databinding.DataBinderMapperImpl. A layout's root carries the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * means the layout is not one of these six.
   */
  private static final int LAYOUT_CARDVIEWDEVICE = 1;

  private static final int LAYOUT_CARDVIEWEMPTY = 2;

  private static final int LAYOUT_CARDVIEWFIRMWARE = 3;

  private static final int LAYOUT_CARDVIEWNORMAL = 4;

  private static final int LAYOUT_CARDVIEWPARAMS = 5;

  private static final int LAYOUT_CARDVIEWRECORD = 6;

  /**
   * Its initial capacity is 6, one entry for each layout mapped here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_device, LAYOUT_CARDVIEWDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_empty, LAYOUT_CARDVIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_firmware, LAYOUT_CARDVIEWFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_normal, LAYOUT_CARDVIEWNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_params, LAYOUT_CARDVIEWPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_record, LAYOUT_CARDVIEWRECORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.cardview_params (2131558438) gives 5. R.layout.fragment_home is not in
    // the table, so it gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every mapped layout needs its root tag for the check below, so a root with no tag fails at
      // once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CARDVIEWDEVICE: {
          // The literal comes first, so a tag that is not this String fails the test and leads to
          // the IllegalArgumentException.
          if ("layout/cardview_device_0".equals(tag)) {
            return new CardviewDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardview_device is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDVIEWEMPTY: {
          if ("layout/cardview_empty_0".equals(tag)) {
            return new CardviewEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardview_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDVIEWFIRMWARE: {
          if ("layout/cardview_firmware_0".equals(tag)) {
            return new CardviewFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardview_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDVIEWNORMAL: {
          if ("layout/cardview_normal_0".equals(tag)) {
            return new CardviewNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardview_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDVIEWPARAMS: {
          if ("layout/cardview_params_0".equals(tag)) {
            return new CardviewParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardview_params is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDVIEWRECORD: {
          if ("layout/cardview_record_0".equals(tag)) {
            return new CardviewRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardview_record is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not one of the six layouts this mapper handles.
    return null;
  }

  /**
   * This class has no switch case for an array of roots, so a layout with several root views gets
   * no binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so there is never more than one root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the HashMap, and that becomes 0. For example,
    // "layout/cardview_record_0" gives R.layout.cardview_record (2131558439).
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, BR.params (3) gives "params". An id that is not in the table gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is made on each call, and it is the only entry in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initializes a nested holder class on its first use, so each table is built only when
   * its lookup method first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.items, "items");
      sKeys.put(BR.params, "params");
    }
  }

  /**
   * Each key is a layout's root tag, and each value is that layout's R.layout id, the reverse of
   * the check in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/cardview_device_0", R.layout.cardview_device);
      sKeys.put("layout/cardview_empty_0", R.layout.cardview_empty);
      sKeys.put("layout/cardview_firmware_0", R.layout.cardview_firmware);
      sKeys.put("layout/cardview_normal_0", R.layout.cardview_normal);
      sKeys.put("layout/cardview_params_0", R.layout.cardview_params);
      sKeys.put("layout/cardview_record_0", R.layout.cardview_record);
    }
  }
}
