package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaProgressBarUI;
import com.sap.platin.wdp.api.Standard.ProgressIndicatorBarColor;
import com.sap.platin.wdp.awt.WdpProgressIndicator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class WdpNovaProgressIndicatorUI extends NovaProgressBarUI
  implements PropertyChangeListener {


  public WdpNovaProgressIndicatorUI () {
  }

  public static ComponentUI createUI(JComponent x)
  {
    return new WdpNovaProgressIndicatorUI();
  }


/*
 * (non-Javadoc)
 * @see javax.swing.plaf.basic.BasicProgressBarUI#installListeners()
 */
  protected void installListeners() {
    super.installListeners();
    // Added after the base listeners and removed again in uninstallListeners, so the delegate does
    // not stay registered after uninstall.
    progressBar.addPropertyChangeListener(this);
  }

/*
 * (non-Javadoc)
 * @see javax.swing.plaf.basic.BasicProgressBarUI#uninstallListeners()
 */
  protected void uninstallListeners() {
    super.uninstallListeners();
    progressBar.removePropertyChangeListener(this);
  }

/*
 * (non-Javadoc)
 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
 */
  public void propertyChange(final PropertyChangeEvent e) {
    super.propertyChange (e);
    final String propName = e.getPropertyName();

    if ( "barcolor".equals(propName) ) {
      // The source must be a WdpProgressIndicator for this cast to succeed.
      updateStyle((WdpProgressIndicator)e.getSource());
    }    
  }   


 /**
 * returns the fontprefix to be used for accessing the java
 * defaults for the specific type of component. Cannot be assumed
 * to be lowercase any longer!
 *
 * @return string prefixed to ComponentName for the use
 *         of accessing defaults
 */
  protected String getFontPrefix(){
    return com.sap.platin.wdp.plaf.nova.WdpNovaUtilities.getFontPrefix();
  }

  protected String getFontName()
  {
    // Font key is the shared prefix plus "ProgressIndicator.font".
    return getFontPrefix() + "ProgressIndicator.font";
  }
    
  protected void updateStyle(WdpProgressIndicator comp)
    {
      // getBarColor must be non-null for intValue.
      ProgressIndicatorBarColor color =  comp.getBarColor();

        // map the bar color value to the style flavour
        switch (color.intValue())
        {
            // 0 and any unmapped value clear the flavour, leaving the default style. 1, 2 and 3
            // select the positive, critical and negative styles.
            case 0:
                comp.putClientProperty("flavour", null);
                break;
            case 1:
                comp.putClientProperty("flavour", "ProgressBarPos");                
                break;
            case 2:
                comp.putClientProperty("flavour", "ProgressBarCrit");
                break;
            case 3:
                comp.putClientProperty("flavour", "ProgressBarNeg");
                break;
            default:
                comp.putClientProperty("flavour", null);
                break;
        }
    }

}
