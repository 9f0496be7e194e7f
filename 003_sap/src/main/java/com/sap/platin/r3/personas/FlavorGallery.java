/*
 * Holds the gallery's flavors in insertion order, together with a count that is passed in
 * separately and is not derived from the list.
 */
package com.sap.platin.r3.personas;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is representing the flavor gallery
 * 
 */
public class FlavorGallery {

    private int mCount;

    /**
     * Created by the first addFlavor, so getFlavors returns null while the gallery is empty.
     */
    private List<FlavorDetails> mFlavorGallery;

    public FlavorGallery(int count) {
        mCount = count;
    }

    public void addFlavor(FlavorDetails details) {
        if (mFlavorGallery == null) {
            mFlavorGallery = new ArrayList<FlavorDetails>();
        }
        mFlavorGallery.add(details);
    }

    public List<FlavorDetails> getFlavors() {
        return mFlavorGallery;
    }
    
    /**
     * Linear search that returns the first flavor whose id equals flavorId, or null when none
     * matches or nothing was added; a stored flavor with a null id makes it throw.
     */
    public FlavorDetails getFlavorById(String flavorId) {
        if (mFlavorGallery!=null) {
          for (FlavorDetails flavor : mFlavorGallery) {
            if (flavor.getId().equals(flavorId)) {
              return flavor;
            }
          }
        }
        return null;
    }

    public int getCount() {
        return mCount;
    }

}
