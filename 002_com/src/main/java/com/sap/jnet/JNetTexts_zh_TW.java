/*
 * Supplies the Traditional Chinese texts for the Java ResourceBundle family whose class name ends
 * in _zh_TW: error and exception messages, menu and toolbar labels with tooltips, dialog captions,
 * layout option names and printer paper-size names. Each entry pairs a dotted key with a string,
 * and the keys are grouped by prefix (JNetException, JNetError, CMD, then one prefix per dialog or
 * panel). Many values hold numbered markers such as &1 or &2; this class returns them verbatim, so
 * the caller that fetches a string must substitute them. A menu label like "儲存(&S)" also keeps its
 * ampersand mnemonic for the caller to interpret.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * Found through the ResourceBundle lookup rules: a request for base name com.sap.jnet.JNetTexts
 * with locale zh_TW resolves to this class by its suffix. ResourceBundle.getBundle creates the
 * instance reflectively, so the class must stay public, non-abstract and in this package under
 * this exact name. Keys missing from this table are looked up in whatever parent bundle getBundle
 * has linked. For example, getString("CMD.SAVE") returns "儲存(&S)" from here. A key found in no
 * bundle of the chain raises MissingResourceException.
 */
public class JNetTexts_zh_TW extends ListResourceBundle
{
  /**
   * Public and without parameters because that is the only constructor ResourceBundle.getBundle
   * can call when it instantiates a bundle class by name. Adding required arguments or narrowing
   * its visibility would make loading fail for this locale, and lookup would fall back to another
   * bundle instead.
   */
  public JNetTexts_zh_TW()
  {
    // The superclass constructor does no loading. ListResourceBundle builds its key-to-value map
    // lazily, the first time a key is looked up or the key set is requested, by calling
    // getContents at that point.
    super();
  }

  /**
   * Called by ListResourceBundle when it builds its lookup map, which happens once per bundle
   * instance, after which lookups use the cached map. Each row must be a two-element array of key
   * then value, and neither may be null; a null key or value throws NullPointerException while the
   * map is built. Because the rows go into a hash map in array order, a key that appears twice
   * resolves to the value of its last row. Every value here is a String, so callers can use
   * getString as well as getObject.
   */
  public Object[][] getContents()
  {
    // Returns the static table itself rather than a copy, so every instance of this class shares
    // one array. The lookup map is filled from this array only once, so edits to the array made
    // after the first lookup do not show up in results.
    return contents;
  }

