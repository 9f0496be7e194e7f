/*
 * Builds the text a screen reader speaks for SAP GUI components: an accessible name and a
 * tutor-style accessible description, chosen by an accessibility key and the component's current
 * state. getAccName picks one branch per key. It joins localized fragments from the speech loader
 * with the Java default name, using " - " as the separator. It then prefixes information about the
 * enclosing group container; inside a table container, prepareTableControlAnnouncement adds the
 * active row and column position. getAccDescription builds a key suffix from the component's
 * state, prefers the tutor text of an initially focused container, and otherwise falls back to the
 * key's own text or the Java description. Both rely on the inherited getSpeechLoader and
 * replaceAttributesInString.
 */
package com.sap.platin.r3.control.accessibility;

import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTreeRowI;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTreeRowItemI;
import com.sap.components.controls.tree.SapTree;
import com.sap.components.controls.tree.ShiftableTree;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.control.policies.SAPGroupContainerUtils;
import com.sap.platin.r3.control.sapawt.SAPCheckBox;
import com.sap.platin.r3.control.sapawt.SAPComboBoxRenderer;
import com.sap.platin.r3.control.sapawt.SAPFrame;
import com.sap.platin.r3.control.sapawt.SAPGroupBox;
import com.sap.platin.r3.control.sapawt.SAPListPanel;
import com.sap.platin.r3.control.sapawt.SAPPasswordField;
import com.sap.platin.r3.control.sapawt.SAPStatusBar;
import com.sap.platin.r3.control.sapawt.SAPTabStrip;
import com.sap.platin.r3.control.sapawt.SAPTableContainer;
import com.sap.platin.r3.control.sapawt.SAPTextField;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.lang.ref.WeakReference;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 * Dispatcher for key/string pairs and parameters, and per default to text messages for <code>JawsSAPAccContext</code>
 * and the language version currently loaded in <code>AccSAPSpeechLoader</code>.<br>
 */
public class JawsSAPAccContextDispatcher extends AccSAPContextDispatcherFactory {

