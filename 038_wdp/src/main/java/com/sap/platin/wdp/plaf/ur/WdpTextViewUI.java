/*
 * Look-and-feel delegate that styles text-view renderer labels. installDefaults resolves three
 * static colors from UIManager for the component's locale, falling back to dynamic theme colors.
 * propertyChange then reacts to events whose source is a WdpTextViewRenderer: it swaps the
 * foreground on rollover, sets a table background, picks a font from the design value and applies
 * semantic colors. Because the colors are static, every installDefaults call replaces them for all
 * instances, and they stay null until the first call.
 */
package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.api.Standard.TextViewDesign;
import com.sap.platin.wdp.api.Standard.TextViewSemanticColor;
import com.sap.platin.wdp.awt.WdpTextViewRenderer;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.plaf.common.WdpDynamicColorUIResource;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class WdpTextViewUI extends WdpAbstractLabelRendererUI {
	
	//colors
	protected static Color mTextViewStandard;
	/**
	 * Foreground used while paintRollover is true.
	 */
	protected static Color mPopupTriggerRolloverForeground;
	/**
	 * Background applied once the Context property becomes TABLE.
	 */
	protected static Color mTextViewTableBackground;
	
	//creator method 
	public static ComponentUI createUI(JComponent c){
		// Each component gets its own delegate, but all delegates read the same static colors.
		return new WdpTextViewUI();
	}	
	
	protected void installDefaults(JLabel c) {
		super.installDefaults(c);
		
		//color
		mTextViewStandard = UIManager.getColor("TextView.standard", c.getLocale());	
		// new Color(int) keeps only the RGB bits and drops alpha, so the stored value is an opaque
		// plain Color frozen at install time; the dynamic theme color is consulted only when
		// UIManager has no entry for the key.
		mTextViewStandard = new Color	   (mTextViewStandard != null 
											? mTextViewStandard.getRGB()
											: new WdpDynamicColor(c, "Ur.TextView.standard").getRGB()); 
		
		mPopupTriggerRolloverForeground = UIManager.getColor("PopupTrigger.rolloverForeground", c.getLocale());	
		// Same lookup and copy as above, for the rollover foreground.
		mPopupTriggerRolloverForeground = new Color	   (mPopupTriggerRolloverForeground!= null 
											? mPopupTriggerRolloverForeground.getRGB()
											: new WdpDynamicColor(c, "Ur.PopupTrigger.rolloverForeground").getRGB());
		
		mTextViewTableBackground = UIManager.getColor("TextView.tableBackground", c.getLocale());	
		// Same lookup and copy as above, for the table background.
		mTextViewTableBackground = new Color	   (mTextViewTableBackground != null 
											? mTextViewTableBackground.getRGB()
											: new WdpDynamicColor(c, "Ur.TextView.tableBackground").getRGB());      
												
	}
	
	/**
	 * Updates the font according to the design of the text view.
	 */
	protected void updateFont(Object component) {
		// The caller must pass a WdpTextViewRenderer; any other object makes this cast throw
		// ClassCastException.
		WdpTextViewRenderer textview = (WdpTextViewRenderer) component;
		TextViewDesign designValue = textview.getDesign();
		// With no design set, the current font is kept.
		if (designValue != null){
			// Each design value from 0 to 10 selects one font key, so 2 gives header2Font and 10
			// gives monospacedFont; any other value leaves the font unchanged.
			switch (designValue.intValue()){
				case 0:
					textview.setFont(ResManager.getFont(textview, "Ur.TextView.emphasizedFont"));
					break;
				case 1:
					textview.setFont(ResManager.getFont(textview, "Ur.TextView.header1Font"));
					break;
				case 2:
					textview.setFont(ResManager.getFont(textview, "Ur.TextView.header2Font"));
					break;
				case 3:
					textview.setFont(ResManager.getFont(textview, "Ur.TextView.header3Font"));
					break;
				case 4:
					textview.setFont(ResManager.getFont(textview, "Ur.TextView.header4Font"));
					break;
				case 5:
					textview.setFont(ResManager.getFont(textview, "Ur.TextView.labelFont"));
					break;
				case 6:
					textview.setFont(ResManager.getFont(textview, "Ur.TextView.labelSmallFont"));
					break;
				case 7:
					textview.setFont(ResManager.getFont(textview,  "Ur.TextView.legendFont"));
					break;
				case 8:
					textview.setFont(ResManager.getFont(textview,  "Ur.TextView.referenceFont"));
					break;
				case 9:
					textview.setFont(ResManager.getFont(textview,  "Ur.TextView.standardFont"));
					break;
				case 10:
					textview.setFont(ResManager.getFont(textview,  "Ur.TextView.monospacedFont"));
					break;
			};
		}
	}
	
	/**
	 * Reacts to property changes.
	 */
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
		// The base class handles the event first, and the handling below then adjusts the result.
		super.propertyChange(evt);
		
		// Events from any other source get only the base handling.
		if (evt.getSource() instanceof WdpTextViewRenderer){
			WdpTextViewRenderer textview = ((WdpTextViewRenderer)evt.getSource());

			//rollover: switch the foreground color
			if(evt.getPropertyName().equals("paintRollover")){
				boolean rollover = false;
				// A null new value counts as no rollover, so the standard color comes back.
				Boolean newValue = (Boolean) evt.getNewValue();
				if (newValue != null){
					rollover =newValue.booleanValue();
				}
				if (rollover){
					textview.setForeground(mPopupTriggerRolloverForeground);
				}else{
					textview.setForeground(mTextViewStandard);	
				}
				
			}
			//changes the background color in tables 
			else if (evt.getPropertyName().equals("Context")){
				// Only the TABLE context is handled; a later change to another context keeps the
				// table background and the non-opaque state.
				if("TABLE".equals(evt.getNewValue())){
					textview.setOpaque(false);
					textview.setBackground(mTextViewTableBackground);
				}
			}
			//change of design
			else if (evt.getPropertyName().equals("textviewdesign") || evt.getPropertyName().equals("fontchange")){
				// Design and font-change events only pick the font again; colors are left as they
				// are.
				updateFont(textview);
			 }					 
			//enable or disable
			else if (evt.getPropertyName().equals("enabled") || evt.getPropertyName().equals("fontchange")){
			 	// Recomputes the colors first, then the font.
			 	updateColors(textview);
				updateFont(textview);
			}
			//colors (changes text and background-color)
			else if (evt.getPropertyName().equals("textviewsemcol")){
				updateColors(textview);
			}
		}
	} 
		
    
	
	/**
	 * Maps the renderer's semantic color to a foreground, a background and an opacity. The
	 * semantic color must not be null, because intValue is called on it without a check.
	 */
	protected void updateColors(WdpTextViewRenderer textview){
		TextViewSemanticColor semanticColor = textview.getSemanticColor();
		Color color = Color.blue; 
		Color backCol = Color.green; 
			// Marked values keep the standard foreground and add a marked background; every other
			// value sets only the foreground.
			switch (semanticColor.intValue()){
				case TextViewSemanticColor.STANDARD_VALUE:
					color = new WdpDynamicColorUIResource(textview, "Ur.TextView.standard");
					break;
				case TextViewSemanticColor.DIMINISHED_VALUE:
					color = new WdpDynamicColorUIResource(textview, "Ur.TextView.diminished");
					break;
				case TextViewSemanticColor.POSITIVE_VALUE:
					color = new WdpDynamicColorUIResource(textview, "Ur.TextView.positive");
					break;
				case TextViewSemanticColor.CRITICAL_VALUE:
					color = new WdpDynamicColorUIResource(textview, "Ur.TextView.critical");
					break;
				case TextViewSemanticColor.NEGATIVE_VALUE:
					color = new WdpDynamicColorUIResource(textview, "Ur.TextView.negative");
					break;
				case TextViewSemanticColor.MARKED1_VALUE:
					color = new WdpDynamicColorUIResource(textview, "Ur.TextView.standard");
					backCol = new WdpDynamicColorUIResource(textview, "Ur.TextView.marked1");
					break;
				case TextViewSemanticColor.MARKED2_VALUE:
					color = new WdpDynamicColorUIResource(textview, "Ur.TextView.standard");
					backCol = new WdpDynamicColorUIResource(textview, "Ur.TextView.marked2");
					break;
				default:
					color = new WdpDynamicColorUIResource(textview, "Ur.TextView.standard");
					break;
			}
			

		// Only MARKED1 and MARKED2 make the label opaque, so the marked background is painted; all
		// other values leave it non-opaque.
		textview.setOpaque((semanticColor == TextViewSemanticColor.MARKED1 || semanticColor == TextViewSemanticColor.MARKED2) ? true : false);
			
		textview.setForeground(color);
		textview.setBackground(backCol);
		// The HTML text is rebuilt from configureText once the new colors have been set.
		textview.setHTMLText(configureText(textview));
	}


        
}
