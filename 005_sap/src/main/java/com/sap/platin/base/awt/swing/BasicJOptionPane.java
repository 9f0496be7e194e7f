package com.sap.platin.base.awt.swing;

import com.sap.platin.base.util.Language;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class extends the JOptionPane. Currently, only the localization
 * of the buttons will be done on the top of JOptionPane's functionality
 */

public class BasicJOptionPane extends JOptionPane
{
    
    /**
     * Wrapper for a simple confirm dialog. 
     * @param parentComponent parent component
     * @param message text
     * @param title title
     * @param optionType option
     * @return result
     * @throws HeadlessException in headless environment
     */
    public static int showConfirmDialog(Component parentComponent,
        Object message, String title, int optionType)
    throws HeadlessException
    {
        // A null Language makes the final overload fall back to Language.getLanguage(null).
        return showConfirmDialog((Language)null, parentComponent, message, title,
            optionType);
    }

    /**
     * Wrapper for a simple confirm dialog. 
     * @param lang Language
     * @param parentComponent parent component
     * @param message text
     * @param title title
     * @param optionType option
     * @return result
     * @throws HeadlessException in headless environment
     */
    public static int showConfirmDialog(Language lang, Component parentComponent,
        Object message, String title, int optionType)
    throws HeadlessException
    {
        // Defaults the message type to QUESTION_MESSAGE, as JOptionPane.showConfirmDialog does.
        return showConfirmDialog(lang, parentComponent, message, title,
            optionType, QUESTION_MESSAGE);
    }


    /**
     * Wrapper for a simple confirm dialog. 
     * @param parentComponent parent component
     * @param message text
     * @param title title
     * @param optionType type of the option buttons
     * @param messageType message type
     * @return result
     * @throws HeadlessException in headless environment
     */
    public static int showConfirmDialog(Component parentComponent,
        Object message, String title, int optionType,
        int messageType)
    throws HeadlessException
    {
        return showConfirmDialog((Language)null, parentComponent, message, title, optionType, messageType); 
    }

    /**
     * Wrapper for a simple confirm dialog. 
     * @param lang Language
     * @param parentComponent parent component
     * @param message text
     * @param title title
     * @param optionType type of the option buttons
     * @param messageType message type
     * @return result
     * @throws HeadlessException in headless environment
     */
    public static int showConfirmDialog(Language lang, Component parentComponent,
        Object message, String title, int optionType,
        int messageType)
    throws HeadlessException
    {
        // A null icon lets the look and feel pick the icon for the message type.
        return showConfirmDialog(lang, parentComponent, message, title,
            optionType, messageType, null);
    }

    /**
     * Wrapper for a simple confirm dialog. 
     * @param parentComponent parent component
     * @param message text
     * @param title title
     * @param optionType type of the option buttons
     * @param messageType message type
     * @param icon icon
     * @return result
    */
    public static int showConfirmDialog(Component parentComponent,
                Object message, String title, int optionType,
                int messageType, Icon icon) 
    {
        // A typed local is needed because a bare null would make the call ambiguous between the
        // Language and Component overloads.
        Language lang = null;
        return showConfirmDialog(lang, parentComponent, message, title, optionType,
                    messageType, icon);
    }


    /**
     * Wrapper for a simple confirm dialog. 
     * @param lang Language
     * @param parentComponent parent component
     * @param message text
     * @param title title
     * @param optionType type of the option buttons
     * @param messageType message type
     * @param icon icon
     * @return result
    */
    public static int showConfirmDialog(Language lang, Component parentComponent,
                Object message, String title, int optionType,
                int messageType, Icon icon) 
    {
        // Every path ends here, so this is the one place where a missing Language gets resolved
        // before labels are looked up.
        if (lang == null)
            lang = Language.getLanguage((Object) null);

        // Passing localized labels as custom options replaces the look and feel's own button
        // texts, which is how localization happens.
        Object[] options = getOptions(lang, optionType);        

        // The first button becomes the default, so Enter picks Yes or OK.
        Object initialValue = options[0];

        // With custom options, JOptionPane returns the index of the pressed button (0 for Yes/OK,
        // 1 for No, 2 for Cancel) or CLOSED_OPTION, so callers can compare against YES_OPTION,
        // NO_OPTION and so on just as with the standard dialog.
        return showOptionDialog(parentComponent, 
                message, title, optionType,
                messageType, icon,
                options, initialValue);
    }

