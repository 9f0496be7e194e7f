/*
 * Supplies the simplified Chinese (zh_CN) texts for error messages, menu commands, tooltips,
 * dialogs, layout options and printer paper sizes as a `ListResourceBundle`.
 * `ResourceBundle.getBundle` picks this class by its `_zh_CN` name suffix when that locale is
 * requested for the `JNetTexts` family. The only link between the table and the library is
 * `getContents`, which hands the static `contents` array to `ListResourceBundle`. That class turns
 * the array into its lookup map on the first key request. A key missing here is then sought in the
 * parent bundle of the family, if one is loaded.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * The Chinese object texts of JNet.
 */

public class JNetTexts_zh_CN extends ListResourceBundle
{
  /**
   * Each row is a two-element pair of String key and String value, grouped by the block comments
   * only for reading; row order has no effect on lookup. Keys are the name of a class or area plus
   * a dot and a text id, so "JNetError.XML" is looked up under exactly that string. Several values
   * embed numbered markers such as &1, &2 and &3, which a caller must fill in order;
   * "JNetError.CUSTOM_ERROR" is only "&1", so its whole text comes from that argument. An
   * ampersand before a letter in parentheses, as in "文件(&F)", marks a menu key instead, and
   * "CMD.CHAR_MNEMONIC" holds that same character. Values built with + are joined at compile time
   * into one string, and \n gives a line break inside a message. A null key or value in any row
   * would make `ListResourceBundle` throw a NullPointerException when it builds its map.
   */
  static final Object[][] contents = {
/**
 * Texts of the API exception class.
 */
     
 { "JNetException.OK",                   "没有例外" },
 { "JNetException.UNSPEC_EXCEPTION",     "JNet 例外：&1" },
 { "JNetException.SYSTEM_EXCEPTION",     "出现 java.lang.Exception：&1" },
 { "JNetException.VM_NOT_SUPPORTED",     "不支持 Java VM" },
 { "JNetException.ILLEGAL_ARGUMENT",     "方法 &1 的非法参数：&2" },
 { "JNetException.OBJ_NOT_INITIALZD",    "对象未初始化：&1；&2" },
 { "JNetException.NOT_SUPPORTED",        "（尚）不支持此功能：&1" },
 { "JNetException.CFG_COMMAND",          "未找到 JNet 命令属性：'&1'" },
 { "JNetException.COMPONENT",            "无法创建 JNet 组件 '&1'" },
 { "JNetException.ABORT",                "JNet 已中止（代码=&1）" },
 { "JNetException.XMLS_NO_DOM",
            "XML 方案出错: &1 不是一个可按字节排列的文档对象模型" },
 { "JNetException.XMLS_NO_CLASS",
            "XML 方案出错：没有为 '&1' 注册类" },
 { "JNetException.XMLS_WRONG_CLASS",
            "XML 方案出错：类 '&1' != 类 '&2'" },
 { "JNetException.XMLS_NAME_UNKNOWN",
            "XML 方案错误：名称 '&1' 不在 XML 方案中" },
 { "JNetException.XML_ENCODING",         "XML 解码（写入）时出错" },
 { "JNetException.XML_DECODING",         "XML 解码（读取）时出错。行 &1，列 &2，消息：&3"}, 
 { "JNetException.XML_TYPE_DEF",         "?" },
 { "JNetException.XML_DEC_RECURSION",    "解码类型资源库的递归请求；标识 = '&1'" },
 { "JNetException.XML_DEC_NUM_FORMAT",
            "XML 解码出错：无法分析标签/属性 '&1' (&2) 中的数字" },
 { "JNetException.HTML_FORMAT",     "字符串 '&1' 中的 HTML 格式错误"},
 { "JNetException.GR_INCONSISTENT",  "图形不一致：&1"},
 { "JNetException.GR_PLUG_INDEX",
            "图形不一致：节点 &1 的非法插件索引 (&2)：&3"},
 { "JNetException.GR_SOCKET_INDEX",
            "图形不一致：节点 &1 的非法套接字索引 (&2)：&2"},
 { "JNetException.GR_SOCKMIN_REACHED",
            "无法移除套接字；已达到节点 &1 的最小值：&2"},
 { "JNetException.GR_SOCKMAX_REACHED",
            "无法添加套接字；已达到节点 &1 的最大值：&2"},
 { "JNetException.GR_LINK_NO_FROM",
            "不含“自”节点的链接"},
 { "JNetException.GR_FROM_NOT_FOUND",
            "未找到“自”节点：&1"},
 { "JNetException.GR_LINK_NO_TO",
            "不含“至”节点的链接"},
 { "JNetException.GR_TO_NOT_FOUND",
            "未找到“至”节点：&1"},
 { "JNetException.GR_SOCKET_USE",
            "未准备好节点 &1 的套接字 #&2"},
 { "JNetException.GANTT_DATA",
            "非法的 GANTT 数据：&1"},
 
/**
 * Texts of the API error codes.
 */
     
 { "JNetError.OK",                            "无错误" },
 { "JNetError.UNKNOWN_ERROR",                 "未知的错误编号：&1" },
 { "JNetError.CUSTOM_ERROR",                  "&1" },
 { "JNetError.VM_NOT_SUPPORTED",              
     "不支持 Java VM：&1。\n"+
     "您正在 JNet 不支持的 Java VM 上运行 JNet。"+
     "要求系统管理员提供 JNet 可以运行的 VM" },
 { "JNetError.XML",
         "XML 分析错误\n&1" },
 { "JNetError.INITIALISATION",                
     "初始化错误。"+
     "JNet 必须以合法的数据文件启动"},
 { "JNetError.FILE_NOT_FOUND",
         "无法打开资源 '&1'。\n"+
         "已将原因写入日志文件（Java 控制台）。如果需要更多的特定消息，则将跟踪级别设置为 \"2\" 并再次运行 JNet。" },
 { "JNetError.MALFORMED_SERVER_URL",
         "非法的服务器 URL：'&1'" },
 { "JNetError.SERVER_NOT_FOUND",            
         "无法打开到服务器 '&1' 的连接" },
 { "JNetError.WRITE_TO_SERVER",             
         "无法将文件 '&1' 发送到服务器" },
 { "JNetError.ILLEGAL_FILE_NAME",
        "非法的文件名称：'&1'"},
 { "JNetError.UNKNOWN_FORMAT_READ",
       "不支持用于读取的数据格式：'&1'"},
 { "JNetError.UNKNOWN_FORMAT_WRITE",
       "不支持用于写入的数据格式：'&1'\n"+
       "JNet 的此配置支持下列输出格式：XML（缺省）、GML、DOT"+
       "&2&3"},
 { "JNetError.UNKNOWN_FORMAT_WRITE.2",
        "以及下面的图像格式："},
 { "JNetError.NO_PRINTING",
        "JNet 的运行环境不允许打印"},
 { "JNetError.NO_PRINTER",  
        "未安装指针。请安装指针并重试...\n"+
        "\\异常明细：&1"
 },
 { "JNetError.DATA_NO_VERSION",
        "在 XML 标签 <&1> 中未找到版本信息。"+
        "JNet 的此版本支持版本 &2 或更高的版本" 
 },
 { "JNetError.DATA_WRONG_VERSION",
        "XML 标签 <&1> 的错误版本：&2。"+
        "JNet 的此版本支持版本 &3 或更低的版本"
 },
 { "JNetError.DATA_INCOMPATIBLE",
        "文件 &1 中的数据与 JNet 的这个实例不兼容。以参数 \"-appname=&2\" 重启 JNet。"
 },
 { "JNetError.DATA_NO_GRAPH",
        "在数据流 &1 中未找到图形模型数据"
 },
 { "JNetError.DATA_SEMANTICS",
       "数据中的错误：&1" },
 
 { "JNetError.APPLET_CONNECTION",
       "小应用程序/服务器连接中的问题 (getCodeBase())"},
 { "JNetError.HREF_NOT_FOUND",
       "无法装载在数据文件中参考的资源文件 (&1)：&2"},
 
 /**
 * Graph editing and command errors.
 */
 
 { "JNetError.GRED_SOCKET_OCCUPIED",
       "此套接字已占用!"},
 { "JNetError.GRED_CYCLE",
       "此链接将创建非法的循环"},
 { "JNetError.GRED_DELEG_SOCKET_OCC",
       "由于对应的套接字已被占用，无法删除此边"},
 { "JNetError.GRED_NOT_A_TREE",
       "节点 '&1' 下的结构不是树"},
 { "JNetError.GRED_ILLEGAL_NODE_POS",
       "标记的节点有非法的位置。请移动到自由位置"},
 { "JNetError.GRED_DELETE_MIN_EDGE",
       "由于已达到节点 '&1' 的最小边数，因而无法删除此边"},
 { "JNetError.CMD_APPLET_NOT_READY",
       "JNet 命令错误：小应用程序未准备好命令处理"},
 { "JNetError.CMD_EMPTY_CMD_STRING",
       "JNet 命令错误：空命令字符串"},
 { "JNetError.CMD_UNKNOWN_COMMAND",
       "JNet 命令错误：未知的命令：'&1'"},
 { "JNetError.CMD_COMMAND_DISABLED",
       "JNet 命令错误：命令 '&1'（当前）已禁用"},
 { "JNetError.CMD_UNKNOWN_WINID",
       "JNet 命令错误：未知的窗口标识：'&1'"},
 { "JNetError.CMD_EMPTY_WINID",
       "JNet 命令错误：窗口标识一定不能为空"},
 { "JNetError.CMD_DUPLICATE_WINID",
       "JNet 命令错误：复制窗口标识 '&1'"},
 { "JNetError.CMD_NOTHING_SELECTED",
       "JNet 命令错误：命令 &1 至少需要选择一个对象（不符合该要求）"},
 { "JNetError.CMD_ILLEGAL_OBJECT_REF",
       "JNet 命令错误：命令 '&2' 的非法对象参考 (&1)"},
 { "JNetError.CMD_ILGL_OBJ_FOR_CMD",
       "JNet 命令错误：命令 '&2' 的非法对象类型 (&1)"},
 { "JNetError.CMD_ILLEGAL_PARAMTERS",
       "JNet 命令错误：命令 '&2' 的非法参数 (&1)"},
 { "JNetError.CMD_NO_MODEL",
       "JNet 命令错误：命令 &1 需要一个模型（该模型不存在）"},
 { "JNetError.CMD_MODEL_NOT_EDITABLE",
       "JNet 命令错误：当前模型不可编辑"},
 { "JNetError.CMD_WAIT_INTERRUPTED",
       "JNet 命令错误: 等待在 &1 秒后中断的命令结果"},
 { "JNetError.TYPE_UNKNOWN",
       "类 '&2' 的类型 '&1' 未知"},
 { "JNetError.TYPE_ILLEGAL",
       "非法类型: &1"},
       
 { "JNetError.LAYOUTER_NO_JAR",
       "没有为类型 &1 的格式程序找到类"},
 { "JNetError.LAYOUTER_NO_MEMORY",
       "设置格式时内存出错。尝试修改格式选项或扩大 Java 堆空间（请参阅 SAP 注释 1014381）"},
 { "JNetError.LAYOUTER_EXCEPTION",
       "格式程序例外：&1\n格式程序报告了上述错误。您可以继续并保存您的工作，但节点、边和标签的格式可能不是最优的" },
 { "JNetError.NO_FILTER_SPECIFIED",
      "没有为过滤器操作指定过滤器"},
 { "JNetError.EMPTY_FILTER_REFERENCE",
      "过滤器操作需要非空的参考"},
 { "JNetError.ILGL_FILTER_REFERENCE",
      "过滤器 '&1' 的参考与此图形不匹配\n参考被指定为 '&2'. 它必须是一个节点标识, 节点标识的列表 (逗号分隔), 或为空 (例如当前选择). 如果其不为空, 则每个节点标识都必须存在"},
 { "JNetError.EMPTY_FILTER_SET",
      "过滤器操作导致空的节点集"},
 { "JNetError.APPLICATION",
       "应用程序错误：&1"},
 { "JNetError.LAST",
      "此错误不应发生"},
     
 /**
 * Command strings.
 */
 
 { "CMD.CHAR_MNEMONIC", "&"},
 { "CMD.SWITCH_FRAME.TOOLTIP",   "为编辑器切换框架"},
/**
 * File commands.
 */
 { "CMD.FILE",                        "文件(&F)"},
 { "CMD.NEW",                         "新建(&N)"},
 { "CMD.NEW.TOOLTIP",                 "创建新模型"},
 { "CMD.OPEN",                        "打开..."},
 { "CMD.OPEN.TOOLTIP",                "装载新模型"},
 { "CMD.INSERT",                      "插入(&I)..."},
 { "CMD.INSERT.TOOLTIP",              "将新数据插入到当前模型"},
 { "CMD.LOAD_LAST_SAVED",             "加载最后保存的(&V)"},
 { "CMD.LOAD_LAST_SAVED.TOOLTIP",     "装载最后保存的数据"},
 { "CMD.SAVE",                        "保存(&S)"},
 { "CMD.SAVE.TOOLTIP",                "保存当前模型"},
 { "CMD.SAVE_AS",                     "另存为..."},
 { "CMD.SAVE_AS.TOOLTIP",             "另存为..."},
 { "CMD.INSERT",                      "插入(&I)..."},
 { "CMD.PRINT",                       "打印..."},
 { "CMD.PRINT.TOOLTIP",               "打印当前模型"},
 { "CMD.PRINT_PREVIEW",               "打印预览..."},
 { "CMD.PRINT_PREVIEW.TOOLTIP",       "配置打印输出"},
 { "CMD.PRINT_PAGE",                  "打印在一页上(&T)..."},
 { "CMD.EXPORT",                     "导出为位图(&B)..."},
 { "CMD.OPTIONS",                    "选项(&O)"},
 { "CMD.OPTIONS.TOOLTIP",             "编辑 JNet 选项"},
 
 { "CMD.CLOSE",                       "关闭"},
 { "CMD.EXIT",                        "退出"},
 { "CMD.EDIT",                        "编辑(&E)"},
 { "CMD.UNDO",                        "撤消(&U)"},
 { "CMD.UNDO.TOOLTIP",                "撤销上次操作"},
 { "CMD.REDO",                        "重做(&R)"},
 { "CMD.REDO.TOOLTIP",                "恢复最后的“撤消”操作"},
 { "CMD.CUT",                         "剪切(&T)"},
 { "CMD.CUT.TOOLTIP",                 "删除并复制到剪贴板"},
 { "CMD.COPY",                        "复制(&C)"},
 { "CMD.COPY.TOOLTIP",                "复制到剪贴板"},
 { "CMD.PASTE",                       "粘贴(&P)"},
 { "CMD.PASTE.TOOLTIP",               "从剪贴板粘贴"},
 { "CMD.EXTRACT",                     "提取(&E)"},
 { "CMD.EXTRACT.TOOLTIP",             "复制到新文档"},
 { "CMD.DELETE",                      "删除(&D)"},
 { "CMD.SELECT",                      "选择(&S)"},
 { "CMD.SELECT_ALL",                  "全选(&A)"},
 { "CMD.FIND",                        "查找(&F)"},
 { "CMD.FIND.TOOLTIP",                "查找标签的节点"},
 { "CMD.FIND_AGAIN",                  "再次查找(&G)"},
 { "CMD.COLLAPSE",                    "折叠"},
 { "CMD.COLLAPSE.TOOLTIP",
           "折叠容器节点或树"},
 { "CMD.EXPAND",                      "展开"},
 { "CMD.EXPAND.TOOLTIP",
           "展开容器节点或树"},
 { "CMD.GRAPH_PROPS",                 "编辑图表属性..."},
 { "CMD.NODE_PROPS",                  "编辑节点属性..."},
 { "CMD.NODE_ADD",                    "添加节点"},
 { "CMD.NODE_REMOVE",                 "删除节点"},
 { "CMD.SOCKET_ADD",                  "添加节点输入"},
 { "CMD.SOCKET_REMOVE",               "移除节点输入"},
 { "CMD.EDGE_ADD",                    "添加边"},
 { "CMD.EDGE_REMOVE",                 "移除边"},
 { "CMD.EDGE_PROPS",                  "编辑边属性..."},
 { "CMD.VIEW",                        "视图(&V)"},
 { "CMD.SET_VIEWPORT",                "滚动窗口(&S)"},
 { "CMD.SET_VIEWPORT.TOOLTIP",        "将窗口滚动到指定的位置"},
 { "CMD.FIT",                         "适合窗口"},
 { "CMD.ZOOM_IN",                     "放大"},
 { "CMD.ZOOM_IN.TOOLTIP",             "放大"},
 { "CMD.ZOOM_OUT",                    "缩小"},
 { "CMD.ZOOM_OUT.TOOLTIP",            "缩小"},
 { "CMD.ZOOM_RESET",                  "缩放原始大小(&O)"},
 
 { "CMD.TOGGLE_GRID",                 "切换背景网格"},
 { "CMD.TOGGLE_GRID.TOOLTIP",         "切换背景网格"},
 
 { "CMD.NAVIGATE",                    "切换导航窗口(&N)"},
 { "CMD.NAVIGATE.TOOLTIP",            "切换导航窗口"},      
 { "CMD.CENTER_NODE",                 "节点的滚动窗口(&N)"},
 { "CMD.CENTER_NODE.TOOLTIP",         "滚动窗口直到可以看到指定的节点"},
 { "CMD.FILTER",                      "过滤器"},
 { "CMD.FILTER.TOOLTIP",              "执行当前过滤器操作"},
 { "CMD.FILTER_OPTIONS",              "过滤器选项..."},
 { "CMD.FILTER_OPTIONS.TOOLTIP",      "创建并更改过滤器"},
 { "CMD.HELP",                        "帮助"},
 { "CMD.HELP_HELP",                   "帮助..."},
 { "CMD.HELP_ABOUT",                  "关于 JNet..."},
 { "CMD.HELP_ABOUT.TOOLTIP",          "请参阅关于框"},
 { "CMD.ZOOM",                        "缩放"},
 { "CMD.ZOOM.TOOLTIP",                "缩放当前视图"},
 { "CMD.ZOOM.VALUES",                 "50 %,100 %,150 %,200 %,300 %,400 %,FIT"},
 { "CMD.LAYOUT",                      "格式"},
 { "CMD.LAYOUT.TOOLTIP",              "当前模型的自动格式"},
 { "CMD.LAYOUT.VALUES",               "随机、树、层次的"},
 { "CMD.LAYOUT_OPTIONS",              "格式选项"},
 { "CMD.LAYOUT_OPTIONS.TOOLTIP",      "自动格式程序的选项"},
 
 { "CMD.LOADGUID.TOOLTIP", 
            "从全局唯一标识装载数据"},          
 
 /**
 * Text strings for JNetApplet.
 */
 
 { "JNetApplet.TITLE",             "JNet &1 - [&2&3]"},
 { "JNetApplet.TITLE_NAVIGATION",  "JNet 导航"},
 { "JNetApplet.TITLE_PREVIEW",     "JNet 打印预览"},
 
 
 /**
 * About text strings.
 */
 { "JNcAbout.TITLE",           "关于 JNet"},
 { "JNcAbout.VERSION",         "版本"},
 { "JNcAbout.APPVERSION",      "version_"},
 { "JNcAbout.COPYRIGHT",       "2001-&1 年 SAP AG 版权所有(c)"},
 { "JNcAbout.BUILD",           "构建"},
 { "JNcAbout.BUILD_DETAILS",   "附加构建信息"},
 { "JNcAbout.BUILD_VM",        "VM"},
 { "JNcAbout.BUILD_DATE",      "日期"},
 { "JNcAbout.BUILD_HOST",      "主机"},
 { "JNcAbout.MAKE_RELEASE",    "创建版本"},
 { "JNcAbout.DC_RELEASE",      "DC 版本"},
 { "JNcAbout.P4_SERVER",       "源服务器"},
 { "JNcAbout.P4_CHANGELIST",   "更改清单"},
 { "JNcAbout.SRC_DETAILS",     "源版本"},
 { "JNcAbout.N_A",             "(n.a)"},
 /**
 * Text strings for JNcStatusBar.
 */
 { "JNcStatusBar.READY",           "就绪"},
 { "JNcStatusBar.NODES",              "节点"},
 { "JNcStatusBar.LINKS",             "链接"},
 { "JNcStatusBar.SIZE",                  "大小"}, 
     
 /**
 * JNet options dialog.
 */
 
 { "JNcJNetOptionsDialog.TITLE",           "JNet 选项"},
 { "JNcJNetOptionsDialog.L.TRACELVL",      "跟踪级别"},
 { "JNcJNetOptionsDialog.L.UI",            "观感"},
 
 
 /**
 * Text strings for JNcAppWindow.
 */
 
 { "JNcAppWindow.CONFIRM_SAVED",       "文件 &1 已保存"},
 { "JNcAppWindow.FN_EXTRACTION",       "提取 &1 个，共 &2 个"},
 
 /**
 * Object names of selected model parts.
 */
 
 { "JNcDrawingArea.CMD.GRAPH",               "图形"},
 { "JNcDrawingArea.CMD.NODE",                "节点"},
 { "JNcDrawingArea.CMD.EDGE",                "边界"},
 
 /**
 * Generic dialog. 
 */
 
 { "JNcDialogFrame.CMD.OK",                "确定"},
 { "JNcDialogFrame.CMD.CANCEL",            "取消"},
 
 /**
 * JNet option dialog. 
 */
 
 { "JNcOptionDialog.CONF_OVER.TITLE",     "确认文件覆盖"},
 { "JNcOptionDialog.CONF_OVER.MSG",       "文件 '&1' 已存在。是否要将其覆盖？" },
 { "JNcOptionDialog.SAVE_MODEL.TITLE",    "保存当前模型"},
 { "JNcOptionDialog.SAVE_MODEL.MSG",      "当前模型未保存。是否要保存？" },
 
 /**
 * JNet file chooser. 
 */
 
 { "JNcFileChooser.CONF_OVER.TITLE",       "确认文件覆盖"},
 { "JNcFileChooser.CONF_OVER.MESSAGE",     "文件 '&1' 已存在。是否要将其覆盖？" },
 
 /**
 * JNet file chooser filter. 
 */ 
 
 { "JNcFileChooser$Filter.FILETYPE",       "&1 个文件"},
 
 /**
 * JNet error dialog.
 */
 
 { "JNcErrDlg.TITLE",               "&1 &2 通知 (构建 &3)"},
 { "JNcErrDlg.ERROR",               "错误"},
 { "JNcErrDlg.EXCEPTION",           "例外"},
 { "JNcErrDlg.DETAILS",             "错误细节"},
 { "JNcErrDlg.MORE_DETAILS",        "更多的细节"},
 { "JNcErrDlg.LINE",                "行"},
 { "JNcErrDlg.COL",                 "列"},
 { "JNcErrDlg.IDS",                 "标识"},
 { "JNcErrDlg.SOURCE",              "源文档"},
 { "JNcErrDlg.CALLSTACK",           "调用堆栈"},
 { "JNcErrDlg.CMD.CONFIRM",               "确认"},
 { "JNcErrDlg.CMD.CONFIRM.TOOLTIP",       "单击此处以确认错误并继续执行 JNet"},
 { "JNcErrDlg.CMD.CCOPY",                 "复制到剪贴板"},
 { "JNcErrDlg.CMD.CCOPY.TOOLTIP",         "单击此处将长文本复制到系统剪贴板"},         
 { "JNcErrDlg.CMD.IGNORE",                "忽略"},
 { "JNcErrDlg.CMD.IGNORE.TOOLTIP",        "忽略此例外（并尝试继续）"},
 { "JNcErrDlg.CMD.ABORT",                 "停止 JNet"},
 { "JNcErrDlg.CMD.ABORT.TOOLTIP",         "中止程序执行"},
 { "JNcErrDlg.CMD.RESTART",               "尝试重启"},
 { "JNcErrDlg.CMD.RESTART.TOOLTIP",       "中止此会话并启动一个新的会话"},     
 
 
 /**
 * JNet Find dialog.
 */    
 
 { "JNcFindDialog.TITLE",                    "JNet 查找"},
 { "JNcFindDialog.L.FIND_WHAT",              "查找内容："},    
 { "JNcFindDialog.L.MATCH_WORD",             "仅匹配整个单词"},
 { "JNcFindDialog.L.MATCH_CASE",             "区分大小写"},      
 { "JNcFindDialog.L.INCLUDE_EDGES",          "包括边标签"},
 { "JNcFindDialog.L.INCLUDE_HIDDEN",         "包含隐藏对象"},
 { "JNcFindDialog.L.INCLUDE_TABLE",          "包括表"},
 { "JNcFindDialog.L.STATUS",                 "已找到的项目数量："},
 { "JNcFindDialog.CMD.FIND_NEXT",            "查找下一个"},
 { "JNcFindDialog.CMD.MARK_ALL",             "全选"},
 { "JNcFindDialog.CMD.CANCEL",               "取消"},
 
 /**
 * Layout options.
 */
 
 { "JNetLayouter.DEFAULT_OPTIONS",       "该格式程序没有可配置的选项"},
 { "JNetLayouter.WORKING_MESSAGE",       "格式程序正在工作 - 请等待..."},
 
 /**
 * Layouter options dialog. 
 */
 
 { "YOptsDlg.STYLE",                 "格式样式"},
 { "YOptsDlg.STYLE.PENDULUM",        "钟摆"},                    
 { "YOptsDlg.STYLE.LINEAR_SEGMENTS", "线性段"},             
 { "YOptsDlg.STYLE.POLYLINE",        "折线"},                    
 { "YOptsDlg.STYLE.TREE",            "树"},
 { "YOptsDlg.STYLE.SIMPLEX",         "单一的"},
 { "YOptsDlg.STYLE.BCC_COMPACT",     "紧凑的"},
 { "YOptsDlg.STYLE.BCC_ISOLATED",    "单独"},
 { "YOptsDlg.STYLE.SINGLE_CYCLE",    "单一周期"},
 
 { "YOptsDlg.OFFSET",              "偏移量"},
 { "YOptsDlg.OFFSET_HORZ",         "水平"},
 { "YOptsDlg.OFFSET_VERT",         "垂直"},
 { "YOptsDlg.DISTANCES",           "最小距离"},
 { "YOptsDlg.DIST_LAYERS",         "层之间"},
 { "YOptsDlg.DIST_NODES",          "节点之间"},
 { "YOptsDlg.DIST_EDGES",          "边之间"},
 { "YOptsDlg.DIST_HORZ",           "水平"},
 { "YOptsDlg.DIST_VERT",           "垂直"},
 
 { "YOptsDlg.GENTREE_OPTS",        "特殊树选项"},
 
 { "YOptsDlg.RP",                  "多重根布置"},
 { "YOptsDlg.RP.NODE_DISTANCE","根据节点距离"},
 { "YOptsDlg.RP.EVADE_SUBTREE","整理相邻子树"},
 
 { "YOptsDlg.CP",                  "子级布置"},
 { "YOptsDlg.CP.HORIZONTAL_DOWNWARD","水平向下"},
 { "YOptsDlg.CP.HORIZONTAL_UPWARD","水平向上"},
 { "YOptsDlg.CP.VERTICAL_TO_LEFT","垂直向左"},
 { "YOptsDlg.CP.VERTICAL_TO_RIGHT","垂直向右"},
 
 { "YOptsDlg.RA",                  "根对齐"},
 
 { "YOptsDlg.RA.LEADING_OFFSET","子级之前"},
 { "YOptsDlg.RA.LEADING","至第一个子级"},
 { "YOptsDlg.RA.CENTER","至子级的中心"},  
 { "YOptsDlg.RA.MEDIAN","至连接点的中点"},
 { "YOptsDlg.RA.TRAILING","至最后一个子级"},
 { "YOptsDlg.RA.TRAILING_OFFSET","所有子级之后"},
 
 { "YOptsDlg.RS",                  "路线样式"},
 { "YOptsDlg.RS.FORK","线弯曲；靠近子节点弯曲"},
 { "YOptsDlg.RS.FORK_AT_ROOT","线弯曲；靠近根弯曲"},
 { "YOptsDlg.RS.POLY_LINE","连到子树连接器的直线"},
 { "YOptsDlg.RS.STRAIGHT","强制直线"},
 
 { "YOptsDlg.LINES",               "行选项"},
 { "YOptsDlg.LINES_BENT",          "样式"},
 { "YOptsDlg.LINES_BENT_GROUPING", "总线设计"},
 { "YOptsDlg.DEV_ANGLE",           "最大偏移角"},
 { "YOptsDlg.BENT",                "直角的"},
 { "YOptsDlg.BUS_DESIGN",          "（仅正交线）"},
 
 { "YOptsDlg.LINES_LABELS",        "标签"},
 { "YOptsDlg.LABELS",              "格式行标签"},
 { "YOptsDlg.LPOS_CUSTOM",         "统一标签格式"},
 { "YOptsDlg.LABELS_POS",          "标签位置"},
 { "YOptsDlg.LPosAlongLn.SOURCE", "来源"},
 { "YOptsDlg.LPosAlongLn.CENTER", "中心"},
 { "YOptsDlg.LPosAlongLn.TARGET", "目标"},
 { "YOptsDlg.LPosAlongLn.ANYWHERE", "无论何处"},
 
 { "YOptsDlg.LPosOnLn.LEFT", "（源的）左侧"},
 { "YOptsDlg.LPosOnLn.OVER", "之上"},
 { "YOptsDlg.LPosOnLn.RIGHT","（源的）右侧"},
 
 /**
 * Layout type names. 
 */ 
 { "JNetLayouter.Type.RANDOM",            "随机的"},
 { "JNetLayouter.Type.TREE",              "树"},
 { "JNetLayouter.Type.GENERIC_TREE",      "通用树"},
 { "JNetLayouter.Type.HIERARCHIC",        "层次的"},
 { "JNetLayouter.Type.HIER_INC",          "增量层次的"},
 { "JNetLayouter.Type.CIRCULAR",          "循环"},
 { "JNetLayouter.Type.ORGANIC",           "有机"},
 { "JNetLayouter.Type.EDGE_ROUTER",       "边路由器"},
 { "JNetLayouter.Type.UML_SEQUENCE",      "UML 序列图表"},
 { "JNetLayouter.Type.INNER_NODES",       "内部节点"},
 { "JNetLayouter.Type.PROJECT",           "项目网络"},
 
 /**
 * Text strings for JNcLayoutDialog.
 */
 
 { "JNcLayoutDialog.TITLE",              "JNet 格式程序选项"},
 { "JNcLayoutDialog.L.LAYOUT_TYPE",      "活动的格式类型"},
 { "JNcLayoutDialog.L.LAYOUT_POLICY",    "格式政策"},
 { "JNcLayoutDialog.L.EACH_CHANGE",      "每个更改后的格式"},
 { "JNcLayoutDialog.L.ON_DEMAND",        "需求的格式"},
 
 { "JNcLayoutDialog.L.RESCALE",          "设置格式后重新确定等级"},
 { "JNcLayoutDialog.L.LAYOUT_PROPS",     "格式类型选项"},
 { "JNcLayoutDialog.L.LAYOUT_NAME",      "格式名称和版本："},
 
 { "JNcLayoutDialog.CMD.OK", "确定"},            
 { "JNcLayoutDialog.CMD.CANCEL",  "取消"},       
 { "JNcLayoutDialog.CMD.DOLAYOUT",   "格式"},
  
 /**
 * Filter constants.
 */ 
 
 { "JNetGraphFilter.CUSTOM",          "定制过滤器"},
 
 /**
 * Text strings for the group filter dialog.
 */ 
 
 { "JNcFilterDialog.TITLE", "JNet 过滤器选项"},
 { "JNcFilterDialog.L.NAME", "过滤器名称："},
 
 { "JNcFilterDialog.TITLE.REFERENCE", "参考"},
 { "JNcFilterDialog.L.REFERENCE", "参考节点："},
 { "JNcFilterDialog.DEF_REFERENCE", "<- 当前选择 ->"},
 { "JNcFilterDialog.TITLE.FILTER", "过滤器"},
 { "JNcFilterDialog.L.PREDECESSORS", "前件"},
 { "JNcFilterDialog.L.SUCCESSORS", "后件"},
 
 { "JNcFilterDialog.L.CYCLES", "包括周期"},
 { "JNcFilterDialog.INFINITE", "无限"},
 { "JNcFilterDialog.L.LEVELS", "级别"},
 { "JNcFilterDialog.L.MAXLEVELS", "最大级别数："},
 { "JNcFilterDialog.L.INC_REF", "包括参考"},
 { "JNcFilterDialog.L.INVERT", "反转（结果的补集）"},
 
 { "JNcFilterDialog.TITLE.ACTION", "操作"},
 { "JNcFilterDialog.L.ACTION", "要对结果集做什么："},
 
 { "JNcFilterDialog.CMD.OK",                "确定"},
 { "JNcFilterDialog.CMD.CANCEL",            "取消"},  
 { "JNcFilterDialog.CMD.DOFILTER",        "执行"},  

        
 /**
 * Text strings for the node property dialog.
 */     
 
 { "JNcNodeDialog.TITLE", "节点 &1 的属性"},
 { "JNcNodeDialog.ID", "节点 '&1'"},
 { "JNcNodeDialog.L.LABEL", "节点标签 #&1："},
 
 { "JNcNodeDialog.CMD.OK", "确定"},
 { "JNcNodeDialog.CMD.CANCEL", "取消"},
 
 
 /**
 * Text strings for the edge property dialog.
 */ 
 
 { "JNcEdgeDialog.TITLE", "从 '&1' 到 '&2'的边属性"},
 { "JNcEdgeDialog.L.TYPE", "边类型："},
 { "JNcEdgeDialog.L.LABELS", "边标签"},
 
 { "JNcEdgeDialog.L.BENDING_STRATEGY", "弯曲策略"},
 { "JNcEdgeDialog.BS.SOURCE", "在源上"},
 { "JNcEdgeDialog.BS.CENTER", "居中"},
 { "JNcEdgeDialog.BS.TARGET", "在目标上"},
 { "JNcEdgeDialog.BS.SMART", "智能"},
 { "JNcEdgeDialog.BS.LAYERED", "与其他支出行分离"},
 
 { "JNcEdgeDialog.L.LABEL", "边标签#&1："},
 { "JNcEdgeDialog.L.COLOR", "边颜色："},
 { "JNcEdgeDialog.L.THICKNESS", "边厚度："},
 
  
 /**
 * Text strings for the preview area.
 */ 
 
 { "JNcPreviewArea.PORTRAIT",        "纵向"},         
 { "JNcPreviewArea.LANDSCAPE",    "横向"},      
 { "JNcPreviewArea.PAGE_NUMBERS",  "打印页面数"}, 
 { "JNcPreviewArea.SNAP_GRID",    "捕捉网格"},       
 { "JNcPreviewArea.ZOOM_PREVIEW",  "缩放预览"},       
 { "JNcPreviewArea.SCALE_GRAPH",   "比例图"},             
 { "JNcPreviewArea.NUM_PAGES",     "页数"},
 { "JNcPreviewArea.NUM_PAGES_HORZ",    "水平"},
 { "JNcPreviewArea.NUM_PAGES_VERT",    "垂直"},
 { "JNcPreviewArea.CANCEL",     "关闭"},                
 { "JNcPreviewArea.PRINT",        "打印"},          
 { "JNcPreviewArea.PAGE",          "页面"},                     
 { "JNcPreviewArea.PRINTER",       "打印机"},             
  { "JNcPreviewArea.PAGESIZE",     "页面大小"},           
 { "JNcPreviewArea.PRINT_IMDT", "立即打印！"},               
  
 /**
 * Print service media sizes. 
 */
 
  { "Prt.MSz.a",                 "信函/ANSI A"},
  { "Prt.MSz.b",                 "小报/ANSI B"},
  { "Prt.MSz.c",                 "ANSI C"},
  { "Prt.MSz.d",                 "ANSI D"},
  { "Prt.MSz.e",                 "ANSI E"},
  { "Prt.MSz.f",                 "ANSI F"},
  { "Prt.MSz.executive",         "行政公文"},
  { "Prt.MSz.folio",             "对开"},
  { "Prt.MSz.invoice",           "报表"},
  { "Prt.MSz.iso-a0",            "A0"},
  { "Prt.MSz.iso-a1",            "A1"},
  { "Prt.MSz.iso-a2",            "A2"},
  { "Prt.MSz.iso-a3",            "A3"},
  { "Prt.MSz.iso-a4",            "A4"},
  { "Prt.MSz.iso-a5",            "A5"},
  { "Prt.MSz.iso-a6",            "A6"},
  { "Prt.MSz.iso-a7",            "A7"},
  { "Prt.MSz.iso-a8",            "A8"},
  { "Prt.MSz.iso-a9",            "A9"},
  { "Prt.MSz.iso-a10",           "A10"},
  { "Prt.MSz.iso-b0",            "B0"},
  { "Prt.MSz.iso-b1",            "B1"},
  { "Prt.MSz.iso-b2",            "B2"},
  { "Prt.MSz.iso-b3",            "B3"},
  { "Prt.MSz.iso-b4",            "B4"},
  { "Prt.MSz.iso-b5",            "B5"},
  { "Prt.MSz.iso-b6",            "B6"},
  { "Prt.MSz.iso-b7",            "B7"},
  { "Prt.MSz.iso-b8",            "B8"},
  { "Prt.MSz.iso-b9",            "B9"},
  { "Prt.MSz.iso-b10",          "B10"},
  { "Prt.MSz.iso-c0",           "信封 C0"},
  { "Prt.MSz.iso-c1",           "信封 C1"},
  { "Prt.MSz.iso-c2",           "信封 C2"},
  { "Prt.MSz.iso-c3",           "信封 C3"},
  { "Prt.MSz.iso-c4",           "信封 C4"},
  { "Prt.MSz.iso-c5",           "信封 C5"},
  { "Prt.MSz.iso-c6",           "信封 C6"},
  { "Prt.MSz.iso-designated-long",      "信封 DL"},
  { "Prt.MSz.italian-envelope",         "意大利式信封"},
  { "Prt.MSz.oufuko-postcard",          "旋转双面日式明信片"},
  { "Prt.MSz.japanese-postcard",        "日式明信片"},
  { "Prt.MSz.jis-b0",                   "B0 (JIS)"},
  { "Prt.MSz.jis-b1",                   "B1 (JIS)"},
  { "Prt.MSz.jis-b2",                   "B2 (JIS)"},
  { "Prt.MSz.jis-b3",                   "B3 (JIS)"},
  { "Prt.MSz.jis-b4",                   "B4 (JIS)"},
  { "Prt.MSz.jis-b5",                   "B5 (JIS)"},
  { "Prt.MSz.jis-b6",                   "B6 (JIS)"},
  { "Prt.MSz.jis-b7",                   "B7 (JIS)"},
  { "Prt.MSz.jis-b8",                   "B8 (JIS)"},
  { "Prt.MSz.jis-b9",                   "B9 (JIS)"},
  { "Prt.MSz.ledger",                   "账簿"},
  { "Prt.MSz.monarch-envelope",         "信封 Monarch"},
  { "Prt.MSz.na-10x13-envelope",        "信封 #13 1/2"},
  { "Prt.MSz.na-10x14-envelope",        "信封 10x14"},
  { "Prt.MSz.na-10x15-envelope",        "信封 10x15"},
  { "Prt.MSz.na-5x7",                   "照片 5x7"},
  { "Prt.MSz.na-6x9-envelope",          "信封 6x9"},
  { "Prt.MSz.na-7x9-envelope",          "信封 7x9"},
  { "Prt.MSz.na-8x10",                  "索引卡 8x10"},
  { "Prt.MSz.na-9x11-envelope",         "信封 9x11"},
  { "Prt.MSz.na-9x12-envelope",         "信封 9x12"},
  { "Prt.MSz.na-legal",                 "法律文书"},
  { "Prt.MSz.na-letter",                "信函"},
  { "Prt.MSz.na-number-10-envelope",    "信封 #10"},
  { "Prt.MSz.na-number-11-envelope",    "信封 #11"},
  { "Prt.MSz.na-number-12-envelope",    "信封 #12"},
  { "Prt.MSz.na-number-14-envelope",    "信封 #14"},
  { "Prt.MSz.na-number-9-envelope",     "信封 #9"},
  { "Prt.MSz.personal-envelope",        "信封 #6 3/4"},
  { "Prt.MSz.quarto",                   "Quatro"},
  { "Prt.MSz.tabloid",                  "小报"},
    
  /**
 * Text strings for the progress window.
 */    
 
 { "JNcProgressWindow.TITLE", "进度监视器"},
 { "JNcProgressWindow.LOADING", "正在从 '&1' 加载数据..."},
 { "JNcProgressWindow.CREATING", "正在创建图形对象..."}
};

  /**
   * `ListResourceBundle` calls this while building its lookup map, which it does once per bundle
   * instance, on the first lookup or key listing. Each call returns the same shared static array
   * rather than a new one. The keys are read as Strings and the values as Objects, so `getString`
   * works on every entry because all values here are strings.
   */
  public Object[][] getContents()
  {
    // The rows in the array are stored into a hash map keyed by the String keys, so lookups cost
    // the same whatever the position of an entry. `getKeys` lists keys in map order and also
    // includes parent keys.
    return contents;
  }
}
