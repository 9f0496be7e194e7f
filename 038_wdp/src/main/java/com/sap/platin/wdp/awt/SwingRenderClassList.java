/*
 * Maps the fully qualified class names of Web Dynpro controls, plus a few framework classes such
 * as the message manager and the HTTP authorization dialog, to the Swing classes that render them,
 * as the AWT_SWING implementation of WdpRenderClassListI. createRenderMap builds the map on the
 * first getRenderMap or getEditorMap call and stores it in a field, so later calls from either
 * getter hand out the same Hashtable instance. getArchitectureDelegater works the same way: it
 * creates one SwingDelegater on first request and reuses it. No call order is required between the
 * getters.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.awt.calendar.WdpCalendarDayView;
import com.sap.platin.wdp.awt.calendar.WdpCalendarMonthView;
import com.sap.platin.wdp.awt.calendar.WdpCalendarPaginator;
import com.sap.platin.wdp.awt.calendar.WdpCalendarWeekView;
import com.sap.platin.wdp.awt.calendar.WdpCalendarYearView;
import com.sap.platin.wdp.awt.calendar.WdpHierarchicalCalendarMonthView;
import com.sap.platin.wdp.awt.pattern.WdpContextualPanel;
import com.sap.platin.wdp.awt.pattern.WdpExpandableTitle;
import com.sap.platin.wdp.awt.pattern.WdpFreeContextualArea;
import com.sap.platin.wdp.awt.pattern.WdpNavigationList;
import com.sap.platin.wdp.awt.pattern.WdpPageFullWidthPanel;
import com.sap.platin.wdp.awt.pattern.WdpPageHeader;
import com.sap.platin.wdp.awt.pattern.WdpPageHeaderArea;
import com.sap.platin.wdp.awt.pattern.WdpPageLayout;
import com.sap.platin.wdp.awt.pattern.WdpPagePanel;
import com.sap.platin.wdp.awt.pattern.WdpPatternContentArea;
import com.sap.platin.wdp.awt.pattern.WdpPatternExpandFunction;
import com.sap.platin.wdp.awt.pattern.WdpPatternTab;
import com.sap.platin.wdp.awt.pattern.WdpPatternTabStrip;
import com.sap.platin.wdp.awt.pattern.WdpPatternTray;
import com.sap.platin.wdp.awt.pattern.WdpViewSwitch;
import com.sap.platin.wdp.awt.test.WdpActiveXControl;
import com.sap.platin.wdp.control.WdpArchitectureDelegaterI;
import com.sap.platin.wdp.control.WdpRenderClassListI;

import java.util.Hashtable;

/**
 * SwingRenderClassList contains a map of Web Dynpro controls which can be rendered in AWT_SWING. To add new
 * controls this list must be extended.
 */
public class SwingRenderClassList implements WdpRenderClassListI {

  /**
   * Cache of the control-name-to-renderer map. It stays null until the first getRenderMap or
   * getEditorMap call and is only ever assigned from createRenderMap, so once set, every later
   * call returns this same object. Because the Hashtable itself is returned rather than a copy,
   * any change a caller makes to it is seen by every other caller.
   */
  private Hashtable<String, Class<?>>      mRenderMap = null;

  /**
   * Delegater handed out by getArchitectureDelegater. It is null until that method first runs,
   * after which the same SwingDelegater instance is returned.
   */
  private WdpArchitectureDelegaterI mDelegater = null;

