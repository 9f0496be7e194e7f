package com.sap.platin.r3.personas.api;

/**
 *
 * Tab
 * This element represents a tab inside of a tabstrip.
 *
 */
public interface PersonasGuiTabI extends PersonasGuiVContainerI {

    /**
     * Text Of The Tab
     */
    String getText();
    /**
     * Only stores the text; nothing here checks for null or empty text.
     */
    void setText(String text);

    /**
     * Enabled State
     */
    Boolean isEnabled();
    /**
     * Boolean rather than boolean, so null can mean the property was never set, as distinct from
     * false.
     */
    void setEnabled(Boolean enabled);

    /**
     * Font Family
     */
    PersonasEnum_fontFamily getFontFamily();
    void setFontFamily(PersonasEnum_fontFamily fontFamily);

    /**
     * Font Color
     */
    Object getFontColor();
    /**
     * Colors are typed as Object, so any representation is accepted here; conversion happens where
     * the color is applied.
     */
    void setFontColor(Object fontColor);

    /**
     * Font Weight
     */
    PersonasEnum_fontWeight getFontWeight();
    void setFontWeight(PersonasEnum_fontWeight fontWeight);

    /**
     * Font Style
     */
    PersonasEnum_fontStyle getFontStyle();
    void setFontStyle(PersonasEnum_fontStyle fontStyle);

    /**
     * Font Size
     */
    PersonasEnum_fontSize getFontSize();
    void setFontSize(PersonasEnum_fontSize fontSize);

    /**
     * Text Decoration
     */
    PersonasEnum_textDecoration getTextDecoration();
    void setTextDecoration(PersonasEnum_textDecoration textDecoration);

    /**
     * Background Color
     */
    @Override
    Object getBackgroundColor();
    /**
     * Overrides the container's background color so a tab can carry its own value.
     */
    @Override
    void setBackgroundColor(Object backgroundColor);

    /**
     * Border Color
     */
    Object getBorderColor();
    void setBorderColor(Object borderColor);

    /**
     * Border Style
     */
    PersonasEnum_borderStyle getBorderStyle();
    void setBorderStyle(PersonasEnum_borderStyle borderStyle);

    /**
     * Border Width
     */
    PersonasEnum_borderWidth getBorderWidth();
    void setBorderWidth(PersonasEnum_borderWidth borderWidth);

    /**
     * Border Radius
     */
    PersonasEnum_borderWidth getBorderRadius();
    /**
     * Radius reuses the border width enum, so the same set of sizes applies to both.
     */
    void setBorderRadius(PersonasEnum_borderWidth borderRadius);

    /**
     * Background Color (Disabled)
     */
    Object getDisabledBackgroundColor();
    void setDisabledBackgroundColor(Object disabledBackgroundColor);

    /**
     * Border Color (Header)
     */
    Object getHeaderBorderColor();
    void setHeaderBorderColor(Object headerBorderColor);

    /**
     * Border Style (Header)
     */
    PersonasEnum_borderStyle getHeaderBorderStyle();
    void setHeaderBorderStyle(PersonasEnum_borderStyle headerBorderStyle);

    /**
     * Border Width (Header)
     */
    PersonasEnum_borderWidth getHeaderBorderWidth();
    void setHeaderBorderWidth(PersonasEnum_borderWidth headerBorderWidth);

    /**
     * Border Radius (Header)
     */
    PersonasEnum_borderWidth getHeaderBorderRadius();
    void setHeaderBorderRadius(PersonasEnum_borderWidth headerBorderRadius);

    /**
     * Font Color (Disabled)
     */
    Object getDisabledFontColor();
    void setDisabledFontColor(Object disabledFontColor);

    /**
     * Font Style (Disabled)
     */
    PersonasEnum_fontStyle getDisabledFontStyle();
    void setDisabledFontStyle(PersonasEnum_fontStyle disabledFontStyle);

    /**
     * Font Weight (Disabled)
     */
    PersonasEnum_fontWeight getDisabledFontWeight();
    void setDisabledFontWeight(PersonasEnum_fontWeight disabledFontWeight);

