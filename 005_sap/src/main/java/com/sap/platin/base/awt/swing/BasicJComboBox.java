package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;

import java.awt.AWTKeyStroke;
import java.awt.Dimension;
import java.util.HashSet;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.KeyStroke;

/**
 * JComboBox with Accessibility Support.
*/
public class BasicJComboBox<T> extends JComboBox<T> {

    /**
     * The look and feel must map this ID to a UI delegate class, or the component cannot be built.
     */
    private static final String uiClassID = "BaseComboBoxUI";

	public BasicJComboBox() {
		super();
    }

	/**
	 * @see javax.swing.JComboBox#JComboBox(Object[] items)
	 * 	@param items the items to display
	 */
	public BasicJComboBox(T[] items) {
		super(items);
	}

	/**
	 * Creates a new instance of BasicJComboBox
	 * @see javax.swing.JComboBox#JComboBox(ComboBoxModel)
	 * @param model the model to be used
	 */
	public BasicJComboBox(ComboBoxModel<T> model) {
		super(model);
	}

    /**
     * Returns the suffix used to construct the name of the UI delegate class
     * that handles this component. The string returned is typically,
     * but not guaranteed to be the last part of the delegate classname.
     *
     * @return the suffix <code>BaseComboBoxUI</code>
     *
     * @see javax.swing.plaf.ComponentUI
     */
    public String getUIClassID()    {
        return uiClassID;
    }
		/**
		 * Selects the previous item in the list with respect to the given list.
		 *
		 * @param listBox the list containing the items to be selected
		 */
		public void selectPreviousPossibleValue(JList<T> listBox) {
		  int selectedIndex = listBox.getSelectedIndex();

		  // Both the combo box and the popup list are moved, so the two stay at the same index.
		  if(selectedIndex > 0) {
		    setSelectedItem(getModel().getElementAt(selectedIndex - 1));
		    listBox.setSelectedIndex(selectedIndex - 1);
		  }
		  selectedItemChanged();
		}

		/**
		 * Selects the next item in the list with respect to the given list.
		 *
		 * @param listBox the list containing the items to be selected
		 */
		public void selectNextPossibleValue(JList<T> listBox) {
		  int selectedIndex = listBox.getSelectedIndex();

		  if(selectedIndex < getModel().getSize() - 1) {
		    setSelectedItem(getModel().getElementAt(selectedIndex + 1));
		    listBox.setSelectedIndex(selectedIndex + 1);
		  }
		  selectedItemChanged();
		}

		/**
    * Returns the set of focus traversal keys for a given traversal operation.
    * This method differs from Component.getFocusTraversalKeys in as much as
    * it removes all keys which are bound in the component's input map
    * from the list of keys to change focus.
		* These keys are already handled by the popup of the box.
    *
    * Only if the popup box is shown these keys will be removed
    *
    * @see java.awt.Component#getFocusTraversalKeys
    */
  @Override
  public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
		Set<AWTKeyStroke> tKeys = super.getFocusTraversalKeys(id);
		//check if list is visible
		if (isPopupVisible()) {
      // The inherited set is unmodifiable, so removals are made on a copy.
      tKeys = new HashSet<>(tKeys);
			//check if FORWARD or BACKWARD traversal keys are defined on
			//current lookAndFeel
			KeyStroke[] inputKeys = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).allKeys();
			if (inputKeys != null) {
        for (int i = 0; i < inputKeys.length; i++) {
          KeyStroke inputKey = inputKeys[i];
          if (tKeys.contains(inputKey)) {
              tKeys.remove(inputKey);
          }
        }
			}
    }
		return tKeys;
	}

  /**
   * @return a Dimension object containing the preferred size.
   */
  @Override
	public Dimension getPreferredSize() {
    return super.getPreferredSize();
  }


  /**
   * @param preferredSize
   */
  @Override
	public void setPreferredSize(Dimension preferredSize) {
    super.setPreferredSize(preferredSize);
  }

  @Override
	public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      accessibleContext = new AccessibleBasicJComboBox();
    }
    return accessibleContext;
  }

  /**
   * Both the name and the description use the key "AccGUI.ComboBox", with the Swing values as the
   * fallback.
   */
  protected class AccessibleBasicJComboBox extends AccessibleJComboBox {

    protected AccessibleBasicJComboBox() {
      super();
    }

    @Override
		public String getAccessibleName() {
      return AccGUIContextDispatcher.getInstance().getAccName(
                     "AccGUI.ComboBox",
                     BasicJComboBox.this,
                     super.getAccessibleName());
    }

    @Override
		public String getAccessibleDescription() {
      return AccGUIContextDispatcher.getInstance().getAccDescription(
                     "AccGUI.ComboBox",
                     BasicJComboBox.this,
                     super.getAccessibleDescription());
    }
  }

}
