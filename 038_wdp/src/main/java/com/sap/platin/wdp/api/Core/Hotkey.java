/*
 * Defines a closed set of keyboard shortcut values as a type-safe enumeration, each pairing a name
 * with a number from 0 to 70. The private constructor is called only in initTable, which creates
 * one object per shortcut and stores it in a shared Hashtable twice, under its name and under the
 * decimal string of its number. The public Hotkey constants are then read from that table during
 * class initialization, so the table field has to be initialized before them. valueOf turns either
 * textual form back into the same shared object, and intValue, stringValue and toString expose the
 * two stored values.
 */
package com.sap.platin.wdp.api.Core;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Hotkey definiert gültige Notation von Hotkey's
 *
 */

public class Hotkey implements Convertable {

    /**
     * Numeric codes for the shortcuts. They are compile-time constants, so initTable can use them
     * even though it runs while the class is still being initialized. Each code must stay unique:
     * initTable also registers its decimal string as a lookup key, and two equal codes would make
     * the later put replace the earlier entry for that key.
     */
    public static final int NONE_VALUE               = 0;

    /**
     * CTRL_0 through CTRL_Z run in sequence from 1 to 36: the ten digits take 1 to 10 and the
     * letters take 11 to 36, so CTRL_A is 11 and CTRL_Z is 36.
     */
    public static final int CTRL_0_VALUE             = 1;
    public static final int CTRL_1_VALUE             = 2;
    public static final int CTRL_2_VALUE             = 3;
    public static final int CTRL_3_VALUE             = 4;
    public static final int CTRL_4_VALUE             = 5;
    public static final int CTRL_5_VALUE             = 6;
    public static final int CTRL_6_VALUE             = 7;
    public static final int CTRL_7_VALUE             = 8;
    public static final int CTRL_8_VALUE             = 9;
    public static final int CTRL_9_VALUE             = 10;
    public static final int CTRL_A_VALUE             = 11;
    public static final int CTRL_B_VALUE             = 12;
    public static final int CTRL_C_VALUE             = 13;
    public static final int CTRL_D_VALUE             = 14;
    public static final int CTRL_E_VALUE             = 15;
    public static final int CTRL_F_VALUE             = 16;
    public static final int CTRL_G_VALUE             = 17;
    public static final int CTRL_H_VALUE             = 18;
    public static final int CTRL_I_VALUE             = 19;
    public static final int CTRL_J_VALUE             = 20;
    public static final int CTRL_K_VALUE             = 21;
    public static final int CTRL_L_VALUE             = 22;
    public static final int CTRL_M_VALUE             = 23;
    public static final int CTRL_N_VALUE             = 24;
    public static final int CTRL_O_VALUE             = 25;
    public static final int CTRL_P_VALUE             = 26;
    public static final int CTRL_Q_VALUE             = 27;
    public static final int CTRL_R_VALUE             = 28;
    public static final int CTRL_S_VALUE             = 29;
    public static final int CTRL_T_VALUE             = 30;
    public static final int CTRL_U_VALUE             = 31;
    public static final int CTRL_V_VALUE             = 32;
    public static final int CTRL_W_VALUE             = 33;
    public static final int CTRL_X_VALUE             = 34;
    public static final int CTRL_Y_VALUE             = 35;
    public static final int CTRL_Z_VALUE             = 36;
    /**
     * The Ctrl function-key run starts at F2 (37) and ends at F12 (47). CTRL_F1 has no code here;
     * it is assigned 70 at the end of the list, so the numeric order does not follow the name
     * order.
     */
    public static final int CTRL_F2_VALUE            = 37;
    public static final int CTRL_F3_VALUE            = 38;
    public static final int CTRL_F4_VALUE            = 39;
    public static final int CTRL_F5_VALUE            = 40;
    public static final int CTRL_F6_VALUE            = 41;
    public static final int CTRL_F7_VALUE            = 42;
    public static final int CTRL_F8_VALUE            = 43;
    public static final int CTRL_F9_VALUE            = 44;
    public static final int CTRL_F10_VALUE           = 45;
    public static final int CTRL_F11_VALUE           = 46;
    public static final int CTRL_F12_VALUE           = 47;
    /**
     * 64 to 66 are keys without a modifier. Between them and the plain F1 (69) come the two Ctrl
     * punctuation shortcuts at 67 and 68.
     */
    public static final int CTRL_SHIFT_F1_VALUE      = 48;
    public static final int CTRL_SHIFT_F2_VALUE      = 49;
    public static final int CTRL_SHIFT_F3_VALUE      = 50;
    public static final int CTRL_SHIFT_F4_VALUE      = 51;
    public static final int CTRL_SHIFT_F5_VALUE      = 52;
    public static final int CTRL_SHIFT_F6_VALUE      = 53;
    public static final int CTRL_SHIFT_F7_VALUE      = 54;
    public static final int CTRL_SHIFT_F8_VALUE      = 55;
    public static final int CTRL_SHIFT_F9_VALUE      = 56;
    public static final int CTRL_SHIFT_F10_VALUE     = 57;
    public static final int CTRL_SHIFT_F11_VALUE     = 58;
    public static final int CTRL_SHIFT_F12_VALUE     = 59;
    public static final int ALT_ARROW_DOWN_VALUE     = 60;
    public static final int ALT_ARROW_UP_VALUE       = 61;
    public static final int ALT_ARROW_LEFT_VALUE     = 62;
    public static final int ALT_ARROW_RIGHT_VALUE    = 63;
    public static final int ESCAPE_VALUE             = 64;
    public static final int DELETE_VALUE             = 65;
    public static final int INSERT_VALUE             = 66;
    public static final int CTRL_DOT_VALUE           = 67;
    public static final int CTRL_COMMA_VALUE         = 68;
    /**
     * F1 and CTRL_F1 are the last two codes. A new shortcut would take 71, must be given a
     * matching block in initTable, and needs a public constant fetched by its name.
     */
    public static final int F1_VALUE                 = 69;
    public static final int CTRL_F1_VALUE            = 70;

