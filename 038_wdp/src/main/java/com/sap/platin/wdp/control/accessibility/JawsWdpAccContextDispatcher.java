/*
 * Builds the text a screen reader speaks for a control: a name and a tutor hint, each assembled
 * from the component's live state and localized phrases fetched from the speech loader. getAccName
 * picks a branch by the key, joins the javaName and phrase parts with " - ", and falls back to
 * javaName when nothing was built. It then appends submenu and required markers and adds
 * group-container context, delegating to prepareTableControlAnnouncement inside table controls.
 * getWDCellDesignAnnouncement turns a cell design into a phrase for both legends and table
 * columns. getAccDescription returns hint text, gated by shouldAnnounceTutorMessage, by looking up
 * the key plus state suffixes ending in ".TUTOR".
 */
package com.sap.platin.wdp.control.accessibility;

import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.wdp.api.Standard.BarColor;
import com.sap.platin.wdp.api.Standard.ButtonDesign;
import com.sap.platin.wdp.api.Standard.LegendItemSemantic;
import com.sap.platin.wdp.api.Standard.LinkDesign;
import com.sap.platin.wdp.api.Standard.MarkerType;
import com.sap.platin.wdp.api.Standard.ProgressIndicatorBarColor;
import com.sap.platin.wdp.api.Standard.SectionHeaderLevel;
import com.sap.platin.wdp.api.Standard.TableCellDesign;
import com.sap.platin.wdp.api.Standard.TextViewDesign;
import com.sap.platin.wdp.api.Standard.TextViewSemanticColor;
import com.sap.platin.wdp.api.Standard.ToggleButtonDesign;
import com.sap.platin.wdp.api.Standard.TriState;
import com.sap.platin.wdp.awt.WdpAbstractLink;
import com.sap.platin.wdp.awt.WdpBreadCrumbRenderer;
import com.sap.platin.wdp.awt.WdpBreadCrumbStepLink;
import com.sap.platin.wdp.awt.WdpButtonRenderer;
import com.sap.platin.wdp.awt.WdpCheckBoxRenderer;
import com.sap.platin.wdp.awt.WdpDateNavigator;
import com.sap.platin.wdp.awt.WdpDateNavigatorView;
import com.sap.platin.wdp.awt.WdpDropDownBoxRenderer;
import com.sap.platin.wdp.awt.WdpFrameworkLegendItem;
import com.sap.platin.wdp.awt.WdpGroupBox;
import com.sap.platin.wdp.awt.WdpInputFieldRenderer;
import com.sap.platin.wdp.awt.WdpItemListBox;
import com.sap.platin.wdp.awt.WdpLegendItem;
import com.sap.platin.wdp.awt.WdpMenu;
import com.sap.platin.wdp.awt.WdpMessageComponent;
import com.sap.platin.wdp.awt.WdpPhase;
import com.sap.platin.wdp.awt.WdpProgressIndicator;
import com.sap.platin.wdp.awt.WdpRadioButtonRenderer;
import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.awt.WdpRoadMapStepRenderer;
import com.sap.platin.wdp.awt.WdpSectionHeader;
import com.sap.platin.wdp.awt.WdpTabStrip;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.awt.WdpTextViewRenderer;
import com.sap.platin.wdp.awt.WdpToggleButtonModel;
import com.sap.platin.wdp.awt.WdpToggleButtonRenderer;
import com.sap.platin.wdp.awt.WdpTransparentContainer;
import com.sap.platin.wdp.awt.WdpTray;
import com.sap.platin.wdp.awt.WdpTree;
import com.sap.platin.wdp.awt.WdpTriStateCheckBoxRenderer;
import com.sap.platin.wdp.awt.WdpValueComparison;
import com.sap.platin.wdp.awt.pattern.WdpExpandableTitle;
import com.sap.platin.wdp.awt.table.WdpAbstractTable;
import com.sap.platin.wdp.awt.table.WdpHeaderRenderer;
import com.sap.platin.wdp.awt.table.WdpInternalTable;
import com.sap.platin.wdp.awt.table.WdpTableColumn;
import com.sap.platin.wdp.control.Standard.PopupMenuViewI;
import com.sap.platin.wdp.control.Standard.TriStateCheckBoxViewI;
import com.sap.platin.wdp.datatypes.STDate;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleTable;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.table.TableColumnModel;

/**
 * Holds no fields of its own; every call reads the component's current state and the phrases from
 * getSpeechLoader, so results follow the live UI state at the moment the reader asks.
 */
class JawsWdpAccContextDispatcher extends AccWdpContextDispatcherFactory {
  
