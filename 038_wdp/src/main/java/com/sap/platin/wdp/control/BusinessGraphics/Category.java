/*
 * Category control that only delegates construction to its inherited base class.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.CategoryBase;

/**
 * Category component
 */
public class Category extends CategoryBase {

    public Category() {
        super();
    }

}
