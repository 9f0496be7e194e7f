package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.dmgr.WdpDmgrSimpleTypeI;
import com.sap.platin.wdp.dmgr.WdpDmgrValueSetEntryI;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * WdpDropDownByKeyModel specifies the data model of a WdpDropDownByKey field.
 * Additionally all method invocations will be traced if the user trace mode "DROPDOWNBYKEY" is set.
 *
 */
public class WdpDropDownByKeyModel implements ComboBoxModel
{

  /**
   *  The registered listeners of this model
   */
  protected EventListenerList listenerList = new EventListenerList();

  /**
   * Reference to the DataType
   */
  private WdpDmgrSimpleTypeI mDataType = null;

  /**
   * Id of the belonging WDP component (needed for trace)
   */
  private String mWdpId = null;

  /**
   *  the item currently selected
   */
  private Object mSelectedItem = null;


  /**
   * Indication if reloadFromServer has to be called.
   * This is the case if the data type has a dynamic part.
   */
  public boolean reloadRequired()
  {
    boolean reload = false;
    // A non-null dynamic part is the only condition that makes a reload necessary; with no data
    // type set this always answers false.
    if (mDataType != null && mDataType.getDynamic() != null)
    {
      reload = true;
    }

    return reload;
  }


  /**
   * Setter method for dropdown model data. A "null" data type is ignored.
   * @param dataType the reference to the data type
   * @param key the currently set key
   * @param wdpId the id of the belonging WDP comp (only required for TRC trace)
   */
  public void setData(WdpDmgrSimpleTypeI dataType, String key, String wdpId)
  {
    /* Allow only the set if a valid dafatype was set (allowed sizes of the vector are 0 or more!).
       When a datatype of "null" will be set, then the valueset-vector is inevitable null too!
    */
    if (dataType == null)
    {
      // A null data type leaves the previous type, id and selection untouched and fires no event,
      // so the model keeps showing the old list.
      return;
    }

    mDataType = dataType;
    mWdpId = wdpId;

    // The value set is read through the data type just stored, so the selection below is taken
    // from the new list.
    Vector valueSet = getValueSet();

    // always init with first element
    if (valueSet != null && valueSet.size() > 0)
    {
      // The first entry is the fallback selection; an empty or null value set leaves the previous
      // selection in place.
      mSelectedItem = valueSet.get(0);
    }

    // and restore the previously set selected item
    // as best as possible...
    if (key != null)
    {
      // The key is matched against entry values first and then against texts; when neither
      // matches, the raw key string becomes the selection.
      setSelectedValueSetEntry(key, true);
    }

    // fire an event.
    fireIntervallAdded(this, 0, getSize());
  }

  /**
   * Implementation of the ComboBoxModel
   * @see javax.swing.ListModel#getSize
   */
  public int getSize()
  {
    int modelSize = 0;

    if (mDataType != null)
    {
      // The value set is read from the data type on every call and never cached, so the size
      // follows any change the data type makes to it.
      Vector valueSet = mDataType.getValueSet();

      if (valueSet != null)
      {
        modelSize = valueSet.size();
      }
    }

    if (T.race("DROPDOWNBYKEY"))
    {
      T.race("DROPDOWNBYKEY", "WdpDropDownByKeyModel.getSize(): " + mWdpId + ", size: " + modelSize);
    }

    return modelSize;
  }

  /**
   * NOT included in ComboBoxModel, just because it is often simpler.
   * returns this.mDataType.getValueSet()
   * @return Vector of WdpDmgrValueSetEntryI
   */
  private Vector getValueSet()
  {
    Vector retVal = null;

    if (mDataType != null)
    {
      retVal = mDataType.getValueSet();
    }

    return retVal;
  }

