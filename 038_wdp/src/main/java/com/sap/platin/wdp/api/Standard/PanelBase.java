package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.RootElementI;
import com.sap.platin.wdp.control.Standard.IconButton;
import com.sap.platin.wdp.control.Standard.ScrollContainer;
import com.sap.platin.wdp.control.Standard.ToolBar;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 *  <p>Use this container control to group other controls.</p>
 * <p>
 * The panel is designed for grouping other controls together. It is used in particular 
 * in forms or in a panel strip in order to group together semantically relevant data.
 * </p>
 * 
 * <p>One part of the design of this control is a compact header line including a title, an optional 
 * header ToolBar and some special icons for the settings on the panel and for
 * the expanding/collapsing of the control itself.</p>
 * 
 * <p>
 * PanelStrip is a panel specifically for use in a panel strip. In contrast to 
 * the panel, the functions available for arranging are included in the layout.
 * </p>
 *
 * @wdp.control name="Panel" baseClass="ScrollContainer"
 * 
 */
public abstract class PanelBase extends ScrollContainer implements RootElementI  {


   	// register the aggregation roles and the binding properties of the attributes
	public PanelBase() {
 		// Registers the three child roles read by the toolbar and header function getters below;
 		// an unregistered role would not be available to getComponents.
 		addAggregationRole("toolbar");
 		addAggregationRole("headerToolbar");
 		addAggregationRole("headerFunctions");
		setAttributeProperty("title", "bindingMode","BINDABLE");
		setAttributeProperty("titleEditable", "bindingMode","BINDABLE");
		setAttributeProperty("imageSource", "bindingMode","BINDABLE");
		setAttributeProperty("expandable", "bindingMode","BINDABLE");
		setAttributeProperty("expanded", "bindingMode","BINDABLE");
		// Marks expanded as changeable in view state, so the client can toggle it.
		setAttributeProperty("expanded", "viewStateChangeable","true");
		// isDragHandle can never be bound, so it has no getKey method.
		setAttributeProperty("isDragHandle", "bindingMode","NOT_BINDABLE");
		setAttributeProperty("contentPadding", "bindingMode","BINDABLE");
		setAttributeProperty("contentDesign", "bindingMode","BINDABLE");
		setAttributeProperty("headerDesign", "bindingMode","BINDABLE");
	}
	
	/**
	 * Inner class so the event carries this panel's view and element ids as its source.
	 */
	public class ToggleEvent extends WdpActionEvent {
		public ToggleEvent(boolean expanded) {
			super(1
					,PanelBase.this
					,TOGGLE_EVENT
					,PanelBase.this.getViewId()
					,PanelBase.this.getUIElementId());
	        
			// The new state is passed as the string "true" or "false", not as a Boolean.
			addParameter("expanded", new Boolean(expanded).toString());
		}
	}

	/*---------------------- attribute title -----------------------*/


	/** 
	 *  The title is placed into the header line of the panel to identify the panel.
	 * */

	
	public static final String TITLE = "title";

	
	/**
	 * The title is placed into the header line of the panel to identify the panel.
	 * @param _wdpTitle
	 * @see #getWdpTitle
	 * @see #getKeyWdpTitle
	 * @wdp.visibility public
	 * @wdp.dataBound floatescape
	 * @wdp.default ""
	 */
	public void setWdpTitle(String _wdpTitle) {
		setProperty(String.class, TITLE, _wdpTitle);
	}

	/**
	 *  The title is placed into the header line of the panel to identify the panel.
	 * @return The current value for wdpTitle
	 * @see #setWdpTitle
	 * @see #getKeyWdpTitle
	 */
	
	public String getWdpTitle() {
		// An unset title reads as an empty string, never null.
		String retVal = "";

		String tmpVal = (String) getProperty(String.class, TITLE);
		if (tmpVal != null) {
			retVal = tmpVal;
		}

		return retVal;
	}

	/**
	 * Returns the binding key associated with the context value.
	 * @see #setWdpTitle
	 * @see #getWdpTitle
	 * @return binding key for wdpTitle
	 */
	public BindingKey getKeyWdpTitle() {
		return getPropertyKey(TITLE);
	}
 
	
	/*---------------------- attribute titleEditable -----------------------*/
	
	/**
	 * Defines whether the PanelBase.wdpTitle can be edited or not.
	 */
	
