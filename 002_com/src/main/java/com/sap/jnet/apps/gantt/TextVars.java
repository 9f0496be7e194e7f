/*
 * Defines the tool-tip variables that Layer replaces in "${name}" text. Each constant is an index
 * into names, and Layer sizes its value arrays and bit sets by names.length.
 */
package com.sap.jnet.apps.gantt;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

/** Support for variables within tool-tips.
@exclude
*/
final class TextVars extends UNamedEnum {


   /**
    * Keep these indices consecutive from 0, because Layer stores each variable's value at its
    * index.
    */
   public static final int ID = 0;
   public static final int ROW = 1;
   public static final int START = 2;
   public static final int DURATION = 3;
   public static final int END = 4;
   public static final int PERCENT = 5;

   static Class textVarsClass;

   /**
    * Built from this class up to PERCENT. The class object is looked up once and cached in
    * textVarsClass.
    */
   public static final String[] names = U.getEnumNames (
   textVarsClass==null?textVarsClass = classForName("com.sap.jnet.apps.gantt.TextVars") : textVarsClass,
   false, PERCENT);


static Class classForName (String cls_name) {
   try { return Class.forName (cls_name);}
   catch (ClassNotFoundException ex) { throw new NoClassDefFoundError (ex.getMessage()); }
   }


}
