/*
 * Supplies traditional-character Chinese texts for Taiwan Chinese locales through
 * ListResourceBundle, with the same rows as zh_HK.
 */
package com.sap.jnet.apps.pro;

import java.util.ListResourceBundle;

public class JNetTexts_zh_TW extends ListResourceBundle {

	/**
	 * For any key this table lacks, lookups fall back to the simplified zh bundle, not to zh_HK,
	 * so every key needs a row here to keep the text traditional.
	 */
	static final Object[][] contents = {
    {"CMD.COLLAPSE_ALL", "全部收縮"},
    { "CMD.DOWNGRADE", "縮排" },
    { "CMD.EXPAND_ALL", "全部展開" },
    { "CMD.NODE_REMOVE", "移除" },
    { "CMD.SORT_LEFT", "往左移動" },
    { "CMD.SORT_RIGHT", "往右移動" },
    { "CMD.STEP_IN", "步入" },
    { "CMD.STEP_OUT", "步出" },
    { "CMD.SWITCH_FRAME", "切換框架" },
    { "CMD.UPGRADE", "凸排" },
    { "CMD.ZOOM_100", "放大為 100%" },
    { "CMD.ZOOM_FIT", "調整成視窗大小" },
    { "CMD.ZOOM_IN", "放大" },
    { "CMD.ZOOM_OUT", "縮小" },
    { "JNcFindDialog.CLOSE", "關閉" },
    { "JNcFindDialog.FIND", "尋找" },
    { "JNcFindDialog.NEXT", "下一個" },
    { "JNcFindDialog.NO_RES", "找不到記錄" },
    { "JNcFindDialog.TITLE", "尋找專案元素" },
  };

	public Object[][] getContents() {
    return contents;
  }
}
