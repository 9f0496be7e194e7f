/*
 * Supplies simplified-character Chinese texts for the command and dialog keys. getBundle uses this
 * class for zh locales and as the parent of the zh_CN, zh_HK and zh_TW bundles, so a key absent
 * from one of those falls back to these texts.
 */
package com.sap.jnet.apps.pro;

import java.util.ListResourceBundle;

public class JNetTexts_zh extends ListResourceBundle {
  /**
   * Holds the same rows as the zh_CN table.
   */
  static final Object[][] contents = {
    { "CMD.COLLAPSE_ALL", "全部折叠" },
    { "CMD.DOWNGRADE", "缩进" },
    { "CMD.EXPAND_ALL", "全部展开" },
    { "CMD.NODE_REMOVE", "移除" },
    { "CMD.SORT_LEFT", "左移" },
    { "CMD.SORT_RIGHT", "右移" },
    { "CMD.STEP_IN", "步入" },
    { "CMD.STEP_OUT", "步出" },
    { "CMD.SWITCH_FRAME", "切换框架" },
    { "CMD.UPGRADE", "伸出" },
    { "CMD.ZOOM_100", "缩放到 100%" },
    { "CMD.ZOOM_FIT", "适合窗口" },
    { "CMD.ZOOM_IN", "放大" },
    { "CMD.ZOOM_OUT", "缩小" },
    { "JNcFindDialog.CLOSE", "关闭" },
    { "JNcFindDialog.FIND", "查找" },
    { "JNcFindDialog.NEXT", "下一个" },
    { "JNcFindDialog.NO_RES", "未找到记录" },
    { "JNcFindDialog.TITLE", "查找项目元素" },
  };
  public Object[][] getContents() {
    return contents;
  }
}
