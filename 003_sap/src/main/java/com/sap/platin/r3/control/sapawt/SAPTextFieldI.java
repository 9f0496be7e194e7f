/*
 * Declares, without implementing anything, the operations a text field offers on top of the
 * editor, auto-select, history and Personas style contracts it extends, so callers can drive
 * differently built fields through one type. It covers text and length limits, an optional icon
 * with its gap and position, caret, selection and highlighting, list colors, field states such as
 * required, output or numerical, and listener registration.
 */
package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.history.HistoryComponentI;
import com.sap.platin.base.util.SAPAutoSelectI;
import com.sap.platin.r3.personas.PersonasStyleI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentListener;
import javax.swing.text.Highlighter;

/**
 *  The SAPTextFieldI interface defines the common API of the SAP text field components.
 * <P>
 *
 */
public interface SAPTextFieldI extends SAPEditorComponentI, SAPAutoSelectI, HistoryComponentI, PersonasStyleI {
    
    public int getSapIconGap();
    public int getMaxChars();
    public void setMaxChars(int _maxChars);
    public void setEditable(boolean isEnabled);
    public void setText(final String text);
    public void setUncheckedText(final String text);
    public String getText();
    public void setHorizontalAlignment(int alignment);
    public int getHorizontalAlignment();
    public void setSapIcon(Icon sapIcon);
    public Icon getSapIcon();
    public void removeSapIcon();
    public boolean hasSapIcon();
    public int getGap();
    public int getHorizontalIconPosition();
    public Highlighter getHighlighter();
    public void setHighlighter(Highlighter highlighterdummy);
    public void setCaretPosition(int pos);
    public int getCaretPosition();
    public Color getSelectionColor();
    public void setCaretColor(Color color);
    public void selectAll();
    public void select(int start, int end);
    public Color getSelectedTextColor();
    public int getSelectionStart();
    public int getSelectionEnd();
    public String getSelectedText();
    public boolean isEditable();
    public void setDragRelateVisualization(boolean val);
    public void setInvalidatedDragSource(boolean invalidatedDragSource);
    public void realizeConfiguration();
    /**
     * This method and setContentEncoding omit the public modifier, yet as interface members they
     * are public all the same.
     */
    boolean requestFocusInWindow();
    /**
     * List colors travel as int values in both directions, unlike getSelectionColor and
     * setCaretColor, which use java.awt.Color.
     */
    public void setListColorForeground(int listcolor);
    public void setListColorBackground(int listcolor);
    public int getListColorForeground();
    public int getListColorBackground();
    public void setHighlighted(boolean highlight);
    public boolean isHighlighted();
    public void setOutputField(int i);
    public int getOutputField();
    public void setRequired(boolean isRequired);
    public boolean isRequired();
    public void set3DBorder(boolean is3DBorder);
    public boolean has3DBorder();
    public void setContext(int field_length);
    public int getContext();  
    public void reset();
    void setContentEncoding(final String enc);
    public void setClickable(boolean clickable);
    public boolean isClickable();
    public void setNumerical(boolean b);
    public boolean isNumerical();
    public void setSpecialIdentifiers(Component leftIdentifier, Component rightIdentifier);

    /**
     * The signature matches java.awt.Component.setFont, so a Component subclass implementing this
     * interface already satisfies it by inheritance.
     */
    public void setFont(Font font);
    public void addGuiDocumentListener(DocumentListener listener);
    public void removeGuiDocumentListener(DocumentListener listener);
    public void addGuiCaretListener(CaretListener listener);
    public void removeGuiCaretListener(CaretListener listener);
 
    public void setPersonasF4Mode(boolean b);
    /**
     * Despite its prefix this takes a boolean and returns nothing, so it sets state; no method
     * here reads that state back.
     */
    public void hasF4Button(boolean b);
}
