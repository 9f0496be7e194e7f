package com.sap.platin.r3.util;

import com.sap.platin.trace.T;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.KeyStroke;

/**
 * Contains the mapping between virtual key ids, their key strokes and their texts.
 * It also translates packed key codes into Java key strokes.
 *
 * A packed key code has the following layout:
 * <pre>
 *  bits  0-15   key code
 *  bits 16-23   extended key code (special keys, see below)
 *  bits 24-31   modifiers: 1 = Alt, 2 = Ctrl, 4 = Shift
 * </pre>
 *
 * Extended key codes:
 * <pre>
 *  Item                       Value (dec)   Value(Hex)
 *  ENTER (numpad)                     5         0x05 
 *  PgUp                               6         0x06
 *  PgDn                               7         0x07 
 *  Home                               8         0x08 
 *  Prior                              9         0x09 
 *  Next                              10         0x0a 
 *  End                               11         0x0b 
 *  Back                              12         0x0c 
 *  Delete                            13         0x0d 
 *  Escape                            14         0x0e 
 *  Insert                            15         0x0f 
 *  Left                              16         0x10 
 *  f1                                18         0x12 
 *  f2                                19         0x13 
 *  f3                                20         0x14
 *  f4                                21         0x15 
 *  f5                                22         0x16 
 *  f6                                23         0x17
 *  f7                                24         0x18 
 *  f8                                25         0x19 
 *  f9                                26         0x1a 
 *  f10                               27         0x1b 
 *  f11                               28         0x1c          
 *  f12                               29         0x1d        
 * </pre>
 * Any other extended key code is not supported.
 */

public class GuiKeyTable {

    /**
     * Version identifier string; nothing else in this class reads it.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiKeyTable.java#1 $"; 

    /**
     * The mapping between the VKeyCodes and one or more texts.
     */
    private Hashtable<Integer, Vector<String> > mTextByVKeyTable = new Hashtable<Integer, Vector<String> >();

    // Use KeyStroke objects here
    private Hashtable<Integer, Vector<KeyStroke> > mKeyStrokeByVKeyTable = new Hashtable<Integer, Vector<KeyStroke> >();

    private Hashtable<KeyStroke, Integer > mVKeyByKeyStrokeTable = new Hashtable<KeyStroke, Integer >();

    /** Modifier flags and extended key codes of a packed key code. */


    private static final int K_NONE     = 0x00; 
    private static final int K_ALT      = 0x01; 
    private static final int K_CTRL     = 0x02;
    private static final int K_SHIFT    = 0x04;
    private static final int K_ENTER    = 0x05;
    private static final int K_PGUP     = 0x06;
    private static final int K_PGDN     = 0x07;
    private static final int K_HOME     = 0x08;
    private static final int K_PRIOR    = 0x09;
    private static final int K_NEXT     = 0x0a;
    private static final int K_END      = 0x0b;
    private static final int K_BACK     = 0x0c;
    private static final int K_DELETE   = 0x0d;
    private static final int K_ESCAPE   = 0x0e;
    private static final int K_INSERT   = 0x0f;
    private static final int K_LEFT     = 0x10;
    private static final int K_FSOMETHING = 0x11;
    private static final int K_F1       = 0x12;
    private static final int K_F2       = 0x13;
    private static final int K_F3       = 0x14;
    private static final int K_F4       = 0x15;
    private static final int K_F5       = 0x16;
    private static final int K_F6       = 0x17;
    private static final int K_F7       = 0x18;
    private static final int K_F8       = 0x19;
    private static final int K_F9       = 0x1a;
    private static final int K_F10      = 0x1b;
    private static final int K_F11      = 0x1c;
    private static final int K_F12      = 0x1d;
    private static final int K_UNKNOWN = 0x1e;