    /**
     * Shared lookup table built once when the class is initialized. Java runs static initializers
     * in textual order, so this field has to stay above the Hotkey constants that read it. If it
     * were moved below them, it would still be null when they run, and their get calls would throw
     * during class initialization.
     */
    private static final Hashtable<String, Hotkey> mInstanceTable = initTable();

    /**
     * Each public constant is the instance registered under its name, so it is the same object
     * that valueOf returns for that name or for its number. If a name string here did not match
     * the label used in initTable, the lookup would find nothing and the constant would be null.
     */
    public static final Hotkey NONE                 = mInstanceTable.get("NONE");

    /**
     * The key strings must match the labels in initTable exactly, upper case included. Hashtable
     * lookup is case-sensitive, and only valueOf upper-cases its input before looking it up.
     */
    public static final Hotkey CTRL_0               = mInstanceTable.get("CTRL_0");
    public static final Hotkey CTRL_1               = mInstanceTable.get("CTRL_1");
    public static final Hotkey CTRL_2               = mInstanceTable.get("CTRL_2");
    public static final Hotkey CTRL_3               = mInstanceTable.get("CTRL_3");
    public static final Hotkey CTRL_4               = mInstanceTable.get("CTRL_4");
    public static final Hotkey CTRL_5               = mInstanceTable.get("CTRL_5");
    public static final Hotkey CTRL_6               = mInstanceTable.get("CTRL_6");
    public static final Hotkey CTRL_7               = mInstanceTable.get("CTRL_7");
    public static final Hotkey CTRL_8               = mInstanceTable.get("CTRL_8");
    public static final Hotkey CTRL_9               = mInstanceTable.get("CTRL_9");
    public static final Hotkey CTRL_A               = mInstanceTable.get("CTRL_A");
    public static final Hotkey CTRL_B               = mInstanceTable.get("CTRL_B");
    public static final Hotkey CTRL_C               = mInstanceTable.get("CTRL_C");
    public static final Hotkey CTRL_D               = mInstanceTable.get("CTRL_D");
    public static final Hotkey CTRL_E               = mInstanceTable.get("CTRL_E");
    public static final Hotkey CTRL_F               = mInstanceTable.get("CTRL_F");
    public static final Hotkey CTRL_G               = mInstanceTable.get("CTRL_G");
    public static final Hotkey CTRL_H               = mInstanceTable.get("CTRL_H");
    public static final Hotkey CTRL_I               = mInstanceTable.get("CTRL_I");
    public static final Hotkey CTRL_J               = mInstanceTable.get("CTRL_J");
    public static final Hotkey CTRL_K               = mInstanceTable.get("CTRL_K");
    public static final Hotkey CTRL_L               = mInstanceTable.get("CTRL_L");
    public static final Hotkey CTRL_M               = mInstanceTable.get("CTRL_M");
    public static final Hotkey CTRL_N               = mInstanceTable.get("CTRL_N");
    public static final Hotkey CTRL_O               = mInstanceTable.get("CTRL_O");
    public static final Hotkey CTRL_P               = mInstanceTable.get("CTRL_P");
    public static final Hotkey CTRL_Q               = mInstanceTable.get("CTRL_Q");
    public static final Hotkey CTRL_R               = mInstanceTable.get("CTRL_R");
    public static final Hotkey CTRL_S               = mInstanceTable.get("CTRL_S");
    public static final Hotkey CTRL_T               = mInstanceTable.get("CTRL_T");
    public static final Hotkey CTRL_U               = mInstanceTable.get("CTRL_U");
    public static final Hotkey CTRL_V               = mInstanceTable.get("CTRL_V");
    public static final Hotkey CTRL_W               = mInstanceTable.get("CTRL_W");
    public static final Hotkey CTRL_X               = mInstanceTable.get("CTRL_X");
    public static final Hotkey CTRL_Y               = mInstanceTable.get("CTRL_Y");
    public static final Hotkey CTRL_Z               = mInstanceTable.get("CTRL_Z");
    public static final Hotkey CTRL_F2              = mInstanceTable.get("CTRL_F2");
    public static final Hotkey CTRL_F3              = mInstanceTable.get("CTRL_F3");
    public static final Hotkey CTRL_F4              = mInstanceTable.get("CTRL_F4");
    public static final Hotkey CTRL_F5              = mInstanceTable.get("CTRL_F5");
    public static final Hotkey CTRL_F6              = mInstanceTable.get("CTRL_F6");
    public static final Hotkey CTRL_F7              = mInstanceTable.get("CTRL_F7");
    public static final Hotkey CTRL_F8              = mInstanceTable.get("CTRL_F8");
    public static final Hotkey CTRL_F9              = mInstanceTable.get("CTRL_F9");
    public static final Hotkey CTRL_F10             = mInstanceTable.get("CTRL_F10");
    public static final Hotkey CTRL_F11             = mInstanceTable.get("CTRL_F11");
    public static final Hotkey CTRL_F12             = mInstanceTable.get("CTRL_F12");
    /**
     * The Ctrl+Shift constants cover F1 through F12, unlike the Ctrl-only run above, which starts
     * at F2 and takes CTRL_F1 from the end of the list.
     */
    public static final Hotkey CTRL_SHIFT_F1        = mInstanceTable.get("CTRL_SHIFT_F1");
    public static final Hotkey CTRL_SHIFT_F2        = mInstanceTable.get("CTRL_SHIFT_F2");
    public static final Hotkey CTRL_SHIFT_F3        = mInstanceTable.get("CTRL_SHIFT_F3");
    public static final Hotkey CTRL_SHIFT_F4        = mInstanceTable.get("CTRL_SHIFT_F4");
    public static final Hotkey CTRL_SHIFT_F5        = mInstanceTable.get("CTRL_SHIFT_F5");
    public static final Hotkey CTRL_SHIFT_F6        = mInstanceTable.get("CTRL_SHIFT_F6");
    public static final Hotkey CTRL_SHIFT_F7        = mInstanceTable.get("CTRL_SHIFT_F7");
    public static final Hotkey CTRL_SHIFT_F8        = mInstanceTable.get("CTRL_SHIFT_F8");
    public static final Hotkey CTRL_SHIFT_F9        = mInstanceTable.get("CTRL_SHIFT_F9");
    public static final Hotkey CTRL_SHIFT_F10       = mInstanceTable.get("CTRL_SHIFT_F10");
    public static final Hotkey CTRL_SHIFT_F11       = mInstanceTable.get("CTRL_SHIFT_F11");
    public static final Hotkey CTRL_SHIFT_F12       = mInstanceTable.get("CTRL_SHIFT_F12");
    public static final Hotkey ALT_ARROW_DOWN       = mInstanceTable.get("ALT_ARROW_DOWN");
    public static final Hotkey ALT_ARROW_UP         = mInstanceTable.get("ALT_ARROW_UP");
    public static final Hotkey ALT_ARROW_LEFT       = mInstanceTable.get("ALT_ARROW_LEFT");
    public static final Hotkey ALT_ARROW_RIGHT      = mInstanceTable.get("ALT_ARROW_RIGHT");
    public static final Hotkey ESCAPE               = mInstanceTable.get("ESCAPE");
    public static final Hotkey DELETE               = mInstanceTable.get("DELETE");
    public static final Hotkey INSERT               = mInstanceTable.get("INSERT");
    public static final Hotkey CTRL_DOT             = mInstanceTable.get("CTRL_DOT");
    public static final Hotkey CTRL_COMMA           = mInstanceTable.get("CTRL_COMMA");
    /**
     * F1 and CTRL_F1 are looked up last, matching their position as the two highest codes (69 and
     * 70) registered at the end of initTable.
     */
    public static final Hotkey F1                   = mInstanceTable.get("F1");
    public static final Hotkey CTRL_F1              = mInstanceTable.get("CTRL_F1");

