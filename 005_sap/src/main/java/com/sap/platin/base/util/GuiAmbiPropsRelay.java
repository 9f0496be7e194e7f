package com.sap.platin.base.util;

import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A relay class for ambiente props change listeners.
 *
 */
public  class GuiAmbiPropsRelay implements GuiAmbiPropsChangeListener
{
    /**
     * Duplicates are allowed, so a listener added twice is notified twice.
     */
    private List<GuiAmbiPropsChangeListener> mGuiAmbiPropsChangeListeners;

    public GuiAmbiPropsRelay()
    {
        mGuiAmbiPropsChangeListeners = new ArrayList<GuiAmbiPropsChangeListener>();
    }

    /**
     * This method adds a listener for ambiente properties changes
     *
     * @param   theListener  the listener for ambiente properties changes
     */
    public void addGuiAmbiPropsChangeListener(GuiAmbiPropsChangeListener theListener)
    {
      // A null listener is stored too, and the next notification then throws NullPointerException.
      mGuiAmbiPropsChangeListeners.add(theListener);
    }

    /**
     * This method removes a listener for ambiente properties changes
     *
     * @param   theListener  the listener for ambiente properties changes
     */
    public void removeGuiAmbiPropsChangeListener(GuiAmbiPropsChangeListener theListener)
    {
      // Removes only the first matching entry; one that is not registered is ignored.
      mGuiAmbiPropsChangeListeners.remove(theListener);
    }

    /**
     * This method notifies all listeners for a changed border
     */
    public void borderChanged()
    {
      // The size is read again on each pass, so a listener added during notification is also
      // notified in the same pass.
      for (int i = 0; i < mGuiAmbiPropsChangeListeners.size(); i++)
        mGuiAmbiPropsChangeListeners.get(i).borderChanged();
    }

    /**
     * This method notifies all listeners for a changed color
     */
    public void colorChanged()
    {
      for (int i = 0; i < mGuiAmbiPropsChangeListeners.size(); i++)
        mGuiAmbiPropsChangeListeners.get(i).colorChanged();
    }

    /**
     * This method notifies all listeners for a changed dimension
     */
    public void dimensionChanged()
    {
      for (int i = 0; i < mGuiAmbiPropsChangeListeners.size(); i++)
        mGuiAmbiPropsChangeListeners.get(i).dimensionChanged();
    }

    /**
     * This method notifies all listeners for a changed font
     */
    public void fontChanged()
    {
      for (int i = 0; i < mGuiAmbiPropsChangeListeners.size(); i++)
        mGuiAmbiPropsChangeListeners.get(i).fontChanged();
    }

    /**
     * This method notifies all listeners for a changed icon
     */
    public void iconChanged()
    {
      for (int i = 0; i < mGuiAmbiPropsChangeListeners.size(); i++)
        mGuiAmbiPropsChangeListeners.get(i).iconChanged();
    }

    /**
     * This method notifies all listeners for a changed insets
     */
    public void insetsChanged()
    {
      for (int i = 0; i < mGuiAmbiPropsChangeListeners.size(); i++)
        mGuiAmbiPropsChangeListeners.get(i).insetsChanged();
    }

    /**
     * This method notifies all listeners for a changed int
     */
    public void intChanged()
    {
      for (int i = 0; i < mGuiAmbiPropsChangeListeners.size(); i++)
        mGuiAmbiPropsChangeListeners.get(i).intChanged();
    }

    /**
     * This method notifies all listeners for a changed string
     */
    public void stringChanged()
    {
      for (int i = 0; i < mGuiAmbiPropsChangeListeners.size(); i++)
        mGuiAmbiPropsChangeListeners.get(i).stringChanged();
    }

    /**
     * This method notifies all listeners for a changed object
     */
    public void objectChanged()
    {
      for (int i = 0; i < mGuiAmbiPropsChangeListeners.size(); i++)
        mGuiAmbiPropsChangeListeners.get(i).objectChanged();
    }
}
