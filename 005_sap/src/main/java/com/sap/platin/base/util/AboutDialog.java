/*
 * Shows one modal About dialog over the logon frame, with a background image, a message text area
 * and OK and More Info buttons. openAboutBox keeps at most one instance in an enum holder. It
 * builds the dialog on the first call and shows the existing one on later calls. Closing by the
 * buttons, the window frame or keys always goes through thisWindowClosing, which stops the scroll
 * timer, disposes the dialog and clears the holder. Key presses reach thisKeyAction: Ctrl+Alt D,
 * E, L swaps in text decoded from an embedded constant and starts a Swing Timer whose
 * actionPerformed scrolls that text.
 */
package com.sap.platin.base.util;

import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.micro.Version;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;

/**
 * Description: This class implements the 'About' Dialog which is shown in all Java GUI applications.
 */
public class AboutDialog extends JDialog implements ActionListener, WindowListener {
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/AboutDialog.java#5 $";
  /**
   * Static, so progress through the Ctrl+Alt key sequence is shared by every instance and survives
   * closing the dialog; 0 means no step has matched yet.
   */
  private static int  mLastKeyCode     = 0;
  /**
   * Size given to the background image label; the content pane has no layout manager, so all other
   * components sit at fixed coordinates inside this area.
   */
  private Dimension  mStandardSize  = new Dimension(500,371);
  private JTextArea  mTextArea	    = new JTextArea();
  private JLabel     mImageLabel    = new JLabel();
  private JScrollPane mTextScrollPane;
  private JButton    mOKButton      = new JButton();
  private JButton    mMoreInfoButton = new JButton();
  private String     mMessageText	  = null;
  private Timer      mTimer         = null;
  /**
   * Scroll offset of the revealed text; each timer tick raises it by one, and it returns to 0 once
   * it passes the end.
   */
  private int        mTextLocation  = 0;
  /**
   * Filled in the constructor and stays null if decoding throws an IOException.
   */
  private String     mAboutText     = null;

  /** The one and only instance (if any) of the about dialog */
  private enum AbtDialog {
    /**
     * Singleton holder; its instance field is null whenever no dialog exists, because
     * thisWindowClosing clears it.
     */
    INSTANCE;
    private AboutDialog instance;
  }

  /**
   * On later calls messageText is ignored and the existing dialog is raised; because the dialog is
   * modal, setVisible(true) blocks the caller until it is hidden.
   */
  static public void openAboutBox(String messageText) {

      if (AbtDialog.INSTANCE.instance == null) {
      AbtDialog.INSTANCE.instance = new AboutDialog(messageText);
      AbtDialog.INSTANCE.instance.setVisible(true);
    }else {
      AbtDialog.INSTANCE.instance.setVisible(true);
      AbtDialog.INSTANCE.instance.toFront();
    }
  }

  /**
   * Constructor for this class.
   * @param messageText Text that will be shown in the text area.
   */
  private AboutDialog(String messageText) {
    super(GuiLogonManager.get().getLogonFrameInstance(), true);
    this.setBackground(Color.white);
    setMessageText(messageText);
    try {
      // Base64-decodes mCompressed, decompresses the result and reads the bytes as UTF-8; the text
      // is only shown after the key sequence.
      mAboutText = new String(GuiCompression.uncompress(GuiCompression.unBase64(mCompressed)), "UTF-8");
    } catch (IOException e) {
      com.sap.platin.trace.T.raceError("AboutDialog.AboutDialog(): Could not construct string from byte array:" + e, e);
    }
    // Runs after setMessageText so the text area is filled with the message.
    initComponents();
  }

  private void setMessageText(String messageText) {
    mMessageText = messageText;
  }

