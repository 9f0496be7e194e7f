package com.sap.platin.base.util;

import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.plaf.synth.NovaFocusRectI;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.MicroUtils;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;
import com.sap.platin.trace.TraceHookI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.security.MessageDigest;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.Subject;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreePath;

public class GuiUtilities implements TraceHookI {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiUtilities.java#25 $";

    public final static int kTransparentMode = 1;
    public final static int kShapeMode = 2;
    public final static int kNormalMode = 3;

    private static MoreInfoFrame miFrame;

    /**
     * The shared instance of this class.
     */
    public static final GuiUtilities mInstance = new GuiUtilities();

    /**
     * Returns all text from the start of <code>doc</code> up to the
     * first composed text item.
     * @return string with the text before the first composed text item.
     */
    public static String getLeadingUncomposedText(Document doc) {
        StringBuffer ret = new StringBuffer();
        for (int i=0; i<doc.getLength(); i++) {
			// Scanning stops at the first composed character, so text committed after an
			// input-method composition is not included.
			if (isComposedTextElement(doc, i))
				break;
            try {
                // Reads one character at a time so the composed-text check runs for each offset.
                ret.append(doc.getText(i, 1));
                continue;
            } catch (BadLocationException e1) {
				T.raceError("GuiUtilities.getLeadingUncomposedText(): access illegal text location.",e1);
            }
        }
        return ret.toString();
    }

