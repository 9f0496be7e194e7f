/*
 * Builds and shows a Swing frame that uses reflection to list every declared field of an arbitrary
 * object, and of each superclass up to Object, as indented text. showInfo keeps one shared frame
 * in a static field and creates it on first use. showObjectInfo stores the object and writes a
 * header (class, identity, name, automation id) followed by getObjectInfo's per-class field
 * listing. It also dumps the objects held in fields named mAWTComponent or mSAPTextField when
 * those are non-null. getObjectInfo hands each field value to a formatter by kind, and maps and
 * collections recurse through dumpMap, dumpCollection and dumpPersonasMap with a level counter
 * that drives indent. The buttons hide the frame, refresh it or search its text; closing the
 * window disposes the frame and clears the shared field, so the next showInfo builds a new one.
 */
package com.sap.platin.base.util;

import com.sap.plaf.common.FontInfo;
import com.sap.plaf.synth.NovaUtilities;
import com.sap.plaf.synth.StyleType;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * This class shows information about GUI components.
 */
@SuppressWarnings("serial")
public class GuiObjectInfo extends DisposeJFrame implements GuiWindowMenuI {

    /**
     * Shared frame reused by showInfo; closeWindow resets it to null so a disposed frame is never
     * shown again.
     */
    private static GuiObjectInfo mObjectInfo = null;
    // The object that is currently displayed in the information dialog
    private Object mCurrentObject = null;

    // Constructor
    public GuiObjectInfo () {
        super();

        // The width is fixed in pixels, while the height depends on the screen: on a screen 1080
        // pixels high, 1080 * 0.8 truncates to 864.
        int width = 560;
        // Take about 80% of the screen height
        int height = (int) (GuiSystem.getScreenSize(getGraphicsConfiguration()).height * 0.8);

        setIconImage(GuiBitmapMgr.getFrameIcon(1));

        // Create an object that handles callbacks:
        SymWindow    aSymWindow = new SymWindow();
        // The window listener routes closing to closeWindow and reports activation changes to the
        // window manager.
        this.addWindowListener(aSymWindow);

        // A single SymAction instance serves all four buttons and tells them apart by event
        // source.
        SymAction    aSymAction = new SymAction();
        getContentPane().setLayout(new BorderLayout());

        // Add the Button jpanel to the content panel at the bottom:
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        // "South" is the BorderLayout.SOUTH constraint; the scroll pane added later without a
        // constraint fills the center.
        getContentPane().add(buttonPanel, "South");

        // Make this window visible:
        setSize(width,height);
        // The frame becomes visible before the buttons and text area are configured, so the
        // remaining setup runs on a showing window.
        setVisible(true);

        // Connect up the OK button with a callback.
        okButton.setText(Language.getLanguageString("oi_OKButton", " Close "));
        okButton.setActionCommand("Close");
        okButton.addActionListener(aSymAction);

        // Connect up the refresh button with a callback.
        refreshButton.setText(Language.getLanguageString("oi_RefreshButton", " Refresh "));
        refreshButton.setActionCommand("Refresh");
        refreshButton.addActionListener(aSymAction);

        searchText.setText("");
        searchText.setSize(250,21);
        searchButton.setText(" Find first");
        // Both search buttons share the "Search" command, but SymAction dispatches on the source
        // button, so the command string does not choose the behavior.
        searchButton.setActionCommand("Search");
        searchButton.addActionListener(aSymAction);

        searchNextButton.setText(" Find next");
        searchNextButton.setActionCommand("Search");
        searchNextButton.addActionListener(aSymAction);

        buttonPanel.add(okButton);
        buttonPanel.add(refreshButton);
        buttonPanel.add(searchText);
        buttonPanel.add(searchButton);
        buttonPanel.add(searchNextButton);

        // Set up scroll
        jScrollPane.setOpaque(true);
        getContentPane().add(jScrollPane);
        // The text area becomes the viewport's view, so long dumps scroll inside the frame.
        jScrollPane.getViewport().add(inputTextArea);

        inputTextArea.setFont(new Font(FontInfo.getFontName(1), Font.PLAIN, FontInfo.getDefaultFontSize(1)));
        // The dump is read-only; only selection and caret movement are used, by findText.
        inputTextArea.setEditable(false);
        // Copying the RGB into a plain Color means the background is not a UIResource, so a
        // reinstall of look-and-feel defaults leaves it in place.
        inputTextArea.setBackground(new Color(UIManager.getColor("TextField.background").getRGB()));

        // Set up window menu
        GuiWindowManager.setupMenu(this, this);
    }

