/*
 * Fills a Swing UIDefaults table with the Wdp look of the Ur components: icons, borders, fonts,
 * spacing values, keyboard input maps and the class names of the UI delegates. One shared
 * configurator is created lazily by getInstance, and the static entry points getDefaults and
 * updateUrFonts both act on it. Each overriding method first calls the parent's version and then
 * stores its own key/value pairs with putDefaults, so a Wdp entry replaces a parent entry under
 * the same key. The component defaults read some entries back from the table, such as the tray
 * border colour and the button border width, so those must be in place before the Wdp values are
 * built.
 */
package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.plaf.frog.util.FrogTrace;
import com.sap.plaf.ur.UrBorders;
import com.sap.plaf.ur.UrConfigurator;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.GuiBitmapMgr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;

/**
 * The UIDefaults are used to instantiate Ur components and set their attributes
 */
public class WdpUrConfigurator
extends UrConfigurator
{
    /** Get singleton instance */
    protected static UrConfigurator getInstance()
    {
        // Creates the configurator only while the inherited field is still null. If the field
        // already holds an object, whether one made here or one set by other code, that object is
        // returned as it is. So the result is declared as UrConfigurator and is not guaranteed to
        // be a WdpUrConfigurator.
        if (mInstance == null)
            mInstance = new WdpUrConfigurator();
        // Every later call returns this same object, so all static entry points share its icon,
        // border and font fields.
        return mInstance;
    }

    /**
     * Static method which fills the given table with the ui defaults
     * @param table
     */
    public static void getDefaults(UIDefaults table)
    {
        // The table passed in is filled in place; nothing is returned, and the caller keeps
        // ownership of the table.
        getInstance().initDefaults(table);
    }

    /**
     * Adds the defaults to the given table.
     *
     * @param table The defualts are added to this UIDefaults instance.
     */
    public void initDefaults(UIDefaults table)
    {
        // Adds nothing of its own here; the table gets exactly what the parent's initDefaults puts
        // into it.
        super.initDefaults(table);
    }

    /**
     * Set defaults for ur-component resource keys
     * @param table  UIDefaults
     */
    protected void initUrComponentDefaults(UIDefaults table)
    {
        // The parent runs first, so its entries are already in the table when "Tray.borderColor"
        // and "Ur.Button.borderWidth" are read back below, and any Wdp key stored later in this
        // method overrides the parent's value for that key.
        super.initUrComponentDefaults(table);
    
        // Icons are loaded by class-path resource name through GuiBitmapMgr and kept in inherited
        // fields; they reach the table only through the uiDefaults array at the end of this
        // method.
        trayopen       = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/trayopen.gif");
        // The open and closed tray icons are stored under the plain keys "trayopen" and
        // "trayclose", without an "Ur." prefix.
        trayclose      = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/trayclose.gif");
    	// Published as "Tree.titleIcon".
    	treeTitleIcon  = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/treetitle.gif");
    
        // roadmap icons
    	roadMapStandard 		= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roadMapStandard.gif");
    	// The roadmap icons cover a plain step and a start step, each in a standard, selected and
    	// disabled state. Each field is stored under a "Ur.RoadMapPoint." key; the disabled ones
    	// keep the spelling "disabeled" in their keys.
    	roadMapStartStandard 	= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roadMapStartStandard.gif");
    	roadMapSelected 		= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roadMapSelected.gif");
    	roadMapStartSelected	= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roadMapStartSelected.gif"); 
    	// The "more" points mark steps hidden before the start or after the end of a road map.
    	// Each one has a roll-over variant stored under a key that ends in "Roll".
    	moreStartPoint 			= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/moreStart.gif");
    	moreStartPointRoll 		= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/moreStartRoll.gif"); 
    	moreEndPoint 			= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/moreEnd.gif");
    	moreEndPointRoll 		= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/moreEndRoll.gif"); 
    	// The disabled icons are stored under "Ur.RoadMapPoint.disabeledPoint" and the
    	// neighbouring "disabeled" keys, so lookups must use that spelling.
    	disabledPoint 			= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roadMapDisabled.gif");
    	disabledStartPoint 		= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roadMapStartDisabled.gif"); 
    	moreDisabledStartPoint  = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roadMapDisabledStartMore.gif"); 
    	moreDisabledEndPoint    = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roadMapDisabledEndMore.gif"); 
    
    	//button icons
    	mButtonPrevIcon        	= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/buttonprev.gif");
    	// The previous and next icons become "Button.prevIcon" and "Button.nextIcon". The left and
    	// right icons are used only by the date navigator keys "DateNavigatorButton.left" and
    	// "DateNavigatorButton.right".
    	mButtonNextIcon         = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/buttonnext.gif");
    	mLeftButtonIcon         = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/leftButton.gif");
    	mRightButtonIcon        = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/rightButton.gif");
        // Stored as "Button.emphasizedIcon" and paired with "Ur.Button.emphasizedWidth" set to 6.
        // This is the only icon path here that starts with a slash.
        mButtonEmphasizedIcon   = GuiBitmapMgr.getIcon("/com/sap/platin/wdp/plaf/ur/resources/icons/buttonEmphasized.gif");
    
    	// The three phase indicator icons become "Phase.arrow", "Phase.moreNext" and
    	// "Phase.morePrev".
    	mPhaseArrow = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/phasearrow.gif");
    	mPhaseMoreNext = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/phasemorenext.gif");
    	mPhaseMorePrev = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/phasemoreprev.gif");
    
    	// Combobox icons
    	mComboBoxIcon         	= GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/combobox.gif");
        // The enabled and disabled combo box icons are kept as two separate entries,
        // "Ur.ComboBox.icon" and "Ur.ComboBox.disabledIcon".
        mComboBoxDisabledIcon   = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/disabledcombobox.gif");
    	
    	// Inputfield icons
        mF4TableIcon  = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/f4table.gif");
        // These two icons, one for a table value help and one for a calendar, are published as
        // "InputField.f4TableIcon" and "InputField.f4CalendarIcon".
        mF4CalendarIcon  = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/f4calendar.gif");
    
        // MessageBar icons
        mMsgLoadingIcon = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_loading.gif");
        // The message bar icons are the 12-pixel set (ico12) and are published under the
        // "Messagebar." keys, one per message kind plus loading.
        mMsgErrorIcon   = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_error.gif");
        mMsgStopIcon    = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_stop.gif");
        mMsgSuccessIcon = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_success.gif");
        mMsgWarningIcon = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_warning.gif");
    
    
    	// Ur border
    	wdpTabEmptyBorder    = BorderFactory.createEmptyBorder(7,5,7,5);
    
    	// The tray border nests three borders. From the outside in they are a 3-pixel top gap, a
    	// 2-pixel line in the colour read from "Tray.borderColor", and 5 pixels of padding on
    	// every side. That gives insets of top 3+2+5=10, and left, bottom and right 0+2+5=7 each.
    	// The cast throws a ClassCastException if that entry holds something other than a Color.
    	// This border goes under "Tray.border"; "Ur.Tray.border" gets a separate WdpTrayBorder.
    	wdpTrayBorder = new CompoundBorder(BorderFactory.createEmptyBorder(3,0,0,0),
    		new CompoundBorder(BorderFactory.createLineBorder((Color)table.get("Tray.borderColor"), 2),
    		BorderFactory.createEmptyBorder(5,5,5,5)));
    
    	// A local variable, not a field; its only use is as the value of "Ur.RoadMapStep.border".
    	Object roadmapstepBorder      = new WdpBorders.RoadMapStepBorder();
    	
        // These fields keep references to the borders so that the array below can publish them.
        // The WdpBorders get… methods are stored exactly as they return, while the other entries
        // are new objects.
        mWdpContentPaneBorder	= new WdpBorders.WdpContentPaneBorder();
    	mWdpDialogBorder = new WdpBorders.WdpDialogBorder();
        mWdpTextFieldBorder = new WdpBorders.WdpTextFieldBorder();
        mProgressIndicatorBorder = new WdpBorders.WdpProgressIndicatorBorder();
        // The button renderer, toggle button renderer, toolbar button and JButton borders each get
        // their own key with the "Ur." prefix, alongside "Ur.Button.borderWidth", which is copied
        // from the table.
        mButtonRendererBorder = WdpBorders.getWdpButtonRendererBorder();
        mToggleButtonRendererBorder = WdpBorders.getWdpToggleButtonRendererBorder();
        mToolBarButtonBorder = WdpBorders.getWdpToolBarButtonBorder();
        mJButtonBorder = WdpBorders.getWdpJButtonBorder();
        // A one-pixel white line around each table header cell, published as
        // "TableHeader.cellBorder".
        mTableHeaderBorder = new LineBorder(Color.white, 1);
        // This focus border is the one stored under "Ur.focusBorder". "Ur.AbstractLink.border" and
        // "Ur.ComboBoxButton.border" each get a further new UrFocusBorder of their own.
        mWdpFocusBorder = new UrBorders.UrFocusBorder();
    
        // The page header and page header area borders are published as "Ur.PageHeader.border" and
        // "Ur.PageHeaderArea.border".
        mWdpPageHeaderBorder = new WdpBorders.WdpPageHeaderBorder();
        mWdpPageHeaderAreaBorder = new WdpBorders.WdpPageHeaderAreaBorder();
      // The label border is the focus border with 2 pixels of extra left padding inside it, so
      // label text keeps a small gap from the focus outline.
      mWdpLabelBorder = new CompoundBorder (new UrBorders.UrFocusBorder (),BorderFactory.createEmptyBorder(0,2,0,0));
    
        // These label paddings are local variables, not fields, whatever their names suggest.
        // createEmptyBorder takes top, left, bottom, right, so the caption and status table labels
        // get 5 pixels on all four sides.
        Object mLabelBorderCaptionTable =  BorderFactory.createEmptyBorder(5,5,5,5);
        Object mLabelBorderStatusTable =  BorderFactory.createEmptyBorder(5,5,5,5);
        // The tray label gets only 4 pixels on the right, which separates it from whatever follows
        // it in the caption.
        Object mLabelBorderTray=  BorderFactory.createEmptyBorder(0,0,0, 4);
        Object mLabelBorderCaptionGroup =  BorderFactory.createEmptyBorder(5,5,5,5);
        // Table and text view labels get a single pixel of left padding.
        Object mLabelBorderTable =  BorderFactory.createEmptyBorder(0,1,0,0);
        Object mLabelBorderTextView =  BorderFactory.createEmptyBorder(0,1,0,0);
    
        // The group caption is padded by 4 pixels on every side.
        Object mGroupCaptionBorder = BorderFactory.createEmptyBorder(4,4,4,4); 
        // The content padding is top 5, left 5, bottom 8, right 5, so a group's content area grows
        // by 10 pixels in width and 13 in height.
        Object mGroupContentPaddingBorder = BorderFactory.createEmptyBorder(5,5,8,5); 
        
        
        // The five message bar fields are assigned again from the same paths just before the array
        // is built; the references held at that moment are the ones the table receives.
        mMsgLoadingIcon = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_loading.gif");
        mMsgErrorIcon   = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_error.gif");
        mMsgStopIcon    = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_stop.gif");
        mMsgSuccessIcon = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_success.gif");
        mMsgWarningIcon = GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/ico12_msg_warning.gif");
        
        
        // The array alternates keys and values: index 0 is a key, index 1 its value, and so on.
        // Every value is taken when the array is built, so inherited fonts such as mLabelSmallFont
        // or mControlTextFontBold are captured as they are now, and later changes to those fields
        // do not reach the table. The contextual panel content and control padding borders copy
        // the four sides of the Insets that ResManager returns for the padding and control padding
        // keys, so both lookups must return non-null Insets at this point.
        Object uiDefaults[] = new Object[]
        {
            "Tab.emptyBorder", wdpTabEmptyBorder,
    		"Tray.border", wdpTrayBorder,
            "ContentPane.border", mWdpContentPaneBorder,
            "Ur.Dialog.border", mWdpDialogBorder,
    		"Ur.AbstractLink.border", new UrBorders.UrFocusBorder(),
    		"Ur.focusBorder", mWdpFocusBorder,
            "Ur.invalidateBorder", new WdpBorders.WdpInvalidBorder(),
    		
    		"Button.nextIcon", mButtonNextIcon,
    		"Button.prevIcon", mButtonPrevIcon,
            "Button.emphasizedIcon", mButtonEmphasizedIcon,
            "Ur.Button.emphasizedWidth", new Integer(6),
    		"Ur.WdpJButton.border", mJButtonBorder,
    		"Ur.ButtonRenderer.border", mButtonRendererBorder,
    		"Ur.ToggleButtonRenderer.border", mToggleButtonRendererBorder,
    		"Ur.ToolBarButton.border", mToolBarButtonBorder,
    		"Ur.Button.borderWidth", table.get("Ur.Button.borderWidth"),
    		"Button.textIconGap", new Integer(3),
    		"DateNavigatorButton.left", mLeftButtonIcon,
    		"DateNavigatorButton.right", mRightButtonIcon,
    		"Ur.Button.margin", new InsetsUIResource(0,0,0,0),
    
            "Ur.ContextualPanel.border", new WdpBorders.WdpContextualPanelBorder(),
            "Ur.ContextualPanelHeader.border", new WdpBorders.WdpContextualPanelHeaderBorder(),
            "Ur.ContextualPanelControl.border", new WdpBorders.WdpContextualPanelControlBorder(),
            "Ur.ContextualPanelContent.border", 
              BorderFactory.createEmptyBorder(
                ResManager.getInsets(null, "Ur.ContextualPanel.padding").top,
                ResManager.getInsets(null, "Ur.ContextualPanel.padding").left,
                ResManager.getInsets(null, "Ur.ContextualPanel.padding").bottom,
                ResManager.getInsets(null, "Ur.ContextualPanel.padding").right),
            "Ur.ContextualPanelControlPadding.border", 
              BorderFactory.createEmptyBorder(
                ResManager.getInsets(null, "Ur.ContextualPanel.controlPadding").top,
                ResManager.getInsets(null, "Ur.ContextualPanel.controlPadding").left,
                ResManager.getInsets(null, "Ur.ContextualPanel.controlPadding").bottom,
                ResManager.getInsets(null, "Ur.ContextualPanel.controlPadding").right),
    
    		"DateNavigator.calendarFont", mLabelSmallFont,
            
        	// Expandable Title
            "Ur.ExpandableTitle.border", new CompoundBorder(new WdpBorders.WdpExpandableTitleBorder(), new BasicBorders.MarginBorder()),
    
            "Ur.ComboBox.icon", mComboBoxIcon,
    		"Combobox.labelComboGap", new Integer(2),
            "Ur.ComboBox.disabledIcon", mComboBoxDisabledIcon,
    		"Ur.ComboBox.border", BorderFactory.createEmptyBorder(0,0,0,0),
    		"Ur.ComboBoxRenderer.border", new WdpBorders.WdpComboBoxRendererBorder(),
            "Ur.ComboBoxButton.border", new UrBorders.UrFocusBorder(),
    
    		"Ur.ComboBox.fontDecreaseValue", getFontDecreaseValue(),
    
            // GeoMap
            "Ur.GeoMap.mapBorder", BorderFactory.createLineBorder(new Color(206,211,216),1),
    
            // Group
            "Ur.Group.captionBorder", mGroupCaptionBorder,
            "Ur.Group.contentPaddingBorder", mGroupContentPaddingBorder,
    
            // Input field
            "InputField.f4TableIcon", mF4TableIcon,
            "InputField.f4CalendarIcon", mF4CalendarIcon,
        
            // Label
        "Label.borderCaptionTable", mLabelBorderCaptionTable,
        "Label.borderStatusTable", mLabelBorderStatusTable,
        "Label.borderTray", mLabelBorderTray,
        "Label.borderCaptionGroup", mLabelBorderCaptionGroup,
        "Label.borderTable", mLabelBorderTable,
        "Label.borderTextView", mLabelBorderTextView,
    	"Ur.Label.border", mWdpLabelBorder,
    		"WdpLink.fontDecreaseValue", getFontDecreaseValue(),
    
    		// Menu
            "Ur.Menu.topLevelBorder", WdpBorders.getWdpTopLevelMenuBorder(),
    		"Ur.Menu.topLevelBorderWindow", BorderFactory.createEmptyBorder(1,1,1,1),
    		"Ur.MenuItem.border", WdpBorders.getWdpMenuBorder(),
    		"Ur.Menu.border", WdpBorders.getWdpMenuBorder(),
    		"Ur.CheckBoxMenuItem.border", WdpBorders.getWdpMenuBorder(),
    		"Ur.RadioButtonMenuItem.border", WdpBorders.getWdpMenuBorder(),
        	
        	// MessageBar Icons
        	"Messagebar.errorIcon", mMsgErrorIcon,
        	"Messagebar.stopIcon", mMsgStopIcon,
        	"Messagebar.successIcon", mMsgSuccessIcon,
        	"Messagebar.warningIcon", mMsgWarningIcon,
    		"Messagebar.loadingIcon", mMsgLoadingIcon,
        	
        	// Page Header
        	"Ur.PageHeader.border", mWdpPageHeaderBorder,
        	"Ur.PageHeaderArea.border", mWdpPageHeaderAreaBorder,
    
            // Popup menu
            "Ur.PopupMenu.border", new WdpBorders.WdpPopupMenuBorder(),
    
            // PhaseIndicator
            "Phase.arrow", mPhaseArrow,
            "Phase.moreNext", mPhaseMoreNext,
            "Phase.morePrev", mPhaseMorePrev,
    		
    		// ProgressIndicator
    		"ProgressIndicator.border", mProgressIndicatorBorder,
    		"ProgessIndicator.textPadding", new Integer(3),
    		
            // Road Map
            "Ur.RoadMapStep.border", roadmapstepBorder,
            
            "Ur.RoadMapStep.fontBold", mControlTextFontBold,
    
            "Ur.RoadMapStep.roundTripIcon", 
                GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roundTrip.gif"),
            "Ur.RoadMapStep.roundTripStartIcon",
                GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roundTripStart.gif"),
            "Ur.RoadMapStep.roundTripEndIcon", 
                GuiBitmapMgr.getIcon("com/sap/platin/wdp/plaf/ur/resources/icons/roundTripEnd.gif"),
    
            "Ur.RoadMapPoint.standardPoint", roadMapStandard,
            "Ur.RoadMapPoint.standardStartPoint", roadMapStartStandard,
            "Ur.RoadMapPoint.selectedPoint", roadMapSelected,
            "Ur.RoadMapPoint.selectedStartPoint", roadMapStartSelected,
            "Ur.RoadMapPoint.moreStartPoint", moreStartPoint,
            "Ur.RoadMapPoint.moreStartPointRoll", moreStartPointRoll,
            "Ur.RoadMapPoint.moreEndPoint", moreEndPoint,
            "Ur.RoadMapPoint.moreEndPointRoll", moreEndPointRoll,
            "Ur.RoadMapPoint.disabeledPoint", disabledPoint,
            "Ur.RoadMapPoint.disabeledStartPoint", disabledStartPoint,
            "Ur.RoadMapPoint.moreDisabeledStartPoint", moreDisabledStartPoint,
            "Ur.RoadMapPoint.moreDisabeledEndPoint", moreDisabledEndPoint,
            
            
            // ScrollBar
    		"ScrollBar.verticalUnitIncrement", getVerticalUnitIncrement(table),
    		"ScrollBar.horizontalUnitIncrement", getHorizontalUnitIncrement(table),
            
            // ScrollPane
            "Ur.ScrollPane.border", new WdpBorders.WdpJScrollPaneBorder(),
            
            // TableHeader
    		"TableHeader.cellBorder", mTableHeaderBorder,
     
            // TextField
            "Ur.TextField.border", mWdpTextFieldBorder,
    "Text.tableBorder", BorderFactory.createEmptyBorder(0, 2, 0, 0),
    		"WdpTextField.fontDecreaseValue", getFontDecreaseValue(),
            
            // TextEdit
            "Ur.TextEdit.border", new WdpBorders.WdpTextEditBorder(), 
    				
            // Table
            "Table.interCellSpacing", new Dimension(9,5),
    		           
            // TextView
    		"TextView.emphasizedFont", mEmphasizedFont,
    		"TextView.header1Font", mHeader1Font,
    		"TextView.header2Font", mHeader2Font,
    		"TextView.header3Font", mHeader3Font,
    		"TextView.header4Font", mHeader4Font,
    		"TextView.labelFont", mLabelFont,
    		"TextView.labelSmallFont", mLabelSmallFont,
    		"TextView.legenFont", mLegendFont,
    		"TextView.referenceFont", mReferenceFont,
    		"TextView.standardFont", mStandardFont,
    		"TextView.monospaceFont", mMonospaceFont,
    				
            // ToolBar
            "Ur.ToolBar.border", new WdpBorders.WdpToolBarBorder(), 
    	
    		// Tray
            "trayopen", trayopen,
            "trayclose", trayclose,
            "Ur.Tray.captionBorder", new WdpBorders.WdpTrayCaptionBorder(), 
            "Ur.Tray.border", new WdpBorders.WdpTrayBorder(), 
            "Ur.Tray.contentBorder", new WdpBorders.WdpTrayContentBorder(), 
            "Ur.Tray.transparentBorder", new WdpBorders.WdpTrayTransparentBorder(), 
            
    		"Tree.titleIcon", treeTitleIcon,
    
        // Border for ViewSwitch
        "Ur.ViewSwitch.border", new CompoundBorder(
          new WdpBorders.WdpViewSwitchBorder(), new BasicBorders.MarginBorder()),
            
       // ValueComparison
       "Ur.ValueComparison.markerBottomOffset", new Integer(6),
       "Ur.ValueComparison.markerTopOffset", new Integer(1),
       "Ur.ValueComparison.boxBorder", new WdpBorders.WdpValueComparisonBoxBorder()
        };
    	
    	// putDefaults writes all the pairs in one call and fires a single property change. A pair
    	// whose value is null removes that key instead, which applies to "Ur.Button.borderWidth"
    	// if the parent did not set it.
    	table.putDefaults(uiDefaults);
    }

    /**
     * Set defaults for keystrokes 
     * @param table  UIDefaults
     */
    protected void initUrKeystrokeDefaults(UIDefaults table)
    {
        // The parent's bindings are installed first. Any input map key repeated below replaces the
        // parent's map as a whole; it does not merge with it.
        super.initUrKeystrokeDefaults(table);
        
        // The prefix used for copy, cut and paste bindings is "ctrl" unless the toolkit's menu
        // shortcut mask equals InputEvent.META_MASK. For example, with a META_MASK shortcut the
        // DropDownbox copy binding becomes "meta C". getMenuShortcutKeyMask throws
        // HeadlessException in a headless environment, so this method needs a display.
        String menuShortcutString = "ctrl";
        // check if meta key is set for menu shortcut
        if (InputEvent.META_MASK == Toolkit.getDefaultToolkit().getMenuShortcutKeyMask())
            menuShortcutString = "meta";
                    
        //
        //  KeyBindings
        //
        
        Object[] keystrokes = new Object[]
        {
    
        "Ur.BreadCrumb.ancestorInputMap", 
          new UIDefaults.LazyInputMap(new Object[] {
    			"UP", "navigateLeft",
    			"KP_UP", "navigateLeft",
    			"KP_LEFT", "navigateLeft",
    			"LEFT", "navigateLeft",
    			"DOWN", "navigateRight",
    			"KP_DOWN", "navigateRight",
    			"KP_RIGHT", "navigateRight",
    			"RIGHT", "navigateRight",
    			"HOME", "focusFirstItem",
    			"END", "focusLastItem",
    			"F6", "leaveContainer"
    		}),
        "Button.focusInputMap",
          new UIDefaults.LazyInputMap(new Object[]
                                      {
            "SPACE", "pressed",
            "released SPACE", "released",
            "ENTER", "pressed",
            "released ENTER", "released"
          }),
        "Ur.ButtonChoice.ancestorInputMap",
        new UIDefaults.LazyInputMap(
            new Object[]
            {
				"F4", "openMenu",
				"alt DOWN", "openMenu"
			}),
        "Ur.ButtonRow.ancestorInputMap", 
         new UIDefaults.LazyInputMap(new Object[] {
                "HOME", "focusFirstItem",
                "END", "focusLastItem",
                "KP_RIGHT", "nextItem",
                "RIGHT",    "nextItem",
                "DOWN",     "nextItem",
                "KP_DOWN",  "nextItem",
                "KP_LEFT", "previousItem",
                "LEFT",    "previousItem",
                "UP",     "previousItem",
                "KP_UP",  "previousItem",
                "F6", "leaveContainer"
        }),
        "Ur.CheckboxGroup.ancestorInputMap",  
        new UIDefaults.LazyInputMap(new Object[] {
            "HOME", "focusFirstItem",
            "END", "focusLastItem",
            "F6", "leaveContainer",
            "KP_RIGHT", "nextItem",
            "RIGHT",    "nextItem",
            "KP_LEFT", "previousItem",
            "LEFT",    "previousItem"
        }),
        "Ur.DateNavigator.ancestorInputMap",
        new UIDefaults.LazyInputMap(new Object[] {
                "KP_LEFT", "navigatePreviousMonth",
                "LEFT",    "navigatePreviousMonth",
                "KP_RIGHT",    "navigateNextMonth",
                "RIGHT",       "navigateNextMonth",
                "PAGE_UP",     "navigateNextMonthCal",
                "PAGE_DOWN",   "navigatePreviousMonthCal",
                "F6", "leaveContainer",
                "HOME", "focusFirstItem",
                "END", "focusLastItem"
        }),
    
    
        "Ur.DateNavigatorTable.focusInputMap", 
        new UIDefaults.LazyInputMap(new Object[] {
        "RIGHT", "moveFocusNextColumn",
        "KP_RIGHT", "moveFocusNextColumn",
        "LEFT", "moveFocusPreviousColumn",
        "KP_LEFT", "moveFocusPreviousColumn",
        "DOWN", "moveFocusNextRow",
        "KP_DOWN", "moveFocusNextRow",
        "UP", "moveFocusPreviousRow",
        "KP_UP", "moveFocusPreviousRow",
        "shift RIGHT", "extSelectionNextColumn",
        "shift KP_RIGHT", "extSelectionNextColumn",
        "shift LEFT", "extSelectionPreviousColumn",
        "shift KP_LEFT", "extSelectionPreviousColumn",
        "shift DOWN", "extSelectionNextRow",
        "shift KP_DOWN", "extSelectionNextRow",
        "shift UP", "extSelectionPreviousRow",
        "shift KP_UP", "extSelectionPreviousRow",
        "SPACE", "setSelection",
        "ENTER", "setSelection",
        "F2", "setSelection",
        "ctrl HOME", "moveFocusFirstDayOfMonth",
        "ctrl END", "moveFocusLastDayOfMonth",
        "HOME", "moveFocusFirstCellInRow",
        "END", "moveFocusLastCellInRow"
      }),
        "Ur.DropDownbox.ancestorInputMap", 
          new UIDefaults.LazyInputMap(new Object[] 
                                      {
        "F4", "togglePopup",
        "ctrl HOME", "homePassThrough",
        "ctrl END", "endPassThrough",
        "LEFT", "selectPrevious",
        "KP_LEFT", "selectPrevious",
        "RIGHT", "selectNext",
        "KP_RIGHT", "selectNext",
        (menuShortcutString+" C"), "copy",
        (menuShortcutString+" X"), "cut",
        (menuShortcutString+" V"), "paste"
      }),
        "Ur.GroupBox.anchestorInputMap",  
           new UIDefaults.LazyInputMap(new Object[] {
                "F6", "leaveContainer"
        }),
        "Ur.IFrame.anchestorInputMap",  
           new UIDefaults.LazyInputMap(new Object[] {
                "F6", "leaveContainer"
        }),
        "Ur.InputField.focusInputMap.openF4help",
           new UIDefaults.LazyInputMap(new Object[] {
                "F4", "openValueHelper"
        }),
        "Ur.InputField.focusInputMap.closeF4help",
           new UIDefaults.LazyInputMap(new Object[] {
                "ESCAPE", "closeValueHelper"
        }),
    		
    		"Ur.ItemListBox.ancestorInputMap",
          new UIDefaults.LazyInputMap(new Object[] 
                                      {
    			"UP", "movePrevRow",
    			"KP_UP", "movePrevRow",
    			"LEFT", "movePrevRow",
    			"KP_LEFT", "movePrevRow",
    			"DOWN", "moveNextRow",
    			"KP_DOWN", "moveNextRow",
    			"RIGHT", "moveNextRow",
    			"KP_RIGHT", "moveNextRow",
    			"HOME", "moveFirstRow",
    			"ctrl HOME", "moveFocusFirstRow",
    			"shift HOME", "moveFirstRowExtSel",
    			"END", "moveLastRow",
    			"ctrl END", "moveFocusLastRow",
    			"shift END", "moveLastRowExtSel",
    			"PAGE_UP", "moveFirstRow",
    			"ctrl PAGE_UP", "moveFocusFirstRow",
    			"shift PAGE_UP", "moveFirstRowExtSel",
    			"PAGE_DOWN", "moveLastRow",
    			"ctrl PAGE_DOWN", "moveFocusLastRow",
    			"shift PAGE_DOWN", "moveLastRowExtSel",
    			"ctrl UP", "moveFocusPrevRow",
    			"ctrl KP_UP", "moveFocusPrevRow",
    			"ctrl LEFT", "moveFocusPrevRow",
    			"ctrl KP_LEFT", "moveFocusPrevRow",
    			"ctrl DOWN", "moveFocusNextRow",
    			"ctrl KP_DOWN", "moveFocusNextRow",
    			"ctrl RIGHT", "moveFocusNextRow",
    			"ctrl KP_RIGHT", "moveFocusNextRow",
    			"shift UP", "movePrevRowExtSel",
    			"shift KP_UP", "movePrevRowExtSel",
    			"shift LEFT", "movePrevRowExtSel",
    			"shift KP_LEFT", "movePrevRowExtSel",
    			"shift DOWN", "moveNextRowExtSel",
    			"shift KP_DOWN", "moveNextRowExtSel",
    			"shift RIGHT", "moveNextRowExtSel",
    			"shift KP_RIGHT", "moveNextRowExtSel",
    			"SPACE", "toggleRowSelection",
    			"ctrl SPACE", "toggleRowSelectionExtSel",
    			"shift SPACE", "toggleRowSelectionExtSel",
    			"ENTER", "toggleRowSelection",
    			"ctrl ENTER", "toggleRowSelectionExtSel",
                "shift ENTER", "toggleRowSelectionExtSel",
    			"TAB", "leaveContainer",
    			"ctrl TAB", "leaveContainer",
                "F6", "leaveContainer",
    			"shift TAB", "leaveContainerBackw",
    			"shift ctrl TAB", "leaveContainerBackw"
          }),
        "Ur.LinkChoice.ancestorInputMap",
          new UIDefaults.LazyInputMap(
              new Object[]
              {
    			"F4", "openMenu",
    			"alt DOWN", "openMenu",
				"SPACE", "openMenu",
				"ENTER", "openMenu"
            }),
    
        "Ur.AbstractLabel.focusInputMap",  
          new UIDefaults.LazyInputMap(new Object[] {
        (menuShortcutString+" C"), "copy",
        "control INSERT", "copy",
        "COPY", "copy"
      }),
        "Ur.Legend.ancestorInputMap",  
           new UIDefaults.LazyInputMap(new Object[] {
            "HOME", "focusFirstItem",
            "END", "focusLastItem",
            "KP_RIGHT", "nextItem",
            "RIGHT",    "nextItem",
            "DOWN",     "nextItem",
            "KP_DOWN",  "nextItem",
            "KP_LEFT", "previousItem",
            "LEFT",    "previousItem",
            "UP",     "previousItem",
            "KP_UP",  "previousItem"
        }),
        "Ur.MenuBar.focusInputMap",  
          new UIDefaults.LazyInputMap(new Object[] {
           "HOME", "focusFirstItem",
           "END", "focusLastItem"
        }),
    
        "Ur.PhaseIndicator.ancestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
            "UP", "navigateLeft",
            "KP_UP", "navigateLeft",
            "KP_LEFT", "navigateLeft",
            "LEFT", "navigateLeft",
            "DOWN", "navigateRight",
            "KP_DOWN", "navigateRight",
            "KP_RIGHT", "navigateRight",
            "RIGHT", "navigateRight",
            "HOME", "focusFirstItem",
            "END", "focusLastItem",
            "F6", "leaveContainer"
        }),
    				"Ur.PopupTriggerPanel.ancestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
            "alt DOWN", "toggleMenu",
            "F4", "toggleMenu"
        }),
    
        "Ur.RadioButtonGroup.ancestorInputMap",  
          new UIDefaults.LazyInputMap(new Object[] {
                "DOWN", "navigateDownSelect",
                "KP_DOWN",  "navigateDownSelect",
                "RIGHT",     "navigateDownSelect",
                "KP_RIGHT",  "navigateDownSelect",
    		    "UP",    "navigateUpSelect",
                "KP_UP", "navigateUpSelect",
                "LEFT", "navigateUpSelect",
                "KP_LEFT", "navigateUpSelect",
    
                "ctrl DOWN",    "navigateDown",
                "ctrl KP_DOWN", "navigateDown",
                "ctrl RIGHT",    "navigateDown",
                "ctrl KP_RIGHT", "navigateDown",
                "shift DOWN",    "navigateDown",
                "shift KP_DOWN", "navigateDown",
                "shift RIGHT",    "navigateDown",
                "shift KP_RIGHT", "navigateDown",
                "ctrl UP",   "navigateUp",
                "ctrl KP_UP","navigateUp",
                "ctrl LEFT",   "navigateUp",
                "ctrl KP_LEFT","navigateUp",
                "shift UP",   "navigateUp",
                "shift KP_UP","navigateUp",
                "shift LEFT",   "navigateUp",
                "shift KP_LEFT","navigateUp",
    
                "HOME", "focusFirstItem",
                "END",  "focusLastItem",
                "F6", "leaveContainer"
        }),
        "Ur.RoadMap.ancestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
                "UP", "navigateLeft",
                "KP_UP", "navigateLeft",
                "KP_LEFT", "navigateLeft",
                "LEFT", "navigateLeft",
                "DOWN", "navigateRight",
                "KP_DOWN", "navigateRight",
                "KP_RIGHT", "navigateRight",
                "RIGHT", "navigateRight",
                "HOME", "focusFirstItem",
                "END", "focusLastItem",
                "F6", "leaveContainer"
        }),
        "Ur.Table.anchestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
                "F6", "leaveContainer"
        }),
        
        "Ur.TableHeader.anchestorInputMap", 
         new UIDefaults.LazyInputMap(new Object[] 
                                     {
                "alt DOWN", "selectOldTableCell",
                "alt KP_DOWN", "selectOldTableCell",
    			"DOWN", "selectCellBelow",
    			"KP_DOWN", "selectCellBelow",
                "UP", "selectCellAbove",
                "KP_UP", "selectCellAbove",
                "TAB", "nextComponentWrap",
                "shift TAB", "previousComponentWrap",
                "RIGHT", "nextComponent",
                "KP_RIGHT",  "nextComponent",
                "LEFT", "previousComponent",
                "KP_LEFT",  "previousComponent",
                "HOME", "firstComponent",
                "END", "lastComponent"
        }),
    
        "Ur.TabStrip.focusInputMap",  
          new UIDefaults.LazyInputMap(new Object[] {
            "HOME", "focusFirstItem",
            "END", "focusLastItem",
            "SPACE", "setSelection",
            "ENTER", "setSelection",
            "ctrl PAGE_UP", "selectPrevious",
            "ctrl PAGE_DOWN", "selectNext"
        }),
    
        "Ur.TabStrip.anchestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
                "F6", "leaveContainer"
        }),
    
        "Ur.TextEdit.anchestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
                KeyStroke.getKeyStroke
                (KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "find",
                "F2", "unselect"
         }),
        "Ur.Toolbar.anchestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
                "F6", "leaveContainer"
        }),
        "Ur.TransparentContainer.anchestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
                "F6", "leaveContainer"
        }),
        "Ur.Tray.anchestorInputMap",  
          new UIDefaults.LazyInputMap(new Object[] {
            "typed -", "collapse",
            "typed +", "expand",
            "ctrl SUBTRACT", "collapse",
            "ctrl ADD", "expand",
            "HOME", "focusFirstItem",
            "END", "focusLastItem",
            "F6", "leaveContainer"
        }),
        "Ur.TreeContainer.anchestorInputMap",  
           new UIDefaults.LazyInputMap(new Object[] {
                "MULTIPLY", "collapse"
        }),
    
        "Ur.Tree.focusInputMap",
          new UIDefaults.LazyInputMap(new Object[] 
                                      {
            "SPACE", "toggleAndAnchor",
            "ENTER", "toggleAndAnchor",
            "F2", "toggleAndAnchor",
            "F9", "toggleAndAnchor"
          }),
    
        // WdpContextualPanel
        "Ur.ContextualPanel.anchestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
                "F6", "leaveContainer"
        }),
    		
        // Page Header
        "Ur.PageHeader.anchestorInputMap", 
           new UIDefaults.LazyInputMap(new Object[] {
                "F6", "leaveContainer"
        }),
        
        // Wdp ViewSwitch
        "Ur.ViewSwitch.ancestorInputMap", 
         new UIDefaults.LazyInputMap(new Object[] {
                "KP_UP", "navigateUp",
                "UP", "navigateUp",
                "KP_DOWN", "navigateDown",
                "DOWN", "navigateDown"
           }),
            
        };
        // Each LazyInputMap keeps its raw array until the key is first read from the table, and
        // only then builds an InputMap. At that point String entries such as "shift KP_UP" or
        // "typed +" are parsed as keystrokes, and KeyStroke objects such as the TextEdit find
        // binding are used as given. A malformed keystroke string therefore only shows up on first
        // use. Several keys are spelled "anchestorInputMap", and components must look them up with
        // that exact spelling.
        table.putDefaults(keystrokes);
        // The flag is set only after the keystroke entries have been stored in the table.
        mGeneralResourcesInitialized = true;
    }
    
    /**
    * init all ClassDefaults
    *
    *  @param table  UIDefaults
    */
    public void initUrClassDefaults(UIDefaults table)
    {
        // The parent's class defaults go in first. Each pair below maps a UI class ID to a fully
        // qualified class name held as a String, so a Wdp entry with the same ID replaces the
        // parent's delegate. The class is only loaded when a component with that ID asks the table
        // for its UI, so a wrong name goes unnoticed until then.
        super.initUrClassDefaults(table);
        // Each package prefix ends with a dot, so concatenating it with a simple class name gives
        // a full name, for example "com.sap.platin.wdp.plaf.ur." + "WdpLabelUI".
        String wdpPackageName = "com.sap.platin.wdp.plaf.ur.";
        String metalPackageName = "javax.swing.plaf.metal.";
        // Several Wdp IDs resolve to shared delegates through this prefix. The accordion, input
        // field renderer, toolbar input field and header renderer IDs all map to UrPanelUI, and
        // WdpRootPaneUI takes the Metal root pane delegate. Inside the Wdp package,
        // "WdpMessageBarPanelUI" and "WdpStatusBarPanelUI" both point to WdpPanelUI, and
        // "WdpJToggleButtonUI" points to WdpToggleButtonUI.
        String urPackageName = "com.sap.plaf.ur.";
        Object uiDefaults[] = new Object[]
        {
            "WdpBreadCrumbStepLinkUI", wdpPackageName + "WdpBreadCrumbStepLinkUI",
            "WdpBreadCrumbStepSeparatorUI", wdpPackageName + "WdpBreadCrumbStepSeparatorUI",
            "WdpButtonUI", wdpPackageName + "WdpButtonUI",
            "WdpButtonChoiceUI", wdpPackageName + "WdpButtonChoiceUI",
            "WdpButtonRowUI", wdpPackageName + "WdpButtonRowUI",
            "WdpToolbarButtonChoiceUI", wdpPackageName + "WdpToolbarButtonChoiceUI",
            "WdpButtonChoiceButtonUI", wdpPackageName + "WdpButtonChoiceButtonUI",
            "WdpCheckBoxMenuItemUI", wdpPackageName + "WdpCheckBoxMenuItemUI",
            "WdpCheckBoxUI", wdpPackageName + "WdpCheckBoxUI",
            "WdpColumnHeadersContainerUI", wdpPackageName + "WdpColumnHeadersContainerUI",
            "WdpContainerPanelUI", wdpPackageName + "WdpContainerPanelUI",
            "WdpComboBoxUI", wdpPackageName + "WdpComboBoxUI",
            "WdpContentPaneUI", wdpPackageName + "WdpContentPaneUI",
            "WdpContextualPanelUI", wdpPackageName + "WdpContextualPanelUI",
            "WdpExpandableTitleUI", wdpPackageName + "WdpExpandableTitleUI",
            "WdpFileDownloadUI", wdpPackageName + "WdpFileDownloadUI",
            "WdpFocusPanelUI", wdpPackageName + "WdpFocusPanelUI",
            "WdpGeoMapButtonUI", wdpPackageName + "WdpGeoMapButtonUI",
            "WdpGroupBoxUI", wdpPackageName + "WdpGroupBoxUI",
            "WdpIFrameUI", wdpPackageName + "WdpIFrameUI",
            "WdpJScrollBarUI", wdpPackageName + "WdpJScrollBarUI",
            "WdpImageMapperUI", wdpPackageName + "WdpImageMapperUI",
            "WdpImageUI", wdpPackageName + "WdpImageUI",
            "WdpItemListBoxTableUI", wdpPackageName + "WdpItemListBoxTableUI",
            "WdpJButtonUI", wdpPackageName + "WdpJButtonUI",
            "WdpJToggleButtonUI", wdpPackageName + "WdpToggleButtonUI",
            "WdpKeyStrokeTableUI", wdpPackageName + "WdpKeyStrokeTableUI",
            "WdpLabelUI", wdpPackageName + "WdpLabelUI",
            "WdpLegendUI", wdpPackageName + "WdpLegendUI",
            "WdpLinkChoiceUI", wdpPackageName + "WdpLinkChoiceUI",
            "WdpLinkChoiceButtonUI", wdpPackageName + "WdpLinkChoiceButtonUI",
            "WdpLinkChoiceLinkUI", wdpPackageName + "WdpLinkChoiceLinkUI",
            "WdpLinkToActionUI", wdpPackageName + "WdpLinkToActionUI",
            "WdpLinkToUrlUI", wdpPackageName + "WdpLinkToUrlUI",
            "WdpMarkerPainterUI", wdpPackageName + "WdpMarkerPainterUI",
            "WdpMenuItemUI", wdpPackageName + "WdpMenuItemUI",
            "WdpMenuUI", wdpPackageName + "WdpMenuUI",
            "WdpMessageBarPanelUI", wdpPackageName + "WdpPanelUI",
            "WdpMessageComponentUI", wdpPackageName + "WdpMessageComponentUI",
            "WdpPageHeaderAreaUI", wdpPackageName + "WdpPageHeaderAreaUI",
            "WdpPageHeaderUI", wdpPackageName + "WdpPageHeaderUI",
            "WdpPanelUI", wdpPackageName + "WdpPanelUI",
            "WdpPatternInternalTabStripUI", wdpPackageName + "WdpPatternInternalTabStripUI",
            "WdpPatternTabStripMarkerUI", wdpPackageName + "WdpPatternTabStripMarkerUI",
            "WdpPatternTabStripUI", wdpPackageName + "WdpPatternTabStripUI",
            "WdpPatternTrayUI", wdpPackageName + "WdpPatternTrayUI",
            "WdpPopupMenuSeparatorUI", wdpPackageName + "WdpPopupMenuSeparatorUI",
            "WdpPopupMenuUI", wdpPackageName + "WdpPopupMenuUI",
            "WdpProgressIndicatorUI", wdpPackageName + "WdpProgressIndicatorUI",
            "WdpRadioButtonMenuItemUI", wdpPackageName + "WdpRadioButtonMenuItemUI",
            "WdpRadioButtonUI", wdpPackageName + "WdpRadioButtonUI",
            "WdpRoadMapStepLabelUI", wdpPackageName + "WdpRoadMapStepLabelUI",
            "WdpRoadMapStepUI", wdpPackageName + "WdpRoadMapStepUI",
            "WdpScrollContainerUI", wdpPackageName + "WdpScrollContainerUI",
            "WdpTabStripUI", wdpPackageName + "WdpTabStripUI",
            "WdpTabUI", wdpPackageName + "WdpTabUI",
            "WdpToggleButtonUI", wdpPackageName + "WdpToggleButtonUI",
            "WdpToggleLinkUI", wdpPackageName + "WdpToggleLinkUI",
            "WdpToolBarButtonUI", wdpPackageName + "WdpToolBarButtonUI",
            "WdpToolBarComboBoxUI", wdpPackageName + "WdpToolBarComboBoxUI",
        	"WdpTrayUI", wdpPackageName + "WdpTrayUI",
        	"WdpHeaderButtonUI", wdpPackageName + "WdpHeaderButtonUI",
        	"WdpTreeUI", wdpPackageName + "WdpTreeUI",
            "WdpTreeContainerUI", wdpPackageName + "WdpTreeContainerUI",
            "WdpTristateCheckBoxUI", wdpPackageName + "WdpTristateCheckBoxUI",
            "WdpValuePainterUI", wdpPackageName + "WdpValuePainterUI",
            "WdpValuePanelUI", wdpPackageName + "WdpValuePanelUI",
            "WdpViewSwitchComponentUI", wdpPackageName + "WdpViewSwitchComponentUI",
            
            // rest
            "WdpAbstractTableUI", wdpPackageName + "WdpAbstractTableUI",
            "WdpBreadCrumbUI", wdpPackageName + "WdpBreadCrumbUI",
        	"WdpCaptionRendererUI", wdpPackageName + "WdpCaptionRendererUI",
        	"WdpCheckboxGroupUI", wdpPackageName + "WdpCheckboxGroupUI",
        	"WdpDateNavigatorTableUI", wdpPackageName + "WdpDateNavigatorTableUI",
        	"WdpDateNavigatorUI", wdpPackageName + "WdpDateNavigatorUI",
        	"WdpInternalTableUI", wdpPackageName + "WdpInternalTableUI",
            "WdpMenuBarUI", wdpPackageName + "WdpMenuBarUI",
            "WdpPhaseIndicatorUI", wdpPackageName + "WdpPhaseIndicatorUI",
            "WdpPopupTriggerPanelUI", wdpPackageName + "WdpPopupTriggerPanelUI",
        	"WdpRadioButtonGroupUI", wdpPackageName + "WdpRadioButtonGroupUI",
        	"WdpRoadMapUI", wdpPackageName + "WdpRoadMapUI",
        	"WdpStatusBarPanelUI", wdpPackageName + "WdpPanelUI",
        	"WdpTableControlUI", wdpPackageName + "WdpTableControlUI",
            "WdpTableHeaderUI", wdpPackageName + "WdpTableHeaderUI",
        	"WdpFilterTableUI", wdpPackageName + "WdpFilterTableUI",
        	"WdpColumnGroupHeaderUI", wdpPackageName + "WdpColumnGroupHeaderUI",
    		"WdpGroupHeaderRendererUI", wdpPackageName + "WdpGroupHeaderRendererUI",
    		"WdpSectionHeaderUI", wdpPackageName + "WdpSectionHeaderUI",
        	"WdpTextEditUI",	wdpPackageName + "WdpTextEditUI",
    		"WdpTextEditAreaUI",	wdpPackageName + "WdpTextEditAreaUI",
            "WdpTextFieldUI", wdpPackageName + "WdpTextFieldUI",
        	"WdpTextViewUI", wdpPackageName + "WdpTextViewUI",
            "WdpToolBarUI", wdpPackageName + "WdpToolBarUI",
            "WdpTransparentContainerUI", wdpPackageName + "WdpTransparentContainerUI",
            "WdpViewSwitchUI", wdpPackageName + "WdpViewSwitchUI",
            "WdpTrayPopupTriggerUI", wdpPackageName + "WdpTrayPopupTriggerUI",
            
            // Wdp derived from UrClass
            "WdpAccordionItemUI", urPackageName + "UrPanelUI",
            "WdpAccordionTitleBarUI", urPackageName + "UrPanelUI",
            "WdpAccordionUI", urPackageName + "UrPanelUI",
            "WdpExplanationUI", wdpPackageName + "WdpExplanationUI",
            "WdpInputFieldRendererUI", urPackageName + "UrPanelUI",
            "WdpToolBarInputFieldUI", urPackageName + "UrPanelUI",
            "WdpRootPaneUI", metalPackageName + "MetalRootPaneUI",
            "WdpHeaderRendererUI", urPackageName + "UrPanelUI",
        
            "UrButtonUI", urPackageName + "UrJButtonUI",
            "WdpJCheckBoxUI", urPackageName + "UrCheckBoxUI",
            "WdpJRadioButtonUI", urPackageName + "UrRadioButtonUI",
            "UrCheckBoxMenuItemUI", urPackageName + "UrCheckBoxMenuItemUI",
    
            "WdpJPanelUI", urPackageName + "UrPanelUI",
            "UrViewportUI", urPackageName + "UrViewportUI",                    
            "WdpJLabelUI", urPackageName + "UrLabelUI",
            "WdpJScrollPaneUI", urPackageName + "UrScrollPaneUI",
            "WdpJTextFieldUI", urPackageName + "UrTextFieldUI",
            "WdpJTextAreaUI", urPackageName + "UrTextAreaUI",
            "WdpJTreeUI", urPackageName + "UrTreeUI",
            "WdpJListUI", urPackageName + "UrListUI",
            "WdpJPopupMenuUI", urPackageName + "UrPopupMenuUI",
            "UrEditorPaneUI", urPackageName + "UrEditorPaneUI",
        };
        // All pairs are stored in one call, and a null value would remove its key. Every value in
        // this array is a non-null String, so each ID gets an entry.
        table.putDefaults(uiDefaults);
    
        // Only for native ui rendering we will overwrite some entries or add UI delegates.
        if ((FrogTrace.trace("NFU"))) {
            // This second putDefaults must run after the first one. It rebinds the button, combo
            // box, text field and scroll container IDs to Metal delegates, and it does so only
            // when the trace check returns true; otherwise the Wdp delegates set above stay in
            // place.
            Object[] uiDefaults2 = new Object[] {
                "WdpButtonUI", metalPackageName + "MetalButtonUI",
                "WdpComboBoxUI", metalPackageName + "MetalComboBoxUI",
                "WdpTextFieldUI", metalPackageName + "MetalTextFieldUI",
                "WdpScrollContainerUI", metalPackageName + "MetalScrollPaneUI",
            };
            // Lets overwrite the ui delegates for native ui.
            table.putDefaults(uiDefaults2);
        }
    }
    
    /*
     * Static method for updating the ur fonts
     * @param   labelFont - label font
     * @param   fixedFont - fixed font
     * @param   propFont  - proportional font
     */
    public static void updateUrFonts(Font labelFont, Font fixedFont, Font propFont)
    {
        // Going through getInstance means the font update may itself create the shared
        // configurator; the fonts are applied to that single object by the inherited
        // updateURFonts.
        getInstance().updateURFonts(labelFont, fixedFont, propFont);
    }

    public void initUrDefaultFonts()
    {
        // The parent's defaults are set first. Whatever the parent assigns to the proportional,
        // fixed and label font fields is then replaced by the configured fonts below.
        super.initUrDefaultFonts();

        // All three sizes come from configuration, in points, and are read before any Font is
        // built. For example, a configured urPropFontSize of 12 produces a 12-point plain
        // proportional font.
        int propFontSize = GuiConfiguration.getIntValue("urPropFontSize");
        int fixedFontSize = GuiConfiguration.getIntValue("urFixedFontSize");
        int labelFontSize = GuiConfiguration.getIntValue("urLabelFontSize");

        // The family name comes straight from the "urPropFont" setting; a null name gives a Font
        // whose name is "Default". The style is always PLAIN here.
        mUrPropFont = new Font(GuiConfiguration.getStringValue("urPropFont"), 
                                                Font.PLAIN, propFontSize);
        
        // The fixed-width font pairs the "urFixedFont" family with the fixed size read above, also
        // in PLAIN style.
        mUrFixedFont = new Font(GuiConfiguration.getStringValue("urFixedFont"), 
                                                Font.PLAIN, fixedFontSize);
        
        // The label font uses its own family and size settings, so labels can differ from both the
        // proportional and the fixed fonts.
        mUrLabelFont = new Font(GuiConfiguration.getStringValue("urLabelFont"),
                                                Font.PLAIN, labelFontSize);
    }
    
}