  private void initComponents() {
    // Null layout: every child is placed by setBounds or setLocation, so any new component needs
    // explicit bounds.
    getContentPane().setLayout(null);

    mTextArea.setVisible(true);
    mTextArea.setFont(new Font("Dialog", Font.BOLD, 10));
    mTextArea.setOpaque(false);
    mTextArea.setLineWrap(true);
    mTextArea.setForeground(new Color (38, 91, 143));
    mTextArea.setMargin(new Insets (1, 10, 1, 1));
    mTextArea.setBorder(BorderFactory.createEmptyBorder());
    mTextArea.setText(mMessageText);
    mTextArea.setEditable(false);
    // Without a keymap the text area has no key bindings, so keystrokes are handled only by the
    // KeyAdapter added below.
    mTextArea.setKeymap(null);
    mTextArea.setToolTipText(Language.getLanguageString("ad_mMessageToolTip", "You can copy this info to the clipboard!"));

    mImageLabel.setLocation(new Point(0,0));
    mImageLabel.setVisible(true);
    mImageLabel.setSize(mStandardSize);

    setTitle(Language.getLanguageString("ad_title", "About") + " " + Version.CURRENT.getLongName());
    // Scroll bars are never displayed, but the vertical scroll bar model still exists and is
    // driven by actionPerformed and resetTextLocation.
    mTextScrollPane = new JScrollPane(mTextArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    mTextScrollPane.setBounds(14,240,320,106);
    mTextScrollPane.setOpaque(false); // make sure ScrollPane is rendered transparent
    mTextScrollPane.setBorder(null);
    mTextScrollPane.setBackground(getBackground());
    getContentPane().add(mTextScrollPane);

    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    mImageLabel.setIcon(GuiBitmapMgr.getIcon("about.jpg"));
    // The text area usually holds focus, so it needs its own listener as well as the one on the
    // dialog.
    mTextArea.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          thisKeyAction(e);
        }
      });

    mOKButton.setText(Language.getLanguageString("ad_mOKButton", "OK"));
    mOKButton.setBounds(335,327,155,24);
    mOKButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // OK uses the same close path as the window frame, so the timer stops and the singleton
          // is cleared.
          thisWindowClosing(null);
        }
      });

    mMoreInfoButton.setText(Language.getLanguageString("ad_mMoreInfo", "More Info")+"...");
    mMoreInfoButton.setBounds(335,293,155,24);
    mMoreInfoButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The dialog is closed before moreInfo runs.
          thisWindowClosing(null);
          GuiUtilities.moreInfo();
        }
      });

    this.getContentPane().setBackground(Color.white);
    this.getContentPane().add(mOKButton);
    this.getContentPane().add(mMoreInfoButton);

    // Added last so it is painted beneath the components added earlier and serves as the
    // background.
    this.getContentPane().add(mImageLabel);

    // Takes the label's preferred size, which comes from its icon; pack() then sizes the dialog to
    // it.
    getContentPane().setPreferredSize(mImageLabel.getPreferredSize());


    this.getRootPane().setDefaultButton(mOKButton);
    this.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          thisKeyAction(e);
        }
      });
    this.addWindowListener(this);
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setResizable(false);
    this.pack();
    // Passing null centers the dialog on the screen.
    this.setLocationRelativeTo(null);

  }

  /**
   * Clearing the holder last lets the next openAboutBox call build a new dialog; the event
   * argument is not used.
   */
  private void thisWindowClosing(WindowEvent e) {
    stopLoading();
    setVisible(false);
    dispose();
    AbtDialog.INSTANCE.instance = null;
  }

  private void thisKeyAction(KeyEvent e)
    {
      if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0 &&
          (e.getModifiers() & InputEvent.ALT_MASK) != 0)
        {
          // catch the key sequence CTRL ALT D E L
          switch (mLastKeyCode){
          case 0  :
            mLastKeyCode = e.getKeyCode() == KeyEvent.VK_D ? KeyEvent.VK_D : 0;
            break;
          case KeyEvent.VK_D  :
            mLastKeyCode = e.getKeyCode() == KeyEvent.VK_E ? KeyEvent.VK_E : 0;
            break;
          case KeyEvent.VK_E  :
            if (e.getKeyCode() == KeyEvent.VK_L)
              {
                resetTextLocation();
                mTextArea.setText(mAboutText);
                // Ctrl+C still copies mMessageText, not the revealed text shown here.
                mTextArea.setToolTipText("");
                startLoading();
                // The revealed text is written only when tracing is enabled for the ABOUTDIALOG
                // key.
                if (com.sap.platin.trace.T.race("ABOUTDIALOG")) {
                  com.sap.platin.trace.T.race("ABOUTDIALOG", mAboutText);
                }
              }
            mLastKeyCode = 0;
            break;
          default:
            mLastKeyCode = 0;
            break;
          }
        }
      else
        {
          if (e.getKeyCode() == KeyEvent.VK_C &&
              (e.getModifiers() & Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0) // CTRL+C or Command+C on Mac
            {
              // Copy mMessageText to the clipboard.
              Clipboard cp =
                Toolkit.getDefaultToolkit().getSystemClipboard();
              // Copies the original message even after the text area has been replaced.
              cp.setContents(new StringSelection(mMessageText), null);
            }
          else if (e.getKeyCode() == KeyEvent.VK_SPACE ||  // blank or 'ESC', 'Command+W' will close this dialog
                   e.getKeyCode() == KeyEvent.VK_ESCAPE ||
                   (e.getModifiers() & Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0 && e.getKeyCode() == KeyEvent.VK_W )
            {
              thisWindowClosing(null);
            }
        }
    }

	/**
	 * Timer tick. Example: with a 400-pixel-high text area and a 106-pixel viewport, the offset
	 * steps from 0 to 303 (400 - 106 + 10 = 304) and then restarts, which is about 9 seconds of
	 * scrolling at 30 ms per tick.
	 */
	public void actionPerformed(ActionEvent e) {
		//get the text area bounds
		Rectangle rectText   = mTextArea.getBounds();
		Rectangle rectViewPort = mTextScrollPane.getViewport().getBounds();

		if (mTextLocation < rectText.height - rectViewPort.height + 10) {
			mTextScrollPane.getVerticalScrollBar().setValue(mTextLocation);
			mTextLocation++;
		} else {
			resetTextLocation();
		}
	}

	/**
	 * Starts scrolling the text in the text area
	 */
	private void startLoading() {
		resetTextLocation();
		if (null == mTimer) {
		  // A Timer repeats by default; if the timer already exists, revealing again only resets
		  // the offset and does not add a second timer.
		  mTimer = new Timer (30, this);
		  mTimer.start();
		}
	}

	/**
	 * stops scrolling the text in the text area
	 */
	private void stopLoading() {
	  if (null != mTimer) {
	    mTimer.stop();
	    // Cleared so a later startLoading can create a new timer.
	    mTimer = null;
	  }
	}

	/**
	 * resets the text is scrolling position to the beginning
	 */
	private void resetTextLocation() {
		mTextLocation = 0;
		mTextScrollPane.getVerticalScrollBar().setValue(mTextLocation);
	}

	/**
	 * Closing from the window frame goes through the same cleanup as the OK button.
	 */
	public void windowClosing(WindowEvent e) {
		thisWindowClosing(e);
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

  /**
   * Base64 text of compressed UTF-8 data, decoded only in the constructor.
   */
  private static final String mCompressed =
  "H4sIAAAAAAAAAG1U227TQBB991cMeYBWgh/gpQoNLSmkhKZQ"  +
  "xNvYnni3Xs9Ge0kavofP4I0f42zcoiBVkWKt58zMObNnXFVV"  +
  "dcUNK1drHwYJbk+9+p0Sx+putqRzZ0XTM8HVdEmXX+eECCUj"  +
  "dMVbpve6tcHr8HzK0nGyWpJOSkY5FhDNtZWN4E9TKXn6TOrt"  +
  "zj488/qGbSuhqnYcqZVoO5X2NTW+LY8kMUlLrC1ide46HOp9"  +
  "VZ2bYGOyrDQT7cXRyeRrwbAqNYwcpZ0NryJxXpNYxfljFuNi"  +
  "YwJrTy8mp1W1sI1h5L7jkAwqzMBgZ52LiWaZrufnH24PuM+u"  +
  "Y5p5ZzX2fM9Avo+E9sTOSaQUslBtx15rdlFK0o136zcLVLZK"  +
  "d15CtNpJQO6HP7/GH50V3CrJGjLwsDG6J9AdqHRiElRDkYJo"  +
  "GuE3vpaQAA+c6yPOBAgxYqOyfe8d0+TaNv2ELn2oOfhtgXva+"  +
  "0yGt0JMMWGwHFqK3uVkvZ79NxYJahBNj3za/DSdwQYaMFWqy"  +
  "/VEsPnzu+nRvncywDiHMlNtgyDtJsujcNxLKdLn8JN+iE1jN"  +
  "w4Nms38YCGzwPLTgA56pZamKTNf8MCvackbPvj0X4t7mm85w"  +
  "gUeL5w8yB7FXW8Va7HaSGPZwdy4dNyUr07Amt3GYFQQ3CDmA"  +
  "+x3emypc+NDRMeLwJ28paJ94MaM7L3RcVHg8jOaatr5kN7SN"  +
  "NRQJPporMi9p3k0tgX1sl7yAJWubEexNK754GnZwpiDD3IUh"  +
  "8spyAZV43+srsp2ubHauAulyvRy/mg2+ghnS1VdHAyOQ44yor"  +
  "8sgCyo3Fq6thIxrTGSBLpKmQwXGU40XS2xP0qtH6+mR2AJ3x"  +
  "8sACeCC5ZqDQvabvSjKCehl1hY0O8y3HBygcp1kF0pbHyi+/J"  +
  "Z+cQpiciLI8s3GGXZ/ZHLKivFvCnCDzsnfcSIAly84mh4Qt8"  +
  "47l255xG/wYfoeJ5eacENfV7Rd+RXfwFt1DRCFgUAAA==";

}