    /**
     * Returns a String consisting the speech output of the accessible name for specified key.<br>
     * 
     * @param key key for which the state is to be determined
     * @param comp associated JComponent
     * @param javaName default String from java
     * @return String to be used for the accessible name
     */
    @Override
    public String getAccName(String key, JComponent comp, String javaName) {
        // The speech loader is fetched once and used for every text lookup in this call; lookups
        // build keys by appending suffixes such as ".EMPTYITEM" or ".DETAILS" to the incoming key.
        AccSAPSpeechLoader sl = getSpeechLoader();
        boolean addContainerInfo = true;
        String ret = "";
        // A null key returns the Java name untrimmed and possibly null, and skips the container
        // prefix further down.
        if (key == null) {
            return javaName;
        }
        // The name is normalized to a trimmed, non-null string so every later length() check and
        // concatenation is safe to run.
        if (javaName != null) {
            javaName = javaName.trim();
        }
        else {
            javaName = "";
        }
        if (key.equals("AccSAP.ToolBar.SYSTEM") || key.equals("AccSAP.ToolBar.APPLICATION") || key.equals("AccSAP.ToolBar")) {
            ret = sl.getText(key);
        }
        else if (key.equals("AccSAP.CToolBar") || key.equals("AccSAP.CImage")) {
            ret = sl.getText(key);
        }
        else if (key.equals("AccSAP.Docker.HORIZONTAL") || key.equals("AccSAP.Docker.VERTICAL")) {
            ret = sl.getText(key);
        }
        else if (key.equals("AccSAP.Splitter.HORIZONTAL") || key.equals("AccSAP.Splitter.VERTICAL")) {
            ret = sl.getText(key);
        }
        else if (key.equals("AccSAP.Tabstrip") || key.equals("AccSAP.CToolBar.MENUBUTTON") || key.equals("AccSAP.CToolBar.TOGGLEBUTTON")) {
            // A non-empty name comes first, e.g. "Orders" gives "Orders - " followed by the key
            // text; an empty name gives only the key text.
            ret = (javaName.length() > 0 ? (javaName + " - " + sl.getText(key)) : sl.getText(key)); 
        }
        else if (key.equals("AccSAP.Button") || key.equals("AccSAP.CToolBar.BUTTON")) {
            ret = javaName;
        }
        else if (key.equals("AccSAP.Textfield") || key.equals("AccSAP.F4Textfield") || key.equals("AccSAP.OKTextfield")) {
            String state = null; // per default nothing more should be added to the default (java) name
            // The cast assumes text-field keys are only used with SAPTextField components; any
            // other component type throws ClassCastException here.
            SAPTextField tf = (SAPTextField)comp;
            if (tf.isHighlighted()) {
                state = sl.getText("AccSAP.HIGHLIGHTED");
            }
            if (tf.isRequired()) {
                // Both flags chain in a fixed order, giving "<highlighted> - <required>"; with
                // neither flag set, state stays null and nothing is added.
                state = (state != null? state + " - " : "") + sl.getText("AccSAP.REQUIRED");
            }
            // A plain text field adds no key text; the F4 and OK variants contribute their own
            // localized label.
            if (!key.equals("AccSAP.Textfield")) {
                ret = sl.getText(key);
            }
            if (state != null) {
                // The final order is name, state, then key text, e.g. a required F4 field named
                // "Customer" reads "Customer - <required> - <F4 text>".
                ret = state + ((ret.length() > 0) ? " - " + ret : "");
            }
            if (javaName.length() > 0) {
                ret = javaName + ((ret.length() > 0) ? " - " + ret : "");
            }
        }
        else if (key.equals("AccSAP.Passwordfield")) {
            String state = null; // per default nothing more should be added to the default (java) name
            SAPPasswordField pf = (SAPPasswordField)comp;
            if (pf.isHighlighted()) {
                state = sl.getText("AccSAP.HIGHLIGHTED");
            }
            if (pf.isRequired()) {
                state = (state != null? state + " - " : "") + sl.getText("AccSAP.REQUIRED");
            }
            ret = javaName;
            if (state != null) {
                // Unlike text fields, a password field places its state after the name and adds no
                // key text.
                ret = ret + ((ret.length() > 0) ? " - " : "") + state;
            }
        }
        else if (key.equals("AccSAP.Combobox")) {
            SAPComboBoxRenderer cb = (SAPComboBoxRenderer)comp;
            Object sel = cb.getSelectedItem();
            ret = javaName;
            // Only a selected item whose text is empty triggers this; a null selection adds
            // nothing beyond the required flag.
            if (sel != null && sel.toString().length() == 0) { // enhance the description if field is empty
                ret = ret + ((ret.length() > 0) ? " - " : "") + sl.getText(key + ".EMPTYITEM");
                // The TOTAL template receives the item count, so an empty combo box with 5 entries
                // is announced with 5 as its parameter.
                ret = ret + " - " + replaceAttributesInString(sl.getText(key + ".TOTAL"), new Object[] { new Integer(cb.getItemCount()) });
            }
            if (cb.isRequired()) {
                ret = ret + ((ret.length() > 0) ? " - " : "") + sl.getText("AccSAP.REQUIRED");
            }
        }
        else if (key.equals("AccSAP.Combobox.ITEM")) {
            SAPComboBoxRenderer cb = (SAPComboBoxRenderer)comp;
            ret = javaName;
            if (cb.isPopupVisible()) {
                // The DETAILS template receives a 1-based position, e.g. selected index 2 in a
                // list of 5 items passes 3 and 5.
                ret = ret + " - " + replaceAttributesInString(sl.getText(key + ".DETAILS"), 
                                                              new Object[] {new Integer(cb.getSelectedIndex() + 1), 
                                                                            new Integer(cb.getItemCount())});
            }
        }
        else if (key.equals("AccSAP.Groupbox")) {
            SAPGroupBox gb = (SAPGroupBox)comp;
            String title = gb.getText();
            GroupContainerI gc = SAPGroupContainerUtils.getInstance().getGroupContainer(gb);
            // When the container found for this box is itself a SAPGroupBox, the SUBTOTAL template
            // receives this box's title and that container's title; otherwise the result is the
            // title (if any) followed by the group box text.
            if (!(gc instanceof SAPGroupBox)) {
                ret = title != null && title.length() > 0 ? title + " - " : "";
                ret += sl.getText(key);
            }
            else {
                ret = replaceAttributesInString(sl.getText(key + ".SUBTOTAL"), new Object[] { title, ((SAPGroupBox)gc).getText() });
            }
            // Clearing this flag stops the generic container prefix below from naming the group
            // box a second time.
            addContainerInfo = false;
        }
        else if (key.equals("AccSAP.Statusmessage")) {
            SAPStatusBar.StatusTextLabel st = (SAPStatusBar.StatusTextLabel)comp;
            String messageType = st.getMessageType();
            if ("S".equals(messageType)) {
                ret = sl.getText(key + ".SUCCESS");
            }
            else if ("W".equals(messageType)) {
                ret = sl.getText(key + ".WARNING");
            }
            else if ("E".equals(messageType)) {
                ret = sl.getText(key + ".ERROR");
            }
            // The separator is added only when both parts are non-empty; an unrecognized message
            // type leaves ret empty, so only the Java name is spoken.
            ret = ret.length() > 0 && javaName.length() > 0 ? ret + " - " : ret;
            ret += javaName;
        }
        else if (key.equals("AccSAP.Table")) {
            // The host table control is reached through a weak reference in a client property; if
            // the property is missing or the referent was collected, tc is null and the Java name
            // fallback below applies.
            WeakReference<GuiVComponent> wr = (WeakReference<GuiVComponent>)comp.getClientProperty("guihostcomponent");
            GuiTableControl tc = wr != null ? (GuiTableControl)wr.get() : null;
            if (tc != null) {
                String title = tc.getText();
                String titleTooltip = tc.getTitleTooltip();
                // Both counts must be non-zero for the DETAILS text, which receives the row count
                // and the total number of rows; otherwise the single EMPTYITEM text is used.
                if((tc.getColumnCount() != 0) && (tc.getRowCount() != 0)) { 
                    ret = sl.getText(key) + " ";
                    ret+= replaceAttributesInString(sl.getText(key + ".DETAILS"), 
                                              new Object[] {new Integer(tc.getRowCount()), 
                                                            new Integer(tc.getTotalNumberOfRows())}); // row information
                }
                else { // announce a special string for complete empty information
                    ret = sl.getText(key + ".EMPTYITEM");
                }
                // add the title if there was one
                if (title != null && title.trim().length() > 0) {
                    ret = ret + " - " + title.trim();
                }
                if (titleTooltip != null && titleTooltip.trim().length() > 0) {
                    ret = ret + " - " + titleTooltip.trim();
                }
            }
        }
        else if (key.equals("AccSAP.Tabstrip.TAB")) {
            ret = javaName;
            // The SELECTED suffix is only checked when the component is a SAPTabStrip, and it is
            // added when the tab holding focus is also the selected tab.
            if (comp instanceof SAPTabStrip) {
                SAPTabStrip ts = (SAPTabStrip)comp;
                if (ts.getTabFocusIndex() == ts.getSelectedIndex()) {
                    ret = ret + " - " + sl.getText(key + ".SELECTED");
                }
            }
        }
        else if (key.equals("AccSAP.ToolBar.SYSTEM.OKCODEBUTTON") || key.equals("AccSAP.ToolBar.SYSTEM.SAVEBUTTON") ||
                key.equals("AccSAP.ToolBar.SYSTEM.BACKBUTTON") || key.equals("AccSAP.ToolBar.SYSTEM.ENDBUTTON") || 
                key.equals("AccSAP.ToolBar.SYSTEM.CANCELBUTTON") || key.equals("AccSAP.ToolBar.SYSTEM.PRINTBUTTON") || 
                key.equals("AccSAP.ToolBar.SYSTEM.FINDBUTTON") || key.equals("AccSAP.ToolBar.SYSTEM.FINDNEXTBUTTON") ||
                key.equals("AccSAP.ToolBar.SYSTEM.FIRSTPAGEBUTTON") || key.equals("AccSAP.ToolBar.SYSTEM.PREVPAGEBUTTON") || 
                key.equals("AccSAP.ToolBar.SYSTEM.NEXTPAGEBUTTON") || key.equals("AccSAP.ToolBar.SYSTEM.LASTPAGEBUTTON") || 
                key.equals("AccSAP.ToolBar.SYSTEM.HELPBUTTON")) {
            // For these system toolbar buttons the localized key text replaces the Java name
            // entirely.
            ret = sl.getText(key);
        }
        else if (key.equals("AccSAP.Frame")) {
            KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            Component fo = kfm.getPermanentFocusOwner();
            ret = javaName;
            // The cast assumes the installed focus manager is a GuiKeyboardFocusManager; the
            // LOADING suffix is added when the frame of the permanent focus owner is locked.
            if (((GuiKeyboardFocusManager)kfm).isFrameLocked(fo)) {
                ret = ret + " - " + sl.getText(key + ".LOADING");
            }
        }
        else if (key.equals("AccSAP.UserArea")) {
            SAPListPanel lp = (SAPListPanel)comp;
            // The toolbar title is announced only on initial focus and only for a SAPFrame with a
            // non-null title; in every other case ret stays empty and the Java name is used.
            if (lp.isInitialFocused()) {
                Window w = SwingUtilities.getWindowAncestor(comp);
                String tt = null;
                if (w instanceof SAPFrame) {
                    tt = ((SAPFrame)w).getToolbarTitle();
                }
                if (tt != null) {
                    ret = sl.getText(key) + ": " + tt;
                }
            }
        }
        else if (key.equals("AccSAP.CHtmlViewer")) {
            ret = sl.getText(key);
            if (javaName.length() > 0) {
                ret = ret + " - " + javaName;
            }
        }
        else if (key.equals("AccSAP.CTextEdit")) {
            AccSAPTextEditControlI te = (AccSAPTextEditControlI)comp;
            ret = sl.getText(key);
            // The caret position is mapped to a view line, and that line's start offset is then
            // used for each per-line flag query.
            int line = te.getViewLineAtPosition(te.getCaretPosition());
            // If the offset lookup fails, the flags gathered so far are kept, a warning is traced,
            // and ret still holds at least the key text.
            try {
                int lineOffset = te.getViewLineStartOffset(line);
                String selText = te.getSelectedText();
                if (te.drawComment(lineOffset)) {
                    ret = ret + " - " +  sl.getText(key + ".DESIGN" + ".COMMENTED");
                }
                if (te.drawProtected(lineOffset)) {
                    ret = ret + " - " + sl.getText(key + ".DESIGN" + ".PROTECTED");
                }
                if (te.drawBreakpoint(lineOffset)) {
                    ret = ret + " - " + sl.getText(key + ".DESIGN" + ".BREAKPOINT");
                }
                // The SELECTED flag needs non-blank selected text and a caret line inside the
                // selection's start and end lines, both ends inclusive.
                if ((selText != null && selText.trim().length() > 0) && (line >= te.GetSelectionPosStartLine() && line <= te.GetSelectionPosEndLine())) {
                    ret = ret + " - " + sl.getText(key + ".DESIGN" + ".SELECTED");
                }
                if (te.drawHighlighted(lineOffset)) {
                    ret = ret + " - " + sl.getText(key + ".DESIGN" + ".EMPHASIZED");
                }
            }
            catch (BadLocationException e) {
                T.raceWarning("JawsSAPAccContextDispatcher.getAccName() - Could not calculate line offset for TextEdit therefore announcement might miss accessibility information!");
            }
        }
        else if (key.equals("AccSAP.CTree")) {
           ShiftableTree tree = (ShiftableTree)comp;
           SapTree ctree = tree.getTree(); // simple tree, column tree or list tree
           if (ctree != null) {
               // The tree ID picks a more specific key: 1 selects COLUMN, 2 LIST and 0 SIMPLE; any
               // other ID keeps "AccSAP.CTree". A null inner tree leaves ret empty.
               switch (ctree.getID()) {
                   case 1:
                       key = "AccSAP.CTree.COLUMN";
                       break;
                   case 2:
                       key = "AccSAP.CTree.LIST";
                       break;
                   case 0:
                       key = "AccSAP.CTree.SIMPLE";
               }
               ret = sl.getText(key);
           }
        }
        else if (key.equals("AccSAP.CTree.ROW")) {
            AccSAPTreeRowI row = (AccSAPTreeRowI)comp;
            ret = javaName;
            if (!row.isItemEnabled()) {
                ret = ret + " - " + sl.getText(key + ".DISABLED");
            }
            int color = row.getItemColor();
            // Colors below 2 add nothing; otherwise the color number is passed into the DESIGN
            // template.
            if (color >= 2) {
               ret = ret + " - " + replaceAttributesInString(sl.getText(key + ".DESIGN"), new Object[] { new Integer(color) });
            }
        }
        else if (key.equals("AccSAP.CTree.COLHEADER")) {
            // The name is never null at this point, so only emptiness matters; an empty name
            // leaves ret empty and the empty Java name is returned.
            if (javaName != null && javaName.length() > 0) {
                ret = sl.getText(key) + ": " + javaName;
            }
        }
        else if (key.equals("AccSAP.CTree.ROWITEM")) {
            // Item details come from a client property; without it, only the Java name is
            // returned.
            AccSAPTreeRowItemI item = (AccSAPTreeRowItemI)comp.getClientProperty("treeItemAccInfo");
            ret = javaName;
            if (item != null) {
                // item types: 3 = checkbox, 4 = button, 5 = link
                switch (item.getItemType()) {
                    case 3: {
                        String info = sl.getText("AccSAP.CTree.ROWITEM.CHECKBOX");
                        if(item.isCheckboxItemChecked()) {
                            info+= " - " + sl.getText("AccSAP.CTree.ROWITEM.CHECKBOX.SELECTED");
                        }
                        else {
                            info+= " - " + sl.getText("AccSAP.CTree.ROWITEM.CHECKBOX.NSELECTED");
                        }
                        // A checkbox item reads "<checkbox> - <checked or unchecked> - <name>",
                        // with the type text placed before the name.
                        ret = info + " - " + ret;
                        break;
                    }
                    case 4:
                        ret = sl.getText("AccSAP.CTree.ROWITEM.BUTTON") + " - " + ret;
                        break;
                    case 5:
                        ret = sl.getText("AccSAP.CTree.ROWITEM.LINK") + " - " + ret;
                        break;
                }
                // The disabled flag and the color design are appended after any type prefix, in
                // that order.
                if (!item.isItemEnabled()) {
                    ret = ret + " - " + sl.getText(key + ".DISABLED");
                }
                int color = item.getItemColor();
                if (color >= 2) {
                   ret = ret + " - " + replaceAttributesInString(sl.getText(key + ".DESIGN"), new Object[] { new Integer(color) });
                }
            }
        }            
        // Any branch that produced nothing, and any key not listed above, falls back to the
        // normalized Java name.
        if (ret == null || ret.length() == 0) { // if nothing is filled up, put in the default name
            ret = javaName;
        }
                
        // The container prefix applies to every key except the group box branch, which clears
        // addContainerInfo, and is skipped when the component is the container itself.
        if (addContainerInfo && comp != null) {
           GroupContainerI gc = SAPGroupContainerUtils.getInstance().getGroupContainer(comp);
           // if just any information is returned, put it in front
           if (gc != null && gc != comp) {
               boolean isInTableControl = gc instanceof SAPTableContainer;
               
               // Table containers build their own prefix, including the container name on initial
               // focus, so the generic name prefix below is not applied to them.
               if (isInTableControl) {
                   ret = prepareTableControlAnnouncement(sl, (SAPTableContainer)gc, ret);
               }
               else {
                   // Other containers prefix their accessible name only on initial focus, so
                   // moving between fields inside the same container does not repeat it.
                   if (gc.isInitialFocused()) {
                       String tmp = gc.getAccessibleContext().getAccessibleName();
                       if (tmp != null && tmp.length() > 0) {
                           if (ret.length() > 0) {
                               ret = tmp + " - " + ret;
                           }
                           else {
                               ret = tmp;
                           }
                       }
                   }
               }
           }
        }

        return ret;
    }
    
