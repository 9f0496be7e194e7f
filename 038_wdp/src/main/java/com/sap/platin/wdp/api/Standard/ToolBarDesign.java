package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

					/**
					 * This class allows to specify display variations of ToolBar.
					 */
					public class ToolBarDesign implements Convertable {

					  /** Standard value for ToolBarDesign */
						public static final int STANDARD_VALUE = 0;
						
					  /** Emphasized value for ToolBarDesign*/
						public static final int EMPHASIZED_VALUE = 1;
						
					  /** Transparent value for ToolBarDesign*/
						public static final int TRANSPARENT_VALUE = 2;
	
						// Instance table keyed by label and by the int value as string
						
						private static final Hashtable<String, ToolBarDesign> mInstanceTable = initTable();
 
						/** Standard ToolBarDesign */
						public static final ToolBarDesign STANDARD = mInstanceTable.get(new String("STANDARD"));
						
						/** Emphasized ToolBarDesign*/
						public static final ToolBarDesign EMPHASIZED = mInstanceTable.get(new String("EMPHASIZED"));
						
						/** Transparent ToolBarDesign*/
						public static final ToolBarDesign TRANSPARENT = mInstanceTable.get(new String("TRANSPARENT"));
					
						private int mIntValue = -1;
						private String mStringValue = null;
						
						/**
						* Private constructor of ToolBarDesign. We do not allow new ToolBarDesigns to be added.
						* @param label String representation of ToolBarDesign
						* @param value Enumeration value representing this instance
						*/
						private ToolBarDesign(String label, int value){
							mIntValue = value;
							mStringValue = label;
						}
 
						/** Access the values of this enumeration. 
						 * @return the initialized hash table with the values of this enumeration
						 */
						public static Hashtable<String, ToolBarDesign> initTable(){
							// Capacity 6 holds three designs, each stored under its label and
							// under its int value.
							Hashtable<String, ToolBarDesign> instanceTable = new Hashtable<String, ToolBarDesign>(6);

							ToolBarDesign tmpValue = null;
							
							// Values 0, 1 and 2 give the numeric keys "0", "1" and "2", which
							// point to the same instances as the labels.
							tmpValue = new ToolBarDesign("STANDARD", STANDARD_VALUE);
							instanceTable.put("STANDARD", tmpValue);
							instanceTable.put(Integer.toString(STANDARD_VALUE), tmpValue);
							
							// The same instance is put under both keys, so valueOf("EMPHASIZED")
							// and valueOf("1") return the identical object.
							tmpValue = new ToolBarDesign("EMPHASIZED", EMPHASIZED_VALUE);
							instanceTable.put("EMPHASIZED", tmpValue);
							instanceTable.put(Integer.toString(EMPHASIZED_VALUE), tmpValue);
							
							tmpValue = new ToolBarDesign("TRANSPARENT", TRANSPARENT_VALUE);
							instanceTable.put("TRANSPARENT", tmpValue);
							instanceTable.put(Integer.toString(TRANSPARENT_VALUE), tmpValue);
																															
							return instanceTable;
						}

						/**
						 * Returns a specific instance of the ToolBarDesign enumeration
						 * @param label String representation of ToolBarDesign
						 * @return found instance of ToolBarDesign
						 */
						public static ToolBarDesign valueOf(String label){
							// A null label yields null rather than throwing; an unknown label also
							// yields null from the table lookup.
							if (label==null) return null;
							// Labels are upper-cased before lookup, so "transparent" finds
							// TRANSPARENT.
							label = label.toUpperCase();
							return mInstanceTable.get(label);		
						}
						
						/** 
						 * Access the internal enumeration value.
						 * @return internal int representation of the enumeration value
						 */
						public int intValue(){ return mIntValue;}

						/** 
						 * Access a String representation of the enumeration value.
						 * @return String representation of the enumeration value
						 */
						public String stringValue(){return mStringValue;}

 						/**
						 * Check equality with integer value.
						 * @param value to compare with enumeration value of this instance
						 * @return return true if the internal and the given int value are equal, false otherwise.		 
    					 */
						public boolean equals(int value){return (mIntValue == value);}

						/**
						 * Check equality with string value.
						 * @param value to compare with String representation of this instance
						 * @return return true if the String values are not case-dependent equal, false otherwise.		 
    					 */
						public boolean equals(String value){return mStringValue.equalsIgnoreCase(value);}
			
						/**
						 * Default To String method
						 * @return String representation
						 */
						@Override
						public String toString(){return stringValue();}
					}
