/*
 * Arabic text bundle for the same command and title keys. ResourceBundle.getBundle picks it for
 * Arabic locales because of the _ar suffix, and keys it lacks are taken from JNetTexts.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

public class JNetTexts_ar extends ListResourceBundle {

    /**
     * Uses the same keys as the base bundle, here sorted alphabetically; order does not affect
     * lookup.
     */
    static final Object[][] contents = new Object[][]{
            {"CMD.ACTIVE_PROPERTIES", "خصائص نشطة"},
            {"CMD.ASSIGN_PEOPLE", "تعيين أشخاص"},
            {"CMD.COLLAPSE_ALL", "طي الكل"},
            {"CMD.CREATE", "إنشاء"},
            {"CMD.DUMMY", "(المطلوب تحديده)"},
            {"CMD.EXPAND_ALL", "توسيع الكل"},
            {"CMD.FLIP_TEMPLATES", "إظهار/إخفاء القوالب"},
            {"CMD.NAVIGATE", "مساعد التنقل"},
            {"CMD.NODE_REMOVE", "إزالة"},
            {"CMD.PRINT", "طباعة"},
            {"CMD.PRINT_PREVIEW", "معاينة قبل الطباعة"},
            {"CMD.RELOCATE", "إعادة تحديد الموقع"},
            {"CMD.RENAME", "إعادة تسمية"},
            {"CMD.SET_DIVIDER", "تعيين موقع الفاصل"},
            {"CMD.STEP_IN", "عرض كمستوى أعلى"},
            {"CMD.STEP_OUT", "عرض كمستوى أدنى"},
            {"CMD.SWITCH_FRAME", "إطار التشغيل"},
            {"CMD.ZOOM_100", "تكبير إلى 100%"},
            {"CMD.ZOOM_FIT", "احتواء ضمن النافذة"},
            {"CMD.ZOOM_IN", "تكبير"},
            {"CMD.ZOOM_OUT", "تصغير"},
            {"JNetApplet.TITLE_NAVIGATION", "مساعد التنقل"}
    };

    /**
     * Overridden from ListResourceBundle.
     */
    public Object[][] getContents() {
        // Hands the static array directly to ListResourceBundle, which builds its lookup table
        // from it.
        return contents;
    }
}