    /**
     * Returns a String consisting the speech output of the accessible description for specified key.<br>
     * 
     * @param key key for which the state is to be determined
     * @param comp associated JComponent
     * @param javaDescription default String from java
     * @return String to be used for the accessible description
     */
    @Override
    public String getAccDescription(String key, JComponent comp, String javaDescription) {
        AccSAPSpeechLoader sl = getSpeechLoader();
        // The suffix starts as ".TUTOR", and state prefixes are put in front of it, e.g.
        // ".SELECTED.TUTOR" for a checked checkbox.
        String att = ".TUTOR";
        String ret = null;
        
        if (javaDescription != null) {
            javaDescription = javaDescription.trim();
        }
        
        // This check comes before the null-key check, so a suppressed tutor message returns null
        // even when the key is null.
        if (!shouldAnnounceTutorMessage(comp)) {
            return null;
        }
        
                
        // A null key returns the trimmed Java description directly, with no container lookup.
        if (key == null) {
            return javaDescription;
        }
        if (key.equals("AccSAP.Checkbox")) {
            SAPCheckBox cb = (SAPCheckBox)comp;
            if (cb.isSelected()) {
                att = ".SELECTED" + att;
            }
            else {
                att = ".NSELECTED" + att;
            }
        }
        else if (key.equals("AccSAP.Radiobutton")) {
            // A disabled radio button looks up its ".DISABLED.TUTOR" text; an enabled one uses the
            // plain ".TUTOR" text.
            if (!comp.isEnabled()) {
                att = ".DISABLED" + att;
            }
        }
        else if (key.equals("AccSAP.CToolBar.TOGGLEBUTTON")) {
            // For toggle buttons the state is appended to the key rather than to att, so the
            // lookup becomes key + ".SELECTED.TUTOR" or key + ".NSELECTED.TUTOR".
            if (!((AbstractButton)comp).isSelected()) {
                key = key + ".NSELECTED";
            }
            else {
                key = key + ".SELECTED";
            }
        }
        
        // The tutor text of an initially focused enclosing container takes precedence over the
        // component's own description.
        GroupContainerI gc = comp != null ? SAPGroupContainerUtils.getInstance().getGroupContainer(comp) : null;
        // take the container key to search for further information if there is no description available
        if (gc != null && gc != comp && gc.isInitialFocused()) {
            String tmp = sl.getText(gc.getComponentKey() + ".TUTOR");
            if (tmp != null && tmp.length() > 0) {
                ret = tmp;
            }
        }
 
        // Text and password fields never fall back: they return the container's tutor text or
        // null, never their own key text or the Java description.
        if (!key.equals("AccSAP.Textfield") && !key.equals("AccSAP.Passwordfield")) { // if it is a PasswordField or TextField, then use only the parent description
            if (ret == null || ret.length() < 1) {
                String desc = sl.getText(key + att);
                // An empty key text falls back to the trimmed Java description, which may be null.
                if (desc.length() > 0) {
                    ret = desc;
                }
                else {
                    ret = javaDescription;
                }
            }
        }
        
                
        return ret;
    }
    
