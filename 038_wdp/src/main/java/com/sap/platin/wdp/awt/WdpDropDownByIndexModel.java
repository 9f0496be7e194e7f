package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.AttributeKey;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

import java.util.EventListener;

import javax.swing.ComboBoxModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 *
 * WdpDropDownByIndexModel is the model for a WDP ComboBox
 * whose entries are the String values of an attribute of a data node,
 * selected by their index.
*/

public class WdpDropDownByIndexModel implements ComboBoxModel {


   /** Reference of the WdpComponent's Controller */
   private WdpComponent mController = null;

   /** Data manager which holds the data node of the WdpDropdownByIndexModell */
   private WdpDataManagerI mWdpDataManager = null;

   /** Reference to the data node for the WdpDropdownByIndexModell values */
   private WdpDmgrNodeI mTextNode = null;

   /** Node name for the data node to access the values in the data storage */
   private BindingKey mTextNodeName = null;

   /** Attribute Name for accessing data storage in mTextNode */
   private AttributeKey mAttrKey = null;

   /** wdp id for debug purposes */
   private String mWdpId = null;

   /** key for accessing the modell nodes dynamically */
   private BindingKey mNodeKey = null;

   /** Suppresses selection changes while the data is being set */
   private boolean mQuiet = false;

   /** Does the Model use the empty String entry */
   private boolean mWithEmptyItem = false;

   /** List of all listeners */
   protected EventListenerList listenerList = new EventListenerList();


   /** Default constructor. */
   public WdpDropDownByIndexModel() {
   }


   /**
    * Sets the data source of the model.
    * @param controller Controller, which is associated with the default dataManager reference
    * @param dataManager DataModel to operate on
    * @param key String, which is the branpoint name of the WDP Attribute in the Datamodel
    * @param wdpId wdp control name for debugging issues
    */
   public void setData(WdpComponent controller, WdpDataManagerI dataManager, BindingKey key, String wdpId) {
      boolean changed = false;

      // The reference comparison of wdpId means an equal but distinct string still counts as a
      // change.
      if (mController != controller ||
          dataManager != mWdpDataManager  ||   // test for null is executed within != operator
          !key.equals(mNodeKey) ||
          wdpId != mWdpId) {
         changed = true;
         mQuiet = true;

         mController = controller;
         mWdpDataManager = dataManager;
         mWdpId = wdpId;

         // Store node key for access
         mNodeKey = key;
         // Get name of attributes parent node
         mTextNodeName = key.getParentKey();
         // remember the attribute to querry for the stringvalue
         mAttrKey = (AttributeKey)key;
      }

      // Server might have removed node so always try again
      mTextNode = (WdpDmgrNodeI)mWdpDataManager.find(mTextNodeName, null, false /*use current context*/, false/*no error*/);

      if (changed) {
         // If the minselect of the node of the model is zero an empty String will be added to the WdpComboBox
         if (mTextNode != null) {
            String cardinality = mTextNode.getMinSelect();

            // The empty entry is only ever switched on here and never switched off, so a later
            // minselect other than "0" keeps it. Calling getMinSelect assumes it returns a
            // non-null string.
            if (cardinality.equals("0")) {
               mWithEmptyItem = true;
            }
         }

         mQuiet = false;
         // The interval added runs from 0 to getSize() inclusive, so it reaches one past the last
         // valid index. Example: 3 elements give the range 0..3.
         this.fireIntervallAdded(this, 0, getSize());
      }
   }

   /**
    * Returns the number of node elements, plus one if the empty entry is used.
    * @return int interactive node size
    */
   public int getSize() {
      int modelSize = 0;

      if (mTextNode != null) {
         modelSize = mTextNode.numOfElements();
      } else {
         T.race("DROPDOWNBYINDEX","WdpDropDownByIndexModel.getSize() no data node available.");
      }

      // Increase size by one for the empty String entry
      if (mWithEmptyItem) {
          // The blank entry sits at index 0, so every node element is shifted by one. Example:
          // node element 2 becomes combo index 3.
          modelSize += 1;
      }
      return modelSize;
   }


   /**
    * Returns the element at the index position.
    * @param index sequential number of the element within the node
    * @return Object the String value of the item or null if no data item.
    */
   public Object getElementAt(int index) {
      Object retval = null;

      // Only if the initialisation of the data model is done
      if (mTextNode != null) {

         // Test for the empty String and return it if it is used
         if (mWithEmptyItem && index == 0) {
              // The blank entry is a single space, not an empty string. setSelectedItem and
              // getSelectedItem depend on exactly this value.
              retval = " ";
         } else {
              // Get the current element and determine its String value
              WdpDmgrElementI element = mTextNode.getElementAt(mWithEmptyItem ? index-1 : index);

              if (element != null) {
                  retval = element.getAttributeValue(mAttrKey.getTarget(), "java.lang.String", mAttrKey.getModifiers());
              }
          }
      } else {
          T.race("DROPDOWNBYINDEX","WdpDropDownByIndexModel.getElementAt() no data node available.");
      }

      if(T.race("DROPDOWNBYINDEX")) {
          T.race("DROPDOWNBYINDEX","WdpDropDownByIndexModel.getElementAt(): " + mWdpId + ", index: " + index + ", value: " + retval);
      }

      return retval;
   }

