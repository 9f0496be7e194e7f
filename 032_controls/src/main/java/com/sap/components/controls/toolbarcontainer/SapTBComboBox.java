package com.sap.components.controls.toolbarcontainer;

import com.sap.components.controls.combobox.SapComboBox;
import com.sap.components.controls.combobox.SapComboBoxListener;
import com.sap.guiservices.GuiServiceI;
import com.sap.platin.trace.T;

import java.util.EventObject;

public class SapTBComboBox extends SapComboBox 
  implements SapTBComponentI, SapTBComboBoxAbapI {

  private String mFcode, mTooltipText, mProto;

  public SapTBComboBox() {

    T.race("STC", "SapTBComboBox.<init>");

    /* name used for control identification - mainly for debugging */
    this.setName("SapTBComboBox");
    // Clears any preferred height set by the superclass.
    this.putClientProperty("LL_PREFHEIGHT", null);
    // Uses super to pass the deprecated no-op overrides below, so the inner label really is
    // emptied.
    super.setLabelText("");
    super.setLabelWidth(0);
  }

  public String getBeanSubtype(){
    return SapTBComboBoxWrapper.getBeanSubtype();
  }
  
  public String getTextAbap() {
    return super.getText();
  }
  
  public void setTextAbap(String text) {
    // nop
  }  

  /** public interface method - set the selected item
   *  @param _selectedItem the item to be shown
   *                       in the combo box
   */
  public void setCurSel(String _selectedItem) {
    super.setCurSel(_selectedItem);
  }

  public String getCurSel() {
    return super.getCurSel();
  }
  
  public String getIconAbap() {
    // return nothing
    return null;
  }
                                         
  public void setIconAbap(String _icon) {
      // do nothing
  }
  
  public String getTooltipAbap() {
      return mTooltipText;
  }

  public void setTooltipAbap(String _tooltip) {
      mTooltipText = _tooltip;
  }
  
  /**
   * Get the F-Code of this combo box
   * 
   * @return the f-code
   */
  public String getFcode() {
      return mFcode;
  }
  
  /**
  * Set the F-Code of this combo box
  * 
  * @param _fcode the f-code to set
  */
  public void setFcode(String _fcode) {
      mFcode = _fcode;
  }
  
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Keeps the changeable state tied to enabled, so a disabled combo also cannot be edited.
    this.setChangeable(enabled);
  }
  
    /**
     * This method is obsolete, calls to this method are ignored
     * 
     * @param _labelText
     * @deprecated
     */
    @Deprecated
    public void setLabelText(String _labelText) {
        // nop
        T.raceWarning("SapTBComboBox.setLabelText() is deprecated! call ignored");
    }


    /**
     * This method is obsolete, always returns an empty string
     * 
     * @deprecated
     */
    @Deprecated
    public String getLabelText() {
        return "";
    }
    
    /**
    * This method is obsolete, calls to this method are ignored
    * 
    * @param _labelWidth
    * @deprecated
    */
   @Deprecated
   @Override
   public void setLabelWidth(int _labelWidth) {
       // nop
       T.raceWarning("SapTBComboBox.setLabelWidth() is deprecated! call ignored");
   }

  /** public interface method
   *
   * Sets the width of the combo box as a number of characters.
   * Values of 0 or less clear the prototype display.
   *
   * @param _labelWidth the width in characters
   * 
   */
    
  public void setWidthAbap(int _labelWidth) {
      if (T.race("CBX")) {
          T.race("CBX", "SapTBComboBox.setWidthAbap("+_labelWidth+")");
      }
      /* in order to fit the requested amount of characters
         into the combo fill a String with _labelWidth-times
         a wide character. Here a 'W' */
      String proto = "";
      // For example, 3 gives "WWW"; 0 or a negative value gives "", which is stored as null.
      if (_labelWidth > 0) {
          for (int i = 0; i < _labelWidth; i++) {
              proto = proto + "W";
          }
      }
      // Stored only; applied in setupComponentImpl.
      this.setPrototypeDisplay(proto);
  }
  
  public void setPrototypeDisplay(String prototypeDisplay) {
      if (T.race("CBX")) {
          T.race("CBX", "SapTBComboBox.setPrototypeDisplay("+prototypeDisplay+")");
      }
      // an empty prototype means no prototype
      if ("".equals(prototypeDisplay)) {
          prototypeDisplay = null;
      }
      mProto = prototypeDisplay;
  }

  public String getPrototypeDisplay() {
      return mProto;
  }

  public void setupComponentImpl() {
      super.setupComponentImpl();
      this.setToolTipText(getTooltipAbap());
      // Runs after the superclass setup so the prototype width is not overwritten by it.
      setPrototypeDisplayImpl(getPrototypeDisplay());
  }

  public GuiServiceI getGuiService() {
      return super.getGuiService();
  }

    public void addSapTBComboBoxListener(SapTBComboBoxListener listener) {
        listenerList.add(SapTBComboBoxListener.class, listener);
    }

    public void removeSapTBComboBoxListener(SapTBComboBoxListener listener) {
        listenerList.remove(SapTBComboBoxListener.class, listener);    
    }

    public void selected() {
        super.selected();
    }

    /**
     * Only SapTBComboBoxListeners are notified; SapComboBoxListeners use the superclass path.
     */
    protected synchronized void fireComboBoxAction(EventObject event) {
        if (T.race("CBX")) {
            T.race("CBX", "SapTBComboBox.fireComboBoxAction(ActionEvent) " + event);
        }

        Object[] ll = listenerList.getListeners(SapTBComboBoxListener.class);
        for (int i = 0; i < ll.length; i++) {
            ((SapTBComboBoxListener)ll[i]).handleSelected(event);
        }
    }

    public void addSapComboBoxListener(SapComboBoxListener l) {
        super.addSapComboBoxListener(l);
    }

    public void removeSapComboBoxListener(SapComboBoxListener l) {
        super.removeSapComboBoxListener(l);
    }

}
