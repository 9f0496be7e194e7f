package com.sap.platin.base.logon;

import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.Language;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

/**
*
* Undecorated frame showing the progress of a logon.
*
*/
public class GuiLogonProgressWindow extends JFrame implements GuiProgressMonitorI {
  //
  // Attributes
  //
  boolean frameSizeAdjusted = false;
  private JPanel mPanel = new JPanel();
  private JProgressBar mProgressBar = new JProgressBar();
  private JLabel mLabel = new JLabel();
  private boolean mClosed = false;
  private boolean mEnabled = true;

/**
* Constructor
*/
public GuiLogonProgressWindow()
{
  super();
  // Must precede the frame becoming displayable; setUndecorated throws once the frame has a peer.
  setUndecorated(true);
  setIconImage(GuiBitmapMgr.getFrameIcon(1));
  getContentPane().setLayout(new BorderLayout(0, 0));
  // Content size; addNotify adds the insets to it once.
  setSize(300, 50);
  setVisible(false);



  mPanel.setLayout(new BoxLayout(mPanel, BoxLayout.Y_AXIS));
  Color borderColor = UIManager.getColor("ProgressWindow.borderColor");
  CompoundBorder border =
  BorderFactory.createCompoundBorder(
          new LineBorder((borderColor != null ? borderColor: Color.black)),
          BorderFactory.createEmptyBorder(0, 10, 10, 10));

  mPanel.setBorder(border);

  mLabel.setText(Language.getLanguageString("glpw_JLabel1", "Connecting"));
  mLabel.setFont(UIManager.getFont("controlFontConstSize"));
  mLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
  mLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
  mPanel.add(mLabel);
  mProgressBar.setAlignmentX(Component.CENTER_ALIGNMENT);
  mProgressBar.setMinimum(0);
  mProgressBar.setMaximum(100);
  mPanel.add(mProgressBar);

  getContentPane().add("Center", mPanel);
  SymWindow aSymWindow = new SymWindow();
  this.addWindowListener(aSymWindow);

  // Centred over the logon frame, or on screen when no logon frame exists.
  setLocationRelativeTo(GuiLogonManager.get().getLogonFrameInstance());
}

/**
* Shows or hides the window
*/
public void setVisible(boolean b) {
  super.setVisible(b);
}

/**
 * Create a new window and display it.
 */
public static void main(String[] args)
{
    (new GuiLogonProgressWindow()).setVisible(true);
}

/**
* Override addNotify to provide autoSize
*/
  public void addNotify()
  {
    // Size is captured before super.addNotify(), which makes the insets available.
    Dimension size = getSize();

    // Record the size of the window prior to calling parents addNotify.
    super.addNotify();

    // Runs only once, so removing and re-adding the peer does not grow the window again.
    if (frameSizeAdjusted)
      return;
    frameSizeAdjusted = true;

    // Adjust size of frame according to the insets
    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width,
      insets.top + insets.bottom + size.height);
  }

// We use the class SymWindow to listen (and react)
// to window-closing events.
class SymWindow extends WindowAdapter
{
  public void windowClosing(WindowEvent event)
  {
    Object object = event.getSource();
    if (object == GuiLogonProgressWindow.this)
      GuiLogonProgressWindow.this.close();
  }
}

/**
* Close (Destroy) this dialog
*/
public void close()
  {
  // Avoid closing twice
  if (!mClosed)
    {
    // Close dialog and free resources
    setVisible(false);
    // setVisible(false) and dispose() run once; repeat calls only set the flag again.
    dispose();
    }
  mClosed = true;
  }

public void setValue(int value)
{
  try {
    // Values outside 0..100 are clamped by the progress bar; any exception is deliberately
    // swallowed.
    mProgressBar.setValue(value);
  } catch (Exception e) {}
}

/**
* Sets the enabled flag of the progress monitor
*/
public void setEnabled(boolean enabled) {
  // Only stored; this class does not itself change behaviour based on the flag.
  mEnabled = enabled;
}

public boolean isEnabled() {
  return mEnabled;
}
}
