package com.sap.platin.base.plaf.nova;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.NovaPanelUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.base.control.AWTGroupBox;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.lang.ref.WeakReference;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Nova UI delegate for group boxes with an anchor label.
 */
public class NovaBaseGroupBoxUI extends NovaPanelUI implements MouseListener {

  /**
   * The anchor label
   */
  JLabel textLabel;
  
  /**
   * The anchored group box.
   */
  JComponent mGroupBox;
  
  
 /**
   * Creates instance of the class.
   * @param c The component that will use this UI delegate.
   * @return      UI delegate object.
   */
  public static ComponentUI createUI(JComponent c) {
    return new NovaBaseGroupBoxUI();
  }

 /**
   * Installs defaults for the component.
   * @param p The panel that will use the UI.
   */
  protected void installDefaults(JPanel p) {
    super.installDefaults(p);
    mGroupBox = p;
    // The label takes its font from the hosting groupbox:
    textLabel = new JLabel("") {
      // The font is read from the group box on every call, so font changes on the box reach the
      // label without copying.
      public Font getFont() {
        return mGroupBox.getFont();
      }
    };
    if (p instanceof AWTGroupBox) {
      textLabel.setText(((AWTGroupBox) p).getText());
    }
    // Runs after the label text is set, so the flavour reflects whether there is a caption.
    updateFlavour(p);
    textLabel.putClientProperty("flavour", "GroupBoxLabel");
    updateStyle(p);
    // Any earlier layout is replaced; the label always sits at NORTH.
    p.setLayout(new BorderLayout());
    p.add(textLabel, BorderLayout.NORTH);
    // Mouse presses are forwarded only while T.race("PERSONAS") is true at install time.
    if(T.race("PERSONAS")){
      textLabel.addMouseListener(this);
    }

  }

  
  /**
   * Uninstalls defaults for the component.
   * @param p The panel that will use the UI.
   */
  protected void uninstallDefaults(JPanel p) {
    super.uninstallDefaults(p);
    // Clears the flavour so a later install sets it anew.
    p.putClientProperty("flavour", null);
    p.remove(textLabel);
    mGroupBox = null;
  }
  
 /**
  * Returns the anchor label.
  * @return the anchor label.
  */
  public JLabel getLabel() {
    return textLabel;
  }
  
 /**
  * Listens for property changes to update accordingly.
  * @param pce The Property Changed Event.
  */
  public void propertyChange(PropertyChangeEvent pce) {
    super.propertyChange(pce);
    String propName = pce.getPropertyName();
    JComponent source = (JComponent) pce.getSource();
    // Non-empty text gives flavour "GroupBoxContainerWithLabel"; null or empty text gives
    // "GroupBoxContainerNoLabel".
    if ("text".equals(propName) && source instanceof AWTGroupBox) {
      String text = (String) pce.getNewValue();
      textLabel.setText(text);
      if (textLabel != null) {
        if (textLabel.getText() != null && textLabel.getText().length() > 0){
          ((AWTGroupBox) source).putClientProperty("flavour", "GroupBoxContainerWithLabel");
        } else {
          ((AWTGroupBox) source).putClientProperty("flavour", "GroupBoxContainerNoLabel");
        }
      }
    } else if ("system".equals(propName)) {
      // Keeps the label's "system" property in step with the group box.
      textLabel.putClientProperty("system", source.getClientProperty("system"));
    }
  }

  /**
   * Updates  the graphics context.
   * @param g The graphics context.
   * @param c The group box component.
   */
  public void update(Graphics g, JComponent c) {
    SynthContext context = getContext(c);
    // && binds tighter than ||, so the "GroupBoxContainerNoLabel" flavour always takes the inset
    // path, whatever the look and feel or trace setting.
    if(T.race("PERSONAS") && "Signature Design".equals(UIManager.get("lookAndFeel"))
        && "GroupBoxContainerWithLabel".equals(c.getClientProperty("flavour")) 
        || "GroupBoxContainerNoLabel".equals(c.getClientProperty("flavour"))){
      // One-pixel inset on each side: a 200x100 box paints its subregion at (1,1), 198x98.
      Rectangle newBounds = new Rectangle();
      newBounds.x = 0;
      newBounds.y = 0;
      newBounds.width = c.getBounds().width;
      newBounds.height = c.getBounds().height;
      newBounds.width -= 2;
      newBounds.height -= 2;
      newBounds.x = 1;
      newBounds.y = 1;
      SynthLookAndFeel.updateSubregion(context, g, newBounds);
    } else {
      SynthLookAndFeel.update(context, g);
    }
    
    JComponent groupBox = c;
    // The full-size background is painted after the update step, then the background image, then
    // the content.
    context.getPainter().paintPanelBackground(context, g, 0, 0,
            c.getWidth(), c.getHeight());
    // BTB background can be set for panels:
    UIUtils.paintBackgroundImage(g, groupBox);
    paint(context, g);
    context.dispose();            
  }
  
 /**
  * Updates the flavour of the group box depending on the label text.
  * @param comp The parent component.
  */
  protected void updateFlavour(JComponent comp) {
    super.updateFlavour(comp);
    if (textLabel != null) {
      if (textLabel.getText() != null && textLabel.getText().length() > 0) {
        ((AWTGroupBox) comp).putClientProperty("flavour", "GroupBoxContainerWithLabel");
      } else {
        ((AWTGroupBox) comp).putClientProperty("flavour", "GroupBoxContainerNoLabel");
      }
    }
  }


@Override
public void mouseClicked(MouseEvent e) {
  
}


@Override
public void mousePressed(MouseEvent e) {
  if(T.race("PERSONAS")){
    // The group box must hold a WeakReference to a MouseListener under "guihostcomponent"; presses
    // on the label are passed to that listener.
    @SuppressWarnings("unchecked")
    WeakReference<MouseListener> weakRef = (WeakReference<MouseListener>) mGroupBox.getClientProperty("guihostcomponent");
    MouseListener comp = weakRef.get();
    final int modifiers2 = e.getModifiers();
    // Copy of the press with the label as source and the same id, time, position, click count and
    // popup flag; getModifiers returns the original modifier value.
    MouseEvent ev = new MouseEvent(textLabel, e.getID(), e.getWhen(), modifiers2, e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger()){
      public int getModifiers(){
        return modifiers2;
      }
    };
    
    comp.mousePressed(ev);
      
  }
  
}


@Override
public void mouseReleased(MouseEvent e) {
  
}


@Override
public void mouseEntered(MouseEvent e) {
  
}


@Override
public void mouseExited(MouseEvent e) {
  
}

}
