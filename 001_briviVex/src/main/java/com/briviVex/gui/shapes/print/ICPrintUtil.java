/*
 * Holds a package-private class whose only member is a private constructor, so other classes
 * cannot instantiate it.
 */
package com.briviVex.gui.shapes.print;

class ICPrintUtil
{
  private ICPrintUtil(){}
}