	public static final String TITLEEDITABLE = "titleEditable";
	
	/**
	 * Defines whether the PanelBase.wdpTitle can be edited or not.
	 * @param _wdpTitleEditable
	 * @see #isWdpTitleEditable
	 * @see #getKeyWdpTitleEditable
	 * @wdp.visibility public
	 * @wdp.default "true"
	 */	
	public void setWdpTitleEditable(boolean _wdpTitleEditable) {
		Boolean tmpValue = new Boolean(_wdpTitleEditable);
		setProperty(Boolean.class, TITLEEDITABLE, tmpValue);

	}
	/**
	 * Defines whether the PanelBase.wdpTitle can be edited or not.
	 * @return The current value for wdpTitleEditable
	 * @see #setWdpTitleEditable
	 * @see #getKeyWdpTitleEditable
	 */	
	public boolean isWdpTitleEditable() {
		// Defaults to true when unset, matching the declared default.
		boolean retVal = true;
			
		Boolean tmpVal = (Boolean)getProperty(Boolean.class,TITLEEDITABLE);

		if (tmpVal!=null) {
			retVal = tmpVal.booleanValue(); 
		} 

		return retVal;
	}

	/**
	 * Returns the binding key associated with the context value.
	 * @see #setWdpTitleEditable
	 * @see #isWdpTitleEditable
	 * @return binding key for wdpTitleEditable
	 */
	public BindingKey getKeyWdpTitleEditable() {
		return getPropertyKey(TITLEEDITABLE);
	}
 
	/*---------------------- attribute imageSource -----------------------*/

		
	/**
	 * The image URL in the panel title could identify the panel.
	 */

	public static final String IMAGESOURCE = "imageSource";

	/**
	 * The image URL in the panel title could identify the panel.
	 * @param _wdpImageSource
	 * @wdp.visibility public
	 * @see #getWdpImageSource()
	 */
	public void setWdpImageSource(String _wdpImageSource) {
		setProperty(String.class, IMAGESOURCE, _wdpImageSource);
	}

	
	/**
	 * The image URL in the panel title could identify the panel.
	 * @see #setWdpImageSource
	 * @see #getKeyWdpImageSource
	 * @return The current value for wdpImageSource
	 */
	public String getWdpImageSource() {
		// Unset image source reads as an empty string.
		String retVal = "";

		String tmpVal = (String) getProperty(String.class, IMAGESOURCE);
		if (tmpVal != null) {
			retVal = tmpVal;
		}

		return retVal;
	}

	/**
	 * Returns the binding key associated with the context value.
	 * @see #setWdpImageSource
	 * @see #getWdpImageSource
	 * @return binding key for wdpImageSource
	 */
	public BindingKey getKeyWdpImageSource() {
		return getPropertyKey(IMAGESOURCE);
	}

	
	/*---------------------- attribute expandable -----------------------*/
	
	/**
	 * Defines whether the PanelBase can be collapsed or not. If true the 
	 * collapse/expand button is visible the collapsed PanelBase can be expanded.
	 */
	
	public static final String EXPANDABLE = "expandable";
	
	/**
	 * Defines whether the PanelBase can be collapsed or not. If true the 
	 * collapse/expand button is visible the collapsed PanelBase can be expanded.  
	 * @param _wdpExpandable
	 * @see #isWdpExpandable
	 * @see #getKeyWdpExpandable
	 * @wdp.visibility public
	 * @wdp.default "true"
	 */

	public void setWdpExpandable(boolean _wdpExpandable) {
		Boolean tmpValue = new Boolean(_wdpExpandable);
		setProperty(Boolean.class, EXPANDABLE, tmpValue);
	}

	/**
	 * Defines whether the PanelBase can be collapsed or not. If true the 
	 * collapse/expand button is visible the collapsed PanelBase can be expanded.  
	 * @return The current value for wdpExpandable
	 * @see #setWdpExpandable
	 * @see #getKeyWdpExpandable
	 */
	public boolean isWdpExpandable() {
		// Defaults to true when unset.
		boolean retVal = true;

		Boolean tmpVal = (Boolean) getProperty(Boolean.class, EXPANDABLE);
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}

