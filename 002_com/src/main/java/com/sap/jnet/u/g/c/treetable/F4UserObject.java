/*
 * A DefaultUserObject whose isEditable is always true, regardless of the editable and trigger
 * flags, with a separate text-editable flag set at construction.
 */
package com.sap.jnet.u.g.c.treetable;

public class F4UserObject  extends DefaultUserObject
{

  private boolean isTextEditable_ = true;
  public F4UserObject(String s,boolean b)
  {
    super(s);
    isTextEditable_ = b;
  }

  public String toString()
  {
    // Includes the identity hash code, so distinct objects with equal text can be told apart.
    return "F4UserObject#"+hashCode()+": text="+getText(); 
  }

  public boolean isEditable()
  {
    return true;
  }
  public boolean isTextEditable()
  {
  	return isTextEditable_;
  }
}
