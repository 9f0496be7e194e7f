package com.sap.platin.base.logon;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.BasicJTabbedPane;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Class to show connection properties for new or existing connection documents via dialog.
 * <p>
 * The given listener is notified as action listener (Cancel) or as property change listener
 * (Save, SaveAs, Remove).
 * <p>
 * The actions are shown as buttons {@link GuiConnectionDialog#mSaveButton} for saving the connection document directly
 * or {@link GuiConnectionDialog#mSaveAsButton} to save a copy with a new name.
 *
 */
@SuppressWarnings("javadoc")
public class GuiConnectionDialog
    extends javax.swing.JDialog
    implements GuiLookAndFeelListenerI, GuiLogonPanelListenerI
{

  /**
   * Perforce revision identifier.
   */
  public static final java.lang.String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/logon/GuiConnectionDialog.java#7 $";

  private EventListener mActionListener;

  private BasicConnectionDocument mConnectionDocument;

  private String mInitialName = null;

  protected String mCurrentLookAndFeel;

  private GuiProtocolFactory.ConnectionType mConType;

  private GuiProtocolFactory.ConnectionType [] mConTypes =
  {
    GuiProtocolFactory.ConnectionType.R3,
    GuiProtocolFactory.ConnectionType.WDP,
  };

  private String [] mConTypeLabels =
  {
    mConTypes[0].toStringValue(),
    mConTypes[1].toStringValue(),
  };

  BasicJTabbedPane mTabbedPane;
  BasicJButton mSaveAsButton;
  BasicJButton mCancelButton;
  BasicJLabel mNameLabel;
  BasicJTextField mNameTextField;
  BasicJButton mSaveButton;
  BasicJButton mHelpButton;

  //
  // connection type items
  //

  /**
   * connection type label.
   */
  BasicJLabel mContypeLabel;

  /**
   * combobox for connection types.
   */
  BasicJComboBox<String> mContypeComboBox;

  public void initComponents()
  {
    // Closing is handled by the window listener below, which refuses to close while the glass pane
    // is up.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

    mTabbedPane = new BasicJTabbedPane();

    mCancelButton = new BasicJButton(Language.getLanguageString("gcd2_cancelButton", "Cancel"));
    mCancelButton.setActionCommand("Cancel");
    mSaveAsButton = new BasicJButton(Language.getLanguageString("gcd2_saveAsButton", "Save As..."));
    mSaveAsButton.setActionCommand("SaveAs");
    mSaveButton = new BasicJButton(Language.getLanguageString("gcd2_saveButton", "Save"));
    mSaveButton.setActionCommand("Save");
    mHelpButton = new BasicJButton(Language.getLanguageString("Help", "Help"));
    mHelpButton.setActionCommand("help");

    mNameTextField = new BasicJTextField();
    mNameLabel = new BasicJLabel(Language.getLanguageString("gcd2_jLabel1", "Description") + ":");
    mContypeLabel = new BasicJLabel(Language.getLanguageString("gcd2_ConTypePop", "Connection type") + ":");
    mContypeLabel.setIcon(GuiLogonStateListenerI.VALIDICON);
    mContypeComboBox = new BasicJComboBox<String>(mConTypeLabels);
    mContypeComboBox.setActionCommand("contypeComboBoxChanged");

    setResizable(false);
    setTitle(Language.getLanguageString("gcd2_title", "Connection properties"));

    JComponent cont = (JComponent) getContentPane();
    cont.setLayout(new BorderLayout());
    cont.setBorder(LayoutUtilities.getWindowBorder());
    cont.add(mTabbedPane, BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory
        .createEmptyBorder(LayoutUtilities.getWindowInsets().top, 0, 0, 0));
    buttonPanel.add(mHelpButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(mSaveButton);
    // In newGLF mode the Save As button is never added, although updateState still sets its state.
    boolean newGLF = GuiLogonManager.get().isNewGLF();
    if (!newGLF)
    {
      buttonPanel.add(Box.createHorizontalStrut(10));
      buttonPanel.add(mSaveAsButton);
    }
    buttonPanel.add(Box.createHorizontalStrut(10));
    buttonPanel.add(mCancelButton);

    cont.add(buttonPanel, BorderLayout.SOUTH);

    JPanel descPanel = new JPanel();
    LabelLayout layout = new LabelLayout(3);
    descPanel.setLayout(layout);
    descPanel.setBorder(BorderFactory
        .createEmptyBorder(0, 0, LayoutUtilities.getSubInsets().bottom, 0));
    LayoutUtilities.addField(descPanel, mNameLabel, mNameTextField, null);
    LayoutUtilities.addField(descPanel, mContypeLabel, mContypeComboBox, null);
    layout.setConstraint(mContypeComboBox, "prefW");

    cont.add(descPanel, BorderLayout.NORTH);

    addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
        // the dialog cannot be closed while the glass pane is visible
        if (!getGlassPane().isVisible())
        {
          thisWindowClosing(e);
        }
      }
    });

  }

  private Dimension getFrameSize()
  {
    Insets insets = this.getInsets();
    // The fixed base client size is enlarged by the window insets, and then by the preferred size
    // if that is larger. For example, insets of 4 on each side give a base of 545 x 353.
    Dimension dimInitial = new Dimension(537, 345);
    int widthOffset = insets.left + insets.right;
    int heightOffset = insets.top + insets.bottom;
    Dimension retVal = new Dimension(dimInitial.width + widthOffset, dimInitial.height
        + heightOffset);

    // important: apply also the preferred size
    Dimension pref = super.getPreferredSize();
    retVal.width = Math.max(pref.width, retVal.width);
    retVal.height = Math.max(pref.height, retVal.height);

    return retVal;
  }

  @Override
  public java.awt.Dimension getPreferredSize()
  {
    return getFrameSize();
  }

  /**
   * Construct new connection dialog for given document.
   *
   * @param frame Reference Frame,  might be null
   * @param title Dialog title
   * @param connectionDocument the related connection document.
   * @param eventListener The observer for the action or property change event (Save, SaveAs or Cancel).
   * @param connNew true, if new connection want to created
   */
  public GuiConnectionDialog(Frame frame, String title,
                             BasicConnectionDocument connectionDocument,
                             ActionListener eventListener, boolean connNew)
  {
    super(frame, title);
    // initComponents then switches this to DO_NOTHING_ON_CLOSE, so closing always goes through
    // thisWindowClosing and the listener receives Cancel.
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    // Mark the connection document as new or existing
    connectionDocument.setNew(connNew);

    initComponents();
    mActionListener = eventListener;

    mConnectionDocument = connectionDocument;

    if (connNew)
    {
      // An empty initial name marks the document as new. updateState and doSave treat an empty
      // mInitialName as "no existing entry".
      mInitialName = "";
    }
    else
    {
      mInitialName = mConnectionDocument.getName();
    }
    mNameTextField.setText(mConnectionDocument.getName());
    mConType = mConnectionDocument.getConType();
    if (mConType == GuiProtocolFactory.ConnectionType.WDP)
    {
      // set combobox to second element for wdp dynpro
      mContypeComboBox.setSelectedIndex(1);
    }
    else
    {
      // set combobox to first element
      mContypeComboBox.setSelectedIndex(0);
    }

    // The type can only be switched for an empty "New connection" document on version type 1. For
    // all other documents it stays locked.
    if (Version.CURRENT.isOfType(1)
        && connectionDocument.toString().trim().equals("conn="))
    {
      // allow switch connection type for 'New connection'
      mContypeComboBox.setEnabled(true);
    }
    else
    {
      // disable switch connection type
      mContypeComboBox.setEnabled(false);
    }
    //
    // initialize connection type
    //
    GuiLogonPanelFactory.setConnectionType(mConType);

    //
    // create logon tabs and fill it
    //
    initLogonTabs();

    GuiApplication.currentApplication().addLookAndFeelListener(this);
    // Register the action listeners
    SymAction aSymAction = new SymAction();
    mSaveButton.addActionListener(aSymAction);
    mSaveAsButton.addActionListener(aSymAction);
    mCancelButton.addActionListener(aSymAction);
    mContypeComboBox.addActionListener(aSymAction);
    mHelpButton.addActionListener(aSymAction);
    SymDocument aSymDocument = new SymDocument();
    mNameTextField.getDocument().addDocumentListener(aSymDocument);

    updateState();
    // Position relative to the logon frame
    setLocationByPlatform(true);
    // addNotify creates the native peer so getInsets is valid before getFrameSize adds them to the
    // size.
    addNotify();
    setSize(getFrameSize().width, getFrameSize().height);
    setLocationRelativeTo(GuiLogonManager.get().getLogonFrameInstance());

    // The glass pane is installed after sizing, because GlassPane reads its own width and height
    // when shown.
    setGlassPane(new GlassPane());

    setVisible(true);
  }

  private void initLogonTabs()
  {
    GuiConnectionPanelEvent event = new GuiConnectionPanelEvent(this, "init", null);
    // Each factory panel is loaded from the document, told the dialog is listening, and added as a
    // tab. Tab order therefore matches factory order, which getAdvancedPanelIndex relies on.
    for (int i = 0; i < GuiLogonPanelFactory.getSize(); i++)
    {
      GuiLogonStateListenerI logonTab = GuiLogonPanelFactory.getLogonPanelAt(i);
      logonTab.init(mConnectionDocument);
      logonTab.initComponentsData(mConnectionDocument, event);
      logonTab.addGuiLogonPanelListener(this);
      mTabbedPane.add((Component) logonTab);
    }
  }

  /**
   * Releases the registered listeners and disposes the dialog.
   */
  private void cleanUp()
  {
    //
    // remove registered logon panels
    //
    for (int i = 0; i < mTabbedPane.getTabCount(); i++)
    {
      GuiLogonStateListenerI logonTab = (GuiLogonStateListenerI) mTabbedPane.getComponentAt(i);
      logonTab.removeGuiLogonPanelListener(this);
    }
    // release the listener so the dialog can be garbage collected
    mActionListener = null;
    GuiApplication.currentApplication().removeLookAndFeelListener(this);
    dispose();
  }

  /**
   * Switch visibility of glass pane.
   *
   * @param visible true to show the glass pane
   */

  public void setGlasPaneVisible(boolean visible) 
  {
    Component glassPane = getGlassPane();
    glassPane.setVisible(visible);
  }

  void thisWindowClosing(WindowEvent e)
  {
    ((ActionListener) mActionListener).actionPerformed(new ActionEvent(
        this, ActionEvent.ACTION_PERFORMED, "GuiConnectionDialog.Cancel"));
    cleanUp();
  }

  /**
   * @return the current connection document.
   */
  public BasicConnectionDocument getConnectionDocument()
  {
    return mConnectionDocument;
  }

  /**
   * Lookandfeel event, will be calles whenever the look and feel will be changed.
   * @param type Look and Feel Eventtype
   */
  public void lookAndFeelChanged(int type)
  {
    // Type 0 only refreshes layout and background. Type 1 re-skins the tree and remembers the new
    // look and feel. Type 2 re-skins and resizes.
    if (type == GuiLookAndFeelListenerI.HUESHIFT)
    {
      this.invalidate();
      this.validate();
      this.setBackground(javax.swing.UIManager.getColor("userAreaBackground"));
      this.repaint();
    }
    else if (type == GuiLookAndFeelListenerI.LOOKANDFEELSWITCH)
    {
      SwingUtilities.updateComponentTreeUI(this);
      mCurrentLookAndFeel = UIManager.getLookAndFeel().getName();
    }
    else if (type == GuiLookAndFeelListenerI.FONT)
    {
      SwingUtilities.updateComponentTreeUI(this);
      this.setSize(getFrameSize());
    }
  }

  /**
   * Update state of all components.
   */
  protected void updateState()
  {
    // Perform error checks and synchronize panel/document

    boolean error = false;
    // Check the logon panels

    int advancedPanelIndex = GuiLogonPanelFactory.getAdvancedPanelIndex();
    for (int i = 0; i < mTabbedPane.getTabCount(); i++)
    {
      Component tab = mTabbedPane.getComponentAt(i);
      GuiLogonStateListenerI panel = (GuiLogonStateListenerI) tab;
      Icon tabIcon = GuiLogonStateListenerI.VALIDICON;
      // A panel's own icon replaces the valid icon, but invalid data always shows the error icon
      // and blocks saving.
      if (panel.getTabIcon() != null)
      {
        tabIcon = panel.getTabIcon();
      }
      if (!panel.isDataValid())
      {
        tabIcon = GuiLogonStateListenerI.ERRORICON;
        error = true;
      }
      mTabbedPane.setIconAt(i, tabIcon);
      // disabled tabs show the valid icon
      mTabbedPane.setDisabledIconAt(i, GuiLogonStateListenerI.VALIDICON);

      // For expert documents only the advanced panel is selectable
      if (mConnectionDocument.isExpert())
      {
        if (i != advancedPanelIndex)
        {
          mTabbedPane.setEnabledAt(i, false);
        }
        else
        {
          mTabbedPane.setEnabledAt(i, true);
          mTabbedPane.setSelectedIndex(i);
        }
      }
      else
      {
        mTabbedPane.setEnabledAt(i, true);
      }

    }

    // synch name
    if (!mConnectionDocument.getName().equals(mNameTextField.getText()))
    {
      mConnectionDocument.setName(mNameTextField.getText());
    }

    // Check the connection name

    // Buttons can't be pressed in error case
    boolean saveOK = !error;
    mNameLabel.setIcon(GuiLogonStateListenerI.VALIDICON);
    // A blank or whitespace-only description blocks saving even when every panel is valid.
    if (mNameTextField.getText().trim().equals(""))
    {
      saveOK = false;
      mNameLabel.setIcon(GuiLogonStateListenerI.ERRORICON);
    }

    // Check if editing/saving the connection is allowed.
    // check with key that was specified in the connection docuement and modified by
    // the user,
    String name = mConnectionDocument.getName().trim();

    if (!GuiConfiguration.isConnectionEditable(mConnectionDocument))
    {
      saveOK = false;
    }

    // An existing entry whose name is unchanged can only be saved in place. After a rename, Save
    // overwrites the old entry only if that entry is editable, and Save As is offered as well. New
    // documents and newGLF never enable Save As.
    if ((mInitialName.length() != 0) && !GuiLogonManager.get().isNewGLF())
    {
      if (mInitialName.equals(name))
      {
        mSaveButton.setEnabled(saveOK);
        mSaveAsButton.setEnabled(false);
      }
      else
      {
        mSaveButton.setEnabled(saveOK && GuiConfiguration.isConnectionEditable(mInitialName));
        mSaveAsButton.setEnabled(saveOK);
      }
    }
    else
    {
      mSaveButton.setEnabled(saveOK);
      mSaveAsButton.setEnabled(false);
    }
  }

  private boolean proofEntry(BasicConnectionDocument doc)
  {
    int retValue = 0;

    // Under newGLF no duplicate check is made. retValue stays 0, which equals YES_OPTION, so the
    // result is true.
    if (!GuiLogonManager.get().isNewGLF())
    {
      String nameToProof = doc.getName();
      if (GuiConfiguration.containsConnectionKey(nameToProof))
      {
        // ask user to overwrite
        retValue = BasicJOptionPane
            .showConfirmDialog(this, Language
                .getLanguageString("proofEntry", "An entry with this description already exists.")
                + "\n"
                + Language.getLanguageString("proofEntry2", "Do you want to overwrite?"),
                "Confirm", BasicJOptionPane.YES_NO_OPTION, BasicJOptionPane.WARNING_MESSAGE);
      }
    }

    return (retValue == BasicJOptionPane.YES_OPTION);
  }

  private boolean doSave()
  {
    boolean proofSave = false;

    // Proof if key of doc has changed

    // Modified Description -> Check is needed due to dublicated entries
    if (mInitialName != null && mInitialName.length() > 0
        && mInitialName.equals(mConnectionDocument.getName()))
    {
      proofSave = true;
    }
    else
    {
      proofSave = proofEntry(mConnectionDocument);
    }

    if (proofSave)
    {
      // The trust level is recorded only when the document carries a system name tag. An empty tag
      // skips this step.
      if (mConnectionDocument.getSystemNameTag().length() > 0)
      {
        if (T.race("TRUSTLEVEL"))
          T.race("TRUSTLEVEL", "GuiConnectionDialog.doSave(): Assign trustlevel for "
            + mConnectionDocument.getSystemNameTag()
              + mConnectionDocument.getTrustLevel().getKey());
        GuiConfiguration.assignTrustLevel(mConnectionDocument.getSystemNameKey(),
                                            mConnectionDocument.getTrustLevel());
      }
      // On a rename outside newGLF, the entry under the old name is removed and listeners are told
      // before the document is stored under its new name, so the old key does not linger.
      if (!GuiLogonManager.get().isNewGLF() && 
          mInitialName != null && !mInitialName.equals(mConnectionDocument.getName()))
      {
        GuiConfiguration.removeConnection(mInitialName);
        firePropertyChange("GuiConnectionDialog.Remove", mInitialName, mInitialName);
      }
      return doSaveCopy(false);
    }
    return false;
  }

  private boolean doSaveCopy(boolean proof)
  {

    boolean retVal = true;

    // When proof is false this always saves. When proof is true it saves only if proofEntry
    // returns YES, and proofEntry returns false when no entry with that name exists or when newGLF
    // is set, because retValue then stays 0.
    if (proof && (!proof || !proofEntry(mConnectionDocument)))
    {
      retVal = false;
    }
    else
    {
      GuiConfiguration.putConnection(mConnectionDocument);
    }

    return retVal;

  }

  /**
   * Notifies that the currently selected panel has changed.
   */
  public void panelStateChanged()
  {
    GuiConnectionPanelEvent event = new GuiConnectionPanelEvent(this, "Save",
        (GuiLogonStateListenerI) mTabbedPane.getSelectedComponent());
    panelStateChanged(event);
  }

  /**
   * @param event the event of the panel that has changed.
   */
  public void panelStateChanged(GuiConnectionPanelEvent event)
  {
    T.race("CONEDIT", "GuiConnectionDialog.panelStateChanged(event) " + event);
    GuiLogonStateListenerI panel = event.getPanel();

    panel.updateState(mConnectionDocument, event);

    // A panel may rename the document, so the field is rewritten to match. That write triggers
    // SymDocument and another updateState.
    if (mNameTextField.getText() != null && !mNameTextField.getText().equals(mConnectionDocument.getName()))
      {
      mNameTextField.setText(mConnectionDocument.getName());
    }
    int i = 0;

    // Now copy/synch information into all other panels
    for (i = 0; i < mTabbedPane.getTabCount(); i++)
    {
      GuiLogonStateListenerI currentTab = (GuiLogonStateListenerI) mTabbedPane.getComponentAt(i);
      // The panel that raised the event has already written into the document. Only the other
      // panels are refreshed from the document so they match.
      if (currentTab != panel)
      {
        currentTab.initComponentsData(mConnectionDocument, event);
      }
    }

    // Finally, make sure component state is recalculated
    updateState();
  }

  class SymAction
      implements java.awt.event.ActionListener
  {
    public void actionPerformed(java.awt.event.ActionEvent event)
    {
      String actionCommand = event.getActionCommand();

      // The selected index maps straight onto mConTypes, so the combo labels must stay in the same
      // order as mConTypes.
      if (actionCommand.equals("contypeComboBoxChanged"))
      {
        int selectedIndex = mContypeComboBox.getSelectedIndex();

        mConType = mConTypes[selectedIndex];
        //
        // initialize connection type and create new connection document
        //
        GuiLogonPanelFactory.setConnectionType(mConType);
        // A new document must be created!
        if (GuiLogonManager.get().isNewGLF())
        {
          // newGLF
          Landscape land = mConnectionDocument.getLandscape();

          LandscapeItem lsItem = mConnectionDocument.getItem();
          LandscapeService service = lsItem.getService(land);
          land.removeTMPService(service);
          service = null;
          if (mConType == GuiProtocolFactory.ConnectionType.R3)
          {
            service = LandscapeService.createService(LandscapeService.ServiceType.SAPGUI);
          }
          else if (mConType == GuiProtocolFactory.ConnectionType.WDP)
          {
            service = LandscapeService.createService(LandscapeService.ServiceType.WDA);
          }

          if (service != null)
          {
            // Register the new service
            land.addTMPService(service);
            lsItem.setService(service);
            mConnectionDocument = BasicConnectionDocument.createConnectionDocument(land, lsItem);
          }
        }
        else
        {
          mConnectionDocument = BasicConnectionDocument.createConnectionDocument(mConType);
        }
        if (mConnectionDocument == null)
        {
          T.raceError("GuiConnectionDialog.actionPerformed: "
            + "can not create connection document.");
        }

        //
        // remove all panels and reinitilize them
        //
        mTabbedPane.removeAll();
        initLogonTabs();

        mSaveButton.setEnabled(false);
        mSaveAsButton.setEnabled(false);
      }
      // Save
      else if (actionCommand.equals("Save"))
      {
        // Saving first pushes the selected panel's edits into the document and the other panels,
        // so what is saved reflects the visible state.
        panelStateChanged(); 
        if (doSave())
        {
          firePropertyChange("GuiConnectionDialog.Save", mInitialName, mConnectionDocument.getName());
          setVisible(false);
          cleanUp();
        }
      }
      else if (actionCommand.equals("SaveAs"))
      {
        panelStateChanged();
        if (doSaveCopy(true))
        {
          firePropertyChange("GuiConnectionDialog.SaveAs", mInitialName, mConnectionDocument.getName());
          setVisible(false);
          cleanUp();
        }
      }
      else if (actionCommand.equals("Cancel"))
      {
        ((ActionListener) mActionListener).actionPerformed(new ActionEvent(
            this, ActionEvent.ACTION_PERFORMED, "GuiConnectionDialog.Cancel"));
        setVisible(false);
        cleanUp();
      }
      else if (actionCommand.equals("help"))
      {
        showDocu();
      }

      // This runs after every command, including after cleanUp has disposed the dialog.
      updateState();
    }
  }
  
  private void firePropertyChange(String prop, String initialName, String name)
  {
    ((PropertyChangeListener) mActionListener).propertyChange(
        new PropertyChangeEvent(this, prop, initialName, name));
  }
  
  ///////////////////////////////////////////////////////////////////////////////
  //
  // HELP
  //
  ///////////////////////////////////////////////////////////////////////////////

  private void showDocu()
  {
    String manual = "redirects/systems.html";
    // The selected tab's manual page is shown when it has one. Otherwise the general systems page
    // is used.
    GuiLogonStateListenerI pane = (GuiLogonStateListenerI) mTabbedPane.getSelectedComponent();
    if (pane != null && pane.getManual() != null)
      manual = pane.getManual();
    GuiApplication.currentApplication().showManual(manual);
  }

  ///////////////////////////////////////////////////////////////////////////////
  //
  // Inner class SymDocument
  //
  ///////////////////////////////////////////////////////////////////////////////

  class SymDocument
      implements DocumentListener
  {
    public void insertUpdate(DocumentEvent e)
    {
      updateState();
    }

    public void removeUpdate(DocumentEvent e)
    {
      updateState();
    }

    public void changedUpdate(DocumentEvent e)
    {
      updateState();
    }
  }

  /**
   * Event for connection panel
   */
  public static class GuiConnectionPanelEvent
      extends EventObject
  {
    private String mCommand;

    private GuiLogonStateListenerI mPanel;

    // Our event object holds the event state
    public GuiConnectionPanelEvent(Object source, String command, GuiLogonStateListenerI panel)
    {
      super(source);
      mCommand = command;
      mPanel = panel;
    }

    public String getCommand()
    {
      return mCommand;
    }

    public GuiLogonStateListenerI getPanel()
    {
      return mPanel;
    }

    public String toString()
    {
      return "GuiConnectionPanelEvent[" + mCommand + ", " + mPanel + ", " + getSource() + "]";
    }
  }

  /**
   * SubPanel for {@link GuiConnectionDialog} to implement a glasspane-solution for modal
   */
  public class GlassPane extends JPanel implements ActionListener
  {
    /**
     * Snapshot of the dialog content drawn underneath the glass pane.
     */
    private BufferedImage mGlassPaneBufferedImage = null;

    /**
     * Progress bar shown while the glass pane is visible.
     */
    private JProgressBar mProgressBar = null;

    /**
     * Progress label shown while the glass pane is visible.
     */
    private JLabel mProgressLabel = new JLabel(Language.getLanguageString("gcd2_msgServConnLabel",
        "Query Message Server ..."));

    /**
     * Timer delaying the display of the progress bar by one second.
     */
    private Timer mTimer = new Timer(1000, this);

    /**
     * Constructs an instance of this class.
     */
    public GlassPane()
    {
      super();

      // Configure glass pane
      setLayout(null);
      setOpaque(true);
      // Consume all mouse events
      addMouseListener(new MouseAdapter()
      {});
      // Set wait cursor for glasspane
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Timer setups
      mTimer.setRepeats(false); // Show progress only once
    }

    /**
     * @see java.awt.Component#paint(java.awt.Graphics)
     */
    @Override
    public void paint(Graphics g)
    {
      // Only while visible and holding a snapshot does the pane paint the frozen image offset by
      // its own location, making the dialog look unchanged under the wait cursor. Otherwise it
      // falls back to normal painting.
      if (isVisible() && mGlassPaneBufferedImage != null)
      {
        // Clear the background
        g.clearRect(0, 0, getWidth(), getHeight());
        // Draw what is underneath the glasspane
        g.drawImage(mGlassPaneBufferedImage, -getLocation().x, -getLocation().y, null);
        // Draw the glasspane (see JComponent#paint)
        paintChildren(g);
      }
      else
      {
        // Default painting
        super.paint(g);
      }
    }

    /**
     * @see java.awt.Component#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean aFlag)
    {
      // Showing the pane first snapshots the root pane into an image the size of the glass pane,
      // then arms the progress timer. Hiding stops the timer, drops the snapshot and removes the
      // progress widgets, so each show starts fresh.
      if (aFlag)
      {
        // Make image to draw
        mGlassPaneBufferedImage = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
        // Capture the root pane content
        Graphics2D g = mGlassPaneBufferedImage.createGraphics();
        GuiConnectionDialog.this.getRootPane().print(g);
        // Create and configure progress bar
        mProgressBar = new JProgressBar();
        mProgressBar.setIndeterminate(true);
        // Start progress bar timer
        mTimer.start();
      }
      else
      {
        // Stop Timer
        mTimer.stop();
        // Reset closeable flag from root pane
        GuiConnectionDialog.this.getRootPane().putClientProperty("closeable", Boolean.TRUE);
        // Make image unavailable
        mGlassPaneBufferedImage = null;
        // Remove progress bar, it is re-created
        if (mProgressBar != null)
        {
          remove(mProgressBar);
          remove(mProgressLabel);
          mProgressBar = null;
        }
      }

      // Show or hide the glass pane
      super.setVisible(aFlag);
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
      // The timer fires once after one second. The visibility check keeps the progress bar off if
      // the pane was hidden within that second.
      mTimer.stop();
      if (isVisible())
      {
        // Add the progress bar
        add(mProgressBar);
        add(mProgressLabel);
        // Layout progress bar and progresslabel
        int w = mProgressLabel.getPreferredSize().width;
        int h = mProgressLabel.getPreferredSize().height;

        // Bar and label are centred using the label's preferred width and sit 115 and 95 pixels
        // above the bottom edge. For example, a 537 wide pane with a 200 wide label gives an x of
        // (537 - 200) / 2 = 168.
        mProgressBar.setBounds((this.getSize().width - w) / 2, this.getSize().height - 115, w, 15);
        mProgressLabel.setBounds((this.getSize().width - w) / 2, this.getSize().height - 95, w, h);
        // Set closeable flag to false
        GuiConnectionDialog.this.getRootPane().putClientProperty("closeable", Boolean.FALSE);
      }
    }
  }
}