		return retVal;
	}

	/**
	 * Returns the binding key associated with the context value.
	 * @see #setWdpExpandable
	 * @see #isWdpExpandable
	 * @return binding key for wdpExpandable
	 */
	public BindingKey getKeyWdpExpandable() {
		return getPropertyKey(EXPANDABLE);
	}
	
	
	
	/*---------------------- attribute expanded -----------------------*/

	/**
	 * Defines whether the PanelBase is expanded or not. If true, then the content of
   	 * the panel is visible.
	 */
	

	public static final String EXPANDED = "expanded";
	
	/**
	 * Defines whether the PanelBase is expanded or not. If true, then the content of
   	 * the panel is visible.
	 * @param _wdpExpanded
	 * @see #isWdpExpanded
	 * @see #getKeyWdpExpanded
	 * @wdp.visibility public
	 * @wdp.default "true"
	 */
	public void setWdpExpanded(boolean _wdpExpanded) {
		Boolean tmpValue = new Boolean(_wdpExpanded);
		setProperty(Boolean.class, EXPANDED, tmpValue);
	}

	/**
	 * Defines whether the PanelBase is expanded or not. If true, then the content of
   	 * the panel is visible.
	 * @return The current value for wdpExpanded
	 * @see #setWdpExpanded
	 * @see #getKeyWdpExpanded
	 */
	
	public boolean isWdpExpanded() {
		// Defaults to true when unset, so a new panel shows its content.
		boolean retVal = true;
	
		Boolean tmpVal = (Boolean) getProperty(Boolean.class, EXPANDED);
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}
	
		return retVal;
	}

	/**
	 * Returns the binding key associated with the context value.
	 * @see #setWdpExpanded
	 * @see #isWdpExpanded
	 * @return binding key for wdpExpanded
	 * @wdp.design.visibility hidden
	 */
	public BindingKey getKeyWdpExpanded() {
		return getPropertyKey(EXPANDED);
	}

	
	/*---------------------- attribute isDragHandle -----------------------*/
	
	/**
	 * Defines whether the PanelBase is a drag handle or not. If true, then the overlay
   		* for the whole PanelBase is visible by splitting panel strips or panel forms.
	 */

	public static final String ISDRAGHANDLE = "isDragHandle";

	/**
	 * Defines whether the PanelBase is a drag handle or not. If true, then the overlay
   		* for the whole PanelBase is visible by splitting panel strips or panel forms.
	 * @param _wdpIsDragHandle
	 * @see #isWdpIsDragHandle
     * @wdp.default "false"
	 * @wdp.design.visibility hidden
	 * @wdp.visibility none
	 */
	public void setWdpIsDragHandle(boolean _wdpIsDragHandle) {
		Boolean tmpValue = new Boolean(_wdpIsDragHandle);
		setProperty(Boolean.class, ISDRAGHANDLE, tmpValue);
	}
	
	/**
	 * Defines whether the PanelBase is a drag handle or not. If true, then the overlay
   		* for the whole PanelBase is visible by splitting panel strips or panel forms.
	 * @return The current value for wdpIsDragHandle
	 * @see #setWdpIsDragHandle
	 */

	public boolean isWdpIsDragHandle() {
		// Defaults to false, unlike the other boolean attributes here.
		boolean retVal = false;
	
		Boolean tmpVal = (Boolean) getProperty(Boolean.class, ISDRAGHANDLE);
		if (tmpVal != null) {
			retVal = tmpVal.booleanValue();
		}
	
		return retVal;
	}

	
	/*---------------------- attribute contentPadding -----------------------*/
	
	/**
	 * Design of the inner content of the PanelBase. There is the standard size of 16 pixels which
	 * could not changed.
	 * <ul>
	 * <li>	Defines the content of the PanelBase. The displayed content size is fixed to 
   	 * the ContentPadding.STANDARD.
   	 * <p>Designer feature: Provide padding at the corners of the panel (used mainly for forms).</p> 
   	 * <p><imgsrc="panel-contentpadding-standard.png" /></p></li>
   	 * <li>Defines the spacing in an "expandedPadding" size between the border of the PanelBase
   	 * and the content.
   	 * <p><imgsrc="panel-contentpadding-expanded.png" /></p></li>
   	 * <li>Defines the spacing in an "reducedPadding" size between the border of the PanelBase
   	 * and the content.
   	 * <p>Important: No space between header and content. There the padding of the size reducedPadding
   	 * is displayed. The content has no padding.</p>
   	 * <p><imgsrc="panel-contentpadding-reduced.png" /></p></li>
   	 * <li>Defines the content of the PanelBase. The displayed content size is the same size 
   	 * as for ContentPadding.STANDARD.
   	 * <p>Important: No space between header and border. There the padding of the size reducedPadding
   	 * is displayed to the border.</p>
   	 * <p><imgsrc="panel-contentpadding-expandedreduced.png" /></p></li>
   	 * <li>Defines the content of the PanelBase. The displayed content size is the same size 
	 * as for ContentPadding.STANDARD.
	 * <p>Important: No padding between header, content and border. There no padding displayed.</p>
	 * <p><imgsrc="panel-contentpadding-none.png" /></p></li></ul>
	 *
	 * <p align="center"><b>Base</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>STANDARD</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>PANELHEADER</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>PANELCONTENT</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>PANELHEADERCONTENT</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>NONE</b><br>
	 * <span style="width:535px;height:120px">
	 * <span style="float:left;">
     * <img src="panel-contentpadding-standard.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentpadding-expanded.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentpadding-reduced.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentpadding-expandedreduced.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentpadding-none.png" />
	 * </span></span></p>
	 * <p align="center">Fig. Padding-Design</p>
	 * <p><br></p>
	  * @see #getWdpContentPadding
	 * @see #getKeyWdpContentPadding
	 */

	public static final String CONTENTPADDING = "contentPadding";

	
	/**
	 * <ul>
	 * <li>	Defines the content of the PanelBase. The displayed content size is fixed to 
   	 * the ContentPadding.STANDARD.
   	 * <p>Designer feature: Provide padding at the corners of the panel (used mainly for forms).</p> 
   	 * <p><imgsrc="panel-contentpadding-standard.png" /></p></li>
   	 * <li>Defines the spacing in an "expandedPadding" size between the border of the PanelBase
   	 * and the content.
   	 * <p><imgsrc="panel-contentpadding-expanded.png" /></p></li>
   	 * <li>Defines the spacing in an "reducedPadding" size between the border of the PanelBase
   	 * and the content.
   	 * <p>Important: No space between header and content. There the padding of the size reducedPadding
   	 * is displayed. The content has no padding.</p>
   	 * <p><imgsrc="panel-contentpadding-reduced.png" /></p></li>
   	 * <li>Defines the content of the PanelBase. The displayed content size is the same size 
   	 * as for ContentPadding.STANDARD.
   	 * <p>Important: No space between header and border. There the padding of the size reducedPadding
   	 * is displayed to the border.</p>
   	 * <p><imgsrc="panel-contentpadding-expandedreduced.png" /></p></li>
   	 * <li>Defines the content of the PanelBase. The displayed content size is the same size 
	 * as for ContentPadding.STANDARD.
	 * <p>Important: No padding between header, content and border. There no padding displayed.</p>
	 * <p><imgsrc="panel-contentpadding-none.png" /></p></li></ul>
	 *
	 * <p align="center"><b>Base</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>STANDARD</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>PANELHEADER</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>PANELCONTENT</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>PANELHEADERCONTENT</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>NONE</b><br>
	 * <span style="width:535px;height:120px">
	 * <span style="float:left;">
     * <img src="panel-contentpadding-standard.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentpadding-expanded.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentpadding-reduced.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentpadding-expandedreduced.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentpadding-none.png" />
	 * </span></span></p>
	 * <p align="center">Fig. Padding-Design</p>
	 * <p><br></p>
	 * @param _wdpContentPadding
	  * @see #getWdpContentPadding
	 * @see #getKeyWdpContentPadding
     * @wdp.default "STANDARD"
	 * @wdp.visibility public
	 */


	public void setWdpContentPadding(ContentPadding  _wdpContentPadding) {
		setProperty(ContentPadding.class, CONTENTPADDING, _wdpContentPadding);
	}
	

	
	/**
	 * @see #setWdpContentPadding
	 * @see #getKeyWdpContentPadding
	 * @return The current value for wdpContentPadding
	 */

	public ContentPadding  getWdpContentPadding() {
		// Default STANDARD is looked up by name; ContentPadding's table must contain that key, or
		// this falls back to null.
		ContentPadding retVal = ContentPadding.valueOf("STANDARD");

		ContentPadding  tmpVal = (ContentPadding) getProperty(ContentPadding.class, CONTENTPADDING);
		if (tmpVal != null) {
			retVal = tmpVal;
		}

		return retVal;
	}

	/**
	 * Returns the binding key associated with the context value.
	 * @see #setWdpContentPadding
	 * @see #getWdpContentPadding
	 * @return binding key for wdpContentPadding
	 */
	public BindingKey getKeyWdpContentPadding() {
		return getPropertyKey(CONTENTPADDING);
	}

	
	/*---------------------- attribute ContentDesign -----------------------*/
	
	/**
	 * <ul>
	 * <li> If the content of the PanelBase should be filled then PanelContentDesign.FILL
   	 * has to be set. The standard style shows a "neutral" background.</li>
   	 * <li>If no text or something else should have a contrast to the PanelBase then set the 
   	 * PanelContentDesign to PanelContentDesign.PLAIN. A background in TONE_1 of
   	 * (@see ColorPalette) color theme is displayed.</li>
   	 * <li>Set the PanelContentDesign.TRANSPARENT for no fill color of the inner content of
   	 * the PanelBase.</li></ul>
	 *
	 * <p align="center"><b>Base</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>FILL</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>PLAIN</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>TRANSPARENT</b><br>
	 * <span style="width:535px;height:120px">
	 * <span style="float:left;">
     * <img src="panel-contentcolor-fill.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentcolor-plain.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentcolor-transparent.png" />
	 * </span></span></p>
	 * <p align="center">Fig. Content-Design</p>
	 * <p><br></p>
	  * @see #getWdpContentDesign
	 * @see #getKeyWdpContentDesign
	 */
	
	public static final String CONTENTDESIGN = "contentDesign";

	
	/**
	 * <ul>
	 * <li> If the content of the PanelBase should be filled then PanelContentDesign.FILL
   	 * has to be set. The standard style shows a "neutral" background.</li>
   	 * <li>If no text or something else should have a contrast to the PanelBase then set the 
   	 * PanelContentDesign to PanelContentDesign.PLAIN. A background in TONE_1 of
   	 * (@see ColorPalette) color theme is displayed.</li>
   	 * <li>Set the PanelContentDesign.TRANSPARENT for no fill color of the inner content of
   	 * the PanelBase.</li></ul>
	 *
	 * <p align="center"><b>Base</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>FILL</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>PLAIN</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>TRANSPARENT</b><br>
	 * <span style="width:535px;height:120px">
	 * <span style="float:left;">
     * <img src="panel-contentcolor-fill.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentcolor-plain.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-contentcolor-transparent.png" />
	 * </span></span></p>
	 * <p align="center">Fig. Content-Design</p>
	 * <p><br></p>
	 * @param _wdpContentDesign
	  * @see #getWdpContentDesign
	 * @see #getKeyWdpContentDesign
     * @wdp.default "TRANSPARENT"
	 * @wdp.visibility public
	 */

	
	public void setWdpContentDesign(PanelContentDesign  _wdpContentDesign) {
		setProperty(PanelContentDesign.class, CONTENTDESIGN, _wdpContentDesign);
	}

	/**
	 * @see #setWdpContentDesign
	 * @see #getKeyWdpContentDesign
	 * @return The current value for wdpContentDesign
	 */
	
	public PanelContentDesign  getWdpContentDesign() {
		// Default TRANSPARENT is looked up by name and matches @wdp.default.
		PanelContentDesign retVal = PanelContentDesign.valueOf("TRANSPARENT");

		PanelContentDesign  tmpVal = (PanelContentDesign) getProperty(PanelContentDesign.class, CONTENTDESIGN);
		if (tmpVal != null) {
			retVal = tmpVal;
		}

		return retVal;
	}

	/**
	 * Returns the binding key associated with the context value.
	 * @see #setWdpContentDesign
	 * @see #getWdpContentDesign
	 * @return binding key for wdpContentDesign
	 */
	public BindingKey getKeyWdpContentDesign() {
		return getPropertyKey(CONTENTDESIGN);
	}

	/*---------------------- attribute HeaderDesign -----------------------*/
	
	/**
	 * PanelBase visual design of the header:
	 * <ul>
	 * <li>Standard style without any border and the same size between PanelBase header and content (3px).</li>
	 * <li>Enterprise standard style with an underline instead of a border plus a gap of 6px between 
	 * PanelBase header and content.</li></ul>
	 *
	 * <p align="center"><b>Base</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>STANDARD</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>UNDERLINE</b><br>
	 * <span style="width:320px;height:80px">
	 * <span style="float:left;">
     * <img src="panel-header-standard.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-header-underline.png" />
	 * </span></span></p>
     * <p align="center">Fig. Header-Design</p>
	 * <p><br></p>
	  * @see #getWdpHeaderDesign
	 * @see #getKeyWdpHeaderDesign
	 */

	public static final String HEADERDESIGN = "headerDesign";

	
	/**
	 * PanelBase visual design of the header:
	 * <ul>
	 * <li>Standard style without any border and the same size between PanelBase header and content (3px).</li>
	 * <li>Enterprise standard style with an underline instead of a border plus a gap of 6px between 
	 * PanelBase header and content.</li></ul>
	 *
	 * <p align="center"><b>Base</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>STANDARD</b>&nbsp;&nbsp;&nbsp;&nbsp;
	 * <b>UNDERLINE</b><br>
	 * <span style="width:320px;height:80px">
	 * <span style="float:left;">
     * <img src="panel-header-standard.png" /><span style="display: inline-block;">&nbsp;</span>
     * <img src="panel-header-underline.png" />
	 * </span></span></p>
     * <p align="center">Fig. Header-Design</p>
	 * <p><br></p>
	 * @param _wdpHeaderDesign
	  * @see #getWdpHeaderDesign
	 * @see #getKeyWdpHeaderDesign
     * @wdp.default "STANDARD"
	 * @wdp.visibility public
	 */
	

	public void setWdpHeaderDesign(PanelHeaderDesign  _wdpHeaderDesign) {
		setProperty(PanelHeaderDesign.class, HEADERDESIGN, _wdpHeaderDesign);
	}

	/**
	 * @see #setWdpHeaderDesign
	 * @see #getKeyWdpHeaderDesign
	 * @return The current value for wdpHeaderDesign
	 */
	
	public PanelHeaderDesign  getWdpHeaderDesign() {
		// Default STANDARD comes from the PanelHeaderDesign table.
		PanelHeaderDesign retVal = PanelHeaderDesign.valueOf("STANDARD");

		PanelHeaderDesign  tmpVal = (PanelHeaderDesign) getProperty(PanelHeaderDesign.class, HEADERDESIGN);
		if (tmpVal != null) {
			retVal = tmpVal;
		}

		return retVal;
	}

	/**
	 * Returns the binding key associated with the context value.
	 * @see #setWdpHeaderDesign
	 * @see #getWdpHeaderDesign
	 * @return binding key for wdpHeaderDesign
	 */
	public BindingKey getKeyWdpHeaderDesign() {
		return getPropertyKey(HEADERDESIGN);
	}

	
    /*----------------------------------- toolbar-role------------------------------------*/
	
	/**
	 * Panel toolbar.
	 * @return The current toolbar
	 * @wdp.visibility public
	 */
	
	public ToolBar getWdpToolbar() {
		BasicComponentI[] aggregation = getComponents("toolbar");
		// Only the first component of the role is used; any further ones are ignored.
		if (aggregation.length == 0) {
		  return null;
		}
	   	// Cast fails with ClassCastException if a non-ToolBar is placed in this role.
	   	return (ToolBar) aggregation[0];
	}
 	
	
    /*----------------------------------- headerToolbar-role------------------------------------*/
	
	/**
	 * Panel having a toolbar.
	 * @return The current header toolbar
	 * @wdp.visibility public
	 */

	public ToolBar getWdpHeaderToolbar() {
		BasicComponentI[] aggregation = getComponents("headerToolbar");
		if (aggregation.length == 0) {
		  return null;
		}
	   	// Same single-child rule as the toolbar role.
	   	return (ToolBar) aggregation[0];
	}
	
   
    /*----------------------------------- headerFunctions------------------------------------*/
	
	/**
	 * Panel with functions.
	 * @return The current right icon buttons
	 * @wdp.visibility public
	 */
	public IconButton[] getWdpHeaderFunctions() {
		BasicComponentI[] aggregation = getComponents("headerFunctions");
		// Copies into a new typed array; an element that is not an IconButton raises
		// ArrayStoreException, and an empty role gives an empty array, not null.
		IconButton[] tmp = new IconButton[aggregation.length];
		System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
		return tmp;
	}
  	
	
	// ------------------------------- events ----------------------
    
    public static final String TOGGLE_EVENT = "onToggle";
        


	
}
