/*
 * Interface for the combo box entry collection, declaring nothing extra.
 */
package com.sap.platin.r3.personas.api;

public  interface PersonasGuiComboBoxEntryCollectionI extends PersonasGuiMutableCollectionI {

}
