package com.sap.components.controls.inputfield;

import com.sap.components.util.IconUtil;
import com.sap.components.util.LabelSizeLayout;
import com.sap.components.util.awt.TooltipLabel;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.plaf.common.SAPChangeableI;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.history.HistoryComponentI;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.control.sapawt.SAPTextField;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class SapInputField extends JPanel implements GuiServiceUserI,
    GuiScriptServiceUserI, GuiDumpStateI, SapInputFieldAbapI, SAPChangeableI,
    HistoryComponentI, GuiHostComponentServiceConsumerI
{
  private TextFieldInternal mTextField;
  private JToggleButton mHistoryButton;
  public BasicJButton mButton;
  private TooltipLabel mLabel;
  private int mLabelWidth;

  private boolean mHistoryActive; // history available
  private boolean mFindActive; // find button available
  private boolean mAutoSubmit;

  private Handler mHandler;
  private GuiHostComponentServiceI mGuiHostComponentService;
  private GuiServiceI mGuiService;
  private GuiScriptServiceI mScriptService;
  private boolean mChangeable = true;
  private String mInputPrompt = null;

  private boolean mLocked = false;
  private String mStateText = null;

  private static final String kButtonPressed = "buttonPressed";
  private static final String kShowHistory = "showHistory";

  private static int INP_instanceCounter = 0;
  private int INP_instanceNumber = 0;

  /**
   * Default Constructor.
   *
   */
  public SapInputField()
  {
    // The instance numbers exist only for trace output. The counter is not synchronized.
    INP_instanceNumber = INP_instanceCounter;
    INP_instanceCounter++;
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.<init>()");
    initControls();
    initLayout();
  }

  protected String traceNum()
  {
    return "#" + INP_instanceNumber + " ";
  }

  private void initControls()
  {
    setName("SapInputField");
    mHandler = new Handler();
    mLabelWidth = 0;
    mLabel = new TooltipLabel();
    mButton = new BasicJButton("");
    mButton.addActionListener(mHandler);
    mButton.setActionCommand(kButtonPressed);
    mButton.setVisible(false);
    mHistoryButton = new JToggleButton();
    mHistoryButton.setActionCommand(kShowHistory);
    mHistoryButton.putClientProperty("flavour", "SAPComboBoxButton");
    mHistoryButton.setFocusable(false);
    mHistoryButton.addActionListener(mHandler);
    mHistoryButton.setVisible(false);
    mTextField = new TextFieldInternal();
    mTextField.addActionListener(mHandler);
    mTextField.addMouseListener(mHandler);
    mTextField.add(mHistoryButton);
  }

  private void initLayout()
  {
    setLayout(new LabelSizeLayout(mLabelWidth, 0));
    add(mTextField, "Center");
    add(mLabel, "First");
  }

  protected JTextField getTextField()
  {
    return mTextField;
  }

  public SAPTextField getSAPTextField()
  {
    return mTextField;
  }

  /**
   * The method checks if, for the GuiComponent comp, history writing is
   * active.
   */
  public boolean canWriteHistory(Component comp)
  {
    boolean retVal = false;
    if (comp instanceof JComponent)
    {
      Object obj = ((JComponent) comp).getClientProperty("write");
      // An explicit "write" property decides the result. Only when it is absent does the MD5 of
      // this panel's name select the history setting, which with the default name "SapInputField"
      // is shared by all instances.
      if (Boolean.TRUE == obj)
        retVal = true;
      else if (null == obj)
      {
        String MD5Key = GuiUtilities.getMd5HexString(getName());
        if (HistoryManager.isHistoryActive(MD5Key))
          retVal = true;
      }
    }
    return retVal;
  }

  /**
   * Implementation of GuiDumpStateI interface
   */
  public GuiCollectionI dumpState(String part)
  {
    GuiControlStateI state = mGuiService.createControlState();
    state.addEntry("GPR", "text",
        new Object[] { mTextField.getText() });
    return state.getState();
  }

  /**
   * Implementation of GuiScriptServiceUserI
   */
  public void setGuiScriptService(GuiScriptServiceI guiScriptService)
  {
    mScriptService = guiScriptService;
  }

  public GuiScriptServiceI getGuiScriptService()
  {
    return mScriptService;
  }

  /**
   * Implementation of GuiScriptServiceUserI
   */
  public GuiScriptEventI fireValueChanges()
  {
    // Without a script service there is no event to build, and the saved state is left unchanged.
    if (getGuiScriptService() == null)
      return null;
    GuiScriptEventI scriptEvent = getGuiScriptService()
          .createScriptEvent();
    String actText = getText();
    // A script entry is produced only when the text differs from the last saved state. The text is
    // saved in every case, so a second call with no edits reports nothing.
    if (!actText.equals(mStateText))
    { // Generate a Text change Event
      T.race("INP", "SapInputField.fireValueChanges: Text is Modified");
      GuiScriptEntryI entry = SapInputFieldEncEventAdaptor
          .createSriptEntry(this, 2, "text");
      if (entry != null)
      {
        entry.addParameter(actText);
        scriptEvent.addScriptEntry(entry);
      }
    }
    else
      T.race("INP", "SapInputField.fireValueChanges: Text is NOT Modified");
    saveState(actText);
    return scriptEvent;
  }

  /**
   * Implementation of GuiServiceUserI
   */
  public void setGuiService(GuiServiceI guiService)
  {
    mGuiService = guiService;
  }

  public GuiServiceI getGuiService()
  {
    return mGuiService;
  }

  protected boolean isLocked()
  {
    return mLocked;
  }

  private void setLocked(boolean locked)
  {
    mLocked = locked;
  }

  public void lockEvents()
  {
    setLocked(true);
  }

  public void unlockEvents()
  {
    setLocked(false);
    // The current text becomes the baseline for the next fireValueChanges. History data is
    // attached only once, the first time no historyKey is set yet.
    saveState();
    if (mTextField.isHistoryActived()
        && mTextField.getClientProperty("historyKey") == null)
      setupHistoryData(mTextField);
  }

  protected void saveState(String text)
  {
    mStateText = text;
  }

  protected void saveState()
  {
    saveState(mTextField.getText());
  }

  public void requestBeanFocus()
  {
    mTextField.requestFocusInWindow();
  }

  public String getBeanSubtype()
  {
    return SapInputFieldWrapper.getBeanSubtype();
  }

  /**
   * Implementation of GuiHostComponentServiceConsumerI
   * Tell the object, that it is not used any more.
   */
  public void destroy()
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.destroy()");
    // The panel is hidden and shrunk before references are released. After this, calling methods
    // that use the text field, label or button fails.
    setVisible(false);
    setBounds(0, 0, 0, 0);
    mTextField.destroy();
    mTextField = null;
    mButton = null;
    mLabel = null;
    mGuiService = null;
    mGuiHostComponentService = null;
    mStateText = null;
    mInputPrompt = null;
  }

  public void setSystem(String system)
  {
    this.putClientProperty("system", system);
    mTextField.putClientProperty("system", system);
    mLabel.putClientProperty("system", system);
    mButton.putClientProperty("system", system);
  }

  public void setClient(String client)
  {
    this.putClientProperty("client", client);
    mTextField.putClientProperty("client", client);
    mLabel.putClientProperty("client", client);
    mButton.putClientProperty("client", client);
  }

  public void setTheme(String theme)
  {
    this.putClientProperty("theme", theme);
    mTextField.putClientProperty("theme", theme);
    mLabel.putClientProperty("theme", theme);
    mButton.putClientProperty("theme", theme);
  }

  /**
   * Implementation of GuiHostComponentServiceConsumerI
   * Call the object if the wrapper component finished updated the
   * settings in this compomemt.
   */
  public void endComponentUpdate()
  {
    // actually nothing to do
  }

  /**
   * Implementation of GuiHostComponentServiceConsumerI
   * Will be called by the wrapper if it is updated.
   *
   */
  public void setupComponentImpl()
  {
    // Focus is captured before the visibility and editable changes, which can make the text field
    // lose focus; it is requested again afterwards.
    boolean foc = mTextField.hasFocus();
    // mFindActive is only ever set to true, so once activated the find button stays visible on
    // later updates.
    mButton.setVisible(mFindActive);
    if (mFindActive)
    {
      mTextField.putClientProperty("icon", mButton.getIcon());
    }
    else
    {
      mTextField.putClientProperty("icon", null);
    }
    mTextField.setChangeable(this.isChangeable());
    // editable property of ABAP-SapTextField must always be the same as the
    // changeable property of this SapInputField
    if (mTextField.isEditable() != this.isChangeable())
    {
      mTextField.setEditable(this.isChangeable());
    }
    if (foc)
    {
      mTextField.requestFocusInWindow();
    }
    mTextField.putClientProperty("InputPromptText", mInputPrompt);
  }

  // Implementation of SapInputFieldAbapI
  /**
   * Get Text of TextField
   */
  public String getText()
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.getText()");
    return mTextField.getText();
  }

  /**
   * Set Text of TextField
   */
  public void setText(String _text)
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.setText(String) <" + _text + ">");
    postAWTwait(new Runnable()
    {
      public void run()
      {
        if (T.race("INP"))
          T.race("INP", traceNum() + "SapInputField.setText(String)AWT <" + _text
              + ">");
        mTextField.setText(_text);
      }
    });
  }

  /**
   * Set tool tip of text field.
   */
  public void setToolTipText(String text)
  {
    mTextField.setToolTipText(text);
    super.setToolTipText(text);
  }

  /**
   * Same as setText().
   */
  public void setInputControlText(String _text)
  {
    setText(_text);
  }

  /**
   * @return isChangeable property
   */
  public boolean isChangeable()
  {
    return mChangeable;
  }

  /**
   * Set isChangeable property
   */
  public void setChangeable(boolean _changeable)
  {
    mChangeable = _changeable;
  }

  /**
   * Same as getText().
   */
  public String getInputControlText()
  {
    return getText();
  }

  /**
   * Sets the inputPrompt of the TextField
   */
  public void setInputPrompt(String _inputPrompt)
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.setInputPrompt(String) <"
          + _inputPrompt + ">");
    mInputPrompt = _inputPrompt;
    mTextField.putClientProperty("InputPromptText", _inputPrompt);
  }

  private void setVisibilityLabelText()
  {
    // The label is kept visible when a fixed width is reserved, even with empty text, so that the
    // text fields stay aligned.
    mLabel.setVisible((mLabel.getText().length() > 0) || (mLabelWidth > 0));
  }

  /**
   * Paints a new label text.
   *
   */
  public void setLabelText(String _labelText)
  {
    final String labelText = _labelText;
    postAWTwait(new Runnable()
    {
      public void run()
      {
        if (T.race("INP"))
          T.race("INP", traceNum() + "SapInputField.setLabelText(String) <"
              + labelText + ">");
        mLabel.setText(labelText);
        setVisibilityLabelText();
      }
    });
  }

  /**
   * Set label width
   */
  public void setLabelWidth(int _labelWidth)
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.setLabelWidth(int) <"
          + _labelWidth + ">");
    mLabelWidth = _labelWidth;
    setVisibilityLabelText();
    // This assumes the layout is still the LabelSizeLayout installed in initLayout; replacing the
    // layout makes this cast fail.
    LabelSizeLayout lay = (LabelSizeLayout) getLayout();
    lay.setLabelLayoutSize(_labelWidth);
  }

  /**
   * Returns a reference to the label text.
   */
  public JLabel getLabel()
  {
    return mLabel;
  }

  /**
   * Sets the icon of the button
   */
  public void setButtonIcon(String _ButtonIcon)
  {
    // Key example: "F4" becomes "@F4@". A key that starts or ends with "@" is left unchanged, and
    // null or empty gives no icon.
    if (_ButtonIcon != null && _ButtonIcon.length() > 0
        && !_ButtonIcon.startsWith("@")
        && !_ButtonIcon.endsWith("@"))
      _ButtonIcon = '@' + _ButtonIcon + '@';
    Icon icon = getIcon(_ButtonIcon);
    mButton.setIcon(icon);
  }

  /**
   * Paints a new Button Tooltip immediately
   */
  public void setButtonTooltip(final String buttonTooltip)
  {
    final String _ButtonTooltip = buttonTooltip;
    postAWTwait(new Runnable()
    {
      public void run()
      {
        mButton.setToolTipText(_ButtonTooltip);
      }
    });
  }

  /**
   * Activates the button in the SapInputField.
   */
  public void activateFindButton()
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.activateFindButton()");
    mFindActive = true;
  }

  public boolean isFindButtonActivated()
  {
    return mButton != null && mButton.isVisible();
  }

  /**
   * Activates the history list button next to this SapInputField.
   */
  public void activateHistory()
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.activateHistory()");
    mHistoryActive = true;
  }

  public boolean isHistoryActived()
  {
    return mHistoryActive;
  }

  /**
   * Activates the auto submit for this SapInputField.
   * If auto submit is switched on the InputFieldAction Event will be
   * triggered if some character is typed to the SapInputField.
   */
  public void activateAutoSubmit()
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.activateAutoSubmit()");
    mAutoSubmit = true;
    // The listener is added each time this is called, so repeated calls produce repeated document
    // callbacks. Each callback restarts the same timer.
    mTextField.getDocument().addDocumentListener(mHandler);
  }

  public void addSapInputFieldListener(SapInputFieldListener l)
  {
    listenerList.add(SapInputFieldListener.class, l);
  }

  public void removeSapInputFieldListener(SapInputFieldListener l)
  {
    listenerList.remove(SapInputFieldListener.class, l);
  }

  /**
   * This is synchronized so submits from the timer path and the button path reach listeners one at
   * a time. While events are locked they are dropped, not queued.
   */
  protected synchronized void fireInputFieldAction(ActionEvent event)
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.fireInputFieldAction(ActionEvent) <"
          + event + ">");
    if (isLocked())
    {
      if (T.race("INP"))
        T.race("INP", " *** event not sent because frontend is locked! ***");
      return;
    }
    Object[] ll = listenerList.getListeners(SapInputFieldListener.class);
    int i;
    for (i = 0; i < ll.length; i++)
      ((SapInputFieldListener) ll[i]).handleSubmit(event);
  }

  /**
   * Emulates pressing of the Enter Key
   * to send the SAPInputFieldAction Event.
   */
  public void submit()
  {
    // A pending auto submit is cancelled so that an explicit submit is not followed by a second,
    // delayed one for the same text.
    if (mAutoSubmit)
      mHandler.stopTimedEvent();
    submit(getText());
  }

  /**
   * Triggers the SAPInputFieldAction Event.
   */
  protected void submit(String text)
  {
    if (T.race("INP"))
      T.race("INP", traceNum() + "SapInputField.submit(String) called");
    final SubmitEvent event = new SubmitEvent(this, ActionEvent.ACTION_PERFORMED,
              "submit", text);
    postAWTwait(new Runnable()
    {
      public void run()
      {
        fireInputFieldAction(event);
      }
    });
  }

  public Icon getIcon(String key)
  {
    if (key == null)
      return null;
    if ("".equals(key))
      return null;
    // Any failure while loading the icon results in no icon rather than an exception.
    try
    {
      return IconUtil.getIcon(mGuiService, key);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Returns the Text of the Label
   */
  public String getLabelText()
  {
    return mLabel.getText();
  }

  /**
   * Returns the Tooltip of its Button
   */
  public String getButtonTooltip()
  {
    return mButton.getToolTipText();
  }

  /**
   * Not implemented; traces an error and always returns false.
   */
  public boolean isHistoryOpened()
  {
    T.raceError("SapInputField.IsHistoryOpend() not implemented");
    return false;
  }

  /**
   * Returns an empty collection of entries.
   */
  public GuiCollection getEntries()
  {
    return new GuiCollection();
  }

  /**
   * Returns the selected entry of the HistoryList; always null.
   */
  public String getSelected()
  {
    return null;
  }

  /**
   * Returns the current history list entry; always an empty string.
   */
  public String getHistoryCurEntry()
  {
    return "";
  }

  /**
   * Returns the index of the current history list entry; always -1.
   */
  public int getHistoryCurIndex()
  {
    return -1;
  }

  /**
   * Returns an empty GuiCollection for the history list.
   */
  public GuiCollection getHistoryList()
  {
    return new GuiCollection();
  }

  /**
   * This runs the task synchronously either way: directly on the event dispatch thread, to avoid a
   * deadlock from invokeAndWait there, and otherwise by blocking until the task has run. Failures
   * are traced and never reach the caller.
   */
  protected void postAWTwait(Runnable runnable)
  {
    if (SwingUtilities.isEventDispatchThread())
      runnable.run();
    else
      try
      {
        SwingUtilities.invokeAndWait(runnable);
      }
      catch (InterruptedException e)
      {
        T.raceError(traceNum() + "SapInputField.postAWTwait()", e);
      }
      catch (InvocationTargetException e)
      {
        T.raceError(traceNum() + "SapInputField.postAWTwait()", e);
      }
  }

  /**
   * Handel the events of the button and timer
   */
  protected class Handler implements ActionListener, DocumentListener,
      MouseListener
  {
    private static final int kTypeSleep = 400;
    private Thread mTimedThread;

    /**
     * Handel button Event
     */
    public void actionPerformed(ActionEvent e)

    {
      String com1 = e.getActionCommand();
      if (com1.equals(kButtonPressed))
        fireInputFieldAction(new SubmitEvent(SapInputField.this, e, mTextField.getText()));
      else if (com1.equals(kShowHistory))
        updateHistoryPopupVisibility();
    }

    protected void updateHistoryPopupVisibility()
    {
      // The popup opens only while the button is selected, history is active, immediate display is
      // off, and no popup is showing yet. In every other case it is hidden.
      if (
          mHistoryButton.isSelected() && !HistoryManager.isShowImmediately()
          && mTextField.isHistoryActived() && !HistoryControl.isPopupVisible()
          ) 
      {
        mTextField.setHistoryInvoker(mTextField);
        mTextField.showHistoryPopup();
      } 
      else
        HistoryControl.hidePopup();
    }

    // -------------------------------------------------------------------------------
    // Document Listener interface (auto submit type)
    // -------------------------------------------------------------------------------

    /**
     * Called if the Text Document was changed.
     */
    public void insertUpdate(DocumentEvent e)
    {
      fireAutoSubmit(e);
    }

    /**
     * Called if the Text Document was changed.
     */
    public void removeUpdate(DocumentEvent e)
    {
      fireAutoSubmit(e);
    }

    /**
     * Called if the Text Document was changed.
     */
    public void changedUpdate(DocumentEvent e)
    {
      fireAutoSubmit(e);
    }

    /**
     * Generic event to indicate to possible listeners that 
     * the text Docuemnt was changed.
     * 
     * Submits the text after a short typing delay.
     * 
     * @param evt is the Text Document Event object
     * 
     */
    public void fireAutoSubmit(DocumentEvent evt)
    {
      // Any pending delayed submit is cancelled first, even when auto submit is off, so that each
      // document change restarts the 400 ms wait. Typing "abc" quickly gives a single submit of
      // "abc" roughly 400 ms after the last key.
      stopTimedEvent();
      if (!mAutoSubmit)
        return;
      if (T.race("INP"))
        T.race("INP", traceNum() + "SapInputField.fireAutoSubmit(DocumentEvent) called");
      mTimedThread = new Thread("TimedAutoSubmitEvent")
      {
        public void run()
        {
          try
          {
            Thread.sleep(kTypeSleep);
            // This line is reached only when the sleep was not interrupted, so a cancelled timer
            // never submits. The document is read later on the event dispatch thread, not here.
            textChangedAWT(evt);
          }
          catch (InterruptedException e)
          {
          }
          // This runs whether the sleep finished or was interrupted. It can also clear a field
          // that stopTimedEvent has not yet joined, so stopTimedEvent works on a local copy.
          mTimedThread = null;
        }
      };
      mTimedThread.start();
    }

    private void stopTimedEvent()
    {
      // Interrupting and then joining waits until the old timer thread has ended. This stops two
      // timers from submitting for one typing burst. When called on the event dispatch thread, the
      // join blocks only for the short time the interrupted thread needs to exit.
      Thread timedThread = mTimedThread;
      if (timedThread != null && timedThread.isAlive())
      {
        timedThread.interrupt();
        try
        {
          timedThread.join();
        }
        catch (InterruptedException e)
        {
        }
      }
    }

    private void textChangedAWT(DocumentEvent evt)

    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          String text = null;
          // When evt is null, the current document of the text field is used. In both cases only
          // the leading uncomposed text is submitted, so input-method text that is still being
          // composed is not sent.
          if (evt != null)
            text = GuiUtilities.getLeadingUncomposedText(evt
                .getDocument());
          else
            text = GuiUtilities.getLeadingUncomposedText(mTextField
                .getDocument());
          submit(text);
        }
      });
    }

    /**
     * MouseListener: mousePressed
     */
    public void mousePressed(MouseEvent e)
    {
      // forward to the wrapper component if set
      if (getGuiHostComponentService() != null
          && getGuiHostComponentService() instanceof MouseListener)
        ((MouseListener) getGuiHostComponentService()).mousePressed(e);
    }

    /**
     * MouseListener: mouseClicked
     */
    public void mouseClicked(MouseEvent e)
    {
      // forward to the wrapper component if set
      if (getGuiHostComponentService() != null
          && getGuiHostComponentService() instanceof MouseListener)
        ((MouseListener) getGuiHostComponentService()).mouseClicked(e);
    }

    /**
     * MouseListener: mouseReleased
     */
    public void mouseReleased(MouseEvent e)
    {
      // forward to the wrapper component if set
      if (getGuiHostComponentService() != null
          && getGuiHostComponentService() instanceof MouseListener)
        ((MouseListener) getGuiHostComponentService()).mouseReleased(e);
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }
  }

  /**
   * Returns the name key that is used to store this SAPInputFiels history.
   */
  public String getHistoryName()
  {
    return mTextField.getHistoryName();
  }

  /**
   * just forward it to  getHistoryNamer()
   *
   */
  public String getHistoryKey()
  {
    return getHistoryName();
  }

  /**
   * Just forward it to TextFieldInternal
   *
   */
  public void setHistoryName(String name)
  {
    mTextField.setHistoryName(name);
  }

  /**
   * Returns the maximum size of history entries.
   */
  public int getHistoryMaxChars()
  {
    return mTextField.getMaxChars();
  }

  /**
   * getMaxLength should be called so we do.
   * @see #getHistoryMaxChars()
   */
  public int getMaxLength()
  {
    return getHistoryMaxChars();
  }

  /**
   * Implementation of GuiHostComponentServiceConsumerI
   * Called by the host component to set its service object.
   */
  public void setGuiHostComponentService(GuiHostComponentServiceI service)
  {
    mGuiHostComponentService = service;
  }

  public GuiHostComponentServiceI getGuiHostComponentService()
  {
    return mGuiHostComponentService;
  }
  
  public boolean isFocusable()
  {
    if (super.isFocusable())
      return isChangeable();
    else
      return false;
  }

  /**
   * SubmitEvent: Event that is send by SapInputField if it is submitted
   */
  public static class SubmitEvent extends ActionEvent
  {
    private String mText;

    /** create a SubmitEvent
     * @param source   the source of the event
     * @param id       the action ID of the event
     * @param command  the command string of the event
     * @param text    the Text in the SapInputField
     */
    public SubmitEvent(SapInputField source, int id, String command, String text)
    {
      super(source, id, command);
      mText = text;
    }

    /** create a SubmitEvent
     *
     * @param source   the source of the event
     * @param e        the ActionEvent to copy
     * @param text    the Text in the SapInputField
     */
    public SubmitEvent(SapInputField source, ActionEvent e, String text)
    {
      super(source, e.getID(), e.getActionCommand(), e.getWhen(), e
	  .getModifiers());
      mText = text;
    }

    /** Get the Text in the SapInputField
     * @return the Text in the SapInputField
     */
    public String getText()
    {
      return mText;
    }
    
    /**
     * Returns the standard call-back parameters (used in the GUI scripting)
     * @return call-back parameters
     */
    public Object[] getArgs()
    {
      Object[] o = { mText };
      return o;
    }
  }

  class TextFieldInternal extends SAPTextField implements FocusListener,
  		SAPChangeableI
  {
    private UndoRedoListener mUndoRedoListener;
    private UndoAction mUndoAction;
    private RedoAction mRedoAction;
    
    // Only used in this class
    private TextFieldInternal()
    {
      addKeyListener(this);
      addFocusListener(this);
      addPropertyChangeListener(this);
      setFocusTraversalKeysEnabled(true);
      mButton.setRequestFocusEnabled(false);
      mButton.setFocusable(false);
      mButton.putClientProperty("fixIconColor", Boolean.TRUE);
      mButton.putClientProperty("flavour", "NoStyle");
      // The button font is 2 points smaller than the field font; for example a 12 pt field gets a
      // 10 pt button.
      mButton.setFont(getFont().deriveFont((float) (getFont().getSize() - 2)));
      mButton.setBounds(0, 0, 0, 0);
      mButton.setVisible(false);
      this.add(mButton);
      
      // Add support for Undo
      mUndoRedoListener = new UndoRedoListener();
      getDocument().addUndoableEditListener(mUndoRedoListener);
      
      // Undo and Redo actions
      mUndoAction = new UndoAction();
      getActionMap().put("Undo", mUndoAction);
      // The menu shortcut key plus Z undoes, and adding Shift redoes; the mask follows the
      // platform shortcut key.
      getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), "Undo");
      mRedoAction = new RedoAction();
      getActionMap().put("Redo", mRedoAction);
      getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, (InputEvent.SHIFT_DOWN_MASK | java.awt.Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx())), "Redo");
    }

    /**
     * updateUI - re-adds the button and adapts its font
     */
    public void updateUI()
    {
      super.updateUI();
      // The button is added again after super.updateUI, and its font is set again, so that a
      // look-and-feel change does not drop it or keep a stale font.
      this.add(mButton);
      mButton.setFont(getFont().deriveFont((float) (getFont().getSize() - 2)));
    }

    /**
     * reimplemented for tracing
     *
     */
    public void setText(String t)
    {
      if (T.race("INP"))
        T.race("INP", traceNum() + "TextFieldInternal.setText(String) text= <"
            + t + ">");
      super.setText(t);
    }

    /**
     * Places button in the right place
     */
    public void layout()
    {
      super.layout();
      if (mButton != null && mButton.isVisible()
      )
      {
        Dimension d = mButton.getPreferredSize();
        // The button is pinned 3 px from the right edge, with its preferred width and almost the
        // full height. When it is hidden it is shrunk to zero size so it takes no clicks.
        mButton.setBounds(getWidth() - d.width - 3, 1, d.width, getHeight() - 1);
      }
      else 
      if (mButton != null)
      {
        mButton.setBounds(0, 0, 0, 0);
      }
    }

    /**
     * Gets the preferred size of the component.
     * The size of the button is added to the size of the text field.
     */
    public Dimension getPreferredSize()
    {
      // The button width is added only while it is visible, so that the text field reserves room
      // for it.
      Dimension retVal = super.getPreferredSize();
      if (mButton != null && mButton.isVisible())
        retVal.width += mButton.getPreferredSize().width;
      return retVal;
    }

    /**
     * Returns the history key; same as getHistoryName().
     */
    public String getHistoryKey()
    {
      return getHistoryName();
    }

    /**
     * Creates an MD5 key from the element path. Returns an empty string
     * if no GuiService is set.
     */
    public String getHistoryName()
    {
      // An explicitly set history name wins. Otherwise the key is derived from the script id and
      // requires both services to be set.
      if (super.getHistoryName() != null)
        return super.getHistoryName();
      if (mGuiService == null || getGuiScriptService() == null)
        return "";
      String origKey = getGuiScriptService().getName();
      String id = getGuiScriptService().getId();
      {
        String shellId = null;
        try
        {
          shellId = mGuiService.getSessionId();
        }
        catch (NullPointerException e)
        {
          T.raceError(
              "SapInputField.TextFieldInternal.getHistoryName() error getting sessionId",
              e);
        }
        // The session prefix and the first path segment are stripped, and then "/" plus the script
        // name is removed from the end. For example "/ses[0]/wnd[0]/usr/txtF", with session
        // "/ses[0]" and name "txtF", gives "/usr".
        if (shellId != null && id.startsWith(shellId))
        {
          origKey = id.substring(shellId.length());
          int pos = origKey.indexOf("/", 1);
          if (pos > 0)
            origKey = origKey.substring(pos);
          String scriptName = getGuiScriptService().getName();
          if (origKey.endsWith(scriptName))
            origKey = origKey.substring(0, origKey.length()
                - scriptName.length() - 1); // trailing '/' is removed
        }
      }
      // The raw path is hashed so the stored key has a fixed form, and a null path is hashed as
      // the empty string.
      return GuiUtilities.getMd5HexString(origKey == null ? "" : origKey);
    }

    /**
     * Returns true if model is acitve; combines state from model flag
     * and view from view flag.
     */
    public boolean isHistoryActived()
    {
      // Both the history flag of the outer field and the history flag of the inner field must be
      // on.
      return mHistoryActive && super.isHistoryActived();
    }

    public void keyPressed(KeyEvent e)
    {
      int keyCode = e.getKeyCode();
      // The key code is read before delegating so the Enter check does not depend on what
      // super.keyPressed does with the event.
      super.keyPressed(e);
      if (keyCode == KeyEvent.VK_ENTER)
      {
        // The submit is deferred until after super.keyPressed has processed Enter, so the
        // submitted text and the history popup state reflect that key. Only after the submit is an
        // open history popup closed.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            submit();
            if (isHistoryActived() && HistoryControl.isPopupVisible())
              HistoryControl.hidePopup();
          }
        });
      }
    }

    public void destroy()
    {
      getDocument().removeUndoableEditListener(mUndoRedoListener);
      removeKeyListener(this);
      if (mAutoSubmit)
        getDocument().removeDocumentListener(mHandler);
    }

    /**
     * Implementation of FocusListener interface from super class.
     * Ensures fitting scrolling (as in input field on ABAP site).
     */
    public void focusGained(FocusEvent e)
    {
      // When the caret is not at the start, the view scrolls to keep it visible. When focus is
      // lost, the view always scrolls back to the start.
      if (getCaretPosition() > 0)
        setScrollOffset(getCaretPosition());
      if (mHistoryActive)
        mTextField.setHistoryInvoker(this);
    }

    /**
     * Implementation of FocusListener interface from super class.
     * Ensures fitting scrolling (as in input field on ABAP site).
     */
    public void focusLost(FocusEvent e)
    {
      setScrollOffset(0);
    }

    /**
     * the state of the textfield changed. If the popup visibility changes
     * the pressed state of the history button follows it.
     *
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
      super.propertyChange(evt);
      // The history button's pressed state follows the popup so that the button reflects a popup
      // closed from elsewhere.
      if ("popupVisible".equals(evt.getPropertyName()))
        mHistoryButton.getModel().setPressed(((Boolean) evt.getNewValue()).booleanValue());
    }
    
    public UndoAction getUndoAction()
    {
      return mUndoAction;
    }
    
    public RedoAction getRedoAction()
    {
      return mRedoAction;
    }
    
    public class UndoAction extends AbstractAction
    {
      public UndoAction()
      {
        super("Undo");
      }

      public void actionPerformed(ActionEvent evt)
      {
        try
        {
          if (mUndoRedoListener.getUndoManager().canUndo())
          {
            if (T.race("INP"))
              T.race("INP", traceNum() + "SapInputField.UndoAction.actionPerformed(ActionEvent) [" + getValue(Action.NAME) + "] " + evt);
            mUndoRedoListener.getUndoManager().undo();
          }
          // Both actions are refreshed after every undo, because an undo changes what redo can do.
          updateUndoState();
          mTextField.getRedoAction().updateRedoState();
        } 
        catch (CannotUndoException e)
        {
          // Should not happen
          T.raceError("InputField UndoAction.actionPerformed()", e);
        }
      }
      
      public void updateUndoState()
      {
        if (mUndoRedoListener.getUndoManager().canUndo())
        {
          setEnabled(true);
          putValue(Action.NAME, mUndoRedoListener.getUndoManager().getUndoPresentationName());
        } 
        else
        {
          setEnabled(false);
          putValue(Action.NAME, "Undo");
        }
      }
    }

    public class RedoAction extends AbstractAction 
    {
      public RedoAction() 
      {
        super("Redo");
      }
     
      public void actionPerformed(ActionEvent evt) 
      {
        try
        {
          if (mUndoRedoListener.getUndoManager().canRedo())
          {
            if (T.race("INP"))
              T.race("INP", traceNum() + "SapInputField.RedoAction.actionPerformed(ActionEvent) [" + getValue(Action.NAME) + "] " + evt);
            mUndoRedoListener.getUndoManager().redo();
          }
          updateRedoState();
          mTextField.getUndoAction().updateUndoState();
        } 
        catch (CannotRedoException e) 
        {
          // Should not happen
          T.raceError("InputField RedoAction.actionPerformed()", e);
        }
      }
      
      public void updateRedoState()
      {
        if (mUndoRedoListener.getUndoManager().canRedo()) {
          setEnabled(true);
          putValue(Action.NAME, mUndoRedoListener.getUndoManager().getRedoPresentationName());
        } 
        else 
        {
          setEnabled(false);
          putValue(Action.NAME, "Redo");
        }
      }
    }
    
    protected class UndoRedoListener implements UndoableEditListener
    {
      private UndoManager mUndoManager;
      
      public UndoRedoListener()
      {
        mUndoManager = new UndoManager();
      }
      
      public void undoableEditHappened(UndoableEditEvent e)
      {
        if (T.race("INP"))
          T.race("INP", traceNum() + "SapInputField.UndoRedoListener.undoableEditHappened(UndoableEditEvent)");
        // Each edit updates both actions, since a new edit removes any redo steps.
        mUndoManager.addEdit(e.getEdit());
        getUndoAction().updateUndoState();
        getRedoAction().updateRedoState();
      }

      public UndoManager getUndoManager()
      {
        return mUndoManager;
      }
    }
    /**
     * the accessible context of this component is changed to support the 
     * prompt of this JTextField.
     */
    public AccessibleContext getAccessibleContext()
    {
      if (accessibleContext == null)
        accessibleContext = new AccessibleTextFieldInternal();
      return accessibleContext;
    }
    
    protected class AccessibleTextFieldInternal extends SAPTextField.AccessibleSAPTextField
    {
      protected AccessibleTextFieldInternal()
      {
        super();
      }
      
      /**
       * the Accessible name of this text field is set to the label and the prompt.
       */
      public String getAccessibleName()
      {
        String retVal = super.getAccessibleName(); 
        // For example label "Name" with prompt "Enter" gives "Name Enter". A blank or null name
        // gives only the prompt.
        if (mInputPrompt != null)
        {
          if (retVal != null && !retVal.isBlank())
            retVal = retVal + " " + mInputPrompt;
          else
            retVal = mInputPrompt;
        }
        return retVal;
      }
    }
  }

  /**
   * A support for history is assigned to the form field (implements HistoryComponentI)
   * 
   * @param tf The form field
   */
  private void setupHistoryData(TextFieldInternal tf)
  {
    if (mGuiService != null && mGuiService.getSessionId() != null)
      tf.putClientProperty("sessionId", mGuiService.getSessionId());
    String historyKey = tf.getHistoryKey();
    // An empty key, as returned when no GuiService is set, turns history writing off and clears
    // the history properties.
    if (historyKey != null && !"".equals(historyKey))
    {
      tf.putClientProperty("historyKey", historyKey);
      tf.putClientProperty("uiElementId", "SapInputField");
      tf.putClientProperty("write", Boolean.TRUE);
    }
    else
    {
      tf.putClientProperty("historyKey", null);
      tf.putClientProperty("write", Boolean.FALSE);
      tf.putClientProperty("uiElementId", null);
    }
    if (T.race("INP"))
      T.race("INP", traceNum()
        + "SapInputField.setupHistoryData>(MyTextField) historyKey= <"
        + historyKey + ">");
  }
}