  /**
   * Phrase keys are the incoming key plus a suffix, so each control kind has its own phrase set.
   * For example, key "AccUR.Link" on an emphasized link named "Save" yields "Save - " followed by
   * the text of "AccUR.Link.EMPHASIZED".
   */
  @Override
  public String getAccName(String key, JComponent comp, String javaName){    
    AccWdpSpeechLoader sl = getSpeechLoader();
    String s;
    // Cleared only by the table header cell and header sort branches, so header buttons do not get
    // the group container name or the table control rewrite at the end.
    boolean addContainerInfo = true;
    // Starts empty so that a key with no matching branch, or a branch whose guard fails, reaches
    // the fallback after the chain and returns javaName.
    String ret = "";
    if(key==null){
      return javaName;
    }
    
    //
    // special treatment for each key we support accessibility
    //
    if(key.equals("AccUR.Label") || key.equals("AccUR.Textview") || key.equals("AccUR.SectionHeader")){
      ret = javaName;
      if(comp instanceof WdpTextViewRenderer){
        WdpTextViewRenderer tv = (WdpTextViewRenderer) comp;
        TextViewSemanticColor sc = tv.getSemanticColor();
        TextViewDesign ds = tv.getDesign();
        String design = null;
        String color = null;
        // A null or STANDARD design adds nothing, and so does any design outside the four listed.
        // The design phrase is appended before the colour phrase.
        if(ds!=null && !ds.equals(TextViewDesign.STANDARD)){
          if(ds.equals(TextViewDesign.EMPHASIZED)){
            design = ".EMPHASIZED";
          } else
          if(ds.equals(TextViewDesign.HEADER1)){
            design = ".HEADER1";
          } else
          if(ds.equals(TextViewDesign.HEADER2)){
            design = ".HEADER2";
          } else
          if(ds.equals(TextViewDesign.HEADER3)){
            design = ".HEADER3";
          } else
          if(ds.equals(TextViewDesign.HEADER4)){
            design = ".HEADER4";
          }
          if(design!=null)ret = ret + " - "+sl.getText(key+".DESIGN"+design);
        }
        // Semantic colours map onto the shared state vocabulary: CRITICAL becomes WARNING,
        // NEGATIVE becomes ERROR, POSITIVE becomes SUCCESS, and both MARKED variants become
        // SELECTED.
        if(sc!=null && (!sc.equals(TextViewSemanticColor.STANDARD))){
          if(sc.equals(TextViewSemanticColor.CRITICAL)){
            color = ".WARNING";
          } else
          if(sc.equals(TextViewSemanticColor.NEGATIVE)){
            color = ".ERROR";
          } else
          if(sc.equals(TextViewSemanticColor.POSITIVE)){
            color = ".SUCCESS";
          } else
          if(sc.equals(TextViewSemanticColor.MARKED1) || sc.equals(TextViewSemanticColor.MARKED2)){
            color = ".SELECTED";
          }
          if(color!=null)ret = ret + " - "+sl.getText(key+".VALUE"+color);
        }
      } else 
      if(comp instanceof WdpSectionHeader){
        WdpSectionHeader sh = (WdpSectionHeader)comp;
        SectionHeaderLevel level = sh.getLevel();
        String design = null;
        // Only levels 4 to 6 produce a suffix. Comparing against the constant first means a null
        // level simply adds nothing.
        if(SectionHeaderLevel.HEADER4.equals(level)){
          design = ".HEADER4";
        } else
        if(SectionHeaderLevel.HEADER5.equals(level)){
          design = ".HEADER5";
        } else
        if(SectionHeaderLevel.HEADER6.equals(level)){
          design = ".HEADER6";
        }
        if(design!=null)ret = ret + " - "+sl.getText(key+".DESIGN"+design);
      }
    } else
    if(key.equals("AccUR.Combobox")){
      // A null javaName is treated as empty so the separator checks below can test its length.
      s = javaName != null ? javaName : "";
      if(comp instanceof WdpDropDownBoxRenderer){
        WdpDropDownBoxRenderer db = (WdpDropDownBoxRenderer)comp;
        if(db.isEmptyEntrySelected()){
          // The separator is inserted only when text already exists, so an unnamed box with the
          // empty entry selected starts directly with the EMPTYITEM phrase.
          s = s + (s.length()>0 ? " - " :"")+sl.getText(key+".EMPTYITEM");
        }
        if(db.isReadOnly()){
          s = s +  (s.length() > 0 ? " - " : "") + sl.getText(key+".READONLY");
        }
        // A non-editable box with no text returns a single space. That length-one string survives
        // the fallback after the chain, so javaName does not replace it.
        if(db.isEditable()){
          ret = s + " - "+sl.getText("AccUR.Combobox.DROPDOWN");
        } else {
          ret = s.length() > 0 ? s : " ";
        }
      }
    } else 
    if(key.equals("AccUR.Link")){
      ret = javaName;
      if(comp instanceof WdpAbstractLink){
        WdpAbstractLink link = (WdpAbstractLink)comp;
        LinkDesign design = link.getDesign();
        if(LinkDesign.EMPHASIZED.equals(design)){
          ret = ret + " - "+sl.getText(key+".EMPHASIZED");
        }
      }
    } else
    if(key.equals("AccUR.Fileupload.TEXTFIELD") 
      || key.equals("AccUR.IFrame") 
      || key.equals("AccUR.Tray.MENU") 
      || key.equals("AccUR.ViewSwitch")
      || key.equals("AccUR.ContextualPanel")
      || key.equals("AccUR.Menubar")
      || key.equals("AccUR.Datenavigator.WEEK")
    ){
      // For these keys javaName is ignored and the key's phrase is the whole name. If the phrase
      // is empty, the fallback after the chain still returns javaName.
      ret = sl.getText(key);
    } else
    if(key.equals("AccUR.RadiobuttonGroup")
      || key.equals("AccUR.Image")
      || key.equals("AccUR.Tabstrip")
      || key.equals("AccUR.CheckboxGroup")
      || key.equals("AccUR.Roadmap")
      || key.equals("AccUR.Phaseindicator")
      || key.equals("AccUR.Table.FILTER.CELL")
      || key.equals("AccUR.Table.ROWHEADER")
      || key.equals("AccUR.ButtonRow")
      || key.equals("AccUR.PageHeader")
      || key.equals("AccUR.Tree")
      ){
      // A non-empty javaName comes first, giving for example "Options - " followed by the group
      // phrase.
      ret = (javaName != null && javaName.length() > 0) ? javaName + " - "+sl.getText(key) : sl.getText(key);
    } else
    if(key.equals("AccUR.Button")){
      ret = javaName;
      if(comp instanceof WdpButtonRenderer){
        WdpButtonRenderer b = (WdpButtonRenderer)comp;
        if(ButtonDesign.EMPHASIZED.equals(b.getDesign())){
          ret = ret + " - "+sl.getText(key+".EMPHASIZED");
        }
      }
    } else
    if(key.equals("AccUR.Breadcrumb")){
      if(comp instanceof WdpBreadCrumbRenderer){
        WdpBreadCrumbRenderer bc = (WdpBreadCrumbRenderer)comp;
        // In multiple-link mode a generic phrase is spoken. Otherwise every step's text is read,
        // joined by the breadcrumb's separator text. For example, links "Home" and "Orders" with
        // separator " > " give "Home > Orders".
        ret = javaName!=null && javaName.length() > 0 ? javaName + " - " : "";
        if(bc.isMultipleLink()){
          ret = ret + sl.getText(key);
        } else {
          int steps = bc.getLinksCount();
          String sep = bc.getSeperatorText();
          for(int i = 0 ; i < steps ; i++){
            if(i!=0){
              ret = ret + sep;
            }
            // Each link is read through AbstractButton to get its visible text.
            ret = ret + ((AbstractButton)bc.getLink(i)).getText();
          }
        }
      }
    } else 
    if(key.equals("AccUR.Breadcrumb.STEP")){
      if(comp instanceof WdpBreadCrumbStepLink){
        WdpBreadCrumbStepLink bcl = (WdpBreadCrumbStepLink) comp;
        WdpBreadCrumbRenderer bc = bcl.getBreadCrumbGroupBox();
        ret = ret + javaName + " - ";
        // The last link in the breadcrumb is announced as the selected step, and every earlier
        // link as not selected.
        if(bc.getLink(bc.getLinksCount() - 1).equals(bcl)){
          ret = ret + sl.getText(key+".SELECTED");
        } else {
          ret = ret + sl.getText(key+".NSELECTED");
        }
      }
    } else
    if(key.equals("AccUR.Checkbox")){
      if(comp instanceof WdpCheckBoxRenderer){
        WdpCheckBoxRenderer cb = (WdpCheckBoxRenderer) comp;
        // Only read-only checkboxes get a built name. Otherwise ret stays empty and the fallback
        // returns javaName.
        if(cb.isReadOnly()){
          ret = javaName + " - " + sl.getText(key+".READONLY");
        }
      }
    } else
    if(key.equals("AccUR.Datenavigator")){
      ret = javaName!=null && javaName.length() > 0 ? javaName + " - "+sl.getText(key) : sl.getText(key);
      if(comp instanceof WdpDateNavigator){
        WdpDateNavigator dn = (WdpDateNavigator)comp; 
        // Whenever the component is a date navigator, its selection mode phrase is appended after
        // the generic phrase.
        if(dn.isSingleDateSelection()){
          ret = ret + " - "+sl.getText(key+".SINGLE");
        } else {
          ret = ret + " - "+sl.getText(key+".MULTIPLE");
        }
      }
    } else
    if(key.equals("AccUR.Datenavigator.DAY")){
      String addInfo = null;
      String extBraille = null;
      // The focused calendar cell supplies the data: its value decides the TODAY phrase, and its
      // row and column select the header names.
      if(comp instanceof WdpDateNavigatorView.CalendarTable){
        WdpDateNavigatorView.CalendarTable ct = (WdpDateNavigatorView.CalendarTable) comp;
        int fc = ct.getFocusedColumn();
        int fr = ct.getFocusedRow();
        Object fv = ct.getValueAt(fr, fc);
        if(fv instanceof STDate){
          // The focused value is compared with a newly constructed STDate through equalsDate, and
          // a match adds the TODAY phrase.
          if(new STDate().equalsDate((STDate)fv)){
            addInfo = sl.getText(key+".TODAY");
          }
        }
        // Header details are gathered only in extended table-cell mode. The row header is indexed
        // as (0, focused row) and the column header as (0, focused column); either header may be
        // missing.
        if(isExtendingTableCellOutput()){
          // so we need some cell information
          AccessibleTable at = ct.getAccessibleContext().getAccessibleTable();
          AccessibleTable arh = at.getAccessibleRowHeader();
          AccessibleTable ach = at.getAccessibleColumnHeader();
          Accessible arhc = null;
          Accessible achc = null;
          String rhi = null;
          String chi = null;
          if(arh != null){
            arhc = arh.getAccessibleAt(0,fr);
          }
          if(ach != null){
            achc = ach.getAccessibleAt(0,fc);
          }
          if(arhc != null){
            rhi = arhc.getAccessibleContext().getAccessibleName();
          }
          if(achc != null){
            chi = achc.getAccessibleContext().getAccessibleName();
          }
          // The column header name comes before the row header name. For example, column "Mon" and
          // row "12" give "Mon - 12", and the final name becomes phrase, optional today phrase,
          // then "Mon - 12".
          if(chi!=null && chi.length() > 0){
            extBraille = chi;
          }
          if(rhi!=null && rhi.length() > 0){
            if(extBraille!=null){
              extBraille = extBraille + " - " + rhi;
            } else {
              extBraille = rhi;
            }
          }
        }
      }
      ret = sl.getText(key)+(addInfo!=null ? " - "+addInfo : "")+(extBraille!= null ? " - "+extBraille : "");
    } else
    if(key.equals("AccUR.Groupbox") || key.equals("AccUR.Tray") || key.equals("AccUR.TransparentContainer")){
      // The caption comes from the group box caption, the tray header, or, for a transparent
      // container, the accessible name of whatever is stored under the LABELED_BY client property.
      String caption = null;
      ret = javaName!=null && javaName.length() > 0 ? javaName : "";
      if(comp instanceof WdpGroupBox){
        caption = ((WdpGroupBox)comp).getCaptionText();
      } else
      if(comp instanceof WdpTray){
        caption = ((WdpTray)comp).getTrayHeaderText();
      } else
      if(comp instanceof WdpTransparentContainer){
        Object o = ((WdpTransparentContainer)comp).getClientProperty(AccessibleRelation.LABELED_BY);
        if(o instanceof Accessible){
          caption = ((Accessible)o).getAccessibleContext().getAccessibleName();
        }
      }
      if(caption!=null && caption.length() > 0){
        ret = ret + (ret.length() > 0 ? " - " : "") + caption;
      }
      // The trim test means a name that is only spaces gets no separator before the key phrase.
      ret = ret + (ret.trim().length() > 0 ? " - " : "")+sl.getText(key);
    } else
    if(key.equals("AccUR.Tray.BUTTON")){
      // Only the expanded or collapsed phrase is spoken; javaName is not used.
      if(comp instanceof WdpTray.WdpTrayButton){
        String state;
        if(((WdpTray.WdpTrayButton)comp).isExpanded()){
          state = ".EXPANDED";
        } else {
          state = ".COLLAPSED";
        }
        ret = sl.getText(key + state);
      }
    } else 
    if(key.equals("AccUR.Inputfield")){
      // The key is extended step by step so that one lookup selects the combination. For example,
      // a date field with value help looks up "AccUR.Inputfield.DATE.F4". The password check wins
      // over the value type. Reassigning key here does not affect the later Tabstrip.TAB check.
      if(comp instanceof WdpInputFieldRenderer.InnerInputField){
        WdpInputFieldRenderer.InnerInputField c = (WdpInputFieldRenderer.InnerInputField)comp;
        s = javaName!=null && javaName.length() > 0 ? javaName + " " : "";
        String type = c.getValueType();
        if(c.isPasswordField()){
          key = key + ".PASSWORD";
        } else 
        if("date".equals(type)){
          key = key + ".DATE";
        } else 
        if("time".equals(type)){
          key = key + ".TIME";
        } else
        if("double".equals(type)){
          key = key + ".INTEGER";
        }
        if(c.hasF4Help()){
          key = key + ".F4";
        }
        ret = (s.length() > 0 ? s + " - " : "") + sl.getText(key);
      } else {
        ret = javaName;
      }
    } else
    if(key.equals("AccUR.Phaseindicator.STEP")){
      // The selected phrase comes before the status. Status codes 1, 2 and 3 add COMPLETED,
      // WARNING and DISABLED; any other code adds nothing.
      ret = javaName;
      if(comp instanceof WdpPhase.WdpPhaseButton){
        String status = null;
        WdpPhase.WdpPhaseButton pButton = (WdpPhase.WdpPhaseButton) comp;
        if(pButton.isSelected()){
          ret = ret + " - "+sl.getText(key+".SELECTED");
        }
        switch (pButton.getStatus()) {
            case 1:
                status = key + ".COMPLETED";
                break;
            case 2:
                status = key + ".WARNING";
                break;
            case 3:
                status = key + ".DISABLED";
                break;
            default: break;
        }
        if(status != null){
          ret = ret + " - "+sl.getText(status);
        }
      }
    } else
    if(key.equals("AccUR.ProgressIndicator")){
      // Parts are ordered as name, generic phrase, display value (only when the indicator shows
      // its value), then the colour phrase. For example, "Upload", "40%" and CRITICAL give "Upload
      // - phrase - 40% - warning phrase".
      WdpProgressIndicator pi = (WdpProgressIndicator)comp;
      ProgressIndicatorBarColor state = pi.getBarColor();
      String dv = pi.getDisplayValue();
      String att = null;
      if(state.equals(ProgressIndicatorBarColor.POSITIVE)){
        att = ".SUCCESS";
      } else if(state.equals(ProgressIndicatorBarColor.CRITICAL)){
        att = ".WARNING";
      } else if(state.equals(ProgressIndicatorBarColor.NEGATIVE)){
        att = ".ERROR";
      }
      
       ret = javaName!=null && javaName.length() > 0 ? javaName + " - "+sl.getText(key) : sl.getText(key);
      if(dv!=null && dv.length() > 0 && pi.isShowValue()){
        ret = ret + " - "+dv;      
      }

      if(att!=null){
        ret = ret + " - " + sl.getText(key + ".VALUE" + att);
      }

    } else
    if(key.equals("AccUR.Radiobutton")){
      ret = javaName;
      if(comp instanceof WdpRadioButtonRenderer){
        // The button model is read as WdpToggleButtonModel to reach its read-only flag; a null
        // model adds nothing.
        WdpToggleButtonModel rbm = (WdpToggleButtonModel)((WdpRadioButtonRenderer)comp).getModel();
        if(rbm!=null && rbm.isReadOnly()){
          ret = ret + " - "+sl.getText(key+".READONLY");
        }
      }
    } else
    if(key.equals("AccUR.Roadmap.STEP")){
      // A closed trip keeps ".ROUNDTRIP". An open trip uses the START, END or ITEM variant, or an
      // empty suffix so the plain key phrase is used. The selected phrase requires the step to be
      // enabled.
      ret = javaName;
      if(comp instanceof WdpRoadMapStepRenderer){
        WdpRoadMapStepRenderer rms = (WdpRoadMapStepRenderer)comp;
        String att = ".ROUNDTRIP";
        if((rms.isDesignSelected() || rms.isSelectedStep()) && rms.isEnabled()){
          ret = ret + " - "+sl.getText(key+".SELECTED");
        }
        if(!rms.isClosedTrip()){
          if(rms.isStartTrip()){
            att = att + ".START";
          } else if(rms.isEndTrip()){
            att = att + ".END";
          } else if(rms.isSubStep()){
            att = att + ".ITEM";
          } else {
            att = "";
          }
        }
        ret = ret + " - "+sl.getText(key+att);
      }
    } else
    if(key.equals("AccUR.Togglebutton") || key.equals("AccUR.Togglelink") ){
      // Expansion state comes from isSelected and is added only for buttons. It is skipped for
      // toggle buttons whose design is not TOGGLE and for expandable titles that cannot expand.
      boolean addExpInfo = true;
      ret = javaName;
      if(comp instanceof WdpToggleButtonRenderer){
        if(((WdpToggleButtonRenderer)comp).getToggleButtonDesign() != ToggleButtonDesign.TOGGLE){
          addExpInfo = false;
        }
      } else
      if(comp instanceof WdpExpandableTitle){
        if(!((WdpExpandableTitle)comp).isExpandable()){
          addExpInfo = false;
        }
      }
      if(comp instanceof AbstractButton && addExpInfo){
        if(((AbstractButton)comp).isSelected()){
          ret = ret + " - "+sl.getText(key+".EXPANDED");
        } else {
          ret = ret + " - "+sl.getText(key+".COLLAPSED");
        }
      }
    } else
    if(key.equals("AccUR.Toolbar")){
      // An empty toolbar name becomes a single space so the fallback keeps it instead of
      // substituting javaName.
      ret = javaName.length()==0 ? " " : javaName;
    } else 
    if(key.equals("AccUR.Table")){
      // A missing editing table yields -1 rows, so both "no table" and zero rows choose the
      // EMPTYITEM phrase. javaName and the control's own accessible name are prefixed when
      // present.
      if(comp instanceof WdpTableControl){
        WdpTableControl tc = (WdpTableControl)comp;
        String an = tc.getWdpAccessibleName();
        JTable table = tc.getEditingTable();
        int rowC = table!=null ? table.getRowCount() : -1;
        ret = javaName!=null ? javaName + " - " : "";
        ret = ret + (an!=null && an.length() > 0 ? an + " - " : "");
        if(rowC > 0){
          ret = ret + sl.getText(key);
        } else {
          ret = ret + sl.getText(key+".EMPTYITEM"); 
        }
      }
    } else
    if(key.equals("AccUR.Table.DETAILS")){
      // The editing column's header text is combined with its group header values. For example,
      // header "Price" and group "Sales" give "Price - Sales". This is appended only in extended
      // mode, and the selected phrase follows when the editing row is selected.
      if(comp instanceof WdpAbstractTable){
        WdpInternalTable table = (WdpInternalTable)comp;
        int row = table.getEditingRow();
        int col = table.getEditingColumn();
        String headerValue = null;
        if(col >= 0){
          if(table.getTableHeader()!=null){
            if(table.getTableHeader().getHeaderValue(col)!=null){
              headerValue = table.getTableHeader().getHeaderValue(col).toString();
            }
          }
          if(table.getColumnHeaderContainer()!=null){
            String gv = table.getColumnHeaderContainer().getGroupHeaderValues(col);
            if(gv!=null && gv.length() > 0){
              if(headerValue!=null && headerValue.length() > 0){
                headerValue = headerValue+" - ";
              } else {
                headerValue = "";
              }
              headerValue = headerValue + gv;
            }
          }
        }
        ret = sl.getText(key);
        if(headerValue != null && isExtendingTableCellOutput()){
          ret = ret + " - " +  headerValue;
        }
        if(table.isRowSelected(row)){
          ret = ret + " - " + sl.getText(key+".SELECTED");
        }
      }
    } else
    if(key.equals("AccUR.Table.HEADER.CELL")){
      // A label header container is swapped for its header text button, so both component kinds
      // are described by the same button code below.
      if(comp instanceof WdpHeaderRenderer.LabelHeaderContainer){
        comp = ((WdpHeaderRenderer.LabelHeaderContainer)comp).getHeaderTextButton();
      }
      if(comp instanceof WdpHeaderRenderer.WdpTableHeaderButton){
        WdpHeaderRenderer.WdpTableHeaderButton hb = (WdpHeaderRenderer.WdpTableHeaderButton)comp;
        int level = hb.getHeaderLevel();
        ret = javaName != null ? javaName : "";
        if(level > 0){
          // The level phrase carries a placeholder that replaceAttributesInString fills with the
          // header level number. Levels of 0 or below add nothing.
          ret = ret+(ret.length() > 0 ? " - " : "")+replaceAttributesInString(sl.getText(key + ".LEVEL"), new Object[]{Integer.valueOf(level)});
        }
        if(hb.isFiltered()){
          ret = ret+(ret.length() > 0 ? " - " : "")+sl.getText(key+".FILTERED");
        }
        ret = ret+(ret.length() > 0 ? " - " : "")+sl.getText(key);
      }
      addContainerInfo = false;
    } else
    if(key.equals("AccUR.Table.HEADER.SORT")){
      if(comp instanceof WdpHeaderRenderer.WdpTableHeaderButton){
        WdpHeaderRenderer.WdpTableHeaderButton hb = (WdpHeaderRenderer.WdpTableHeaderButton)comp;
        // The sign of the sort direction chooses the phrase: positive means ascending, negative
        // means descending, and zero means not sorted.
        int sdir = hb.getSortDirection();
        if(sdir > 0){
          ret = sl.getText(key + ".ASCEND");
        } else if(sdir < 0){
          ret = sl.getText(key + ".DESCEND");
        } else {
          ret = sl.getText(key + ".NSORTED");
        }
      }
      addContainerInfo = false;
    } else
    if(key.equals("AccUR.Table.ROWHEADER.CELL")){
      // Selection state comes from the row header toggle button. Any other component gets only the
      // generic phrase.
      ret = sl.getText(key);
      if(comp instanceof JToggleButton){
        if(((JToggleButton)comp).isSelected()){
          ret = ret + " - " +sl.getText(key + ".SELECTED");
        } else {
          ret = ret + " - " + sl.getText(key + ".NSELECTED");
        }
      }
    } else
    if(key.equals("AccUR.Table.HEADER.SORT")){
      if(comp instanceof WdpHeaderRenderer.WdpTableHeaderButton){
        if(((WdpHeaderRenderer.WdpTableHeaderButton)comp).getSortDirection() < 0){
          ret = ret+sl.getText(key + ".ASCEND");
        } else {
          ret = ret+sl.getText(key + ".DESCEND");
        }
      }
    } else 
    if(key.equals("AccUR.Tree.BUTTON")){
      // ret is still empty here, so the name is just the expanded or collapsed phrase.
      if(comp instanceof WdpTree.WdpTreeTitleButton){
        if(((WdpTree.WdpTreeTitleButton)comp).isTreeExpanded()){
          ret = ret+sl.getText(key + ".EXPANDED");
        } else {
          ret = ret+sl.getText(key + ".COLLAPSED");
        }
      }
    } else 
    if(key.equals("AccUR.Tabstrip.TAB")){
      ret = javaName;
      if(comp instanceof WdpTabStrip){
        WdpTabStrip ts = (WdpTabStrip)comp;
        // A tab is announced as selected only when the focused tab index equals the selected
        // index.
        if(ts.getTabFocus() == ts.getSelectedIndex()){
          ret = ret+ " - "+sl.getText(key + ".SELECTED");
        }
      }
    }
    else if(key.equals("AccUR.ItemListBox")){
      // The mode phrase comes before the read-only phrase. javaName is prefixed last, so the
      // result looks like "Colors - multiple phrase - readonly phrase".
      if(comp instanceof WdpItemListBox){
        WdpItemListBox lb = (WdpItemListBox)comp;
        if(!lb.isInSingleSelectionMode()){
          ret = sl.getText(key + ".MULTIPLE");
        } else {
          ret = sl.getText(key + ".SINGLE");
        }
        if(lb.isReadOnly()){
          ret = ret + " - " + sl.getText(key + ".READONLY");
        }
      }
      if(javaName!=null && javaName.length() > 0)ret = javaName + " - " + ret;
    } else
    if(key.equals("AccUR.Tray")){
      ret = javaName!=null && javaName.length() > 0 ? javaName + " - " : "";
      if(comp instanceof WdpTray){
        WdpTray tr = (WdpTray) comp;
        String caption = tr.getTrayHeaderText();
        if(caption!=null && caption.length() > 0){
          ret = ret + caption + " - ";
        }
      }
      ret = ret + sl.getText(key);
    } else 
    if(key.equals("AccUR.Tristatecheckbox")){
      // The generic phrase leads, followed by javaName. UNDEFINED is added only for UNDECIDED,
      // then READONLY.
      ret = sl.getText(key) + " - " + javaName;
      if(comp instanceof WdpTriStateCheckBoxRenderer){
        WdpTriStateCheckBoxRenderer tcb = (WdpTriStateCheckBoxRenderer) comp;
        if(tcb.isChecked()==TriState.UNDECIDED){
          ret = ret + " - "+sl.getText(key+".UNDEFINED");
        }
        if(tcb.isReadOnly()){
          ret = ret + " - "+sl.getText(key+".READONLY");
        }
      }
    } else
    if(key.equals("AccUR.Legend")){
      // Application legend items map their cell design through getWDCellDesignAnnouncement with
      // the prefix "AccUR.Legend.VALUE". Framework items handle only TODAY, SUBTOTAL and TOTAL.
      ret = javaName;
      if(comp instanceof WdpLegendItem){
        WdpLegendItem li = (WdpLegendItem)comp;
        TableCellDesign lid = li.getSemantics();
        if(lid!=null){
          String vkey = key+".VALUE";
          String design = getWDCellDesignAnnouncement(vkey, lid);
          if(design!=null){
            ret = ret + " - "+design;
          }
        }
      } else 
      if(comp instanceof WdpFrameworkLegendItem){
        WdpFrameworkLegendItem li = (WdpFrameworkLegendItem)comp;
        LegendItemSemantic lis = li.getFrameworkSemantic();
        String semantic = null;
        if(LegendItemSemantic.TODAY.equals(lis)){
          semantic = sl.getText(key+".VALUE"+".TODAY");
        } else
        if(LegendItemSemantic.SUBTOTAL.equals(lis)){
          semantic = sl.getText(key+".VALUE"+".SUBTOTAL");
        } else
        if(LegendItemSemantic.TOTAL.equals(lis)){
          semantic = sl.getText(key+".VALUE"+".TOTAL");
        }
        if(semantic!=null){
          ret = ret + " - "+semantic;
        }
        
      }
    } else
    if(key.equals("AccUR.Statusbar")){
      // The message type is matched case-insensitively. "standard" becomes SUCCESS, "text" becomes
      // LOADING, and both "warning" and "system" become WARNING. The message text follows the
      // state phrase.
      if(comp instanceof WdpMessageComponent){
        WdpMessageComponent label = (WdpMessageComponent)comp;
        String type = label.getType();
        if(type.equalsIgnoreCase("standard")){
          ret= sl.getText(key+".SUCCESS");
        } else if(type.equalsIgnoreCase("warning")){
          ret = sl.getText(key+".WARNING");
        } else if(type.equalsIgnoreCase("error")){
          ret = sl.getText(key+".ERROR");
        } else if(type.equalsIgnoreCase("text")){
          ret = sl.getText(key+".LOADING");
        } else if(type.equalsIgnoreCase("system")){
          ret = sl.getText(key+".WARNING");
        }
        ret = ret + " - "+javaName;
      }
    } else
    if(key.equals("AccUR.Menu")){
      ret = javaName;
      if(comp instanceof WdpMenu){
        WdpMenu menu = (WdpMenu) comp;
        // The submenu phrase is added only for a top-level menu that has at least one menu
        // component.
        if(menu.isTopLevelMenu() && menu.getMenuComponentCount()>0){
          ret = ret + " - " + sl.getText(key+".SUBMNU");
        }
      }
    } else
    if(key.equals("AccUR.ValueCompare")){
      // The VALUE phrase has three placeholders, filled with an empty string, the marker value and
      // the bar value. A CRITICAL marker forces the warning phrase. Otherwise the marker value
      // picks a threshold band; for example, with lower 10, upper 20 and marker 15, the
      // between-threshold colour decides the state.
      ret = javaName!=null && javaName.length() > 0 ? javaName + " - " + sl.getText(key) : sl.getText(key);
      if(comp instanceof WdpValueComparison){
        WdpValueComparison vc = (WdpValueComparison) comp;
        double bv = vc.getBarValue();
        double mv = vc.getMarkerValue();
        double ltv = vc.getLtValue();
        double utv = vc.getUtValue();
        String vkey = key + ".VALUE";
        String state = null;
        Object[] parameters = { "", Double.valueOf(mv), Double.valueOf(bv) }; // primitves are not allowed in object class, so double are wrapped
        ret = ret + " - " + replaceAttributesInString(sl.getText(vkey), parameters);
        if(MarkerType.CRITICAL.equals(vc.getMarkerType())){
          state = sl.getText(vkey+".WARNING");
        } else {
          BarColor bc;
          if(mv < ltv){
            bc = vc.getBelowThresholdColor();
          } else if(mv < utv){
            bc = vc.getBetweenThresholdColor();
          } else {
            bc = vc.getAboveThresholdColor();
          }
          if(BarColor.POSITIVE.equals(bc)){
            state = sl.getText(vkey+".SUCCESS");
          } else
          if(BarColor.CRITICAL.equals(bc)){
            state = sl.getText(vkey+".WARNING");
          } else
          if(BarColor.NEGATIVE.equals(bc)){
            state = sl.getText(vkey+".ERROR");
          }
        }
        if(state!= null){
          ret = ret + " - "+state;
        }
      }
    } else 
    if(key.equals("AccUR.Fileupload")){
      // When javaName is null, ret stays empty and the fallback returns null.
      if(javaName!=null){
        ret = javaName;
      }
    } // end of special treat
    
    // fall back to the java name if nothing was built
    ret = ret != null && ret.length() > 0 ? ret : javaName;
    
    // add deeper information to popups if present
    if(comp instanceof PopupMenuViewI && !(comp instanceof WdpTray)){
      PopupMenuViewI popComp = (PopupMenuViewI) comp;
      if(popComp.hasPopupMenu()){
        ret = (ret != null && ret.length() > 0 ? ret + " - " : "")+sl.getText("AccUR.SUBMENU");
      }
    }
    
    // add required information if present
    if(comp instanceof WdpRequiredI){
      if(((WdpRequiredI)comp).isRequired()){
        ret = ret + " - "+sl.getText("AccUR.REQUIRED");
      }
    }
    
    // add container information 
    GroupContainerI gc = BasicGroupContainerUtils.getInstance().getGroupContainer(comp);
    if(addContainerInfo && gc!=null && (gc!=comp || key.equals("AccUR.Tabstrip.TAB")) ){
      boolean isInTableControl = gc instanceof WdpTableControl;
      if(isInTableControl){
        ret = prepareTableControlAnnouncement((WdpTableControl)gc, comp, ret);
      } else if(gc.isInitialFocused()){
        ret = gc.getAccessibleContext().getAccessibleName() + " - "+ret;     
      } 
    }
    return ret;
  }