   /**
    * Adds a ListDataListener to the model.
    * @param l new listener
    */
   public void addListDataListener(ListDataListener l) {
      listenerList.add(ListDataListener.class,l);
   }

   /**
   * Removes a ListDataListener from the model.
    * @param l old listener
    */
   public void removeListDataListener(ListDataListener l) {
      listenerList.remove(ListDataListener.class,l);
   }

   /**
    * Getter for listener.
    * @return array of listeners
    */
   public ListDataListener[] getListDataListeners() {
       return listenerList.getListeners(ListDataListener.class);
   }

   public EventListener[] getListeners(Class listenerType) { return listenerList.getListeners(listenerType); }

   /**
    * Sets the selected item in the WdpCombobox to be the item parameter
    * value and sends a selection command to the DataModel.
    * @param anItem the item to be selected
    */
   public void setSelectedItem(Object anItem) {
      int i = -1;

      if (mTextNode != null) {
         if (!mQuiet) {
            // Test for empty entry
            if (proceedForEmptyItem(anItem)) {
               // The item is matched by string equality and the first match wins. If labels
               // repeat, the earlier element is selected. A null element value would throw here.
               for (i = 0; i < getSize(); i++) {
                  if (((String)getElementAt(i)).equals((String)anItem)) {
                     // The combo index is mapped back to the node index, which removes the
                     // blank-entry offset.
                     mWdpDataManager.setLeadSelectionIndex(mTextNodeName, mController, (mWithEmptyItem ? i-1 : i), false);

                     // Inform the ComboBoxUI
                     fireContentsChanged(this, -1, -1);
                     break;
                  }
               }
            }
         }
      } else {
         T.race("DROPDOWNBYINDEX","DropDownByIndex.setSelectedItem() no data node available.");
      }

      if(T.race("DROPDOWNBYINDEX")) {
         T.race("DROPDOWNBYINDEX","WdpDropDownByIndexModel.setSelectedItem(): "
            + mWdpId    + ", item: "
            + anItem    + ", index: "   + i);
      }
   }


   /**
    * Returns the selected item
    * @return The selected item or <code>null</code> if there is no selection
    */
   public Object getSelectedItem() {
       Object retval = null;

       if (mTextNode != null) {

          if (!isEmptyEntrySelected()) {
              int leadSelection = mTextNode.getLeadSelectionIndex();
              if (leadSelection >= 0) {
                  WdpDmgrElementI element = mTextNode.getElementAt(leadSelection);
                  if (element != null) {
                      retval = element.getAttributeValue(mAttrKey.getTarget(), "java.lang.String", mAttrKey.getModifiers());
                  }
              }
          } else {
             retval = " ";
          }

       } else {
          T.race("DROPDOWNBYINDEX","WdpDropDownByIndexModel.getSelectedItem() no data node available.");
       }

       if(T.race("DROPDOWNBYINDEX")) {
          T.race("DROPDOWNBYINDEX","WdpDropDownByIndexModel.getSelectedItem(): "
             + mWdpId   + ", selected item: "
             + retval);
       }

       return retval;
   }



   /*************************************************************************************************
   ******** Private Methods
   *************************************************************************************************/

   /**
    * Proceed for empty item.
    * @param anItem the item to be proceeded
    * @return boolean true if the new item could not be the empty String entry
    */
   private boolean proceedForEmptyItem(Object anItem) {
       // Choosing the blank entry, or passing null, clears the lead selection by setting it to -1,
       // and no further search is done.
       if (mWithEmptyItem && (anItem == null || anItem.equals(" ")) ) {
           /*
            * The empty entry is selected by removing the lead selection.
            */
            mWdpDataManager.setLeadSelectionIndex(mTextNodeName, mController, -1, false);
            fireContentsChanged(this, -1, -1);
            return false;
       } else {
           return true;
       }
   }


   /**
    * Return true if the user has selected the blanc entry.
    * @return boolean states if the blanc entry is selected
    */
   public boolean isEmptyEntrySelected() {
      // The blank entry counts as selected whenever it exists and the node has no lead selection,
      // whether the selection is null or has a negative index.
      return mWithEmptyItem && mTextNode != null && (mTextNode.getLeadSelection() == null || mTextNode.getLeadSelectionIndex() < 0);
   }

   public void fireContentsChanged(Object source, int index0, int index1)
    {
      Object[] listeners = listenerList.getListenerList();

      ListDataEvent e = null;

        // The listener list stores pairs of class and listener, so it is walked two at a time from
        // the end. The event is created only once, and only if at least one listener is
        // registered.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i]==ListDataListener.class) {
                if (e == null) {
		e = new ListDataEvent(source,
				      ListDataEvent.CONTENTS_CHANGED,
				      index0, index1);
                }
		((ListDataListener)listeners[i+1]).contentsChanged(e);
            }
	}
    }

    public void fireIntervallAdded(Object source, int index0, int index1)
    {
      Object[] listeners = listenerList.getListenerList();

      ListDataEvent e = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i]==ListDataListener.class) {
                if (e == null) {
		e = new ListDataEvent(source,
				      ListDataEvent.INTERVAL_ADDED,
				      index0, index1);
                }
		((ListDataListener)listeners[i+1]).intervalAdded(e);
            }
	}
    }

} // WdpDropDownByIndexModel