  /**
   * Contents in this resource file. Note that mnemonics are marked with '&'.
   */
  static final Object[][] contents =
  {
    {
      "JNetException.OK", "無例外"
    }
    , {
      "JNetException.UNSPEC_EXCEPTION", "JNet 異常：&1"
    }
    , {
      "JNetException.SYSTEM_EXCEPTION", "發生 java.lang.Exception：&1"
    }
    , {
      "JNetException.VM_NOT_SUPPORTED", "不支援 Java VM"
    }
    , {
      "JNetException.ILLEGAL_ARGUMENT", "方法 &1 的非法引數：&2"
    }
    , {
      "JNetException.OBJ_NOT_INITIALZD", "未初始化物件：&1；&2"
    }
    , {
      "JNetException.NOT_SUPPORTED", "尚未支援此特性：&1"
    }
    , {
      "JNetException.CFG_COMMAND", "找不到 JNet 指令屬性：'&1'"
    }
    , {
      "JNetException.COMPONENT", "無法建立 JNet 元件 '&1'"
    }
    , {
      "JNetException.ABORT", "JNet 取消〈代碼 = &1〉"
    }
    ,
    // XML file errors
    {
      "JNetException.XMLS_NO_DOM",
      "XML 綱要錯誤：&1 不是 DOM 可序列化"
    }
    , {
      "JNetException.XMLS_NO_CLASS", "XML 綱要錯誤：未登記 '&1' 的類別"
    }
    , {
      "JNetException.XMLS_WRONG_CLASS", "XML 綱要錯誤：類別 '&1' != 類別 '&2'"
    }
    , {
      "JNetException.XMLS_NAME_UNKNOWN", "XML 綱要錯誤：名稱 '&1' 不在 XML 綱要中"
    }
    , {
      "JNetException.XML_ENCODING", "XML 編碼〈寫入〉發生錯誤"
    }
    , {
      "JNetException.XML_DECODING",
      "XML 解碼〈讀取〉發生錯誤；行 &1，欄 &2，訊息：&3"
    }
    , {
      "JNetException.XML_TYPE_DEF", "？"
    }
    , {
      "JNetException.XML_DEC_RECURSION",
      "遞歸請求至解碼類型儲藏庫；ID = '&1'"
    }
    , {
      "JNetException.XML_DEC_NUM_FORMAT",
      "XML 解碼錯誤：無法剖析標籤/屬性 '&1' (&2) 中的號碼"
    }
    , {
      "JNetException.HTML_FORMAT", "字串 '&1' 發生 HTML 格式錯誤"
    }
    ,
    // Graph model errors
    {
      "JNetException.GR_INCONSISTENT", "圖形不一致：&1"
    }
    , {
      "JNetException.GR_PLUG_INDEX",
      "圖形不一致：節點 &1 不合規定的接口索引 (&2)：&3"
    }
    , {
      "JNetException.GR_SOCKET_INDEX",
      "圖形不一致：節點 &1 不合規定的通訊端索引 (&2)：&2"
    }
    , {
      "JNetException.GR_SOCKMIN_REACHED", "無法移除通訊端；已達到最小節點 &1：&2"
    }
    , {
      "JNetException.GR_SOCKMAX_REACHED", "無法新增通訊端；已達到最大節點 &1：&2"
    }
    , {
      "JNetException.GR_LINK_NO_FROM", "連結，沒有 '開始' 節點"
    }
    , {
      "JNetException.GR_FROM_NOT_FOUND", "找不到 '開始' 節點：&1"
    }
    , {
      "JNetException.GR_LINK_NO_TO", "連結，沒有 '結束' 節點"
    }
    , {
      "JNetException.GR_TO_NOT_FOUND", "找不到 '結束' 節點：&1"
    }
    , {
      "JNetException.GR_SOCKET_USE", "節點 &1 的通訊端 #&2 未準備就緒"
    }
    ,
    // GANTT errors
    {
      "JNetException.GANTT_DATA", "不合規定的 GANTT 資料：&1"
    }
    ,
    // Public error codes
    // No error code
    {
      "JNetError.OK", "無錯誤"
    }
    , {
      "JNetError.UNKNOWN_ERROR", "未知錯誤號碼：&1"
    }
    , {
      "JNetError.CUSTOM_ERROR", "&1"
    }
    , {
      "JNetError.VM_NOT_SUPPORTED",
      "不支援 Java VM：&1.\n"
      + "您正在於 JNet 不支援的 Java VM 上執行 JNet；"
      + "請您的系統管理員提供您可供 JNet 執行的 VM"
    }
    , {
      "JNetError.XML", "XML 剖析錯誤\n&1"
    }
    , {
      "JNetError.INITIALISATION",
      "初始化錯誤；JNet 必須以合法資料檔案啟動"
    }
    ,
    // Stream errors
    {
      "JNetError.FILE_NOT_FOUND",
      "無法開啟資源 '&1'；\n 該原因已寫入日誌檔內〈Java 主控台〉；"
      + "若需要其他特定訊息，則設定追蹤層次為 \"2\" 並再次執行 JNet"
    }
    , {
      "JNetError.MALFORMED_SERVER_URL", "非法伺服器 URL：'&1'"
    }
    , {
      "JNetError.SERVER_NOT_FOUND",
      "無法開啟連線至伺服器 '&1'"
    }
    , {
      "JNetError.WRITE_TO_SERVER",
      "無法將檔案 '&1' 傳送至伺服器"
    }
    ,
    // IO errors
    {
      "JNetError.ILLEGAL_FILE_NAME", "非法檔案名稱：'&1'"
    }
    ,
    // Format errors
    {
      "JNetError.UNKNOWN_FORMAT_READ",
      "資料格式不支援讀取：'&1'"
    }
    , {
      "JNetError.UNKNOWN_FORMAT_WRITE",
      "資料格式不支援寫入：'&1'\n "
      + "此 JNet 組態支援下列輸出格式"
      + "：XML〈預設〉、GML、DOT"
      + "&2"
      + "&3"
    }
    , {
      "JNetError.UNKNOWN_FORMAT_WRITE.2",
      "且下列圖像格式：",
    }
    ,
    // Printing
    {
      "JNetError.NO_PRINTING", "JNet 執行的環境不允許列印"
    }
    , {
      "JNetError.NO_PRINTER",
      "未安裝印表機；請安裝印表機並再試一次...\n\n異常明細：&1"
    }
    , {
      "JNetError.DATA_NO_VERSION",
      "XML 標籤 <&1> 中找不到版本資訊；此 JNet 版本支援版本 &2 或更高版本"
    }
    , {
      "JNetError.DATA_WRONG_VERSION",
      "XML 標籤 <&1> 的版本錯誤：&2；此 JNet 版本支援版本 &3 或更低版本"
    }
    , {
      "JNetError.DATA_INCOMPATIBLE",
      "檔案 &1 中的資料與此 JNet 事例不相容；"
      + "重新以參數 \"-appname=&2\" 啟動 JNet"
    }
    , {
      "JNetError.DATA_NO_GRAPH",
      "資料流 &1 中找不到圖形模型資料"
    }
    , {
      "JNetError.DATA_SEMANTICS", "資料發生錯誤：&1"
    }
    , {
      "JNetError.APPLET_CONNECTION",
      "Applet/伺服器連線問題 (getCodeBase())"
    }
    , {
      "JNetError.HREF_NOT_FOUND",
      "無法載入資料檔案中參考的資源檔案 (&1)：&2"
    }
    ,
    // Graph editor errors
    {
      "JNetError.GRED_SOCKET_OCCUPIED", "此通訊端已在使用！"
    }
    , {
      "JNetError.GRED_CYCLE", "此連結會建立非法循環"
    }
    , {
      "JNetError.GRED_DELEG_SOCKET_OCC",
      "無法刪除此邊，因為已在使用對應的通訊端"
    }
    , {
      "JNetError.GRED_NOT_A_TREE",
      "節點 '&1' 下的結構不是樹狀結構"
    }
    , {
      "JNetError.GRED_ILLEGAL_NODE_POS",
      "標記的節點有非法位置；請移至自由位置"
    }
    , {
      "JNetError.GRED_DELETE_MIN_EDGE",
      "無法刪除此邊，因為已達到節點 '&1' 的最小邊數"
    }
    ,
    // Commands
    {
      "JNetError.CMD_APPLET_NOT_READY",
      "JNet 指令錯誤：Applet 未準備供指令處理"
    }
    , {
      "JNetError.CMD_EMPTY_CMD_STRING",
      "JNet 指令錯誤：空白指令字串"
    }
    , {
      "JNetError.CMD_UNKNOWN_COMMAND",
      "JNet 指令錯誤：未知指令：'&1'"
    }
    , {
      "JNetError.CMD_COMMAND_DISABLED",
      "JNet 指令錯誤：已停用指令 '&1'〈目前〉"
    }
    , {
      "JNetError.CMD_UNKNOWN_WINID",
      "JNet 指令錯誤：未知視窗 ID：'&1'"
    }
    , {
      "JNetError.CMD_EMPTY_WINID",
      "JNet 指令錯誤：視窗 ID 不能空白"
    }
    , {
      "JNetError.CMD_DUPLICATE_WINID",
      "JNet 指令錯誤：複製視窗 ID：'&1'"
    }
    , {
      "JNetError.CMD_NOTHING_SELECTED",
      "JNet 指令錯誤：指令 &1 "
      + "需必須至少選擇一個物件〈但是並未如此〉"
    }
    , {
      "JNetError.CMD_ILLEGAL_OBJECT_REF",
      "JNet 指令錯誤：指令 '&2' 的非法物件參考 (&1)"
    }
    , {
      "JNetError.CMD_ILGL_OBJ_FOR_CMD",
      "JNet 指令錯誤：指令 '&2' 的非法物件類型 (&1)"
    }
    , {
      "JNetError.CMD_ILLEGAL_PARAMTERS",
      "JNet 指令錯誤：指令 '&2' 的非法參數 (&1)"
    }
    , {
      "JNetError.CMD_NO_MODEL",
      "JNet 指令錯誤：指令 &1 需要模型〈其不存在〉"
    }
    , {
      "JNetError.CMD_MODEL_NOT_EDITABLE",
      "JNet 指令錯誤：不可編輯目前的模型"
    }
    , {
      "JNetError.CMD_WAIT_INTERRUPTED",
      "JNet 指令錯誤：等待 &1 秒後中斷指令結果"
    }
    ,
    // Types
    {
      "JNetError.TYPE_UNKNOWN",
      "類別 '&2' 的類型 '&1' 未知"
    }
    , {
      "JNetError.TYPE_ILLEGAL", "非法類型：&1"
    }
    ,
    // Layouter
    {
      "JNetError.LAYOUTER_NO_JAR",
      "找不到類型 &1 配置器的類別"
    }
    , {
      "JNetError.LAYOUTER_NO_MEMORY",
      "配置期間發生記憶體錯誤；"
      + "請嘗試修改配置選項或加大 Java 堆集空間"
      + "〈請參閱 Example Corp 註記 1014381〉"
    }
    , {
      "JNetError.LAYOUTER_EXCEPTION",
      "配置器異常：&1\n "
      + "該配置器呈報上述錯誤；"
      + "您可繼續並儲存您的工作，"
      + "但是節點、邊和標籤的配置可能將不是理想的情況"
    }
    ,
    // Filtering
    {
      "JNetError.NO_FILTER_SPECIFIED", "未指定篩選作業的篩選"
    }
    , {
      "JNetError.EMPTY_FILTER_REFERENCE",
      "篩選作業需要非空白的參考"
    }
    , {
      "JNetError.ILGL_FILTER_REFERENCE",
      "篩選 '&1' 的參考不符合此圖形\n"
      + "該參考已指定為 '&2'；"
      + "必須為節點 ID、"
      + "節點 ID 清單〈以逗號分隔〉或"
      + "空白"
      + "〈例如目前選擇〉；"
      + "如果不是空白，則必須有每個節點 ID"
    }
    , {
      "JNetError.EMPTY_FILTER_SET",
      "篩選作業導致節點的空白集"
    }
    ,
    // --------------------------------------
    // Application software
    {
      "JNetError.APPLICATION", "應用程式錯誤：&1"
    }
    ,
    // End marker; never reported as an actual error
    {
      "JNetError.LAST", "不應發生此錯誤"
    }
    ,
    // ==================== general command components =====================
    {
      "CMD.CHAR_MNEMONIC", "&"
    }
    , {
      "CMD.SWITCH_FRAME.TOOLTIP", "切換編輯器的框架"
    }
    ,
    // ========================== Menu bars ================================
    // Title of menus
    {
      "CMD.FILE", "檔案(&F)"
    }
    , {
      "CMD.NEW", "新(&N)"
    }
    , {
      "CMD.NEW.TOOLTIP", "建立新模型"
    }
    , {
      "CMD.OPEN", "開啟..."
    }
    , {
      "CMD.OPEN.TOOLTIP", "載入新模型"
    }
    , {
      "CMD.INSERT", "插入(&I)..."
    }
    , {
      "CMD.INSERT.TOOLTIP", "將新資料插入目前模型"
    }
    , {
      "CMD.LOAD_LAST_SAVED", "載入最後文件版本(&V)"
    }
    , {
      "CMD.LOAD_LAST_SAVED.TOOLTIP", "載入最後儲存的資料"
    }
    , {
      "CMD.SAVE", "儲存(&S)"
    }
    , {
      "CMD.SAVE.TOOLTIP", "儲存目前模型"
    }
    , {
      "CMD.SAVE_AS", "另存新檔..."
    }
    , {
      "CMD.SAVE_AS.TOOLTIP", "另存新檔..."
    }
    , {
      "CMD.INSERT", "插入(&I)..."
    }
    , {
      "CMD.PRINT", "列印 ..."
    }
    , {
      "CMD.PRINT.TOOLTIP", "列印目前模型"
    }
    , {
      "CMD.PRINT_PREVIEW", "預覽列印..."
    }
    , {
      "CMD.PRINT_PREVIEW.TOOLTIP", "組態列印輸出"
    }
    , {
      "CMD.PRINT_PAGE", "列印於一頁上(&T)..."
    }
    , {
      "CMD.EXPORT", "匯出為點陣圖(&B)..."
    }
    , {
      "CMD.OPTIONS", "選項(&O)"
    }
    , {
      "CMD.OPTIONS.TOOLTIP", "編輯 JNet 選項"
    }
    , {
      "CMD.CLOSE", "關閉"
    }
    , {
      "CMD.EXIT", "跳出"
    }
    , {
      "CMD.EDIT", "編輯(&E)"
    }
    , {
      "CMD.UNDO", "復原(&U)"
    }
    , {
      "CMD.UNDO.TOOLTIP", "復原最後的動作"
    }
    , {
      "CMD.REDO", "重做(&R)"
    }
    , {
      "CMD.REDO.TOOLTIP", "回存最後 '取消的' 動作"
    }
    , {
      "CMD.CUT", "剪下(&T)"
    }
    , {
      "CMD.CUT.TOOLTIP", "刪除 & 複製到剪貼簿"
    }
    , {
      "CMD.COPY", "複製(&C)"
    }
    , {
      "CMD.COPY.TOOLTIP", "複製到剪貼簿"
    }
    , {
      "CMD.PASTE", "貼上(&P)"
    }
    , {
      "CMD.PASTE.TOOLTIP", "自剪貼簿貼上"
    }
    , {
      "CMD.EXTRACT", "萃取(&T)"
    }
    , {
      "CMD.EXTRACT.TOOLTIP", "複製到新文件"
    }
    , {
      "CMD.DELETE", "刪除(&D)"
    }
    , {
      "CMD.SELECT", "選擇(&S)"
    }
    , {
      "CMD.SELECT_ALL", "全選(&A)"
    }
    , {
      "CMD.FIND", "尋找(&F)"
    }
    , {
      "CMD.FIND.TOOLTIP", "尋找標籤的節點"
    }
    , {
      "CMD.FIND_AGAIN", "再次尋找(&G)"
    }
    , {
      "CMD.COLLAPSE", "收縮"
    }
    , {
      "CMD.COLLAPSE.TOOLTIP", "收縮容器節點或樹狀結構"
    }
    , {
      "CMD.EXPAND", "展開"
    }
    , {
      "CMD.EXPAND.TOOLTIP", "展開容器節點或樹狀結構"
    }
    , {
      "CMD.GRAPH_PROPS", "編輯圖形屬性..."
    }
    , {
      "CMD.NODE_PROPS", "編輯節點屬性..."
    }
    , {
      "CMD.NODE_ADD", "新增節點"
    }
    , {
      "CMD.NODE_REMOVE", "移除節點"
    }
    , {
      "CMD.SOCKET_ADD", "新增節點輸入"
    }
    , {
      "CMD.SOCKET_REMOVE", "移除節點輸入"
    }
    , {
      "CMD.EDGE_ADD", "新增邊"
    }
    , {
      "CMD.EDGE_REMOVE", "移除邊"
    }
    , {
      "CMD.EDGE_PROPS", "編輯邊屬性..."
    }
    , {
      "CMD.VIEW", "檢視(&V)"
    }
    , {
      "CMD.SET_VIEWPORT", "捲動視窗(&S)"
    }
    , {
      "CMD.SET_VIEWPORT.TOOLTIP", "捲動視窗至指定的位置"
    }
    , {
      "CMD.FIT", "調整成視窗大小"
    }
    , {
      "CMD.ZOOM_IN", "放大"
    }
    , {
      "CMD.ZOOM_IN.TOOLTIP", "放大"
    }
    , {
      "CMD.ZOOM_OUT", "縮小"
    }
    , {
      "CMD.ZOOM_OUT.TOOLTIP", "縮小"
    }
    , {
      "CMD.ZOOM_RESET", "縮放原始大小(&O)"
    }
    , {
      "CMD.TOGGLE_GRID", "切換背景格線"
    }
    , {
      "CMD.TOGGLE_GRID.TOOLTIP", "切換背景格線"
    }
    , {
      "CMD.NAVIGATE", "切換瀏覽視窗(&N)"
    }
    , {
      "CMD.NAVIGATE.TOOLTIP", "切換瀏覽視窗"
    }
    , {
      "CMD.CENTER_NODE", "節點的捲動視窗(&N)"
    }
    , {
      "CMD.CENTER_NODE.TOOLTIP",
      "捲動視窗直到可看到指定的節點"
    }
    , {
      "CMD.FILTER", "篩選"
    }
    , {
      "CMD.FILTER.TOOLTIP", "執行目前篩選作業"
    }
    , {
      "CMD.FILTER_OPTIONS", "篩選選項..."
    }
    , {
      "CMD.FILTER_OPTIONS.TOOLTIP", "建立和更改篩選"
    }
    , {
      "CMD.HELP", "輔助說明"
    }
    , {
      "CMD.HELP_HELP", "輔助說明..."
    }
    , {
      "CMD.HELP_ABOUT", "關於 JNet..."
    }
    , {
      "CMD.HELP_ABOUT.TOOLTIP", "參閱關於方塊"
    }
    ,
    // ========================= Tool bars =================================
    {
      "CMD.ZOOM", "縮放"
    }
    , {
      "CMD.ZOOM.TOOLTIP", "縮放目前檢視"
    }
    , {
      "CMD.ZOOM.VALUES",
      "50 %，100 %，150 %，200 %，300 %，400 %，調整至合適大小"
    }
    , {
      "CMD.LAYOUT", "配置"
    }
    , {
      "CMD.LAYOUT.TOOLTIP", "目前模型的自動配置"
    }
    , {
      "CMD.LAYOUT.VALUES", "隨機、樹狀結構、階層"
    }
    , {
      "CMD.LAYOUT_OPTIONS", "配置選項"
    }
    , {
      "CMD.LAYOUT_OPTIONS.TOOLTIP", "自動配置器的選項"
    }
    , {
      "CMD.LOADGUID.TOOLTIP", "自 GUID 載入資料"
    }
    ,
    // ============================ Dialog Boxes and Panels =================
    {
      "JNetApplet.TITLE", "JNet &1 - [&2&3]"
    }
    , {
      "JNetApplet.TITLE_NAVIGATION", "JNet 瀏覽"
    }
    , {
      "JNetApplet.TITLE_PREVIEW", "JNet 預覽列印"
    }
    , {
      "JNcAbout.TITLE", "關於 JNet"
    }
    , {
      "JNcAbout.VERSION", "版本"
    }
    , {
      "JNcAbout.APPVERSION", "version_"
    }
    , {
      "JNcAbout.COPYRIGHT", "Copyright (c) 2001-&1 by Example Corp"
    }
    , {
      "JNcAbout.BUILD", "建立"
    }
    , {
      "JNcAbout.BUILD_DETAILS", "附加建立資訊"
    }
    , {
      "JNcAbout.BUILD_VM", "VM"
    }
    , {
      "JNcAbout.BUILD_DATE", "日期"
    }
    , {
      "JNcAbout.BUILD_HOST", "主機"
    }
    , {
      "JNcAbout.MAKE_RELEASE", "進行核發"
    }
    , {
      "JNcAbout.DC_RELEASE", "DC 版本"
    }
    , {
      "JNcAbout.P4_SERVER", "來源伺服器"
    }
    , {
      "JNcAbout.P4_CHANGELIST", "更改清單"
    }
    , {
      "JNcAbout.SRC_DETAILS", "來源版本"
    }
    , {
      "JNcAbout.N_A", "(n.a)"
    }
    , {
      "JNcStatusBar.READY", "就緒"
    }
    , {
      "JNcStatusBar.NODES", "節點"
    }
    , {
      "JNcStatusBar.LINKS", "連結"
    }
    , {
      "JNcStatusBar.SIZE", "大小"
    }
    , {
      "JNcJNetOptionsDialog.TITLE", "JNet 選項"
    }
    , {
      "JNcJNetOptionsDialog.L.TRACELVL", "追蹤層次"
    }
    , {
      "JNcJNetOptionsDialog.L.UI", "外觀和感覺"
    }
    , {
      "JNcAppWindow.CONFIRM_SAVED", "已儲存檔案 &1"
    }
    , {
      "JNcAppWindow.FN_EXTRACTION", "萃取 &1/&2"
    }
    , {
      "JNcDrawingArea.CMD.GRAPH", "圖形"
    }
    , {
      "JNcDrawingArea.CMD.NODE", "節點"
    }
    , {
      "JNcDrawingArea.CMD.EDGE", "邊界"
    }
    , {
      "JNcDialogFrame.CMD.OK", "確定"
    }
    , {
      "JNcDialogFrame.CMD.CANCEL", "取消"
    }
    ,
    // --------------------------------- JNcOptionDialog
    {
      "JNcOptionDialog.CONF_OVER.TITLE", "確認檔案覆寫"
    }
    , {
      "JNcOptionDialog.CONF_OVER.MSG",
      "檔案 '&1' 已存在；您要覆寫嗎？"
    }
    , {
      "JNcOptionDialog.SAVE_MODEL.TITLE", "儲存目前模型"
    }
    , {
      "JNcOptionDialog.SAVE_MODEL.MSG",
      "未儲存目前的模型；您要儲存嗎？"
    }
    ,
    // ------------------------------------ JNcFileChooser
    {
      "JNcFileChooser.CONF_OVER.TITLE", "確認檔案覆寫"
    }
    , {
      "JNcFileChooser.CONF_OVER.MESSAGE",
      "檔案 '&1' 已存在；您要覆寫嗎？"
    }
    ,
    // -- filter entries for file-type appendix
    {
      "JNcFileChooser$Filter.FILETYPE", "&1 個檔案"
    }
    ,
    // --------------------------------- JNcErrDlg
    {
      "JNcErrDlg.TITLE", "&1 &2 通知〈建立 &3〉"
    }
    , {
      "JNcErrDlg.ERROR", "錯誤"
    }
    , {
      "JNcErrDlg.EXCEPTION", "例外"
    }
    , {
      "JNcErrDlg.DETAILS", "錯誤明細"
    }
    , {
      "JNcErrDlg.MORE_DETAILS", "更多明細"
    }
    , {
      "JNcErrDlg.LINE", "行"
    }
    , {
      "JNcErrDlg.COL", "欄"
    }
    , {
      "JNcErrDlg.IDS", "ID"
    }
    , {
      "JNcErrDlg.SOURCE", "來源文件"
    }
    , {
      "JNcErrDlg.CALLSTACK", "呼叫堆疊"
    }
    , {
      "JNcErrDlg.CMD.CONFIRM", "確認"
    }
    , {
      "JNcErrDlg.CMD.CONFIRM.TOOLTIP",
      "按一下此處確認錯誤並繼續 JNet"
    }
    , {
      "JNcErrDlg.CMD.CCOPY", "複製到剪貼簿"
    }
    , {
      "JNcErrDlg.CMD.CCOPY.TOOLTIP",
      "按一下此處複製長文至系統剪貼簿"
    }
    , {
      "JNcErrDlg.CMD.IGNORE", "忽略"
    }
    , {
      "JNcErrDlg.CMD.IGNORE.TOOLTIP", "忽略此異常〈並嘗試繼續〉"
    }
    , {
      "JNcErrDlg.CMD.ABORT", "停止 JNet"
    }
    , {
      "JNcErrDlg.CMD.ABORT.TOOLTIP", "取消程式執行"
    }
    , {
      "JNcErrDlg.CMD.RESTART", "嘗試重新啟動"
    }
    , {
      "JNcErrDlg.CMD.RESTART.TOOLTIP", "取消此連線並開始新連線"
    }
    ,
    // --------------------------------- JNcFindDialog
    {
      "JNcFindDialog.TITLE", "JNet 尋找"
    }
    , {
      "JNcFindDialog.L.FIND_WHAT", "尋找："
    }
    , {
      "JNcFindDialog.L.MATCH_WORD", "僅全字符合"
    }
    , {
      "JNcFindDialog.L.MATCH_CASE", "符合大小寫"
    }
    , {
      "JNcFindDialog.L.INCLUDE_EDGES", "包含邊標籤"
    }
    , {
      "JNcFindDialog.L.INCLUDE_HIDDEN", "包含隱藏物件"
    }
    , {
      "JNcFindDialog.L.INCLUDE_TABLE", "包含表格"
    }
    , {
      "JNcFindDialog.L.STATUS", "找到的項目數："
    }
    , {
      "JNcFindDialog.CMD.FIND_NEXT", "尋找下一個"
    }
    , {
      "JNcFindDialog.CMD.MARK_ALL", "全選"
    }
    , {
      "JNcFindDialog.CMD.CANCEL", "取消"
    }
    ,
    // --------------------------------- JNcLayoutDialog
    {
      "JNetLayouter.DEFAULT_OPTIONS",
      "此配置器沒有可組態的選項"
    }
    , {
      "JNetLayouter.WORKING_MESSAGE",
      "配置器執行中 - 請稍待..."
    }
    , {
      "YOptsDlg.STYLE", "配置樣式"
    }
    , {
      "YOptsDlg.STYLE.PENDULUM", "單擺"
    }
    , {
      "YOptsDlg.STYLE.LINEAR_SEGMENTS", "線性區段"
    }
    , {
      "YOptsDlg.STYLE.POLYLINE", "多線條"
    }
    , {
      "YOptsDlg.STYLE.TREE", "樹狀結構"
    }
    , {
      "YOptsDlg.STYLE.SIMPLEX", "單向"
    }
    , {
      "YOptsDlg.STYLE.BCC_COMPACT", "簡要"
    }
    , {
      "YOptsDlg.STYLE.BCC_ISOLATED", "已隔離"
    }
    , {
      "YOptsDlg.STYLE.SINGLE_CYCLE", "單一週期"
    }
    , {
      "YOptsDlg.OFFSET", "偏移"
    }
    , {
      "YOptsDlg.OFFSET_HORZ", "水平"
    }
    , {
      "YOptsDlg.OFFSET_VERT", "垂直"
    }
    , {
      "YOptsDlg.DISTANCES", "最小距離"
    }
    , {
      "YOptsDlg.DIST_LAYERS", "層與層之間"
    }
    , {
      "YOptsDlg.DIST_NODES", "節點與節點之間"
    }
    , {
      "YOptsDlg.DIST_EDGES", "邊與邊之間"
    }
    , {
      "YOptsDlg.DIST_HORZ", "水平"
    }
    , {
      "YOptsDlg.DIST_VERT", "垂直"
    }
    , {
      "YOptsDlg.GENTREE_OPTS", "特殊樹狀結構選項"
    }
    , {
      "YOptsDlg.RP", "多重根替代"
    }
    , {
      "YOptsDlg.RP.NODE_DISTANCE", "根據節點距離"
    }
    , {
      "YOptsDlg.RP.EVADE_SUBTREE", "整理鄰近子樹狀結構"
    }
    , {
      "YOptsDlg.CP", "下層放置"
    }
    , {
      "YOptsDlg.CP.HORIZONTAL_DOWNWARD", "水平向下"
    }
    , {
      "YOptsDlg.CP.HORIZONTAL_UPWARD", "水平向上"
    }
    , {
      "YOptsDlg.CP.VERTICAL_TO_LEFT", "垂直向左"
    }
    , {
      "YOptsDlg.CP.VERTICAL_TO_RIGHT", "垂直向右"
    }
    , {
      "YOptsDlg.RA", "根節點調整"
    }
    , {
      "YOptsDlg.RA.LEADING_OFFSET", "下層節點之前"
    }
    , {
      "YOptsDlg.RA.LEADING", "至第一個下層節點"
    }
    , {
      "YOptsDlg.RA.CENTER", "至下層節點中央"
    }
    , {
      "YOptsDlg.RA.MEDIAN", "至連接點中間"
    }
    , {
      "YOptsDlg.RA.TRAILING", "至最後一個下層節點"
    }
    , {
      "YOptsDlg.RA.TRAILING_OFFSET", "所有下層節點之後"
    }
    , {
      "YOptsDlg.RS", "路線樣式"
    }
    , {
      "YOptsDlg.RS.FORK", "彎曲線；彎曲處接近下層節點"
    }
    , {
      "YOptsDlg.RS.FORK_AT_ROOT", "彎曲線；彎曲處接近根節點"
    }
    , {
      "YOptsDlg.RS.POLY_LINE", "子樹狀結構連接器的直線"
    }
    , {
      "YOptsDlg.RS.STRAIGHT", "強迫直線"
    }
    , {
      "YOptsDlg.LINES", "線條選項"
    }
    , {
      "YOptsDlg.LINES_BENT", "樣式"
    }
    , {
      "YOptsDlg.LINES_BENT_GROUPING", "Bus Design"
    }
    , {
      "YOptsDlg.DEV_ANGLE", "最大偏差角"
    }
    , {
      "YOptsDlg.BENT", "矩形"
    }
    , {
      "YOptsDlg.BUS_DESIGN", "〈僅矩形線〉"
    }
    , {
      "YOptsDlg.LINES_LABELS", "標籤"
    }
    , {
      "YOptsDlg.LABELS", "配置線條標籤"
    }
    , {
      "YOptsDlg.LPOS_CUSTOM", "統一標籤配置"
    }
    , {
      "YOptsDlg.LABELS_POS", "標籤位置"
    }
    , {
      "YOptsDlg.LPosAlongLn.SOURCE", "來源"
    }
    , {
      "YOptsDlg.LPosAlongLn.CENTER", "中心"
    }
    , {
      "YOptsDlg.LPosAlongLn.TARGET", "目標"
    }
    , {
      "YOptsDlg.LPosAlongLn.ANYWHERE", "任何地方"
    }
    , {
      "YOptsDlg.LPosOnLn.LEFT", "左方〈來源〉"
    }
    , {
      "YOptsDlg.LPosOnLn.OVER", "上方"
    }
    , {
      "YOptsDlg.LPosOnLn.RIGHT", "右方〈來源〉"
    }
    ,
    // --------------------------------- JNetLayouter
    {
      "JNetLayouter.Type.RANDOM", "隨機"
    }
    , {
      "JNetLayouter.Type.TREE", "樹狀結構"
    }
    , {
      "JNetLayouter.Type.GENERIC_TREE", "一般樹狀結構"
    }
    , {
      "JNetLayouter.Type.HIERARCHIC", "階層"
    }
    , {
      "JNetLayouter.Type.HIER_INC", "增加的階層"
    }
    , {
      "JNetLayouter.Type.CIRCULAR", "循環"
    }
    , {
      "JNetLayouter.Type.ORGANIC", "有機"
    }
    , {
      "JNetLayouter.Type.EDGE_ROUTER", "邊路由器"
    }
    , {
      "JNetLayouter.Type.UML_SEQUENCE", "UML 序列圖表"
    }
    , {
      "JNetLayouter.Type.INNER_NODES", "內部節點"
    }
    , {
      "JNetLayouter.Type.PROJECT", "專案網狀圖"
    }
    ,
    // --------------------------------- JNcLayoutDialog
    {
      "JNcLayoutDialog.TITLE", "JNet 配置器選項"
    }
    , {
      "JNcLayoutDialog.L.LAYOUT_TYPE", "啟用中的配置類型"
    }
    , {
      "JNcLayoutDialog.L.LAYOUT_POLICY", "配置政策"
    }
    , {
      "JNcLayoutDialog.L.EACH_CHANGE", "每個更改後的配置"
    }
    , {
      "JNcLayoutDialog.L.ON_DEMAND", "需求配置"
    }
    , {
      "JNcLayoutDialog.L.RESCALE", "配置後重新按比例排列"
    }
    , {
      "JNcLayoutDialog.L.LAYOUT_PROPS", "配置類型的選項"
    }
    , {
      "JNcLayoutDialog.L.LAYOUT_NAME", "配置名稱 & 版本："
    }
    , {
      "JNcLayoutDialog.CMD.OK", "確定"
    }
    , {
      "JNcLayoutDialog.CMD.CANCEL", "取消"
    }
    , {
      "JNcLayoutDialog.CMD.DOLAYOUT", "配置"
    }
    ,
    // ------------------------------------ JNetGraphFilter,filter types
    {
      "JNetGraphFilter.CUSTOM", "自訂篩選"
    }
    ,
    // --------------------------------- JNcFilterDialog
    {
      "JNcFilterDialog.TITLE", "JNet 篩選選項"
    }
    , {
      "JNcFilterDialog.L.NAME", "篩選名稱："
    }
    , {
      "JNcFilterDialog.TITLE.REFERENCE", "參考"
    }
    , {
      "JNcFilterDialog.L.REFERENCE", "參考節點："
    }
    , {
      "JNcFilterDialog.DEF_REFERENCE", "<- 目前選擇 ->"
    }
    , {
      "JNcFilterDialog.TITLE.FILTER", "篩選"
    }
    , {
      "JNcFilterDialog.L.PREDECESSORS", "前項"
    }
    , {
      "JNcFilterDialog.L.SUCCESSORS", "後項"
    }
    , {
      "JNcFilterDialog.L.CYCLES", "包含週期"
    }
    , {
      "JNcFilterDialog.INFINITE", "無限"
    }
    , {
      "JNcFilterDialog.L.LEVELS", "層次"
    }
    , {
      "JNcFilterDialog.L.MAXLEVELS", "最大層次："
    }
    , {
      "JNcFilterDialog.L.INC_REF", "包含參考"
    }
    , {
      "JNcFilterDialog.L.INVERT", "反轉〈結果補充〉"
    }
    , {
      "JNcFilterDialog.TITLE.ACTION", "動作"
    }
    , {
      "JNcFilterDialog.L.ACTION", "使用結果集要做什麼？"
    }
    , {
      "JNcFilterDialog.CMD.OK", "確定"
    }
    , {
      "JNcFilterDialog.CMD.CANCEL", "取消"
    }
    , {
      "JNcFilterDialog.CMD.DOFILTER", "執行"
    }
    ,
    // --------------------------------- JNcNodeDialog
    {
      "JNcNodeDialog.TITLE", "節點 &1 屬性"
    }
    , {
      "JNcNodeDialog.ID", "節點 '&1'"
    }
    , {
      "JNcNodeDialog.L.LABEL", "節點標籤 #&1："
    }
    , {
      "JNcNodeDialog.CMD.OK", "確定"
    }
    , {
      "JNcNodeDialog.CMD.CANCEL", "取消"
    }
    ,
    // --------------------------------- JNcEdgeDialog
    {
      "JNcEdgeDialog.TITLE", "自 '&1' 至 '&2' 的邊屬性"
    }
    , {
      "JNcEdgeDialog.L.TYPE", "邊類型："
    }
    , {
      "JNcEdgeDialog.L.LABELS", "邊標籤"
    }
    , {
      "JNcEdgeDialog.L.BENDING_STRATEGY", "彎曲策略"
    }
    , {
      "JNcEdgeDialog.BS.SOURCE", "於來源"
    }
    , {
      "JNcEdgeDialog.BS.CENTER", "置中"
    }
    , {
      "JNcEdgeDialog.BS.TARGET", "於目標"
    }
    , {
      "JNcEdgeDialog.BS.SMART", "智慧"
    }
    , {
      "JNcEdgeDialog.BS.LAYERED", "自其他向外線條分隔"
    }
    , {
      "JNcEdgeDialog.L.LABEL", "邊標籤 #&1："
    }
    , {
      "JNcEdgeDialog.L.COLOR", "邊色彩："
    }
    , {
      "JNcEdgeDialog.L.THICKNESS", "邊寬："
    }
    ,
    // --------------------------------- JNcPreviewArea
    {
      "JNcPreviewArea.PORTRAIT", "直印"
    }
    , {
      "JNcPreviewArea.LANDSCAPE", "橫印"
    }
    , {
      "JNcPreviewArea.PAGE_NUMBERS", "列印頁數字"
    }
    , {
      "JNcPreviewArea.SNAP_GRID", "貼齊格線"
    }
    , {
      "JNcPreviewArea.ZOOM_PREVIEW", "縮放預覽"
    }
    , {
      "JNcPreviewArea.SCALE_GRAPH", "等級圖形"
    }
    , {
      "JNcPreviewArea.NUM_PAGES", "頁數"
    }
    , {
      "JNcPreviewArea.NUM_PAGES_HORZ", "水平"
    }
    , {
      "JNcPreviewArea.NUM_PAGES_VERT", "垂直"
    }
    , {
      "JNcPreviewArea.CANCEL", "關閉"
    }
    , {
      "JNcPreviewArea.PRINT", "列印"
    }
    , {
      "JNcPreviewArea.PAGE", "頁面"
    }
    , {
      "JNcPreviewArea.PRINTER", "印表機"
    }
    , {
      "JNcPreviewArea.PAGESIZE", "頁面大小"
    }
    , {
      "JNcPreviewArea.PRINT_IMDT", "立即列印！"
    }
    , {
      "Prt.MSz.a", "信件/ANSI A"
    }
    , {
      "Prt.MSz.b", "小報/ANSI B"
    }
    , {
      "Prt.MSz.c", "ANSI C"
    }
    , {
      "Prt.MSz.d", "ANSI D"
    }
    , {
      "Prt.MSz.e", "ANSI E"
    }
    , {
      "Prt.MSz.f", "ANSI F"
    }
    , {
      "Prt.MSz.executive", "執行"
    }
    , {
      "Prt.MSz.folio", "對開"
    }
    , {
      "Prt.MSz.invoice", "報表"
    }
    , {
      "Prt.MSz.iso-a0", "A0"
    }
    , {
      "Prt.MSz.iso-a1", "A1"
    }
    , {
      "Prt.MSz.iso-a2", "A2"
    }
    , {
      "Prt.MSz.iso-a3", "A3"
    }
    , {
      "Prt.MSz.iso-a4", "A4"
    }
    , {
      "Prt.MSz.iso-a5", "A5"
    }
    , {
      "Prt.MSz.iso-a6", "A6"
    }
    , {
      "Prt.MSz.iso-a7", "A7"
    }
    , {
      "Prt.MSz.iso-a8", "A8"
    }
    , {
      "Prt.MSz.iso-a9", "A9"
    }
    , {
      "Prt.MSz.iso-a10", "A10"
    }
    , {
      "Prt.MSz.iso-b0", "B0"
    }
    , {
      "Prt.MSz.iso-b1", "B1"
    }
    , {
      "Prt.MSz.iso-b2", "B2"
    }
    , {
      "Prt.MSz.iso-b3", "B3"
    }
    , {
      "Prt.MSz.iso-b4", "B4"
    }
    , {
      "Prt.MSz.iso-b5", "B5"
    }
    , {
      "Prt.MSz.iso-b6", "B6"
    }
    , {
      "Prt.MSz.iso-b7", "B7"
    }
    , {
      "Prt.MSz.iso-b8", "B8"
    }
    , {
      "Prt.MSz.iso-b9", "B9"
    }
    , {
      "Prt.MSz.iso-b10", "B10"
    }
    , {
      "Prt.MSz.iso-c0", "信封 C0"
    }
    , {
      "Prt.MSz.iso-c1", "信封 C1"
    }
    , {
      "Prt.MSz.iso-c2", "信封 C2"
    }
    , {
      "Prt.MSz.iso-c3", "信封 C3"
    }
    , {
      "Prt.MSz.iso-c4", "信封 C4"
    }
    , {
      "Prt.MSz.iso-c5", "信封 C5"
    }
    , {
      "Prt.MSz.iso-c6", "信封 C6"
    }
    , {
      "Prt.MSz.iso-designated-long", "信封 DL"
    }
    , {
      "Prt.MSz.italian-envelope", "信封義大利"
    }
    , {
      "Prt.MSz.oufuko-postcard",
      "雙面日本明信片反轉"
    }
    , {
      "Prt.MSz.japanese-postcard", "日本明信片"
    }
    , {
      "Prt.MSz.jis-b0", "B0 (JIS)"
    }
    , {
      "Prt.MSz.jis-b1", "B1 (JIS)"
    }
    , {
      "Prt.MSz.jis-b2", "B2 (JIS)"
    }
    , {
      "Prt.MSz.jis-b3", "B3 (JIS)"
    }
    , {
      "Prt.MSz.jis-b4", "B4 (JIS)"
    }
    , {
      "Prt.MSz.jis-b5", "B5 (JIS)"
    }
    , {
      "Prt.MSz.jis-b6", "B6 (JIS)"
    }
    , {
      "Prt.MSz.jis-b7", "B7 (JIS)"
    }
    , {
      "Prt.MSz.jis-b8", "B8 (JIS)"
    }
    , {
      "Prt.MSz.jis-b9", "B9 (JIS)"
    }
    , {
      "Prt.MSz.ledger", "分類帳"
    }
    , {
      "Prt.MSz.monarch-envelope", "信封 Monarch"
    }
    , {
      "Prt.MSz.na-10x13-envelope", "信封 #13 1/2"
    }
    , {
      "Prt.MSz.na-10x14-envelope", "信封 10x14"
    }
    , {
      "Prt.MSz.na-10x15-envelope", "信封 10x15"
    }
    , {
      "Prt.MSz.na-5x7", "相片 5x7"
    }
    , {
      "Prt.MSz.na-6x9-envelope", "信封 6x9"
    }
    , {
      "Prt.MSz.na-7x9-envelope", "信封 7x9"
    }
    , {
      "Prt.MSz.na-8x10", "索引卡 8x10"
    }
    , {
      "Prt.MSz.na-9x11-envelope", "信封 9x11"
    }
    , {
      "Prt.MSz.na-9x12-envelope", "信封 9x12"
    }
    , {
      "Prt.MSz.na-legal", "法務"
    }
    , {
      "Prt.MSz.na-letter", "信函"
    }
    , {
      "Prt.MSz.na-number-10-envelope", "信封 #10"
    }
    , {
      "Prt.MSz.na-number-11-envelope", "信封 #11"
    }
    , {
      "Prt.MSz.na-number-12-envelope", "信封 #12"
    }
    , {
      "Prt.MSz.na-number-14-envelope", "信封 #14"
    }
    , {
      "Prt.MSz.na-number-9-envelope", "信封 #9"
    }
    , {
      "Prt.MSz.personal-envelope", "信封 #6 3/4"
    }
    , {
      "Prt.MSz.quarto", "Quatro"
    }
    , {
      "Prt.MSz.tabloid", "Tabloid"
    }
    ,
    // --------------------------------- JNcProgressWindow
    {
      "JNcProgressWindow.TITLE", "流程監控器"
    }
    , {
      "JNcProgressWindow.LOADING", "自 '&1' 載入資料..."
    }
    , {
      "JNcProgressWindow.CREATING", "建立圖形物件..."
    }
  };

}
