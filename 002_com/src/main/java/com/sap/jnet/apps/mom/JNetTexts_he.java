/*
 * Supplies Hebrew display texts through ResourceBundle's _he suffix. The _iw class carries the
 * same pairs, so a Hebrew lookup finds these texts under either code Java uses for the language.
 */
package com.sap.jnet.apps.mom;

public class JNetTexts_he extends java.util.ListResourceBundle {
  /**
   * A null key or value here would make the first lookup throw NullPointerException.
   */
  static final Object[][] contents = {{"CMD.ACTIVE_PROPERTIES","מאפיינים פעילים"},{"CMD.ASSIGN_PEOPLE","הקצאת אנשים"},{"CMD.COLLAPSE_ALL","צמצום הכל"},{"CMD.CREATE","יצירה"},{"CMD.DUMMY","(יצויין)"},{"CMD.EXPAND_ALL","הרחבת הכל"},{"CMD.FLIP_TEMPLATES","הסתרת/הצגת תבניות"},{"CMD.NAVIGATE","סייע ניווט"},{"CMD.NODE_REMOVE","הסרה"},{"CMD.PRINT","הדפסה"},{"CMD.PRINT_PREVIEW","הצגה לפני הדפסה"},{"CMD.RELOCATE","שינוי מיקום"},{"CMD.RENAME","שינוי שם"},{"CMD.SET_DIVIDER","קביעת מיקום מחלק"},{"CMD.STEP_IN","כניסה"},{"CMD.STEP_OUT","יציאה"},{"CMD.SWITCH_FRAME","החלפת מסגרת"},{"CMD.ZOOM_100","התמקדות ל-100%"},{"CMD.ZOOM_FIT","התאמה לגודל חלון"},{"CMD.ZOOM_IN","התמקדות"},{"CMD.ZOOM_OUT","התרחקות"},{"JNetApplet.TITLE_NAVIGATION","סייע ניווט"},};
  public Object[][] getContents() {
    return contents;
  }
}
