package com.sap.platin.wdp.control.usability;

import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.base.control.usability.FocusAttractionManager;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.policies.DefaultTabComparator;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.UIElementViewI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.GlyphView;
import javax.swing.text.Position;
import javax.swing.text.StyledDocument;
import javax.swing.text.View;

/**
 * This is the manager responsible for capturing explicit access key
 * events and forwarding them to default receiver components.
 *
 */
// TODO: check for access key code or access key char within mnemonic painting
public final class AccessKeyManager extends SlippyKeyManager.AbstractKeyManager
{
    /**
     * Provides timer features especially for the visualization of registered
     * access keys.
     */
    private DelayedMnemonicHighlighter mHighlightTimer;


    /**
     * Creates an access key manager and detects modifier keys
     */
    protected AccessKeyManager()
    {
        // detect modifier key(s)
        if (SystemInfo.getOperatingSystem() != SystemInfo.OS_MACOSX)
        {
            mKeyCode = KeyEvent.VK_ALT;
            mKeyModifier = InputEvent.ALT_DOWN_MASK;
        }
        else
        {
            mKeyCode = KeyEvent.VK_CONTROL;
            mKeyModifier = InputEvent.CTRL_DOWN_MASK;
        }

        // The highlighter only paints when the HIGHLIGHTACCESSKEYS system property is true.
        mHighlightTimer = new DelayedMnemonicHighlighter();
    }