    /**
     * Wrapper for a simple message dialog. 
     * @param parentComponent parent component
     * @param message text
     * @throws HeadlessException in headless environment
     */
    public static void showMessageDialog(Component parentComponent,
                Object message) throws HeadlessException
    {
        showMessageDialog((Language)null, parentComponent, message);
    }
    
    /**
     * Wrapper for a simple message dialog. 
     * @param lang Language
     * @param parentComponent parent component
     * @param message text
     * @throws HeadlessException in headless environment
     */
    public static void showMessageDialog(Language lang, Component parentComponent,
                Object message) throws HeadlessException
    {
        if (lang == null)
        {
            lang = Language.getLanguage((Object) null);
        }

        // The second argument is the fallback text used when the key has no localized entry.
        String title = lang.getString("msg_Message", "Message");             //$NON-NLS-1$ //$NON-NLS-2$
        showMessageDialog(lang, parentComponent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Wrapper for a simple message dialog. 
     * @param parentComponent parent component
     * @param message text
     * @param title title
     * @param messageType message type
     * @throws HeadlessException in headless environment
    */
    public static void showMessageDialog(Component parentComponent,
        Object message, String title, int messageType)
    throws HeadlessException
    {
        showMessageDialog((Language)null, parentComponent, message, title, messageType);
    }

    /**
     * Wrapper for a simple message dialog. 
     * @param lang Language
     * @param parentComponent parent component
     * @param message text
     * @param title title
     * @param messageType message type
     * @throws HeadlessException in headless environment
    */
    public static void showMessageDialog(Language lang, Component parentComponent,
        Object message, String title, int messageType)
    throws HeadlessException
    {
        if (lang == null)
        {
            lang = Language.getLanguage((Object) null);
        }

        // A single localized OK button replaces the look and feel's default button.
        String [] options = new String[]{
            lang.getString("msg_OK", "OK"),                                   //$NON-NLS-1$ //$NON-NLS-2$
        };

        // DEFAULT_OPTION with one option returns 0 on OK or CLOSED_OPTION when the window is
        // closed.
        showOptionDialog(parentComponent, message, title, JOptionPane.DEFAULT_OPTION, 
                    messageType, null, options, options[0]);

    }

    /**
     * Wrapper for a simple input dialog. 
     * @param parentComponent parent component
     * @param message text
     * @return user input or null
    */
    public static String showInputDialog(Component parentComponent,
                Object message)
    {
        return showInputDialog((Language)null, parentComponent, message);
    }

    /**
     * Wrapper for a simple input dialog. 
     * @param lang Language
     * @param parentComponent parent component
     * @param message text
     * @return user input or null
    */
    public static String showInputDialog(Language lang,
                Component parentComponent,
                Object message)
    {
        return showInputDialog(lang, parentComponent, message, null);
    }

    /**
     * Wrapper for a simple input dialog. 
     * @param parentComponent parent component
     * @param message text
     * @param initialSelectionValue initial String in the box
     * @return user input or null
     */
    public static String showInputDialog(Component parentComponent,
                Object message, Object initialSelectionValue)
    {
        return showInputDialog((Language)null, parentComponent, message, initialSelectionValue);                    
    }


    /**
     * Wrapper for a simple input dialog. 
     * @param lang Language
     * @param parentComponent parent component
     * @param message text
     * @param initialSelectionValue initial String in the box
     * @return user input or null
     */
    public static String showInputDialog(Language lang, Component parentComponent,
                Object message, Object initialSelectionValue)
    {
        // The cast holds because the delegate returns either a String or null.
        return (String)showInputDialog(lang,
                                parentComponent, message, null,
                                QUESTION_MESSAGE, null,
                                null, initialSelectionValue);
    }

    
    
    /**
     * Wrapper for a complex input dialog. 
     * @param lang Language
     * @param parentComponent parent component
     * @param message text
     * @param initialSelectionValue initial String in the box
     * @param title The title for the dialog.
     * @param messageType the message type: ERROR_MESSAGE (0), INFORMATION_MESSAGE (1), 
     *                   WARNING_MESSAGE (2), QUESTION_MESSAGE (3).
     * @param icon The icon to display in the dialog.
     * @param selectionValues Array of objects to choose as an input.
     * @return user input or null
     * @throws HeadlessException in headless environment 
     */
    public static Object showInputDialog(Language lang, Component parentComponent,
                Object message, String title, int messageType, Icon icon, 
                Object [] selectionValues, Object initialSelectionValue)
    throws HeadlessException
    {
        // TextInputPanel takes only Strings; anything else fails here with a clear message rather
        // than a ClassCastException further down.
        if (message != null && !(message instanceof String))
            throw new IllegalArgumentException("Only String messages allowed");                     //$NON-NLS-1$
            
        // internal cast check
        if (selectionValues != null && !(selectionValues instanceof String[]))
            throw new IllegalArgumentException("Only String[] selectionValues allowed");            //$NON-NLS-1$
            
        // A non-String initialSelectionValue still throws ClassCastException on this cast.
        return TextInputPanel.showInputDiaplog(lang, parentComponent, (String)message, title, messageType, icon,
                                    (String[])selectionValues, (String)initialSelectionValue);        
    }
    
    
    /**
     * Get the options for given button combination
     * @param lang Language
     * @param optionType type of the button combination (button_set)
     * @return Object[] containing the string values of the buttons
     */
    public static Object [] getOptions(Language lang, int optionType)
    {
        // Also used directly by callers, so a null Language is resolved here too.
        if (lang == null)
            lang = Language.getLanguage((Object) null);

        String[] options = null;

        // The array length matches the JOptionPane option type, so indexes line up with
        // YES_OPTION, NO_OPTION and CANCEL_OPTION.
        switch (optionType)
        {
        case JOptionPane.YES_NO_OPTION :
            options = new String[]{
                    lang.getString("msg_Yes3", "Yes"),                                //$NON-NLS-1$ //$NON-NLS-2$
                    lang.getString("msg_No3", "No")                                   //$NON-NLS-1$ //$NON-NLS-2$
                };
            break;
        case JOptionPane.YES_NO_CANCEL_OPTION :
            options = new String[]{
                    lang.getString("msg_Yes3", "Yes"),                                //$NON-NLS-1$ //$NON-NLS-2$
                    lang.getString("msg_No3", "No"),                                  //$NON-NLS-1$ //$NON-NLS-2$
                    lang.getString("msg_Cancel", "Cancel")                            //$NON-NLS-1$ //$NON-NLS-2$
                };
            break;
        case JOptionPane.OK_CANCEL_OPTION :
            options = new String[] {
                    lang.getString("msg_OK", "OK"),                                   //$NON-NLS-1$ //$NON-NLS-2$
                    lang.getString("msg_Cancel", "Cancel")                            //$NON-NLS-1$ //$NON-NLS-2$
                };
            break;
        // DEFAULT_OPTION and any unknown type get a single OK button.
        default :
            options = new String[] {
                    lang.getString("msg_OK", "OK"),                                   //$NON-NLS-1$ //$NON-NLS-2$                
                };
            break;
        }

        return options;
    }
    
    
    /**
     * Modal input dialog made of a message and a text field, with custom OK/Cancel buttons; OK
     * stays disabled while the text is blank.
     */
    private static class TextInputPanel extends JDialog
    implements PropertyChangeListener, DocumentListener, ActionListener
    {
        private JOptionPane mOptionPane = null;
        private BasicJTextField mTextField = new BasicJTextField();
        private BasicJButton mOkButton;
        private BasicJButton mCancelButton;
        private Object [] mSelOpt;
        
        /**
         * Everything happens inside the constructor, because init shows the modal dialog and
         * disposes it, so by the time the panel is returned the user has already answered. Returns
         * the entered text, or null on Cancel or close.
         */
        public static String showInputDiaplog(Language lang, Component owner, String message, String title, int messageType,
                                        Icon icon, String [] options, String initialValue)
        {
            Window window = getWindowForComponent(owner);
            
            TextInputPanel panel = null;
            
            if (lang== null)
            {
                lang = Language.getLanguage((Object) null);
            }
            
            // Anything that is not a Frame is a Dialog, because getWindowForComponent only returns
            // those two kinds.
            if(window instanceof Frame) 
            {
                panel = new TextInputPanel(lang, (Frame)window, message, title, messageType, icon, options, initialValue);
            }
            else 
            {
                panel = new TextInputPanel(lang, (Dialog)window, message, title, messageType, icon, options, initialValue);
            }

            String ret = null;
            
            // Only an OK press yields text; Cancel, close and any other value yield null.
            if (!panel.isCanceled())
            {
                ret = panel.getText();
            }
            
            return ret;
        }
        
        /**
         * Blocks until the dialog closes, because init makes the modal dialog visible.
         */
        public TextInputPanel(Language lang, Frame owner, String message, String title, int messageType,
                        Icon icon, String [] options, String initialValue) 
        {
          // MODAL
          super(owner, true);
          init(lang, message, title, messageType, icon, options, initialValue);
        }
        
        public TextInputPanel(Language lang, Dialog owner, String message, String title, int messageType,
                        Icon icon, String [] options, String initialValue)    
        {
            super(owner, true);
            init(lang, message, title, messageType, icon, options, initialValue);
        }
        
        /**
         * Walks up the parent chain to the first Frame or Dialog, falling back to the shared root
         * frame when the chain runs out.
         */
        static Window getWindowForComponent(Component parentComponent) 
        throws HeadlessException 
        {
        if (parentComponent == null)
            return JOptionPane.getRootFrame();
        if (parentComponent instanceof Frame || parentComponent instanceof Dialog) 
            return (Window)parentComponent;
        return getWindowForComponent(parentComponent.getParent());
        }

        /**
         * Setting the pane value fires a property change, which also hides the dialog through
         * propertyChange.
         */
        public void actionPerformed( ActionEvent e )
        {
            if (e.getSource() == mOkButton)
            {
                mOptionPane.setValue(mSelOpt[0]);
                setVisible(false);
            }
            else if(e.getSource() == mCancelButton)
            {
                mOptionPane.setValue(mSelOpt[1]);
                // Clears the text so a cancelled entry leaves nothing behind.
                mTextField.setText(""); //$NON-NLS-1$
                setVisible(false);
            }
        }
             
        /**
         * Builds the dialog, shows it modally, then disposes it; it returns only after the user
         * has answered.
         */
        private void    init(Language lang,
              String message,
              String title,
              int messageType,
              Icon icon,
              String [] options,
              String initialValue)
        {
            // JOptionPane lays out each element of an Object[] message in turn, so the text field
            // appears below the text.
            Object[] array = {message, mTextField};

          // handle Closing Window(when press X) event
          setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

          // When there is no initial value the field starts empty. Note that setStates is not
          // called here, so OK begins enabled even though the field is blank.
          if (initialValue != null)
          {
              mTextField.setText(initialValue);
          }
          // The listener is added after the initial text is set, so setting that text does not
          // toggle OK.
          mTextField.getDocument().addDocumentListener(this);
          mTextField.setColumns(20);

          // fill options array
          if (options == null)
            options = new String[] {
                    lang.getString("msg_OK", "OK"),                                   //$NON-NLS-1$ //$NON-NLS-2$
                    lang.getString("msg_Cancel", "Cancel")                            //$NON-NLS-1$ //$NON-NLS-2$
            };

          // Supplied options need at least two entries, because index 1 labels Cancel; a shorter
          // array throws ArrayIndexOutOfBoundsException.
          mOkButton = new BasicJButton(options[0]);

          // widen the OK button
          Dimension dim = mOkButton.getPreferredSize();
          // A button 60 px wide by preference becomes 100 px wide.
          dim.width += 40;
          mOkButton.setPreferredSize(dim);
          
          mCancelButton = new BasicJButton(options[1]);

          // widen the Cancel button
          dim = mCancelButton.getPreferredSize();
          dim.width += 40;
          mCancelButton.setPreferredSize(dim);
          
          mOkButton.addActionListener(this);
          mCancelButton.addActionListener(this);

          // Button objects are used as the option values, so mOptionPane.getValue() can be
          // compared to mSelOpt[0] to detect OK.
          mSelOpt = new Object[] {
                  mOkButton, mCancelButton
          };

          mOptionPane = new JOptionPane(array, messageType,
                    JOptionPane.OK_CANCEL_OPTION, icon,
                    mSelOpt);
          
          //Make this dialog display Title.
          if (title == null)
          {
            title = lang.getString("msg_Input", "Input");  //$NON-NLS-1$ //$NON-NLS-2$
          }
          setTitle(title);

          setContentPane(mOptionPane);

          //Register an event handler that reacts to option pane state changes.
          mOptionPane.addPropertyChangeListener(this);

          // Because the default close operation does nothing, closing the window this way counts
          // as Cancel, and the resulting value change then hides the dialog.
          addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) 
            {
              mOptionPane.setValue(mSelOpt[1]);
            }
          });

          // Pack must run before positioning, because centering uses the packed size.
          pack();

          // With no owner the dialog is centered on its screen; otherwise it is centered on the
          // owner.
          if (getOwner() == null)
          {
	      setLocation(getStandardLocation());
	      // Blocks here until the dialog is hidden.
	      setVisible(true);
        }
        else
        {
            setLocationRelativeTo(getOwner());
            setVisible(true);
        }
          // Runs only after the modal loop ends, which frees native resources while the fields can
          // still be read.
          dispose();
        }
        