  /**
   * Implementation of the ComboBoxModel
   * @see javax.swing.ListModel#getElementAt
   */
  public Object getElementAt(int index)
  {
    Object retval = null;

    if (mDataType != null)
    {
      Vector valueSet = mDataType.getValueSet();

      if (valueSet != null)
      {
        // An index outside the value set throws from Vector.elementAt rather than returning null;
        // only a null entry yields a null element.
        WdpDmgrValueSetEntryI valuesetEntry = (WdpDmgrValueSetEntryI)valueSet.elementAt(index);

        if (valuesetEntry != null)
        {
          retval = valuesetEntry.getText();
        }
      }
    }

    if (T.race("DROPDOWNBYKEY"))
    {
      T.race("DROPDOWNBYKEY", "WdpDropDownByKeyModel.getElementAt(): " + mWdpId + ", index: " + index + ", element: " + retval);
    }

    return retval;
  }

  /**
   * Add a listener used by the view methods to track changes
   * @param l the ListDataListener to interested in changes
   */
  public void addListDataListener(ListDataListener l)
  {
    listenerList.add(ListDataListener.class, l);
  }

  /**
   * Remove a listener to changes in the model
   * @param l the ListDataListener no longer interested in changes
   */
  public void removeListDataListener(ListDataListener l)
  {
    listenerList.remove(ListDataListener.class, l);
  }

  /**
   * Looks for a value set entry which matches the given key
   *
   * @param key The value or the text of the value set entry to be searched
   * @param isKey if set to "true", the given key will be handled as "value", otherwise the given keyt will be handled as "text"
   *
   * @return the found value set entry, or null if not found
   *
   */
  private WdpDmgrValueSetEntryI findEntry(String key, boolean isKey)
  {
    // Returns the first entry whose value (isKey true) or text (isKey false) equals the key; a
    // null key or value set gives null, and entries with a null value or text never match.
    Vector valueSet = getValueSet();

    if (valueSet == null || key == null)
    {
    	return null;
    }

    Enumeration entries = valueSet.elements();
    WdpDmgrValueSetEntryI item = null;

    while (entries.hasMoreElements())
    {
    	WdpDmgrValueSetEntryI element = (WdpDmgrValueSetEntryI)entries.nextElement();
    	String value =
        isKey ?
            element.getValue() :
            element.getText();

    	if (key.equals(value))
    	{
    	   item = element;
    	   break;
      }
    }

    return
       item;
  }

  /**
     * Returns an array of all the list data listeners
     * registered on this model.
     *
     * @return all of this model's <code>ListDataListener</code>s
     *         or an empty
     *         array if no list data listeners are currently registered
     *
     * @see #addListDataListener
     * @see #removeListDataListener
     */
  public ListDataListener[] getListDataListeners()
  {
    return
        listenerList.getListeners(
          ListDataListener.class);
  }


    /**
     * Returns an array of all the objects currently registered
     * as <code><em>Foo</em>Listener</code>s
     * upon this model.
     * <code><em>Foo</em>Listener</code>s are registered using the
     * <code>add<em>Foo</em>Listener</code> method.
     * <p>
     * You can specify the <code>listenerType</code> argument
     * with a class literal, such as
     * <code><em>Foo</em>Listener.class</code>.
     * For example, you can query a
     * model <code>m</code>
     * for its list data listeners with the following code:
     *
     * <pre>ListDataListener[] ldls = (ListDataListener[])(m.getListeners(ListDataListener.class));</pre>
     *
     * If no such listeners exist, this method returns an empty array.
     *
     * @param listenerType the type of listeners requested; this parameter
     *          should specify an interface that descends from
     *          <code>java.util.EventListener</code>
     * @return an array of all objects registered as
     *          <code><em>Foo</em>Listener</code>s on this model,
     *          or an empty array if no such
     *          listeners have been added
     * @exception ClassCastException if <code>listenerType</code>
     *          doesn't specify a class or interface that implements
     *          <code>java.util.EventListener</code>
     *
     * @see #addListDataListener
     */
  public EventListener[] getListeners(Class listenerType)
  {
    return listenerList.getListeners(listenerType);
  }

