package com.sap.platin.wdp.awt.swing;

import com.sap.platin.wdp.awt.layout.WdpAwtComponentSizeI;
import com.sap.platin.wdp.awt.layout.WdpAwtFlowLayout;
import com.sap.platin.wdp.awt.layout.WdpAwtFlowLayoutI;
import com.sap.platin.wdp.awt.layout.WrappingFlowLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Panel laid out by a WrappingFlowLayout. Children follow the panel's enabled state, both when
 * they are added and whenever the state changes later.
 */
public class WdpJWrappingPanel 
extends JPanel
implements WdpAwtFlowLayoutI, PropertyChangeListener, WdpAwtComponentSizeI
{
  boolean mWrapping; 
  /**
     * Initialize the panel with a wrapping FlowLayout.
     *
     * @see com.sap.platin.wdp.awt.layout.WrappingFlowLayout
     */
    public WdpJWrappingPanel()
    {
        int compPadding  = 0;
        // When the look and feel defines ToolBar.padding, the value must be an Integer or the cast
        // fails. When it is absent, the gaps stay 0.
        Object toolBarPaddingObj = UIManager.get("ToolBar.padding");
        if (toolBarPaddingObj != null)
        {
            compPadding = ((Integer)toolBarPaddingObj).intValue();
        }
            
        // The same padding value is used for both the horizontal and the vertical gap.
        setLayout(new WdpAwtFlowLayout(compPadding, compPadding));
        setFocusable(false);
        
    }
    
  public boolean isWdpWrapping()
  {
    return mWrapping;
  }
    
    /**
     * Enables or disables wrapping mode.
     */
    public void setWrapping(boolean wrap)
    {
      // The field keeps isWdpWrapping in step with the last call. The cast below requires the
      // layout to still be a WrappingFlowLayout, so replacing the layout breaks this method.
      mWrapping = wrap;
        ((WrappingFlowLayout)getLayout()).setWrappingEnabled(this, wrap);
    }
    
    /**
     * Has to override this to get the correct repaint behaviour when the
     * visible parent is enlarged to a height bigger than the preferred size
     * of this component and then reduced again in height.
     */
    public boolean isValidateRoot() {
        return true;
    }


    /**
     * Listens to changes in the wrapping property as bound property
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        if ("wrapping".equals(evt.getPropertyName()))
        {
            // The new value must be a non-null Boolean, or the unboxing fails.
            setWrapping(((Boolean)evt.getNewValue()).booleanValue());
        }
    }
    /**
	 * The method delegates the processing to the layout
	 */
	public Dimension getWdpPreferredSize(int widht, int height)
	{
		// The cast requires the current layout to be a WdpAwtFlowLayout.
		return ((WdpAwtFlowLayout)getLayout()).getWdpPreferredSize(widht, height, this);
	}
    
    
    
    /**
     * set enabled - Must handle enable of containing children here !
     */
    public void setEnabled(boolean enabled) 
    {
      super.setEnabled(enabled);
      
      // Only children present at this moment are changed; later additions are handled by the add
      // overrides.
      for (int i=0; i<getComponentCount(); i++)
      {
        getComponent(i).setEnabled(enabled);
      }
    }

   public Component add(Component comp)
   {
     // A new child takes the panel's current enabled state, so an enabled child cannot appear
     // inside a disabled panel.
     comp.setEnabled(isEnabled());
     return super.add(comp);
   }

   public Component add(Component comp, int index)
   {
     comp.setEnabled(isEnabled());
     return super.add(comp, index);
   }
   
   public void add(Component comp, Object constraints)
   {
     comp.setEnabled(isEnabled());
     super.add(comp, constraints);
   }
   
   public void add(Component comp, Object constraints, int index)
   {
     comp.setEnabled(isEnabled());
     super.add(comp, constraints, index);
   }
}
