package com.sap.components.controls.tree;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;

import java.lang.reflect.Method;

/**
 * The SAP Tree event adaptor, it will receive the events from the actual trees, this component will 
 * add scripting information to the event. 
 */

       
public class SapTreeEncEventAdaptor extends GuiEncEventAdaptorBase implements ITreeEventListener {

  /**
   * Version control string.  
   */
  static public final String __PerforceId =
    "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/SapTreeEncEventAdaptor.java#2 $";
  
  /**
   * Every listener method takes a single TreeEvent, so each one looks itself up reflectively with
   * this signature to pass its own Method as the fire target.
   */
  private static final Class<?>[] argClass = {TreeEvent.class};

  /**
   * These IDs are what getListenerMethodID returns for each listener method name, and the gaps in
   * the numbering are kept as they stand.
   */
  public static final int kEXPANDNOCHILDREN_ID    = 18;
  public static final int kEXPAND_ID              = 19; 
  public static final int kCOLLAPSE_ID            = 20; 
  public static final int kSELCHANGE_ID           = 21; 
  public static final int kITEMDBLCLICK_ID        = 22; 
  public static final int kDROPKEYS_ID            = 23; 
  public static final int kNODEDBLCLICK_ID        = 25; 
  public static final int kREQUESTITEMCONTEXTMENU_ID         = 26;
  public static final int kHEADERCLICK_ID         = 28; 
  public static final int kBUTTONCLICK_ID         = 29; 
  public static final int kCHECKCHANGED_ID        = 33;
  public static final int kLINKCLICK_ID           = 35;
  public static final int kREQUESTNODECONTEXTMENU_ID   =36;
  
  public static final int kKEYSTROKEONITEM_ID          = 39;
  public static final int kKEYSTROKEONNODE_ID         = 40;
  public static final int kREQUESTHEADERCONTEXTMENU_ID = 41;
  public static final int kREQUESTBACKGROUNDCONTEXTMENU_ID = 42;
  public static final int kHEADERSWAPPED_ID = 43;
  public static final int kHEADERRESIZED_ID = 44;
  
  public static final int kDROPFILES_ID = 45;
  
  /**
   * Create script entry for an event.
   * @param scriptMethod The script method name.
   * @param key The key of the node (if any) the event is related to.
   * @return The created script entry or null if scripting is disabled.
   */
  private GuiScriptEntryI createScriptEntry(String scriptMethod, String key) {    
    GuiScriptEntryI scriptEntry = null;
    // The source is cast to SapTree, so this adaptor only works when attached to a SapTree; any
    // other source throws ClassCastException, which the listener methods catch and print.
    GuiScriptServiceI scriptService = ((SapTree)source).getGuiScriptService();
    if (scriptService  != null) {
      // The entry is created only when a script service exists; with no service the method returns
      // null and fire receives a null script entry.
      scriptEntry = scriptService.createScriptEntry(1, scriptMethod);
      // The key is always the first script parameter, even when it is null or empty.
      scriptEntry.addParameter(key);
    }
    return scriptEntry;
  }

  /**
   * Create script entry for an event.
   * @param scriptMethod The script method name.
   * @param key The key of the node (if any) the event is related to.
   * @param item The item name the event is targeted to.
   * @return The created script entry or null if scripting is disabled.
   */
  private GuiScriptEntryI createScriptEntry(String scriptMethod, String key, String item) {    
    GuiScriptEntryI scriptEntry = null;
    // Same as the one-parameter variant, with the item name appended as the second script
    // parameter.
    GuiScriptServiceI scriptService = ((SapTree)source).getGuiScriptService();
    if (scriptService  != null) {
      scriptEntry = scriptService.createScriptEntry(1, scriptMethod);
      scriptEntry.addParameter(key);
      scriptEntry.addParameter(item);
    }
    return scriptEntry;
  }
  
  /**
   * Create script entry for an event.
   * @param scriptMethod The script method name.
   * @param key The key of the node (if any) the event is related to.
   * @param item The item name the event is targeted to.
   * @param decisiveParameter Additional boolean parameter of the script entry.
   * @return The created script entry or null if scripting is disabled.
   */
  private GuiScriptEntryI createScriptEntry(String scriptMethod, String key, String item, boolean decisiveParameter) {    
    GuiScriptEntryI scriptEntry = null;
    // Same as the two-parameter variant, with the boolean appended as the third script parameter,
    // after key and item.
    GuiScriptServiceI scriptService = ((SapTree)source).getGuiScriptService();
    if (scriptService  != null) {
      scriptEntry = scriptService.createScriptEntry(1, scriptMethod);
      scriptEntry.addParameter(key);
      scriptEntry.addParameter(item);
      scriptEntry.addParameter(decisiveParameter);
    }
    return scriptEntry;
  }
  
