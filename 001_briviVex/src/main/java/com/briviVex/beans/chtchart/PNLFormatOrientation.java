/*
 * A chart dialog panel that edits how a label's text is placed: horizontal and vertical alignment
 * combos, a position combo whose choices depend on the series' chart-type group, and a
 * text-orientation selector. Each set overload copies a label's values into the controls, clears
 * changed, then attaches this panel as item listener, so only later user selections mark the panel
 * changed. The matching get overload writes the selections back into the label. The CHTDataLabel
 * pair handles all three settings, while the ICShapeLabel and ICLabel pairs handle only
 * orientation and hide the alignment and position panels. The type given at construction, NORMAL
 * or ROTATED, picks the orientation border title and which items installEvList registers.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICLabel;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.text.ICTextOrientationSelect;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.util.ICGroupMapMember;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

//===============================================================
// Class PNLFormatOrientation
//===============================================================

class PNLFormatOrientation
  extends ChartPanel
  implements ItemListener
{
  /**
   * Values for type; the constructor switches on them for the orientation border text, and
   * installEvList switches on them for the registered items.
   */
  static final int NORMAL=0;
  static final int ROTATED=1;

  /**
   * The alignment and position panels are hidden by the ICShapeLabel and ICLabel set overloads,
   * leaving only pnlOrientation visible for those label kinds.
   */
  JPanel pnlAlign=new JPanel(new GridBagLayout());
  JPanel pnlPosition=new JPanel(new GridBagLayout());
  JPanel pnlOrientation=new JPanel(new FlowLayout(FlowLayout.LEFT));

  ICTextOrientationSelect textOrientation;
  JComboBox cmbAlignHorizontal;
  JComboBox cmbAlignVertical;
  JComboBox cmbPosition;

  JLabel lblAlignHorizontal;
  JLabel lblAlignVertical;
  JLabel lblPosition;

  /**
   * Chart-type and special-group memberships of the series last passed to
   * set(CHTSeries,CHTDataLabel); get(CHTDataLabel) reads them, so that set must run on this panel
   * before that get.
   */
  ICGroupMapMember groupMemberType;
  ICGroupMapMember groupMemberSpecial;

  /**
   * Position texts indexed by the order they are read from the resource list, not by position
   * constant.
   */
  String[] positions;
  int type;
  
  //---------------------------------------------------------------
  PNLFormatOrientation(ICShapeChart chart,int type)
  //---------------------------------------------------------------
  {
    super(chart,new FlowLayout(FlowLayout.LEFT));

    // Kept in a field because installEvList switches on it as well as the constructor.
    this.type=type;

    // Holds the three vertical alignment texts; three entries match the three cases in the
    // alignment switches of get and set.
    String[] strItem=new String[3];
    
    //Text Orientation
    textOrientation = new ICTextOrientationSelect(envSys,
        globals.getResourcesControls(),envGfx.facColor,chart.getShapeContainer(),false);

    //Alignment
    cmbAlignHorizontal=new JComboBox(new String[] {
      uiManager.listItems.get(23010).text,
      uiManager.listItems.get(23011).text,
      uiManager.listItems.get(23012).text});
    // No initial selection: the switches in get ignore index -1, so a label keeps its alignment
    // until a choice is made.
    cmbAlignHorizontal.setSelectedIndex(-1);
    cmbAlignHorizontal.setEditable(false);
    lblAlignHorizontal=uiManager.createLabel(25202,cmbAlignHorizontal);

    strItem[0] = uiManager.listItems.get(23000).text;
    strItem[1] = uiManager.listItems.get(23001).text;
    strItem[2] = uiManager.listItems.get(23002).text;
    
    cmbAlignVertical=new JComboBox(strItem);
    cmbAlignVertical.setSelectedIndex(-1);
    cmbAlignVertical.setEditable(false);
    lblAlignVertical=uiManager.createLabel(25204,cmbAlignVertical);
  
    // texts offered in the position combo, picked per chart type in set()
    positions=new String[10];
    
    // Pairing each list built in set with its switches gives the constant each text is used for: 0
    // ABOVE, 1 BELOW, 2 LEFT, 3 RIGHT, 4 CENTER, 5 BESTFIT, 6 INSIDEBASE, 7 INSIDEEND, 8
    // OUTSIDEEND.
    positions[0]=uiManager.listItems.get(23020).text;
    positions[1]=uiManager.listItems.get(23021).text;
    positions[2]=uiManager.listItems.get(23026).text;
    positions[3]=uiManager.listItems.get(23029).text;
    positions[4]=uiManager.listItems.get(23023).text;
    positions[5]=uiManager.listItems.get(23022).text;
    positions[6]=uiManager.listItems.get(23024).text;
    positions[7]=uiManager.listItems.get(23025).text;
    positions[8]=uiManager.listItems.get(23028).text;
    positions[9]=uiManager.listItems.get(23027).text;
    
    // Created empty; set(CHTSeries,CHTDataLabel) fills it according to the series' chart type.
    cmbPosition=new JComboBox();
    cmbPosition.setSelectedIndex(-1);
    cmbPosition.setEditable(false);
    lblPosition=uiManager.createLabel(25206,cmbPosition);

    pnlAlign.setBorder(uiManager.createTitledBorder(25201));
    ICGuiUtil.addComponent(pnlAlign,lblAlignHorizontal,2,0,0,1,1,1,1);
    ICGuiUtil.addComponent(pnlAlign,cmbAlignHorizontal,2,1,0,1,1,1,1);
    ICGuiUtil.addComponent(pnlAlign,lblAlignVertical,2,0,1,1,1,1,1);
    ICGuiUtil.addComponent(pnlAlign,cmbAlignVertical,2,1,1,1,1,1,1);

    // The border resource ID matches the ID installEvList registers for pnlOrientation under the
    // same type, 25208 for NORMAL and 25401 for ROTATED.
    switch(this.type)
    {
      case NORMAL:
        pnlOrientation.setBorder(uiManager.createTitledBorder(25208));
      break;
      case ROTATED:
        pnlOrientation.setBorder(uiManager.createTitledBorder(25401));
      break;
    }
    
    pnlOrientation.add(textOrientation);
    
    ICGuiUtil.addComponent(pnlPosition,lblPosition,2,0,0,1,1,1,1);
    ICGuiUtil.addComponent(pnlPosition,cmbPosition,2,1,0,1,1,1,1);

    JPanel pnlMain=new JPanel(new GridBagLayout());

    ICGuiUtil.addComponent(pnlMain,pnlAlign,1,0,0,1,1,1,1);
    ICGuiUtil.addComponent(pnlMain,pnlPosition,1,0,1,1,1,1,1);
    ICGuiUtil.addComponent(pnlMain,pnlOrientation,1,1,0,1,2,1,1);

    add(pnlMain);
  }
   
  //---------------------------------------------------------------
  protected void installEvList()
  //---------------------------------------------------------------
  {
    // A new list is built on each call; NORMAL registers every control, ROTATED only the panel
    // itself, the orientation border panel and the orientation selector.
    uiItemEvList=new ICUIItemEvaluationList(uiManager);
    
    switch(type)
    {
      case NORMAL:
        uiItemEvList.add(25200,this);
        uiItemEvList.add(25208,pnlOrientation);
        uiItemEvList.add(25209,textOrientation);
        uiItemEvList.add(25201,pnlAlign);
        uiItemEvList.add(25202,lblAlignHorizontal);
        uiItemEvList.add(25203,cmbAlignHorizontal);
        uiItemEvList.add(25204,lblAlignVertical);
        uiItemEvList.add(25205,cmbAlignVertical);
        uiItemEvList.add(25206,lblPosition);
        uiItemEvList.add(25207,cmbPosition);
      break;
      case ROTATED:
        uiItemEvList.add(25400,this);
        uiItemEvList.add(25401,pnlOrientation);
        uiItemEvList.add(25402,textOrientation);
      break;
    }
  } 
  
 // -- Content
  
   //---------------------------------------------------------------
  void initListening()
  //---------------------------------------------------------------
  {
    // Listeners are attached here, after a set overload has loaded the controls, so the first load
    // does not count as a user change.
    cmbAlignHorizontal.addItemListener(this);
    cmbAlignVertical.addItemListener(this);
    cmbPosition.addItemListener(this);
    textOrientation.addItemListener(this);
  }
  
   //---------------------------------------------------------------
  public void itemStateChanged(ItemEvent evt)
  //---------------------------------------------------------------
  {
    // Any item event from the four listened controls marks the panel changed; each set overload
    // clears the flag again.
    changed=true;
  }

  //---------------------------------------------------------------
  void get(CHTDataLabel label)
  //---------------------------------------------------------------
  {
    // Recomputed from the membership stored by set so that the branch taken here matches the item
    // list that set built into cmbPosition.
    String groupCharttypeName=chart.groupCharttype.getGroupName(groupMemberType.getGroupID(0));

    if(groupCharttypeName.equals("Pie"))
    {
      switch(cmbPosition.getSelectedIndex())
      {
        // Pie list in the order set added it, for example index 2 is the positions[7] text and
        // stores INSIDEEND.
        case 0: label.position=CT_LABEL_POSITION_BESTFIT;    break;
        case 1: label.position=CT_LABEL_POSITION_OUTSIDEEND; break;
        case 2: label.position=CT_LABEL_POSITION_INSIDEEND;  break;
        case 3: label.position=CT_LABEL_POSITION_CENTER;     break;
      }
    }
    else if(
      groupCharttypeName.equals("Line") ||
      groupCharttypeName.equals("Profile") ||
      groupCharttypeName.equals("Scatter") ||
      groupCharttypeName.equals("Stock") ||
      groupCharttypeName.equals("Portfolio") ||
      groupCharttypeName.equals("Milestone") ||
      groupCharttypeName.equals("Steps"))
    {
      switch(cmbPosition.getSelectedIndex())
      {
        // Line-like charts use five entries in set's order; selecting index 3, the positions[2]
        // text, stores LEFT.
        case 0:label.position=CT_LABEL_POSITION_ABOVE;  break;
        case 1:label.position=CT_LABEL_POSITION_BELOW;  break;
        case 2:label.position=CT_LABEL_POSITION_CENTER; break;
        case 3:label.position=CT_LABEL_POSITION_LEFT;   break;
        case 4:label.position=CT_LABEL_POSITION_RIGHT;  break;
      }            
    }
    else 
    {
      // Covers every other group, including Area, Doughnut and Radar; for those set left the combo
      // empty, so the selected index is -1, no case matches and label.position stays as it was.
      if(!groupMemberSpecial.isMember(chart.groupSpecial.getGroupID("Stacked")))
      {
        switch(cmbPosition.getSelectedIndex())
        {
          case 0:label.position=CT_LABEL_POSITION_OUTSIDEEND; break;
          case 1:label.position=CT_LABEL_POSITION_INSIDEEND;  break;
          case 2:label.position=CT_LABEL_POSITION_CENTER;     break;
          case 3:label.position=CT_LABEL_POSITION_INSIDEBASE; break;
        }
      }
      else
      {
        switch(cmbPosition.getSelectedIndex())
        {
          // Stacked variants offer no OUTSIDEEND entry, so index 0 means INSIDEEND here but
          // OUTSIDEEND in the unstacked list above.
          case 0:label.position=CT_LABEL_POSITION_INSIDEEND;  break;
          case 1:label.position=CT_LABEL_POSITION_CENTER;     break;
          case 2:label.position=CT_LABEL_POSITION_INSIDEBASE; break;
        }
      }
    }
    
    switch(cmbAlignHorizontal.getSelectedIndex())
    {
      // Indices 0 to 2 follow the constructor's item order; index -1 leaves the alignment
      // unchanged.
      case 0: label.icLabel.alignHorizontal=CT_HALIGN_LEFT;   break;
      case 1: label.icLabel.alignHorizontal=CT_HALIGN_CENTER; break;
      case 2: label.icLabel.alignHorizontal=CT_HALIGN_RIGHT;  break;
    }
    switch(cmbAlignVertical.getSelectedIndex())
    {
      case 0: label.icLabel.alignVertical=CT_VALIGN_TOP;    break;
      case 1: label.icLabel.alignVertical=CT_VALIGN_CENTER; break;
      case 2: label.icLabel.alignVertical=CT_VALIGN_BOTTOM; break;
    }

    // Text Orientation
    switch(textOrientation.getSelectedIndex())
    {
      // This index order is shared by every get and set overload here: 0 horizontal, 1 vertical, 2
      // upward, 3 downward, 4 diagonal up, 5 diagonal down.
      case 0: label.icLabel.setOrientation(CT_ORIENTATION_HORIZONTAL);    break;
      case 1: label.icLabel.setOrientation(CT_ORIENTATION_VERTICAL);    break;
      case 2: label.icLabel.setOrientation(CT_ORIENTATION_UPWARD);    break;
      case 3: label.icLabel.setOrientation(CT_ORIENTATION_DOWNWARD);    break;
      case 4: label.icLabel.setOrientation(CT_ORIENTATION_DIAGONALUP);    break;
      case 5: label.icLabel.setOrientation(CT_ORIENTATION_DIAGONALDOWN);    break;
    }        
  }

   //---------------------------------------------------------------
  void set(CHTSeries series,CHTDataLabel label)
  //---------------------------------------------------------------
  {
    // Stored for the later get(CHTDataLabel) call, which needs the same chart-type decision.
    groupMemberType=chart.groupCharttype.getMember(series.charttype);
    groupMemberSpecial=chart.groupSpecial.getMember(series.charttype);

    String groupCharttypeName=chart.groupCharttype.getGroupName(groupMemberType.getGroupID(0));
    
    // Position
    cmbPosition.removeAllItems();
    // The combo was just cleared so it holds only the current chart type's entries; for Area,
    // Doughnut and Radar it stays empty and both combo and label are hidden.
    if(
      groupCharttypeName.equals("Area") ||
      groupCharttypeName.equals("Doughnut") ||
      groupCharttypeName.equals("Radar"))
    {
      lblPosition.setVisible(false);
      cmbPosition.setVisible(false);
    }
    else
    {
      if(groupCharttypeName.equals("Pie"))
      {
        // Insertion order defines the indices used in the switch below and in get(CHTDataLabel);
        // reordering these adds means changing both switches.
        cmbPosition.addItem(positions[5]);
        cmbPosition.addItem(positions[8]);
        cmbPosition.addItem(positions[7]);
        cmbPosition.addItem(positions[4]);
        
        // If label.position has no case here, the combo shows the first entry added, because the
        // default JComboBox model selects the first element added to an empty model; a later get
        // would store that entry's constant.
        switch(label.position)
        {
          case CT_LABEL_POSITION_BESTFIT:    cmbPosition.setSelectedIndex(0); break;
          case CT_LABEL_POSITION_OUTSIDEEND: cmbPosition.setSelectedIndex(1); break;
          case CT_LABEL_POSITION_INSIDEEND:  cmbPosition.setSelectedIndex(2); break;
          case CT_LABEL_POSITION_CENTER:     cmbPosition.setSelectedIndex(3); break;
        }
      }
      else if(
        groupCharttypeName.equals("Line") ||
        groupCharttypeName.equals("Profile") ||
        groupCharttypeName.equals("Scatter") ||
        groupCharttypeName.equals("Stock") ||
        groupCharttypeName.equals("Portfolio") ||
        groupCharttypeName.equals("Milestone") ||
        groupCharttypeName.equals("Steps"))
      {
        cmbPosition.addItem(positions[0]);
        cmbPosition.addItem(positions[1]);
        cmbPosition.addItem(positions[4]);
        cmbPosition.addItem(positions[2]);
        cmbPosition.addItem(positions[3]);
        
        switch(label.position)
        {
          case CT_LABEL_POSITION_ABOVE:  cmbPosition.setSelectedIndex(0);break;
          case CT_LABEL_POSITION_BELOW:  cmbPosition.setSelectedIndex(1);break;
          case CT_LABEL_POSITION_CENTER: cmbPosition.setSelectedIndex(2);break;
          case CT_LABEL_POSITION_LEFT:   cmbPosition.setSelectedIndex(3);break;
          case CT_LABEL_POSITION_RIGHT:  cmbPosition.setSelectedIndex(4);break;
        }
      }
      else 
      {
        // The same stacked test as in get(CHTDataLabel), so both methods pick the same list.
        if(!groupMemberSpecial.isMember(chart.groupSpecial.getGroupID("Stacked")))
        {
          cmbPosition.addItem(positions[8]);
          cmbPosition.addItem(positions[7]);
          cmbPosition.addItem(positions[4]);
          cmbPosition.addItem(positions[6]);
          
          switch(label.position)
          {
            case CT_LABEL_POSITION_OUTSIDEEND: cmbPosition.setSelectedIndex(0);break;
            case CT_LABEL_POSITION_INSIDEEND:  cmbPosition.setSelectedIndex(1);break;
            case CT_LABEL_POSITION_CENTER:     cmbPosition.setSelectedIndex(2);break;
            case CT_LABEL_POSITION_INSIDEBASE: cmbPosition.setSelectedIndex(3);break;
          }
        }
        else
        {
          cmbPosition.addItem(positions[7]);
          cmbPosition.addItem(positions[4]);
          cmbPosition.addItem(positions[6]);
          
          switch(label.position)
          {
            case CT_LABEL_POSITION_INSIDEEND:  cmbPosition.setSelectedIndex(0);break;
            case CT_LABEL_POSITION_CENTER:     cmbPosition.setSelectedIndex(1);break;
            case CT_LABEL_POSITION_INSIDEBASE: cmbPosition.setSelectedIndex(2);break;
          }
        }
      }
    }
    
    // An alignment value with no case leaves the combo's previous selection in place.
    switch(label.icLabel.alignHorizontal)
    {
      case CT_HALIGN_LEFT:   cmbAlignHorizontal.setSelectedIndex(0); break;
      case CT_HALIGN_CENTER: cmbAlignHorizontal.setSelectedIndex(1); break;
      case CT_HALIGN_RIGHT:  cmbAlignHorizontal.setSelectedIndex(2); break;
    }
    
    switch(label.icLabel.alignVertical)
    {
      case CT_VALIGN_TOP:    cmbAlignVertical.setSelectedIndex(0);    break;
      case CT_VALIGN_CENTER: cmbAlignVertical.setSelectedIndex(1);    break;
      case CT_VALIGN_BOTTOM: cmbAlignVertical.setSelectedIndex(2);    break;
    }

    switch(label.icLabel.getOrientation())
    {
      // Cases are listed out of index order, but the mapping is the same as in get.
      case CT_ORIENTATION_DOWNWARD: textOrientation.setSelectedIndex(3);  break;
      case CT_ORIENTATION_HORIZONTAL: textOrientation.setSelectedIndex(0);  break;
      case CT_ORIENTATION_UPWARD: textOrientation.setSelectedIndex(2);  break;
      case CT_ORIENTATION_VERTICAL: textOrientation.setSelectedIndex(1);  break;
      case CT_ORIENTATION_DIAGONALUP: textOrientation.setSelectedIndex(4);  break;
      case CT_ORIENTATION_DIAGONALDOWN: textOrientation.setSelectedIndex(5);  break;
    }
    
    // Cleared after all selections are applied: when listeners from an earlier set are already
    // attached, the removeAllItems and setSelectedIndex calls above fire item events that set
    // changed.
    changed=false;
    initListening();
  }

  
  //---------------------------------------------------------------
  void get(ICShapeLabel label)
  //---------------------------------------------------------------
  {
    // Text Orientation
    switch(textOrientation.getSelectedIndex())
    {
      // Only orientation is written; alignment and position are not handled for shape labels.
      case 0: label.setOrientation(CT_ORIENTATION_HORIZONTAL);    break;
      case 1: label.setOrientation(CT_ORIENTATION_VERTICAL);    break;
      case 2: label.setOrientation(CT_ORIENTATION_UPWARD);    break;
      case 3: label.setOrientation(CT_ORIENTATION_DOWNWARD);    break;
      case 4: label.setOrientation(CT_ORIENTATION_DIAGONALUP);    break;
      case 5: label.setOrientation(CT_ORIENTATION_DIAGONALDOWN);    break;
    }        
  }

   //---------------------------------------------------------------
  void set(ICShapeLabel label)
  //---------------------------------------------------------------
  {
    switch(label.getOrientation())
    {
      case CT_ORIENTATION_DOWNWARD: textOrientation.setSelectedIndex(3);  break;
      case CT_ORIENTATION_HORIZONTAL: textOrientation.setSelectedIndex(0);  break;
      case CT_ORIENTATION_UPWARD: textOrientation.setSelectedIndex(2);  break;
      case CT_ORIENTATION_VERTICAL: textOrientation.setSelectedIndex(1);  break;
      case CT_ORIENTATION_DIAGONALUP: textOrientation.setSelectedIndex(4);  break;
      case CT_ORIENTATION_DIAGONALDOWN: textOrientation.setSelectedIndex(5);  break;
    }
    
    // Alignment and position do not apply to shape labels, so only the orientation section stays
    // visible.
    pnlAlign.setVisible(false);
    pnlPosition.setVisible(false);

    // Reset after the selection above, since an attached listener may already have set the flag
    // while loading.
    changed=false;
    initListening();
  }
  
   //---------------------------------------------------------------
  void get(ICLabel label)
  //---------------------------------------------------------------
  {
    // Text Orientation
    switch(textOrientation.getSelectedIndex())
    {
      // Same index-to-orientation mapping as the other get overloads; an index of -1 leaves the
      // label's orientation unchanged.
      case 0: label.setOrientation(CT_ORIENTATION_HORIZONTAL);    break;
      case 1: label.setOrientation(CT_ORIENTATION_VERTICAL);    break;
      case 2: label.setOrientation(CT_ORIENTATION_UPWARD);    break;
      case 3: label.setOrientation(CT_ORIENTATION_DOWNWARD);    break;
      case 4: label.setOrientation(CT_ORIENTATION_DIAGONALUP);    break;
      case 5: label.setOrientation(CT_ORIENTATION_DIAGONALDOWN);    break;
    }        
  }

   //---------------------------------------------------------------
  void set(ICLabel label,boolean hasDiagonal)
  //---------------------------------------------------------------
  {
    // The diagonal setting is passed before the orientation index is chosen; indices 4 and 5 are
    // the diagonal entries in the mapping used here and in get(ICLabel).
    textOrientation.setHasDiagonal(hasDiagonal);
    switch(label.getOrientation())
    {
      case CT_ORIENTATION_DOWNWARD: textOrientation.setSelectedIndex(3);  break;
      case CT_ORIENTATION_HORIZONTAL: textOrientation.setSelectedIndex(0);  break;
      case CT_ORIENTATION_UPWARD: textOrientation.setSelectedIndex(2);  break;
      case CT_ORIENTATION_VERTICAL: textOrientation.setSelectedIndex(1);  break;
      case CT_ORIENTATION_DIAGONALUP: textOrientation.setSelectedIndex(4);  break;
      case CT_ORIENTATION_DIAGONALDOWN: textOrientation.setSelectedIndex(5);  break;
    }
    
    // As for shape labels, only the orientation section is shown for this label kind.
    pnlAlign.setVisible(false);
    pnlPosition.setVisible(false);

    changed=false;
    initListening();
  }
  
}
