/*
 * Mutable collection of combo box entries, adding nothing to its superclass.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiComboBoxEntryCollection extends PersonasGuiMutableCollection implements PersonasGuiComboBoxEntryCollectionI {

}
