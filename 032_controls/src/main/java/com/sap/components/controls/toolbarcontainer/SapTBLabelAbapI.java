package com.sap.components.controls.toolbarcontainer;

/**
 * ABAP-facing contract for the toolbar label; the width and overflow flags are write-only here,
 * matching the bean info.
 */
public interface SapTBLabelAbapI {

	/**
	 * Returns the text of the label.
	 *
	 * @return String
	 */
	public String getTextAbap();
	
	/**
	 * Sets the label text to aText.
	 */
	public void setTextAbap(String aText);
	
	/**
	 * Returns the icon of the control.
	 *
	 * @return String
	 */
	public String getIconAbap();
	
	/**
	 *	Sets the label icon to anIcon.
	 */
	public void setIconAbap(String anIcon);
	
	/**
	 * Returns the tooltip of this control.
	 *
	 * @return String
	 */
	public String getTooltipAbap();
	
	/**
	 * Sets the ToolTip text.
	 */
	public void setTooltipAbap(String text);
	
	public String getFcode();
  
	public void setFcode(String aFcode);
  
	/**
	 * Width is in characters; it is converted to pixels at setup time.
	 */
	public void setWidthAbap(int theAbapWidth);
  
    /**
	 * Sets whether the label leaves its text undisplayed.
	 */
	public void setTextOverflowOnly(boolean aTextOverflowOnly);
}