    /** Positions of the key code, the extended key code and the modifiers
     *  within a packed key code.
     */
    private static final int KEYCODE_OFFSET    = 0;
    private static final int KEYCODE_MASK      = 0xFFFF;
    private static final int EXTKEYCODE_OFFSET = 16;
    private static final int EXTKEYCODE_MASK   = 0xFF0000;
    private static final int MODIFIER_OFFSET   = 24;
    private static final int MODIFIER_MASK     = 0xFF000000;

    /**
     * Add a key entry. Several key strokes and texts may be associated
     * with one vKeyId.
     *
     * @param vKeyId vKeyId to be added
     * @param keyData the key stroke
     * @param text the text of the key
     * @return true if the entry has been added; false if keyData or text is null
     */
    public synchronized boolean addKeyEntry (int vKeyId, KeyStroke keyData, String text)
    {
        boolean result = false;    
        if (T.race("KEY")) {
            T.race("KEY", "addKeyEntry("+vKeyId+", "+ text+")");
        }
        if ((keyData != null) && (text != null))
        {
            Vector<KeyStroke>  keys;
            Vector<String> texts;
            Integer vKeyInteger = new Integer(vKeyId);

            // Appending to existing vectors lets one vKeyId hold several strokes and texts. The
            // put calls below store the same vector objects again, so they only matter the first
            // time a vKeyId is added.
            if (mKeyStrokeByVKeyTable.containsKey(vKeyInteger))
                keys = mKeyStrokeByVKeyTable.get(vKeyInteger);
            else
                keys = new Vector<KeyStroke> ();

            if(mTextByVKeyTable.containsKey(vKeyInteger))
                texts = mTextByVKeyTable.get(vKeyInteger);
            else
                texts = new Vector<String> ();

            keys.add(keyData);
            texts.add(text);
            mKeyStrokeByVKeyTable.put (vKeyInteger, keys);
            mTextByVKeyTable.put(vKeyInteger, texts);
            // A stroke already registered under another vKeyId is moved to this one by this put,
            // but it stays in the old vKeyId's stroke vector, so the forward and reverse tables
            // can then disagree.
            mVKeyByKeyStrokeTable.put (keyData, vKeyInteger);
            return true;            
        }
        if (T.race("KEY")) {
            T.race("KEY", "GuiKeyTable.addKeyEntry: invalid entry for vKeyId "+vKeyId);
        }
        return result;
    }
    /**
     * Delete a key entry. 
     *
     * @param vKeyId vKeyId to be deleted
     */
    public synchronized void deleteKeyEntry (int vKeyId)                  
    {
        Vector<KeyStroke>  keyStrokes;
        Integer vKeyInteger = new Integer(vKeyId);
        keyStrokes  = mKeyStrokeByVKeyTable.get(vKeyInteger);     

        Vector<String> texts;
        texts  = mTextByVKeyTable.get(vKeyInteger);     

        // Both tables are always filled together by addKeyEntry, so an entry in only one of them
        // is treated here as no entry at all.
        if ((keyStrokes != null) && (texts != null))        
        {   
            mTextByVKeyTable.remove(vKeyInteger);
            mKeyStrokeByVKeyTable.remove(vKeyInteger);

            // Each stroke of this vKeyId is removed from the reverse table, including strokes that
            // were since rebound to another vKeyId.
            Enumeration<KeyStroke> en = keyStrokes.elements();
            KeyStroke element;
            while (en.hasMoreElements())            
            {          
                element = en.nextElement();                                    
                mVKeyByKeyStrokeTable.remove(element);
            }
            // Clearing the vectors empties any enumeration a caller got from getKeyStroke, because
            // that enumeration reads the same vector.
            keyStrokes.clear(); //means removeAllElements()
            texts.clear();
        }
        else
        {            
            T.raceError("GuiKeyTable.deleteKeyEntry: no entry for vKeyId "+vKeyId);
        }
    }

    /**
     * This function returns the vKeyCode for a given key
     *
     * @param keyStroke key stroke to be searched for
     * @return vKeyCode Found vKeyCode or -1 (not found)
     */