  /**
   * Collapses the dark, light and medium shades of good, critical and bad values into one phrase
   * each. Group levels 1 to 3 fill the LEVEL phrase's placeholder with the level digit. A null
   * design or any other design returns null, which callers skip.
   */
  private String getWDCellDesignAnnouncement(String key, TableCellDesign cd) {
    AccWdpSpeechLoader sl = getSpeechLoader();
    String design = null;
    if(TableCellDesign.STANDARD.equals(cd)){
      design = sl.getText(key+".STANDARD");
    } else
    if(TableCellDesign.POSITIVE.equals(cd)){
      design = sl.getText(key+".SUCCESS");
    } else
    if(TableCellDesign.GOODVALUE_DARK.equals(cd) || TableCellDesign.GOODVALUE_LIGHT.equals(cd) || TableCellDesign.GOODVALUE_MEDIUM.equals(cd)){
      design = sl.getText(key+".GOOD");
    } else
    if(TableCellDesign.CRITICALVALUE_DARK.equals(cd) || TableCellDesign.CRITICALVALUE_LIGHT.equals(cd) || TableCellDesign.CRITICALVALUE_MEDIUM.equals(cd)){
      design = sl.getText(key+".WARNING");
    } else
    if(TableCellDesign.NEGATIVE.equals(cd)){
      design = sl.getText(key+".ERROR");
    } else
    if(TableCellDesign.BADVALUE_DARK.equals(cd) || TableCellDesign.BADVALUE_LIGHT.equals(cd) || TableCellDesign.BADVALUE_MEDIUM.equals(cd)){
      design = sl.getText(key+".BAD");
    } else
    if(TableCellDesign.KEY_MEDIUM.equals(cd)){
      design = sl.getText(key+".KEY");
    } else
    if(TableCellDesign.GROUP_LEVEL1.equals(cd)){
      design = replaceAttributesInString(sl.getText(key+".LEVEL"), new Object[]{"1"});
    } else
    if(TableCellDesign.GROUP_LEVEL2.equals(cd)){
      design = replaceAttributesInString(sl.getText(key+".LEVEL"), new Object[]{"2"});
    } else
    if(TableCellDesign.GROUP_LEVEL3.equals(cd)){
      design = replaceAttributesInString(sl.getText(key+".LEVEL"), new Object[]{"3"});
    }
    return design;
  }
  
  
  /**
   * The component type from the table control chooses the layout. Type 0 builds cell text from
   * table, column and cell design. Type 1 is the row header. Type 2 returns an empty string. Type
   * 3 uses the component's own accessible name and drops compInfo. Any other type returns compInfo
   * unchanged.
   */
  private String prepareTableControlAnnouncement(WdpTableControl tc, JComponent comp, String compInfo){
    String ret = "";
    int type = tc.getTableComponentType(comp);
    JTable center = tc.getEditingTable();
    JTable rowHeader = tc.getRowHeaderTable();
    if(0 == type){
      // For type 0 the table name is prefixed only on initial focus, followed by compInfo and the
      // center table's name. The editing column, when valid, adds its accessible column name and
      // its cell design phrase.
      int col = center.getEditingColumn();
      if(tc.isInitialFocused()){
        ret = tc.getAccessibleContext().getAccessibleName() + " - ";
      } 
      ret = ret + compInfo + " - ";
      ret = ret + center.getAccessibleContext().getAccessibleName();
      if(col >= 0){
        TableColumnModel tcm = center.getColumnModel();
        // Columns of the center table are read as WdpTableColumn to reach their accessible name
        // and cell design.
        WdpTableColumn column = (WdpTableColumn) tcm.getColumn(col);
        String acn = column.getAccessibleColumnName();
        String adn = getWDCellDesignAnnouncement("AccUR.Table.DETAILS.VALUE", column.getCellDesign());
        if(acn!=null && acn.length() > 0){
          ret = ret + " - " + acn;
        }
        if(adn!=null && adn.length() > 0){
          ret = ret + " - " + adn;
        }
      }
    } else
    if(1 == type){
      ret = compInfo;
      if(isExtendingTableCellOutput()){
        // The row header table's name is added only when extended table-cell output is on.
        ret = ret + " - " + rowHeader.getAccessibleContext().getAccessibleName();
      }
    } else
    if(2 == type){
      // nothing is announced for this component type
    } else
    if(3 == type){
      AccessibleContext ac = comp.getAccessibleContext();
      if(ac!=null){
        ret = ac.getAccessibleName();
      }
    } else {
      ret = compInfo;
    }
    return ret;
  }
  
