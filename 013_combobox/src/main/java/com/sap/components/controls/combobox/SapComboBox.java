/*
 * Wraps a Swing combo box and an optional text label in one panel whose entries are key/text pairs
 * held by KeyValueModel. The backend fills the entries with setItems, which reads rows from a data
 * provider row set, and reads or sets the selection by key. These calls are run on the event
 * dispatch thread through postAWTwait, which waits for them to finish. When the model fires a
 * contents change, Handler turns it into a CurSelEvent carrying the selected key and passes it to
 * every registered SapComboBoxListener. For scripting, saveState records the selected key, and
 * fireValueChanges reports a "selected" entry when the current key differs from that record.
 */
package com.sap.components.controls.combobox;

import com.sap.components.util.LabelSizeLayout;
import com.sap.components.util.awt.TooltipLabel;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.awt.swing.BasicSAPJComboBox;
import com.sap.platin.base.awt.swing.BasicSAPJComboBoxModelI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.trace.T;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.ComboBoxModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

  /**
   * combobox control
   */
  public class SapComboBox extends JPanel 
      implements SapComboBoxAbapI, GuiServiceUserI, GuiScriptServiceUserI, GuiDumpStateI
  {
  
    // combobox and label controls
    private BasicSAPJComboBox<?> mComboBox;
    private TooltipLabel mLabel;
    /**
     * Minimum label width handed to LabelSizeLayout; a value above zero keeps the label visible
     * even when its text is empty.
     */
    private int mLabelWidth;
  
    // gui and script service, alphabetically ordered
    private GuiServiceI mGuiService;
    private GuiScriptServiceI mScriptService;
    
    // save state
    private String mStateCurSel; 
    
    /**
     * Receives the model's list data events and turns contents changes into SapComboBoxListener
     * notifications.
     */
    private Handler mHandler;
    
    /**
     * Column names tried first when reading rows in setItemsAWT; if the KEY column yields null,
     * reading switches to the first and second columns.
     */
    private final static String kTAB_KEY = "KEY";
    private final static String kTAB_VALUE = "TEXT";
  
    /**
     * creates the combobox control
     */
    public SapComboBox()
    {
      super();
      if (T.race("CBX"))
      {
        T.race("CBX", "SapComboBox.<init>()");
      }
      
      // initControls must run first: initLayout adds the components it creates, and the listener
      // registered below is the handler it creates.
      initControls();
      initLayout();
  
      // listen to changes of the model
      mComboBox.getModel().addListDataListener(mHandler);
    }
      
    private void initControls()
    {
      // The model holds KeyValue entries whose toString returns the text, so the box can show
      // texts while selection works by key.
      mComboBox = new BasicSAPJComboBox(new KeyValueModel());
      mComboBox.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);

      mLabel = new TooltipLabel();
      mLabelWidth = 0;
      
      mHandler = new Handler();
    }
    
    private void initLayout()
    {
      setLayout(new LabelSizeLayout(mLabelWidth));
      add(mLabel, "First");
      add(mComboBox, "Center");
    }

    /**
     * Reads the model on the calling thread without switching to the event thread, unlike
     * getCurSel; returns null when nothing is selected.
     */
    private String getSelectedKey()
    {
      KeyValueModel model = (KeyValueModel)mComboBox.getModel();
      return model.getSelectedKey();
    }
    /**
     * get current selection
     * @see com.sap.components.controls.combobox.SapComboBoxAbapI#getCurSel()
     */
    public String getCurSel()
    {
      // A one-element array lets the runnable pass its result out; postAWTwait returns after the
      // runnable has run, so ret[0] is set when read, unless the wait is interrupted or the
      // runnable throws, in which case null is returned.
      String[] ret = new String[1];
      
      postAWTwait(new Runnable()
      {
        public void run()
        {
          if (T.race("CBX"))
          {
            T.race("CBX", "SapComboBox.getCurSel()");
          }
          ret[0] = getSelectedKey();
        }
      });
      
      return ret[0];
    }

    /**
     * sets the selected item
     * @see com.sap.components.controls.combobox.SapComboBoxAbapI#setCurSel(java.lang.String)
     */
    public void setCurSel(String _selectedItem)
    {
      final String selectedItem = _selectedItem;
      postAWTwait(new Runnable()
      {
        public void run()
        {
          if (T.race("CBX"))
          {
            T.race("CBX", "SapComboBox.setCurSel(" + selectedItem + ")");
          }
          KeyValueModel model = (KeyValueModel)mComboBox.getModel();
          // setSelectedKey does not fire contentsChanged, so setting the selection from the
          // backend never calls the SapComboBoxListeners; an unknown or null key clears the
          // selection to index -1. The box is repainted to show it.
          model.setSelectedKey(selectedItem);
          mComboBox.repaint();
        }
      });
    }
    
    private void setVisibilityLabelText()
    {
      // The label shows when it has text or a positive width; e.g. empty text with width 0 hides
      // it, while empty text with width 80 shows it as blank space.
      mLabel.setVisible(mLabel.getText().length() > 0 || mLabelWidth > 0);
    }
  
    /**
     * sets the label text
     * @see com.sap.components.controls.combobox.SapComboBoxAbapI#setLabelText(java.lang.String)
     */
    public void setLabelText(String _labelText)
    {
      final String labelText = _labelText;
      postAWTwait(new Runnable()
      {
        public void run()
        {
          if (T.race("CBX"))
          {
            T.race("CBX", "SapComboBox.setLabelText(String) <" + labelText + ">");
          }
          mLabel.setText(labelText);
          setVisibilityLabelText();
        }
      });
    }
    
    public String getLabelText()
    {
      return mLabel.getText();
    }
  
    /**
     * sets the labels width
     * @see com.sap.components.controls.combobox.SapComboBoxAbapI#setLabelWidth(int)
     */
    public void setLabelWidth(int _labelWidth)
    {
      // The width is stored before the visibility check because setVisibilityLabelText reads
      // mLabelWidth; the layout then receives the same width.
      mLabelWidth = _labelWidth;
      setVisibilityLabelText();
      
      final LabelSizeLayout lay = (LabelSizeLayout)getLayout();
      lay.setLabelLayoutSize(_labelWidth);
    }
    
  
    /**
     * adds a listener to the combobox control
     * @param l listener to add
     */
    public void addSapComboBoxListener(SapComboBoxListener l)
    {
      // Listeners go into the list inherited from JComponent, which fireComboBoxAction reads back
      // by listener type.
      listenerList.add(SapComboBoxListener.class, l);
    }
  
    /**
     * removes a listener from the combobox control
     * @param l listener to remove
     */
    public void removeSapComboBoxListener(SapComboBoxListener l)
    {
      listenerList.remove(SapComboBoxListener.class, l);
    }
  
    /**
     * fires an event from the combobox control
     * @param event event to fire
     */
    private synchronized void fireComboBoxAction(EventObject event)
    {
      if (T.race("CBX"))
      {
        T.race("CBX", "SapComboBox.fireComboBoxAction(ActionEvent) " + event);
      }
      
      // Get the listeners
      Object[] ll = listenerList.getListeners(SapComboBoxListener.class);
      for (int i = 0; i < ll.length; i++)
      {
        ((SapComboBoxListener)ll[i]).handleSelected(event);
      }
    }
  
    /** 
     * forward event to a listener
     */
    public void selected()
    {
      // With nothing selected the listeners get key null and index -1, as from the model's own
      // change events.
      KeyValue kv = (KeyValue)((KeyValueModel)mComboBox.getModel()).getSelectedItem();
      String key = (kv != null) ? kv.getKey() : null;
      
      if (T.race("CBX"))
      {
        T.race("CBX", "SapComboBox.selected() " +
                "<" + ((KeyValueModel)mComboBox.getModel()).getSelectedItem() + ">");
      }
      
      // Index of the selected key, -1 when none; e.g. with keys A, B, C and B selected this gives
      // 1, and the event below covers index 1 to 1. Type 0 is ListDataEvent.CONTENTS_CHANGED.
      int selIdx = ((KeyValueModel)mComboBox.getModel()).getElementIdx(key);
      ListDataEvent le = new ListDataEvent(this, 0, selIdx, selIdx);
      final CurSelEvent event = new CurSelEvent(le, key);
      
      // Listeners are notified on the event thread, and this call returns only after they have
      // run.
      postAWTwait(new Runnable()
      {
        public void run()
        {
          fireComboBoxAction(event);
        }
      });
    }
      
    /**
     * set items to list
     * @see com.sap.components.controls.combobox.SapComboBoxAbapI#setItems(com.sap.guiservices.dataprovider.DPDataI)
     */
    public void setItems(DPDataI items)
    {
      final DPDataI itemsFin = items;
      
      postAWTwait(new Runnable()
      {
        public void run()
        {
          setItemsAWT(itemsFin);
        }
      });
    }
      
    private void setItemsAWT(DPDataI items)
    {
      if (T.race("CBX"))
      {
        T.race("CBX", "SapComboBox.setItems(items)");
      }
  
      try
      {
        // The row set is positioned at index 0 and then advanced with next() once per row.
        GuiRowSet rowSet = items.getDataAsRowSet();
        rowSet.setIndex(0);
        
        ArrayList<KeyValue> kv = new ArrayList<KeyValue>();
  
        // Set once a row's KEY column yields null; from then on every remaining row is read from
        // columns 1 and 2, since key stays null and the KEY lookup is skipped.
        boolean useFirstScnd = false;
        
        while(rowSet.next() == true)
        {
          String key = null;
          String text = null;
          
          // flipping between KEY / TEXT and first and second column does not produce an error / exception!!!!
          // so the execption is not caught and the above statement sets the name only.
          if (useFirstScnd == false)
          {
            key = (String)rowSet.getColumnItem(kTAB_KEY); 
          }
          
          if (key != null)
          {
            text = (String)rowSet.getColumnItem(kTAB_VALUE); 
          }
          else
          {
            if (useFirstScnd == false)
            {
              if (T.race("CBX"))
              {
                T.race("CBX", "  ***** use first and second colum instead of KEY / TEXT column!");
              }
              useFirstScnd = true;
            }
  
            // try first and second column
            key = (String)rowSet.getColumnItem(1);
            text = (String)rowSet.getColumnItem(2);
          }
          
          if (T.race("CBX"))
          {
            T.race("CBX", "  Key <"+ key + ">  Value <" + text + ">");
          }
          
          // Entries are collected first and handed to the model in one setItems call, so listeners
          // see a single interval-added event rather than one per row.
          kv.add(new KeyValue(key, text));
        }
        
        KeyValueModel model = (KeyValueModel)mComboBox.getModel();
        // Replacing the items also resets the selection to none.
        model.setItems(kv);
      }
      catch(GuiDataProviderException e)
      {
        e.printStackTrace();
      }
      catch(EOFException e)
      {
        e.printStackTrace();
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }
    }
  
    /**
     * see comment in gui framework
     * @see com.sap.guiservices.GuiDumpStateI#dumpState(java.lang.String)
     */
    public GuiCollectionI dumpState(String part)
    {
      // Depends on setGuiService having been called; the dump holds one entry, the selected key
      // under the name "selected".
      GuiControlStateI state = mGuiService.createControlState();
      state.addEntry("GPR", "selected", new Object[] { getCurSel() });
      return state.getState();
    }
    
    public void setGuiScriptService(GuiScriptServiceI guiScriptService)
    {
      mScriptService = guiScriptService;
    }
    
    /**
     * returns the gui script service
     * @return guiscript service
     */
    public GuiScriptServiceI getGuiScriptService()
    {
      return mScriptService;
    }
      
    public GuiScriptEventI fireValueChanges()
    {
      // check services
      if (getGuiScriptService() == null)
      {
        return null;
      }
      
      // An event object is created even when nothing changed, so whenever a script service is set
      // the caller gets an empty event rather than null.
      GuiScriptEventI scriptEvent = getGuiScriptService().createScriptEvent();

      String actSel = getSelectedKey();
      // actSel is null when nothing is selected, which is never reported as a change; the comparison is
      // against the state saved by the last saveState call.
      if (actSel != null && actSel.equals(mStateCurSel) == false)
      {
        T.race("CBX", "SapComboBox.fireValueChanges(): curSel is modified");

        // The entry is added only when the adaptor returns one; its single parameter is the new
        // key.
        GuiScriptEntryI entry = SapComboBoxEncEventAdaptor.createSriptEntry(this, 2, "selected");
        if (entry != null)
        {
          entry.addParameter(actSel);
          scriptEvent.addScriptEntry(entry);
        }
      }
      else
      {
        T.race("CBX", "SapComboBox.fireValueChanges(): Text is NOT Modified");
      }
      
      // The current key becomes the new baseline in every case, so one selection is reported at
      // most once; e.g. saved A and current B reports B, and a second call with B still selected
      // reports nothing.
      saveState(actSel);
      return scriptEvent;
    }
  
    /**
     * Sets the gui service
     * @see com.sap.guiservices.GuiServiceUserI#setGuiService(com.sap.guiservices.GuiServiceI)
     */
    public void setGuiService(GuiServiceI guiService)
    {
      mGuiService = guiService;
    }

    /** called if events (scripting) are locked */
    public void lockEvents()
    {
      // nothing to do
    }

    /** called if events (scripting) are unlocked */
    public void unlockEvents()
    {
      // Records the selection at unlock as the baseline, so changes made while events were locked
      // are not reported by the next fireValueChanges.
      saveState();
    }
    
    protected void saveState(String key)
    {
      mStateCurSel = key;
    }
    
    /**
     * backups control state dependent values
     */
    protected void saveState()
    {
      // Goes through getCurSel, so the key is read on the event thread.
      saveState(getCurSel());
    }

    /**
     * request focus
     */
    public void requestBeanFocus()
    {
      mComboBox.requestFocusInWindow();
    }

    /**
     * Get the bean subtype (for example: BottomBar, RadioButton,...)
     */
    public String getBeanSubtype()
    {
      return SapComboBoxWrapper.getBeanSubtype();
    }
    
    /**
     * do cleanup 
     */
    public void destroy()
    {
      // Hides the panel and shrinks it to zero size, then clears the model's entries, selection
      // and listeners, so the handler receives no further events.
      setVisible(false);
      setBounds(0, 0, 0, 0);
      
      ((KeyValueModel)mComboBox.getModel()).destroy();
    }
    
    /**
     * set system
     * @see com.sap.components.controls.combobox.SapComboBoxAbapI#setSystem(java.lang.String)
     */
    public void setSystem(String system)
    {
      // Each of these settings is stored as the same client property on the panel, the combo box
      // and the label alike.
      putClientProperty("system", system);      
      mComboBox.putClientProperty("system", system);
      mLabel.putClientProperty("system", system);
    }
    
    /**
     * set client
     * @see com.sap.components.controls.combobox.SapComboBoxAbapI#setClient(java.lang.String)
     */
    public void setClient(String client)
    {
      putClientProperty("client", client);      
      mComboBox.putClientProperty("client", client);
      mLabel.putClientProperty("client", client);
    }
    
    /**
     * set theme
     * @see com.sap.components.controls.combobox.SapComboBoxAbapI#setTheme(java.lang.String)
     */
    public void setTheme(String theme)
    {
      putClientProperty("theme", theme);      
      mComboBox.putClientProperty("theme", theme);
      mLabel.putClientProperty("theme", theme);
    }
    
    /** on can overwrite this to adapt anything after rendering the control */
    public void endComponentUpdate()
    {
      // do nothing here
    }
  
    /** on can overwrite this to adapt anything after language changes or setup */    
    public void setupComponentImpl()
    {
      // do nothing here
    }
    
    /**
     * Pairs a key with its display text; toString returns the text, so anything that renders
     * entries through toString shows the text.
     */
    static class KeyValue
    {
      String mKey;
      String mValue;
      
      KeyValue(String key, String val)
      {
        mKey = key;
        mValue = val;
      }
      
      String getKey()
      {
        return mKey;
      }
      
      String getValue()
      {
        return mValue;
      }
      
      public String toString()
      {
        return getValue();
      }
    }
    
    
    /**
     * Model to store key<>value pairs
     */
    public static class KeyValueModel implements ComboBoxModel<KeyValue>, BasicSAPJComboBoxModelI
    {
      /**
       * Entries in display order; the selection is held as an index into this list, -1 meaning
       * none.
       */
      private ArrayList<KeyValue> mKVData;
      private int mSelectedIdx;
      /**
       * Listeners in registration order; each fire method calls them in that order.
       */
      private ArrayList<ListDataListener> mListenerList = 
        new ArrayList<ListDataListener>();
      
      KeyValueModel()
      {
        mKVData = new ArrayList<KeyValue>();
        mSelectedIdx = -1;
      }
      
      /**
       * Resets data and selection without firing any event; setItems follows it with a single
       * interval-added event.
       */
      public void clear()
      {
        mSelectedIdx = -1;
        mKVData.clear();
      }
      
      public void destroy()
      {
        mSelectedIdx = -1;
        mKVData.clear();
        mListenerList.clear();
      }
      
      public void add(KeyValue kv)
      {
        mKVData.add(kv);
        // The new entry is last, so the event covers only its index; e.g. adding to two entries
        // reports index 2 to 2.
        int idxAdded = getSize() - 1;
        
        fireIntervalAdded(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED,
                                            idxAdded, idxAdded));
      }
      
      public void setItems(ArrayList<KeyValue> kv)
      {
        clear();
        
        for (int i = 0 ; i < kv.size() ; i++)
        {
          mKVData.add(kv.get(i));
        }
        // With three entries the event covers 0 to 2; with an empty list it covers 0 to -1.
        int idxAdded = getSize() - 1;
        
        fireIntervalAdded(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED,
            0, idxAdded));
      }
  
      public int getSize()
      {
        return mKVData.size();
      }
      
      public KeyValue getElementAt(int index)
      {
        return mKVData.get(index);
      }
  
      public void addListDataListener(ListDataListener l)
      {
        mListenerList.add(l);
      }
  
      public void removeListDataListener(ListDataListener l)
      {
        mListenerList.remove(l);
      }
  
      public void fireContentsChanged(ListDataEvent event)
      {
        if (T.race("CBX"))
        {
          T.race("CBX", "SapComboBox.KeyValueModel.fireContentsChanged(Object) " +
                  "<" + event + ">");
        }
        
        for(int i = 0; i < mListenerList.size(); i++)
        {
          ListDataListener listener = (ListDataListener)(mListenerList.get(i));
          listener.contentsChanged(event);
        }
      }
      public void fireIntervalRemoved(ListDataEvent event)
      {
        for(int i = 0; i < mListenerList.size(); i++)
        {
          ListDataListener listener = (ListDataListener)(mListenerList.get(i));
          listener.intervalRemoved(event);
        }
      }
      public void fireIntervalAdded(ListDataEvent event)
      {
        for(int i = 0; i < mListenerList.size(); i++)
        {
          ListDataListener listener = (ListDataListener)(mListenerList.get(i));
          listener.intervalAdded(event);
        }
      }
      
      /**
       * Linear search returning the position of the first entry whose key equals the argument, or
       * -1 if none does; with duplicate keys the earlier entry wins.
       */
      public int getElementIdx(String key)
      {
        for(int i = 0; i < mKVData.size(); i++)
        {
          if (mKVData.get(i).getKey().equals(key) == true)
          {
            return i;
          }
        }
        return -1;
      }
      
      /**
       * Same search as getElementIdx, but returns the entry itself, or null when no key matches.
       */
      public KeyValue getElement(String key)
      {
        for(int i = 0; i < mKVData.size(); i++)
        {
          if (mKVData.get(i).getKey().equals(key) == true)
          {
            return mKVData.get(i);
          }
        }
        return null;
      }
  
      /**
       * The one-argument form always fires contentsChanged, which the Handler forwards to the
       * SapComboBoxListeners.
       */
      public void setSelectedItem(Object anItem)
      {
        setSelectedItem(anItem, true);
      }
      
      public void setSelectedItem(Object anItem, boolean fire)
      {
        if (T.race("CBX"))
        {
          T.race("CBX", "SapComboBox.KeyValueModel.setSelectedItem(Object) " +
                  "<" + (anItem == null ? "null" : anItem.toString()) + ">");
        }
        
        String key = null; 
        // Selection is by key, not by identity: the stored index is that of the list's first entry
        // with the same key, and anything that is not a KeyValue gives a null key.
        if (anItem instanceof KeyValue)
        {
          key = ((KeyValue)anItem).getKey();
        }
        mSelectedIdx = getElementIdx(key);
        
        if (fire == true)
        {
          ListDataEvent event = new ListDataEvent(this, 
                                                  ListDataEvent.CONTENTS_CHANGED,
                                                  mSelectedIdx, mSelectedIdx);
          fireContentsChanged(event);
        }
      }
      
      /**
       * Looks up the entry and passes it to setSelectedItem with fire set to false.
       */
      public void setSelectedKey(String key)
      {
        if (T.race("CBX"))
        {
          T.race("CBX", "SapComboBox.KeyValueModel.setSelectedKey(String) " +
                  "<" + key + ">");
        }
        KeyValue kv = getElement(key);
        setSelectedItem(kv, false);
      }
      
      public String getSelectedKey()
      {
        if (T.race("CBX"))
        {
          T.race("CBX", "SapComboBox.KeyValueModel.getSelectedKey()");
        }
        
        KeyValue kv = (KeyValue)getSelectedItem();
        if (kv != null)
        {
          return kv.getKey();
        }
        return null;
      }
  
      /**
       * Derived from the stored index, so it follows clear() and destroy(), which set the index to
       * -1.
       */
      public Object getSelectedItem()
      {
        if (mSelectedIdx < 0)
        {
          return null;
        }
        
        return mKVData.get(mSelectedIdx);
      }
      
      public int getSelectedIndex()
      {
        return mSelectedIdx;
     }
      
      /**
       * Stores the index as given, with no range check, and always fires contentsChanged.
       */
      public void setSelectedIndex(int index)
      {
        mSelectedIdx = index;
        ListDataEvent event = new ListDataEvent(this, 
                                                ListDataEvent.CONTENTS_CHANGED,
                                                mSelectedIdx, mSelectedIdx);
        fireContentsChanged(event);
      }
    
      public void selectPreviousPossibleValue(JList<?> listBox)
      {
        // Starts from the index highlighted in the popup list if any, else the model selection,
        // and moves by one without firing; e.g. with three entries and nothing selected (-1),
        // previous does nothing and next selects entry 0, while at index 2 next does nothing.
        int selectedIndex = listBox.getSelectedIndex() != -1 ? 
                            listBox.getSelectedIndex() : getSelectedIndex();
        if (selectedIndex > 0)
        {
           setSelectedItem(getElementAt(selectedIndex - 1), false);
        }
      }
      
      public void selectNextPossibleValue(JList<?> listBox)
      {
        int selectedIndex = listBox.getSelectedIndex() != -1 ? 
                            listBox.getSelectedIndex() : getSelectedIndex();
            if (selectedIndex < getSize() - 1)
            {
               setSelectedItem(getElementAt(selectedIndex + 1), false);
            }
      }    
    }
    
    /**
     * internal handler of the combobox
     */
    class Handler implements ListDataListener
    {
  
      public void intervalAdded(ListDataEvent e)
      {
      }
  
      public void intervalRemoved(ListDataEvent e)
      {
      }

      /**
       * Each contents change from this model, whether from setSelectedItem or setSelectedIndex,
       * becomes a CurSelEvent carrying the current key; interval events are ignored, so loading
       * items notifies no SapComboBoxListener.
       */
      public void contentsChanged(ListDataEvent e)
      {
        if (T.race("CBX"))
        {
          T.race("CBX", "SapComboBox.Handler.contentsChanged(ListDataEvent) ");
        }

        fireComboBoxAction(new CurSelEvent(e, getCurSel()));
      }
    }
    
    /**
     * qualified select event
     */
    class CurSelEvent extends ListDataEvent
    {
      private String mKey;
      
      /**
       * Constructor get soure event and key of selected entry
       * @param e
       * @param key
       */
      public CurSelEvent(ListDataEvent e, String key)
      {
        // The source is the panel, not the model, while the type and indices are copied from the
        // wrapped event.
        super(SapComboBox.this, e.getType(), e.getIndex0(), e.getIndex1());
        mKey = key;
      }
      
      /**
       * returns key of current entry
       * @return key
       */
      public String getKey()
      {
        return mKey;
      }
      
      /**
       * returns the event arguments (the key of the current entry)
       */
      public Object[] getArgs()
      {
        // The arguments are the key alone, in a one-element array.
        Object[] o = {mKey};
        return o;
      }
    }
    
    /** 
     * runs the runnable on the event thread and waits for it
     * @param runnable
     */
    private void postAWTwait(Runnable runnable)
    {
      // Runs directly when already on the event thread, since invokeAndWait must not be called
      // from that thread; otherwise blocks until the runnable finishes.
      if (SwingUtilities.isEventDispatchThread() == true)
      {
        runnable.run();
      }
      else
      {
        try
        {
          SwingUtilities.invokeAndWait(runnable);
        }
        catch (InterruptedException e)
        {
          // An interruption or an exception in the runnable is only traced, so callers continue
          // with whatever result the runnable managed to set.
          T.raceError("SapComboBox.postAWTwait()", e);
        }
        catch (InvocationTargetException e)
        {
          T.raceError("SapComboBox.postAWTwait()", e);
        }
      }
    }
    
    /*
     * get entries as key / value collections
     */
    public Object getEntries()
    {
      // The result is a collection of two-element collections, key then text, in list order.
      GuiCollection entries = new GuiCollection();
      
      KeyValueModel model = (KeyValueModel)mComboBox.getModel();
      for (int i=0 ; i < model.getSize() ; i++)
      {
        KeyValue kv = model.getElementAt(i);
        GuiCollection entry = new GuiCollection();
        entry.add(kv.getKey());
        entry.add(kv.getValue());
        entries.add(entry);
      }  
      
      return entries;
    }
    
    public String getSelected()
    {
      return getCurSel();
    }
    
    /*
     * selects the item
     */
    public void setSelected(final String key)
    {
      // Same effect as setCurSel: selects by key without notifying listeners, then repaints.
      postAWTwait(new Runnable()
      {
        public void run()
        {
          if (T.race("CBX"))
          {
            T.race("CBX", "SapComboBox.setSelected(int)");
          }
          KeyValueModel model = (KeyValueModel)mComboBox.getModel();
          model.setSelectedKey(key);
          mComboBox.repaint();
        }
      });
    }
    
    /*
     * checks if the list is currently popped up
     */
    public boolean isDropdownOpened()
    {
      if (T.race("CBX"))
      {
        T.race("CBX", "SapComboBox.isDropdownOpend() " + 
                mComboBox.isPopupVisible());
      }
      return mComboBox.isPopupVisible();
    }
    
    public String getText()
    {
      if (T.race("CBX"))
      {
        T.race("CBX", "SapComboBox.getText()");
      }
      
      // Returns the selected entry's text, or an empty string when nothing is selected, whereas
      // getCurSel returns null in that case.
      final String ret[] = new String[1];
          
      postAWTwait(new Runnable()
      {
        public void run()
        {
          KeyValue kv = (KeyValue)mComboBox.getSelectedItem();
          if (kv != null)
          {
            ret[0] = kv.getValue();
          }
          else
          {
            ret[0] = "";
          }
        }
      });
      
      return ret[0];
    }
    
 }
