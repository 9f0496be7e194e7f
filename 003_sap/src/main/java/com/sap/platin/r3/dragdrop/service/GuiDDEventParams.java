package com.sap.platin.r3.dragdrop.service;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Properties '' events carry during their dispatch.<br>
 */
public class GuiDDEventParams
{

	// used for the PerforceVersion
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/service/GuiDDEventParams.java#1 $";

    // public interface (called from scripting API)
    // note that getXXX methods are visible as attributes in the scripting
    // available attributes are:
    // SrcProp, TargetProp, Effect and FlavorCount and ShellIDSrc
    /**
     * Get number of flavors for this DDEvent
     *
     * @return
     *         The number of flavors
     */
    public int getFlavorCount()
    {
        // Throws NullPointerException if setFlavors was never called, because mFlavors starts out
        // null.
        return mFlavors.size();
    }

    /**
     * Set ShellId for src.
     *
     * @param shellIDSrc
     *            The id of the shell
     */
    public void setShellIDSrc(int shellIDSrc)
    {
        mShellIDSrc = shellIDSrc;
    }

    /**
     * Get ShellId for src, used from scripting.
     *
     * @return
     *         The id of the shell
     */
    public int getShellIDSrc()
    {
        return mShellIDSrc;
    }

    /**
     * Set the ShellID for target.
     *
     * @param shellIDTarget
     *            The id of the shell
     */
    public void setShellIDTarget(int shellIDTarget)
    {
        mShellIDTarget = shellIDTarget;
    }

    /**
     * Get the ShellID for target, used from scripting.
     *
     * @return
     *         The id of the shell
     */
    public int getShellIDTarget()
    {
        return mShellIDTarget;
    }

    /**
     * Set Drop effect for this event (copy, move...).
     *
     * @param effect
     *            The drop effect.
     */
    public void setEffect(int effect)
    {
        mEffect = effect;
    }

    /**
     * Get Drop effect for this event (copy, move...).
     *
     * @return
     *            effect -- this event (copy, move...).
     */
    public int getEffect()
    {
        return mEffect;
    }

    /**
     * Add string based flavors.
     *
     * @param flavors
     *            The flavors array.
     */
    public void setFlavors(Vector<String> flavors)
    {
    	if(flavors != null) {
    		// Copies the caller's vector so that later changes to it do not alter the flavors seen
    		// by scripting.
    		mFlavors = new Vector<String>(flavors);
    	} else {    	
    		// A null argument yields an empty list, so FlavorCount reads 0 instead of failing.
    		mFlavors = new Vector<String>();
    	}
    }

    public void setSrcProp(Hashtable<String, String> srcPropertyBag)
    {
        // The bag is copied into index-addressable key and value lists so scripting can iterate it
        // by position.
        mSrcProp = new GuiDDEventProp(srcPropertyBag);
    }

    public void setTargetProp(Hashtable<String, String> targetPropertyBag)
    {
        mTargetProp = new GuiDDEventProp(targetPropertyBag);
    }

    /**
     * Get a flavor.
     *
     * @param index
     *            The flavor index.
     * @return
     *         The flavor.
     */
    public String getFlavor(int index)
    {
    	// An index outside 0..FlavorCount-1 throws ArrayIndexOutOfBoundsException.
    	return mFlavors.elementAt(index);
    }

    public Object getSrcProp()
    {
    	// Declared as Object but holds a GuiDDEventProp, or null until setSrcProp is called.
    	return mSrcProp;
    }

    public Object getTargetProp()
    {
        return mTargetProp;
    }


    // properties
    private Vector<String> mFlavors;
    private int mShellIDSrc;
    private int mShellIDTarget;
    private int mEffect;
    private GuiDDEventProp mSrcProp;
    private GuiDDEventProp mTargetProp;

}
