/*
 * Supplies the Simplified Chinese user-interface texts of the curriculum application as a Java
 * resource bundle. The only data is a static table of key and value pairs, and the single method
 * hands that table to ListResourceBundle, which builds its lookup map from it the first time a key
 * is requested. ResourceBundle.getBundle picks this class from its _zh suffix when the requested
 * locale is Chinese. A key missing here is searched for in the parent bundle chain, if one exists,
 * and otherwise a MissingResourceException is thrown.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, so every instance serves the same texts. The
 * class must stay public with a public no-argument constructor, here the implicit default one,
 * because ResourceBundle creates it by reflection.
 */
public class JNetTexts_zh  extends ListResourceBundle {


  static final Object[][] contents = {

     {"BUTTONS"   ,"按钮"},
     {"BUTTONS.0" ,"计划"},
     {"BUTTONS.1" ,"描述"},
     {"BUTTONS.2" ,"键"},

     {"CBLanguage.",   "<未指定语言>"},
     {"CBLanguage.0",  "塞尔维亚语"},
     {"CBLanguage.1",  "简体中文"},
     {"CBLanguage.2",  "泰国语"},
     {"CBLanguage.3",  "韩语"},
     {"CBLanguage.4",  "罗马尼亚语"},
     {"CBLanguage.5",  "斯洛文尼亚语"},
     {"CBLanguage.6",  "克罗地亚语"},
     {"CBLanguage.7",  "马来西亚语"},
     {"CBLanguage.8",  "乌克兰语"},
     {"CBLanguage.9",  "爱沙尼亚语"},
     {"CBLanguage.A",  "阿拉伯语"},
     {"CBLanguage.B",  "希伯来语"},
     {"CBLanguage.C",  "捷克语"},
     {"CBLanguage.D",  "德语"},
     {"CBLanguage.DE",  "德语"},
     {"CBLanguage.E",  "英语"},
     {"CBLanguage.EN",  "英语"},
     {"CBLanguage.F",  "法语"},
     {"CBLanguage.G",  "希腊语"},
     {"CBLanguage.H",  "匈牙利语"},
     {"CBLanguage.I",  "意大利语"},
     {"CBLanguage.J",  "日语"},
     {"CBLanguage.K",  "丹麦语"},
     {"CBLanguage.L",  "波兰语"},
     {"CBLanguage.M",  "繁体中文"},
     {"CBLanguage.N",  "荷兰语"},
     {"CBLanguage.O",  "挪威语"},
     {"CBLanguage.P",  "葡萄牙语"},
     {"CBLanguage.Q",  "斯洛伐克语"},
     {"CBLanguage.R",  "俄语"},
     {"CBLanguage.S",  "西班牙语"},
     {"CBLanguage.T",  "土耳其语"},
     {"CBLanguage.U",  "芬兰语"},
     {"CBLanguage.V",  "瑞典语"},
     {"CBLanguage.W",  "保加利亚语"},
     {"CBLanguage.X",  "立陶宛语"},
     {"CBLanguage.Y",  "拉脱维亚语"},


    {"CBLinePos.CENTRIC"            ,"合并的边"},
    {"CBLinePos.DISTRIBUTED"        ,"分开交叉的边"},
    {"CBLinePos.DISTRIBUTED_LAYERED","分开边"},

    //-- texts on possible commands (menu items ...)
    //-------------------------------------------------
    {"CMD.EDGE_ADD"               ,"添加行"},
    {"CMD.EDGE_ADD_RECOMMENDED"   ,"推荐课程"},
    {"CMD.EDGE_ADD_REQUIRED"      ,"所需课程"},
    {"CMD.EDGE_PROPS"             ,"编辑行属性..."},
    {"CMD.EDGE_REMOVE"            ,"移除行"},

    {"CMD.NEW.TOOLTIP"                ,"创建新路径"},
    {"CMD.NODE_ADD"                  ,"添加课程(&C)"},
    {"CMD.NODE_ADD_DETAILED"        ,"详细课程(&D)"},
    {"CMD.NODE_ADD_FOUNDATION"      ,"基础课程(&F)"},
    {"CMD.NODE_ADD_OVERVIEW"        ,"概览课程(&O)"},
    {"CMD.NODE_ADD_TEXTBOX"         ,"添加文本框(&T)"},
    {"CMD.NODE_ADD_TEXTBOX2"        ,"添加可调整的文本框(&A)"},
    {"CMD.NODE_PROPS"                ,"课程和链接属性..."},
    {"CMD.NODE_PROPS_TEXTBOX"        ,"编辑文本框属性..."},
    {"CMD.NODE_REMOVE"               ,"移除课程"},
    {"CMD.NODE_REMOVE_TEXTBOX"       ,"移除文本框"},
          {"CMD.OPEN.TOOLTIP"               ,"打开现有路径"},
          {"CMD.PRINT.TOOLTIP"              ,"打印当前路径"},
          {"CMD.SAVE.TOOLTIP"               ,"保存当前路径"},

          {"CMD.SOCKET_ADD"                ,"添加输入"},
          {"CMD.SOCKET_REMOVE"             ,"移除输入"},

    {"CORPORATE",             "公司"},
    {"CORPORATE.0",             "公司"},

      {"CURRICULUM"           ,"课程"},
      {"CURRICULUM.0"         ,"全局"},
      {"CURRICULUM.1"         ,"屏幕"},
      {"CURRICULUM.2"         ,"打印"},
      {"CURRICULUM.3"         ,"全局打印"},

    {"CURRICULUM.CMD.LINK_SMP",       "链接到 SMP"},
    {"CURRICULUM.CMD.PREVIEW.TOOLTIP",   "HTML 预览"},
    {"CURRICULUM.CMD.SAVE_LOCAL",     "本地保存"},
    {"CURRICULUM.CMD.SAVE_SAPNET",    "SAPNet 保存"},
    {"CURRICULUM.CMD.SETTINGS",       "设置"},
    {"CURRICULUM.CMD.SETTINGS.TOOLTIP",  "用户设置"},


    //texts on default file locations:
    //-----------------------------------------------------------
      {"DEFAULT_FILE_LOCATION"  , "默认文件位置"},
         {"DEFAULT_FILE_LOCATION.0", "当前路径"},
         {"DEFAULT_FILE_LOCATION.1", "样式表"},
         {"DEFAULT_FILE_LOCATION.2", "图形"},

      {"DESCRIPTION"            ,"描述"},
         {"DESCRIPTION.0"        ,"服务名称"},
         {"DESCRIPTION.1"        ,"通过计划清单"},
         {"DESCRIPTION.2"        ,"服务名称"},

      {"EDlg.L.TYPE.CurLinkRecommended", "建议的行"},
      {"EDlg.L.TYPE.CurLinkRequired",    "所需的行"},

      {"FILE"                   ,"文件"},

      {"FILE_NAMES"             ,"文件名"},
         {"FILE_NAMES.0"           ,"HTML 扩展"},
         {"FILE_NAMES.1"           ,"HTML 扩展（打印）"},

      {"GRAPHICS"               ,"图形"},

      {"HTMLVIEWER.0"            ,"HTML 查看器（浏览器）"},


      //JNcAppWindow:
      //-----------------
      {"JNcAppWindow$SettingsDlg.TITLE",     "&1 的用户设置"},
      {"JNcAppWindow$SettingsDlg2.TITLE",     "用户设置"},

      //JNcEdgeDialog:
      //-----------------
        {"JNcEdgeDialog.L.TYPE"       ,"行类型"},
        {"JNcEdgeDialog.TITLE"        ,"行属性 &1 到 &2"},

    {"JNetGraphPic$NdDlg.ARBITRARY" ,"任意的"},
    {"JNetGraphPic$NdDlg.CLLCTN"    ,"集合"},
    {"JNetGraphPic$NdDlg.COUNTRY"   ,"国家"},
    {"JNetGraphPic$NdDlg.COURSE_PROPS" ,"课程属性"},
    {"JNetGraphPic$NdDlg.DSCRPTN"   ,"描述"},
    {"JNetGraphPic$NdDlg.LANGUAGE"  ,"语言"},
    {"JNetGraphPic$NdDlg.LINK_PROPS" ,"链接属性"},
    {"JNetGraphPic$NdDlg.LPOS"      ,"行位置"},
    {"JNetGraphPic$NdDlg.NO_LINK"   ,"无链接"},
    {"JNetGraphPic$NdDlg.SCHEDULE"  ,"计划"},
    {"JNetGraphPic$NdDlg.SMP"       ,"Service Marketplace"},
    {"JNetGraphPic$NdDlg.TITLE"     ,"标题"},
    {"JNetGraphPic$NdDlg.URL"       ,"URL"},

    {"JNetGraphPic$TxtBxDlg.ERR_LINES","“超过五行 - 文本将被截断！”"},
    {"JNetGraphPic$TxtBxDlg.L.TEXT" ,"文本"},
    {"JNetGraphPic$TxtBxDlg.L.URL"  ,"URL"},
    {"JNetGraphPic$TxtBxDlg.TITLE"  ,"文本框属性"},

    {"LCountry.21"  ,"SAP 解决方案"},
    {"LCountry.25"	,"STEEB 培训"},
    {"LCountry.26",  "SAP 零售"},
    {"LCountry.85"  ,"SAP LABS MANNHEIM"},


    {"LCountry.AN"  ,"澳大利亚/新西兰"},
    {"LCountry.AR",  "阿根廷"},
    {"LCountry.AT"  ,"奥地利"},
    {"LCountry.AU"  ,"澳大利亚"},
    {"LCountry.BE"  ,"比利时"},
    {"LCountry.BR"  ,"巴西"},
    {"LCountry.CA"  ,"加拿大"},
    {"LCountry.CH"  ,"瑞士"},
    {"LCountry.CL"  ,"智利"},
    {"LCountry.CO"  ,"哥伦比亚"},
    {"LCountry.CZ"  ,"捷克共和国"},
    {"LCountry.DE"  ,"德国"},
    {"LCountry.DK"  ,"丹麦"},
    {"LCountry.EP"   ,"EPF 标准课程"},
    {"LCountry.ES"  ,"西班牙"},
    {"LCountry.FI" ,"芬兰"},
    {"LCountry.FR" ,"法国"},
    {"LCountry.GB" ,"英国"},
    {"LCountry.GC" ,"中国"},
    {"LCountry.GR" ,"希腊"},
    {"LCountry.HU" ,"匈牙利"},
    {"LCountry.ID" ,"印度尼西亚"},
    {"LCountry.IN" ,"印度"},
    {"LCountry.IT" ,"意大利"},
    {"LCountry.JP" ,"日本"},
    {"LCountry.KR" ,"韩国"},
    {"LCountry.LU",  "卢森堡"},
    {"LCountry.MC" ,"摩纳哥"},
    {"LCountry.MX" ,"墨西哥"},
    {"LCountry.MY",  "马来西亚"},
    {"LCountry.NA",  "北美（美国和加拿大）"},
    {"LCountry.NL" ,"荷兰"},
    {"LCountry.NO" ,"挪威"},
    {"LCountry.NZ" ,"新西兰"},
    {"LCountry.PE" ,"秘鲁"},
    {"LCountry.PH" ,"菲律宾"},
    {"LCountry.PL" ,"波兰"},
    {"LCountry.PM" ,"产品管理组织"},
    {"LCountry.PR",  "波多黎各"},
    {"LCountry.PT" ,"葡萄牙"},
    {"LCountry.RU" ,"俄罗斯"},
    {"LCountry.SA" ,"南亚"},
    {"LCountry.SE" ,"瑞典"},
    {"LCountry.SG" ,"新加坡"},
    {"LCountry.TH" ,"泰国"},
    {"LCountry.UN",  "SAP 大学"},
    {"LCountry.US" ,"美国"},
    {"LCountry.VE",  "委内瑞拉"},
    {"LCountry.VV", "虚拟教室国家"},
    {"LCountry.YY", "EPF 标准课程"},
    {"LCountry.ZA",  "南非"},


      {"LINES"               ,"行"},
        {"LINES.0"   ,"实线"},
        {"LINES.1"   ,"虚线"},
        {"LINES.2"   ,"背景"},


      {"PREFIXES"             ,"前缀"},
        {"PREFIXES.0"  ,"描述"},
        {"PREFIXES.1"  ,"计划"},
        {"PREFIXES.2"  ,"短文本"},


      {"SCHEDULE"               ,"计划"},
         {"SCHEDULE.0"          ,"服务名称（德语用户界面）"},
         {"SCHEDULE.1"          ,"服务名称（英语用户界面）"},
             {"SCHEDULE.2"          ,"用户界面语言"},
                 {"SCHEDULE.2.ENGLISH"  ,"英语"},
                 {"SCHEDULE.2.GERMAN"   ,"德语"},
             {"SCHEDULE.3"          ,"对话类型"},
                 {"SCHEDULE.3.RESULT_LIST"          ,"直接结果清单"},
                 {"SCHEDULE.3.SELECTION_MASK"       ,"包括选择屏蔽"},

        {"SHORT_TEXT"           , "短文本"},

      {"STYLE_SHEET"              ,"样式表"},

      {"TEST"       ,"测试"},

      {"XSL_HTML.0"              ,"XSL 脚本 (HTML)"},
      {"XSL_SVG.0"               ,"XSL 脚本 (SVG)"}


    };


  /**
   * Called by ListResourceBundle when it builds its lookup table, not by application code in the
   * normal flow. It returns the same static array on every call instead of building a new one. Any
   * new key must be added to the table above, because the bundle knows only the rows this method
   * returns.
   */
  public Object[][] getContents() {
      // The array returned is the shared static field itself, so its rows are the ones read by
      // every instance of this class.
      return contents;
  }


}
