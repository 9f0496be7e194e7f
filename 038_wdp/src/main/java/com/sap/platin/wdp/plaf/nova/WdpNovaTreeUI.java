package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaTreeUI;
import com.sap.plaf.synth.Region;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.wdp.awt.WdpTree;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.TreePath;

/**
 * UI delegate for a TreeUI in Web Dynpro style.
 */
public class WdpNovaTreeUI extends NovaTreeUI {

	/**
   * Constructor method for this UI delegate.
   * @param x - not used.
   * @return ComponentUI - the created UI.
   */
  public static ComponentUI createUI(JComponent x) {
    // A new delegate per tree, since each instance keeps its own tree and cell style.
    return new WdpNovaTreeUI();
  }

// -------------------------------------------------------
//  JComponent    
// -------------------------------------------------------
  public void installUI(JComponent c) {
    super.installUI(c);
    
    // Runs after super.installUI so that the tree field is already set.
    tree.addFocusListener(new DefaultTableActions.AccessTableFocusListener (tree));
    
    //Implements the meta keystroke logic in WDP context
    modifyActionSet(c);
  }

  /** 
   * @see com.sap.plaf.synth.NovaTreeUI.getTreeCellRegion()
   */
  protected Region getTreeCellRegion() {
    return WdpNovaRegion.WDPTREECELL;
  }
  
  /** 
   * @see com.sap.plaf.synth.NovaTreeUI
   */
  protected void updateStyle(JTree tree) {
    super.updateStyle(tree);
    
    // state 1: enabled
    SynthContext context = getContext(tree, getTreeCellRegion(), 1);
    // Cell style is read for the WDP tree cell region in the enabled state only, so cells use the
    // same style whatever the tree state.
    cellStyle = SynthLookAndFeel.updateStyle(context, this);
    context.dispose();
  }
  

  /**
   * Get font prefix used
   * @return The font prefix used.
   */
  protected String getFontPrefix() {
    return WdpNovaUtilities.getFontPrefix();
  }

  /**
   * Get the font name in the UR look and feel.
   * @return the font name in the UR look and feel
   */
  protected String getFontName() {
    // With the "Ur." prefix, the font key becomes "Ur." followed by FONTNAME.
    return getFontPrefix() + FONTNAME;
  } 
  
  
  
  /** 
   * Installs the key bindings.
   */
  protected void installKeyboardActions() {
    super.installKeyboardActions();
    
    // Input map first, then action map; both work on the UI maps set up by
    // super.installKeyboardActions.
    modifyInputMap(tree);
    modifyActionMap(tree);
  }
  
  
  /** 
   * Replaces the "toggleExpansionAndSelect" action of the UI Action Map
   * with a WDP specific action.
   */
  private void modifyActionMap(JComponent c) {
    ActionMap map = SwingUtilities.getUIActionMap(c);
    
    // A tree without a UI action map keeps the default toggle action.
    if (map == null) 
      return;

    map.put("toggleExpansionAndSelect", new ToggleExpansionAndSelectAction());
  }
  
  
  private class ToggleExpansionAndSelectAction extends AbstractAction {
      public void actionPerformed(ActionEvent e) {
        // The cast assumes the action fires only on a WdpTree.InnerWdpJTree; any other source
        // throws ClassCastException.
        WdpTree.InnerWdpJTree tree = (WdpTree.InnerWdpJTree)e.getSource();    
        TreePath path = tree.getLeadSelectionPath();
        // Makes the lead path the sole selection and does not toggle expansion.
        tree.setSelectionPath(path);  
      }      
  }
  
  
  
  
  /** 
   * The Input Map key mapping keys are overwritten platform independent with the WDP Tree 
   * specific key mapping.
   */
  private void modifyInputMap(JComponent c) {
    // map is not checked for null; entries from wdpMap are written into it directly.
    InputMap map = SwingUtilities.getUIInputMap(c, JComponent.WHEN_FOCUSED);
    InputMap wdpMap = (InputMap)UIManager.get("Nova.Tree.focusInputMap");

    // Without a "Nova.Tree.focusInputMap" entry in the UIManager the platform bindings stay
    // unchanged.
    if (wdpMap == null)
      return;
    
    KeyStroke[] keys = wdpMap.allKeys();
    
    // Each key in wdpMap replaces the binding of the same key; keys only in the UI map keep their
    // binding.
    for (int i = 0; i < keys.length; i++) {
      KeyStroke key = keys[i];
      Object value = wdpMap.get(key);
      map.put(key, value);
    }
  }

  /** 
   * Replaces the key mapping entry or value in the Input Map with a new value or entry.
   * The Input Map key mapping keys are overwritten platform independent with the WDP Tree 
   * specific key mapping.
   */
  private void modifyActionSet(JComponent c) {
    InputMap map = c.getInputMap(JComponent.WHEN_FOCUSED);

    if (map == null)
      return;
    
    // allKeys returns a copy, so map.put during the loop does not disturb the iteration.
    Iterator iter = Arrays.asList(map.allKeys()).iterator();
    
    KeyStroke key;
    String val;

  	while (iter.hasNext()) {
      key = (KeyStroke)iter.next();
      // Assumes every binding value is a String; any other value type throws ClassCastException.
      val = (String)map.get(key);
      
      if (val == null)
        continue;
      
      // Each selection-moving action becomes its "ChangeLead" form, so arrow and page keys move
      // only the lead and leave the selection as it is.
      if (val.equals("selectPrevious"))
        map.put(key, "selectPreviousChangeLead");      
      else if (val.equals("selectNext"))
        map.put(key, "selectNextChangeLead");      
      else if (val.equals("selectParent"))
        map.put(key, "selectParentChangeLead");      
      else if (val.equals("selectChild"))
        map.put(key, "selectChildChangeLead");      
      else if (val.equals("scrollUpChangeSelection"))
        map.put(key, "scrollUpChangeLead");      
      else if (val.equals("scrollDownChangeSelection"))
        map.put(key, "scrollDownChangeLead");      
      else if (val.equals("selectFirst"))
        map.put(key, "selectFirstChangeLead");
      else if (val.equals("selectLast"))
        map.put(key, "selectLastChangeLead");
  	}
  }
  
}