    public void showObjectInfo() {
        // Rebuilds the dump from the stored object so it shows the current field values; the
        // Refresh button calls this.
        showObjectInfo(mCurrentObject);
    }

    public void showObjectInfo(Object object) {
        // The object is stored first so Refresh can later dump the same instance again.
        mCurrentObject = object;

        StringBuffer objectInfo = new StringBuffer();

        // Get class and instance info
        Class<?> objectClass = object.getClass();
        // Only the simple name is shown; for example, "javax.swing.JButton" becomes "JButton".
        String objectType = trimClassName(objectClass.getName());
        objectInfo.append("Object class\t: " + objectType + "\n");

        // Get name (if any) of object:
        Object nameObject = getPropertyValue( object, "getName");
        // Placeholder kept when the object has no getName method, the call fails, or it returns
        // null or an empty string.
        String objectName = "#unnamed#";
        String automationID = null;
        try {
            Class<?> automationDispatcherClass = Class.forName("com.sap.platin.case.automation.GuiAutomationDispatcher");
            Method getTraceIdByObject;
            getTraceIdByObject = automationDispatcherClass.getMethod("getTraceIdByObject", Object.class);
            automationID = (String)getTraceIdByObject.invoke(null, object);
        } catch (SecurityException | IllegalArgumentException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        // Any reflection failure above is swallowed and leaves null, which is turned into the
        // marker "#none#".
        automationID = automationID == null ? "#none#" : automationID;
        if ((nameObject != null) && (!(nameObject.toString().equals("")))) {
            objectName = nameObject.toString();
        }
        // Prints the simple class name, then the identity id; getClassId itself already contains
        // "Name@hex", so the class name appears twice.
        objectInfo.append("Object instance\t: " + getClassName(object) + "@" + getClassId(object) + "\n");
        objectInfo.append("Object name\t: " + objectName + "\n");
        objectInfo.append("Automation Id\t: " + GuiAutomationDispatcher.getTraceIdByObject(object) + "\n");

        setTitle("GuiObjectInfo: " + trimClassName(object.getClass().getName()) + " - " + objectName);

        // Appends one section per class in the hierarchy, starting at the runtime class and ending
        // at Object.
        objectInfo.append(getObjectInfo(object));

        // Check if the object has a mAWTComponent field
        Object awtComponent = getFieldValue(object, "mAWTComponent");
        if (awtComponent != null) {
            objectInfo.append("======================================================\n");
            objectInfo.append("Dump of field\t: mAWTComponent\n");
            objectInfo.append("Object class\t: " + trimClassName(awtComponent.getClass().getName()) + "\n");
            objectInfo.append("======================================================\n");
            objectInfo.append(getObjectInfo(awtComponent));
        }

        // Check if the object has a mSAPTextField field
        Object sapEditor = getFieldValue(object, "mSAPTextField");
        if (sapEditor != null) {
            objectInfo.append("======================================================\n");
            objectInfo.append("Dump of field\t: mSAPTextField\n");
            objectInfo.append("Object class\t: " + trimClassName(sapEditor.getClass().getName()) + "\n");
            objectInfo.append("======================================================\n");
            objectInfo.append(getObjectInfo(sapEditor));
        }

        // And display info:
        inputTextArea.setText(objectInfo.toString());
        // Moving the caret near the start scrolls the view back to the top of the new text and
        // makes a following "Find next" search start from there.
        inputTextArea.setCaretPosition(1);
    }

    //Check if object has named method, if so invoke
    public static Object getPropertyValue(Object obj, String methodName) {
        Object retVal = null;
        // A null parameter array asks for a no-argument method, so only getters that take no
        // arguments are found.
        Method method = getMethod(obj, methodName, null);
        if (method != null) {
            try {
                // setAccessible allows non-public getters to be called; any failure, including an
                // exception thrown by the getter, leaves the result null.
                method.setAccessible(true);
                retVal = method.invoke(obj, (Object[]) null);
            } catch (Exception e) {
                /* ignore */
            }
        }
        return retVal;
    }

    //Find, and get value of, named field
    public static Object getFieldValue(Object obj, String fieldName) {
        Object retVal = null;
        // Returns null when no class in the chain declares the field, so a null result cannot be
        // told apart from a field that holds null.
        Field field = getField(obj, fieldName);
        if (field != null) {
            try {
                field.setAccessible(true);
                retVal = field.get(obj);
            } catch (SecurityException e) {
                // Only a security failure is printed; argument or access failures quietly return
                // null.
                e.printStackTrace();
            } catch (IllegalArgumentException e1) {
                // the returned value stays null
            } catch (IllegalAccessException e1) {
                // the returned value stays null
            }
        }
        return retVal;
    }

    /**
     * Looks in each class's declared methods, non-public ones included, walking from the runtime
     * class up to Object; returns null when no class in the chain declares a method with that name
     * and parameter list.
     */
    public static Method getMethod(Object obj, String name, Class<?>[] params) {
        Method retVal = null;
        Class<?>myClass = obj.getClass();
        do {
            try {
                retVal = myClass.getDeclaredMethod(name, params);
            } catch (SecurityException e) {
                /* ignore */
            } catch (NoSuchMethodException e) {
                /* ignore */
            }
            // The walk continues after a match, and a later match replaces retVal.
            myClass = myClass.getSuperclass();
        } while (myClass != null);
        return retVal;
    }

    public static Field getField(Object obj, String fieldName) {
        Field retVal = null;
        Class<?> myClass = obj.getClass();
        /*
         * Loop through the class hierarchy until the field is found
         */
        do {
            try {
                // Declared fields include private ones, which getField would not find; a missing
                // field throws and the search moves to the superclass.
                retVal = myClass.getDeclaredField(fieldName);
            } catch (SecurityException e) {
                /* ignore */
            } catch (NoSuchFieldException e) {
                /* ignore */
            }
            if (retVal != null) {
                // The first match wins, so a subclass field hides a superclass field of the same
                // name.
                return retVal;
            }
            myClass = myClass.getSuperclass();
        } while (myClass != null);
        return retVal;
    }

    public static String getObjectInfo(Object obj) {
        Class<?> myClass = obj.getClass();
        Field[] fields = null;
        String infoString = "";
        /*
         * Loop through all classes and fields
         */
        do {
            // Each class gets its own header so fields with the same name in different classes can
            // be told apart.
            infoString += "\nfrom class " + trimClassName(myClass.getName()) + "\n";
            try {
                /*
                 * Get all declared fields
                 */
                fields = myClass.getDeclaredFields();
            } catch (SecurityException e1) {
                try {
                    /*
                     * Get public fields only
                     */
                    infoString += "   Can only get public fields due to security restrictions\n";
                    // When declared fields are blocked, public fields are the fallback, and a note
                    // in the output says so.
                    fields = myClass.getFields();
                } catch (SecurityException e2) {
                    infoString += "   Can't obtain field info due to security restrictions\n";
                }
            }

            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    try {
                        Object value = null;
                        String val = "";
                        try {
                            // A field that cannot be read is shown with a message string as its
                            // value instead of ending the dump.
                            field.setAccessible(true);
                            value = field.get(obj);
                        } catch (Exception e) {
                            value = "The field IS NOT accessible";
                        }
                        // The mPersonasStyles check must come before the general Map branch,
                        // because its Integer keys need the style-aware formatter.
                        if (value != null && value instanceof java.util.Map && "mPersonasStyles".equals(fields[i].getName())) {
                            infoString += formatPersonasStyles(fields[i].getModifiers(), fields[i].getType().getName(), fields[i].getName(), (Map) value);
                        } else if (value != null && value instanceof java.util.Map) {
                            infoString += formatMapData(fields[i].getModifiers(), fields[i].getType().getName(), fields[i].getName(), (Map<?, ?>) value);
                        } else if (value != null && value.getClass().isArray()) {
                            Collection<Object> col = Arrays.asList(value);
                            infoString += formatCollectionData(fields[i].getModifiers(), fields[i].getType().getName() + "[]", fields[i].getName(), col);
                        } else if (value != null && value instanceof java.util.Collection) {
                            // Collections print their contents recursively rather than via
                            // toString.
                            infoString += formatCollectionData(fields[i].getModifiers(), fields[i].getType().getName(), fields[i].getName(), (Collection<?>) value);
                        } else {
                            val = (value != null ? value.toString() : "null");
                            if (val != null) {
                                // Plain values end up as one line, for example "   private int
                                // mCount = 5".
                                infoString += formatFieldData(fields[i].getModifiers(), fields[i].getType().getName(), fields[i].getName(), val);
                            }
                        }
                    } catch (Exception e) {
                        // A failure while formatting one field, for example in a value's toString,
                        // is written into the text and the loop continues with the next field.
                        infoString += "\n" + e.toString() + "\n";
                        e.printStackTrace();
                    }
                }
            }
            infoString += "-----------------------------------------------\n";
            // Moving to the superclass ends the loop after Object, whose superclass is null.
            myClass = myClass.getSuperclass();
        } while (myClass != null);
        return infoString;
    }

    //
    // Dump NOVAs mPersonasStyles structure
    // The keys of the (nested) maps are Integers

    // Format a Map and data
    private static String formatPersonasStyles(int mods, String type, String name, Map<Integer,?> map) {
        StringBuffer retVal = new StringBuffer();
        // Writes the field prefix, for example "   private HashMap mPersonasStyles = ", and the
        // map dump follows on the same line.
        retVal.append("   ").append(Modifier.toString(mods)).append(" ").append(trimClassName(type)).append(" ").append(name).append(" = ");
        retVal.append(dumpPersonasMap(1, map));
        return retVal.toString();
    }

    /**
     * Used by getObjectInfo, dump contents of a Map. This, and other nearby methods, may be
     * useful from code for other purposes.
     * <p>
     * This is specialized, since the NOVA personas StyleSetTable requires such special
     * handling.
     * @param level the nesting level
     * @param map the map
     * @return formatted string containing the data
     */
    public static String dumpPersonasMap(int level, Map<Integer, ?> map) {
        StringBuffer retVal = new StringBuffer();
        if (map == null) {
            retVal.append("<null>\n");
        } else {
            // The identity hash in hex distinguishes instances whose toString would look the same.
            String id = trimClassName(map.getClass().getName()) + "@" + Integer.toHexString(System.identityHashCode(map));
            retVal.append(id).append("\n");
            indent(retVal, level);
            retVal.append("{\n");
            // Level rises by one inside the braces, so entries sit one indent step deeper than
            // their braces.
            level++;
            Set<Integer> keySet = map.keySet();
            if (keySet != null && !keySet.isEmpty()) {
                for (Integer element : keySet) {
                    Object value = map.get(element);
                    indent(retVal, level);
                    // Starting from 1, top-level keys print at level 2, keys of the nested maps at
                    // level 3 (shown as style type names), and deeper keys at level 4 and beyond;
                    // every level except 3 shows state info.
                    if (level == 3) { // keys on this level are style type ids
                        String type = StyleType.toStringForID(element);
                        retVal.append(element.toString() + " " + type + " ").append(": ");
                    } else {
                        retVal.append(element.toString()).append(": " + NovaUtilities.getStateInfo(element.intValue()) + " ");
                    }
                    if (value != null && value instanceof java.util.Map) {
                        // A nested map is passed the current level, so its own braces line up with
                        // this entry and its keys go one step deeper.
                        retVal.append(dumpPersonasMap(level, (Map) value));
                    } else {
                        // String.valueOf prints null values as "null" instead of throwing.
                        retVal.append(" \"").append(String.valueOf(value)).append("\"\n");
                    }
                }
            } else {
                indent(retVal, level);
                // The empty and null-keySet cases still print inside the braces, so the output
                // always has an opening and a closing brace.
                retVal.append(keySet == null ? "<keySet is null>\n" : " <keySet is empty>\n");
            }
            level--;
            indent(retVal, level);
            retVal.append("}\n");
        }
        return retVal.toString();
    }

    //Format a Collection
    public static String formatCollectionData(int mods, String type, String name, Collection<?> col) {
        StringBuffer retVal = new StringBuffer();
        retVal.append("   ").append(Modifier.toString(mods)).append(" ").append(trimClassName(type)).append(" ").append(name).append(" = ");
        // Top-level dumps start at level 1, so their braces are indented by three spaces.
        retVal.append(dumpCollection(1, col));
        return retVal.toString();
    }

    //Format a Map
    public static String formatMapData(int mods, String type, String name, Map<?, ?> map) {
        StringBuffer retVal = new StringBuffer();
        retVal.append("   ").append(Modifier.toString(mods)).append(" ").append(trimClassName(type)).append(" ").append(name).append(" = ");
        retVal.append(dumpMap(1, map));
        return retVal.toString();
    }

    public static void indent(StringBuffer buf, int level) {
        for (int i = 0; i < level; ++i) {
            // Each level adds three spaces; level 2 gives six.
            buf.append("   ");
        }
    }

    /**
     * Used by getObjectInfo, dump contents of a Collection, showing and indenting nested
     * collections and maps. This, and other nearby methods, may be useful from code for
     * other purposes.
     * @param level the nesting level
     * @param col the collection
     * @return formatted string containing the data
     */
    public static String dumpCollection(int level, Collection<?> col) {
        StringBuffer retVal = new StringBuffer();
        if (col == null) {
            retVal.append("<null>\n");
        } else {
            // For example, an ArrayList dumps as "ArrayList@<hex>", then an indented "{", one line
            // per element, and a matching "}".
            String id = trimClassName(col.getClass().getName()) + "@" + Integer.toHexString(System.identityHashCode(col));
            retVal.append(id).append("\n");
            indent(retVal, level);
            retVal.append("{\n");
            level++;
            if (col.isEmpty()) {
                indent(retVal, level);
                // An empty collection repeats its id with "<empty>" so the braces are never
                // printed without content.
                retVal.append(id).append(" <empty>\n");
            } else {
                for (Object value : col) {
                    indent(retVal, level);
                    // Nested maps and collections are dumped recursively at the current level;
                    // other elements print their simple class name and their toString in quotes.
                    if (value != null && value instanceof java.util.Map) {
                        retVal.append(dumpMap(level, (Map) value));
                    } else if (value != null && value instanceof java.util.Collection) {
                        retVal.append(dumpCollection(level, (Collection) value));
                    } else {
                        // A null element shows as "<null>" with no class name in front.
                        String val = (value != null ? value.toString() : "<null>");
                        if (value != null) {
                            retVal.append(trimClassName(value.getClass().getName()));
                        }
                        retVal.append(" \"").append(val).append("\"\n");
                    }
                }
            }
            level--;
            indent(retVal, level);
            retVal.append("}\n");
        }
        return retVal.toString();
    }

    /**
     * Used by getObjectInfo, dump contents of a Map. This, and other nearby methods, may be
     * useful from code for other purposes.
     * @param level the nesting level
     * @param map the map
     * @return formatted string containing the data
     */
    public static String dumpMap(int level, Map<?, ?> map) {
        StringBuffer retVal = new StringBuffer();
        if (map == null) {
            retVal.append("<null>\n");
        } else {
            String id = trimClassName(map.getClass().getName()) + "@" + Integer.toHexString(System.identityHashCode(map));
            retVal.append(id).append("\n");
            indent(retVal, level);
            retVal.append("{\n");
            level++;
            Set<?> keySet = map.keySet();
            if (keySet != null && !keySet.isEmpty()) {
                for (Object element : keySet) {
                    Object value = map.get(element);
                    indent(retVal, level);
                    // Keys print through toString, so a null key would throw here; getObjectInfo
                    // catches that and writes the exception into the output.
                    retVal.append(element.toString()).append(": ");
                    if (value != null && value instanceof java.util.Map) {
                        retVal.append(dumpMap(level, (Map) value));
                    } else if (value != null && value instanceof java.util.Collection) {
                        retVal.append(dumpCollection(level, (Collection) value));
                    } else if (value != null && value.getClass().isArray()) {
                        // Object arrays in map values are wrapped as a list so their elements are
                        // listed like a collection's.
                        retVal.append(dumpCollection(level, Arrays.asList((Object[]) value)));
                    } else {
                        retVal.append(" \"").append(String.valueOf(value)).append("\"\n");
                    }
                }
            } else {
                indent(retVal, level);
                // The quoted messages have a leading space, unlike those in dumpPersonasMap.
                retVal.append(keySet == null ? " <keySet is null>\n" : " <keySet is empty>\n");
            }
            level--;
            indent(retVal, level);
            retVal.append("}\n");
        }
        return retVal.toString();
    }

    public static String formatFieldData(int level, int mods, String type, String name, String val) {
        StringBuffer retVal = new StringBuffer();
        indent(retVal, level);
        // For example, level 1, modifiers 2, type "java.lang.String", name "mText" and value "abc"
        // give "   private String mText = abc".
        retVal.append(Modifier.toString(mods) + " " + trimClassName(type) + " " + name + " = " + (val != null ? val.toString() : "null") + "\n");
        return retVal.toString();
    }

    public static String formatFieldData(int mods, String type, String name, String val) {
        // Top-level fields use one indent step.
        return formatFieldData(1, mods, type, name, val);
    }

    public static String getClassId(Object o) {
        // Gives "SimpleName@hexIdentityHash", or "<null>" for a null object.
        return (o != null ? getClassName(o) + "@" + Integer.toHexString(System.identityHashCode(o)) : "<null>");
    }

    public static String getClassName(Object o) {
        return (o != null ? trimClassName(o.getClass().getName()) : "<null>");
    }

    public static String trimClassName(String in) {
        // Keeps the text after the last dot; with no dot, lastIndexOf gives -1 and the whole
        // string is kept, and a nested class keeps its "$" part, such as "Outer$Inner".
        return (in != null ? in.substring(in.lastIndexOf(".") + 1) : "<null>");
    }

    public static void showInfo(Object object) {
        if (mObjectInfo == null) {
            // The frame is created lazily and then reused, so each call replaces the previous dump
            // in the same window.
            mObjectInfo = new GuiObjectInfo();
        }
        mObjectInfo.showObjectInfo(object);
        // setVisible also brings back a frame that the Close button had only hidden.
        mObjectInfo.setVisible(true);
    }

    public void clearData() {
        // Drops the reference to the inspected object.
        mCurrentObject = null;
    }


    // local GUI components
    JButton okButton = new JButton();
    JButton refreshButton = new JButton();
    JScrollPane jScrollPane = new JScrollPane();
    JTextField searchText = new JTextField();
    JButton searchButton = new JButton();
    JButton searchNextButton = new JButton();
    JTextArea inputTextArea = new JTextArea();
    JPanel buttonPanel = new JPanel();


    /**
     * The source check makes only closing of this frame dispose it.
     */
    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == GuiObjectInfo.this)
                closeWindow();
        }

        public void windowActivated(WindowEvent event) {
            // The frame registers as both the active window and its menu delegate while it has
            // focus.
            GuiWindowManager.getWindowManager().setActiveWindow(GuiObjectInfo.this, GuiObjectInfo.this);
        }

        public void windowDeactivated(WindowEvent event) {
            // Losing focus clears the active window in the window manager.
            GuiWindowManager.getWindowManager().setActiveWindow(null, null);
        }

    }


    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == okButton) {
                // The Close button only hides the frame and drops the object; the frame stays in
                // mObjectInfo for reuse, unlike closing the window, which disposes it.
                GuiObjectInfo.this.setVisible(false);
                clearData();
            } else if (object == refreshButton) {
                showObjectInfo();
            } else if (object == searchButton) {
                String text = searchText.getText();
                findText(text, false);
            } else if (object == searchNextButton) {
                String text = searchText.getText();
                findText(text, true);
            }
        }
    }

    public void findText(String text, boolean next) {
        // "Find next" starts at the caret, and a successful select leaves the caret at the match
        // end, so repeated clicks step forward. For example, with matches at 10 and 40, the first
        // click selects from 10, the caret moves past it, and the next click finds 40.
        int pos = (next ? inputTextArea.getCaretPosition() : 0);
        String fieldText = inputTextArea.getText();

        // Case-insensitive search
        int newPosition = fieldText.toLowerCase().indexOf(text.toLowerCase(), pos);

        inputTextArea.requestFocusInWindow();
        // indexOf returns -1 when nothing is found, which fails this test and leaves the selection
        // unchanged.
        if (newPosition >= pos) {
            inputTextArea.select(newPosition, newPosition + text.length());
        }
    }

    public void closeWindow() {
        T.race("SHUTDOWN", "GuiObjectInfo.closeWindow()");
        this.setVisible(false);
        clearData();
        // Clearing the shared field before dispose makes the next showInfo create a new frame.
        mObjectInfo = null;
        dispose();
    }


    // Menu interface definitions
    public String getDelegateTitle() {
        return getTitle();
    }

    public Component getMainWindowFrame() {
        return this;
    }

    public int getWindowType() {
        // A fixed window type code reported to the window menu framework.
        return 6;
    }

    public String getWindowLanguage() {
        return null;
    }

    public void setDefaultSize() {
        // Do nothing
    }

    public static String getObjectHeader(int level, Object obj) {
        StringBuffer retVal = new StringBuffer();
        retVal.append("\n");
        indent(retVal, level);
        // Writes a newline, the indent, "SimpleName@hexIdentityHash" and a final newline.
        retVal.append(trimClassName(obj.getClass().getName()) + "@" + Integer.toHexString(System.identityHashCode(obj)));
        retVal.append("\n");
        return retVal.toString();
    }

}
