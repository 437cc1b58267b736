/*
 * Maps this module's data-binding layouts to their generated binding classes, and
 * fragment_object_card_collection is the only layout registered. A layout id is first turned into
 * a local constant through INTERNAL_LAYOUT_ID_LOOKUP, and then the view's tag picks the binding
 * class. getLayoutId and convertBrIdToString answer the reverse lookups from the two nested
 * tables. collectDependencies returns the mappers of the libraries whose layouts are resolved by
 * them.
 */
package com.sap.mdk.client.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sap.mdk.client.ui.databinding.FragmentObjectCardCollectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   private static final int LAYOUT_FRAGMENTOBJECTCARDCOLLECTION = 1;

   /**
    * Maps resource layout ids to the local constants; SparseIntArray returns 0 for an unknown id,
    * and the binders below read 0 as a layout this module does not own.
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

   static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.sap.mdk.client.ui.R.layout.fragment_object_card_collection, LAYOUT_FRAGMENTOBJECTCARDCOLLECTION);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
       int layoutId) {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         // The tag must be exactly "layout/fragment_object_card_collection_0"; a missing tag
         // throws RuntimeException and any other tag throws IllegalArgumentException, so neither
         // case returns null.
         final Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         switch(localizedLayoutId) {
           case  LAYOUT_FRAGMENTOBJECTCARDCOLLECTION: {
             if ("layout/fragment_object_card_collection_0".equals(tag)) {
               return new FragmentObjectCardCollectionBindingImpl(bindingComponent, view);
             }
             throw new IllegalArgumentException("The tag for fragment_object_card_collection is invalid. Received: " + tag);
           }
         }
       }
       return null;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
       int layoutId) {
      // A null or empty array returns null before any lookup; otherwise only the first view's tag
      // is checked, and since no layout here has multiple roots, a tagged view still ends in null.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         final Object tag = views[0].getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         switch(localizedLayoutId) {
         }
      }
      return null;
   }

   @Override
   public int getLayoutId(String tag) {
      // A null or unknown tag gives 0, the same value that marks an unmapped layout.
      if (tag == null) {
        return 0;
      }
      Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
      return tmpVal == null ? 0 : tmpVal;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // Only id 0 ("_all") is registered; for any other id the SparseArray returns null.
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // The initial capacity matches the six dependency mappers added below.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
      result.add(new com.sap.cloud.mobile.fiori.DataBinderMapperImpl());
      result.add(new com.sap.cloud.mobile.fiori.chart.DataBinderMapperImpl());
      result.add(new com.sap.cloud.mobile.flowv2.DataBinderMapperImpl());
      result.add(new com.sap.cloud.mobile.onboarding.DataBinderMapperImpl());
      return result;
   }

   private static class InnerBrLookup {
     static final SparseArray<String> sKeys = new SparseArray<String>(1);

     static {
         sKeys.put(0, "_all");
     }
   }

   private static class InnerLayoutIdLookup {
       static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

       static {
           sKeys.put("layout/fragment_object_card_collection_0", com.sap.mdk.client.ui.R.layout.fragment_object_card_collection);
       }
   }
}
