package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaFontUpdater;
import com.sap.plaf.synth.NovaLabelUI;
import com.sap.plaf.synth.TradeshowPlusLookAndFeel;
import com.sap.platin.wdp.awt.WdpExplanationRenderer;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;

/**
 * LookAndFeel for WdpExplanation.java
 */
public class WdpNovaExplanationUI extends NovaLabelUI {

    /**
     * Evaluated once when the class loads, using the font prefix in effect at that moment.
     */
    public static final String STANDARDFONT = TradeshowPlusLookAndFeel.getFontPrefix() + "Label.font";
    public static final String EMPHASIZEDFONT = TradeshowPlusLookAndFeel.getFontPrefix() + "BlockHeader.font";

    /**
	   * Creates a new UI object.
	   */
	  public static ComponentUI createUI(JComponent c) {
	  	return new WdpNovaExplanationUI();
	  }

    /**
     * installDefaults
     * @see javax.swing.plaf.basic.BasicLabelUI#installDefaults(JLabel)
     */
	  protected void installDefaults(JLabel l) {
		  // The font is chosen after the superclass defaults so it overrides the inherited label
		  // font.
		  super.installDefaults(l);
      //decide which font to use for initial display
      updateFont(l, "");
    }

    /**
     *
     * @param design either "EMPHASIZED" or something else
     */
    protected void updateFont(JLabel l, String design){

      // Any other value, including "" and null, selects the standard font.
      if ("EMPHASIZED".equals(design))
                  {NovaFontUpdater.updateFont(l, EMPHASIZEDFONT);
              	}
      else
              { 
                  NovaFontUpdater.updateFont(l, STANDARDFONT);
              } 
    }

    /**
	   * This method is invoked if any property of the control is changed.
	   * In this case the method checks, if the property
	   * in question is the design or the font of the control.
	   * Depending on the particular design the font will be changed.
	   *
	   * @param evt A PropertyChangeEvent object describing the event source
	   *            and the property that has changed.
	   */
	  public void propertyChange(PropertyChangeEvent evt) {
	    super.propertyChange(evt);
		  // Only events from an explanation renderer are considered; events from other sources are
		  // ignored.
		  if (evt.getSource() instanceof WdpExplanationRenderer) 
        {
                    WdpExplanationRenderer explanation = (WdpExplanationRenderer) evt.getSource();
		    if (evt.getPropertyName().equals("explanationdesign") ||
		          evt.getPropertyName().equals("fontchange") ) 
                    {
                        // The new value is cast to String, so a non-String value for these
                        // properties throws a ClassCastException.
                        updateFont(explanation, (String)evt.getNewValue());
		    }
		}
	  }

  
}
