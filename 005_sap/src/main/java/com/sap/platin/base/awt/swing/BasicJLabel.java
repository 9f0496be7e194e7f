package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * JLabel with Accessibility Support.
*/
public class BasicJLabel extends JLabel {
  /**
   * One shared listener serves all labels. It holds no state and reads the label from the event
   * source.
   */
  private static LabeledComponentPiper sMouseClickListener = new LabeledComponentPiper();

  /**
   * Create a JLabel instance with the specified text, image, and horizontal alignment.
   * @param text
   * @param icon
   * @param horizontalAlignment
   */
  public BasicJLabel(String text, Icon icon, int horizontalAlignment) {
    super(text, icon, horizontalAlignment);
  }

  /**
   * Create a JLabel instance with the specified text and horizontal alignment.
   * @param text
   * @param horizontalAlignment
   */
  public BasicJLabel(String text, int horizontalAlignment) {
    super(text, horizontalAlignment);
  }

  /**
   * Create a JLabel instance with the specified text.
   * @param text The text to be displayed by the label.
   */
  public BasicJLabel(String text) {
    super(text);
  }

  /**
   * Create a JLabel instance with the specified image and horizontal alignment.
   * @param image
   * @param horizontalAlignment
   */
  public BasicJLabel(Icon image, int horizontalAlignment) {
    super(image, horizontalAlignment);
  }

  /**
   * Create a JLabel instance with the specified image.
   * @param image
   */
  public BasicJLabel(Icon image) {
    super(image);
  }

  /**
   * Create a JLabel instance with no image and with an empty string for the title.
   */
  public BasicJLabel() {
    super();
  }

  /**
   * @see javax.swing.JLabel#setLabelFor(java.awt.Component)
   */
  @Override
  public void setLabelFor(Component c) {
    // The listener is added only when a target is first set and removed only when the target is
    // cleared. Retargeting from one component to another keeps the single registration, so clicks
    // are never handled twice.
    if ((labelFor == null) && (c != null)) {
      addMouseListener(sMouseClickListener);
    } else if ((c == null) && (labelFor != null)) {
      removeMouseListener(sMouseClickListener);
    }
    // The superclass call comes last, so labelFor still holds the old target during the checks
    // above.
    super.setLabelFor(c);
  }

  /**
   * Listener which forwards focus from the label to the component it labels.
   */
  private static class LabeledComponentPiper extends MouseAdapter {

    /**
     * A click on the label moves focus to the component it labels, as a mnemonic would.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
      Object src = e.getSource();
      if (src instanceof JLabel) {
        JLabel label = (JLabel)src;
        Component c = label.getLabelFor();
        // If the labeled component is not focusable and is a Container,
        // delegate to its first component in focus traversal order:
        if (!c.isFocusable()) {
          // Only the default focus traversal policy is used, not the container's own policy.
          FocusTraversalPolicy fp = KeyboardFocusManager.getCurrentKeyboardFocusManager().
            getDefaultFocusTraversalPolicy();
          if (c instanceof Container) {
            c = fp.getFirstComponent((Container)c);
          }
        }

        // getFirstComponent may give null when the container has nothing focusable. In that case
        // no focus request is made.
        if (c != null) {
          c.requestFocusInWindow();
        }
      }
    }

  }

  @Override
	public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
        accessibleContext = new AccessibleBasicJLabel();
    }
    return accessibleContext;
  }

  protected class AccessibleBasicJLabel extends AccessibleJLabel {

    protected AccessibleBasicJLabel() {
      super();
    }

    public String getAccessibleName() {
      return AccGUIContextDispatcher.getInstance().getAccName(
                                "AccGUI.Label",
                                BasicJLabel.this,
                                super.getAccessibleName());
        }

    public String getAccessibleDescription() {
      return AccGUIContextDispatcher.getInstance().getAccDescription(
                                "AccGUI.Label",
                                BasicJLabel.this,
                                super.getAccessibleDescription());
    }
  }




}
