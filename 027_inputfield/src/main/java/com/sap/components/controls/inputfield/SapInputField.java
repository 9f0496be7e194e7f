package com.sap.components.controls.inputfield;

import com.sap.components.util.IconUtil;
import com.sap.components.util.LabelSizeLayout;
import com.sap.components.util.awt.TooltipLabel;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.sapawt.OverwriteTextField;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/*
 * Platin Component: SapInputField
 * 
 */

/**
 * Input field with an optional label, an optional find button inside the
 * text field and optional history and auto submit support.
 */
public class SapInputField extends JPanel implements GuiServiceUserI,
    GuiScriptServiceUserI, GuiDumpStateI, SapInputFieldAbapI {
  /**
   * Holds value of property textField. Inner text field of the component. It
   * has history and history buttons.
   */
  private MyTextField mTextField;

  /** Button to trigger/hide history text field popup */
  private JToggleButton mHistoryButton;

  /**
   * Inner find button.
   */
  public BasicJButton mButton;

  /**
   * Holds value of property label.
   */
  private TooltipLabel mLabel;

  /**
   * Holds value of property labelWidth. Width of label.
   */
  private int mLabelWidth;

  /**
   * Holds value of property historyActive.
   */
  private boolean mHistoryActive;

  /**
   * Value of property auto submit boolean.
   */
  private boolean mAutoSubmit;

  /**
   * Reference to handler.
   */
  private Handler mHandler;

  /**
   * Command for find button.
   */
  private static final String kButtonPressed = "buttonPressed";

  /**
   * Value of property guiService.
   */
  private GuiServiceI mGuiService;

  /**
   * Value of property scriptservice.
   */
  private GuiScriptServiceI mScriptService;

  private boolean mLocked = false;
  
  // Original text since last focus/freeze/delivery.
  private String mStateText = null; 
  
  /** Command for history button */
  private static final String kShowHistory = "showHistory";

  private static int INP_instanceCounter = 0;
  private int INP_instanceNumber = 0;
  
  /** Construct new SapInputField. */
  public SapInputField() {
    super();
   
    // The counter is not synchronized. It only numbers instances for tracing.
    INP_instanceNumber = INP_instanceCounter;
    ++INP_instanceCounter;
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.<init>()");
    }
    
    initControls();
    initLayout();
  }

  private String traceNum(){
    return "#"+INP_instanceNumber+" ";
  }
  
  /** Initialize component controls. */
  private void initControls() {
    setName("SapInputField");
    
    // Setup listeners
    mHandler = new Handler();
    mLabelWidth = 0;
    mLabel = new TooltipLabel();
    // Find button
    mButton = new BasicJButton("");
    mButton.addActionListener(mHandler);
    mButton.setActionCommand(kButtonPressed);
    mButton.setVisible(false);

    // History Button
    mHistoryButton = new JToggleButton();
    
    mTextField = new MyTextField();
    mTextField.addActionListener(mHandler);
    mTextField.add(mHistoryButton);
    mHistoryButton.setActionCommand(kShowHistory);
    mHistoryButton.putClientProperty("flavour", "SAPComboBoxButton");
    mHistoryButton.setFocusable(false);
    mHistoryButton.addActionListener(mHandler);
    
    // History button is initially hidden.
    mHistoryButton.setVisible(false);
  }

  /** Initialize layout. */
  private void initLayout() {
    setLayout(new LabelSizeLayout(mLabelWidth));
    add(mTextField, "Center");
    add(mLabel, "First");
  }

  /**
   * Get the current state of the control, only used for
   * backend-scripting.
   * 
   * @param part
   *          The part of the state to get, (String)
   * @return State in a GuiCollectionI
   */
  public GuiCollectionI dumpState(String part) {
    GuiControlStateI state = this.mGuiService.createControlState();
    // This throws a NullPointerException if setGuiService has not been called.
    state.addEntry("GPR", "text", new Object[]{this.mTextField.getText()});
    return state.getState();
  }

  /**
   * Set ScriptService to this control.
   * 
   * @param guiScriptService
   *          the GuiScriptServiceI to associate
   */
  public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
    mScriptService = guiScriptService;
  }

  public GuiScriptServiceI getGuiScriptService() {
    return this.mScriptService;
  }

  /**
   * Create the scripting event that contains the changes that
   * are not yet sent to the backend.
   * 
   * @return the GuiScriptEventI to fire
   */
  public GuiScriptEventI fireValueChanges() {
    if (getGuiScriptService() == null) {
      return null;
    }

    GuiScriptEventI scriptEvent = getGuiScriptService().createScriptEvent();
    String actText = getText();
    // mStateText may be null before the first saveState call, and then any text counts as
    // modified. A script entry is added only when the text differs from the last saved state.
    if (!actText.equals(mStateText)) {
      T.race("INP", "SapInputField.fireValueChanges: Text is Modified");

      GuiScriptEntryI entry = SapInputFieldEncEventAdaptor.createSriptEntry(
          this, 2, "text");
      if (entry != null) {
        entry.addParameter(actText);
        scriptEvent.addScriptEntry(entry);
      }
    } else {
      T.race("INP", "SapInputField.fireValueChanges: Text is NOT Modified");
    }
    
    // The current text becomes the new baseline, so the next call reports only changes made after
    // this one.
    saveState(actText);
    return scriptEvent;
  }

  /**
   * Set the corresponding service to get e.g. the icons.
   * 
   * @param guiService
   *          The GuiServiceI, e.g. the Session or the Application.
   */
  public void setGuiService(GuiServiceI guiService) {
    this.mGuiService = guiService;
  }

  /**
   * Is this frontend control locked?
   * 
   * @return true, if it is locked, else false.
   */
  private boolean isLocked() {
    return this.mLocked;
  }

  /**
   * Set the locked property of the control.
   * 
   * @param locked
   *          - boolean - 'true' lock the frontend input.
   */
  private void setLocked(boolean locked) {
    this.mLocked = locked;
  }

  /**
   * Lock this frontend control, no events are sent before unlock.
   */
  public void lockEvents() {
    setLocked(true);
  }

  public void unlockEvents() {
    setLocked(false);
    
    // Reset mStateText to the active value (current text)
    saveState();
    // History data is set up only once, on the first unlock with history active. A historyKey
    // client property that is already present marks it as done, which keeps the history key the
    // same for the lifetime of the field.
    if( mTextField.isHistoryActived() && mTextField.getClientProperty("historyKey")==null ) {
      setupHistoryData(mTextField);
    }
  }

  protected void saveState(String text) {
    mStateText = text;
  }  

  protected void saveState() {
    saveState( mTextField.getText() );
  }  
  
  /**
   * Request the focus for the input field.
   */
  public void requestBeanFocus() {
    mTextField.requestFocusInWindow();
  }

  /**
   * @return the bean subtype
   */
  public String getBeanSubtype() {
    return SapInputFieldWrapper.getBeanSubtype();
  }

  /**
   * Hides the component and releases its parts. This component will be
   * destroyed and can't be reused.
   */
  public void destroy() {
    // After this call the component must not be used again. Methods that touch mTextField, mButton
    // or mLabel would throw a NullPointerException.
    this.setVisible(false);
    this.setBounds(0, 0, 0, 0);
    mTextField.destroy();
    mTextField = null;
    mButton = null;
    mLabel = null;

    mStateText = null;
  }

  public void setSystem(String system) {
    this.putClientProperty("system", system);
    mTextField.putClientProperty("system", system);
    mLabel.putClientProperty("system", system);
    mButton.putClientProperty("system", system);
  }

  public void setClient(String client) {
    this.putClientProperty("client", client);
    mTextField.putClientProperty("client", client);
    mLabel.putClientProperty("client", client);
    mButton.putClientProperty("client", client);
  }

  public void setTheme(String theme) {
    this.putClientProperty("theme", theme);
    mTextField.putClientProperty("theme", theme);
    mLabel.putClientProperty("theme", theme);
    mButton.putClientProperty("theme", theme);
  }

  /**
   * Called after changes to the component.
   */
  public void endComponentUpdate() {
    // Do nothing here.
  }

  /**
   * One locus for component setup.
   */
  public void setupComponentImpl() {
  }

  // /////////////////////////////////////////////////////////////////
  // CUSTOM CODE
  // /////////////////////////////////////////////////////////////////

  public String getText() {
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.getText()");
    }
    // A one-element array lets the anonymous runnable hand the text back to this method. If
    // postAWTwait is interrupted or the runnable fails, ret[0] stays null and null is returned.
    final String[] ret = new String[1];

    // May be called from any thread, so the text is read on the
    // event dispatch thread.
    postAWTwait(new Runnable() {
      public void run() {
        ret[0] = mTextField.getText();
      }
    });

    return ret[0];
  }

  public void setText(String _text) {
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.setText(String) <" + _text + ">");
    }
    final String txt = _text;

    postAWTwait(new Runnable() {
      public void run() {
        mTextField.setText(txt);
      }
    });
  }

  /**
   * See setText(String _text).
   * 
   * @param _text
   */
  public void setInputControlText(String _text) {
    this.setText(_text);
  }

  /**
   * See getText().
   * 
   * @return the current text
   */
  public String getInputControlText() {
    return this.getText();
  }

  /**
   * Set the input prompt to the given text.
   * 
   * @param _inputPrompt
   *          set the input prompt to _inputPrompt.
   */
  public void setInputPrompt(String _inputPrompt) {
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.setInputPrompt(String) <" + _inputPrompt + ">");
    }
    mTextField.putClientProperty("InputPromptText", _inputPrompt);
    mTextField.setToolTipText(_inputPrompt);
  }

  private void setVisibilityLabelText() {
    // If there is some label text or a label width, make the label visible
    mLabel.setVisible((mLabel.getText().length() > 0)
        || (mLabelWidth > 0));
  }

  /**
   * Set the label text to the given text.
   * 
   * @param _labelText
   *          set the label's text to _labelText.
   */
  public void setLabelText(final String _labelText) {
    Runnable runnable = new Runnable() {
      public void run() {
        if (T.race("INP")) {
          T.race("INP", traceNum() + "SapInputField.setLabelText(String) <" + _labelText + ">");
        }
        mLabel.setText(_labelText);
        setVisibilityLabelText();
      }
    };

    postAWTwait(runnable);
  }

  /**
   * Set the width of the label element to the given size.
   * 
   * @param _labelWidth
   *          set the labels preferred size to _labelWidth.
   */
  public void setLabelWidth(int _labelWidth) {
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.setLabelWidth(int) <" + _labelWidth + ">");
    }
    mLabelWidth = _labelWidth;
    setVisibilityLabelText();
    // This assumes the layout set in initLayout has not been replaced. Otherwise the cast fails.
    LabelSizeLayout lay = ((LabelSizeLayout) getLayout());
    lay.setLabelLayoutSize(_labelWidth);
  }

  /**
   * Set the button icon to the given icon.
   * 
   * @param _ButtonIcon
   *          set the button's icon to _ButtonIcon.
   */
  public void setButtonIcon(String _ButtonIcon) {
    // A bare icon name is wrapped in "@" only when it has neither the prefix nor the suffix. For
    // example, "ABC" becomes "@ABC@". A name with just one "@" is passed on unchanged.
    if (_ButtonIcon != null && _ButtonIcon.length() > 0
        && !_ButtonIcon.startsWith("@") && !_ButtonIcon.endsWith("@")) {
      _ButtonIcon = "@" + _ButtonIcon + "@";
    }
    mButton.setIcon(getIcon(_ButtonIcon));
    mTextField.putClientProperty("icon", mButton.getIcon());
  }

  /**
   * Set the button's tooltip to the given text.
   * 
   * @param _ButtonTooltip
   *          set the button's tooltip text.
   */
  public void setButtonTooltip(final String _ButtonTooltip) {
    Runnable setIt = new Runnable() {
      public void run() {
        mButton.setToolTipText(_ButtonTooltip);
      }
    };
    
    postAWTwait(setIt);
  }

  /**
   * Activate the button and make the button visible.
   */
  public void activateFindButton() {
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.activateFindButton()");
    }
    mButton.setVisible(true);
  }

  public boolean isFindButtonActivated() {
    return mButton != null && mButton.isVisible();
  }

  /**
   * History will be activated. Until now, this feature is not reset.
   */
  public void activateHistory() {
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.activateHistory()");
    }
    mHistoryActive = true;
  }

  /**
   * Automatic submit is activated.
   */
  public void activateAutoSubmit() {
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.activateAutoSubmit()");
    }
    mAutoSubmit = true;
    mTextField.getDocument().addDocumentListener(mHandler);
  }

  /**
   * Add an event listener to the text field.
   * 
   * @param l
   *          Listener to set
   */
  public void addSapInputFieldListener(SapInputFieldListener l) {
    listenerList.add(SapInputFieldListener.class, l);
  }

  /**
   * Remove an event listener to the text field.
   * 
   * @param l
   *          Listener to remove
   */
  public void removeSapInputFieldListener(SapInputFieldListener l) {
    listenerList.remove(SapInputFieldListener.class, l);
  }

  /**
   * Fire an input field action to all listeners, unless the control is locked.
   * 
   * @param event
   *          Event to fire
   */
  private synchronized void fireInputFieldAction(ActionEvent event) {
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.fireInputFieldAction(ActionEvent) <" + event + ">");
    }
    
    // While locked, submits are dropped rather than queued. unlockEvents does not replay them.
    if (isLocked() == true) {
      if (T.race("INP")) {
        T.race("INP", " *** event not sent because frontend is locked! ***");
      }
      return;
    }

    // getListeners returns a copy, so listeners may be added or removed during handleSubmit
    // without disturbing this loop.
    Object[] ll = listenerList.getListeners(SapInputFieldListener.class);
    for (int i = 0; i < ll.length; i++) {
      ((SapInputFieldListener) ll[i]).handleSubmit(event);
    }
  }

  /**
   * Submit the form.
   */
  public void submit() {
    // A pending auto submit is cancelled first so the same text is not submitted twice, once by
    // Enter and once by the timer.
    if (mAutoSubmit) {
      // stop the timed submit event
      mHandler.stopTimedEvent();
    }
    submit( getText() );
  }

  private void submit(String text) {
    if (T.race("INP")) {
      T.race("INP", traceNum() + "SapInputField.submit(String) called");
    }
    final SubmitEvent event = new SubmitEvent(
        ActionEvent.ACTION_PERFORMED, "submit", text);
    postAWTwait(
      new Runnable() {
        public void run() {
          fireInputFieldAction(event);
        }
      });
  }

  /**
   * Returns the icon that corresponds to the given key.
   */
  public Icon getIcon(String key) {
    if (key == null) {
      return null;
    }

    // An empty or null key yields no icon, and any lookup failure also yields null, so the button
    // is shown without an icon instead of throwing.
    if ("".equals(key)) {
      return null;
    }

    try {
      return IconUtil.getIcon(mGuiService, key);
    } catch (Exception e) {
      return null;
    }
  }

  public String getLabelText() {
    return mLabel.getText();
  }

  public String getButtonTooltip() {
    return mButton.getToolTipText();
  }

  public boolean isHistoryOpened() {
    T.raceError("SapInputField.IsHistoryOpend() not implemented");
    return false;
  }

  public GuiCollection getEntries() {
    return new GuiCollection();
  }

  public String getSelected() {
    return null;
  }


  public class SubmitEvent extends ActionEvent {
    private String mText;

    public SubmitEvent(int id, String command, String text) {
      super(SapInputField.this, id, command);
      mText = text;
    }

    public SubmitEvent(ActionEvent e, String text) {
      super(SapInputField.this, e.getID(), e.getActionCommand(), e.getWhen(), e
          .getModifiers());
      mText = text;
    }

    public String getText() {
      return mText;
    }

    /**
     * Get the arguments that this event has. For an submit event, this is the string
     * that is submitted.
     * 
     * @return An array with the one entry string.
     */
    public Object[] getArgs() {
      Object[] o = { mText };
      return o;
    }
  }

  
  //////////////////////////////////////////////////////////////////////////////
  
  private class Handler implements ActionListener, DocumentListener {
    /** 
     * Time in ms to execute a typed event.  
     * If the user does not type for this time, the submit event is fired.
     */
    private static final int kTypeSleep = 400; 
    
    private Thread mTimedThread;

    public void actionPerformed(ActionEvent e) {
      String com1 = e.getActionCommand();

      // A find button press submits straight away through fireInputFieldAction. It does not go
      // through submit, so a pending auto submit timer is not stopped.
      if (com1.equals(kButtonPressed)) {
        fireInputFieldAction(new SubmitEvent(e, mTextField.getText()));
      } else if (com1.equals(kShowHistory)) {
        // History should be active and its popup should be visible if the button was pressed.
        updateHistoryPopupVisibility();
      }
    }

    /**
     * The button is pressed or its state changed.
     * Set popup visibility if it's necessary.
     * Hide popup if necessary.
     */
    protected void updateHistoryPopupVisibility() {
      // The popup is shown only when the button is selected, history is not set to show
      // immediately, history is active for this field, and the popup is not already open. In every
      // other case the popup is hidden, which also makes a second press close it.
      if( mHistoryButton.isSelected() && !HistoryManager.isShowImmediately()
          && mTextField.isHistoryActived() && HistoryControl.isPopupVisible() == false) 
      {
        mTextField.setHistoryInvoker(mTextField);
        mTextField.showHistoryPopup();
      }
      else {
        // There are many ways how to hide the popup, so only a helper function is provided.
        HistoryControl.hidePopup();
      }
    }
    
    /* Document Listener interface */
    public void insertUpdate(DocumentEvent e) {
      fireAutoSubmit(e);
    }

    public void removeUpdate(DocumentEvent e) {
      fireAutoSubmit(e);
    }

    public void changedUpdate(DocumentEvent e) {
      fireAutoSubmit(e);
    }

    /**
     * Restarts the timer thread, which submits the text
     * after the user stopped typing for kTypeSleep ms.
     */
    public void fireAutoSubmit(DocumentEvent evt) {
      // Every document change cancels the pending submit first, so only the last change in a burst
      // of typing is submitted. This happens before the mAutoSubmit check, so a pending submit is
      // also cancelled when auto submit is off.
      stopTimedEvent();

      if (mAutoSubmit == false) {
        return;
      }

      if (T.race("INP")) {
        T.race("INP", traceNum() + "SapInputField.fireAutoSubmit(DocumentEvent) called");
      }
      // restart the timed submit event
      mTimedThread = new Thread("TimedAutoSubmitEvent") {
        public void run() {
          try{
            Thread.sleep(kTypeSleep);
        
            // submit, if not interrupted
            textChangedAWT(evt);
            
          } catch (InterruptedException e) {
            // doing nothing, no submit when interrupted
          }
          // The thread clears the shared reference itself when it ends. stopTimedEvent therefore
          // reads the field once into a local variable and works only with that copy.
          mTimedThread = null;
        }
      };
      mTimedThread.start();
    } // fireAutoSubmit

    /**
     * Stops the timed event and waits for its thread to end.
     */
    private void stopTimedEvent() {
      // join waits until the interrupted thread has ended, so no queued submit from that thread
      // can follow. The thread only calls invokeLater after its sleep and never blocks on the
      // event dispatch thread, so joining from that thread does not deadlock.
      Thread timedThread = mTimedThread;
      if (timedThread != null && timedThread.isAlive()) {
        timedThread.interrupt();
        try {
          timedThread.join();
        } catch (InterruptedException e) {
          // Do nothing here
        }
      }
    }
    
    /**
     * Submits the current leading uncomposed text later on the
     * event dispatch thread.
     * 
     * @param evt
     */
    private void textChangedAWT(final DocumentEvent evt) {
      // The submit is posted with invokeLater rather than invokeAndWait so the timer thread can
      // end without waiting for the event dispatch thread. Only the leading uncomposed text is
      // submitted, so text still being composed is left out.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          String text = null;
          if ( evt != null) {
            text = GuiUtilities.getLeadingUncomposedText( evt.getDocument() );
          }
          else {
            // no document event, use the text field's document
            text = GuiUtilities.getLeadingUncomposedText( mTextField.getDocument() );
          }
          submit(text);
        }
      });
    } // textChangedAWT
  }

  ///////////

  class MyTextField extends OverwriteTextField implements KeyListener, FocusListener
  {
    MyTextField() {
      super();
      
      addKeyListener(this);
      addFocusListener(this);
      addPropertyChangeListener(this);
      
      // The find button never takes focus, so clicking it leaves the caret in the text field.
      mButton.setRequestFocusEnabled(false);
      mButton.setFocusable(false);
      mButton.putClientProperty("fixIconColor", Boolean.TRUE);
      mButton.putClientProperty("flavour", "NoStyle");
      mButton.setFont(this.getFont().deriveFont(this.getFont().getSize() - 1));
      
      // Button is added as Child of MyTextField. 
      // MyTextField overrides the layout method, so the button can be 
      // placed inside of the Text Field.
      add(mButton);
    }
    
    public void setText(String t) {
      if (T.race("INP")) {
        T.race("INP", traceNum() + "MyTextField.setText(String) text= <" + t + ">");
      }
      super.setText(t);
    }

    /*
     * Places the button at the right hand side of the text field.
     */
    public void layout() {
      super.layout();
      // Set position of button. Update on text field resize.
      Dimension d = mButton.getPreferredSize();
      // The button sits 3 px from the right edge and spans the height minus 1. For example, a 200
      // px field with a 16 px button puts the button at x = 181.
      mButton.setBounds(
        getWidth() - (d.width + 3), 
        1, 
        d.width, 
        getHeight() - 1);
    }

    /*
     * Calculate the preferred size of the text field.
     * Including the button.
     */
    public Dimension getPreferredSize() {
      // Get the preferred size
      Dimension retVal = super.getPreferredSize();
      // Add the size of the button
      retVal.width += mButton.getPreferredSize().width;
      return retVal;
    }
    
    public Insets getInsets() {
      Insets retVal = super.getInsets();
      return retVal;
    }

    /*
     * Returns the icon of the text field button, or null. 
     */
    public Icon getButtonIcon() {
      Icon retVal = null;
      if (mButton != null) {
        retVal = mButton.getIcon();
      }
      return retVal;
    }

    /*
     * Get the current history key.
     */
    public String getHistoryKey() {
      return getHistoryName();
    }
    
    /*
     * Get the current history name as MD5 hex string.
     */
    public String getHistoryName() {
      // The key starts as the script name. When the script id begins with the session id, that
      // prefix is removed. Then everything up to the second "/" is dropped, and the remainder is
      // cut before the first occurrence of the name. The result is hashed, so only the text is
      // used for history, not the length or the path segments. Without a script service the key
      // is empty, which turns history writing off.
      if (getGuiScriptService() == null) {
        return "";
      }
      String origKey = getGuiScriptService().getName();
      String id = getGuiScriptService().getId();
      String shellId = mGuiService.getSessionId();
      // A null id or session id throws a NullPointerException here. This is reached only when
      // history is active and events are unlocked.
      if (id.startsWith(shellId)) {
        origKey = id.substring(shellId.length());
        int pos = origKey.indexOf("/", 1);
        if (pos > 0) {
          origKey = origKey.substring(pos);
        }
        pos = origKey.indexOf(getGuiScriptService().getName());
        if (pos > 0) {
          origKey = origKey.substring(0, pos);
        }
      }
      return GuiUtilities.getMd5HexString((origKey == null) ? "" : origKey);
    }

    /*
     * Returns true if activateHistory was called and the
     * text field's history is active.
     */
    public boolean isHistoryActived() {
      return (mHistoryActive && super.isHistoryActived());
    }

    /**
     * Register focus gained.
     * 
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
      // The history invoker is this text field, so its history entries are the ones shown, not
      // entries for the button.
      if( mHistoryActive ) {
        // The invoker of the history control must be the Text field, because the 
        // entries for this text field are needed, not for the button.
        mTextField.setHistoryInvoker(this);
      }
    }

    /**
     * Register focus lost.
     * 
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }
    
    public void destroy() {
      // Remove listeners
      removeKeyListener(this);
      // The document listener was added only by activateAutoSubmit, so it is removed only in that
      // case.
      if( mAutoSubmit ) {
        getDocument().removeDocumentListener( mHandler );
      }
    }
    
    /** Implement KeyListener */
    public void keyTyped(KeyEvent e) {
    }
    
    /** Implement KeyListener */
    public void keyPressed(KeyEvent e) {
      int keyCode = e.getKeyCode();
      
      // While the history button reads as pressed, Enter belongs to the history popup and does not
      // submit.
      if( keyCode == KeyEvent.VK_ENTER 
        && !mHistoryButton.getModel().isPressed() ) // not in history
      {  
        submit();
      }
    }

    /** Implement KeyListener */
    public void keyReleased(KeyEvent e) {
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
      if( "popupVisible".equals( evt.getPropertyName() )){
        // The pressed look of the button follows the popup visibility. Without this, the button
        // would stay pressed after the popup closed by other means.
        mHistoryButton.getModel().setPressed(( (Boolean)evt.getNewValue()).booleanValue());
      }
    }
  }
  
  private void setupHistoryData(MyTextField tf) {
    if (mGuiService != null && mGuiService.getSessionId() != null) {
      tf.putClientProperty("sessionId", mGuiService.getSessionId());
    }
    
    String historyKey = tf.getHistoryKey();
    // A non-empty key enables writing history entries under that key. Otherwise the history
    // properties are cleared and writing is switched off.
    if (historyKey != null && !("".equals(historyKey)) ) {
      tf.putClientProperty("historyKey", historyKey);
      tf.putClientProperty("uiElementId", "SapInputField");
      tf.putClientProperty("write", Boolean.TRUE);
    }
    else {
      tf.putClientProperty("historyKey", null);
      tf.putClientProperty("write", Boolean.FALSE);
      tf.putClientProperty("uiElementId", null);
    }

    if (T.race("INP"))
    {
      T.race("INP",
             traceNum() +"SapInputField.setupHistoryData>(MyTextField) historyKey= <" + historyKey
                 + ">");
    }

  }

  /** 
   * Runs any runnable within the AWT-thread.
   *  
   * 1. If it is already running in the awt-Thread, it calls run directly.
   * 2. Otherwise runs it using SwingUtilities.invokeAndWait
   *  
   * @param runnable
   */
  private void postAWTwait(Runnable runnable) {
    // Calling invokeAndWait from the event dispatch thread throws an Error, so code already on
    // that thread runs the runnable directly. From any other thread the caller blocks until the
    // runnable has run. An interrupt or an exception thrown inside the runnable is only traced, so
    // the caller returns normally and any result holder may still be unset.
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
    } else {
      try {
        SwingUtilities.invokeAndWait(runnable);
      } catch (InterruptedException e) {
        T.raceError(traceNum() + "SapInputField.postAWTwait()", e);
      } catch (InvocationTargetException e) {
        T.raceError(traceNum() + "SapInputField.postAWTwait()", e);
      }
    }
  }
}
