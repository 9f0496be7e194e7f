package com.sap.components.controls.abapeditor.menu;

/**
 * Scope meaning the current location hierarchy inside of the code.
 * 
 * Shows each code hierarchy that is a code block (class, method, condition, others) each followed by ' > '.
 * If no hierarchy available returns ' > ' in order to signalize that the caret is not in a hierarchy yet.
 */
public interface StatusBarScopeI
{
  /**
   * Never returns an empty string.
   */
  String get();
}
