package com.sap.platin.base.plaf;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.micro.Version;

/**
 * Handles the different theme types used in the product.
 * 
 * Design levels hold all design elements that can be grouped together for
 * common handling of resources, icons etc.
 */
public class BaseThemeType extends ThemeType {
    /**
     * Gets the design types of the current product type.
     * If the current product type is not supported,
     * it returns by default SAPGUIDesignTypes.
     * 
     * @return The designTypes value
     */
    public static String[] getDesignTypes() {
        // Product types other than 1, 2 and 5 fall back to the SAPGUI design types.
        switch (Version.CURRENT.getProductType()) {
        case 1:
            return mSAPGUIDesignTypes;
        case 2:
            return mSAPWDPDesignTypes;
        case 5:
            return mSAPNWBCDesignTypes;
        default:
            return mSAPGUIDesignTypes;
        }
    }
}