    /**
    * Register key for a component
    *
    * @param c     component
    * @param ak    access key as a string
    * @param wdpKeyEnabled force access key to respect state zone 'wdpKey'
    */
    public void doRegistration(AccessKeyComponentI c, String ak, boolean wdpKeyEnabled)
    {
        doRegistration(c, ak, -1, wdpKeyEnabled);
    }
    /**
     * Register key for a component
     * @param c
     * @param ak
     * @param index
     * @param wdpKeyEnabled  force access key to respect state zone 'wdpKey'
     */
    public void doRegistration(AccessKeyComponentI c, String ak, int index, boolean wdpKeyEnabled)
    {        
        // switch access keys on if SlippyKeyManager is in its preview state
        wdpKeyEnabled = wdpKeyEnabled || SlippyKeyManager.getInstance().isForceAccessKeyState();

        // Null or empty texts register nothing. They are only traced when keys are enabled.
        if (ak == null || ak.length() == 0)
        {
            if (wdpKeyEnabled)
                trace("Missing text for component: " + c);
            return;
        }
        // Only the first character of the access key string becomes the keystroke.
        KeyStroke ks = KeyStroke.getKeyStroke(new Character(ak.charAt(0)),
            getKeyModifier());

        super.doRegistration((Component)c, ks, index, wdpKeyEnabled);
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.control.usability.SlippyKeyManager.AbstractKeyManager#isSlippyKeyComponent(java.awt.Component)
     */
    @Override
    protected boolean isSlippyKeyComponent(Component c)
    {
        return c instanceof AccessKeyComponentI;
    }
    //----------------------------------------------------------------------
    // InternalKeyManager

    @Override
    protected void triggerKeyVisualizationImpl(Component c)
    {
        c.repaint();
    }

    /**
     * Returns early when nothing is registered, to avoid repaints that serve no purpose.
     */
    @Override
    protected void triggerClearRepaint(Component c)
    {
        // The display of the keys ends here, so the highlight entries painted for it are released;
        // the next display paints and adds them again.
        mHighlightTimer.stop();

        // Do nothing if no key mapping is registered!
        if (!hasElementEntries())
            return;

        // The whole root pane is repainted, so underlines drawn over child components are cleared
        // as well.
        Window w = (!(c instanceof Window)) ? SwingUtilities.getWindowAncestor(c) : (Window) c;

        if (w == null)
            return;

        if (!(w instanceof RootPaneContainer))
            return;

        JComponent rootPane = ((RootPaneContainer) w).getRootPane();
        rootPane.repaint();
    }
    
    //----------------------------------------------------------------------
    // Paint API

    /**
     * Paints mnemonic based on internally registered access keys for the given component.
     * @param c     Component to check for mnemonic rendering and forward key visualization
     * @param g     Graphics used to paint the mnemonic
     * @param text  Tree cell renderer component test
     * @param textX Mnemonic underscore start
     * @param textY Mnemonic underscore bottom
     */
    public void paintKeyMnemonic(Component c, Graphics g, String text, int textX, int textY)
    {
        paintKeyMnemonic(c, c, g, text, textX, textY, -1);
    }

    /**
     * Paints mnemonic based on internally registered access keys for the given component.
     * @param c                    Component to check for mnemonic rendering and forward key visualization
     * @param displayingComponent  Component associated with mnemonic rendering
     * @param g                    Graphics used to paint the mnemonic
     * @param text                 Tree cell renderer component test
     * @param textX                Mnemonic underscore start
     * @param textY                Mnemonic underscore bottom
     */
    public void paintKeyMnemonic(Component c, Component displayingComponent, Graphics g, String text,
        int textX, int textY)
    {
        paintKeyMnemonic(c, displayingComponent, g, text, textX, textY, -1);
    }

    /**
     * Paints mnemonic based on internally registered access keys for the given component.
     * @param c                    Component to check for mnemonic rendering and forward key visualization
     * @param displayingComponent  Component associated with mnemonic rendering
     * @param g                    Graphics used to paint the mnemonic
     * @param text                 Tree cell renderer component test
     * @param textX                Mnemonic underscore start
     * @param textY                Mnemonic underscore bottom
     * @param index                Table that holds the index to paint for when multiple menmonics are available, use -1 for a <br>
     *                             single entry
     */
    public void paintKeyMnemonic(Component c, Component displayingComponent, Graphics g, String text,
        int textX, int textY, int index)
    {
        paintKeyMnemonic(c, displayingComponent, g, text, textX, textY, index, false);
    }

    /**
     * Paints mnemonic based on internally registered access keys for the given component.
     * @param c                     Component to check for mnemonic rendering and forward key visualization
     * @param displayingComponent   Component associated with mnemonic rendering
     * @param g                     Graphics used to paint the mnemonic
     * @param text                  Tree cell renderer component test
     * @param textX                 Mnemonic underscore start
     * @param textY                 Mnemonic underscore bottom
     * @param index                 Table that holds the index to paint for when multiple menmonics are available,<br>
     *                              use -1 for a single entry
     * @param checkContainerStateOnly  Only the container state of the given component will be checked
     *                                 if the parameter is 'true'. Typical usecase: combo boxes
     *                                 are hiding their internal implementation (textparts) so we have<br>
     *                                 to check for 'everything' if a textpart is painted on the toplevel comp.
     */
    public void paintKeyMnemonic(Component c, Component displayingComponent, Graphics g, String text,
        int textX, int textY, int index, boolean checkContainerStateOnly)
    {
        // Do nothing if not text is provided for rendering!
        if (text == null || text.length() == 0)
        {
            return;
        }

        // When this check fails, the component has no entry for this index, so getElementEntry
        // below is not reached.
        if (!shouldDisplayKey(c, index, true, checkContainerStateOnly))
            return;

        KeyStroke ks = getElementEntry(c).get(index);
        int charIndex = getMnemonicIndexInText(ks, text);

        // Default behaviour, if the access key char cannot be found in the text
        if(charIndex == -1)
            charIndex = 0;

        char keyChar = text.charAt(charIndex);

        FontMetrics fm = displayingComponent.getFontMetrics(displayingComponent.getFont());
        // The underline is 1 pixel high, one pixel below the baseline. Its x value is the width of
        // the text before the key. Example: text "Save", key 'v' at index 2, so x = textX +
        // width("Sa").
        Rectangle r = new Rectangle(textX + fm.stringWidth(text.substring(0, charIndex)),
            textY + 1, fm.charWidth(keyChar), 1);

        mHighlightTimer.addHighlightElement(g, fm, keyChar, r.x, r.y);

        paintMnemonicUnderline(c, displayingComponent, g, r, text, keyChar);
    }

    public void paintKeyMnemonicHTMLView(Component c, View view, Graphics g, Rectangle textRect)
    {
        // The -1 is the index in the table to the default element used by
        // the access key framework
        int index = -1;

        // Not intereseted in any index because of the service character
        // of this method only the default behaviour is allowed
        if (!shouldDisplayKey(c, index, true))
            return;

        Document document = view.getDocument();

        if (!(document instanceof StyledDocument))
            return;

        String text = null;

        try
        {
            // The whole document text is searched, so charIndex is a model offset into the view.
            text = ((StyledDocument)document).getText(0, document.getLength());
        }
        catch (BadLocationException e)
        {
            return;
        }

        if (text == null || text.length() == 0)
            return;

        KeyStroke ks = getElementEntry(c).get(index);

        int charIndex = getMnemonicIndexInText(ks, text);

        // Unlike the plain text path, HTML text draws no underline when the key character is
        // absent.
        if(charIndex == -1)
            return;

        char keyChar = text.charAt(charIndex);

        Rectangle mnemonicRect = getMnemonicRectangleHTMLView(c, view, g,
                                                              textRect, keyChar, charIndex);

        if (mnemonicRect == null)
            return;

        paintMnemonicUnderline(c, c, g, mnemonicRect, text, keyChar);
    }
    
    private void paintMnemonicUnderline(Component c, Component displayingComponent, Graphics g, Rectangle r,
        String text, char keyChar)
    {
        traceExt("_1", "Paint mnemonic for char: " + keyChar + ", component text: " + text + ", component: " + c);
        g.setColor(displayingComponent.getForeground());
        g.fillRect(r.x, r.y, r.width, r.height);
    }

    //----------------------------------------------------------------------
    // Key processing

    /**
     * Catches key released events, check for registered access keys and forward the event if something is found.
     * @param e  The event to process.
     */
    protected void processKeyReleasedEvent(KeyEvent e)
    {
        // Do nothing for invalid access keys!
        if (!isValidKey(KeyStroke.getKeyStrokeForEvent(e)))
            return;

        // A key consumed by SlippyKeyManager in its previous state must not fire an access key as
        // well.
        if (SlippyKeyManager.getInstance().isKeyConsumedInPreviousState(e.getKeyCode(), e.getModifiers()))
            return;

        searchForKeyBindings(e);
    }

    /**
     * Search for key bindings and deliver the event to the accordingly set receiver component
     * @param e
     */
    private void searchForKeyBindings(KeyEvent e)
    {
        Iterator<WeakReference<Component>> iter = getElementEntryList().iterator();

        // Do nothing for registered popup menu accelerator keys!
        if (isKeyRegisteredInScope(KeyStroke.getKeyStrokeForEvent(e)))
            return;

        // TODO: do we really need an explicit char code here, or is key code enough?
        char eventChar = Character.toLowerCase((char)e.getKeyCode());

        // The tree must order the elements in the right focus-traversal order
        // from the default traversal root (probably the main window).
        // So a simple focus traversal is possible lateron
        DefaultTabComparator componentComparator = new DefaultTabComparator();
        // The TreeMap is ordered by DefaultTabComparator, so tailMap, headMap, firstKey and
        // lastKey follow focus-traversal order.
        TreeMap<Component,ArrayList<Integer>> resultMap = new TreeMap<Component,ArrayList<Integer>>(componentComparator);

        while (iter.hasNext())
        {
            WeakReference<Component> cref = iter.next();

            Component c = cref.get();

            // Work at the gabbage collected entries
            if (c == null)
            {
                // Components that have been garbage-collected are removed from the shared registry
                // while it is being iterated.
                iter.remove();
                continue;
            }

            // Hidden, unshown or disabled components never receive the key.
            if (!c.isVisible() || !c.isShowing() || !c.isEnabled())
                continue;

            Hashtable<Integer, KeyStroke> keyStrokeMap = getElementEntry(c);
            Iterator<Integer> indexIter = keyStrokeMap.keySet().iterator();

            while(indexIter.hasNext())
            {
                Integer index = indexIter.next();
                KeyStroke keyStroke = keyStrokeMap.get(index);

                // A key code takes priority over the key char. Comparing in lower case lets letter
                // registrations match events regardless of case.
                char candidateChar =
                    (keyStroke.getKeyCode() != KeyEvent.VK_UNDEFINED) ? (char) keyStroke.getKeyCode() : keyStroke.getKeyChar();

                if(Character.toLowerCase(candidateChar) == eventChar)
                {
                    // Uses an equals scan rather than get, because the comparator may treat
                    // distinct components as equal.
                    ArrayList<Integer> entry = getValueForKeyInTreeMap(resultMap, c);

                    if(entry == null)
                    {
                        // The -1 index marks a single default entry, so a capacity of 1 is enough.
                        entry = new ArrayList<Integer>(index == -1 ? 1 : 10);
                        resultMap.put(c, entry);
                    }

                    entry.add(index);
                }
            }
        }

        if (!resultMap.isEmpty())
        {
            processKeyBindings(resultMap, e.isShiftDown());
        }
        else
        {
            trace("No referenced component found!");
        }
    }

    /**
     * Process the referenced access key elements in the accordingly way
     * @param resultMap
     * @param shiftPressed
     */
    protected void processKeyBindings(TreeMap<Component,ArrayList<Integer>> resultMap, boolean shiftPressed)
    {
        Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

        //Now we are going to search after the starting kay component:
        //First enumerate all components in resultMap
        //After that compare all focusable components in resultMap with the focusOwner in turn we start from focusOwner as the most important element
        //In  every element in resultMap PerformKeyBinding will be called
        //The starting point is the focusOwner. The navigation depends on whether the shift key is depressed or not

        boolean success = processKeyBindingsIndexedComponent(resultMap, shiftPressed, focusOwner, false);

        if (!success)
        {
            //if the focusOwner cannot be activated first search for the components with registered keys in the resultMap and select the one,
            //if not, take the components that have to be considered next depending on the shift key press click from the resultMap.
            //if the shift key is depressed take the portion of the map leading back from the keyowner otherwise the portion after the keyowner.

            if (!resultMap.containsKey(focusOwner))
                resultMap.put(focusOwner, null);

            SortedMap<Component, ArrayList<Integer>> candidates;

            // tailMap includes the focus owner, which is why that first element is skipped.
            // headMap excludes it, so the reversed backward list starts right before it.
            if(!shiftPressed)
                candidates = resultMap.tailMap(focusOwner);
            else
                candidates = resultMap.headMap(focusOwner);

            Iterator<Component> iter;

            if (!shiftPressed)
                iter = candidates.keySet().iterator();
            else
            {
                ArrayList<Component> candidateList = new ArrayList<Component>(candidates.keySet());
                Collections.reverse(candidateList);
                iter = candidateList.iterator();
            }

            // Skip first element, which is the focus owner!
            if (!shiftPressed)
                iter.next();

            // Search for next key binding ...
            while (!success)
            {
                // Avoid runtime exception if all entries have  been processed
                Component receiver;
                if(iter.hasNext())
                    receiver = iter.next();
                else // we have to go round by starting at the other side
                {
                    // When the candidates run out, the walk wraps to the far end of the map and
                    // setting success ends the loop after this one receiver. If that receiver is
                    // the focus owner, its indexed entries are retried circularly.
                    receiver = !shiftPressed ? resultMap.firstKey() : resultMap.lastKey();
                    // in this case, the success has to be true in order to terminate the while loop
                    success = true;
                }

                //If the focus owner is reached then stop.
                if (receiver != focusOwner)
                {
                    ArrayList<Integer> indexList = getValueForKeyInTreeMap(resultMap, receiver);
                    Collections.sort(indexList);
                    if(shiftPressed)
                        Collections.reverse(indexList);

                    Iterator<Integer> indexIter = indexList.iterator();

                    // Runs at least once, so indexList must be non-empty; every component in
                    // resultMap except the inserted focus owner has one or more matching indexes.
                    do
                    {
                        success |= performKeyBinding(receiver, indexIter.next());
                    }
                    while(!success && indexIter.hasNext());
                }
                else
                    success = true;

                if(success)
                {
                    if(receiver != focusOwner)
                        trace("Key successfully delivered to: " + receiver);
                    // Here, we have returned to the source. So we try again to activate the
                    // initial focus owner as an accessKeyIndexedComponent, in case we have an indexed component
                    else
                    {
                        if(!processKeyBindingsIndexedComponent(resultMap, shiftPressed, focusOwner, true))
                            trace("Key could not be delivered as no accepting component was found!");
                    }
                }
                else
                    trace("Key could not be processed accordingly to: " + receiver);
            }
        }

        // Scroll the focus owner (!) to view after the event
        SwingUtilities.invokeLater(new Runnable()
        { public void run()
            {
                Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (focusOwner != null)
                    GuiKeyboardFocusManager.scrollComponentToView(focusOwner);
            }
        });

        SwingUtilities.invokeLater(new Runnable()
        { public void run()
            {
                Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if(focusOwner != null)
                    FocusAttractionManager.startFocusAttraction(focusOwner);
            }
        });
    }

    /**
     * Process the indexed access key elements in an ordered way (in contrast<br>
     * performKeyBinding which can have more randomized ordering depending<br>
     * on the underlying data structures associated with the
     * accessKeyComponents).
     * 
     * <p>This method treats accessKeyIndexedComponents in a special way, <br>
     * taking their order under consideration.</p>
     * 
     * @param resultMap
     * @param shiftPressed
     * @param startComponent The component whose indexed entries are processed
     * @param circular If this is 'true' we have been already iterating round and<br>  
     *                 have now reached again the element 'startcomponent'.<br>  
     *                 Now we simply take all valid elements from the entry<br> 
     *                 of startcomponent and process it. 
     * 
     * @return success of the search
     */
    private boolean processKeyBindingsIndexedComponent(TreeMap<Component,ArrayList<Integer>> resultMap, boolean shiftPressed, Component startComponent,
                                                        boolean circular)
    {

    /*

     Is startComponent an accessKeyIndexedComponent? If yes, do a couple
     or processKeyBindings

    */
        boolean success = false;

        // Only an indexed component that matched the key, or the focus owner added with a null
        // list, gets a first chance to cycle through its own entries.
        if(!(startComponent instanceof AccessKeyIndexedComponentI) || !resultMap.containsKey(startComponent))
            return success;

        List<Integer> entries = getValueForKeyInTreeMap(resultMap, startComponent);
        // The start component may have been added without any matching entries
        if(entries == null)
            return success;

        Integer currentIndex = ((AccessKeyIndexedComponentI) startComponent).getAccessKeyComponentCurrentIndex();
        // The current index is added so it can serve as the start position even when it did not
        // match the key; the list in resultMap is changed in place.
        if(!entries.contains(currentIndex))
            entries.add(currentIndex);

        Collections.sort(entries);

        if(shiftPressed)
            Collections.reverse(entries);

        Iterator<Integer> entryIter;

        if(!circular)
        {
            // Starts at the current index and skips it, so only entries after it are tried in sort
            // order. Example: entries [1,3,5] with current 3 try only 5, or only 1 when shift
            // reverses the list.
            List<Integer> entryIterList = entries.subList(entries.indexOf(currentIndex), entries.size());

            entryIter = entryIterList.iterator();
            entryIter.next();
        }
        else
        {
            // On the circular pass the current index is removed and the remaining entries are
            // tried from the start of the ordered list. This removes by object, not by position,
            // because currentIndex is an Integer.
            entries.remove(currentIndex);

            entryIter = entries.iterator();
        }

        while(!success && entryIter.hasNext())
            success |= performKeyBinding(startComponent, entryIter.next());

        return success;
    }

    /**
     * Calls the access key's accessKeyPerformed(int index) method.
     *
     * @param index
     *
     * @return boolean result of the specific interface implementation
     */
    protected boolean performKeyBinding(Component receiver, int index)
    {
        return ((AccessKeyComponentI)receiver).accessKeyPerformed(index);
    }

    protected boolean isValidComponentState(Component c, int index, boolean checkContainerStateOnly)
    {
        // Unless only the container is to be checked, the base check runs on the target component
        // for this index.
        if (!checkContainerStateOnly)
            c = ((AccessKeyComponentI) c).getAccessKeyComponent(index);

        boolean ret = super.isValidComponentState(c, index, checkContainerStateOnly);

        // Provide some extra checkings for our api objects ...

        // Only the container should be checked on active accelerator key so
        // now check for 'overwriting' the super impl.
        if (checkContainerStateOnly)
        {
            c = ((AccessKeyComponentI) c).getAccessKeyComponent(index);
            if(c instanceof UIElementViewI)
            {
                // To speed it up check for well known objects to save
                // the redundent calls for 'Always' and for 'Visible'
                // the check can be skiped, because it is the default value
                Visibility visibility = ((UIElementViewI) c).getWdpVisible();

                // A null visibility, VISIBLE or ALWAYS keeps the base result; any other visibility
                // hides the key.
                if(visibility != null && !Visibility.VISIBLE.equals(visibility)
                    && !Visibility.ALWAYS.equals(visibility))
                {
                    ret = false;
                }
            }
        }

        return ret;
    }

    protected String getTraceKey()
    {
        return "ACCESSKEY";
    }

    /**
     * Fetches the character position inside a label text input for rendering a mnemonic.
     * @param  ks    KeyStroke to process
     * @param  text  Input text to search for mnemonic char rendering
     * @return       Index of the char to use for mnemonic rendering, returns -1 if no mnemonic char was
     *               found within the input string.
     */
    private int getMnemonicIndexInText(KeyStroke ks, String text)
    {
        // Returns -1 when a key code outside 0-9 and A-Z has no printable character to search for.
        int index = -1;

        char keyChar = ks.getKeyChar();
        if(keyChar != KeyEvent.CHAR_UNDEFINED)
        {
            index = text.toLowerCase().indexOf(Character.toLowerCase(keyChar));
        }
        else
        {
            int keyCode = ks.getKeyCode();
            if(keyCode >= KeyEvent.VK_0 && keyCode <= KeyEvent.VK_9 ||
               keyCode >= KeyEvent.VK_A && keyCode <= KeyEvent.VK_Z)
            {
                index = text.toLowerCase().indexOf(Character.toLowerCase((char)keyCode));
            }
        }

        return index;
    }

    protected Rectangle getMnemonicRectangleHTMLView(Component c, View view,
                                                     Graphics g,
                                                     Rectangle textRect,
                                                     char keyChar,
                                                     int charIndex)
    {
        FontMetrics fm = c.getGraphics().getFontMetrics();
        FontMetrics glyphFontMetrics = null;
        Rectangle charRect = null;
        View charView = view;

        try
        {
            // The allocation is textRect with y made absolute.
            Shape charShape = view.modelToView(charIndex,
                                               new Rectangle2D.Float(textRect.x,
                                                                     Math.abs(textRect.y),
                                                                     textRect.width,
                                                                     textRect.height),
                                               Position.Bias.Forward);
            charRect = charShape.getBounds();
        }
        catch (BadLocationException e)
        {
            return null;
        }

        // Try to find the view which stores the font the key char
        // is using within the html text view
        while (charView != null)
        {
            if (charView instanceof GlyphView)
                break;
            Element charElement = charView.getElement();
            charView = charView.getView(charElement.getElementIndex(charIndex));
        }

        if (charView != null)
        {
            glyphFontMetrics = c.getFontMetrics(((GlyphView)charView).getFont());
            charRect.width = glyphFontMetrics.charWidth(keyChar);
        }

        Rectangle ret =
            new Rectangle(charRect.x, charRect.y + charRect.height - 1,
                          charRect.width > 0 ? charRect.width : fm.charWidth(keyChar), 1);

        mHighlightTimer.addHighlightElement(g, glyphFontMetrics != null ? glyphFontMetrics : fm, keyChar, ret.x, ret.y);

        return ret;
    }

    /**
     * Finds the container that holds an component in order to repaint that container
     * without repainting additional components.<br>
     * gets the first parent of the given component that implenets the
     * AccessKeyComponentI event for easy handling.<br><br>
     *
     * This implementation stops at 'known' borders like Tables and Lists because
     * their cell renderer could lead to 'endless' search for access keys and
     * we might stack over flow.
     *
     * @param c component that should be repainted
     */
    public static Component getAccessKeyContainer(Component c)
    {
        Container parent = c.getParent();
        while (parent != null)
        {
            if (parent instanceof AccessKeyComponentI)
                return parent;

            // Stop after 'known' borders
            if (parent instanceof CellRendererPane)
                return null;

            if (parent instanceof JTable)
                return null;

            if (parent instanceof JList)
                return null;

            parent = parent.getParent();
        }

        return null;
    }

    /**
     * Fetch the Rectangle that is used for rendering the text within a synth button
     *
     * @param b
     * @param icon
     * @param context
     * @param textShiftOffset
     */
    public static Rectangle getTextRectangleForSynthButton(AbstractButton b, Icon icon, SynthContext context, int textShiftOffset)
    {
        Rectangle textRect = getTextRectangleForSynthJComponent
                             (b, context, b.getText(), icon,
                             b.getHorizontalAlignment(), b.getVerticalAlignment(),
                             b.getHorizontalTextPosition(), b.getVerticalTextPosition(),
                             b.getIconTextGap());

        // Shifts both x and y by the same offset, as for a pressed button's text.
        textRect.x += textShiftOffset;
        textRect.y += textShiftOffset;

        return textRect;
    }

    /**
     * Fetch the Rectangle that is used for rendering the text within a synth label
     *
     * @param l
     * @param icon
     * @param context
     */
    public static Rectangle getTextRectangleForSynthLabel(JLabel l, Icon icon, SynthContext context)
    {
        Rectangle textRect = getTextRectangleForSynthJComponent
                             (l, context, l.getText(), icon,
                             l.getHorizontalAlignment(), l.getVerticalAlignment(),
                             l.getHorizontalTextPosition(), l.getVerticalTextPosition(),
                             l.getIconTextGap());

        return textRect;
    }


    /**
     * Fetch the Rectangle that is used for rendering the text within a synth compoent
     *
     * @param c
     * @param context
     * @param text
     * @param icon
     * @param horizontalAlignment
     * @param verticalAlignment
     * @param horizontalTextPosition
     * @param verticalTextPosition
     * @param iconTextGap
     */
    private static Rectangle getTextRectangleForSynthJComponent
        (JComponent c, SynthContext context, String text, Icon icon,
         int horizontalAlignment, int verticalAlignment, int horizontalTextPosition,
         int verticalTextPosition, int iconTextGap)
    {
        Rectangle textRect = new Rectangle();
        Rectangle viewRect = new Rectangle();
        Insets insets = new Insets(0, 0, 0, 0);

        insets = SynthLookAndFeel.getPaintingInsets(context, insets);

        viewRect.x = insets.left;
        viewRect.y = insets.top;
        // The view rectangle is the component size minus the Synth painting insets. Example: width
        // 100 with insets 4 and 4 gives 92.
        viewRect.width = c.getWidth() - (insets.left + insets.right);
        viewRect.height = c.getHeight() - (insets.top + insets.bottom);

        context.getStyle().getGraphicsUtils(context).layoutText(context, c.getFontMetrics(c.getFont()), text, icon,
            horizontalAlignment, verticalAlignment,
            horizontalTextPosition, verticalTextPosition,
            viewRect, new Rectangle(), textRect, iconTextGap);

        return textRect;
    }


    /**
     * Get the value for the key in a tree map equal to comp<br>
     * in the first found ciccurrence of comp
     * @return The Value or null if the Value was not found
     */
    private static ArrayList<Integer> getValueForKeyInTreeMap(TreeMap<Component,ArrayList<Integer>> tm, Component comp)
    {
        Iterator<Map.Entry<Component,ArrayList<Integer>>> iter = tm.entrySet().iterator();

        while(iter.hasNext())
        {
            Map.Entry<Component,ArrayList<Integer>> entry = iter.next();

            // Why not simply use containsKey? - because this uses a different compare predicate!
            if(entry.getKey().equals(comp))
                return entry.getValue();
        }

        return null;
    }
    

    //--------------------------------------------------------------------------------------------------
    //
    //

    /**
     * This private Inner class is used for delayed rendering and text highliting<br>
     * of the access key mnemonics.
     */
    private class DelayedMnemonicHighlighter extends Timer
    {
        // Max. possible inc. in font size for enlargement
        // change this value for different visibility of the access key mnemonic
        private final int MAX_FONT_RESIZE = 8;

        // The highlighter registry holds all elements related to the next wakeup loop
        private ArrayList<MnemonicHighlighterEntry> mHighlightElements;

        public DelayedMnemonicHighlighter()
        {
            // Repaints every 100 ms after a first delay of 2000 ms.
            super(100, new DelayedMnemonicHighlighterHandler());

            // TODO: The initial delay should be configurable!
            setInitialDelay(2000);

            mHighlightElements = new ArrayList<MnemonicHighlighterEntry>(100);
        }


        /**
         * By default -> do nothing! Only if the generic java property:<br>
         *
         * "com.sap.platin.wdp.control.usability.HIGHLIGHTACCESSKEYS"<br>
         *
         * is set to true then the painting of the keys is started.
         */
        public void start()
        {
            if(Boolean.getBoolean("com.sap.platin.wdp.control.usability.HIGHLIGHTACCESSKEYS"))
                super.start();
        }

        /**
         * before actually starting to stop the timer the private field mHighlightElements
         * must be cleared.
         */
        public void stop()
        {
            // Entries hold Graphics references, so they are cleared to avoid painting stale
            // contexts after the timer stops.
            mHighlightElements.clear();
            super.stop();
        }

        /**
         * Adds highlighter entries to the private field mHighlightElements.
         */
        public void addHighlightElement(Graphics g, FontMetrics fm, char ak, int x, int y)
        {
            mHighlightElements.add(new MnemonicHighlighterEntry(g, fm, ak, x, y));
        }

        /**
         * Paint the content of the mnemonic highlight registry
         */
        public void paintMnemonicHighlighters()
        {
            if (mHighlightElements.isEmpty())
                return;

            Iterator<MnemonicHighlighterEntry> iter = mHighlightElements.iterator();

            while(iter.hasNext())
            {
                MnemonicHighlighterEntry entry = iter.next();

                Graphics g = entry.mGraphics;
                Font originalFont = entry.mFontMetrics.getFont();

                // TODO: make this inc. configurable!
                // Scale up the font by MAX_FONT_RESIZE
                Font scaledFont =
                    new Font(originalFont.getName(), originalFont.getStyle(),
                             originalFont.getSize() + MAX_FONT_RESIZE);
                g.setFont(scaledFont);

                FontMetrics scaledMetrics = g.getFontMetrics(scaledFont);

                int widthDelta = scaledMetrics.charWidth(entry.mChar) - entry.mFontMetrics.charWidth(entry.mChar);
                int heightDelta = scaledMetrics.getHeight() - entry.mFontMetrics.getHeight();

                // TODO: There is an noticable offset error in the actual codes, alligning the chars ...
                g.drawChars(new char[]{entry.mChar}, 0, 1, entry.mPosX - (widthDelta/2), entry.mPosY + (heightDelta/4));

                // Restore font for next key ...
                g.setFont(originalFont);
            }
        }
    }

    /**
     * The MnemonicHighlighterEntry serves as a container used by mHighlightElements.
     */
    private class MnemonicHighlighterEntry
    {
        public final Graphics mGraphics;
        public final FontMetrics mFontMetrics;
        public final char mChar;
        public final int mPosX;
        public final int mPosY;

        public MnemonicHighlighterEntry(Graphics g, FontMetrics fm, char mnemonicChar,
            int x, int y)
        {
            mGraphics = g;
            mFontMetrics = fm;
            mChar = mnemonicChar;
            mPosX = x;
            mPosY = y;
        }
    }

    /**
     * The DelayedMnemonicHighlighterHandler is the accordingly ActionEvent
     * handler for the mHighLightTimer private field.
     */
    private class DelayedMnemonicHighlighterHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            mHighlightTimer.paintMnemonicHighlighters();
        }
    }
}
