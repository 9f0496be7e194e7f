/*
 * Defines the base for objects that lay out the children of a UGContainer, with an optional array
 * of per-component info kept for subclasses. Style lists the layout styles, and
 * createLayouterForStyle maps a style to a new layouter instance.
 */
package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

public abstract class UGLayouter {

    public boolean t = false;

    /**
     * Stored exactly as passed to setComponentInfo, for subclasses to read while laying out.
     */
    protected Object[] cis_ = null;

    public abstract void layoutContainer(UGContainer container);

    public void setComponentInfo(Object[] cis) {
        cis_ = cis;
    }

    public static final class Style extends UNamedEnum {
        public static final int DEFAULT = 0;
        public static final int CUSTOM = 1;
        public static final int TEXT = 2;
        public static final int VERTICAL_FLOW = 3;
        public static final int ALIGNMENT = 4;
        public static final int TABLE = 5;
        
        public static final String[] names = U.getEnumNames(Style.class, false, TABLE);
    }
    
    /**
     * Returns null for DEFAULT, CUSTOM and any value not listed, so callers must handle a missing
     * layouter.
     */
    public static final UGLayouter createLayouterForStyle(int style) {
        switch (style) {
            case Style.ALIGNMENT:
                return new UGAlignmentLayout();
            case Style.TEXT:
                return new UGTextLayout();
            case Style.VERTICAL_FLOW:
                return new UGFlowLayout(true);
            case Style.TABLE:
                return new UGTableLayout();
        }
        // No layouter for DEFAULT and CUSTOM
        return null;
    }
}