    /**
     * Runs with the core subject so the list file can be read without the caller's permissions.
     * The missing-file case simply leaves the set unchanged.
     */
    private static void readCleanupFileList(final Set<File> fileList) {
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
        new PrivilegedAction<Object>() {
            public Object run() {
                File cl = PathInfo.getCurrent().locatePath(PathInfo.F_CLEANUPLIST);
                if (IOUtils.fileExists(cl)) {
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(new FileReader(cl));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (reader != null) {
                        try {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                File f = new File(line);
                                if (IOUtils.fileExists(f)) {
                                    // Entries whose file no longer exists are dropped, so the list
                                    // only shrinks to what still remains.
                                    fileList.add(new File(line));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                reader.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
                return null;
            }
        }, null);
    }

    private static void writeCleanupFileList(final Set<File> fileList) {
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore),
        new PrivilegedAction<Object>() {
            public Object run() {
                File cl = PathInfo.getCurrent().locatePath(PathInfo.F_CLEANUPLIST);
                // An empty list deletes the list file instead of writing an empty one.
                if(fileList.isEmpty()) {
                    cl.delete();
                    return null;
                }
                BufferedWriter writer = null;
                try {
                    writer = new BufferedWriter(new FileWriter(cl));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (writer != null) {
                    try {
                        for (File f : fileList) {
                            writer.write(f.getAbsolutePath());
                            writer.newLine();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            writer.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                return null;
            }
        }, null);
    }

    /**
     * Deletes the files recorded in the cleanup list file and
     * writes the list back (an empty list removes the file).
     */
    public static void cleanupFiles() {
        // Files that still exist after the delete attempt stay in the set and are written back for
        // a later run.
        Set<File> fileList = new HashSet<File>();
        readCleanupFileList(fileList);
        IOUtils.deleteFilesRecursive(fileList);
        writeCleanupFileList(fileList);
    }
    
    /**
     * Deletes the given files and, depending on the result, merges them
     * with the recorded cleanup list and writes that list back.
     */
    public static void cleanupFiles(Set<File> files) {
    	// The outcome of the delete decides whether the recorded list is merged into the given set
    	// and rewritten. Reading adds the recorded entries to the caller's set, which is changed
    	// in place.
    	if (IOUtils.deleteFilesRecursive(files)) {
    		readCleanupFileList(files);
    		writeCleanupFileList(files);
    	}
    }

    private static boolean isComposedTextElement(Document doc, int offset) {
        Element elem = doc.getDefaultRootElement();
        // Descends from the root to the leaf that covers the offset; only leaf attributes carry
        // the composed-text flag.
        while (! elem.isLeaf()) {
          elem = elem.getElement(elem.getElementIndex(offset));
        }
        return isComposedTextElement(elem);
    }

    private static boolean isComposedTextElement(Element elem) {
        AttributeSet as = elem.getAttributes();
        return isComposedTextAttributeDefined(as);
    }

    private static boolean isComposedTextAttributeDefined(AttributeSet as) {
        return as != null && as.isDefined(StyleConstants.ComposedTextAttribute);
    }

    /**
     * This Method returns a MD5 checksum String (hex) of the given byte[]-input.
     * If the MD5 cannot be computed, a <code>null</code> is returned.
     *
     * @param content to be used as a basis for the MD5
     * @return encoded MD5 HexString
     */
    public static String getMd5HexString(byte[] content) {
        String retVal = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(content);
            byte[] bytes = md5.digest();
            // get MD5 string (hex string)
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<bytes.length; i++) {
                // The mask turns the signed byte into 0..255; single hex digits are padded, so
                // 0x0A becomes "0a" and the result is always 32 characters for MD5.
                String curString = Integer.toHexString(0x000000ff & bytes[i]);
                if (curString.length() < 2) {
                    curString = "0" + curString;
                }
                hexString.append(curString);
            }
            retVal = hexString.toString();
        } catch (Exception e) {
            T.raceError("Statics.getMd5HexString() exception occured: " + e);
            Thread.dumpStack();
        }
        return retVal;
    }

    /**
     * This method returns a MD5 checksum String (hex) of the given String-Key.
     * The key is encoded in the default encoding and given to the getMd5HexString-method.
     *
     * @see #getMd5HexString(byte[])
     *
     * @param uniqueKey
     * @return the MD5 hex string, or null for an empty key
     */
    public static String getMd5HexString(String uniqueKey) {
        // Only the empty string is mapped to null; a null key throws a NullPointerException at
        // getBytes.
        if ("".equals(uniqueKey)) {
            return null;
        }
        // Uses the platform default charset, so non-ASCII keys can hash differently on different
        // systems.
        return getMd5HexString(uniqueKey.getBytes());
    }

    /**
     * Locates a resource. External locations take precedence over the
     * internal resource and are checked in the given order.<br>
     * Locations without a scheme and file URIs are used if the file exists.
     * http URIs are used if a connection returns a response code of at least 200.
     * Locations with other protocols are skipped.<br>
     * If no external location is usable, the internal resource is looked up
     * through the class loader.<br>
     * @param externalLocations URIs or null, if no external location
     * is available.<br>
     * @param internalResource name of the resource for the class loader.<br>
     * @return URI or null (if no resouce is available anywhere)<br>
     */
    public static URI getResourceURL(URI[] externalLocations, String internalResource) {
        URI retVal = null;
        if (externalLocations != null) {
            for (int index = 0; index < externalLocations.length; index++) {
                if (externalLocations[index] != null) {
                    // Schemes are compared case-sensitively; "HTTP" or "https" locations are
                    // skipped.
                    String protocol = externalLocations[index].getScheme();
                    if ((protocol == null) || "".equals(protocol)) {
                        // A scheme-less URI is taken as a plain file path; its string form is
                        // used, so percent escapes are not decoded.
                        File inFile = new File(externalLocations[index].toString());
                        if (inFile.exists()) {
                            retVal = inFile.toURI();
                            break;
                        }
                    } else if ("file".equals(protocol)) {
                        File inFile = null;
                        // File(URI) throws IllegalArgumentException for file URIs with an
                        // authority or query; that exception is not caught here.
                        inFile = new File(externalLocations[index]);
                        if (inFile.exists()) {
                            retVal = inFile.toURI();
                            break;
                        }
                    } else if ("http".equals(protocol)) {
                        // Open connection to URL for reading.
                        // Note that for URL's it's not possible to check for availability
                        // therefore the must be used more or less as an implizit check.
                        InputStream in = null;
                        try {
                            URL url = externalLocations[index].toURL();
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            // Follow redirects.
                            HttpURLConnection.setFollowRedirects(true);
                            in = conn.getInputStream();
                            // getInputStream already throws for error status codes, which the
                            // catch treats as unavailable, so the check below mostly sees 2xx and
                            // 3xx codes.
                            int response = conn.getResponseCode();
                            in.close();
                            // In case the response code is below 200, something is wrong
                            // with the URL. This leaves the retVal zero and processing
                            // should be continued with the other possibly available entries
                            // of external resources or (finally) internal resources.
                            if (response >= 200) {
                                retVal = externalLocations[index];
                                break;
                            }
                        } catch (IOException ioe) {
                            // ignore.
                            // Try locating a resource or the internal resource itself.
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                	T.raceError("GuiUtilities.getResourceURL(): Error closing input stream",e);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Check whether an internal resource is available.
        if (retVal == null) {
            if ((internalResource != null) && (internalResource.length() > 0)) {
                ClassLoader loader = GuiUtilities.class.getClassLoader();
                // Consulted only when no external location matched; an empty name skips the lookup
                // and returns null.
                URL url = loader.getResource(internalResource);
                if (url != null) {
                    try {
                        retVal = url.toURI();
                    } catch (URISyntaxException e) {
                        // Do nothing - retVal = null is also default in case of error.
                        // Retrieve the resource without a well-formed URI is an illegal
                        // state and can be alerted through a T.race().
                        T.raceError("GuiUtilities.getResourceURL(): error accessing jar internal resource \"" + internalResource + "\"");
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Check for available resources -
     * see <code>getResourceURL(URI[], String)</code> for further description.
     *
     * @param fileNames to look in.
     * @param internalResource internal resource (if available).
     */
    public static URI getResourceURL(String[] fileNames, String internalResource) {
        URI external[] = new URI[fileNames.length];
        for (int file = 0; file < fileNames.length; file++) {
            // Every name becomes a file URI, so only the file and internal branches of the lookup
            // apply.
            external[file] = (new File(fileNames[file])).toURI();
        }
        return getResourceURL(external, internalResource);
    }

    /**
     * Toggles the "fontchange" client property of the component and of its JComponent children,
     * so that they update on font changes.
     * @param c Component to update
     */
    public static void updateFonts(Component c) {
        Component[] children = null;
        // A JMenu's popup items are not among its components, so for menus they replace the
        // container children.
        if (c instanceof Container)
            children = ((Container)c).getComponents();
        if (c instanceof JMenu)
            children = ((JMenu)c).getMenuComponents();
        if (c instanceof JComponent) {
            JComponent comp = (JComponent)c;

            // The property flips between TRUE and FALSE on each call; the changed value fires a
            // property change, even after a previous toggle left it FALSE.
            Object clientprop = comp.getClientProperty("fontchange");
            if (clientprop == null) {
                try {
                    comp.putClientProperty("fontchange", Boolean.TRUE);
                }
                catch (RuntimeException e) {
                    T.raceError("GuiUtilities.updateFonts("+c+"): runtime exception: "+e, e);
                }
            }
            else {
                try {
                // JComponent toggles Boolean.TRUE and Boolean.FALSE
                    comp.putClientProperty("fontchange", new Boolean(!((Boolean)comp.getClientProperty("fontchange")).booleanValue()));
                }
                catch (RuntimeException e) {
                    T.raceError("GuiUtilities.updateFonts("+c+"): runtime exception: "+e, e);
                }
            }
        }

        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                // Non-Swing children are skipped, together with their subtrees.
                if (children[i] instanceof JComponent)
                    updateFonts(children[i]);
            }
        }
    }

    /**
     * Display the system-information
     */
    public static void moreInfo() {
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
        new PrivilegedAction<Object>() {
            public Object run() {
                moreInfoImpl();
                return null;
            }
        }, null);
    }

    /**
     * The implementation of moreInfo.
     */
    public static void moreInfoImpl() {
        // Only one info frame exists at a time; a second request raises the existing one.
        // closeWindow resets the field so that the next call builds a new frame.
        if (miFrame != null) {
            miFrame.toFront();
            return;
        }

        String info = "No info available";
        // Add System information
        info = MicroUtils.mInstance.getAdvancedSystemInfo();
        info += "\n-----------------------------------------------------------\n";
        info += mInstance.getAdvancedSystemInfo();

        T.race("TRC", info);

        miFrame = new MoreInfoFrame();
        Container cont = miFrame.getContentPane();
        cont.setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 10));
        cont.add(topPanel, BorderLayout.NORTH);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 10));
        cont.add(buttonPanel, BorderLayout.SOUTH);

        JTextArea ta = new BasicJTextArea(T.formatLines("", info));
        ta.setEditable(false);
        Font fixedFont = UIManager.getFont("fixedFont");
        if (fixedFont != null) {
            ta.setFont(fixedFont);
        }
        ta.setColumns(80);
        JScrollPane sp = new JScrollPane(ta);
        cont.add(sp, BorderLayout.CENTER);

        JTextField findText = new JTextField();
        MIAction actionListener = new MIAction(ta, findText);

        JLabel label = new JLabel (Language.getLanguageString("gcd_findText", "Text to find") + ":");
        topPanel.add (label);
        findText.setColumns(20);  // 20 chars long
        topPanel.add (findText);
        JButton but = new JButton(Language.getLanguageString ("gcd_findButton", "Find"));
        but.setActionCommand("find");
        but.addActionListener(actionListener);
        topPanel.add(but);

        but = new JButton (Language.getLanguageString ("gcd_cancelButton", "Cancel"));
        but.setActionCommand("cancel");
        but.addActionListener(actionListener);
        buttonPanel.add(but);

        but = new JButton (Language.getLanguageString ("gcd_saveButton", "Save"));
        but.setActionCommand("save");
        but.addActionListener(actionListener);
        buttonPanel.add(but);


        // After packing, the frame is shrunk to leave 20 pixels of margin on each screen axis.
        // Example: a 1400-pixel-wide pack on a 1280-pixel screen becomes 1260.
        miFrame.pack();
        Rectangle rect = miFrame.getBounds();

        Dimension dim = GuiSystem.getScreenSize (miFrame.getGraphicsConfiguration());

        if (rect.width > (dim.width-20)) {
            rect.width = dim.width-20;
        }
        if (rect.height > (dim.height-20)) {
            rect.height = dim.height-20;
        }
        miFrame.setBounds(rect);
        miFrame.setVisible(true);
    }

    static class MIAction implements ActionListener {
        JTextArea mTa;
        JTextField mFindText;
        public MIAction (JTextArea ta, JTextField findText) {
            mTa = ta;
            mFindText = findText;
        }

        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();
            boolean close = false;
            if (command.equals("cancel")) {
                close = true;
            }
            else if (command.equals("save")) {
                close = Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
                new PrivilegedAction<Boolean>() {
                    public Boolean run() {
                        Boolean rc = Boolean.FALSE;
                        String text = mTa.getText();
                        JFileChooser fc = new JFileChooser();
                        FileTransferHandler.setupTransferHandler (fc);
                        fc.setDialogType(JFileChooser.SAVE_DIALOG);
                        File file = new File (Version.CURRENT.getCompressedName() + "_MoreInfo.txt");
                        fc.setSelectedFile(file);
                        int returnVal = fc.showSaveDialog(miFrame);
                        if (returnVal == JFileChooser.APPROVE_OPTION) {
                            file = fc.getSelectedFile();
                            if (file.exists()) {
                                int n = BasicJOptionPane.showConfirmDialog(miFrame,
                                    Language.getLanguageString ("msg_Overwrite", "Would you like to overwrite the existing file?"),
                                    Language.getLanguageString ("msg_FileExists", "File Already Exists"), JOptionPane.YES_NO_OPTION);
                                    if (n == JOptionPane.NO_OPTION || n == JOptionPane.CLOSED_OPTION) {
                                        return Boolean.FALSE;
                                    }
                            }
                            FileOutputStream fos = null;
                            try {
                                file.createNewFile();
                                fos = new FileOutputStream(file);
                                // Writes with the platform default encoding.
                                fos.write (text.getBytes());
                            }
                            catch (FileNotFoundException ex1) {
                                T.raceError ("MoreInfo: "+file.getPath()+"   "+ex1.getMessage());
                            }
                            catch (IOException ex2) {
                                T.raceError ("MoreInfo: "+file.getPath()+"   "+ex2.getMessage());
                            }
                            finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException ey) {
                                    	T.raceError("GuiUtilities.MIAction.actionPerformed(): Error closing file output stream.",ey);
                                    }
                                }
                            }
                        }
                        // Closes the frame unless the dialog was cancelled. Answering No to
                        // overwrite returns early and keeps it open. Write errors are only traced
                        // and still close it.
                        rc = (returnVal != JFileChooser.CANCEL_OPTION) ? Boolean.TRUE : Boolean.FALSE;
                        return rc;
                    }
                }, null).booleanValue();
            }
            else if (command.equals("find")) {
                String text2Search = mFindText.getText().toLowerCase();
                if (text2Search.length() > 0) {
                    int caretLoc = mTa.getCaretPosition();
					if (caretLoc < 0)
						caretLoc=0;
                    int start = mTa.getSelectionStart();
                    // The text after the current selection is searched so that repeated Find steps
                    // forward through matches; a selection that starts at offset 0 is ignored and
                    // the search starts from the caret.
                    int end = mTa.getSelectionEnd();
                    // Assume, that if section is selected, somebody works on it.
                    if (start > 0 && end > 0)
                        caretLoc = end;
                    // Both the text and the search term are lowercased, so the search ignores
                    // case; offsets match the original only while lowercasing keeps the length.
                    String text = mTa.getText().toLowerCase();
                    caretLoc = text.indexOf(text2Search, caretLoc);
                    // With no match after the caret, the error sound plays and the search wraps to
                    // the start; if there is still no match, the selection is cleared.
                    if (caretLoc < 0) {
                        playErrorSound(mTa);
                        caretLoc = text.indexOf(text2Search);
                    }
                    if (caretLoc < 0) {
                        start=0;
                        end=0;
                    }
                    else {
                        start = caretLoc;
                        end = caretLoc + text2Search.length();
                        caretLoc=end;
                    }
                    mTa.requestFocusInWindow();
                    mTa.select(start, end);
                }
            }
            if (close) {
                miFrame.closeWindow();
            }
        }
    }

    static private class MoreInfoFrame extends DisposeJFrame {
        private MoreInfoFrame () {
            super (Language.getLanguageString("ad_mMoreInfo", "More Info"));
            setName("MoreInfoFrame");
            setLocationByPlatform(true);
            // Closing is routed through closeWindow so the static miFrame reference is always
            // cleared, whether the frame is closed by window button, Ctrl/Meta+W, Escape or
            // Cancel.
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            initUI();
            this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    closeWindow();
                }
            });
        }

        private void initUI() {
            int menuKey = KeyEvent.CTRL_DOWN_MASK;
            int os = SystemInfo.getOperatingSystem();
            // operating system 1 uses the meta key as menu shortcut key
            if (os == 1) {
                menuKey = KeyEvent.META_DOWN_MASK;
            }
            // Bound on the root pane for the focused-ancestor condition, so the shortcuts work
            // from any field in the frame.
            InputMap im = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            ActionMap am = getRootPane().getActionMap();
            im.put(KeyStroke.getKeyStroke (KeyEvent.VK_W,menuKey),"closeWindow");
            im.put(KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0),"closeWindow");
            am.put ("closeWindow", new AbstractAction (){
                public void actionPerformed (ActionEvent e) {
                    closeWindow();
                }
            });
        }

        public void closeWindow() {
            setVisible(false);
            dispose();
            // Clearing the field lets moreInfoImpl create a new frame on the next request.
            miFrame = null;
        }
    }

    /**
     * The alternatives are ordered so that "\r\n" counts as one break instead of two.
     */
    final private static Pattern sPatternLineBreaks = Pattern
            .compile("\\r\\n|\\r|\\n");

    /**
     * This method converts a string to a proper html string. If this string contains line breaks tooltips with multiple lines will be build.
     * Html tags within the string will be ignored.
     * @param _string  The string to convert
     * @return The converted html string
     */
    public static String convertStringToMultilineTooltipHtml(String _string) {

        // Check input string
        if ( _string == null || _string.length() == 0 ) {
            return null;
        }

        // Check if there are any line breaks
        Matcher matcherLineBreaks = sPatternLineBreaks.matcher(_string);
        // Text without line breaks is returned unchanged and without an html wrapper, so embedded
        // tags are then still interpreted only if the text itself starts with "<html>".
        if (!matcherLineBreaks.find()) {
            return _string;
        } else {
            return "<html>"
                    + matcherLineBreaks.replaceAll("<br />") + "</html>";
        }

    }

    private static String convertLineFeedsInStringToHtmlBrTags(String _string) {

        // Check input string
        if ( _string == null ) {
            return null;
        }

        // Check if there are any line breaks
        Matcher matcherLineBreaks = sPatternLineBreaks.matcher(_string);
        if (!matcherLineBreaks.find()) {
            return _string;
        } else {
            return matcherLineBreaks.replaceAll("<br />");
        }

    }

	public static String convertLineFeedsInString(String _string) {
		if (_string == null) {
			return null;
		}
		// CRLF must be replaced before lone CR, otherwise "\r\n" would turn into two newlines.
		_string = _string.replace("\r\n", "\n");
		_string = _string.replace("\r", "\n");
		return _string;
	}

    /**
     * Upper bound in characters for each text placed in a tooltip; longer texts are cut, not
     * shortened with an ellipsis.
     */
    private static int maxTextLength = 512;

	/**
     * To display a tooltip containing the description (= tooltip text) and the value of the component (= UI text)
     * this method concatenates both in an optimized way and returns the resulting html string.
     * @param _tooltipText  The tooltip text
     * @param _uiText  The UI text
     * @return The concatenated html string
     */
    public static String composeTooltipTextAndUiText(String _tooltipText,
            String _uiText) {

        // Check strings
        if ( _tooltipText == null && _uiText == null ) {
            return null;
        }

        // only UI text is filled
        // -> delegate output to convertStringToMultilineTooltipHtml()
        if ( (_tooltipText == null || _tooltipText.length() == 0)
                && _uiText != null ) {

            // treat max. text length
            if (_uiText.length() > maxTextLength) {
				_uiText = _uiText.substring(0, maxTextLength);
			}
            
            _uiText = convertStringToMultilineTooltipHtml(_uiText);

            return _uiText;
        }
        
        // only tooltip text is filled
        // -> return the tooltip text
        if ( _tooltipText != null && _uiText == null ) {
        	// treat max. text length
        	
            if (_tooltipText.length() > maxTextLength) {
            	_tooltipText = _tooltipText.substring(0, maxTextLength);
            }
        	
        	return _tooltipText;
        }
        
        String htmlTooltip = null;
        
        // Throws a NullPointerException if the look and feel defines no "Separator.highlight"
        // colour.
        Color fColor = UIManager.getColor("Separator.highlight");
        // getRGB packs alpha into the top byte; dropping the first two hex digits leaves RRGGBB.
        // Example: 0xFF336699 becomes "ff336699" and then "#336699". A colour with alpha below
        // 0x10 has fewer than eight digits, and the cut then removes colour digits.
        String hexColor = "#" + Integer.toHexString(fColor.getRGB()).substring(2);
        String divBegTag = "<div style=\"padding-bottom: 2px; border-bottom: 1px solid " + hexColor + "\">";
        String divEndTag = "</div>";
        
        // Convert line feeds in ui text to html tags
    	// treat max. text length
    	
        if (_uiText.length() > maxTextLength) {
			_uiText = _uiText.substring(0, maxTextLength);
		}
        _uiText = convertLineFeedsInStringToHtmlBrTags(_uiText);
        
        // Remove outer html tag if present
        _tooltipText = removeHtmlTag(_tooltipText);
        
        // treat max. text length
        if (_tooltipText.length() > maxTextLength) {
        	_tooltipText = _tooltipText.substring(0, maxTextLength);
        }
        htmlTooltip = "<html>"
            + divBegTag + _uiText + divEndTag 
            + _tooltipText + "</html>";

        return htmlTooltip;

    }

    /**
     * This method removes the outer tags <html> </html> from a string if encountered.
     * @param _text the text to strip
     * @return the text without html tags, or null for null input
     */
     public static String removeHtmlTag(String _text) {
         
         // Argument check
         if ( _text == null ) {
             return null;
         }
         
         // Checks for either tag; both the opening and the closing tag are then removed wherever
         // they appear, not only at the ends.
         if ( _text.contains("html>") ) {
             _text = _text.replace("<html>", "");
             _text = _text.replace("</html>", "");
         }
         
         return _text;
         
     }
     
	/**
	 * Plays the default error sound for the current system. <br/>
	 * If there is no error sound (e.g. current Look and Feel do not provide one) tries to issue a beep.
	 * 
	 * @param component The component that caused the error.
	 */
	public static void playErrorSound(Component component) {
		// If exists, play the error sound of the current Look and Feel.
		LookAndFeel laf = UIManager.getLookAndFeel();
		if (laf != null) {
			laf.provideErrorFeedback(component);
		}
		// If not, try to issue a beep.
		else {
			Toolkit.getDefaultToolkit().beep();
		}
	}
    
    /**
     * Gets extended system information combining all up-to-date data.
     *
     * @return the retrieved system information.
     */
    public final String getAdvancedSystemInfo() {
        return AccessController.doPrivileged(new PrivilegedAction<String>() {
            public String run() {
                StringBuffer sb = new StringBuffer();
                String line = "-----------------------------------------------------------" + "\n";

                // Get the installation info
                sb.append(getSystemInfo()).append("\n");

                // get the system properties
                sb.append(line);
                sb.append("Java system properties").append("\n");
                sb.append(line);

                Properties p = System.getProperties();
                sb.append("System properties ["
                        + p.getClass().getName() + "@"
                        + Integer.toHexString(System.identityHashCode(p))
                        + "]: " + "\n");
                // System properties here ...
                TreeSet<String> props = new TreeSet<String>();
                for(Enumeration<?> en = p.propertyNames(); en.hasMoreElements(); ) {
                    String k = en.nextElement().toString();
                    Object o = p.get(k);
                    // Properties may hold non-string values that getProperty would hide; get sees
                    // them, and getProperty is only the fallback for keys that come from defaults.
                    if (o == null)
                        o = p.getProperty(k);
                    String v = formatValue(String.valueOf(o));
                    props.add( k + ": " + v + "\n");
                }
                Iterator<?> propIterator = props.iterator();
                while (propIterator.hasNext())
                    sb.append(propIterator.next()).append("\n");

                // Get the environment
                boolean tracedEnv= false;
                String[] envVars = {"PATH"};
                String[] envVarsR3 = {"RFC_TRACE", "DPTRACE", "SAPGTRACE"};
                String[] envVarsR3dir = {"SAPGUI", "PATH_TO_CODEPAGE", "RFC_TRACE_DIR", "SNC_LIB", "SAPGRAPH", "DYLD_FRAMEWORK_PATH"};

                // Copying into a TreeMap sorts the variables by name for the report.
                TreeMap<String, String> env = new TreeMap<String, String>(System.getenv());
                if (env.size() > 0) {
                    tracedEnv = true;
                    sb.append(line);
                    sb.append("Environment Variables").append("\n");
                    sb.append(line);
                    Iterator<Map.Entry<String,String>> it = env.entrySet().iterator();
                    while ( it.hasNext()) {
                        Map.Entry<String,String> entry = it.next();
                        sb.append( entry.getKey() ).append( " = " ).append( formatValue(entry.getValue()) ).append( "\n" );
                    }
		        }

                // The fixed lists of special variables are only printed when the full environment
                // was empty, since otherwise they are already part of the dump.
                if (! tracedEnv) {
                    sb.append(line);
                    sb.append("Environment Variables with special meaning").append("\n");
                    sb.append(line);
                    for (int i = 0; i < envVars.length; i++) {
                        String val = GuiDesktopModel.getEnvironmentVariable(envVars[i]);
                        sb.append(envVars[i]).append(" = ").append(val).append("\n");
                    }
                }

                if (Version.CURRENT.isOfType(1)) {
                    // The trace variables are skipped when the full environment was printed; the
                    // directory variables below are always printed for type 1, because they add an
                    // existence check and a file list.
                    if (! tracedEnv) {
	                    sb.append(line);
	                    sb.append("Environment Variables with special meaning for R/3").append("\n");
	                    sb.append(line);
	                    for (int i = 0; i < envVarsR3.length; i++) {
	                        String val = GuiDesktopModel.getEnvironmentVariable(envVarsR3[i]);
	                        sb.append(envVarsR3[i]).append(" = ").append(val)
	                                .append("\n");
	                    }
	                }

                    sb.append(line);
                    sb.append("Environment Variables defining special directories").append("\n");
                    sb.append(line);
                    for (int i = 0; i < envVarsR3dir.length; i++) {
                        String val = GuiDesktopModel.getEnvironmentVariable(envVarsR3dir[i]);
                        if (val != null) {
                            File file = new File(val);
                            sb.append(envVarsR3dir[i]).append(" = \"").append(val).append(
                                    "\"  (exists: ").append(file.exists()).append(")").append("\n");
                            if (file.exists() && file.isDirectory()) {
                                sb.append("   Filelist: ");
                                // listFiles returns null when the directory cannot be read; the
                                // loop below then fails on files.length.
                                File[] files = file.listFiles();
                                for (int f = 0; f < files.length; f++) {
                                    sb.append(files[f].getName()).append(", ");
                                    // Starts an indented continuation line after every fifth name,
                                    // but not after the last one, so 10 names give two lines with
                                    // no empty line at the end.
                                    if (((f+1)%5 == 0) && (f+1<files.length))
                                        sb.append("\n             ");
                                }
                                sb.append("\n");
                            }
                        }
                    }
                }

                if (Version.CURRENT.isOfType(1))  {
                    sb.append(line);
                    sb.append("JPlatin library information").append("\n");
                    sb.append(line);

                    File libFile = PathInfo.getCurrent().locatePath (20013);
                    sb.append("JPlatin library: \"").
                        append(libFile).append("\"  (exists: ").
                        append(libFile.exists()).append(")").append("\n");
                }

                // Get the hostname of the local machine
                try {
                    InetAddress localMachine = InetAddress.getLocalHost();
                    sb.append("Hostname of local machine: ").append(localMachine.getHostName()).append("\n");
                }
                catch (UnknownHostException uhe) {
                    T.raceError("GuiUtilities.getAdvancedSystemInfo(): local machine has no resolvable hostname.", uhe);
                }

                // Get the user info
                sb.append("User Name: ").append(System.getProperty("user.name")).append("\n");
                sb.append("GUI runs in ").append((GuiSystem.isStandalone()) ? "Standalone" : "Applet").append("-Mode.").append("\n");

                // Proxy Info ...
                sb.append("Proxy Mode    : ");
                int proxyMode = GuiConfiguration.getProxyMode();
                if (proxyMode == 2)
                    sb.append("use PAC file");
                else if (proxyMode == 1)
                    sb.append("use System properties (MANUAL)");
                else if (proxyMode == 0)
                    sb.append("use System properties (SYSTEM)");
                sb.append("\n");

                URLProxy proxy = new URLProxy();
                proxy.updateFromConfigFile(GuiConfiguration.getSettingsTable());
                    sb.append("Proxy PACFile : ");
                    sb.append(proxy.getPACFile());
                    sb.append("\n");

                String val = System.getProperty("http.proxyHost");
                if (val != null && val.length() > 0) {
                    val += ":" + System.getProperty("http.proxyPort");
                    val += "    ignore PROXY: " + System.getProperty("http.nonProxyHosts");
                } else {
                    val = "no PROXY";
                }
                sb.append("Proxy HTTP    : ").append(val).append("\n");

                val = System.getProperty("https.proxyHost");
                if (val != null && val.length() > 0) {
                    val += ":" + System.getProperty("https.proxyPort");
                } else {
                    val = "no PROXY";
                }
                sb.append("Proxy HTTPS   : ").append(val).append("\n");

                val = System.getProperty("ftp.proxyHost");
                if (val != null && val.length() > 0) {
                    val += ":" + System.getProperty("ftp.proxyPort");
                } else {
                    val = "no PROXY";
                }
                sb.append("Proxy FTP     : ").append(val).append("\n");

                return sb.toString();
                }
            });
    }

    private String formatValue(String val) {
        StringBuilder buf = new StringBuilder ();
        String splitPattern = (SystemInfo.getOSClass() == SystemInfo.CLASS_WINDOWS) ? File.pathSeparator : File.pathSeparator + "(?=" + File.separator + "[^" + File.separator + "])";
        // split drops trailing empty strings, so a value ending in the separator yields no empty
        // last line.
        String[] lines = val.split(splitPattern);
        for (String line : lines) {
            buf.append(line).append("\n\t");
        }
        // Each piece is followed by a newline and tab; trim removes the trailing pair after the
        // last piece.
        return buf.toString().trim();
    }


    /**
     * Returns a String with installation details: mime magic and glob files,
     * desktop integration, path information, the active code sources and
     * the jar files of the installation.
     *
     * no @param
     * @return String with a debug report
     */
    public final String getSystemInfo() {
        return AccessController.doPrivileged(new PrivilegedAction<String>() {
        public String run() {
        String line = "-----------------------------------------------------------" + "\n";
        StringBuffer sb = new StringBuffer();
        // Installation info
        sb.append("Installation Details").append("\n");
        sb.append(line);

        List<File> files = MimeMagic.getSystemMagicFiles();
        if (! files.isEmpty()) {
            sb.append("System magic files: ").append("\n");
            Iterator<File> i = files.iterator();
            while (i.hasNext())
                sb.append("   ").append(i.next()).append("\n");
        }
        files = MimeMagic.getSystemGlobFiles();
        // Queries the glob files a second time instead of testing the list fetched above.
        if (! MimeMagic.getSystemGlobFiles().isEmpty()) {
            sb.append("System glob files: ").append("\n");
            Iterator<File> i = files.iterator();
            while (i.hasNext())
                sb.append("   ").append(i.next()).append("\n");
        }
        sb.append("Private Glob File: ").append(PathInfo.getCurrent().locatePath (20016)).append("\n");
        sb.append("Desktop integration: ").append(GuiDesktopModel.getDesktopModel().toString()).append("\n");

        // Path Information
        sb.append(line);
        sb.append("Path Information:").append("\n");
        sb.append(line);
        sb.append(PathInfo.dumpPathInfo(null)).append("\n");

        // List of codesources
        sb.append(line);
        sb.append("List of active code sources").append("\n");
        sb.append(line);
        ClassLoader cl = this.getClass().getClassLoader();
        // Walks from this class's loader up to the bootstrap loader and lists the URLs of every
        // URLClassLoader on the way.
        while (cl != null) {
            if (cl instanceof URLClassLoader) {
                sb.append("Classloader:" + cl).append("\n");
                URL[] urls = ((URLClassLoader)cl).getURLs();
                if (urls != null) {
                    for (int i =0; i < urls.length; i++)
                        sb.append("   ").append(urls[i]).append("\n");
                }
            }
            cl = cl.getParent();
        }

        // jar files in the jar folder
        sb.append(line);
        sb.append("The jar folder contains the following jar files:").append("\n");
        sb.append(line);
        String[] jars = getInstalledJars();
        if (jars != null) {
            for (int i = 0; i < jars.length; i++) {
                sb.append(jars[i]).append("\n");
            }
        }
        return sb.toString();
    }});}

    /**
     *
     * Gets a list of all jar files located in the installations jars folder and
     * returns them
     * @return List of jarfiles, null if jarfolder is not available
     */
    private static String[] getInstalledJars() {
        String[] retVal = null;
        File jarDir = PathInfo.getCurrent().locatePath (10008);
        FilenameFilter jarFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // do not accept for .jar files named directories !
                if (new File(dir + "/" + name).isDirectory()) {
                    return false;
                }
                // Name must be longer than the four-character suffix, so a file named exactly
                // ".jar" is rejected; the suffix match is case-sensitive, so "X.JAR" is not
                // listed.
                if ((name.length() > 4) && (".jar".equals(name.substring(name.length()-4, name.length())))) {
                    return true;
                }
                return false;
            }
        };

        if (jarDir.exists() && jarDir.isDirectory()) {
            retVal = jarDir.list(jarFilter);
        }

        return retVal;
    }


    /**
     * Retrieves the nearest parent frame for the given component
     * @param comp the component to start from
     * @return null, if there is no parent frame, otherwise the enclosing JFrame.
     */
    public static Component getParentFrame(JComponent comp) {
        Component retValue = null;
        if (comp != null) {
            retValue = comp.getRootPane();
            // Starts at the root pane and climbs to the first JFrame; a component inside a dialog
            // or applet therefore returns null.
            while((retValue != null) && !(retValue instanceof JFrame)) {
                retValue = retValue.getParent();
            }
        }
        return retValue;
    }

    
	/**
	 * Retrieves the real component position in the parent container. 
	 * 
	 * @param rootContainer The top-most 'parent' container to which we try to determine the position.
	 * @param component The component for which to determine the position.
	 * @return The component's relative position inside of the root container, or null if the
	 * root container is not an ancestor of the component.
	 */
	public static Point getComponentPositionInContainer(Component rootContainer, Component component) {
		Container parent = component.getParent();
		int cX = component.getX();
		int cY = component.getY();
		// Adds each ancestor's offset until the root is reached. The root's own offset is left
		// out, so the point is relative to the root.
		while ((parent != null) && (parent != rootContainer)) {
			cX += parent.getX();
			cY += parent.getY();
			parent = parent.getParent();
		}
		// Reaching the top without meeting the root means the root is not an ancestor.
		if (parent == null) {
			return null;
		}
		return new Point (cX, cY);
	}
    

	/**
	 * Retrieves the real component position in the parent container.
	 * <br> Considers focus-rectangle of components.<br>
	 *
	 * @param rootContainer The top-most 'parent' container to which we try to determine the position.
	 * @param component The component for which to determine the position.
	 * @param transformInternalFocus true means the focus rectangle will be considered
	 * @return The component's relative position inside of the root container.
	 */
	public static Rectangle getComponentBoundsInContainer(Component rootContainer, Component component, boolean transformInternalFocus) {

		// May be null when rootContainer is not an ancestor; the fallback at the end then throws a
		// NullPointerException unless a focus branch produced bounds.
		Point position = getComponentPositionInContainer(rootContainer, component);
		Dimension dimension = component.getSize();

		Container parent = component.getParent();
		Rectangle bounds = null;

		if (transformInternalFocus) {
			// Focus-aware components report screen coordinates, which are converted into the
			// root's coordinate space.
			if (component instanceof NovaFocusPaintI) {
				NovaFocusPaintI focusComp = (NovaFocusPaintI)component;
				bounds = convertFromScreenRectangle(rootContainer, focusComp.getFocusInScreenBounds());
			}

			// check boxes
			else if ((component instanceof JCheckBox) && (((JCheckBox)component).getUI() instanceof NovaFocusRectI)) {
				JCheckBox cb = (JCheckBox)component;
bounds = convertFromScreenRectangle(rootContainer, ((NovaFocusRectI)cb.getUI()).getFocusRect((JComponent)component));
			}

			// see above but for radiobuttons
			else if ((component instanceof JRadioButton) && (((JRadioButton)component).getUI() instanceof NovaFocusRectI)) {
				JRadioButton rb = (JRadioButton)component;
bounds = convertFromScreenRectangle(rootContainer, ((NovaFocusRectI)rb.getUI()).getFocusRect((JComponent)component));
			}

			// see above but for tabbedPanes
			else if ((component instanceof JTabbedPane) && (((JTabbedPane)component).getUI() instanceof NovaFocusRectI)) {
				JTabbedPane tp = (JTabbedPane)component;
bounds = convertFromScreenRectangle(rootContainer, ((NovaFocusRectI)tp.getUI()).getFocusRect((JComponent)component));
			}

			// see above but for lists
			else if ((component instanceof JList)) {
				JList list = (JList)component;
				if (list.getUI() instanceof NovaFocusRectI) {
bounds = convertFromScreenRectangle(rootContainer, ((NovaFocusRectI)list.getUI()).getFocusRect((JComponent)component));
				} else {
				    // Without a focus-aware UI a list uses its cell only when exactly one row is
				    // selected; otherwise the whole component bounds are used.
				    int[] sel = list.getSelectedIndices();
				    if (sel.length == 1)
				        bounds = sumUpSubPosition(list.getCellBounds(sel[0], sel[0]), position);
				}
			}
			// see above but for tables
			else if ((component instanceof JTable)){
				JTable table = (JTable)component;
				if (table.getUI() instanceof NovaFocusRectI) {
bounds = convertFromScreenRectangle(rootContainer, ((NovaFocusRectI)table.getUI()).getFocusRect((JComponent)component));
				} else {
				    int fRow = table.getSelectionModel().getLeadSelectionIndex();
				    int fCol = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
				    // The lead indices can be -1 or stale after model changes, so they are
				    // range-checked before asking for the cell.
				    if (fRow >= 0 && fRow < table.getRowCount() && fCol >= 0 && fCol < table.getColumnCount())
				        bounds = sumUpSubPosition(table.getCellRect(fRow, fCol, true), position);
				}
			}
			// for ComboBoxes if the popup is visible
			else if ((component instanceof JComboBox)) {
				JComboBox combo = (JComboBox)component;
				if(combo.isPopupVisible()) {
					// TODO: determine the real rectangle of the popup
				}
		    }
			// for trees
			else if (component instanceof JTree) {
				JTree tree = (JTree)component;
				if (tree.getUI() instanceof NovaFocusRectI) {
					Rectangle treeBounds = ((NovaFocusRectI)tree.getUI()).getFocusRect((JComponent)component);
					// an empty focus rectangle falls back to the component bounds
					if (treeBounds.width != 0 && treeBounds.height != 0) {
						bounds = convertFromScreenRectangle(rootContainer, treeBounds);
					}

				} else {
					// no special focus rect, use the selection rectangle
					TreePath lp = tree.getLeadSelectionPath();
					if (lp != null)  {
						bounds = sumUpSubPosition(tree.getPathBounds(lp), position);
					}
				}
			}
			else if (parent instanceof JViewport) {
				// viewports return their size if wrapped with a scrollpane, so use the parent's bounds instead
				JViewport viewport = (JViewport)parent;
				position = getComponentPositionInContainer(rootContainer, viewport);
				dimension = viewport.getExtentSize();
			}
		}
		if (bounds == null) {
			bounds = new Rectangle(position.x, position.y, dimension.width, dimension.height);
		}
		return bounds;
	}

	private static Rectangle convertFromScreenRectangle (Component rootContainer, Rectangle screenRect) {
		Point p = new Point (screenRect.x, screenRect.y);
		// The screen rectangle's origin is converted into the root's coordinates; the width and
		// height are kept.
		SwingUtilities.convertPointFromScreen(p, rootContainer);
		return new Rectangle (p.x, p.y, screenRect.width, screenRect.height);
	}

	private static Rectangle sumUpSubPosition (Rectangle subRect, Point position) {
	    // Cell rectangles are relative to the component, so they are shifted by its position in
	    // the root.
	    return new Rectangle(subRect.x + position.x, subRect.y + position.y, subRect.width, subRect.height);
	}
	
}
