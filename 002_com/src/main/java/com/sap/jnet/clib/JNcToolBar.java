/*
 * Builds a Swing tool bar whose buttons, labels and combo boxes are driven by JNetCommand objects,
 * with icons, texts, tool tips and value lists resolved through the JNet instance. Each add method
 * creates a control, optionally appends a separator ahead of it, registers the control with its
 * command via addComponent and appends it to the bar. updateComponent later refreshes an existing
 * Button or ComboBox from its command. Separators are kept in htSeps_, keyed by the control they
 * precede, so the nested Button and ComboBox classes can show or hide their separator together
 * with themselves.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.g.c.UGCComboBox;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * JNcToolBar adds capabilities to JToolBar.
 */
public class JNcToolBar
  extends JToolBar
  implements Cloneable
{
  /**
   * Source of commands, icons, command texts, tool tips and combo values for every control this
   * bar builds.
   */
  private JNet           jnet_;
  private JNcAppWindow   win_;
  /**
   * Used by the number-based addButton, by addComboButton and by every combo box; the name-based
   * public addButton takes its own listener instead.
   */
  private ActionListener listener_;

  /**
   * Zero means no button has been added yet; otherwise it holds the first button's preferred
   * height, which later buttons and combo arrows are sized against.
   */
  private int       htButton_ = 0;
  /**
   * Maps a control to the separator placed just before it; filled by addSeparator and read by the
   * setVisible overrides, so controls added without a separator have no entry.
   */
  private Hashtable htSeps_ = new Hashtable();

  public
    JNcToolBar(
      JNet           jnet,
      JNcAppWindow   win,
      ActionListener listener)
  {
    jnet_ = jnet;
    win_ = win;
    listener_ = listener;
  }

  //{{{ clone

  public Object clone()
    throws CloneNotSupportedException
  {
    // Object.clone copies fields shallowly, so the copy shares jnet_, listener_ and the same
    // htSeps_ table with this bar.
    return (JNcToolBar) super.clone();
  }

  //}}}

  //{{{ Button

  private static class Button extends JButton
  {
    private final JNcToolBar toolBar;
    //{{{ <init>
    public Button(
      JNcToolBar toolBar,
      String text,
      ImageIcon icon)
    {
      super(text, icon);

      this.toolBar = toolBar;
    }

    //}}}
    //{{{ setVisible
    public void setVisible(
      boolean visible)
    {
      // Keeps the separator's visibility in step with the button; a lookup miss means no separator
      // was added for it.
      JToolBar.Separator sep = (JToolBar.Separator) toolBar.htSeps_.get(this);

      if (sep != null)
      {
        sep.setVisible(visible);
      }

      super.setVisible(visible);
    }
    //}}}
  }
  //}}}

  //{{{ ComboBox

  private static class ComboBox extends UGCComboBox
  {
    private final JNcToolBar toolBar;
    //{{{ <init>
    private ComboBox(
      JNcToolBar toolBar)
    {
      super();

      this.toolBar = toolBar;
    }

    //}}}
    //{{{ setVisible
    public void setVisible(
      boolean visible)
    {
      JToolBar.Separator sep = (JToolBar.Separator) toolBar.htSeps_.get(this);

      if (sep != null)
      {
        sep.setVisible(visible);
      }

      super.setVisible(visible);
    }
    //}}}
    //{{{ getLabel
    public JLabel getLabel()
    {
      // Finds the caption that addComboBox_ adds next to this box by matching names, since both
      // are set to the command name; returns null while the box has no parent.
      JComponent jcToolBar = (JComponent) getParent();

      if (jcToolBar == null)
      {
        return null;
      }

      Component[] comps = jcToolBar.getComponents();

      if (comps != null)
      {
        for (int i = 0; i < comps.length; i++)
        {
          if (comps[i] instanceof JLabel && U.equals(comps[i].getName(), getName()))
          {
            return (JLabel) comps[i];
          }
        }
      }

      return null;
    }

    //}}}
  }
  //}}}

  //{{{ addSeparator

  private void
    addSeparator(
      JNetCommand command,
      Component component)
  {
    // JToolBar.addSeparator appends the separator as the last child, which is why the last
    // component is taken as the new separator; callers run this before adding their control so the
    // separator sits in front of it.
    addSeparator();

    JToolBar.Separator sep = (JToolBar.Separator) getComponent(getComponentCount() - 1);

    sep.setVisible(command.isVisible());
    htSeps_.put(component, sep);

    String name = command.getName();

    if (U.isString(name))
    {
      sep.setName(name);
    }
  }

  //}}}
  //{{{ addButton

  private JButton
    addButton(
      JNetCommand command,
      String      context,
      String      cmdName,
      boolean     separator,
      ActionListener listener)
  {
    // Icon lookup tries the command's own icon name first, then the default icon for the command
    // name.
    ImageIcon imageIcon = jnet_.getImageIcon(command.getIconName());

    if (imageIcon == null)
    {
      imageIcon = jnet_.getIconForCommand(cmdName);
    }

    // An icon is dropped only when both sides are under 5 pixels: a 4x4 icon becomes null and the
    // button shows text, while a 4x16 icon is kept.
    if (imageIcon != null && imageIcon.getIconWidth() < 5 && imageIcon.getIconHeight() < 5)
    {
      imageIcon = null;
    }

    String text = null;

    if (imageIcon == null)
    {
      // Text is used only when no icon is available; the mnemonic marker characters are stripped,
      // and an empty result falls back to the raw command name.
      text = U.deleteChars(jnet_.getTextForCommand(context, cmdName), jnet_.getText("CMD.CHAR_MNEMONIC"));

      if (!U.isString(text))
      {
        text = cmdName;
      }
    }

    String toolTip  = jnet_.getToolTipForCommand(context, cmdName);

    JButton button = new Button(this, text, imageIcon);
    button.setActionCommand(cmdName);
    button.setName(cmdName);

    if (U.isString(toolTip))
    {
      button.setToolTipText(toolTip);
    }

    button.setEnabled(command.isEnabled());

    button.addActionListener(listener);

    command.addComponent(button);

    if (separator)
    {
      addSeparator(command, button);
    }

    add(button);

    // Only shorter buttons are adjusted and the reference is never raised: with a first height of
    // 26, a later 22-pixel button is brought to 26, but a 30-pixel one stays 30.
    if (htButton_ == 0)
    {
      htButton_ = button.getPreferredSize().height;
    }
    else if (button.getPreferredSize().height < htButton_)
    {
      UGC.adjustButtonHeight(button, htButton_, 6, 6);
    }

    // Visibility is set after the button is added and goes through Button.setVisible, so its
    // separator gets the same state.
    button.setVisible(command.isVisible());

    return button;
  }

  //}}}

  //{{{ updateButton

  private void updateButton(
    String context,
    Button button,
    JNetCommand command)
  {
    // Re-resolves the icon with the same rules as addButton. Text is replaced only when there is
    // no icon and the new text differs; unlike addButton there is no fallback to the command name,
    // and the tool tip is set even when empty.
    String cmdName  = command.getName();
    ImageIcon imageIcon = jnet_.getImageIcon(command.getIconName());

    if (imageIcon == null)
    {
      imageIcon = jnet_.getIconForCommand(cmdName);
    }

    if (imageIcon != null && imageIcon.getIconWidth() < 5 && imageIcon.getIconHeight() < 5)
    {
      imageIcon = null;
    }

    if (imageIcon == null)
    {
      String oldText = button.getText();
      String newText = U.deleteChars(jnet_.getTextForCommand(context, cmdName), jnet_.getText("CMD.CHAR_MNEMONIC"));

      if (!U.equals(newText, oldText))
      {
        button.setText(newText);
      }
    }

    button.setToolTipText(jnet_.getToolTipForCommand(context, cmdName));
    button.setEnabled(command.isEnabled());
    button.setVisible(command.isVisible());
  }

  //}}}
  //{{{ updateComboBox

  private void
    updateComboBox(
      UDOMElement element,
      ComboBox    comboBox,
      JNetCommand command)
  {
    // Items are re-read with a null text context. resetItems runs only when the keys or the item
    // texts differ from what the box holds.
    String name = command.getName();
    String[] items = jnet_.getValuesForCommand(null, name);
    String[] keys  = command.getValueKeys();

    if (!U.equals(comboBox.getKeys(), keys))
    {
      comboBox.resetItems(keys, items);
    }
    else if (!U.equals(comboBox.getItems(), items))
    {
      comboBox.resetItems(keys, items);
    }

    comboBox.setToolTipText(jnet_.getToolTipForCommand(null, name));

    // The selection comes from the element's selectedKey attribute; an unknown key or an index
    // beyond the items leaves the current selection.
    int index = U.indexOf(keys, element.getAttribute("selectedKey"));

    if (index >= 0 && index < items.length)
    {
      comboBox.setSelectedIndex(index);
    }

    JLabel label = comboBox.getLabel();

    if (label != null)
    {
      String text = jnet_.getTextForCommand(null, name);

      // The trailing space matches the caption format set up in addComboBox_, so an unchanged text
      // does not trigger setText.
      if (!text.endsWith(" "))
      {
        text = text + " ";
      }

      if (!U.equals(text, label.getText()))
      {
        label.setText(text);
      }
    }
  }

  //}}}

  //{{{ updateComponent

  public void
    updateComponent(
      String      stdTextContext,
      Component   component,
      UDOMElement element,
      JNetCommand command)
  {
    // Null arguments, and controls other than Button or ComboBox (such as plain labels or combo
    // arrows), are ignored.
    if (component == null)
    {
      return;
    }

    if (command == null)
    {
      return;
    }

    if (component instanceof Button)
    {
      updateButton(stdTextContext, (Button) component, command);
    }
    else if (component instanceof ComboBox)
    {
      updateComboBox(element, (ComboBox) component, command);
    }
  }

  //}}}
  //{{{ addButton


  /**
  * addButton always returns a JButton or JLabel, otherwise an exception is thrown.
  */
  public JComponent
    addButton(
      String         stdTextContext,
      String         cmdName,
      boolean        separator,
      boolean        asLabel,
      ActionListener listener)
  {
    JNetCommand command = jnet_.getCommand(cmdName);

    if (command == null)
    {
      throw new IllegalArgumentException("JNcToolBar: Illegal command: " + cmdName);
    }

    // In the label variant the listener argument is unused, and the label's visibility is not
    // taken from the command.
    if (asLabel)
    {
      String text = jnet_.getTextForCommand(stdTextContext, cmdName);

      if (!U.isString(text))
      {
        text = cmdName;
      }

      JLabel label = new JLabel(text);
      label.setName(cmdName);

      String toolTip  = jnet_.getToolTipForCommand(stdTextContext, cmdName);

      if (U.isString(toolTip))
      {
        label.setToolTipText(toolTip);
      }

      label.setEnabled(command.isEnabled());
      command.addComponent(label);

      if (separator)
      {
        addSeparator(command, label);
      }

      add(label);

      return label;
    }
    else
    {
      return addButton(command, stdTextContext, cmdName, separator, listener);
    }
  }

  //}}}
  //{{{ addButton

  public JButton
    addButton(
      int     com,
      boolean separator)
  {
    JNetCommand command = jnet_.getCommand(com);

    if (command == null)
    {
      throw new IllegalArgumentException("JNcToolBar: Illegal command number: " + com);
    }

    // The command's name is taken from JNetCommand.names at the same index, with no text context
    // and the bar's shared listener.
    return addButton(command, null, JNetCommand.names[com], separator, listener_);
  }

  //}}}
  //{{{ addComboBox

  private JComboBox
    addComboBox_(
      JNetCommand command,
      int         selectedIndex,
      boolean     itemsAreKeys,
      boolean     separator)
  {
    if (command == null)
    {
      throw new IllegalArgumentException("JNcToolBar: command is null");
    }

    // Callers get null for a command that is not visible, and nothing is added to the bar.
    if (!command.isVisible())
    {
      return null;
    }

    String cmdName    = command.getName();
    String text       = jnet_.getTextForCommand(null, cmdName);
    String toolTip    = jnet_.getToolTipForCommand(null, cmdName);
    String[] items    = jnet_.getValuesForCommand(null, cmdName);
    String[] keys     = command.getValueKeys();

    UGCComboBox comboBox = new ComboBox(this);

    for (int i = 0; i < items.length; i++)
    {
      String value = items[i];

      // Each item's key is the matching value key when present and non-empty, otherwise the item
      // text itself: items {"Small","Large"} with keys {"S",""} give keys "S" and "Large".
      if (keys != null && keys.length > i && U.isString(keys[i]))
      {
        value = keys[i];
      }

      comboBox.addItem(value, items[i]);
    }

    if (selectedIndex >= 0 && selectedIndex < items.length)
    {
      comboBox.setSelectedIndex(selectedIndex);
    }

    comboBox.setToolTipText(toolTip);
    comboBox.setEditable(itemsAreKeys);
    comboBox.setActionCommand(cmdName);
    comboBox.setEnabled(command.isEnabled());
    comboBox.addActionListener(listener_);
    comboBox.setName(cmdName);
    // Caps the width at the preferred width so the tool bar layout cannot stretch the box, while
    // keeping the normal maximum height.
    comboBox.setMaximumSize(new Dimension(comboBox.getPreferredSize().width, comboBox.getMaximumSize().height));

    // The separator is added before both the caption and the box, so it precedes the pair.
    if (separator)
    {
      addSeparator(command, comboBox);
    }

    if (!text.endsWith(" "))
    {
      text = text + " ";
    }

    // The caption shares the command name so ComboBox.getLabel can find it later.
    JLabel label = new JLabel(text);
    label.setName(cmdName);

    add(label);
    add(comboBox);

    command.addComponent(comboBox);
    comboBox.setVisible(command.isVisible());

    return comboBox;
  }

  //}}}
  //{{{ addComboBox

  public JComboBox
    addComboBox(
      int     com,
      int     selectedIndex,
      boolean itemsAreKeys,
      boolean separator)
  {
    JNetCommand command = jnet_.getCommand(com);

    if (command == null)
    {
      throw new IllegalArgumentException("JNcToolBar: Illegal command number: " + com);
    }

    return addComboBox_(command, selectedIndex, itemsAreKeys, separator);
  }

  //}}}
  //{{{ addComboBox

  public JComboBox
    addComboBox(
      String  cmdName,
      int     selectedIndex,
      boolean itemsAreKeys,
      boolean separator)
  {
    JNetCommand command = jnet_.getCommand(cmdName);

    if (command == null)
    {
      throw new IllegalArgumentException("JNcToolBar: Illegal command: " + cmdName);
    }

    return addComboBox_(command, selectedIndex, itemsAreKeys, separator);
  }

  //}}}
  //{{{ addComboBox

  public JComboBox
    addComboBox(
      String  cmdName,
      String  selectedKey,
      boolean itemsAreKeys,
      boolean separator)
  {
    JNetCommand command = jnet_.getCommand(cmdName);

    if (command == null)
    {
      throw new IllegalArgumentException("JNcToolBar: Illegal command: " + cmdName);
    }

    // Defaults to the first item; an unknown key gives indexOf -1, which Math.max turns into 0.
    int selectedIndex = 0;

    if (U.isString(selectedKey))
    {
      String[] keys = command.getValueKeys();

      if (U.isArray(keys))
      {
        selectedIndex = Math.max(0, U.indexOf(keys, selectedKey));
      }
    }

    return addComboBox_(command, selectedIndex, itemsAreKeys, separator);
  }

  //}}}

  //{{{ addComboButton

  public JButton
    addComboButton(
      int         com,
      boolean     separator,
      JPopupMenu  popupMenu)
  {
    JNetCommand command = jnet_.getCommand(com);

    if (command == null)
    {
      throw new IllegalArgumentException("JNcToolBar: Illegal command number: " + com);
    }

    return addComboButton(command, null, JNetCommand.names[com], separator, listener_, popupMenu);
  }

  //}}}
  //{{{ addComboButton

  private JButton
    addComboButton(
      JNetCommand command,
      String      context,
      String      cmdName,
      boolean separator,
      ActionListener listener,
      JPopupMenu  popupMenu)
  {
    // Adds the main button as usual, then a separate arrow button right after it; the arrow copies
    // the button's enabled and visible state only at this moment and has no htSeps_ entry.
    JButton button = addButton(command, context, cmdName, separator, listener);

    if (button == null)
    {
      return null;
    }

    ImageIcon imageIcon = jnet_.getImageIcon("clib/arrow_down24.gif");
    JButton arrow       = new JButton(imageIcon);

    UGC.adjustButtonHeight(arrow, htButton_, 0, 0);

    // The popup's orientation follows the JNet component orientation.
    popupMenu.setComponentOrientation(jnet_.getComponentOrientation());
    arrow.addActionListener(new ArrowAction(this, popupMenu, button));

    arrow.setEnabled(button.isEnabled());
    arrow.setVisible(button.isVisible());
    command.addComponent(arrow);

    add(arrow);

    return button;
  }

  //}}}
  //{{{ ArrowAction

  private static class ArrowAction extends AbstractAction
  {
    private JPopupMenu popup_;
    private JButton    button_;

    private final JNcToolBar toolBar;

    ArrowAction(
      JNcToolBar    toolBar,
      JPopupMenu    popupMenu,
      JButton       button)
    {
      this.toolBar = toolBar;

      popup_ = popupMenu;
      button_= button;
    }

    //{{{ clone

    public Object clone()
     throws CloneNotSupportedException
    {
      return (ArrowAction) super.clone();
    }

    //}}}
    //{{{ actionPerformed

    public void actionPerformed(ActionEvent e)
    {
      if (button_ == null || popup_ == null)
      {
        return;
      }

      // Bounds are in the parent's coordinates, so the popup opens under the button: bounds x=40,
      // y=2, height=24 show it at (40, 26) in the tool bar.
      Rectangle r = button_.getBounds();

      popup_.setInvoker(button_);
      popup_.show(button_.getParent(), r.x, r.y + r.height);
    }

    //}}}
  }

  //}}}
}
