/*
 * Supplies the zh_TW table of localized texts for MOM commands and the navigation title, chosen by
 * ResourceBundle lookup from the locale suffix in the class name.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

public class JNetTexts_zh_TW extends ListResourceBundle
{
    /**
     * The public no-argument constructor lets ResourceBundle instantiate the class by reflection.
     */
    public JNetTexts_zh_TW() { super(); }
    /**
     * The rows match JNetTexts_zh_HK key for key and text for text, so a change to one table needs
     * the same change in the other. A key absent here falls back to the parent bundle.
     */
    static final Object[][] contents = {        
            {"CMD.ACTIVE_PROPERTIES" , "\u555F\u7528\u4E2D\u5C6C\u6027"},
            {"CMD.ASSIGN_PEOPLE"  , "\u6307\u6D3E\u4EBA\u54E1"        },
            {"CMD.COLLAPSE_ALL"   , "\u5168\u90E8\u6536\u7E2E"          },
            {"CMD.CREATE"         , "\u5EFA\u7ACB"              },
            {"CMD.DUMMY"          , "\u3008\u5F85\u6307\u5B9A\u3009"             },
            {"CMD.EXPAND_ALL"     , "\u5168\u90E8\u5C55\u958B"           },
            {"CMD.FLIP_TEMPLATES"       , "\u96B1\u85CF/\u986F\u793A\u7BC4\u672C"                },
            {"CMD.NAVIGATE"       , "\u700F\u89BD\u52A9\u7406"          },
            {"CMD.NODE_REMOVE"    , "\u79FB\u9664"              },
            {"CMD.PRINT"          , "\u5217\u5370"          },
            {"CMD.PRINT_PREVIEW"  , "\u9810\u89BD\u5217\u5370"      },
            {"CMD.RELOCATE"       , "\u91CD\u65B0\u914D\u7F6E"             },
            {"CMD.RENAME"         , "\u91CD\u65B0\u547D\u540D"      },
            {"CMD.SET_DIVIDER"    , "\u8A2D\u5B9A\u5206\u7DDA\u4F4D\u7F6E"      },
            {"CMD.STEP_IN"        , "\u6B65\u5165"          },
            {"CMD.STEP_OUT"       , "\u6B65\u51FA"         },
            {"CMD.SWITCH_FRAME"   , "\u5207\u63DB\u6846\u67B6"    },
            {"CMD.ZOOM_100"       , "\u653E\u5927\u70BA 100%"     },
            {"CMD.ZOOM_FIT"       , "\u8ABF\u6574\u6210\u8996\u7A97\u5927\u5C0F"       },
            {"CMD.ZOOM_IN"        , "\u653E\u5927"        },
            {"CMD.ZOOM_OUT"       , "\u7E2E\u5C0F"          },
            {"JNetApplet.TITLE_NAVIGATION", "\u700F\u89BD\u52A9\u7406"  }
    };
    /**
     * The same static array comes back on every call, so editing it would change the texts every
     * later lookup sees.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
