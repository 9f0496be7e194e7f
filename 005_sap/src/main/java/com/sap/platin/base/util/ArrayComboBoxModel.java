/*
 * Combo box model that copies a given array into an ArrayList and stores the selection as an
 * index, where -1 means nothing is selected. It notifies listeners through the fire methods of
 * AbstractListModel.
 */
package com.sap.platin.base.util;

import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 A model class for a JComboBox which supports both insertion of values and
   dynamically changing selected value
*/
public class ArrayComboBoxModel<E> extends AbstractListModel<E>
                              implements ComboBoxModel<E>
{
  private ArrayList<E> mElements;
  /**
   * Is -1 only when the list was empty at construction or after removeAllElements; addElement does
   * not select anything.
   */
  private int mSelected=-1;

  public ArrayComboBoxModel(E[] array)
  {
    if (array==null) {
      mElements =  new ArrayList<E>(0);
    } else {
      mElements =  new ArrayList<E>(array.length);
      for (int i = 0; i < array.length; i++)
        mElements.add(array[i]);
    }
    mSelected = (mElements.size()==0) ? -1 : 0;
  }
  /**
   *  Returns currently selected object.
   */
  public E getSelectedItem()
  {
    if (mSelected == -1)
      return null;
    else
      return mElements.get(mSelected);
  }

  /**
   * Tries an equals match first, then the upper-cased form of a String, so "de" finds "DE" but
   * "DE" never finds "de". An unknown item selects the first entry, not nothing. The -1, -1 range
   * tells listeners that the selection changed.
   */
  public void setSelectedItem(Object selectedItem)
  {
    int index = -1;
    index = mElements.indexOf(selectedItem);
    if (index == -1 && selectedItem instanceof String) {
      index = mElements.indexOf(((String)selectedItem).toUpperCase());
    }

    if (index==-1) {
      // for non-existing entries set selection to first entry
      mSelected= (mElements.size()==0) ? -1 : 0;
    } else {
      mSelected = index;
    }
    fireContentsChanged(this, -1, -1);
  }
  public E getElementAt(int index)
  {
    return mElements.get(index);
  }
  public int getSize()
  {
    return mElements.size();
  }

  // ==== Other methods

  public void addElement(E element)
  {
    int size = mElements.size();
    mElements.add(element);
    fireIntervalAdded(this, size, size);
  }
  public void insertElementAt(E element, int idx)
  {
    mElements.add(idx, element);
    // Inserting at or before the selected index shifts that entry, so the index moves with it and
    // the same item stays selected.
    if (mSelected >= 0 && idx <= mSelected)
      mSelected++;
    fireIntervalAdded(this, idx, idx);
  }
  public void removeAllElements()
  {
    int size = mElements.size();
    mElements.clear();
    mSelected = -1;
    fireIntervalRemoved(this, 0, size);
  }

  public boolean contains(Object elem) {
    return mElements.contains(elem);
  }

}
