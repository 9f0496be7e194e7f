package com.sap.platin.wdp.awt;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.awt.FireStateChangedI;
import com.sap.platin.base.awt.swing.BasicHistoryJTextField;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.usability.DefaultButtonManager;
import com.sap.platin.base.history.HistoryComponentI;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.ScreenUtil;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.ValueHelpDesign;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.InputFieldSize;
import com.sap.platin.wdp.api.Standard.DateSelectionMode;
import com.sap.platin.wdp.awt.swing.WdpHistoryJTextfield;
import com.sap.platin.wdp.awt.text.WdpLimitedDocument;
import com.sap.platin.wdp.awt.text.WdpUndoComponentI;
import com.sap.platin.wdp.awt.text.WdpUndoManagerFactory;
import com.sap.platin.wdp.control.Core.LabeledInternalComponentI;
import com.sap.platin.wdp.control.Standard.InputFieldViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpComponentInvalidI;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.datatypes.STDate;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleRole;
import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class WdpInputFieldRenderer extends JPanel implements
      ActionListener,
      FocusListener,
      PropertyChangeListener,
      InputFieldViewI,
      WdpComponentInvalidI,
      LabeledInternalComponentI,
      WdpComponentSizeI,
      HistoryComponentI,
      ContextMenuHandlerI,
      KeyListener,
      WdpReadonlyI,
      AccessKeyComponentI,
      FireStateChangedI {

   public static final String __PerforceId = "$Id//javagui/640_COR/src/java/com/sap/platin/wdp/awt/WdpInputFieldRenderer.java#11$";

   private static final String uiClassID = "WdpInputFieldRendererUI";

   // Some registered Properties
   public static final String SIZE_CHANGED_PROPERTY = "size";
   public static final String INVALID_CHANGED_PROPERTY = "invalid";

   // constants to check button commands of sub components
   private static final String mF4ButtonCommand = "F4Button";

   private InputFieldSize mSize = null;

   protected InnerInputField mInputField;
   private WdpValueHelpButton mF4Button = null;
   public int mLength;
   private ValueHelpDesign mValueHelp = ValueHelpDesign.NONE;
   private String mValueType = null;

   private String mSTFormat = null;
   private boolean mWdpEnabled = true;
   private Visibility mVisibility = null;
   private boolean mWdpSuggestValues = false;

   private boolean mWdpHistory = false;

   // Variables for PasswordField
   private boolean mInitialState = false;

   private InnerDocumentListener mDocumentListener = null;

   protected static Border noFocusBorder;

   /**
    * Constructor
    */
   public WdpInputFieldRenderer() {
      setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
      mInputField = new InnerInputField("");
      DefaultButtonManager.setupDefaultButtonWrappingAction(mInputField);
      mInputField.addActionListener(this);
      mInputField.addKeyListener(this);
      addPropertyChangeListener(this);
      mInputField.addFocusListener(this);
      add(mInputField);
      AccTooltipManager.getInstance().registerComponent(mInputField);
      setWdpEnabled(mWdpEnabled);

      putClientProperty("flavour", "InputField");
   }

   @Override
   public String getUIClassID() {
      return uiClassID;
   }

   public InnerInputField getInputField() {
      if (mInputField == null) {
         mInputField = new InnerInputField("");
      }
      return mInputField;
   }

   public boolean requestFocusInWindow() {
      return mInputField.requestFocusInWindow();
   }

   /**
    * The panel itself never takes focus; focus requests and access keys are routed to the inner
    * field.
    */
   public boolean isFocusable() {
      return false;
   }

   public boolean isFocusTraversable() {
      return isFocusable();
   }

   public boolean getFocusTraversalKeysEnabled() {
      return false;
   }

   /**
    * Configures the F4 button (flavour, color, margin, size and enabled state)
    */
   public void configureButton() {
      mF4Button.putClientProperty("flavour", mF4ButtonCommand);
      mF4Button.setBackground(new WdpDynamicColor(mF4Button, "Ur.InputField.f4Background"));

      // no margin around the button
      mF4Button.setMargin(new Insets(0, 0, 0, 0));

      // set maximum size
      mF4Button.setMaximumSize(new Dimension(mF4Button.getPreferredSize().width, Integer.MAX_VALUE));

      // button value help window should be enabled only when field enalbed.
      if (mInputField.isEditable() && mInputField.isEnabled()) {
         mF4Button.setEnabled(true);
      }
      else {
         mF4Button.setEnabled(false);
      }
   }

   public void setEnabled(boolean enabled) {
      // The Swing enabled state is the AND of the request and the Wdp flag, so a disabled Wdp
      // state cannot be overridden by setEnabled(true).
      super.setEnabled(enabled && mWdpEnabled);
      mInputField.setEnabled(isEnabled());
      if (mF4Button != null) {
         configureButton();
      }
   }

   /**
    * Returns this renderer as the responsible container for AWT components.
    * 
    * @param awtC
    *           The AWT component
    * @param constraints
    * @return this if awtC is a Component, otherwise null
    */
   public Object getResponsibleContainer(Object awtC, Object constraints) {
      if (!(awtC instanceof Component)) {
         return null;
      }

      return this;
   }

   /**
    * Sets the Flag if the InputField is Visible
    */
   public void setWdpVisible(Visibility visible) {
      mVisibility = visible;
      if (visible != null) {
         // Values 0, 1 and 3 hide the panel and 2 and 4 show it. A null visibility is stored
         // without changing the current visibility.
         switch (visible.intValue()) {
         case Visibility.BLANK_VALUE:
         case Visibility.NONE_VALUE:
         case Visibility.NOTYET_VALUE:
            setVisible(false);
            break;

         case Visibility.VISIBLE_VALUE:
         case Visibility.ALWAYS_VALUE:
            setVisible(true);
            break;

         default:
            T.raceError("WdpInputFieldRenderer.setWdpVisible() unknown visibility mode: " + visible.intValue());
            break;
         }
      }
   }

   /**
    * Gets the Flag if the InputField is Visible
    */
   public Visibility getWdpVisible() {
      return mVisibility;
   }

   /**
    * Sets the Flag if the InputField is Enabled
    */
   public void setWdpEnabled(boolean enabled) {
      boolean oldValue = mWdpEnabled;
      mWdpEnabled = enabled;
      WdpUtilities.setSwingEnableState(this, enabled, oldValue);
      firePropertyChange("wdpenabled", oldValue, enabled);
   }

   /**
    * Gets the Flag if the InputField is Enabled
    */
   public boolean isWdpEnabled() {
      return mWdpEnabled;
   }

   /**
    * Sets the Size of the InputField
    * @param size The Size
    */
   public void setSize(InputFieldSize size) {
      mSize = size;
      mInputField.setAWTSize(size);
   }

   /**
    * Sets the Password Field of the InputField
    * @param passwordField The PasswordField (true = passwordfield)
    */
   public void setPasswordField(boolean passwordField) {
      // The flag is raised even when passwordField is false. keyPressed also checks
      // isPasswordField, so a plain field is never cleared.
      mInitialState = true;
      mInputField.setPasswordField(passwordField);
   }

   /**
    * Gets true if the InputField is a PasswordField
    */
   public boolean isPasswordField() {
      return mInputField.isPasswordField();
   }

   /**
    * Sets the ToolTipText of the Element
    * @param tooltip The new ToolTipText
    */
   public void setToolTipText(String tooltip) {
      mInputField.setToolTipText(tooltip);
   }

   public void checkTooltip() {
      mInputField.checkTooltip();
   }

   public String getToolTipText() {
      return mInputField.getToolTipText();
   }

   /**
    * Sets the Alignment of the InputField
    * @param alignment The Alignment
    */
   public void setAlignment(int alignment) {
      // Values 0 and 2 map to LEADING, 4 and 6 to TRAILING; unknown values also fall back to
      // LEADING.
      switch (alignment) {
      case 0:
      case 2:
         mInputField.setHorizontalAlignment(JTextField.LEADING);
         break;
      case 1:
         mInputField.setHorizontalAlignment(JTextField.LEFT);
         break;
      case 3:
         mInputField.setHorizontalAlignment(JTextField.CENTER);
         break;
      case 4:
      case 6:
         mInputField.setHorizontalAlignment(JTextField.TRAILING);
         break;
      case 5:
         mInputField.setHorizontalAlignment(JTextField.RIGHT);
         break;
      default:
         mInputField.setHorizontalAlignment(JTextField.LEADING);
      }
   }

   public void setName(String name) {
      super.setName(name);
      // The inner field gets the panel name with the suffix "_textfield"; a null name yields
      // "null_textfield".
      mInputField.setName(name + "_textfield");
   }

   /**
    * Sets the Flag if Values will be suggested.
    */
   public void setWdpSuggestValues(boolean wdpSuggestValues) {
      mWdpSuggestValues = wdpSuggestValues;
   }

   /**
    * Gets the Flag if Values will be suggested.
    */
   public boolean isWdpSuggestValues() {
      return mWdpSuggestValues;
   }

   /**
    * Sets the Flag if History is activate.
    */
   public void setWdpHistory(boolean history) {
      mWdpHistory = history;
   }

   /**
    * Gets the Flag if History is activate.
    */
   public boolean isWdpHistory() {
      return mWdpHistory;
   }

   /**
    * Sets the InputPrompt of the InputField
    * @param text The InputPromptText
    */
   public void setInputPrompt(String text) {
      mInputField.setInputPrompt(text);
   }

   /**
    * Gets the InputPrompt of the InputField
    * @return String containing the InputPromptText
    */
   public String getInputPrompt() {
      return mInputField.getInputPrompt();
   }

   /**
    * Resets all data and setting which can be set from the runtime
    * 
    */
   public void reset() {
      setMaxLength(Integer.MAX_VALUE);
      setLength(0);
      setText("");
      setCaretPosition(0);
      setValueHelp(ValueHelpDesign.NONE);
      setSize(0, 0);
      setFormat(null);
      setAlignment(0);
      // The flag is set directly, before setEnabled, so the call below can enable the panel; no
      // "wdpenabled" change is fired.
      mWdpEnabled = true;
      setEnabled(true);
      // Pending undo actions of the field are discarded, so undo cannot restore data from before
      // the reset.
      WdpUndoManagerFactory.discardComponentActions(mInputField);
   }

   /**
    * Resets all data and setting which can be set from the runtime
    * 
    * @param component
    *           The Component which is the current model current
    */
   public void reset(WdpComponent component) {
      reset();
   }

   public void setLabeledByProperty(Object label) {
      // check if the property labelfor of root is set
      if (T.race("LABELFOR")) {
         if (label != null) {
            T.race("LABELFOR", "\t" + GuiObjectInfo.trimClassName(this.getClass().getName())
                  + " route LabelFor to internal component "
                  + GuiObjectInfo.trimClassName(mInputField.getClass().getName()));
         }
         else {
            T.race("LABELFOR", "\t" + GuiObjectInfo.trimClassName(this.getClass().getName())
                  + " remove LabelFor for internal component "
                  + GuiObjectInfo.trimClassName(mInputField.getClass().getName()));
         }
      }
      mInputField.putClientProperty(AccessibleRelation.LABELED_BY, label);
   }

   public boolean accessKeyPerformed(int masc) {
      return getAccessKeyComponent(masc).requestFocusInWindow();
   }

   public Component getAccessKeyComponent(int mask) {
      return mInputField;
   }

   public Dimension getPreferredSize() {
      Dimension res = mInputField.getPreferredSize();

      // Only the height is taken from the inner field's preferred size; the panel's own top and
      // bottom insets are added to it.
      res.height = res.height + getInsets().top + getInsets().bottom;

      // calculate width
      FontMetrics fm = mInputField.getFontMetrics(mInputField.getFont());

      char sampleChar = 'x';
      // Table cells measure with '0' instead of 'x', so numeric columns are sized by digit width.
      if ("TABLE".equals(getClientProperty("Context"))) {
         sampleChar = '0';
      }
      int charWidth = fm.charWidth(sampleChar);
      if (width != null) {
         // With a local width set, the base is five sample characters plus both inset pairs, and
         // WdpSize.calcMinSize4Width derives the result from that minimum. The length and text
         // rules below are skipped in this case.
         res.width = 5 * charWidth + mInputField.getInsets().left + mInputField.getInsets().right + getInsets().left
               + getInsets().right;
         return WdpSize.calcMinSize4Width(width, res);
      }

      // base width to current length
      int lWidth = mLength * charWidth;
      lWidth += mInputField.getInsets().left + mInputField.getInsets().right;
      lWidth += getInsets().left + getInsets().right;

      // base width to the current text
      int charLength = getText().length();
      // When the text fits in mLength characters the field may grow to its own preferred width,
      // but once the text is longer the width is pinned to the length-based value. For example,
      // with mLength 10, a char width of 7 and insets totalling 8, lWidth is 78.
      if (charLength <= mLength) {
         res.width = Math.max(res.width, lWidth);
      }
      else {
         res.width = lWidth;
      }

      // The 7 pixels are added after the length/text choice, so they apply in both branches.
      // Visible siblings such as the F4 button are added after that.
      res.width += 7;
      // add other Components width
      for (int i = 0; i < getComponentCount(); i++) {
         Component c = getComponent(i);
         if (c != mInputField && c.isVisible()) {
            res.width += c.getPreferredSize().width;
         }
      }
      return res;
   }

   /**
    * Minimum and maximum both return the preferred size, so layouts cannot stretch or shrink the
    * panel.
    */
   public Dimension getMinimumSize() {
      return getPreferredSize();
   }

   public Dimension getMaximumSize() {
      return getPreferredSize();
   }

   public void setFormat(String dateFormat) {
      mSTFormat = dateFormat;
   }

   public String getFormat() {
      return mSTFormat;
   }

   public void setMaxLength(int maxLength) {
      mInputField.setMaxChars(maxLength);
   }

   public void setLength(int length) {
      mLength = length;
   }

   public void setHistoryName(String name) {
      mInputField.setHistoryName(name);
   }

   public String getHistoryName() {
      return mInputField.getHistoryName();
   }

   public void setRequired(boolean required) {
      mInputField.setRequired(required);
   }

   public boolean isRequired() {
      return mInputField.isRequired();
   }

   public void setInvalid(boolean invalid) {
      mInputField.setInvalid(invalid);
   }

   public boolean isInvalid() {
      return mInputField.isInvalid();
   }

   /**
    * Gets the document
    * @return the document
    */
   public Document getDocument() {
      return mInputField.getDocument();
   }

   /**
    * Sets the text from the runtime (resets change flag)
    * @param t The new Text
    */
   public void setText(String t) {
      mInputField.setText(t);
   }
   /**
    * Sets the text from the user (does not reset change flag)
    * @param t The new Text
    */
   private void userSetText(String t) {
      mInputField.userSetText(t);
   }
   
   public String getText() {
      return mInputField.getText();
   }

   /**
    * Sets the Editable flag of the InputField
    * @param b Is the Element now Editable
    */
   public void setEditable(boolean b) {
      mInputField.setEditable(b);
      if (mF4Button != null) {
         configureButton();
      }
      repaint();
   }

   public void setCaretPosition(int pos) {
      mInputField.setCaretPosition(pos);
   }

   /**
    * Set the ToolTips and show it immediately
    * @param tooltip
    * @param draw : Draw tooltip immediately
    */
   public void showInputError(String tooltip, boolean draw) {
      mInputField.setToolTipText(tooltip);
      if (draw) {
         // Show tooltip immediately (force initial delay = 0)
         ToolTipManager manager = ToolTipManager.sharedInstance();
         // The delay is changed on the shared ToolTipManager, so it stays 0 for every component
         // afterwards.
         manager.setInitialDelay(0);

         // Set new tooltip position to cursor position
         Point point = mInputField.getCaret().getMagicCaretPosition();
         // The magic caret position can be null, for instance before the caret was moved; the
         // tooltip text is still set then, only not shown at once.
         if (point != null) {
            MouseEvent e = new MouseEvent(this, MouseEvent.MOUSE_MOVED, 0L, 0, (int) point.getX(), (int) point.getY(),
                  0, false);
            manager.mouseMoved(e);
         }
      }
   }

   /**
    * Set the ValueHelp and setup the F4Button on the right side of textfiel
    * @param valueHelp The new ValueHelp
    */
   public void setValueHelp(ValueHelpDesign valueHelp) {
      mValueHelp = valueHelp;

      // initialize local variables
      Icon icon = null;

      // check if valuehelp should be supported
      switch (valueHelp.intValue()) {
      case ValueHelpDesign.CALENDAR_VALUE:
         icon = UIManager.getIcon("InputField.f4CalendarIcon");
         break;
      case ValueHelpDesign.TABLE_VALUE:
         icon = UIManager.getIcon("InputField.f4TableIcon");
         break;
      default:
         break;
      }

      setupF4Button(valueHelp != ValueHelpDesign.NONE, icon);
   }

   private void setupF4Button(boolean visible, Icon icon) {
      if (visible) {
         if (mF4Button == null) {
            mF4Button = new WdpValueHelpButton();
            mF4Button.addActionListener(this);
            mF4Button.setActionCommand(mF4ButtonCommand);
            add(mF4Button);
         }

         mF4Button.setIcon(icon);
         // disable focusable
         mF4Button.setFocusable(false);
         configureButton();
         mF4Button.setVisible(visible);
         // The old value is passed as !visible, so the property change always differs from the new
         // value and is delivered.
         mInputField.firePropertyChange("hasF4Help", !visible, visible);
      }
      else {
         if (mF4Button != null) {
            mF4Button.setVisible(visible);
         }
      }
   }

   /**
    * Sets the value type.
    */
   public void setValueType(String type) {
      mValueType = type;
   }

   /**
    * Returns whether the text was changed since the change flag was last reset
    * @return the change flag, false without document listener
    */
   public boolean isChanged() {
      // Without a document listener the field never reports a change.
      if (mDocumentListener != null) {
         return mDocumentListener.isChanged();
      }
      return false;
   }

   /**
    * Sets the change flag
    * @param changed
    */
   public void setChanged(boolean changed) {
      if (mDocumentListener != null) {
         mDocumentListener.setChanged(changed);
      }
   }

   /**
    * Add a StateChangedListener to outer component
    * @param l the listener
    */
   public void addStateChangedListener(WdpStateChangedListener l) {
      listenerList.add(WdpStateChangedListener.class, l);
   }

   /**
    * Removes a StateChangedListener from outer component
    * @param l the listener
    */
   public void removeStateChangedListener(WdpStateChangedListener l) {
      listenerList.remove(WdpStateChangedListener.class, l);
   }

   protected void fireWdpStateChanged(int trigger) {
      fireWdpStateChanged(trigger, null);
   }

   /**
    * Notifies the registered listeners with the given trigger and parameters
    */
   protected void fireWdpStateChanged(int trigger, Object[] params) {
      WdpStateChangedEvent ev = new WdpStateChangedEvent(this, trigger);
      if (params != null) {
         for (int i = 0; i < params.length; i++) {
            ev.addParameter(params[i]);
         }
      }

      // Process the listeners last to first, notifying
      // those that are interested in this event
      EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
      // Listeners are notified last to first, so the most recently added listener sees the event
      // first.
      for (int i = listeners.length - 1; i >= 0; i--) {
         ((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
      }
   }

   public void handleContextMenu(int x, int y) {
      // The coordinates are passed as two Integer parameters, x first, then y.
      fireWdpStateChanged(-1000, new Object[] { new Integer(x), new Integer(y) });
   }

   /**
    * Fires a state change if the text has changed and resets the change flag
    */
   public void fireStateChanged() {
      // The -1 event is sent at most once per change, because the flag is cleared right after
      // firing.
      if (isChanged()) {
         fireWdpStateChanged(-1);
         setChanged(false);
      }
   }

   /**
    * Action of F4 ValueHelp Button and of the input field
    */
   public void actionPerformed(ActionEvent ev) {
      if (mF4ButtonCommand.equals(ev.getActionCommand())) {
         // Focus moves to the text field before the value help opens, so results and focus
         // handling apply to this field.
         if (!mInputField.isFocusOwner()) {
            mInputField.requestFocusInWindow();
         }
         // show the value help asynchronously
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               performF4ButtonAction();
            }
         });
      }
      else {
         // Every action from the text field that is not the F4 command fires trigger 2.
         fireWdpStateChanged(2);
      }
   }

   private void performF4ButtonAction() {
      // Table help is delegated to listeners through trigger 1; only the calendar is shown
      // locally.
      if (mValueHelp == ValueHelpDesign.TABLE) {
         fireWdpStateChanged(1);
      }
      else if (mValueHelp == ValueHelpDesign.CALENDAR) {
         ValueHelpWindow window = new ValueHelpWindow();
         // no window decoration for the calendar popup
         window.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
         window.setupWindow();
         window.createValueHelpView(mValueHelp);
      }
      else if (mValueHelp == ValueHelpDesign.CALCULATOR) {
         // calculator value help is not handled here
      }
   }

   public void focusGained(FocusEvent e) {
      repaint();
      if (mDocumentListener != null) {
         // Focus gain clears the flag, so isChanged reports only edits made during this focus
         // episode.
         mDocumentListener.setChanged(false);
      }
      // The key listener is attached to the panel only while focused and is removed again in
      // focusLost, so it is never added twice.
      addKeyListener(this);
   }

   public void focusLost(FocusEvent e) {
      repaint();
      removeKeyListener(this);

      // Temporary focus losses, such as to a popup, and detached panels send nothing. A changed
      // text fires 3. An unchanged text fires -1, except in table context.
      if (getParent() != null && e.isTemporary() == false) {
         if (isChanged()) {
            fireWdpStateChanged(3);
         }
         else {
            // No handling if result from table
            if (!"TABLE".equals(getClientProperty("Context"))) {
               // No change but lost focus normal text field
               fireWdpStateChanged(-1);
            }
         }
      }

      // The change flag is cleared on every focus loss, so the next focus episode starts clean
      // whether or not an event was fired.
      if (mDocumentListener != null) {
         mDocumentListener.setChanged(false);
      }
   }

   class InnerDocumentListener implements DocumentListener {
      boolean changed = false;

      public void changedUpdate(DocumentEvent e) {
         changed = true;
      }

      public void insertUpdate(DocumentEvent e) {
         changed = true;
      }

      public void removeUpdate(DocumentEvent e) {
         changed = true;
      }

      public boolean isChanged() {
         return changed;
      }

      public void setChanged(boolean changed) {
         this.changed = changed;
      }
   }

   /**
    * ValueHelpWindow
    */
   public class ValueHelpWindow extends JDialog implements WdpStateChangedListener {
      private WdpDateNavigator calendar = null;

      public ValueHelpWindow(Frame owner) {
         super(owner);
      }

      public ValueHelpWindow() {
         super();
      }

      public void setupWindow() {
         getRootPane().putClientProperty("system", "WDP");
         getRootPane().putClientProperty("flavour", "ValueHelpWindow");

         WdpContentPane wdpContentPane = new WdpContentPane(null);
         wdpContentPane.putClientProperty("flavour", "ValueHelpWindow");
         wdpContentPane.setType(WdpContentPane.STANDARD);
         wdpContentPane.setName("WdpFrame.contentPane");
         setUndecorated(true);
         wdpContentPane.setContentBorder(null);
         setContentPane(wdpContentPane);

         // Closing is handled by SymWindow, which disposes the dialog instead of only hiding it.
         setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

         addWindowListener(new SymWindow());
         registerKeyStrokes();
      }

      public void closeWindow() {
         setVisible(false);
         dispose(); // remove values from memory.
      }

      private void registerKeyStrokes() {
         // The Nova input map is preferred, with the Ur map as fallback. If neither exists, no
         // close keys and no close action are registered.
         InputMap f4Map = (InputMap) UIManager.get("Nova.InputField.focusInputMap.closeF4help");
         if (f4Map == null) {
            f4Map = (InputMap) UIManager.get("Ur.InputField.focusInputMap.closeF4help");
         }
         if (f4Map != null) {
            KeyStroke[] ks = f4Map.allKeys();
            JRootPane pane = getRootPane();
            for (int i = 0; i < f4Map.size(); i++) {
               pane.getInputMap(JRootPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks[i], f4Map.get(ks[i]));
            }
            // The bound keys map to action names from the look-and-feel map. Only the name
            // "closeValueHelper" gets an action here.
            pane.getActionMap().put("closeValueHelper", new CloseValueHelperAction());
         }
      }

      private STDate getDateOfFieldText(String dateFormat) {
         // Text that cannot be parsed with the format, including empty text, falls back to a new
         // STDate, so the calendar always has a date to show.
         STDate date = STDate.valueOf(getText(), dateFormat);
         if (date == null) {
            date = new STDate();
         }
         return date;
      }

      public void createValueHelpView(ValueHelpDesign valuehelp) {
         if (valuehelp == ValueHelpDesign.CALENDAR) {
            calendar = new WdpDateNavigator();

            calendar.setSelectionMode(DateSelectionMode.SINGLE_VALUE);
            calendar.setDateFormat(getFormat());
            STDate date = getDateOfFieldText(getFormat());
            calendar.setViewGrid(date, 1, 1);
            calendar.setSelection(date, date);
            calendar.addStateChangedListener(this);
            getContentPane().add(calendar);
            pack();
            // The dialog is packed before positioning, so ScreenUtil sees its final size relative
            // to this renderer.
            ScreenUtil.positionOnScreen(WdpInputFieldRenderer.this, this);
            setVisible(true);
         }
      }

      public void wdpStateChanged(WdpStateChangedEvent event, ResolutionInfo info) {
         Object[] param = event.getParameters();

         switch (event.getTrigger()) {

         // Triggers -2 and -1 move the view grid using the date in parameter 5.
         case -2:
            calendar.setViewGrid((STDate) param[5], -2, -2);
            break;
         case -1:
            calendar.setViewGrid((STDate) param[5], -1, -1);
            break;
         case 4:
            // Trigger 4 carries the chosen date in parameter 2. The text is set, -1 is fired and
            // the popup closes, in that order.
            String newValue = ((STDate) param[2]).toString();
            userSetText(newValue);
            fireWdpStateChanged(-1);
            closeWindow();
            break;
         default:
            break;
         }
      }

      /**
       * SymWindow
       */
      class SymWindow extends WindowAdapter {
         public void windowClosing(WindowEvent event) {
            closeWindow();
         }

         /**
          * Deactivation closes the popup, so clicking anywhere outside the calendar dismisses it.
          */
         public void windowDeactivated(WindowEvent event) {
            closeWindow();
         }
      }

      class CloseValueHelperAction extends AbstractAction {
         public void actionPerformed(ActionEvent e) {
            // This action only hides the dialog; disposal happens in closeWindow.
            setVisible(false);
         }
      }

   }

   public class InnerInputField extends WdpHistoryJTextfield implements WdpComponentInvalidI,
         WdpRequiredI,
         HistoryComponentI,
         WdpUndoComponentI,
         NovaFocusPaintI {
      private static final String uiClassID = "WdpTextFieldUI";
      private boolean mIsPassword = false;
      private boolean mInvalid = false;
      private InputFieldSize mInputFieldSize = null;

      private boolean mRequired;
      private String mHistoryName;
      private String mInputPrompt;
      private WdpUndoManagerFactory.WdpUndoManager mUndoManager;
      private boolean mIsAlternativeTooltip = false;

      /**
       * Creates a new instance of InnerInputField
       */
      InnerInputField(String text) {
         super(text);

         // Create a docListener (used in isChanged())
         // Add a new document listener
         mDocumentListener = new InnerDocumentListener();
         // The listener is stored in the outer mDocumentListener while the inner field is still
         // being constructed. Only the document present at construction is observed.
         getDocument().addDocumentListener(mDocumentListener);

         WdpUndoManagerFactory.registerUndoManager(this);

         putClientProperty("flavour", "InnerInputField");
         // We must not repaint border and focus rect!
         putClientProperty("borderPainted", Boolean.FALSE);
      }

      protected void init() {
         super.init();
         // We want to have the tooltips for accessibility
         // Swing dispatches tooltip events to the component only if a tooltip text is set.
         setToolTipText("");
      }

      /**
       * This method is final so every tooltip read goes through label, value and extension
       * handling.
       */
      public final String getToolTipText() {
         String ot = super.getToolTipText();
         return getToolTipTextImpl(ot);
      }

      public void setAWTSize(InputFieldSize size) {
         InputFieldSize oldValue = mInputFieldSize;
         mInputFieldSize = size;
         firePropertyChange("size", oldValue, mInputFieldSize);
      }

      public void setMaxChars(int maxChars) {
         ((WdpLimitedDocument) getDocument()).setMaxChars(maxChars);
      }

      // surpressed pmd warning that the method fireXXXX will not be called
      // because the method is called in the outerclass
      @SuppressWarnings("PMD.PublicMemberInNonPublicType")
      public void fireInvalidChange(String invalid_changed_property, boolean oldValue, boolean newValue) {
         firePropertyChange(INVALID_CHANGED_PROPERTY, oldValue, newValue);
         repaint();
      }

      public InputFieldSize getAWTSize() {
         return mSize;
      }

      public String getUIClassID() {
         return uiClassID;
      }

      public String getValueType() {
         return mValueType;
      }

      /**
       * Sets the text of the input field (resets change flag)
       * @param t the new text
       */
      public void setText(String t) {
         super.setText(t);
         // The change flag is cleared only while the history manager is active and its popup is
         // not showing. Otherwise a text set from the runtime still counts as a change.
         if (mDocumentListener != null && HistoryManager.isHistoryManagerActive() && !HistoryControl.isPopupVisible())
            mDocumentListener.setChanged(false);
         setCaretPosition(0);
      }
      /**
       * Sets the text of the input field (does not reset change flag)
       * @param t the new text
       */
      private void userSetText(String t) {
         // This sets the text without touching the change flag, so a value picked from the
         // calendar is still reported as changed.
         super.setText(t);
         setCaretPosition(0);
      }

      public void setRequired(boolean required) {
         mRequired = required;
      }

      public boolean isRequired() {
         return mRequired;
      }

      /**
       * The limited inputfield document
       */
      protected Document createDefaultModel() {
         return new WdpLimitedDocument(this);
      }

      /**
       * Sets the InputField as a PasswordField
       * @param passWordField Is the InputField a PasswordField
       */
      public void setPasswordField(boolean passWordField) {
         boolean oldValue = mIsPassword;
         mIsPassword = passWordField;
         mInputField.firePropertyChange("passwordfield", oldValue, mIsPassword);
      }

      /**
       * Gets true if the InputField is a Password Field
       * @return true if Password Field
       */
      public boolean isPasswordField() {
         return mIsPassword;
      }

      public boolean hasF4Help() {
         return mF4Button != null;
      }

      public void setF4HelpVisible() {
         // This throws NullPointerException unless hasF4Help is true, because the button is
         // created only when a value help is set.
         mF4Button.doClick();
      }

      /**
       * Copies the selected item to the clipboard
       */
      public void copy() {
         // Clipboard copy, cut and paste do nothing in password mode, so the hidden text never
         // reaches the clipboard.
         if (isPasswordField() == false) {
            super.copy();
         }
      }

      /**
       * Pastes the item from the clipboard to the current cursor pos
       */
      public void paste() {
         if (isPasswordField() == false) {
            super.paste();
         }
      }

      /**
       * Cuts the selected item to the clipboard
       */
      public void cut() {
         if (isPasswordField() == false) {
            super.cut();
         }
      }

      public void setInvalid(boolean invalid) {
         boolean oldInvalid = mInvalid;
         mInvalid = invalid;
         mInputField.fireInvalidChange(INVALID_CHANGED_PROPERTY, oldInvalid, mInvalid);
         repaint();
      }

      public boolean isInvalid() {
         return mInvalid;
      }

      public WdpUndoManagerFactory.WdpUndoManager getUndoManager() {
         return mUndoManager;
      }

      public void setUndoManager(WdpUndoManagerFactory.WdpUndoManager um) {
         mUndoManager = um;
      }

      public void checkTooltip() {
         String tooltip = getToolTipText();
         // This runs only when no tooltip text is set. The flag is raised when a label text or a
         // field value can serve as the tooltip instead.
         if (tooltip == null || tooltip.length() == 0) {
            // check if the property labelfor of root is set 
            Object label = getClientProperty(AccessibleRelation.LABELED_BY);
            String value = getText();
            boolean done = false;
            if (label instanceof WdpLabelRenderer) {
               String labelText = ((WdpLabelRenderer) label).getWdpText();
               if (labelText != null && labelText.length() != 0) {
                  super.setToolTipText("");
                  done = true;
               }
            }
            if (!done && value != null && value.length() != 0) {
               super.setToolTipText("");
               done = true;
            }
            mIsAlternativeTooltip = done;
         }
      }

      /**
       * Outside accessibility mode the label text comes first. In accessibility mode the value
       * comes first, except for passwords. The set tooltip is appended last unless an alternative
       * is active. For example, label "Name" and tooltip "x" give "Name - x".
       */
      protected String getToolTipTextImpl(String tooltip) {
         String extTooltip = null;
         // A null tooltip skips composition and hands null to the extension.
         if (tooltip != null) {
            Object label = getClientProperty(AccessibleRelation.LABELED_BY);
            extTooltip = "";
            // it is necessary to show the label text because an application can set only the label on
            // an text input field (e.g. the search help) instead of explicitly setting a tooltip
            if (!GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
               if (label instanceof WdpLabelRenderer) {
                  String labelText = ((WdpLabelRenderer) label).getWdpText();
                  if (labelText != null && labelText.length() != 0) {
                     extTooltip = labelText;
                  }
               }
            }
            else if (!isPasswordField()) {
               // in accessibility modus the field value is added
               String valueText = getText();
               if (valueText != null && valueText.length() != 0) {
                  extTooltip += (extTooltip.length() != 0) ? " - " + valueText : valueText;
               }
            }
            if (!mIsAlternativeTooltip && tooltip.length() != 0) {
               extTooltip += (extTooltip.length() != 0) ? " - " + tooltip : tooltip;
            }
         }
         return getExtendedTooltipImpl(extTooltip);
      }

      protected String getExtendedTooltipImpl(String tooltip) {
         return AccTooltipManager.getExtendedTooltip(this, tooltip, new AccWdpTooltipExtension(this));
      }

      public void setToolTipText(String text) {
         super.setToolTipText(text);
         // An explicit tooltip always cancels the alternative-tooltip state set by checkTooltip.
         mIsAlternativeTooltip = false;
      }

      public boolean getFocusTraversalKeysEnabled() {
         // remove the inputfield from tab traversal while in view mode
         // include tab traversal in accessibility modus
         if (!isEditable() && !isFocusOwner() && !GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            return false;
         }
         return super.getFocusTraversalKeysEnabled();
      }

      public void setInputPrompt(String text) {
         String oldval = mInputPrompt;
         mInputPrompt = text;
         firePropertyChange("inputprompt", oldval, mInputPrompt);
      }

      public String getInputPrompt() {
         return mInputPrompt;
      }

      public AccessibleContext getAccessibleContext() {
         if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpInputField();
         }
         return accessibleContext;
      }

      // surpressed pmd warning that the inner class shall be static or SERIAL... not needed for inner class
      @SuppressWarnings("PMD.SerialVersionUID")
      protected class AccessibleWdpInputField extends BasicHistoryJTextField.AccessibleHistoryInputField {
         protected AccessibleWdpInputField() {
            super(InnerInputField.this); // given to super method as argument
         }

         // returns the appropiate role for a password input field instead of just
         // the role for a normal text
         public AccessibleRole getAccessibleRole() {
            // Password mode reports PASSWORD_TEXT so assistive tools treat the content as hidden.
            if (isPasswordField()) {
               return AccessibleRole.PASSWORD_TEXT;
            }
            else {
               return super.getAccessibleRole();
            }
         }
      }

      public boolean isHistoryActived() {
         // History is never offered for password fields, whatever the superclass decides.
         if (isPasswordField()) {
            return false;
         }
         return super.isHistoryActived();
      }

      public Rectangle getFocusInScreenBounds() {
         // use screen bounds of our main component for focus indication
         return LookAndFeelUtil.getScreenBounds(WdpInputFieldRenderer.this);
      }

   }

   /**
    * Local width of the field, or null
    */
   private WdpSize width = null;

   public void setLocalWidth(WdpSize _width) {
      width = _width;
   }

   public WdpSize getLocalWidth() {
      return width;
   }

   /*
    * (non-Javadoc)
    * @see com.sap.platin.wdp.awt.WdpComponentSizeI#getWdpSize(int, int)
    */
   public Dimension getWdpSize(int _width, int _height) {
      return WdpSize.calcWdpSize4Width(_width, _height, width, this);
   }

   public AccessibleContext getAccessibleContext() {
      if (accessibleContext == null) {
         accessibleContext = new AccessibleInputField();
      }
      return accessibleContext;
   }

   /**
    * Accessible context of the panel, forwarding name, description and property
    * changes to the internal input field.
    */
   // surpressed pmd warning that the inner class shall be static or SERIAL...
   @SuppressWarnings("PMD.SerialVersionUID")
   protected class AccessibleInputField extends AccessibleJPanel {

      protected AccessibleInputField() {
         super();
      }

      public AccessibleRole getAccessibleRole() {
         return AccessibleRole.UNKNOWN;
      }

      /**
       * The panel's name, description and property changes are forwarded, so assistive tools see
       * them on the inner field.
       */
      public void setAccessibleName(String s) {
         mInputField.getAccessibleContext().setAccessibleName(s);
      }

      public void setAccessibleDescription(String s) {
         mInputField.getAccessibleContext().setAccessibleDescription(s);
      }

      public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
         mInputField.getAccessibleContext().firePropertyChange(propertyName, oldValue, newValue);
      }

   }

   public void propertyChange(PropertyChangeEvent evt) {
      String propertyName = evt.getPropertyName();
      // These client properties are copied to the inner field when set on the panel, so rendering
      // hints reach the component that paints the text.
      if ("fontchange".equals(propertyName) || "sessionId".equals(propertyName)
            || "historyKey".equals(propertyName) || "uiElementId".equals(propertyName)
            || "write".equals(propertyName) || "tableReadOnly".equals(propertyName)
            || "halign".equals(propertyName) || "valign".equals(propertyName)
            || "Context".equals(propertyName) || "XY".equals(propertyName)
            || "paintRollover".equals(propertyName) || "oldOpaqueValue".equals(propertyName)
            || "forceopaque".equals(propertyName)) {
         mInputField.putClientProperty(propertyName, evt.getNewValue());
      }
   }

   public void keyPressed(KeyEvent evt) {
      // clears a password field on the first key press after it was set
      if ((mInputField.isPasswordField()) && (mInitialState)) {
         mInputField.setText("");
         mInitialState = false;
      }
      if (mInputField.isHistoryActived()) {
         mInputField.showHistoryPopup(evt);
      }
   }

   public void keyReleased(KeyEvent evt) {
   }

   public void keyTyped(KeyEvent evt) {
   }

   public boolean isReadOnly() {
      return !mInputField.isEditable();
   }

   public void setReadOnly(boolean readOnly) {
      setEditable(!readOnly);
   }

   /**
    * Sets the undo enabled state to enabled or disabled. 
    * @param enabled true specifies that add step will have effect, false disables
    */
   public void setUndoHandlingEnabled(boolean enabled) {
      // No undo manager means the call has no effect.
      WdpUndoManagerFactory.WdpUndoManager um = mInputField.getUndoManager();

      if (um != null) {
         um.setEnabled(enabled);
      }
   }

}
