/*
 * Declares the Nova-specific Synth regions as shared static constants and makes them known to the
 * look and feel in two ways. Each constant is built from a region name and, for all but one, the
 * name of the UI class that paints it. When the class initializes, it creates every constant in
 * textual order and then runs the static block that passes this class's name to
 * Region.addRegionClass. Separately, updateAdditionalRegions copies the constants into a caller's
 * map keyed by UI class name, so lookups by that id resolve to these same Region instances. All
 * constants are plain Region objects; none of them is built through the WdpNovaRegion
 * constructors.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.Region;

import java.util.Map;

/**
 * Region class for definition of L&F regions specifically introduced for WD Famous for NovaSkin
 */
public class WdpNovaRegion extends Region {

    /**
     * Has an empty body, but calling it on first use still makes the JVM load and initialize the
     * class. That creates all the constants below and runs the registration block, so a caller can
     * use it to force registration before regions are looked up.
     */
    public static void initialize() {
    }


    /**
     * Builds a region for the given variant name with no UI class name, passing true as the third
     * argument of the Region constructor.
     */
    public WdpNovaRegion(String variant) {
        super(variant,null,true);
    }

    /**
     * Builds a region that names both the variant and the UI class, passing false as the third
     * argument, the same value every constant below passes.
     */
    public WdpNovaRegion(String variant, String javaClassName) {
        super(variant,javaClassName,false);        
    }


    
    /**
     * General AWT container.
     */
    public static final Region GROUPBOX = new Region("Panel", "AWTGroupBoxUI", false);
    /**
     * This is the only constant created without a UI class name, so updateAdditionalRegions keys
     * it by its region name "WdpTreeCell" instead of by a UI id.
     */
    public static final Region WDPTREECELL = new Region("WdpTreeCell", false);
    /**
     * Several constants reuse the region name "Panel": this one, GROUPBOX, the three breadcrumb
     * regions and WDPJPANEL. Only their UI class names tell them apart, and those names are the
     * keys in updateAdditionalRegions.
     */
    public static final Region WDPTRANSPARENTCONTAINER = new Region("Panel", "WdpTransparentContainerUI", false);
    public static final Region WDPMESSAGECOMPONENT = new Region("MessageComponent", "WdpMessageComponentUI", false);
    public static final Region WDPACCORDION = new Region("WdpAccordion", "WdpAccordionUI", false);
    public static final Region WDPACCORDIONTITLEBAR = new Region("WdpAccordionTitleBar", "WdpAccordionTitleBarUI", false);
    public static final Region WDPACCORDIONITEM = new Region("WdpAccordionItem", "WdpAccordionItemUI", false);
    public static final Region WDPBREADCRUMBSTEPSEPARATOR = new Region("Panel", "WdpBreadCrumbStepSeparatorUI", false);
    public static final Region WDPBREADCRUMBSTEPLINK = new Region("Panel", "WdpBreadCrumbStepLinkUI", false);
    public static final Region WDPBREADCRUMB = new Region("Panel", "WdpBreadCrumbUI", false);
    public static final Region WDPTEXTEDITAREA = new Region("TextArea", "WdpTextEditAreaUI", false);
    /**
     * Shares the region name "ScrollPane" with NOVASCROLLPANE and WDPJSCROLLPANE; each of the
     * three is mapped under its own UI class name.
     */
    public static final Region WDPTEXTEDIT = new Region("ScrollPane", "WdpTextEditUI", false);
    public static final Region WDPBUTTON = new Region("WdpButton", "WdpButtonUI", false);
    public static final Region WDPPROGRESSINDICATOR = new Region("ProgressBar", "WdpProgressIndicatorUI", false);
    /**
     * Shares the region name "WdpButton" with WDPBUTTON, but its own UI class name is its key, so
     * the two ids resolve to different Region instances.
     */
    public static final Region WDPTOOLBARBUTTON = new Region("WdpButton", "WdpToolBarButtonUI", false);
    public static final Region WDPFOCUSPANEL = new Region("WdpFocusPanel","WdpFocusPanelUI", false);
    public static final Region WDPLABEL = new Region("Label","WdpLabelUI", false);
    public static final Region NOVASCROLLPANE = new Region("ScrollPane", "WdpScrollContainerUI", false);
    public static final Region WDPJSCROLLPANE = new Region("ScrollPane", "WdpJScrollPaneUI", false);
    public static final Region NOVAWDPTABLE = new Region("WdpAbstractTable","WdpAbstractTableUI",false);
    public static final Region NOVAWDPINTERNALTABLE = new Region("WdpInternalTable","WdpInternalTableUI",false);
    public static final Region WDPMENUACTIONITEM = new Region("MenuItem", "WdpMenuItemUI", false);
    public static final Region WDPTABSTRIP = new Region("TabbedPane", "WdpTabStripUI", false);
    public static final Region WDPJSCROLLBAR = new Region("WdpJScrollBar", "WdpJScrollBarUI", false);
    public static final Region WDPCONTENTPANE = new Region("ContentPane", "WdpContentPaneUI", false); 
    public static final Region WDPJTOGGLEBUTTON = new Region("WdpJToggleButton", "WdpJToggleButtonUI", false);
    public static final Region WDPJBUTTON = new Region("Button", "WdpJButtonUI", false);
    public static final Region WDPTRAYPOPUPTRIGGER = new Region("TrayPopupTrigger", "WdpTrayPopupTriggerUI", false);
    public static final Region WDPJCHECKBOX = new Region("CheckBox", "WdpJCheckBoxUI", false);
    public static final Region WDPJRADIOBUTTON = new Region("RadioButton", "WdpJRadioButtonUI", false);
    public static final Region WDPJLIST = new Region("List", "WdpJListUI", false);
    public static final Region WDPJTEXTFIELD = new Region("WdpJTextField", "WdpJTextFieldUI", false);
    public static final Region WDPJLABEL = new Region("Label", "WdpJLabelUI", false);
    public static final Region WDPJPANEL = new Region("Panel", "WdpJPanelUI", false);
    public static final Region WDPTRAY = new Region("WdpTray", "WdpTrayUI", false);
    public static final Region WDPPANEL = new Region("WdpPanel", "WdpPanelUI", false);
    public static final Region WDPTOOLBAR = new Region("WdpToolBar", "WdpToolBarUI", false);
    public static final Region WDPGROUPBOX = new Region("WdpGroupBox", "WdpGroupBoxUI", false);
    public static final Region WDPNOVAROOTPANE = new Region("WdpRootPane","WdpRootPaneUI", false);
    public static final Region WDPTOGGLEBUTTON = new Region("WdpToggleButton","WdpToggleButtonUI", false);
    public static final Region WDPFILTERTABLEUI = new Region("WdpFilterTable","WdpFilterTableUI", false);
    public static final Region WDPCONTAINERPANEL = new Region("WdpContainerPanel","WdpContainerPanelUI", false);
    public static final Region WDPHEADERBUTTON = new Region("WdpHeaderButton","WdpHeaderButtonUI", false);
    public static final Region WDPTEXTFIELD = new Region("WdpTextField","WdpTextFieldUI", false);
    public static final Region WDPCHECKBOX = new Region("WdpCheckBox","WdpCheckBoxUI", false);
    public static final Region WDPRADIOBUTTON = new Region("WdpRadioButton","WdpRadioButtonUI", false);
    /**
     * WDPTOOLBARCOMBOBOXUI reuses the region name "WdpComboBox" in the same way; only the UI class
     * name separates the two in the map.
     */
    public static final Region WDPCOMBOBOXUI = new Region("WdpComboBox","WdpComboBoxUI", false);
    public static final Region WDPCOMBOPOPUP = new Region("PopupMenu","WdpJPopupMenuUI", false);
    public static final Region WDPMENU = new Region("WdpMenu","WdpMenuUI", false);
    public static final Region WDPHEADERRENDERERUI = new Region("WdpHeader","WdpHeaderRendererUI", false);
    public static final Region WDPCAPTIONRENDERER = new Region("WdpCaption","WdpCaptionRendererUI", false);
    public static final Region WDPBUTTONCHOICEBUTTONUI = new Region("WdpJButton","WdpButtonChoiceButtonUI", false);
    public static final Region WDPTOOLBARCOMBOBOXUI = new Region("WdpComboBox","WdpToolBarComboBoxUI", false);
    public static final Region WDPINPUTFIELDRENDERERUI = new Region("WdpInputField","WdpInputFieldRendererUI", false);
    public static final Region WDPTOOLBARINPUTFIELD = new Region("WdpInputField","WdpToolBarInputFieldUI", false);
    public static final Region WDPTTEXTVIEWUI = new Region("WdpTextView","WdpTextViewUI", false);
    public static final Region WDPTREEUI = new Region("WdpTree","WdpTreeUI", false);
    /**
     * One of several constants named "WdpPanel", along with WDPPANEL, the two button-choice
     * regions and WDPLINKCHOICEUI, each keyed by a distinct UI class name.
     */
    public static final Region WDPTREECONTAINERUI = new Region("WdpPanel","WdpTreeContainerUI", false);
    public static final Region WDPMENUBARUI = new Region("WdpMenuBar","WdpMenuBarUI", false);
    public static final Region WDPTOOLBARBUTTONCHOICEUI = new Region("WdpPanel", "WdpToolbarButtonChoiceUI", false);
    public static final Region WDPBUTTONCHOICEUI = new Region("WdpPanel","WdpButtonChoiceUI", false);
    /**
     * Reuses the "WdpCheckBox" region name of WDPCHECKBOX but is mapped under
     * "WdpTristateCheckBoxUI".
     */
    public static final Region WDPTRISTATECHECKBOXUI = new Region("WdpCheckBox", "WdpTristateCheckBoxUI", false);
    public static final Region WDPEXPLANATIONUI = new Region("WdpExplanation", "WdpExplanationUI", false);
    public static final Region WDPSPLITPANEUI = new Region("SplitPane", "WdpSplitPaneUI", false);
    public static final Region WDPROWREPEATERUI = new Region("RowRepeaterContentPane", "WdpRowRepeaterUI", false);
    public static final Region WDPLINKCHOICEUI = new Region("WdpPanel","WdpLinkChoiceUI", false);
    public static final Region WDPLINKCHOICEBUTTONUI = new Region("WdpJButton","WdpLinkChoiceButtonUI", false);

