package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

/**
 *
 * Displays messages or data at the StatusBar of the main window.
 *<br/>
 * Provides features to change the bar-messages. Supports a progress bar.
 *<br/>
 * The elements shown in the status bar can be configured by the configuration.
 *<pre><br/>
 * FIELDS="MESSAGE,PROGESS,NODES,LINKS,SIZE"
 *</pre>
 * 
 *
 */
public class JNcStatusBar extends JPanel {

/** defines the fields which are shown in the statusbar.*/
public static final String FIELDS = "JNcStatusBar.FIELDS";

////////////////////////////////////////////////////////////////////////////////////
////////  a t t r i b u t e s  /////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////

/** displays the current message */
private JLabel lText_;

/** shows the progress of time consuming selfexecutions */
private JProgressBar pBar_ = null;

private JNet jnet_;

private Hashtable htLabels_ = new Hashtable();
 
/**
 * Constructor.
 * 
 * @param jnet jNet instance. 
 * @param eConfig the jnet configIg containing information about the values to be shown
 *        in the statusbar.
 */
public JNcStatusBar(JNet jnet, UDOMElement eConfig) {
	jnet_ = jnet;
	
	boolean bLTR = jnet.getComponentOrientation().isLeftToRight();
	
	setLayout(new BorderLayout());
	setBorder(new EmptyBorder(2,5,2,5));

	lText_ = new JLabel(jnet_.getText(this, "READY"));
	add(lText_, bLTR ? BorderLayout.WEST : BorderLayout.EAST);

	JPanel pFields = new JPanel();
	pFields.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
	// The XML attribute wins over the FIELDS property, which wins over "NODES,LINKS,SIZE".
	String astrFields[] = U.tokenizeString(
                                UDOM.getAttribute(eConfig, Names.fields,
                                                  getProperty(FIELDS, "NODES,LINKS,SIZE")), 
	                                              ",");
	for (int i=0; i < astrFields.length; i++) {
		// A name not in Field.names gives an index that takes the default branches for value and
		// format.
		int nField = U.indexOf(Field.names, astrFields[i]);
		UDOMElement eField = null;
		if (eConfig != null) {
			eField = eConfig.findChild(Names.Field, Names.type, astrFields[i]);
		}
		
		// The label text comes from the XML text attribute, else from the translation for the
		// field name.
		String name = UDOM.getAttribute(eField, Names.text, jnet.getText(this, astrFields[i]));
		
		// value (default, from property or XML)
		String value = Field.getDefaultValue(nField, "00000");
	  value = getProperty(FIELDS + "." + astrFields[i], value);
		
		String format = UDOM.getAttribute(eField, Names.format, Field.getDefaultFormat(nField));
		// A width of -1 keeps the preferred width measured from the value text.
		int width = UDOM.getAttributeInt(eField, Names.width, -1);
		
		JNcStatusLabel lField = new JNcStatusLabel(name, value, format, width);
		pFields.add(lField);
		
		// Labels are keyed by the configured name, so fields left out of the configuration give
		// null in getLabel.
		htLabels_.put(astrFields[i], lField);
	} // for the fields
	
	add(pFields, bLTR ? BorderLayout.EAST : BorderLayout.WEST);
}

private String getProperty(String key, String defaultResult) {
	String s = jnet_.getProperty(key);
	if (!U.isString(s)) s = defaultResult; 
	return s;
}

/**
 * Sets the message that shall displayed at the left part of the status bar.
 *
 * @param msg The message to display.
 *
 * @return the last value shown in the left part of the status bar. 
 */ 
public String setText(String msg) {

  String lastmsg = lText_.getText();
  lText_.setText(msg);
  return lastmsg;
}

/**
 * Gets the message that is currently shown at the left part of the status bar.
 *
 * @return String the currently shown message.
 */
public String getText() {
  return lText_.getText();
}

/**
 * An index outside Field.names, or a field that is not configured, returns null; callers check for
 * that.
 */
public JNcStatusLabel getLabel(int which) { 
	if (which >= 0 && which <  Field.names.length) {
		return (JNcStatusLabel) htLabels_.get(Field.names[which]);
	}
	
	return null;
}

/**
 * Sets the actual number of nodes in the diagram to display in a separate info line.
 *
 * @param nodes actual number of nodes in the diagram to display in a separate info line.
 */
public void setNumNodes(int nodes) {
  JNcStatusLabel lNodes = getLabel(Field.NODES);
  if (lNodes != null) {
  	lNodes.setValue(Integer.toString(nodes));
  }
}

/**
 * Sets the actual number of links in the diagram to display in a separate info line.
 *
 * @param links actual number of links in the diagram to display in a separate info line.
 */
public void setNumLinks(int links) {
  JNcStatusLabel lLinks = getLabel(Field.LINKS);
  if (lLinks != null) {
  	lLinks.setValue(Integer.toString(links));
  }
}


/**
 * Sets the actual size of the diagram to display in a separate info line.
 * The given size has already to be scale corrected.
 *
 * @param size the actual size of the diagram to display in a separate info line.
 */
public void setModelSize(Dimension size) {
  JNcStatusLabel lSize = getLabel(Field.SIZE);
  if (lSize != null) {
  	// size must not be null.
  	lSize.setValue("" + size.width + "x" + size.height);
  }
}

public void setProgressValue(int v) {
  if (pBar_ == null) {
    // The bar is created on demand but not added to the panel here.
    pBar_ = new JProgressBar();
  }
  pBar_.setValue(v);
}

/**
 * XML element and attribute names of the status bar configuration.
 * 
 *
 */
public static final class Names {
	public static final String fields = "fields";
	public static final String Field = "Field";
	public static final String type = "type";
	public static final String text = "text";
	public static final String format = "format";
	public static final String width = "width";
}

/**
 * Encapsulates the logical fields for the JNcStatusBar elements. 
 * 
 *
 */
public static final class Field extends UNamedEnum {
	public static final int MESSAGE = 0;
	public static final int PROGESS = MESSAGE + 1;
	public static final int NODES = PROGESS + 1;
	public static final int LINKS = NODES + 1;
	public static final int SIZE = LINKS + 1;
	public static final int DATE = SIZE + 1;
	
	/**
	 * names lists the constant names in order up to DATE, so indexes match the int constants.
	 */
	public static final String names[] = U.getEnumNames(
	  Field.class, false, DATE
  );
	
	static final String getDefaultValue(int field, String dflt) {
		switch (field) {
			case NODES:	case LINKS:	return "00000";
			case SIZE: return "000000x00000";
			case DATE: return "00.MMM.0000";
			default: return dflt;
		} // switch(field)
	}
	
	static final String getDefaultFormat(int field) {
		switch (field) {
			case DATE: return "d.MMM.yyyy";
			default: return null;
		} // switch(field)
	}
}
}