        private Point getStandardLocation() 
        {
    		GraphicsConfiguration gc = getGraphicsConfiguration();
    		Rectangle gcBounds = gc.getBounds();
    		int width = gcBounds.width;
    		int height = gcBounds.height;
    		// Centers the dialog on its screen; for example, a 1920x1080 screen and a 400x150
    		// dialog give (760, 465) plus the screen origin.
    		Point retVal = new Point(gcBounds.x + (width - getSize().width) / 2, gcBounds.y + (height - getSize().height) / 2);
    		return retVal;
    	}

        /** This method reacts to state changes in the option pane.  */
        public void propertyChange(PropertyChangeEvent e) 
        {
            // Any property change on the pane, not just a value change, hides the dialog and ends
            // the modal wait.
            setVisible(false);
        }

        public boolean isCanceled()
        {
            // returns true if OK was not pressed
            return getValue() != 0;
        }
        /**
         * Returns 0 only when the pane value is the OK button itself; Cancel, close and an unset
         * value all give -1.
         */
        public int getValue()
        {
            // return 0: Ok
            //       -1: all others (Cancel, Close)
            int retVal = -1;
            if (mSelOpt[0].equals(mOptionPane.getValue()))
        	retVal = 0;
            return retVal;
        }
         
        public String getText()
        {
            return mTextField.getText();
        }
        
        public void insertUpdate(DocumentEvent e)
        {
            setStates();
        }
        
        public void removeUpdate(DocumentEvent e)
        {
            setStates();
        }
       
        public void changedUpdate(DocumentEvent e)
        {
            setStates();
        }
        
        private void setStates()
        {
            boolean enabled;
            // Whitespace-only input counts as empty, so OK stays disabled.
            enabled = mTextField.getText().trim().length()>0;;
            mOkButton.setEnabled(enabled);
        }
    }
    
}
