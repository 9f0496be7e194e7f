/*
 * Pairs a caption label with a bordered, right-aligned value label whose width is fixed up front;
 * the value label is sized from a sample text, then emptied until setValue fills it.
 */
package com.sap.jnet.clib;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class JNcStatusLabel extends JPanel {

	private JLabel lText_;
	private JLabel lValue_;
	private String format_;
	
	public JNcStatusLabel(JLabel lText, String value, String format, int width) {
		// With no format given, format_ keeps the sample value.
		format_ = value;
		if (format != null) format_  = format;
		
		setLayout(new FlowLayout(FlowLayout.LEADING, 2, 0));
		lText_ = lText; add(lText_);
		// the value text is only used to compute the preferred size
		lValue_ = new JLabel(value, JLabel.TRAILING); 
		Dimension pszLabel = lValue_.getPreferredSize();
		// A width of zero or less, such as -1 from the two-argument constructor, keeps the width
		// measured from the sample.
		if (width > 0) pszLabel.width = width;
		lValue_.setPreferredSize(pszLabel);
		lValue_.setText("");
  	lValue_.setBorder(new LineBorder(Color.gray));
  	add(lValue_);
  }
	
	public JNcStatusLabel(String name, String value, String format, int width) {
		this(new JLabel(name), value, format, width);
	}
	
	public JNcStatusLabel(String name, String value) {
		this(new JLabel(name), value, null, -1);
	}
	
	public void setText(String name) {
		lText_.setText(name);
	}
	
	public void setValue(String value) {
		lValue_.setText(value);
	}
	
	public void setValue(int nValue) {
		lValue_.setText(Integer.toString(nValue));
	}
	
	public String getFormat() { return format_; }
}
