/*
 * Supplies Korean display texts, which ResourceBundle chooses through the _ko suffix for any
 * Korean locale without a more specific bundle.
 */
package com.sap.jnet.apps.mom;

public class JNetTexts_ko extends java.util.ListResourceBundle {
  static final Object[][] contents = {{"CMD.ACTIVE_PROPERTIES","활성 등록정보"},{"CMD.ASSIGN_PEOPLE","사용자 지정"},{"CMD.COLLAPSE_ALL","모두 접기"},{"CMD.CREATE","생성"},{"CMD.DUMMY","(지정 예정)"},{"CMD.EXPAND_ALL","모두 펼치기"},{"CMD.FLIP_TEMPLATES","템플릿 숨기기/표시"},{"CMD.NAVIGATE","찾아가기 보조자"},{"CMD.NODE_REMOVE","제거"},{"CMD.PRINT","인쇄"},{"CMD.PRINT_PREVIEW","인쇄 미리보기"},{"CMD.RELOCATE","재배치"},{"CMD.RENAME","이름 바꾸기"},{"CMD.SET_DIVIDER","구분 기호 위치 설정"},{"CMD.STEP_IN","들어가기"},{"CMD.STEP_OUT","나가기"},{"CMD.SWITCH_FRAME","프레임 전환"},{"CMD.ZOOM_100","100%로 확대"},{"CMD.ZOOM_FIT","윈도우에 맞추기"},{"CMD.ZOOM_IN","확대"},{"CMD.ZOOM_OUT","축소"},{"JNetApplet.TITLE_NAVIGATION","찾아가기 보조자"},};
  /**
   * Returns the static array itself, and ResourceBundle reads it once to build its lookup table.
   */
  public Object[][] getContents() {
    return contents;
  }
}
