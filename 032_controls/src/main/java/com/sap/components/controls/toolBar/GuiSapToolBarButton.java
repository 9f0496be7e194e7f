package com.sap.components.controls.toolBar;

import com.sap.platin.r3.api.GuiButtonAutoI;
import com.sap.platin.r3.api.GuiButtonProxyI;
import com.sap.platin.r3.control.GuiButtonI;

/**
 * Automation proxy for a single toolbar button; the icon is held in the icon string of the parent
 * component class.
 */
public class GuiSapToolBarButton
  extends GuiSapToolBarComponent
  implements GuiButtonI, GuiButtonAutoI, GuiButtonProxyI
{
    /**
     * Defaults to 0; nothing here checks the value when it is set.
     */
    protected int mAccelerator = 0;
    private boolean mFioriActiveView = false;
    /**
     * Defaults to true, so the icon is shown unless it is switched off explicitly.
     */
    private boolean mFioriShowIcon = true;
    /**
     * Defaults to 0 and stores any int without range checks.
     */
    private int mFioriUsage = 0;
    
  //-----------------------------------------------------------------------------------
  public GuiSapToolBarButton(SapToolBar tb, String id)
  {    
    super(tb, id);    
  }

  @Override
  public String getPersonasType()
  {
      return "GuiButton";
  }

  /**
   * Returns the fiori usage attribute for this button
   * 
   * @return the fiori usage
   */
  public int getFioriUsage() {
    return mFioriUsage;
  }

  /**
   * Sets the fiori usage attribute for this button.
   * 
   * @param _fioriUsage fiori usage class value
   */
  public void setFioriUsage(int _fioriUsage) {
    mFioriUsage = _fioriUsage;
  }
  
  /**
   * Returns whether the button is in the Fiori active view
   * 
   * @return if the button is active in the fiori view
   */
  public boolean isFioriActiveView() {
    return mFioriActiveView;
  }

  /**
   * Sets the button is active in the Fiori view
   * 
   * @param _fioriActiveView 
   */
  public void setFioriActiveView(boolean _fioriActiveView) {
    mFioriActiveView = _fioriActiveView;
  }
  
  /**
   * Returns whether the button shall show the icon in Fiori product
   * 
   * @return if the button shall show the icon in Fiori product
   */
  public boolean isFioriShowIcon() {
    return mFioriShowIcon;
  }

  /**
   * Sets whether the button shall show the icon in Fiori product
   * 
   * @param _fioriShowIcon 
   */
  public void setFioriShowIcon(boolean _fioriShowIcon) {
    mFioriShowIcon = _fioriShowIcon;
  }

  /**
   * @see com.sap.platin.r3.control.GuiButtonI#getIcon()
   */
  public String getIcon() 
  {
      // getIcon and setIcon give GuiButtonI access to the icon string, so both names read and
      // write the same value.
      return getIconString();
  }

  /**
   * @see com.sap.platin.r3.control.GuiButtonI#setIcon(String)
   */
  public void setIcon(String name)
  {
      setIconString(name);
  }
 
//-----------------------------------------------------------------------------------
  public int getAccelerator()
  {
    return mAccelerator;
  }

//-----------------------------------------------------------------------------------
  public void setAccelerator(int _accelerator)
  {
    mAccelerator = _accelerator;
  }
  
}
