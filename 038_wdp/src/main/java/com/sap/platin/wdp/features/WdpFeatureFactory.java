package com.sap.platin.wdp.features;

import com.sap.platin.base.util.GuiInterfaceDescriptor;
import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.HashMap;

public class WdpFeatureFactory {

   
   /*
    * Each extension point must be added manually. 
    * Otherwise no extenstion points can be explored. 
    */
   private static final Class<?>[] mExtensionClasses = {
      WdpTableExtensionI.class,
   };

   private static final String[] mExtensionPackages = {
      "com.sap.platin.wdp.features"
   };   

   
   /**
    * Holds only interfaces with at least one implementor, so containsKey false means none was
    * found.
    */
   private static HashMap<Class<?>, Class<?>[]> mExtensionsByClass = new HashMap<Class<?>, Class<?>[]>();

   // create the mappings
   static {
      // Filled once at class load; implementors added later are not seen until the class is loaded
      // again.
      for (int i = 0; i < mExtensionClasses.length; i++) {
         ArrayList<Class<?>> cls = GuiInterfaceDescriptor.findImplementors(mExtensionPackages,
                                                                           mExtensionClasses[i],
                                                                           true);
         if (cls.size() > 0) {
            // only add the mapping to mExtensionsByClass when the interface is implemented by at least one class
            mExtensionsByClass.put(mExtensionClasses[i], cls.toArray(new Class[cls.size()]));
         }
      }
   }

   /**
    * Create a feature instance using fCls accessing a default constructor 
    * @param fCls the class of the feature to access the constructor for 
    * @return an instance of class fCls if available and active else null
    */
   public static WdpFeatureI createFeature(Class<?> fCls) {
      WdpFeatureI retVal = null;

      // Classes that do not implement WdpFeatureI are ignored and null is returned.
      if (WdpFeatureI.class.isAssignableFrom(fCls)) {
         // build an instance of the feature and see if it is enabled
         try {
            // Needs a public no-argument constructor; when instantiation fails the trace is
            // printed and null is returned.
            WdpFeatureI f = (WdpFeatureI) fCls.newInstance();
            // The ALLFEATURES trace switch returns a feature even when it reports itself inactive.
            if(f.isFeatureActive() || T.race("ALLFEATURES")){
               retVal = f;
            }
         } catch (InstantiationException e) {
            // this should not happen
            e.printStackTrace();
         } catch (IllegalAccessException e) {
            // this should not happen
            e.printStackTrace();
         }
      }

      return retVal;
   }

   /**
    * Acquire a set of feature implementing fCls
    * @param fCls the extension point to retrieve the features for
    * @return either the set of features or an empty array
    */
   public static Class<?>[] getFeatures(Class<?> fCls) {

      Class<?>[] retVal = new Class[0];
      // Without the FEATURE trace switch no features are ever returned, whatever the mapping
      // holds.
      if(T.race("FEATURE")){         
         if (mExtensionsByClass.containsKey(fCls)) {
            // this type is explicitly known to the feature factory

            retVal = mExtensionsByClass.get(fCls);
         }
      }
      // The mapped array itself is returned, so callers must not modify it.
      return retVal;
   }

}
