/*
 * Models a read-only screen label that can act as a hotspot or, with a Personas delegate, as a
 * clickable element with an onClick script. Setup methods push flat, non-editable styling, icons
 * and the clickable flag onto the AWT or list component. Clicks, F2 presses, press() and
 * handleClick() all go to firePersonasOnClickEvent. When the delegate has a script, the click is
 * wrapped in an event for the scripting manager or parent container, which may later call
 * scriptCallback. Without a script, the label falls back to sending virtual key 113. calcLayout
 * widens or shrinks the bounds to fit the displayed text and icon.
 */
package com.sap.platin.r3.control;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiLabelAutoI;
import com.sap.platin.r3.api.GuiLabelProxyI;
import com.sap.platin.r3.api.GuiTextComponentImplInfo;
import com.sap.platin.r3.api.GuiTextComponentProxyI;
import com.sap.platin.r3.control.sapawt.SAPLabelI;
import com.sap.platin.r3.control.sapawt.SAPListComponentI;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;
import com.sap.platin.r3.personas.PersonasIconComponentConsumerI;
import com.sap.platin.r3.personas.PersonasIconGuiConsumerI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiLabelI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_INTERACTIVEI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickEvent;
import com.sap.platin.r3.util.GuiControlState;
import com.sap.platin.r3.util.GuiUtilities;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * This class describes a label. It is not changeable.
 *
 * @version $Revision: #65 $
 *
 */
