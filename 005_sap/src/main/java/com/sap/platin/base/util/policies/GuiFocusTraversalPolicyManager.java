package com.sap.platin.base.util.policies;

import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractAccessibilityManager;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Handles FocusTraversalPolicies for all needed Components depending
 * on their Type, belonging PlatinPart and the requested KeyEvent.
 *
 */
public final class GuiFocusTraversalPolicyManager extends AccBasicAbstractAccessibilityManager {

    private DefaultTabPolicy        defaultTabPolicy    = null;
    private FocusTraversalPolicy    defaultGroupTabPolicy = null;
    private DefaultElementTabPolicy defaultElementTabPolicy = null;
    private FocusTraversalPolicy    defaultVerticalArrowTabPolicy = null;
    private Hashtable<Class<? extends Component>, GuiFocusTraversalPolicySet> mPoliciesMap = null;

    /**
     * Set the manager instance.
     */
    public static void setupManager() {
        // Installs the instance only once; later calls keep the existing manager.
        if (!(AccBasicAbstractAccessibilityManager.instance() instanceof GuiFocusTraversalPolicyManager))
            setInstance(new GuiFocusTraversalPolicyManager());
    }

    /**
     * Returns the singleton object.
     *
     * @return the singleton object
     */
    public static GuiFocusTraversalPolicyManager instance() {
        return (GuiFocusTraversalPolicyManager) AccBasicAbstractAccessibilityManager.instance();
    }

    private GuiFocusTraversalPolicyManager() {
        mPoliciesMap = new Hashtable<Class<? extends Component>, GuiFocusTraversalPolicySet>();
        initializePolicies();
    }

    /*
     * Initializes the mappers from loadable third-packages and 
     * collects the components and policies.
     */
    @SuppressWarnings("unchecked")
    private void initializePolicies() {

        // r/3
        try {
            // Optional mapper loaded by reflection; if it is absent or fails, it adds no policies
            // and is ignored.
            Class r3MapperClass = Class.forName("com.sap.platin.r3.control.policies.TraversalPolicyMapperR3");
            Object r3MapperObject = r3MapperClass.newInstance();
            // The parameter types come from the runtime classes, so the mapper's method must
            // declare exactly GuiFocusTraversalPolicyManager and Hashtable.
            Method mMethod = r3MapperClass.getMethod("putR3Policies", new Class[] { this.getClass(), mPoliciesMap.getClass() });
            mMethod.invoke(r3MapperObject, new Object[] { this, mPoliciesMap });
        } catch(Exception e) {
            // the mapper may not be available
        }

        // wdp/WD
        try {
            Class wdpMapperClass = Class.forName("com.sap.platin.wdp.control.policies.TraversalPolicyMapperWdp");
            Object wdpMapperObject = wdpMapperClass.newInstance();
            Method mMethod = wdpMapperClass.getMethod("putWdpPolicies", new Class[] { this.getClass(), mPoliciesMap.getClass() });
            mMethod.invoke(wdpMapperObject, new Object[] { this, mPoliciesMap });
        } catch(Exception e) {
            // the mapper may not be available
        }
    }

    @Override
    public boolean isInGlobalAccessibilityModus() {
        String key = "accessibleMode";
        boolean ret;
        // Before the SETTINGS table is loaded, the default value is used. It must be a Boolean, or
        // the cast fails.
        if(GuiConfiguration.isTableInitialized("SETTINGS"))
            ret = GuiConfiguration.getBooleanValue(key);
        else
            ret = ((Boolean)Defaults.getDefaults().
                   getDefaultValue(key)).booleanValue();

        return ret;
    }

    /**
     * Gets the FocusTraversalPolicy for the given Container and KeyEvent
     * 
     * @param comp
     * @param e
     *
     * @return The correct FocusTraversalPolicy for the given Container
     */
    public FocusTraversalPolicy getPolicy(Component comp, KeyEvent e) {
        FocusTraversalPolicy ret = null;

        GuiTraversalKeys gtk = GuiTraversalKeys.instance();

        if(gtk.isFocusTraversalKey(e)) {

            // Walks from comp up to, but not including, the Window. The first ancestor with an
            // exact class match wins; subclasses of a mapped class do not match.
            while((!(comp instanceof Window)) && (comp != null)) {
                GuiFocusTraversalPolicySet tps = mPoliciesMap.get(comp.getClass());

                if(tps != null) {
                    ret = tps.getPolicy(e);

                    if(T.race("FOCUSPOLICY")) { T.race("FOCUSPOLICY", "GuiFocusTraversalPolicyManager.getPolicy() - custom policy [" + GuiObjectInfo.getClassName(ret) + "] defined " + "by TraversalPolicyMapper for: " + comp.getClass()); }

                    break;
                }

                comp = comp.getParent();
            }
        }

        // Null when the key is not a traversal key or no ancestor is mapped.
        return ret;
    }

    /**
     * Returns the DefaultTabPolicy instance maintained by the
     * GuiFocusTraversalPolicyManager
     * 
     * @return the DefaultTabPolicy object maintained by the
     *         GuiFocusTraversalPolicyManager
     */
    public FocusTraversalPolicy getDefaultTabPolicy() {
        // Lazy creation that is not synchronized; intended for use from one thread, such as the
        // event thread.
        if(defaultTabPolicy == null)
            defaultTabPolicy = new DefaultTabPolicy();

        return defaultTabPolicy;
    }

    /**
     * Returns the DefaultGroupTabPolicy instance maintained by the
     * GuiFocusTraversalPolicyManager
     * 
     * @return the DefaultGroupTabPolicy object maintained by the
     *         GuiFocusTraversalPolicyManager
     */
    public FocusTraversalPolicy getDefaultGroupTabPolicy() {
        if(defaultGroupTabPolicy == null)
            defaultGroupTabPolicy = new DefaultGroupTabPolicy();

        return defaultGroupTabPolicy;
    }

    /**
     * Returns the DefaultElementTabPolicy instance maintained by the
     * GuiFocusTraversalPolicyManager
     * 
     * @return the DefaultElementTabPolicy object maintained by the
     *         GuiFocusTraversalPolicyManager
     */
    public FocusTraversalPolicy getDefaultElementTabPolicy() {
        if(defaultElementTabPolicy == null)
            defaultElementTabPolicy = new DefaultElementTabPolicy();

        return defaultElementTabPolicy;
    }

    /**
     * Returns the DefaultVerticalArrowTabPolicy instance maintained by the
     * GuiFocusTraversalPolicyManager
     * 
     * @return the DefaultVerticalArrowTabPolicy object maintained by the
     *         GuiFocusTraversalPolicyManager
     */
    public FocusTraversalPolicy getDefaultVerticalArrowTabPolicy() {
        if(defaultVerticalArrowTabPolicy == null)
            defaultVerticalArrowTabPolicy = new DefaultVerticalArrowTabPolicy();

        return defaultVerticalArrowTabPolicy;
    }
}