  /**
   * Create script entry for an event.
   * @param scriptMethod The script method name.
   * @param key The key of the node (if any) the event is related to.
   * @param item The numeric value of the script entry.
   * @return The created script entry or null if scripting is disabled.
   */
  private GuiScriptEntryI createScriptEntry(String scriptMethod, String key, long item) {    
    GuiScriptEntryI scriptEntry = null;
    // The long overload keeps the numeric value typed as a number in the script entry rather than
    // as text.
    GuiScriptServiceI scriptService = ((SapTree)source).getGuiScriptService();
    if (scriptService  != null) {
      scriptEntry = scriptService.createScriptEntry(1, scriptMethod);
      scriptEntry.addParameter(key);
      scriptEntry.addParameter(item);
    }
    return scriptEntry;
  }
  
 /**
   * Expand event without children. The event is fired with this listener method as target.
   * @param evt The expand event
   */
  public void expandNoChildren(TreeEvent evt) {
      Method target;
      try {
        // The script entry is built before the reflective lookup, so a script service failure
        // skips firing the event.
        GuiScriptEntryI scriptEntry = createScriptEntry("expandNode", evt.getKey());
        target = this.getClass().getMethod("expandNoChildren",argClass);
        // The fired arguments hold only the key; expand below also passes the new value.
        fire(evt, target, new Object[] {evt.getKey()}, scriptEntry);
      } catch (Exception e) {
        e.printStackTrace();
      } 
  }

  
  /**
   * Expand event with children. The event is fired with this listener method as target.
   * @param evt The expand event
   */
  public void expand(TreeEvent evt) {
    Method target;
    try {
      GuiScriptEntryI scriptEntry = createScriptEntry("expandNode", evt.getKey());    
      target = this.getClass().getMethod("expand",argClass);
      // The script entry records only the node key, while the fired arguments also carry the new
      // value as a Boolean.
      fire(evt, target, new Object[] {evt.getKey(), Boolean.valueOf(evt.getNewValue())}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  /**
   * Collapse event. The event is fired with this listener method as target.
   * @param evt The collapse event
   */
  public void collapse(TreeEvent evt) {
    Method target;
    try {
        GuiScriptEntryI scriptEntry = createScriptEntry("collapseNode", evt.getKey());
        target = this.getClass().getMethod("collapse",argClass);
        fire(evt, target, new Object[] {evt.getKey()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * The selection has changed.
   * @param evt
   */
  public void selChange(TreeEvent evt) {
    Method target;
    try {
      GuiScriptEntryI scriptEntry = createScriptEntry("selChange", evt.getKey(), evt.getItemName());
      target = this.getClass().getMethod("selChange",argClass);
      fire(evt, target, new Object[] {evt.getKey(), evt.getItemName()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Node item double click.
   * @param evt
   */
  public void itemDblClick(TreeEvent evt) {
    Method target;
    try {
      GuiScriptEntryI scriptEntry = createScriptEntry("doubleClickItem", evt.getKey(), evt.getItemName());
      target = this.getClass().getMethod("itemDblClick",argClass);
      fire(evt, target, new Object[] {evt.getKey(), evt.getItemName()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Drop keys to the tree
   * @param evt
   */
  public void dropKeys(TreeEvent evt) {
    Method target;
    try {
      target = this.getClass().getMethod("dropKeys",argClass);
      // This event records no script entry; the drop effect is widened to Long and passed after
      // key and destination, followed by the event name.
      fire(evt, target, new Object[] {evt.getKey(), evt.getDestination(), Long.valueOf(evt.getDropEffect()), evt.getName()});
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Tree double click
   * @param evt
   */
  public void nodeDblClick(TreeEvent evt) {
    Method target;
    try {
      GuiScriptEntryI scriptEntry = createScriptEntry("doubleClickNode", evt.getKey());
      target = this.getClass().getMethod("nodeDblClick",argClass);
      fire(evt, target, new Object[] {evt.getKey()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Item context menu request. Add scripting information.
   * @param evt
   */
  public void requestItemContextMenu(TreeEvent evt) {
    Method target;
    try {
      GuiScriptEntryI scriptEntry = createScriptEntry("itemContextMenu", evt.getKey(), evt.getItemName());
      target = this.getClass().getMethod("requestItemContextMenu",argClass);
      fire(evt, target, new Object[] {evt.getKey(), evt.getItemName()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * The header was clicked, add scripting information
   * @param evt
   */
  public void headerClick(TreeEvent evt) {
    Method target;
    try {
      // The header click is scripted with the header name, while the fired arguments give the
      // header number first and then the name.
      GuiScriptEntryI scriptEntry = createScriptEntry("pressHeader", evt.getName());
      target = this.getClass().getMethod("headerClick",argClass);
      fire(evt, target, new Object[] {Integer.valueOf(evt.getHeaderNo()), evt.getName()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }


  /**
   * Button click
   * @param evt
   */
  public void buttonClick(TreeEvent evt) {
    Method target;
    try {
      GuiScriptEntryI scriptEntry = createScriptEntry("pressButton", evt.getKey(), evt.getItemName());
      target = this.getClass().getMethod("buttonClick",argClass);
      fire(evt, target, new Object[] {evt.getKey(), evt.getItemName()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }


  /**
   * Checkbox changed.
   * @param evt
   */
  public void checkChanged(TreeEvent evt) {
    Method target;
    try {
      String checkedValue = evt.getCheckValue();
      // Determine checkbox status
      boolean checked;
      // A single blank or an empty value means unchecked and anything else means checked. A null
      // check value throws NullPointerException here, and the catch below then prints it, so no
      // event is fired.
      if (" ".equals(checkedValue) || checkedValue.length() <= 0)
        checked = false;
      else
        checked = true;
      GuiScriptEntryI scriptEntry = createScriptEntry("changeCheckbox", evt.getKey(), evt.getItemName(), checked);
      target = this.getClass().getMethod("checkChanged",argClass);
      // The fired arguments carry the raw check value string, not the derived boolean; only the
      // script entry uses the boolean.
      fire(evt, target, new Object[] {evt.getKey(), evt.getItemName(), evt.getCheckValue()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Link click
   * @param evt
   */
  public void linkClick(TreeEvent evt) {
    Method target;
    try {
      GuiScriptEntryI scriptEntry = createScriptEntry("clickLink", evt.getKey(), evt.getItemName());
      target = this.getClass().getMethod("linkClick",argClass);
      fire(evt, target, new Object[] {evt.getKey(), evt.getItemName()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  

  /**
   * Node context menu request. Add scripting information.
   * @param evt
   */
  public void requestNodeContextMenu(TreeEvent evt) {
    Method target;
    try {
      GuiScriptEntryI scriptEntry = createScriptEntry("nodeContextMenu", evt.getKey());
      target = this.getClass().getMethod("requestNodeContextMenu",argClass);
      fire(evt, target, new Object[] {evt.getKey()}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Send a key on the item with the specified key to the scripting service.
   * @param evt The event to fire
   */
  public void keyStrokeOnItem(TreeEvent evt) {
    Method target;
    try {
      // The script parameter is the key string that SapTree derives from the key ID; the node key
      // and item name are not recorded in the script.
      GuiScriptEntryI scriptEntry = createScriptEntry("pressKey", ((SapTree)source).getKeyString(evt.getKeyID()));
      target = this.getClass().getMethod("keyStrokeOnItem",argClass);
      fire(evt, target, new Object[] {evt.getKey(),evt.getItemName(),Integer.valueOf(evt.getKeyID())}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Send a key on the node with the specified key to the scripting service.
   * @param evt The event to fire
   */
  public void keyStrokeOnNode(TreeEvent evt) {
    Method target;
    try {
      // Same key string translation as keyStrokeOnItem; the fired arguments omit the item name.
      GuiScriptEntryI scriptEntry = createScriptEntry("pressKey", ((SapTree)source).getKeyString(evt.getKeyID()));
      target = this.getClass().getMethod("keyStrokeOnNode",argClass);
      fire(evt, target, new Object[] {evt.getKey(),Integer.valueOf(evt.getKeyID())}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Context menu on the header.
   * The header number is passed as 0, followed by the event key.
   * @param evt The event to fire
   */
  public void requestHeaderContextMenu(TreeEvent evt) {
    Method target;
    try {
      target = this.getClass().getMethod("requestHeaderContextMenu",argClass);
      // The header number is always passed as 0, whatever header the event came from.
      fire(evt, target, new Object[] {Integer.valueOf(0),evt.getKey()});
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }


  /**
   * Context menu on the background 
   * @param evt The event to fire
   */
  public void requestBackgroundContextMenu(TreeEvent evt) {
    Method target;
    try {
      target = this.getClass().getMethod("requestBackgroundContextMenu",argClass);
      // No arguments
      fire(evt, target, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  
  
  /**
   * Menu point "Show default context menu" pressed
   * @param evt The event to fire
   */
  public void requestDefaultContextMenu(TreeEvent evt) {
    Method target;
    try {
      target = this.getClass().getMethod("requestDefaultContextMenu",argClass);
      // This method has no ID in getListenerMethodID, so it maps to -1 there.
      fire(evt, target, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  
  
  /**
   * Header columns swapped, scripting not implemented. 
   * @param evt The event to fire
   */
  public void headerSwapped(TreeEvent evt) {
    Method target;
    try {
      target = this.getClass().getMethod("headerSwapped",argClass);
      fire(evt, target, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Header column resized interactively, add scripting
   * @param evt The event to fire
   */
  public void headerResized(TreeEvent evt) {
    Method target;
    try {
      // The width is widened to long so that the numeric overload is used; the fired arguments
      // pass both the pixel width and the width in characters.
      GuiScriptEntryI scriptEntry = createScriptEntry("SetColumnWidth", evt.getName(), (long)(evt.getWidth()));
      target = this.getClass().getMethod("headerResized",argClass);
      fire(evt, target, new Object[] {Integer.valueOf(evt.getHeaderNo()), evt.getName(), Integer.valueOf(evt.getWidth()), Integer.valueOf(evt.getWidthInChar())}, scriptEntry);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  
  /**
   * Files dropped onto the tree. 
   * @param evt
   */
  public void dropFiles(TreeEvent evt) {
    Method target;
    try {
      target = this.getClass().getMethod("dropFiles",argClass);
      // No script entry is created; the dropped files are passed as returned by the event.
      fire(evt, target, new Object[] {evt.getKey(), evt.getDropFiles()});
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  
  /**
   * Map a listener method to its event ID.
   * @param method The method to check
   * @return The listener ID, or -1 if the method is unknown
   */
  @Override
  public int getListenerMethodID(Method method) {
    // Mapping is by method name only, so overloads or parameter types do not matter; unknown names
    // return -1.
    int rc = -1;
    String methodName = method.getName();
    if ("expandNoChildren".equals(methodName)) {
       rc = kEXPANDNOCHILDREN_ID;
    }
    else if ("expand".equals(methodName)) {
        rc = kEXPAND_ID;
    }
    else if ("collapse".equals(methodName)) {
        rc = kCOLLAPSE_ID; 
    }
    else if ("selChange".equals(methodName)) {
        rc = kSELCHANGE_ID;
    }
    else if ("itemDblClick".equals(methodName)) {
        rc = kITEMDBLCLICK_ID;
    }
    else if ("dropKeys".equals(methodName)) {
        rc = kDROPKEYS_ID;
    }
    else if ("nodeDblClick".equals(methodName)) {
        rc = kNODEDBLCLICK_ID;
    }
    else if ("requestItemContextMenu".equals(methodName)) {
        rc = kREQUESTITEMCONTEXTMENU_ID;
    }
    else if ("headerClick".equals(methodName)) {
        rc = kHEADERCLICK_ID; 
    }
    else if ("buttonClick".equals(methodName)) {
        rc = kBUTTONCLICK_ID;
    }
    else if ("checkChanged".equals(methodName)) {
        rc = kCHECKCHANGED_ID;
    }
    else if ("linkClick".equals(methodName)) {
        rc = kLINKCLICK_ID;
    }
    else if("requestNodeContextMenu".equals(methodName)) {
        rc = kREQUESTNODECONTEXTMENU_ID;
    }
    else if("keyStrokeOnItem".equals(methodName)) {
        rc = kKEYSTROKEONITEM_ID;
    }
    else if("keyStrokeOnNode".equals(methodName)) {
        rc = kKEYSTROKEONNODE_ID;
    }
    else if("requestHeaderContextMenu".equals(methodName)) {
        rc = kREQUESTHEADERCONTEXTMENU_ID;
    }
    else if("requestBackgroundContextMenu".equals(methodName)) {
      rc = kREQUESTBACKGROUNDCONTEXTMENU_ID;
    }
    else if("headerSwapped".equals(methodName)) {
        rc = kHEADERSWAPPED_ID;
    }
    else if("headerResized".equals(methodName)) {
        rc = kHEADERRESIZED_ID;
    }
    else if("dropFiles".equals(methodName)) {
        rc = kDROPFILES_ID;
    }
    return rc;
  }
}