    public int getVKeyId (KeyStroke keyStroke)
    {
        // This is not synchronized, so it reads the table without the lock held by addKeyEntry and
        // deleteKeyEntry; Hashtable locks each get on its own.
        Integer vKeyInteger =  mVKeyByKeyStrokeTable.get(keyStroke);
        if (vKeyInteger == null)
            return -1;
        else
            return (int) vKeyInteger;
    }

    /**
     * This function returns an enumeration of KeyStroke entries. 
     *
     * @param vKeyId vKeyCode to be searched for
     * @return KeyStroke enumeration or null if vKeyCode not found
     */
    public Enumeration<KeyStroke> getKeyStroke (int vKeyId)
    {
        Vector<KeyStroke>  keyStrokes;
        Integer vKeyInteger = new Integer(vKeyId);
        keyStrokes  = mKeyStrokeByVKeyTable.get(vKeyInteger);
        if (keyStrokes != null)            
        { 
            // The enumeration reads the stored vector itself, not a copy, so later adds or deletes
            // show through it.
            return keyStrokes.elements();
        }
        else
        {
            return null;
        }
    }

    /**
     * This function returns the text entry. Always the first instance is
     * returned, although there might exist others.
     *
     * @param vKeyId vKeyCode to be searched for
     * @return text or null if vKeyCode not found
     */
    public String getText (int vKeyId)
    {
        Vector<String>  texts;
        Integer vKeyInteger = new Integer(vKeyId);
        texts  = mTextByVKeyTable.get(vKeyInteger);
        if (texts != null)            
        {
            // The vector is never empty while it is in the table, because entries are only added
            // with one text and are removed as a whole.
            return texts.elementAt(0);
        }
        else
        {
            return null;
        }
    } 
    /**
     * This function returns a sorted list of all registered vKeyIds.
     *
     * @return id list or null, if the table changed while it was read
     */
    public synchronized int[] getSortedVKeyList ()

    {   
        int[] retval;
        Enumeration<Integer> vKeyEnumeration;
        int numElements;

        // build up an array list
        numElements = mKeyStrokeByVKeyTable.size();
        // The array is sized before the keys are read; since this method and every method that
        // changes the table hold the same lock, the count matches the keys that follow.
        retval = new int[numElements];
        int i = 0;
        vKeyEnumeration = mKeyStrokeByVKeyTable.keys();  
        while (vKeyEnumeration.hasMoreElements()) 
        {
            try {
                retval[i++] = (int) vKeyEnumeration.nextElement();
            } catch (NoSuchElementException e) {
                // Our hashtable has changed (not supposed to), so we are off
                T.raceError ("GuiKeyTable.getSortedVKeyList: "+e);
                return null;
            }           
        }

        // sort the array
        Arrays.sort (retval);
        return retval;       
    }