public class GuiLabel extends GuiTextComponent
  implements GuiLabelAutoI, GuiLabelProxyI, PersonasScriptCallbackI, PersonasIconGuiConsumerI, GuiLabelI {

  public static final String _PerforceId ="$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiLabel.java#65 $";

  /**
   * When true, a single left click outside a table sends virtual key 113, the label shows a hand
   * cursor, and list components render it as a hotspot.
   */
  protected boolean mHotspot = false;

  /**
   * Applies the label settings to a list component.
   * @param   c Component to setup details for.
   */
  public void setupListComponent(SAPListComponentI c) {
    super.setupListComponent(c);
    c.setHotspot(mHotspot);
    }

  public void initPersonasControl() {
    super.initPersonasControl();
    // Personas labels are drawn flat and are never changeable.
    set3DBorder(false);
    setChangeable(false);
  }

  protected void setupComponentImpl(Component c) {
    if(c instanceof SAPLabelI) {
      SAPLabelI tf = (SAPLabelI) c;
      // The label flavour is set before base setup runs; the icon is applied afterwards, and only
      // to components that can take one.
      tf.putClientProperty("flavour","SAPLabelField");
    }
    super.setupComponentImpl(c);

    if(c instanceof PersonasIconComponentConsumerI) {
      GuiUtilities.setupComponentIcon(this, (PersonasIconComponentConsumerI)c);
    }
  }

  protected void setupR3Flags(SAPTextFieldI tf) {
    super.setupR3Flags(tf);
    boolean clickable = isPersonasClickable();
    // The clickable flag is written only when it differs from the current value.
    if (tf.isClickable() != clickable){
      tf.setClickable(clickable);
      }
    }

  protected void setupSimpleProperties(SAPTextFieldI tf) {
    super.setupSimpleProperties(tf);
    // Resets the caret so the text shows from its start.
    tf.setCaretPosition(0);
    tf.putClientProperty("personasEnabled", isPersonasEnabled());
  }

  /**
   * Defaults to enabled; only a non-null value from an interactive delegate overrides it.
   */
  public boolean isPersonasEnabled(){
    boolean enabled=true;
    PersonasBasicComponentI basicDelegate=getBasicPersonasDelegate();
    if(basicDelegate!=null && basicDelegate instanceof PersonasPropGroup_INTERACTIVEI) {
      PersonasPropGroup_INTERACTIVEI personasObj=(PersonasPropGroup_INTERACTIVEI) basicDelegate;
      if(personasObj.isEnabled()!= null)
        enabled=personasObj.isEnabled();
    }
    return enabled;
  }
  protected void setupEditability(SAPTextFieldI component) {
    // Labels stay read-only whatever the base class would decide.
    component.setEditable(false);
  }

  protected int getPersonasMaxLength() {
    return 255;
  }

  private PersonasGuiLabelI getPersonasDelegate() {
    // Throws ClassCastException if the delegate is not a label delegate.
    return (PersonasGuiLabelI) getBasicPersonasDelegate();
  }

  public Object getPersonasScript() {
    Object retVal = null;
    if(getPersonasDelegate() != null) {
      retVal = getPersonasDelegate().getOnClick();
    }
    return retVal;
  }

  public void scriptCallback(Object context, String result) {
    // Boolean parsing treats only "true", in any case, as stopping the action; null or any other
    // text lets it continue.
    boolean stopAction = new Boolean(result).booleanValue();
    // Continue with the action only if the script did not stop it
    if(!stopAction) {
      // New Personas controls have no follow-up action here.
      if(!isPersonasNewControl()) {  
        if (isPersonasClickable() || isHotspot()) {
          this.sendVKey(113);
        }
        else {
          // The context is the Runnable built for a double-click or F2 in
          // firePersonasOnClickEvent, which sends the key itself.
          if(context instanceof Runnable) {
            ((Runnable) context).run();
          }
        }
      }
    }
    else {
      if(com.sap.platin.trace.T.race("SCRIPT")) {
        com.sap.platin.trace.T.race("SCRIPT","GuiLabel.scriptCallback(): Action event surpressed.");
      }
    }
  }

  public GuiRectangle calcLayout(GuiRectangle rect){
      
      int iconWidth=getIcon()!=null ? getIcon().getIconWidth(): 0;
      int iconGap=0;
      GuiMetricI metric = getSessionMetric();
      // Incompatible metrics make the layout a no-op that returns the input rectangle.
      if(!metric.isConvertible(rect.getMetric()))
        return rect;
      GuiRectangle r=new GuiRectangle(rect.x,rect.y,rect.width,rect.height,rect.metric);
      GuiRectangle bounds=super.calcLayout(r);
      // origBounds is the same object as bounds, so widening it also changes the returned
      // rectangle.
      GuiRectangle origBounds=bounds;
      if(!isInList()){
      Insets insets=getInsets();
      int insetWidth=0;
      if(insets!=null){
      	insetWidth=insets.left+insets.right;
      	origBounds.width+=insetWidth;
      }

      if(mAWTComponent!=null)
        iconGap=((SAPLabelI)mAWTComponent).getSapIconGap();
      
      // A throwaway JComponent supplies font metrics for the label font.
      FontMetrics fm=new JComponent(){}.getFontMetrics(FontInfo.getFont(mFont));
      int textWidth=SwingUtilities.computeStringWidth(fm,getPersonasText().trim());
      // Example: gap 4, insets 2+2, text 40, icon 16 gives 3+4+4+40+16 = 67 pixels; if that
      // exceeds the current width, one dynpro unit converted to pixels is added.
      int newBoundsWidth=3+iconGap+insetWidth+textWidth+iconWidth;
      if(newBoundsWidth > origBounds.width) {
      	  int additionalWidth=metric.convertWidth(1,GuiMetric.DYNPRO,GuiMetric.PIXEL);
      	  
          origBounds.width=origBounds.width+additionalWidth;
      }
      
      // With no text but an icon, the needed width is just the icon plus insets.
      if (textWidth==0 && iconWidth>0)
      	newBoundsWidth=iconWidth+insetWidth;
      
      // With alignment 1, the width shrinks to what the content needs, never beyond the widened
      // bounds.
      if(getAlignment() == 1)
      	bounds.width=Math.min(origBounds.width,newBoundsWidth);
      }
	return bounds;
  }

  /**
   * Sets whether the label acts like a hotspot
   * @param hotspot True if the label acts like a hotspot, false otherwise
   */
  public void setHotspot(boolean hotspot) {
    mHotspot = hotspot;
  }
  /**
   * Returns whether the label acts like a hotspot
   * @return True if it behaves like a hotspot, false otherwise
   */
  public boolean isHotspot() {
    return mHotspot;
  }

  @Override
  public boolean showHandCursor() {
    return this.isPersonasClickable() || this.isHotspot();
  }
  
  /**
   * Handles a released mouse button on the label.
   *
   * @param e Event forwarded from session
   */
  public void mouseReleased(MouseEvent e) {
    if(com.sap.platin.trace.T.race("GLC")) {
    	GuiRectangle guirect=getGuiBounds();
    	String text=getText();
    	String autoid=GuiAutomationDispatcher.getTraceIdByObject(this); 
      com.sap.platin.trace.T.race("GLC","GuiLabel.mouseReleased: GuiBounds:" + guirect + " text:\"" + text + "\" autoid:" + autoid + " event:" + e);
    }

    // Hotspot handling comes first and applies only to a single left click outside a table.
    // Personas clickable labels react to single clicks, and other labels react to double clicks.
    if (e.getButton() == MouseEvent.BUTTON1 && mHotspot && e.getClickCount() == 1 && !isInTable()) {
      sendVKey(113);
      e.consume();
    }
    else if(e.getClickCount() == 1 && isPersonasClickable()) {
      if(!firePersonasOnClickEvent(e, null)) {
        super.mouseReleased(e);
      }
    }
    else if(e.getClickCount() == 2 && !isPersonasClickable()) {
      if(!firePersonasOnClickEvent(e, null)) {
        super.mouseReleased(e);
      }      
    }
    else {
      super.mouseReleased(e);
    }
  }

  public void press() {
    // New Personas controls only fire their script; others send the key when clickable or a
    // hotspot.
    if(isPersonasNewControl()) {
      firePersonasOnClickEvent(null, null);
    }
    else {
      if (isClickable() || isHotspot()) {
        sendVKey(113);
      }
    }
  }

  /**
   * Returns true when the click was handled here, so callers skip their default processing. This
   * happens when a script exists, or when a new control has no script, in which case the event is
   * swallowed.
   */
  private boolean firePersonasOnClickEvent(MouseEvent e, KeyEvent k) {
    boolean retVal = false;
    PersonasGuiLabelI pd = getPersonasDelegate();
    if(pd != null) {
      String script = pd.getOnClick();
      if(script != null) {
        if(isPersonasNewControl()) {
          GuiLocalPersonasOnClickEvent event = new GuiLocalPersonasOnClickEvent(this, script);
          // Scripts run directly when Personas scripting is active; otherwise the parent container
          // receives the event.
          if(getSessionRoot().isPersonasScriptingActive()) {
            getSessionRoot().getPersonasManager().processScriptEvent(event, true);
          }
          else {
            getParentContainer().guiEventOccurred(event);
          }          
        }
        else {
          GuiLocalPersonasOnClickEvent event = null;
          // For a left double-click or F2, the key send is deferred into a Runnable.
          // scriptCallback runs it only when the script did not stop the action.
          if((e != null && e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) || (k != null && k.getKeyCode() == KeyEvent.VK_F2)) {
            Runnable r = new Runnable() {
              public void run() {
                if(e != null && !e.isConsumed()) {
                  e.consume();
                }
                if(k != null && !k.isConsumed()) {
                  k.consume();
                }
                sendVKey(113);
              }
            };
            event = new GuiLocalPersonasOnClickEvent(this, script, getPersonasId(), r);
          }
          else {
            event = new GuiLocalPersonasOnClickEvent(this, script, getPersonasId(), null);
          }
          getParentContainer().guiEventOccurred(event);
        }
        if(e != null && !e.isConsumed()) {
        }
        if(k != null && !k.isConsumed()) {
          k.consume();
        }
        retVal = true;
      }
      else {
        // New controls without a script still consume the input so nothing else reacts.
        if(isPersonasNewControl()) {
          if(e != null && !e.isConsumed()) {
            e.consume();
          }
          if(k != null && !k.isConsumed()) {
            k.consume();
          }
          retVal = true;
        }
      }
    }
    return retVal;
  }

  protected boolean fireF2Key(MouseEvent e) {
    // Example: a single left click fires when the label is clickable or a hotspot; a double click
    // fires for any control that is not a new Personas control.
    boolean fire = (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1 && (isPersonasClickable() || isHotspot()));
    fire |= (e.getClickCount() == 2 && !isPersonasNewControl());

    return fire;
  }

  /**
   * Overridden to add traces.
   */
  public void mouseClicked(MouseEvent e) {
    if(com.sap.platin.trace.T.race("GLC")) {
    	GuiRectangle guirect=getGuiBounds();
    	String text=getText();
    	String autoid=GuiAutomationDispatcher.getTraceIdByObject(this); 
      com.sap.platin.trace.T.race("GLC","GuiLabel.mouseClicked: GuiBounds:" + guirect + " text:\"" + text + "\" autoid:" + autoid + " event:" + e);
    }
    super.mouseClicked(e);
  }
  
  /**
   * Overridden to add traces.
   */
  public void mousePressed(MouseEvent e) {
	  if(com.sap.platin.trace.T.race("GLC")) {
		  GuiRectangle guirect=getGuiBounds();
		  String text=getText();
		  String autoid=GuiAutomationDispatcher.getTraceIdByObject(this); 
	      com.sap.platin.trace.T.race("GLC","GuiLabel.mousePressed: GuiBounds:" + guirect + " text:\"" + text + "\" autoid:" + autoid + " event:" + e);
	    }
	    super.mousePressed(e);
	  }

  /**
   * Performs dump of state
   * @param part	The part of ssnapshot
   * @return A collection containing the state
   */

  public GuiCollection dumpState(String part) {
    GuiControlState state = new GuiControlState();

    // Only the plain text is captured, not the Personas override.
    state.addEntry("GPR", "text", getText());
    return (GuiCollection)state.getState();
  }
  
  public String getIconString(){
	  return mIconString;
  }

public Icon getIconNormalized() {
	return getIcon();
}

  /**
   * Get displayed text.
   */
  public String getPersonasText() {
    // Delegate text, when set, replaces the control text.
    String retVal = getText();
    PersonasGuiLabelI pd = getPersonasDelegate();
    if(pd != null && pd.getText() != null) {
      retVal = pd.getText();
    }
    return retVal;
  }

  /**
   * Handle a click event inside the control.
   */
  public void handleClick() {
    // Falls back to sending the key only when no script handled the click and the label is
    // clickable.
    if(!firePersonasOnClickEvent(null, null)) {
      if(isPersonasClickable()) {
        sendVKey(113);
      }
    }
  }

  /**
   * Copy properties from the passed in control.
   *
   * @param from Control to copy from.
   */
  public void copyPropertiesFrom(BasicComponentI from) {
    // A label copies through the base path. A text field is converted into a flat, non-changeable
    // label. Any other source is ignored.
    if(from instanceof GuiLabel) {
      super.copyPropertiesFrom(from);
    }
    else if(from instanceof GuiTextField) {
      markPersonasControlConversion();
      preCopyProperties(from);
      GuiTextComponentImplInfo.copyProxyProperties((GuiTextComponentProxyI)from, this);
      set3DBorder(false);
      setChangeable(false);
      postCopyProperties(from);
    }
  }

  public String getPersonasIconUrl(){
    return getIconUrl();
  }

  public void setPersonasIconId(String _iconId) {
    // The id is recorded even when null, as its string form. A non-empty id clears the URL and
    // marks the label as having an icon; an empty or null id marks it as having none.
    getPersonasManager().addFlavorAugment(getType(), "iconId", getPersonasId(), String.valueOf(_iconId));
    if(_iconId != null && !_iconId.isEmpty()) {
      getPersonasDelegate().setIconUrl(null);
      getPersonasManager().addFlavorAugment(getType(), "iconUrl", getPersonasId(), null);
      getPersonasDelegate().setHasIcon(Boolean.TRUE);
      getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(true));
    }
    else {
      getPersonasDelegate().setHasIcon(Boolean.FALSE);
      getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(false));
    }
  }

  public void setPersonasIconUrl(String _iconUrl) {
    // Mirrors setPersonasIconId: a non-empty URL clears the icon id.
    getPersonasManager().addFlavorAugment(getType(), "iconUrl", getPersonasId(), String.valueOf(_iconUrl));
    if(_iconUrl != null && !_iconUrl.isEmpty()) {
      getPersonasDelegate().setIconId(null);
      getPersonasManager().addFlavorAugment(getType(), "iconId", getPersonasId(), null);
      getPersonasDelegate().setHasIcon(Boolean.TRUE);
      getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(true));
    }
    else {
      getPersonasDelegate().setHasIcon(Boolean.FALSE);
      getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(false));
    }
  }

  public boolean isPersonasClickable(){
    // A non-null delegate flag overrides the control's own clickable state.
    boolean clickable = isClickable();
    PersonasGuiLabelI pd = getPersonasDelegate();
    if(pd != null) {
      if(pd.isClickable() != null) {
        clickable = pd.isClickable();
      }
    }
    return clickable;
  }

  public void keyPressed(KeyEvent e) {
    // F2 runs the onClick script when one applies; otherwise the base key handling runs.
    if(e.getKeyCode() == KeyEvent.VK_F2) {
      if(!firePersonasOnClickEvent(null, e)) {
        super.keyPressed(e);
      }
    }
    else {
      super.keyPressed(e);
    }
  }


}