  /**
   * Returns the render map for this architecture. The map is created on the first call and the result stored
   * internally.
   * 
   * @return Hashtable containing a mapping between the control and the class that renders it
   */
  @Override
  public Hashtable<String, Class<?>> getRenderMap() {
    // A null field means the map has not been built yet. Building it once avoids allocating and
    // filling the 120 entries on every lookup.
    if (mRenderMap == null) {
      mRenderMap = createRenderMap();
    }
    return mRenderMap;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.platin.wdp.control.WdpRenderClassListI#getEditorMap()
   */
  @Override
  public Hashtable<String, Class<?>> getEditorMap() {
    // Editing and rendering share one table: this returns the very object getRenderMap caches, so
    // calling it first also triggers the lazy build.
    return getRenderMap();
  }

  /**
   * Creates the rendermap and returns it for this architecture.
   * 
   * @return HashTable containing the renderer mappings
   */
  private Hashtable<String, Class<?>> createRenderMap() {
    // The initial capacity of 100 is below the 120 entries added here. With Hashtable's default
    // load factor of 0.75, the table rehashes once it holds about 75 entries and grows to 201
    // buckets, so the number is a starting size rather than a limit.
    Hashtable<String, Class<?>> map = new Hashtable<String, Class<?>>(100);

    // Keys are fully qualified class names held as plain strings, so a lookup only matches if the
    // caller's name is spelled exactly like this; a renamed control class silently misses the map.
    // A second put with an existing key would replace the earlier renderer, since Hashtable keeps
    // one value per key.
    map.put("com.sap.platin.wdp.control.ContextMenuPopup", WdpContextMenuPopup.class);
    map.put("com.sap.platin.wdp.control.Window", WdpWindow.class);
    map.put("com.sap.platin.wdp.control.BusinessGraphics.BusinessGraphics", WdpBusinessGraphics.class);
    map.put("com.sap.platin.wdp.control.BusinessGraphics.GeoMap", WdpGeoMap.class);
    map.put("com.sap.platin.wdp.control.Pattern.MessageArea", WdpMessageBarPanel.class);
    // Several keys share one renderer class: the abstract, by-index and by-key drop-down variants
    // all resolve to WdpDropDownBoxRenderer, so a change there affects all three.
    map.put("com.sap.platin.wdp.control.Standard.AbstractDropDownByKey", WdpDropDownBoxRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.Accordion", WdpAccordion.class);
    map.put("com.sap.platin.wdp.control.Standard.AccordionItem", WdpAccordionItem.class);
    map.put("com.sap.platin.wdp.control.Standard.BreadCrumb", WdpBreadCrumbRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.BreadCrumbStep", WdpBreadCrumbStepRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.Button", WdpButtonRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.ButtonChoice", WdpButtonChoice.class);
    map.put("com.sap.platin.wdp.control.Standard.ButtonRow", WdpButtonRow.class);
    map.put("com.sap.platin.wdp.control.Standard.Caption", WdpCaptionRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.CheckBox", WdpCheckBoxRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.CheckBoxGroup", WdpCheckBoxGroup.class);
    // ContextMenu shares WdpMenu with the Menu entry further down, so changes to that class affect
    // both kinds of menu.
    map.put("com.sap.platin.wdp.control.Standard.ContextMenu", WdpMenu.class);
    map.put("com.sap.platin.wdp.control.Standard.DateNavigator", WdpDateNavigator.class);
    map.put("com.sap.platin.wdp.control.Standard.DropDownByIndex", WdpDropDownBoxRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.DropDownByKey", WdpDropDownBoxRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.Explanation", WdpExplanationRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.FileDownload", WdpFileDownloadRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.FileUpload", WdpFileUpload.class);
    map.put("com.sap.platin.wdp.control.Standard.FormattedTextEdit", WdpFormattedTextEdit.class);
    map.put("com.sap.platin.wdp.control.Standard.FormattedTextView", WdpFormattedTextView.class);
    map.put("com.sap.platin.wdp.control.Standard.FrameworkLegendItem", WdpFrameworkLegendItem.class);
    map.put("com.sap.platin.wdp.control.Standard.Group", WdpGroupBox.class);
    map.put("com.sap.platin.wdp.control.Standard.HorizontalGutter", WdpHorizontalGutter.class);
    map.put("com.sap.platin.wdp.control.Standard.IFrame", WdpIFrameRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.Image", WdpImageRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.InputField", WdpInputFieldRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.InvisibleElement", WdpInvisibleElement.class);
    map.put("com.sap.platin.wdp.control.Standard.ItemListBox", WdpItemListBox.class);
    map.put("com.sap.platin.wdp.control.Standard.Label", WdpLabelRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.LinkChoice", WdpLinkChoice.class);
    map.put("com.sap.platin.wdp.control.Standard.LinkToAction", WdpLinkToActionRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.LinkToURL", WdpLinkToUrlRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.Legend", WdpLegend.class);
    map.put("com.sap.platin.wdp.control.Standard.LegendItem", WdpLegendItem.class);
    // The login check box reuses the ordinary check box renderer rather than a class of its own.
    map.put("com.sap.platin.wdp.control.Standard.LoginCheckBox", WdpCheckBoxRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.LoginContainer", WdpLoginContainer.class);
    map.put("com.sap.platin.wdp.control.Standard.MultipleLegendItem", WdpMultipleLegendItem.class);
    map.put("com.sap.platin.wdp.control.Standard.Menu", WdpMenu.class);
    // These three keys name classes in this awt package rather than control types, so popup
    // trigger helpers are resolved through the same lookup as real controls; the trailing remark
    // marks WdpTrayPopupTrigger as a logical control.
    map.put("com.sap.platin.wdp.awt.WdpPopupTriggerPanel", WdpPopupTriggerPanel.class);
    map.put("com.sap.platin.wdp.awt.WdpLinkPopupTriggerPanel", WdpLinkPopupTriggerPanel.class);
    map.put("com.sap.platin.wdp.awt.WdpTrayPopupTrigger", WdpTrayPopupTrigger.class);  //Logical Control
    map.put("com.sap.platin.wdp.control.Standard.MenuActionItem", WdpMenuActionItem.class);
    map.put("com.sap.platin.wdp.control.Standard.MenuBar", WdpMenuBar.class);
    map.put("com.sap.platin.wdp.control.Standard.MenuCheckBox", WdpMenuCheckBox.class);
    map.put("com.sap.platin.wdp.control.Standard.MenuRadioButton", WdpMenuRadioButton.class);
    map.put("com.sap.platin.wdp.control.Standard.MenuItem", WdpMenuItem.class);
    map.put("com.sap.platin.wdp.control.Standard.MenuSeparator", WdpMenuSeparator.class);
    map.put("com.sap.platin.wdp.control.Standard.MultipleAccordionItem", WdpMultipleAccordionItem.class);
    map.put("com.sap.platin.wdp.control.Standard.MultipleBreadCrumbStep", WdpMultipleBreadCrumbStep.class);
    map.put("com.sap.platin.wdp.control.Standard.Phase", WdpPhase.class);
    map.put("com.sap.platin.wdp.control.Standard.PhaseIndicator", WdpPhaseIndicator.class);
    map.put("com.sap.platin.wdp.control.Standard.MultiplePhase", WdpMultiplePhase.class);
    map.put("com.sap.platin.wdp.control.Standard.ProgressIndicator", WdpProgressIndicator.class);
    map.put("com.sap.platin.wdp.control.Standard.RadioButton", WdpRadioButtonRenderer.class);
    // Both radio button group variants, by index and by key, share WdpRadioButtonGroup.
    map.put("com.sap.platin.wdp.control.Standard.RadioButtonGroupByIndex", WdpRadioButtonGroup.class);
    map.put("com.sap.platin.wdp.control.Standard.RadioButtonGroupByKey", WdpRadioButtonGroup.class);
    map.put("com.sap.platin.wdp.control.Standard.RoadMap", WdpRoadMapRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.RoadMapStep", WdpRoadMapStepRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.RowRepeater", WdpRowRepeater.class);
    map.put("com.sap.platin.wdp.control.Standard.MultipleRoadMapStep", WdpMultipleRoadMapStep.class);
    map.put("com.sap.platin.wdp.control.Standard.ScrollContainer", WdpScrollContainer.class);
    map.put("com.sap.platin.wdp.control.Standard.SectionHeader", WdpSectionHeader.class);
    map.put("com.sap.platin.wdp.control.Standard.Splitter", WdpSplitter.class);
    map.put("com.sap.platin.wdp.control.Standard.Tab", WdpTab.class);
    map.put("com.sap.platin.wdp.control.Standard.Table", WdpTableControl.class);
    map.put("com.sap.platin.wdp.control.Standard.TabStrip", WdpTabStrip.class);
    map.put("com.sap.platin.wdp.control.Standard.TextEdit", WdpTextEdit.class);
    map.put("com.sap.platin.wdp.control.Standard.TextView", WdpTextViewRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.TimedTrigger", WdpTimedTrigger.class);
    map.put("com.sap.platin.wdp.control.Standard.ToggleButton", WdpToggleButtonRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.ToggleLink", WdpToggleLink.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBar", WdpToolBar.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarButton", WdpToolBarButton.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarDropDownByIndex", WdpToolBarDropDownByIndexRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarDropDownByKey", WdpToolBarDropDownByKeyRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarInputField", WdpToolBarInputField.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarLinkChoice", WdpToolbarLinkChoice.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarLinkToAction", WdpToolBarLinkToActionRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarLinkToURL", WdpToolBarLinkToUrlRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarSeparator", WdpToolBarSeparator.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarButtonChoice", WdpToolBarButtonChoice.class);
    map.put("com.sap.platin.wdp.control.Standard.ToolBarToggleButton", WdpToolBarToggleButton.class);
    map.put("com.sap.platin.wdp.control.Standard.TransparentContainer", WdpTransparentContainer.class);
    map.put("com.sap.platin.wdp.control.Standard.Tray", WdpTray.class);
    map.put("com.sap.platin.wdp.control.Standard.Tree", WdpTree.class);
    // Tree item types and tree node types resolve to one cell renderer class, so both kinds of
    // tree entry are drawn by WdpTreeCellRenderer.
    map.put("com.sap.platin.wdp.control.Standard.TreeItemType", WdpTreeCellRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.TreeNodeType", WdpTreeCellRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.TriStateCheckBox", WdpTriStateCheckBoxRenderer.class);
    map.put("com.sap.platin.wdp.control.Standard.ValueComparison", WdpValueComparison.class);
    // WdpViewContainerPanel is registered here and again for WebDynproIViewArea further down, so
    // both keys render through the same panel class.
    map.put("com.sap.platin.wdp.control.Standard.ViewContainerUIElement", WdpViewContainerPanel.class);
    // Entries from outside the control packages: the message manager and the HTTP authorization
    // dialog are looked up by their own class names, so message output and login prompts get Swing
    // renderers the same way controls do.
    map.put("com.sap.platin.wdp.mgr.WdpMessageManager", WdpMessageRenderer.class);

    map.put("com.sap.platin.wdp.protocol.http.GuiHttpAuthorizationDialog", WdpAuthorizationDialog.class);

    //Control Pattern
    map.put("com.sap.platin.wdp.control.Pattern.ExpandableTitle", WdpExpandableTitle.class);
    // Pattern controls use the Pattern key prefix and are rendered by classes from the pattern
    // subpackage. MessageArea near the top also uses the Pattern prefix but is rendered by a class
    // from this package.
    map.put("com.sap.platin.wdp.control.Pattern.ContextualPanel", WdpContextualPanel.class);
    map.put("com.sap.platin.wdp.control.Pattern.FreeContextualArea", WdpFreeContextualArea.class);
    map.put("com.sap.platin.wdp.control.Pattern.NavigationList", WdpNavigationList.class);
    map.put("com.sap.platin.wdp.control.Pattern.ViewSwitch", WdpViewSwitch.class);
    map.put("com.sap.platin.wdp.control.Pattern.PageLayout", WdpPageLayout.class);
    map.put("com.sap.platin.wdp.control.Pattern.PageFullWidthPanel", WdpPageFullWidthPanel.class);
    map.put("com.sap.platin.wdp.control.Pattern.PagePanel", WdpPagePanel.class);
    map.put("com.sap.platin.wdp.control.Pattern.PageHeader", WdpPageHeader.class);
    map.put("com.sap.platin.wdp.control.Pattern.PageHeaderArea", WdpPageHeaderArea.class);
    map.put("com.sap.platin.wdp.control.Pattern.PatternContentArea", WdpPatternContentArea.class);
    map.put("com.sap.platin.wdp.control.Pattern.PatternTray", WdpPatternTray.class);
    map.put("com.sap.platin.wdp.control.Pattern.PatternExpandFunction", WdpPatternExpandFunction.class);
    map.put("com.sap.platin.wdp.control.Pattern.PatternTabStrip", WdpPatternTabStrip.class);
    map.put("com.sap.platin.wdp.control.Pattern.PatternTab", WdpPatternTab.class);

    //Control Test
    map.put("com.sap.platin.wdp.control.Test.ActiveXControl", WdpActiveXControl.class);

// Control InPlaceUI
    map.put("com.sap.platin.wdp.control.EpInternal.WebDynproIViewArea", WdpViewContainerPanel.class);

// Control Calendar
    map.put("com.sap.platin.wdp.control.Calendar.HierarchicalCalendarMonthView", WdpHierarchicalCalendarMonthView.class);
    // The calendar renderers come from the calendar subpackage imported above, so adding a
    // calendar view needs both an import and a put here.
    map.put("com.sap.platin.wdp.control.Calendar.CalendarDayView", WdpCalendarDayView.class);
    map.put("com.sap.platin.wdp.control.Calendar.CalendarWeekView", WdpCalendarWeekView.class);
    map.put("com.sap.platin.wdp.control.Calendar.CalendarMonthView", WdpCalendarMonthView.class);
    map.put("com.sap.platin.wdp.control.Calendar.CalendarYearView", WdpCalendarYearView.class);
    map.put("com.sap.platin.wdp.control.Calendar.CalendarPaginator", WdpCalendarPaginator.class);


    // The freshly filled table goes back to getRenderMap, which stores it. createRenderMap keeps
    // no state of its own, so calling it again would build an independent copy.
    return map;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.platin.wdp.control.WdpRenderClassListI#getArchitectureDelegater()
   */
  @Override
  public WdpArchitectureDelegaterI getArchitectureDelegater() {
    // Same lazy pattern as the render map: the delegater is created on the first request and
    // reused afterwards, so every caller of this list shares one SwingDelegater.
    if (mDelegater == null) {
      mDelegater = new SwingDelegater();
    }
    return mDelegater;
  }

}