  /**
   * Selects the value set entry which matches the given key
   *
   * @param key The value or the text of the value set entry to be selected
   * @param isKey if set to "true", the given key will be handled as "value", otherwise the given keyt will be handled as "text"
   *
   */
  private void setSelectedValueSetEntry(String key, boolean isKey)
  {
	  if (T.race("DROPDOWNBYKEY"))
	  {
      T.race(
        "DROPDOWNBYKEY",
        "WdpDropDownByKeyModel.setSelectedValueSetEntry(<"
          + key
          + ">, "
          + isKey
          + ") ");
    }

    // get the entry which is coded by the given "key"
    WdpDmgrValueSetEntryI entry = findEntry(key, isKey);

    // if no entry could be found, than scan via text...
    // if still not found, we have a bacic mismatch
    // so we set it to the given key itself
    if (entry == null)
    {
      if (isKey)
      {
        // A key that is not found among the values is retried as a display text, so callers may
        // pass either form.
        entry = findEntry(key, false);
      }
      if (entry == null)
      {
        // The unmatched key is kept as a plain String with no change event, and getSelectedKey
        // then returns an empty string for it.
        mSelectedItem = key;
        return;
      }
    }

    // and set it if different to the old
    if ((mSelectedItem != null && !mSelectedItem.equals(entry))
      || (mSelectedItem == null && entry != null))
    {
      // An event fires only when the selected entry actually changes, so selecting the current
      // entry again notifies nobody.
      mSelectedItem = entry;

      fireContentsChanged(this, -1, -1);
    }
  }


  /**
   * Implementation of the ComboBoxModel
   * @see javax.swing.ComboBoxModel#setSelectedItem
   */
  public void setSelectedItem(Object anItem)
  {
    if (anItem == null)
    {
      return;
    }

    // Views pass back the displayed text, so the lookup goes by text and not by key; a null item
    // is ignored and the old selection stays.
    setSelectedValueSetEntry(anItem.toString(), false);
  }

  /**
   * Set (and show) the key.
   * @param key new key to set
   */
  public void setSelectedKey(String key)
  {
    if (key != null)
    {
      setSelectedValueSetEntry(key, true);
    }
  }

  /**
   * Returns the key from the WdpDmgrValueSetEntryI of the mSelectedItem.
   * @return key of the selected value set entry or "" if no value set entry is selected.
   */
  public String getSelectedKey()
  {
    String retVal = "";

    if (mSelectedItem != null && mSelectedItem instanceof WdpDmgrValueSetEntryI)
    {
      retVal = ((WdpDmgrValueSetEntryI)mSelectedItem).getValue();
    }

    return retVal;
  }



  /**
   * Implementation of the ComboBoxModel
   * @see javax.swing.ComboBoxModel#getSelectedItem
   */
  public Object getSelectedItem()
  {
    // Returns the display text, a raw unmatched key string, or "" when nothing is selected, never
    // the entry object itself.
    String retVal = "";

    if (mSelectedItem != null)
    {
      if (mSelectedItem instanceof WdpDmgrValueSetEntryI)
      {
        retVal = ((WdpDmgrValueSetEntryI)mSelectedItem).getText();
      }
      else if (mSelectedItem instanceof String)
      {
        retVal = (String)mSelectedItem;
      }
    }
    return retVal;
  }

  /*
   * Non-public methods.
   */

  /*
   * Notify listeners that the contents
   * have changed in a way defined by the
   * following parameters.
   *
   * @param source      the ListModel that changed, typically "this"
   * @param index0      one end of the new interval
   * @param index1      the other end of the new interval
   */
  protected void fireContentsChanged(Object source, int index0, int index1)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    ListDataEvent e = null;

    // The listener list stores pairs of class and listener, so the loop steps by two from the last
    // pair and notifies the newest listener first.
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == ListDataListener.class)
      {
        if (e == null)
        {
    	  e = new ListDataEvent(source, ListDataEvent.CONTENTS_CHANGED, index0, index1);
        }
        ((ListDataListener)listeners[i+1]).contentsChanged(e);
      }
    }
  }

  /*
   * Notify listeners that intervall has been added
   */
  protected void fireIntervallAdded(Object source, int index0, int index1)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    ListDataEvent e = null;

    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == ListDataListener.class)
      {
        if (e == null)
        {
          // One event object is shared by all listeners and is built only when at least one list
          // data listener exists.
          e = new ListDataEvent(source, ListDataEvent.INTERVAL_ADDED, index0, index1);
        }
        ((ListDataListener)listeners[i+1]).intervalAdded(e);
      }
    }
  }

}
