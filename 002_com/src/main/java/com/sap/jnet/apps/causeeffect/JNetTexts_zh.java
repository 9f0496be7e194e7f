/*
 * Supplies the Chinese (zh) interface strings for the cause-effect application as a
 * ListResourceBundle. ResourceBundle.getBundle picks this class for a zh locale. It also falls
 * back to this class for zh regional locales that have no class of their own.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

public class JNetTexts_zh extends ListResourceBundle
{
  /**
   * Each row pairs a lookup key with its text. Tokens such as &1 and &2 are stored verbatim inside
   * the text. A key missing here is searched for in the less specific bundle.
   */
  static final Object[][] contents = 
  {
    {"CEColor.Back",              "背景颜色 #&1"},   
    {"CEColor.Link",              "行颜色 #&1"},  
    {"CEColor.Note",              "注释颜色 #&1"},  
    {"CEColor.Text",              "文本颜色 #&1"},   
    {"CMD.ADD_TO_GROUP",          "添加到组"},         
    {"CMD.NODE_ADD",              "添加注释"}, 
    {"CMD.SHOW_OUTPORTS",         "新效果箭头"},      
    {"FontSize",                  "&1 点"},
    {"FontStyle.0",               "普通"},           
    {"FontStyle.1",               "粗体"},        
    {"FontStyle.2",               "斜体"},        
    {"FontStyle.3",               "粗体-斜体"},   
    {"Header.T.ACTUAL",           "实际的"},    
    {"Header.T.ASSESSMENT",       "评估"},
    {"Header.T.NAME",             "目标/测量"},     
    {"Header.T.PLAN",             "已计划"},        
    {"Header.T.SCORE",            "计分"},    
    {"Header.T.TARGET",           "目标"},   
    {"Header.T.TREND",            "趋势"},   
    {"JNetGraphPic$EPDlg.L.COLOR",  "颜色："},        
    {"JNetGraphPic$EPDlg.L.THCKNSS","浓度："},        
    {"JNetGraphPic$EPDlg.TITLE",  "用于链接从 '&1' 到 '&2' 的属性"},    
    {"Objective$PropsDlg.L.BACKCLR","背景颜色："},    
    {"Objective$PropsDlg.L.FONTSTL","字体样式："},    
    {"Objective$PropsDlg.L.FONTSZ",  "字体大小："},    
    {"Objective$PropsDlg.L.TEXT",   "节点文本："},  
    {"Objective$PropsDlg.L.TEXTCLR","文本颜色："},    
    {"Objective$PropsDlg.TITLE",    "目标 '&1' 的属性"},   
    {"PostIt$PropsDlg.TITLE",       "注释 '&1' 的属性"}
  };
  /**
   * Returns the shared static array itself. ListResourceBundle reads it once, on the first lookup.
   */
  public Object[][] getContents(){return contents;}
}
