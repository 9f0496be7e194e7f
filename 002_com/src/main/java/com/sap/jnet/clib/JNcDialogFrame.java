package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetConstants;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.c.UGC;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.KeyStroke;

/**
 *  This class represents a modal window layer.
 *  By default it provides the two buttons <b>OK</b> and <b>Cancel</b>
 *  as well as the ability to center at an existing window component.
 *  The window is disposed when closed.
 */
public class JNcDialogFrame
extends javax.swing.JDialog
implements JNetConstants, java.awt.event.ActionListener
{

  protected JNet jnet_;
  protected int rc_;
  protected String cn_;
  protected String cnShorterAlias_;

  protected String title_;
  protected Container contentPane_;
  protected javax.swing.JPanel buttonPane_;
  protected java.awt.Component cFocus_;

  private int ppD8Ref_;
  private int ppAlignX_, ppAlignY_;
  private Component ppReference_;

  /**
   *  Constructs the frame; the modality is switched off for ActiveX.
   */
  public JNcDialogFrame (
    JNet jnet, String _title, boolean modal, boolean hasOk, boolean hasCancel)
  {
    // Under ActiveX the dialog is never modal, whatever modal says.
    super(jnet.getRootFrame(), _title, modal && !jnet.isActiveX());
    setComponentOrientation(jnet.getComponentOrientation());

    rc_ = 0;
    ppD8Ref_ = -1;
    ppAlignX_ = ppAlignY_ = 2;
    title_ = null;
    contentPane_ = null;
    buttonPane_ = new javax.swing.JPanel();
    cFocus_ = null;
    ppReference_ = null;

    cn_ = U.trimClassName(getClass().getName());
    jnet_ = jnet;

    title_ = _title;
    if (title_ == null)
    {
      title_ = jnet_.getText(cn_, "TITLE");
    }
    // A non-interactive JNet stops construction here: no buttons, no listeners and no root
    // registration. Only the title is set.
    if (!jnet_.isInteractive())
    {
      return;
    }
    else
    {
      if (!U.isString(title_))
      {
        title_ = jnet_.getText(cn_, "TITLE");
        if (U.isString(title_)) {
          setTitle(title_);
        }
      }
    }
    jnet_.registerRootComponent(this);

    buttonPane_.setLayout(new FlowLayout(FlowLayout.TRAILING));
    buttonPane_.setBorder(
      javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // add OK and Cancel buttons
    String cn = "JNcDialogFrame";
    if (hasOk)
    {
      javax.swing.JButton buttonOK = createButtonForCommand(jnet_, cn, "OK", this);
      buttonOK.setMnemonic(java.awt.event.KeyEvent.VK_ENTER);
      getRootPane().setDefaultButton(buttonOK);
      buttonPane_.add(buttonOK);
    }

    if (hasCancel)
    {
      javax.swing.JButton buttonCancel = createButtonForCommand(jnet_, cn, "CANCEL", this);
      buttonCancel.setMnemonic(java.awt.event.KeyEvent.VK_ESCAPE);
      buttonPane_.add(buttonCancel);
    }

    ppReference_ = jnet_.getRootWindow();
    addWindowListener(new JNcDialogFrameCloseListener(this));

    // key handler: escape acts as cancel
    addKeyListener(new java.awt.event.KeyListener()
    {
      @Override
      public void keyPressed(KeyEvent event)
      {
        if (event.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE)
        {
          // act as if cancel button was pressed
          rc_ = 0;
          dispose();
        }
      }

      @Override
      public void keyReleased(KeyEvent event) {}

      @Override
      public void keyTyped(KeyEvent event) {}
    });
    javax.swing.JComponent panel = (javax.swing.JComponent)getContentPane();
    JNcDialogFrameEscapeAction oBt = new JNcDialogFrameEscapeAction(this);
    UGC.createInputMap(panel, oBt,
      new KeyStroke[] { KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0) });
  }


  //public API
  //*************************************************************************************************

  /**
   *  Constructs an instance of this frame.
   *  It will be modal and reference the given <code>jnet</code>'s root
   *  window.
   *  By default the two buttons <b>OK</b> and <b>Cancel</b> are provided.
   *  They may be suppressed by setting the according boolean to
   *  <code>false</code>.
   *  Each button may also be individually added after creation.
   *
   *  @param _title dialog title
   *
   *  @see #addButton
   */
  public JNcDialogFrame (
    JNet jnet, String _title, boolean hasOk, boolean hasCancel)
  {
    this(jnet, _title, true, hasOk, hasCancel);
  }

  public JNcDialogFrame (JNet jnet, String _title)
  {
    this(jnet, _title, true, true);
  }

  public JNcDialogFrame (JNet jnet)
  {
    this(jnet, "");
  }

  /**
   *  Defines the reference (=the relative position) to which the frame
   *  should be positioned.<br>
   *  The default is the frame's <b>associated root window</b>
   *  (see constructor {@link #JNcDialogFrame(JNet, String)}).
   *
   *  @param comp reference component to be positioned at
   *  @param ppQuad quadrant within reference component
   */
  public void setPositionParms(Component comp, int ppQuad, int horzAlign, int vertAlign)
  {
    if (comp != null)
    {
      ppReference_ = comp;
    }
    ppD8Ref_ = ppQuad;
    ppAlignX_ = horzAlign;
    ppAlignY_ = vertAlign;
  }

  /**
   *  Adds a push button for the command <code>id</code> to the bottom
   *  of the window, as the default button if <code>isDefault</code>.
   *
   *  @return <code>JButton</code> button created
   */
  protected JButton addButton (String id, boolean isDefault)
  {
    javax.swing.JButton button =
      createButtonForCommand(jnet_, cn_, id, this);
    if (isDefault)
    {
      getRootPane().setDefaultButton(button);
    }

    buttonPane_.add(button);
    return button;
  }

  /**
   *  Same as {@linkplain #addButton(String, boolean) addButton(id, false)}.
   */
  protected JButton addButton (String id)
  {
    return addButton(id, false);
  }

  /**
   *  Returns the addressed button in order to give external control
   *  over it.
   */
  protected JButton getButton (String id)
  {
    if (buttonPane_ == null)
    {
      return null;
    }

    Component[] buttons = buttonPane_.getComponents();
    if (buttons != null)
    {
      for (int i = 0; i < buttons.length; i++)
      {
        // Assumes the button pane holds only JButtons; any other component makes the cast fail.
        if (id.equals(((javax.swing.JButton)buttons[i]).getActionCommand()))
        {
          return (JButton)buttons[i];
        }
      }
    }
    return null;
  }

  /**
   *  Clears the registration of the root component and disposes
   *  the dialog.
   *
   *  @see com.sap.jnet.JNet#registerRootComponent
   */
  public void dispose()
  {
    // Undoes the registerRootComponent done in the constructor.
    jnet_.unregisterRootComponent(this);
    super.dispose();
  }

  /**
   *  Called in case a button has been clicked.
   *  Sets the return code to 1 for OK and to 0 for Cancel
   *  and disposes the frame.
   *
   *  @see #rc_
   */
  public void actionPerformed (java.awt.event.ActionEvent event)
  {
    if (event.getActionCommand().equals("OK"))
    {
      rc_ = 1;
      dispose();
    }
    else if (event.getActionCommand().equals("CANCEL"))
    {
      rc_ = 0;
      dispose();
    }
  }

  /**
   *  Overwrites parent's method such that the modality is disabled if the
   *  current command's originator type is 5.
   */
  public void setVisible(boolean b)
  {
    if (isModal())
    {
      JNetCommand command = jnet_.getCurrentCommand();
      if (command != null)
      {
        // Modality is turned off for good once a command of originator type EXTERNAL shows the
        // dialog; it is not turned back on.
        if (command.getOriginatorType() == JNetCommand.Originator.EXTERNAL) {
          setModal(false);
        }
      }
    }

    if (b)
    {
      doShow();
    }
    else
    {
      super.setVisible(b);
    }
  }

  /**
   *  Is the actual internal dialog show() method. As it is "hidden" by
   *  setVisible() this method is debug traced by itself.
   *
   *  @see #setVisible
   *  @see com.sap.jnet.u.UTrace#out
   */
  private void doShow()
  {
    // Non-interactive mode only traces the call and never shows the dialog.
    if (jnet_.isInteractive()) {
      ;
    } else {
      UTrace.out.println("JNcDialog.show(" + title_ + ")");
      return;
    }

    // Without content set by a subclass, nothing is shown.
    if (contentPane_ == null)
    {
      return;
    }

    // collect dialog's content
    setTitle(title_);

    javax.swing.JComponent c = (javax.swing.JComponent)getContentPane();
    c.setComponentOrientation(jnet_.getComponentOrientation());

    // Content is added every time the dialog is shown; the dialog is meant to be shown once, since
    // it is disposed on close.
    c.add("Center", contentPane_);
    if (buttonPane_ != null)
    {
      c.add("South", buttonPane_);
    }
    UGC.propagateComponentOrientation(c);

    // request focus to an intially selected component (e.g. default pushbutton)
    if (cFocus_ != null)
    {
      cFocus_.requestFocus();
    }

    // calculate visible canvas
    pack();
    setResizable(false);

    // show dialog at position relative to the reference component
    setLocation( UGC.calcScreenLocation( this, ppReference_, ppD8Ref_, ppAlignX_, ppAlignY_, true ));
    // For a modal dialog this blocks until the dialog closes, so rc_ is final when showDialog
    // returns.
    super.setVisible(true);
  }

  /**
   *  Shows the dialog and, if modal, is itself blocked until the user decided
   *  any action that led to dismissing the dialog.
   *  To retrieve the exit code of the dialog view
   *  {@linkplain #getReturnCode()}.
   *
   *  @return exit code of dialog: 1=positive = OK, 0=negative = CANCEL
   */
  public int showDialog()
  {
    setVisible(true);
    return rc_;
  }

  /**
   *  Returns the dialog's return code.
   *  1=positive = OK, 0=negative = CANCEL
   */
  public int getReturnCode()
  {
    return rc_;
  }

  /**
   *   Retrieves the text corresponding to the given <code>id</code>
   *   from the language resource, trying the shorter alias if not found.
   */
  protected String getText(String id)
  {
    String s = jnet_.getText(cn_, id);
    if (s == null && cnShorterAlias_ != null)
    {
      s = jnet_.getText(cnShorterAlias_, id);
    }
    return s;
  }

  /**
   *   Delegates to {@link JNet#getText(String, String, String)}.
   */
  protected String getText(String id, String retVal)
  {
    String s = jnet_.getText(cn_, id, retVal);
    if (s == null && cnShorterAlias_ != null)
    {
      s = jnet_.getText(cnShorterAlias_, id, retVal);
    }
    return s;
  }

  /**
   *  Creates a button for commands to be processed by a dialog window.
   *  It is preinitialized as far as label, icon and
   *  tool tip come from the command support.
   *
   *   @param jnet    basic runtime parameters
   *   @param cn      calling dialog's resource class name
   *   @param id command which should be issued by the new button
   *   @param listener     client listener
   */
  public static JButton createButtonForCommand (
    JNet jnet, String cn, String id,
    ActionListener listener)
  {
    String caption = jnet.getText(cn, "CMD." + id);
    JButton button = new JButton(caption);

    ImageIcon icon = jnet.getIconForCommand(id);
    if (icon != null)
    {
      button.setIcon(icon);
    }

    String tip = jnet.getToolTipForCommand(cn, id);
    if (tip != null)
    {
      button.setToolTipText(tip);
    }

    button.setActionCommand(id);
    if (listener != null)
    {
      button.addActionListener(listener);
    }
    return button;
  }

} // ENDCLASS JNcDialogFrame