    // put a special command to the front if it is a table which includes the selection information if existing and the cursor position
    private String prepareTableControlAnnouncement(AccSAPSpeechLoader sl, SAPTableContainer gc, String compInfo) {
        // The result is assembled as container name, row part, column part, end marker, then the
        // component's own text, each followed by " - ".
        String ret = "";
        
        WeakReference<GuiVComponent> wr = (WeakReference<GuiVComponent>)gc.getClientProperty("guihostcomponent");
        GuiTableControl tc = wr != null ? (GuiTableControl)wr.get() : null;
        if (gc.isInitialFocused()) {
            // The table container's name is spoken only when focus first enters the table.
            ret = gc.getAccessibleContext().getAccessibleName() + " - ";
        }
        // Cell position details need a live host control and the inherited
        // isExtendingTableCellOutput setting; otherwise only the optional name prefix and compInfo
        // remain.
        if (tc != null && isExtendingTableCellOutput()) {
            
            int activeRow = tc.getActiveRow();
            int activeCol = tc.getActiveCol();
            
            // announce row change only if it is the initial focus or a new row was really selected
            if (gc.isInitialFocused() || (activeRow != tc.getPreviousActiveRow())) {
                // The row numbers include the paging offset and are 1-based, e.g. an offset of 20,
                // active row 2 and 10 visible rows pass 23 and 30 to the ROW template.
                ret += replaceAttributesInString(sl.getText("AccSAP.Table.ROW"), new Object[] { new Integer(tc.getTotalNumberOfRowsOffset() + activeRow + 1), 
                                                                                        new Integer(tc.getTotalNumberOfRowsOffset() + tc.getRowCount()) });
                // Selected takes priority over selectable, so at most one of the two row state
                // words is added.
                if (tc.isRowSelected(activeRow)) {
                    ret += " " + sl.getText("AccSAP.SELECTED");
                }
                else if (tc.isRowSelectable(activeRow)) {
                    ret += " " + sl.getText("AccSAP.Table.ROW.SELECTABLE");
                }
                ret += " - ";
            }
            // announce column change only if it is the initial focus or a new column was really selected
            if (gc.isInitialFocused() || (activeCol != tc.getPreviousActiveColumn())) {            
                
                // The column name is optional; the COLUMN template then receives the 1-based
                // column index and the column count, e.g. 1 and 4 for the first of four columns.
                String colName = tc.getColumnName(activeCol);
                if (colName != null && colName.length() > 0) {
                    ret += colName + " - ";
                }
                ret += replaceAttributesInString(sl.getText("AccSAP.Table.COLUMN"), new Object[] { new Integer(activeCol + 1), 
                                                                                          new Integer(tc.getColumnCount()) });
                if (tc.isColSelected(activeCol)) {
                    ret += " " + sl.getText("AccSAP.SELECTED");
                }
                ret += " - ";
            }
            // announce the end of row/column
            if (activeRow == tc.getRowCount() - 1) {
                if (activeCol == tc.getColumnCount() - 1) {
                    ret += sl.getText("AccSAP.Table.COLUMN.END");
                }
                else {
                  // announce the end of the rows only if it is the initial focus or a new row was really selected
                    if (gc.isInitialFocused() || (activeRow != tc.getPreviousActiveRow())) {
                        ret += sl.getText("AccSAP.Table.ROW.END");
                    }
                }
                ret += " - ";
            }
        }
        
        ret += compInfo;
        
        // The trailing separator is removed so an empty compInfo does not leave a dangling " - "
        // at the end of the spoken text.
        if (ret.endsWith(" - ")) {
            ret = ret.substring(0, ret.length() - " - ".length());
        }
        
        return ret;
    }


}