    //  Finally, make sure the Region static initializer gets run.
    static {
        // Static initializers run in textual order, so this block runs after every constant above
        // has been assigned. If it were moved above the fields, the class name would be registered
        // while those fields were still null.
        Region.addRegionClass(WdpNovaRegion.class.getName());
    }


	/**
	 * Adds one entry per constant to the given map, keyed by the constant's UI class name (or by
	 * region name for the tree cell). The map is changed in place and is not cleared first.
	 * Map.put keeps only the last value for a key, so an entry already present under one of these
	 * keys is replaced. A null map throws NullPointerException at the first put.
	 */
	public static void updateAdditionalRegions(Map<String,Region> synthIdToRegion) {
		synthIdToRegion.put("AWTGroupBoxUI", GROUPBOX);
		synthIdToRegion.put("WdpTreeCell", WDPTREECELL);
		synthIdToRegion.put("WdpTransparentContainerUI", WDPTRANSPARENTCONTAINER);
		synthIdToRegion.put("WdpMessageComponentUI", WDPMESSAGECOMPONENT);
		synthIdToRegion.put("WdpAccordionUI", WDPACCORDION);
		synthIdToRegion.put("WdpAccordionTitleBarUI", WDPACCORDIONTITLEBAR);
		synthIdToRegion.put("WdpAccordionItemUI", WDPACCORDIONITEM);
		synthIdToRegion.put("WdpBreadCrumbStepSeparatorUI", WDPBREADCRUMBSTEPSEPARATOR);
		synthIdToRegion.put("WdpBreadCrumbStepLinkUI", WDPBREADCRUMBSTEPLINK);
    	synthIdToRegion.put("WdpBreadCrumbUI", WDPBREADCRUMB);
    	synthIdToRegion.put("WdpTextEditAreaUI", WDPTEXTEDITAREA);
    	synthIdToRegion.put("WdpTextEditUI", WDPTEXTEDIT);
    	synthIdToRegion.put("WdpButtonUI", WDPBUTTON);
    	synthIdToRegion.put("WdpProgressIndicatorUI", WDPPROGRESSINDICATOR);
    	synthIdToRegion.put("WdpToolBarButtonUI", WDPTOOLBARBUTTON);
    	synthIdToRegion.put("WdpFocusPanelUI", WDPFOCUSPANEL);
    	synthIdToRegion.put("WdpLabelUI", WDPLABEL);
    	synthIdToRegion.put("WdpScrollContainerUI", NOVASCROLLPANE);
    	synthIdToRegion.put("WdpJScrollPaneUI", WDPJSCROLLPANE);
    	synthIdToRegion.put("WdpAbstractTableUI", NOVAWDPTABLE);
        synthIdToRegion.put("WdpInternalTableUI", NOVAWDPINTERNALTABLE);
    	synthIdToRegion.put("WdpMenuItemUI", WDPMENUACTIONITEM);
    	synthIdToRegion.put("WdpTabStripUI", WDPTABSTRIP);
    	synthIdToRegion.put("WdpJScrollBarUI", WDPJSCROLLBAR);
    	synthIdToRegion.put("WdpContentPaneUI", WDPCONTENTPANE);
    	synthIdToRegion.put("WdpJToggleButtonUI", WDPJTOGGLEBUTTON);
    	synthIdToRegion.put("WdpJButtonUI", WDPJBUTTON);
    	synthIdToRegion.put("WdpTrayPopupTriggerUI", WDPTRAYPOPUPTRIGGER);
    	synthIdToRegion.put("WdpJCheckBoxUI", WDPJCHECKBOX);
    	synthIdToRegion.put("WdpJRadioButtonUI", WDPJRADIOBUTTON);
    	synthIdToRegion.put("WdpJListUI", WDPJLIST);
    	synthIdToRegion.put("WdpJTextFieldUI", WDPJTEXTFIELD);
    	synthIdToRegion.put("WdpJLabelUI", WDPJLABEL);
    	synthIdToRegion.put("WdpJPanelUI", WDPJPANEL);
    	synthIdToRegion.put("WdpTrayUI", WDPTRAY);
    	synthIdToRegion.put("WdpPanelUI", WDPPANEL);
    	synthIdToRegion.put("WdpToolBarUI", WDPTOOLBAR);
    	synthIdToRegion.put("WdpGroupBoxUI", WDPGROUPBOX);
    	synthIdToRegion.put("WdpRootPaneUI", WDPNOVAROOTPANE);
    	synthIdToRegion.put("WdpToggleButtonUI", WDPTOGGLEBUTTON);
    	synthIdToRegion.put("WdpFilterTableUI", WDPFILTERTABLEUI);
        synthIdToRegion.put("WdpContainerPanelUI", WDPCONTAINERPANEL);
    	synthIdToRegion.put("WdpHeaderButtonUI", WDPHEADERBUTTON);
    	synthIdToRegion.put("WdpTextFieldUI", WDPTEXTFIELD);
    	synthIdToRegion.put("WdpCheckBoxUI", WDPCHECKBOX);
    	synthIdToRegion.put("WdpRadioButtonUI", WDPRADIOBUTTON);
    	synthIdToRegion.put("WdpComboBoxUI", WDPCOMBOBOXUI);
    	synthIdToRegion.put("WdpJPopupMenuUI", WDPCOMBOPOPUP);
    	synthIdToRegion.put("WdpMenuUI", WDPMENU);
    	synthIdToRegion.put("WdpHeaderRendererUI", WDPHEADERRENDERERUI);
    	synthIdToRegion.put("WdpCaptionRendererUI", WDPCAPTIONRENDERER);
    	synthIdToRegion.put("WdpButtonChoiceButtonUI", WDPBUTTONCHOICEBUTTONUI);
    	synthIdToRegion.put("WdpJPopupMenuUI", WDPCOMBOPOPUP);
    	synthIdToRegion.put("WdpMenuUI", WDPMENU);
    	synthIdToRegion.put("WdpHeaderRendererUI", WDPHEADERRENDERERUI);
    	synthIdToRegion.put("WdpCaptionRendererUI", WDPCAPTIONRENDERER);
    	synthIdToRegion.put("WdpButtonChoiceButtonUI", WDPBUTTONCHOICEBUTTONUI);
    	synthIdToRegion.put("WdpToolBarComboBoxUI", WDPTOOLBARCOMBOBOXUI);
    	synthIdToRegion.put("WdpInputFieldRendererUI", WDPINPUTFIELDRENDERERUI);
    	synthIdToRegion.put("WdpToolBarInputFieldUI", WDPTOOLBARINPUTFIELD);
    	synthIdToRegion.put("WdpTextViewUI", WDPTTEXTVIEWUI);
    	synthIdToRegion.put("WdpTreeUI", WDPTREEUI);
    	synthIdToRegion.put("WdpTreeContainerUI", WDPTREECONTAINERUI);
    	synthIdToRegion.put("WdpMenuBarUI", WDPMENUBARUI);
    	synthIdToRegion.put("WdpToolbarButtonChoiceUI", WDPTOOLBARBUTTONCHOICEUI);
    	synthIdToRegion.put("WdpButtonChoiceUI", WDPBUTTONCHOICEUI);
    	synthIdToRegion.put("WdpTristateCheckBoxUI", WDPTRISTATECHECKBOXUI);
    	synthIdToRegion.put("WdpExplanationUI", WDPEXPLANATIONUI);
    	synthIdToRegion.put("WdpSplitPaneUI", WDPSPLITPANEUI);
    	synthIdToRegion.put("WdpRowRepeaterUI", WDPROWREPEATERUI);
    	synthIdToRegion.put("WdpLinkChoiceUI", WDPLINKCHOICEUI);
    	synthIdToRegion.put("WdpLinkChoiceButtonUI", WDPLINKCHOICEBUTTONUI);
	}
    
}
