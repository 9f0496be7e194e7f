package com.sap.platin.base.util.policies;

import com.sap.platin.base.util.GuiTraversalKeys;

import java.awt.FocusTraversalPolicy;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

/**
 * This class encapulates the up to 4 policies possible
 * for all kinds of Components.
 *
 */
public class GuiFocusTraversalPolicySet extends ArrayList<Class<? extends FocusTraversalPolicy>> {

    /**
     * Capacity only; the list holds four entries at indexes 0 to 3.
     */
    private static final int TRAVERSAL_GROUPS = 5;
    private static final int    NORMAL_TAB =0;
    private static final int    GROUP_TAB  =1;
    private static final int    ELEMENT_TAB=2;
    private static final int    VERARROW_TAB=3;

    /**
     * Sets the types of the Classes of the policies used for all
     * of the groups, Tab, Group-tab, element-tab and vertical arrow
     * tab.
     *
     * @param defTab The policy class used for the simple Tab.
     * @param groupTab The policy class used for group tabbing.
     * @param elementTab The policy class used for element tabbing.
     * @param vertArrow The policy class used for vertical arrow tabbing.
     */
    public GuiFocusTraversalPolicySet(Class<? extends FocusTraversalPolicy> defTab, Class<? extends FocusTraversalPolicy> groupTab, Class<? extends FocusTraversalPolicy> elementTab, Class<? extends FocusTraversalPolicy> vertArrow) {
        super(TRAVERSAL_GROUPS);
        super.add(defTab);
        super.add(groupTab);
        super.add(elementTab);
        super.add(vertArrow);
    }

    /**
     * Returns the policy that will be used for the KeyEvent.
     * @param e The current KeyEvent, which is for example pressed
     * @return THe policy which is responsible for handling this event.
     */
    public FocusTraversalPolicy getPolicy(KeyEvent e) {
       FocusTraversalPolicy ret = null;

        GuiTraversalKeys gtk = GuiTraversalKeys.instance();
        int key = e.getKeyCode();

        try {
        if(key == gtk.getTabKey()) {
            if(gtk.isElementTabbingMode(e)) {
                // Element tabbing through the key also switches on local accessibility mode as a
                // side effect.
                GuiFocusTraversalPolicyManager.instance().setLocalAccessibilityModus(true);
                // A new policy instance is created on every call, so policy classes need a public
                // no-argument constructor.
                ret = super.get(ELEMENT_TAB).newInstance();
             } else if(gtk.isGroupTabbingMode(e))

                ret = super.get(GROUP_TAB).newInstance();
             else if(GuiFocusTraversalPolicyManager.instance().isInGlobalAccessibilityModus())

                ret = super.get(ELEMENT_TAB).newInstance();
             else
                ret = super.get(NORMAL_TAB).newInstance();

        } else if((key == KeyEvent.VK_UP) || (key == KeyEvent.VK_DOWN))
            ret = super.get(VERARROW_TAB).newInstance();

        }catch(Exception except) {
            // On instantiation failure the error is traced and null is returned. Keys other than
            // tab, up or down also yield null.
            com.sap.platin.trace.T.raceError("GuiFocusTraversalPolicyManager: " + "PolicyClass.newInstance() exception occured: " + except);
        }

        return ret;
    }
}
