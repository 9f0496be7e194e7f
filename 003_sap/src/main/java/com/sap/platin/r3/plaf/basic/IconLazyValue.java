package com.sap.platin.r3.plaf.basic;

import com.sap.platin.base.util.GuiBitmapMgr;

import javax.swing.UIDefaults;

/**
 * Lazy Icon creation.
 * lazy creation is needed when using icons in the UIManager
 */
public class IconLazyValue implements UIDefaults.LazyValue {
    /**
     * Icon name passed to the bitmap manager the first time the defaults table resolves this
     * value.
     */
    String iconName = "";
    public IconLazyValue(String name) {
        super();
        iconName = name;
    }

    /**
     * Called by UIDefaults when the value is first looked up, so the icon is not loaded before it
     * is needed.
     */
    public Object createValue(UIDefaults table) {
        return GuiBitmapMgr.getIcon(iconName);
    }

}