    /**
     * This function translates a packed version of keyCode plus modifiers 
     * into a KeyStroke.
     *
     * @param  packedKeyId the packed key code
     * @return KeyStroke or null if no key code could be determined
     */
    public static KeyStroke translatePackedKeyCode (int packedKeyId) {
        // Worked example: 0x02140000 gives keyCode 0, extKeyCode 0x14 and modifiers 0x02, which
        // becomes Ctrl+F3. The modifier byte is shifted as a signed int, so a set top bit yields a
        // negative value; only the low three bits are used afterwards.
        int keyCode = (packedKeyId & KEYCODE_MASK) >> KEYCODE_OFFSET;
        int extKeyCode = (packedKeyId & EXTKEYCODE_MASK) >> EXTKEYCODE_OFFSET;
        int agiModifiers = (packedKeyId & MODIFIER_MASK) >> MODIFIER_OFFSET;
        if (T.race("KEY")) {
            T.race("KEY", "GuiKeyTable.translatePackedKeyCode: packed: "+packedKeyId+", keyCode: "+keyCode+", extKeyCode: "+extKeyCode+", modifiers: "+agiModifiers);
        }

        int modifiers = 0;
        // Alt, Ctrl and Shift bits are independent, so any combination maps to the matching AWT
        // modifier mask.
        modifiers  |= (agiModifiers & K_ALT)   !=0  ? KeyEvent.ALT_MASK : 0;
        modifiers  |= (agiModifiers & K_CTRL)  !=0  ? KeyEvent.CTRL_MASK : 0;
        modifiers  |= (agiModifiers & K_SHIFT) !=0  ? KeyEvent.SHIFT_MASK : 0;  

        // A non-zero extended code always replaces the plain key code in the low 16 bits, even
        // when that plain code is non-zero.
        if (extKeyCode != 0) {
            keyCode = translateExtKeyCode(extKeyCode);
        }
        // CHAR_UNDEFINED is 0xFFFF, which both an unknown extended code and a plain key code of
        // 0xFFFF produce. A packed value with keyCode 0 and no extended code is not caught here
        // and reaches getKeyStroke with code 0.
        if (keyCode == KeyEvent.CHAR_UNDEFINED) {
            T.raceError("GuiKeyTable.translatePackedKeyCode: neither keyCode nor extKeyCode");
            return null;
        } 

        // The false argument means the stroke fires on key press, not on release.
        return KeyStroke.getKeyStroke(keyCode, modifiers, false);
    }


    /**
    *  This table maps the extended key codes to corresponding integer
    *  values of 'java.awt.KeyEvent'
    *  @param: extKeyCode the id of the extended key
    *  @return: the KeyCode, or KeyEvent.CHAR_UNDEFINED for an unknown extended key code
    */ 
    private static int translateExtKeyCode (int extKeyCode)
    {    
        // Prior and Next map to the same AWT keys as PgUp and PgDn, so two extended codes can
        // yield one key stroke. K_FSOMETHING has no case and falls through to the unknown path.
        switch (extKeyCode) {   
            case K_ENTER:        return KeyEvent.VK_ENTER;
            case K_PGUP:         return KeyEvent.VK_PAGE_UP;
            case K_PGDN:         return KeyEvent.VK_PAGE_DOWN;
            case K_HOME:         return KeyEvent.VK_HOME;
            case K_PRIOR:        return KeyEvent.VK_PAGE_UP;
            case K_NEXT:         return KeyEvent.VK_PAGE_DOWN;
            case K_END:          return KeyEvent.VK_END;
            case K_BACK:         return KeyEvent.VK_BACK_SPACE;
            case K_DELETE:       return KeyEvent.VK_DELETE;
            case K_ESCAPE:       return KeyEvent.VK_ESCAPE;
            case K_INSERT:       return KeyEvent.VK_INSERT;
            case K_LEFT:         return KeyEvent.VK_LEFT;
            case K_F1:           return KeyEvent.VK_F1; 
            case K_F2:           return KeyEvent.VK_F2; 
            case K_F3:           return KeyEvent.VK_F3; 
            case K_F4:           return KeyEvent.VK_F4; 
            case K_F5:           return KeyEvent.VK_F5; 
            case K_F6:           return KeyEvent.VK_F6; 
            case K_F7:           return KeyEvent.VK_F7; 
            case K_F8:           return KeyEvent.VK_F8; 
            case K_F9:           return KeyEvent.VK_F9; 
            case K_F10:          return KeyEvent.VK_F10;
            case K_F11:          return KeyEvent.VK_F11;
            case K_F12:          return KeyEvent.VK_F12;
        } 
        T.raceError("GuiKeyTable.translateExtKeyCode: unknown extKeyCode "+extKeyCode);
        // Callers treat this value as "no key code"; translatePackedKeyCode checks it and returns
        // null.
        return KeyEvent.CHAR_UNDEFINED;
    }

}