    /**
     * Border Color (Disabled)
     */
    Object getDisabledBorderColor();
    void setDisabledBorderColor(Object disabledBorderColor);

    /**
     * Border Style (Disabled)
     */
    PersonasEnum_borderStyle getDisabledBorderStyle();
    void setDisabledBorderStyle(PersonasEnum_borderStyle disabledBorderStyle);

    /**
     * Border Width (Disabled)
     */
    PersonasEnum_borderWidth getDisabledBorderWidth();
    void setDisabledBorderWidth(PersonasEnum_borderWidth disabledBorderWidth);

    /**
     * Border Radius (Disabled)
     */
    PersonasEnum_borderWidth getDisabledBorderRadius();
    void setDisabledBorderRadius(PersonasEnum_borderWidth disabledBorderRadius);

    /**
     * Background Color (Selected)
     */
    Object getSelectedBackgroundColor();
    /**
     * The Selected variants style the tab that is currently active, alongside the Disabled and
     * Header variants above.
     */
    void setSelectedBackgroundColor(Object selectedBackgroundColor);

    /**
     * Font Color (Selected)
     */
    Object getSelectedFontColor();
    void setSelectedFontColor(Object selectedFontColor);

    /**
     * Font Style (Selected)
     */
    PersonasEnum_fontStyle getSelectedFontStyle();
    void setSelectedFontStyle(PersonasEnum_fontStyle selectedFontStyle);

    /**
     * Font Weight (Selected)
     */
    PersonasEnum_fontWeight getSelectedFontWeight();
    void setSelectedFontWeight(PersonasEnum_fontWeight selectedFontWeight);

    /**
     * Border Color (Selected)
     */
    Object getSelectedBorderColor();
    void setSelectedBorderColor(Object selectedBorderColor);

    /**
     * Border Style (Selected)
     */
    PersonasEnum_borderStyle getSelectedBorderStyle();
    void setSelectedBorderStyle(PersonasEnum_borderStyle selectedBorderStyle);

    /**
     * Border Width (Selected)
     */
    PersonasEnum_borderWidth getSelectedBorderWidth();
    void setSelectedBorderWidth(PersonasEnum_borderWidth selectedBorderWidth);

    /**
     * Border Radius (Selected)
     */
    PersonasEnum_borderWidth getSelectedBorderRadius();
    void setSelectedBorderRadius(PersonasEnum_borderWidth selectedBorderRadius);

    /**
     * Text Decoration (Selected)
     */
    PersonasEnum_textDecoration getSelectedTextDecoration();
    void setSelectedTextDecoration(PersonasEnum_textDecoration selectedTextDecoration);

    /**
     * Background Color (Header)
     */
    Object getHeaderBackgroundColor();
    void setHeaderBackgroundColor(Object headerBackgroundColor);

    /**
     * On Activated
     * This attribute contains the ID/Name of either a browser event (e.g. onchange) or proxy event (e.g. onSelect) called when the tab gets activated by the user.
     *
     * Format:
     * - Browser Events will be shown as defined in attribute onActivated, e.g. onchange, onfocus, onblur, onresize, onscroll
     * - Proxy Events will be shown using "proxy:" and behind followed the event name parameter, e.g. proxy:onSelect.
     *
     */
    String getOnActivated();
    /**
     * Holds either a plain browser event name such as onchange or a proxy event written as
     * proxy:onSelect.
     */
    void setOnActivated(String onActivated);

    /**
     * Description: Values for property onActivated
     */
    public static enum ONACTIVATEDMODES {

        /**
         * The ordinal of each constant is fixed by its explicit value, so reordering the constants
         * does not change getValue(); callers compare against these numbers, so keep them stable.
         */
        MODE_ONSELECT(0),
        MODE_ONPROXY(1);

        /**
         * Set once by the constructor and never changed afterwards, so each constant always
         * reports the same number.
         */
        private int value;

        /**
         * Constructor with parameter attribute value
         * @param _value
         */
        ONACTIVATEDMODES(int _value) {
            value = _value;
        }

        /**
         * Returns the attribute value
         *
         * @return attribute value
         */
        public int getValue() {
            return value;
        }
    }
}