    /**
     * These initial values are placeholders. The only constructor overwrites both fields, so every
     * instance built in initTable has a real code and a non-null name. That is why equals(String)
     * can call a method on mStringValue without a null check.
     */
    private int mIntValue = -1;
    private String mStringValue = null;

    /**
     * Private so that no other code can add new instances. Identity comparison with == between a
     * received Hotkey and a constant therefore works for objects taken from the shared table.
     */
    private Hotkey(String label, int value) {
        mIntValue = value;
        mStringValue = label;
    }

    /**
     * Builds the lookup table with 71 instances, each stored under two keys, which gives 142
     * entries. That count matches the initial capacity passed below, though the capacity only
     * sizes the table and sets no limit. No name is purely numeric, so the name keys and number
     * keys cannot collide. Each call creates new instances, and only the table produced during
     * class initialization backs the public constants and valueOf.
     */
    public static Hashtable<String, Hotkey> initTable() {
        // each instance is registered under its name and under its numeric value
        Hashtable<String, Hotkey> instanceTable = new Hashtable<String, Hotkey>(142);

        // Each block follows the same pattern: create the instance, register it under
        // stringValue(), then under String.valueOf of its code. NONE therefore answers to both
        // "NONE" and "0". Reading the name back through stringValue() keeps the name key equal to
        // the stored label.
        Hotkey tmpValue = new Hotkey("NONE", NONE_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(NONE_VALUE), tmpValue);

        // The number key is the plain decimal string with no padding or sign, so "1" finds CTRL_0,
        // while "01" or " 1" find nothing.
        tmpValue = new Hotkey("CTRL_0", CTRL_0_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_0_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_1", CTRL_1_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_1_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_2", CTRL_2_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_2_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_3", CTRL_3_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_3_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_4", CTRL_4_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_4_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_5", CTRL_5_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_5_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_6", CTRL_6_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_6_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_7", CTRL_7_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_7_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_8", CTRL_8_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_8_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_9", CTRL_9_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_9_VALUE), tmpValue);

        // The letters start here. CTRL_A is stored under "CTRL_A" and "11", so valueOf("ctrl_a")
        // and valueOf("11") both return the same object.
        tmpValue = new Hotkey("CTRL_A", CTRL_A_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_A_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_B", CTRL_B_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_B_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_C", CTRL_C_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_C_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_D", CTRL_D_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_D_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_E", CTRL_E_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_E_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F", CTRL_F_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_G", CTRL_G_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_G_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_H", CTRL_H_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_H_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_I", CTRL_I_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_I_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_J", CTRL_J_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_J_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_K", CTRL_K_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_K_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_L", CTRL_L_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_L_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_M", CTRL_M_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_M_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_N", CTRL_N_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_N_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_O", CTRL_O_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_O_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_P", CTRL_P_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_P_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_Q", CTRL_Q_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_Q_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_R", CTRL_R_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_R_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_S", CTRL_S_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_S_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_T", CTRL_T_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_T_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_U", CTRL_U_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_U_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_V", CTRL_V_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_V_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_W", CTRL_W_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_W_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_X", CTRL_X_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_X_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_Y", CTRL_Y_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_Y_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_Z", CTRL_Z_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_Z_VALUE), tmpValue);

        // The Ctrl function keys start at F2 (code 37). CTRL_F1 is registered near the end of this
        // method with code 70.
        tmpValue = new Hotkey("CTRL_F2", CTRL_F2_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F2_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F3", CTRL_F3_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F3_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F4", CTRL_F4_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F4_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F5", CTRL_F5_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F5_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F6", CTRL_F6_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F6_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F7", CTRL_F7_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F7_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F8", CTRL_F8_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F8_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F9", CTRL_F9_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F9_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F10", CTRL_F10_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F10_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F11", CTRL_F11_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F11_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_F12", CTRL_F12_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F12_VALUE), tmpValue);

        // Ctrl+Shift F1 through F12 take codes 48 to 59, each registered under both keys like the
        // entries above.
        tmpValue = new Hotkey("CTRL_SHIFT_F1", CTRL_SHIFT_F1_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F1_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F2", CTRL_SHIFT_F2_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F2_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F3", CTRL_SHIFT_F3_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F3_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F4", CTRL_SHIFT_F4_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F4_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F5", CTRL_SHIFT_F5_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F5_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F6", CTRL_SHIFT_F6_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F6_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F7", CTRL_SHIFT_F7_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F7_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F8", CTRL_SHIFT_F8_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F8_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F9", CTRL_SHIFT_F9_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F9_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F10", CTRL_SHIFT_F10_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F10_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F11", CTRL_SHIFT_F11_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F11_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_SHIFT_F12", CTRL_SHIFT_F12_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_SHIFT_F12_VALUE), tmpValue);

        // The Alt arrow keys take codes 60 to 63. Their names contain two underscores, and valueOf
        // accepts them only in this full form after upper-casing.
        tmpValue = new Hotkey("ALT_ARROW_DOWN", ALT_ARROW_DOWN_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(ALT_ARROW_DOWN_VALUE), tmpValue);

        tmpValue = new Hotkey("ALT_ARROW_UP", ALT_ARROW_UP_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(ALT_ARROW_UP_VALUE), tmpValue);

        tmpValue = new Hotkey("ALT_ARROW_LEFT", ALT_ARROW_LEFT_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(ALT_ARROW_LEFT_VALUE), tmpValue);

        tmpValue = new Hotkey("ALT_ARROW_RIGHT", ALT_ARROW_RIGHT_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(ALT_ARROW_RIGHT_VALUE), tmpValue);

        // The unmodified keys ESCAPE, DELETE and INSERT take codes 64 to 66. As with every entry,
        // both of their keys must be unique, or a later put would silently replace the earlier
        // mapping.
        tmpValue = new Hotkey("ESCAPE", ESCAPE_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(ESCAPE_VALUE), tmpValue);

        tmpValue = new Hotkey("DELETE", DELETE_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(DELETE_VALUE), tmpValue);

        tmpValue = new Hotkey("INSERT", INSERT_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(INSERT_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_DOT", CTRL_DOT_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_DOT_VALUE), tmpValue);

        tmpValue = new Hotkey("CTRL_COMMA", CTRL_COMMA_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_COMMA_VALUE), tmpValue);

        tmpValue = new Hotkey("F1", F1_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(F1_VALUE), tmpValue);

        // CTRL_F1 is registered last, with code 70, under the keys "CTRL_F1" and "70".
        tmpValue = new Hotkey("CTRL_F1", CTRL_F1_VALUE);
        instanceTable.put(tmpValue.stringValue(), tmpValue);
        instanceTable.put(String.valueOf(CTRL_F1_VALUE), tmpValue);

        // At this point the table holds exactly two keys for each code from 0 to 70, so any
        // decimal string outside that range gives null in valueOf.
        return instanceTable;
    }

    /**
     *  Returns the constant of this type with the specified name or numeric value. The name is matched
     *  ignoring case.
     *
     * @param     label  the name of the constant (NONE, CTRL_0, CTRL_1...) or its int value as a string
     * @return    the constant of this type with the specified name, or null if there is none or label is null
     */
    public static Hotkey valueOf(String label) {
        // A null label returns null instead of reaching the table. Hashtable.get throws
        // NullPointerException for a null key.
        if (label == null) {
            return null;
        }

        // Upper-casing makes name lookups ignore case, so "ctrl_s" becomes "CTRL_S" and resolves
        // to code 29. Digit strings are unchanged, so "29" finds the same instance. Surrounding
        // whitespace is not trimmed, so " CTRL_S" finds no entry.
        label = label.toUpperCase();

        // Returns the shared instance or null when nothing matches. Callers that expect a Hotkey
        // need to handle null, for example for an unknown name or a number like "71".
        return mInstanceTable.get(label);
    }

    /**
     *  Returns the int value corresponding to this enum constant
     *
     * @return    int value corresponding to the enum
     */
    public int intValue() {
        // Returns the code given at construction, from 0 to 70 for all instances built by
        // initTable. Passing its decimal string to valueOf returns the same instance again.
        return mIntValue;
    }

    /**
     * Returns the String value corresponding to this enum constant
     *
     * @return string value corresponding to the enum
     */
    public String stringValue() {
        // Returns the upper-case label the instance was registered under, which is also its name
        // key in the table, so valueOf(stringValue()) always finds the instance itself.
        return mStringValue;
    }

    /**
     *  Compares int  values to the return value from intValue() of this enum
     *
     * @param    value - int value to compare
     * @return   true if equal, false otherwise
     */
    public boolean equals(int value) {
        // An overload, not an override of Object.equals. It compares only the numeric code, so
        // CTRL_A.equals(11) is true. Object.equals is not overridden, so equals between two Hotkey
        // objects is identity, which holds for instances taken from the shared table.
        return (this.mIntValue == value);
    }

    /**
     *  Compares String values to the return value from stringValue() of this enum
     *
     * @param  value - string value to compare (ignoring case)
     * @return true if equal, false otherwise
     */
    public boolean equals(String value) {
        // Case-insensitive comparison against the stored label, so CTRL_A.equals("ctrl_a") is
        // true. A null argument gives false, because equalsIgnoreCase returns false for null. A
        // numeric string such as "11" gives false here, although valueOf accepts it.
        return mStringValue.equalsIgnoreCase(value);
    }

    /**
     *
     * @return the string representation; same as stringValue
     */
    @Override
    public String toString() {
        // Returns the name, not the number, so printed or concatenated values show labels such as
        // CTRL_F1. Passing that text to valueOf returns the same instance.
        return stringValue();
    }
}