  /**
   * Returns null as soon as shouldAnnounceTutorMessage refuses, even before the null-key check.
   * State suffixes are placed before ".TUTOR" in att. For example, a selected checkbox looks up
   * "AccUR.Checkbox.SELECTED.TUTOR" at the end.
   */
  @Override
  public String getAccDescription(String key, JComponent comp, String javaDescription){
    AccWdpSpeechLoader sl = getSpeechLoader();
    String att = ".TUTOR";
    String ret = null;
    
    if(!shouldAnnounceTutorMessage(comp)){
      return null;
    }
    
    if(key==null){
      return javaDescription;
    }
    
    if(key.equals("AccUR.Inputfield")){
      if(comp instanceof WdpInputFieldRenderer.InnerInputField){
        WdpInputFieldRenderer.InnerInputField c = (WdpInputFieldRenderer.InnerInputField)comp;
        if(!c.hasF4Help()){
          // An input field without value help returns immediately with javaDescription, or "" when
          // that is null, skipping the container and submenu additions.
          return javaDescription != null ? javaDescription :"";
        }
        ret = sl.getText(key + ".F4" + att);
      }
    } else if(key.equals("AccUR.Checkbox")) {
        if(comp instanceof WdpCheckBoxRenderer){
          WdpCheckBoxRenderer cb = (WdpCheckBoxRenderer) comp;
          if(cb.isSelected()){
          att = ".SELECTED" + att;
          } else {
          att = ".NSELECTED" + att;
          }
        }
      } else if(key.equals("AccUR.Datenavigator.DAY")){
        if(comp instanceof WdpDateNavigatorView.CalendarTable){
          WdpDateNavigatorView.CalendarTable table = (WdpDateNavigatorView.CalendarTable) comp;
          int fr = table.getFocusedRow();
          int fc = table.getFocusedColumn();
          if(table.isCellSelected(fr, fc)){
            att = ".SELECTED" + att;
          } else {
            att = ".NSELECTED" + att;
          }
        }
      } else if(key.equals("AccUR.Datenavigator.WEEK")){
        if(comp instanceof WdpDateNavigatorView.CalendarTable){
          WdpDateNavigatorView.CalendarTable table = (WdpDateNavigatorView.CalendarTable) comp;
          int fr = table.getFocusedRow();
          int fc = table.getFocusedColumn();
          if(table.isWeekSelected(fr, fc)){
            att = ".SELECTED" + att;
          } else {
            att = ".NSELECTED" + att;
          }
        }
      } else if(key.equals("AccUR.Radiobutton")){
        // Disabled radio buttons use the DISABLED tutor phrase; any other state keeps the plain
        // ".TUTOR" suffix.
        if(!comp.isEnabled()){
          att = ".DISABLED" + att;
        }
      } else if(key.equals("AccUR.Breadcrumb")){
        if(comp instanceof WdpBreadCrumbRenderer){
          if(!((WdpBreadCrumbRenderer)comp).isMultipleLink()){
            // Single-path breadcrumbs use the SINGLE tutor phrase; multiple-link breadcrumbs keep
            // the plain one.
            att = ".SINGLE" + att;
          }
        }
      } else if(key.equals("AccUR.Table.HEADER.CELL")){
        if(comp instanceof WdpHeaderRenderer.LabelHeaderContainer){
          comp = ((WdpHeaderRenderer.LabelHeaderContainer)comp).getHeaderTextButton();
        }
        if(comp instanceof WdpHeaderRenderer.WdpTableHeaderButton){
          if(((WdpHeaderRenderer.WdpTableHeaderButton)comp).isSortable()){
            // Sortable header buttons use the MULTIPLE tutor phrase.
            att = ".MULTIPLE" + att;
          }
        }
      } else if(key.equals("AccUR.Togglelink") || key.equals("AccUR.Togglebutton") || key.equals("AccUR.ViewSwitch.BUTTON")){
        // Here the key itself is extended, so att stays ".TUTOR". Standard designs say SELECTED or
        // NSELECTED, and others say EXPANDED or COLLAPSED. For example, an expanded, expandable
        // title looks up "AccUR.Togglelink.EXPANDED.TUTOR". Expandable titles take their state
        // from isExpanded instead of isSelected.
        if(comp instanceof AbstractButton){
          boolean isExpanded = ((AbstractButton)comp).isSelected();
          boolean isStandardDesign = false;
          if(comp instanceof WdpToggleButtonRenderer){
            isStandardDesign = ToggleButtonDesign.STANDARD.equals(((WdpToggleButtonRenderer)comp).getToggleDesign()); 
          } else if(comp instanceof WdpExpandableTitle){
            WdpExpandableTitle et = (WdpExpandableTitle) comp;
            isExpanded = et.isExpanded();
            isStandardDesign = !et.isExpandable();
          } else if(key.equals("AccUR.ViewSwitch.BUTTON")){
            isStandardDesign = true;
          }
          if(isExpanded){
            if(isStandardDesign){
              key = key + ".SELECTED";
            } else {
              key = key + ".EXPANDED";
            }
          } else if(isStandardDesign){
            key = key + ".NSELECTED";
          } else {
            key = key + ".COLLAPSED";
          }
        }
      } else if(key.equals("AccUR.Tristatecheckbox")){
        // The phrase is set directly into ret, so the general lookup at the end is used only if
        // that phrase is empty.
        TriState ts = ((TriStateCheckBoxViewI)comp).isChecked();
        if(ts==TriState.TRUE){
          ret = sl.getText(key+".SELECTED" + att);
        } else if(ts==TriState.FALSE){
          ret = sl.getText(key+".NSELECTED" + att);
        }
        if(ts==TriState.UNDECIDED){
          ret = sl.getText(key+".UNDEFINED" + att);
        }
      } else if(key.equals("AccUR.Phaseindicator.STEP")){
        WdpPhase.WdpPhaseButton b = (WdpPhase.WdpPhaseButton)comp;
        if(b.isSelected()){
          // A selected phase step gets no hint at all.
          return null;
        }
      } else if(key.equals("AccUR.Label") || key.equals("AccUR.Menubar") ){
        // Labels and menu bars reuse javaDescription, which the final lookup replaces only when it
        // is null or empty.
        ret = javaDescription;
      }
      
      GroupContainerI gc = BasicGroupContainerUtils.getInstance().getGroupContainer(comp);
      // When the component sits inside a different container that reports initial focus, that
      // container's tutor phrase, taken from its component key plus ".TUTOR", replaces whatever
      // was built so far.
      if(gc!=null && gc!= comp){
        if(gc!= null && gc.isInitialFocused()){
          ret = sl.getText(gc.getComponentKey()+".TUTOR");
        }
      }
      
      if(comp instanceof PopupMenuViewI && !(comp instanceof WdpTray)){
        PopupMenuViewI popComp = (PopupMenuViewI) comp;
        if(popComp.hasPopupMenu()){
          // The submenu tutor phrase is appended after any existing hint, or stands alone when
          // there is none.
          ret = (ret != null && ret.length() > 0 ? ret + " - " : "")+sl.getText("AccUR.SUBMENU"+".TUTOR");
        }
      }

      // The general lookup of key plus att runs only when nothing was built. If that phrase is
      // empty, the hint falls back to javaDescription.
      if(ret==null || ret.length() < 1){
        String desc = sl.getText(key+att);
        if(desc.length() > 0){
          ret = desc;
        } else {
          ret = javaDescription;
        }
      }
      return ret;
  }
  
}
