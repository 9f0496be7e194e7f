package com.sap.platin.base.awt.swing;

import java.awt.event.KeyEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JList;

/**
 * BasicSAPJComboBox
 *
 * @version $Revision: #1 $
 */
public class BasicSAPJComboBox<T> extends BasicJComboBox<T>
{
  
  /** Id used to find out the correct version of this file */ 
  public static final String __perforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/awt/swing/BasicSAPJComboBox.java#1 $";
  
  // ***********************************************************************
  // * Private Fields
  // ***********************************************************************

  /** the UI class id for the component. */
  private final static String uiClassID = "BasicSAPJComboBoxUI";
  
  /** Contains the current Item, if the Popup is open. */
  private Object mCurrentSelectedItem = null;

  // ***********************************************************************
  // * Constructor and ID-Handling
  // ***********************************************************************

  public BasicSAPJComboBox()
  {
    super();
  }

  public BasicSAPJComboBox(T[] items)
  {
    super(items);
  }

  public BasicSAPJComboBox(ComboBoxModel<T> model)
  {
    super(model);
  }
  
  /**
   * Gets the UI class ID for the component.
   *
   * @return the UI class id for the combo box
   */
  @Override
  public String getUIClassID()
  {
    return uiClassID;
  }

  // ***********************************************************************
  // * Event Handling
  // ***********************************************************************

  /**
   * Overridden to process ESC-Key events.
   */
  @Override
  public void processKeyEvent(KeyEvent e)
  {
     // The flag is only set when the popup is open, so an ESC that closes the popup can be told
     // apart from an ESC that reaches the combo box with the popup already closed.
     if(e.getKeyCode() == KeyEvent.VK_ESCAPE && isPopupVisible())
        putClientProperty("processEscAction", Boolean.TRUE);

     super.processKeyEvent(e);
  }
  
  @SuppressWarnings("deprecation")
  public void setSelectedItem(Object anObject, boolean fireAction)
  {
    // The reminder is taken before the model changes, so that the selection-changed handling in
    // JComboBox can compare the old item with the new one.
    selectedItemReminder = dataModel.getSelectedItem();
    // With a model that does not implement BasicSAPJComboBoxModelI this call does nothing, and the
    // reminder is still overwritten.
    if (dataModel instanceof BasicSAPJComboBoxModelI)
      ((BasicSAPJComboBoxModelI)dataModel).setSelectedItem(anObject, fireAction);
  }

  @SuppressWarnings("deprecation")
  public void setSelectedIndex(int anIndex, boolean fireAction)
  {
    int size = dataModel.getSize();

    // An index of -1 clears the selection through the one-argument setSelectedItem, so fireAction
    // is ignored in that case.
    if (anIndex == -1) {
      setSelectedItem(null);
    } else if ( anIndex < -1 || anIndex >= size ) {
      throw new IllegalArgumentException("setSelectedIndex: " + anIndex +
                                         " out of bounds");
    }
    else {
      // Valid indexes run from 0 to size - 1, for example 0 to 4 for a model of five items.
      setSelectedItem(dataModel.getElementAt(anIndex), fireAction);
    }
  }
  

  /**
   * Selects the list item that has the first characters that
   * matches the specified key character. This uses a prefix based
   * matching. If no matching item is found, nothing happens.
   *
   * @param keyChar a char indicating the letter to be selected.
   * @return true if an item was selected
   */
  public boolean selectWithKeyChar(char keyChar) {
    boolean retVal = false;

    // The key selection manager is created lazily on first use, so a manager set earlier through
    // JComboBox is kept.
    if ( keySelectionManager == null ) {
        keySelectionManager = createDefaultKeySelectionManager();
    }

    int index = keySelectionManager.selectionForKey(keyChar, getModel());
    if ( index != -1 ) {
      // The selection is made without firing an action, so typing a letter does not count as a
      // committed choice.
      setSelectedIndex(index, false);
      // The property change tells listeners the new index, with -1 as the old value.
      firePropertyChange("updatelist", -1, index);
      repaint();
      retVal = true;
    }
    return retVal;
  }

  // ***********************************************************************
  // * HIT Stuff
  // ***********************************************************************

  /**
   * getSelectedItem - While the popup is visible the current selected item
   * is returned instead of the item selected in the model.
   */
  @Override
  public Object getSelectedItem()
  {
    Object retVal = null;
    // While the popup is open, the item set through setCurrentSelectedItem is returned, not the
    // model selection. Before that item is set it can be null even when the model has a selection.
    if(isPopupVisible())
    {
      retVal = mCurrentSelectedItem;
    } 
    else
    {
      retVal = super.getSelectedItem();;
    }
    return retVal;
  }

  public Object getCurrentSelectedItem()
  {
    return mCurrentSelectedItem;
  }

  public void setCurrentSelectedItem(Object aCurrentItem)
  {
    mCurrentSelectedItem = aCurrentItem;
  }

  @Override
  public void setSelectedItem(Object anObject)
  {
    // Unlike JComboBox.setSelectedItem, this writes straight to the model and updates the reminder
    // afterwards, so the old item is not compared with the new one here.
    dataModel.setSelectedItem(anObject);
    selectedItemReminder = dataModel.getSelectedItem();
  }
  
  @Override
  public void selectPreviousPossibleValue(JList listBox) 
  {
    // With any other model type the arrow navigation does nothing.
    if ( getModel() instanceof BasicSAPJComboBoxModelI )
    {
      ((BasicSAPJComboBoxModelI)getModel()).selectPreviousPossibleValue(listBox);
      // selectedItemChanged is called directly because the model call itself gives the combo box
      // no notification here.
      selectedItemChanged();
    }
  }

  @Override
  public void selectNextPossibleValue(JList listBox) 
  {
    if ( getModel() instanceof BasicSAPJComboBoxModelI )
    {
      ((BasicSAPJComboBoxModelI)getModel()).selectNextPossibleValue(listBox);
      selectedItemChanged();
    }
  }

} // End of class BasicSAPJComboBox
