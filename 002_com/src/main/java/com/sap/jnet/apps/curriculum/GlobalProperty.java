/*
 * Holds one dialog setting, read from an XML element or from a property key and value, and written
 * back as a key and value. A setting with a choice list keeps the list plus the chosen entry.
 * toPropertyValue uses the stored value, so it matches the widget in comp only after getValue has
 * run.
 */
package com.sap.jnet.apps.curriculum;

import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

class GlobalProperty
/////////////////////
{
int     index;
String  dialog;
String  tab;
String  group; // convenience attribute
String  key;
String  value;
String[]  values; // may be null
Component comp;   // convenience reference to dialog widget
boolean isTemporary = false;

GlobalProperty(UDOMElement elem)
////////////////////////////
{
  dialog = elem.getAttribute("dialog");
  tab    = elem.getAttribute("tab");
  key    = elem.getAttribute("key");
  // group is key up to its first dot, e.g. "font.size" gives "font".
  group  = key.substring(0, key.indexOf("."));

  value  = elem.getAttribute("value");
  String valueString = elem.getAttribute("values");
  if (U.isString(valueString))
    getValueFromValues(valueString);
}

GlobalProperty(String key, String value)
////////////////////////////
{
  // Expects index.dialog.tab followed by the two key parts; a sixth token, as toPropertyKey
  // appends, marks value as a choice list.
  String[] tokens = U.tokenizeString(key, ".");

  index  = Integer.parseInt(tokens[0]);
  dialog = tokens[1];
  tab    = tokens[2];
  this.key = tokens[3] + "." + tokens[4];
  group = this.key.substring(0, this.key.indexOf("."));

  if (tokens.length > 5)
    getValueFromValues(value);
  else
    this.value = value;
}

private void getValueFromValues(String valueString)
////////////////////////////
{
  // E.g. "1,small,large" gives values {small, large} and value "large"; an unparsable first token
  // selects index 0.
  String[] tt = U.tokenizeString(valueString, ",");
  // first token contains the index of the actual value
  int actualIndex = 0; // safe default
  try
  {
    actualIndex = Integer.parseInt(tt[0]);
  }
  catch (NumberFormatException ignore) { }

  values = new String[tt.length - 1];
  System.arraycopy(tt, 1, values, 0, values.length);
  value = values[actualIndex];
}


String getValue()
/////////////////////
{
  // A check box takes values[0] when clear and values[1] when checked.
  if (comp instanceof JTextField)
    value = ((JTextField) comp).getText();
  else if (comp instanceof JComboBox)
    value = values[((JComboBox) comp).getSelectedIndex()];
  else if (comp instanceof JCheckBox)
    value = values[((JCheckBox) comp).isSelected() ? 1 : 0];
  return value;
}

String toPropertyKey()
//////////////////////
{
  String pk = index+"."+dialog+"."+tab+"."+key;
  if (values != null)
    pk += ".VALUES";
  return pk;
}

String toPropertyValue()
//////////////////////
{
  String pv = value;
  if (values != null)
  {
    // The chosen position goes first so getValueFromValues restores it.
    pv = Integer.toString(U.indexOf(values, value));
    for (int i = 0; i < values.length; i++)
      pv += ","+values[i];
  }
  return pv;
}

public String toString()
////////////////////////
{
  return dialog+"/"+tab+"/"+group+"/"+key+"/"+value+"/"+values;
}
}
