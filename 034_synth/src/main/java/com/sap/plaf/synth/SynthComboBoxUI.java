package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The synth delegate of the ComboBox region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the basic ComboBoxUI content.
 */
public class SynthComboBoxUI extends BasicComboBoxUI implements PropertyChangeListener, SynthUI
{
    protected SynthStyle style;
    /** Whether the renderer shows a selected item in the list's colors rather than the label's selected style. */
    private boolean useListColors;

    public static ComponentUI createUI(JComponent c)
    {
        return new SynthComboBoxUI();
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.COMBO_BOX;
    }

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        updateStyle(comboBox);
    }

    @Override
    protected void uninstallDefaults()
    {
        // getContext looks the style up when none is held, so style is not null here.
        SynthContext context = getContext(comboBox, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        style = null;
        super.uninstallDefaults();
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        comboBox.addPropertyChangeListener(this);
    }

    @Override
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        comboBox.removePropertyChangeListener(this);
    }

    /**
     * Looks up the component's style again and installs it when it changed.
     */
    protected void updateStyle(JComponent c)
    {
        SynthContext context = getContext(c, SynthConstants.ENABLED);
        style = SynthLookAndFeel.updateStyle(context, this);
        // Read on every style update; without the property, the list colors are used.
        useListColors = style.getBoolean(context, "ComboBox.rendererUseListColors", true);
        context.dispose();
    }

    @Override
    public SynthContext getContext(JComponent c)
    {
        return getContext(c, getComponentState(c));
    }

    protected SynthContext getContext(JComponent c, int state)
    {
        // Looks the style up on first use, for calls that come before installDefaults or after
        // uninstallDefaults.
        if (style == null) {
            style = SynthLookAndFeel.getStyle(c, getRegion());
        }
        return SynthContext.getContext(c, getRegion(), style, state);
    }

    /**
     * The state of the component, combined of the SynthConstants states.
     */
    protected int getComponentState(JComponent c)
    {
        return SynthLookAndFeel.getComponentState(c);
    }

    @Override
    public void update(Graphics g, JComponent c)
    {
        SynthContext context = getContext(c);
        // Background and content share one context, which is disposed only after both are painted.
        SynthLookAndFeel.update(context, g);
        paintBackground(context, g, c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the region's background with the style's painter.
     */
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        context.getPainter().paintComboBoxBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
    }

    @Override
    public void paint(Graphics g, JComponent c)
    {
        SynthContext context = getContext(c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the content of the component.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        // Stored in the inherited field so the current value is painted with the combo box's
        // present focus.
        hasFocus = comboBox.hasFocus();
        // An editable combo box shows its value in the editor component, so nothing is painted
        // here.
        if (!comboBox.isEditable()) {
            Rectangle r = rectangleForCurrentValue();
            paintCurrentValue(g, r, hasFocus);
        }
    }

    /**
     * The background of the current value is painted with the combo box.
     */
    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus)
    {
    }

    /**
     * Whether the renderer shows a selected item in the list's colors.
     */
    public boolean isUseListColors()
    {
        return useListColors;
    }

    /**
     * Brings the arrow button and the editor in line with the combo box's state.
     */
    protected void updateComponentStates()
    {
        if (arrowButton != null) {
            // Both the arrow button and the editor follow the combo box's enabled state, and each
            // is repainted to show it.
            arrowButton.setEnabled(comboBox.isEnabled());
            arrowButton.repaint();
        }
        if (editor != null) {
            editor.setEnabled(comboBox.isEnabled());
            editor.repaint();
        }
    }

    @Override
    protected ListCellRenderer createRenderer()
    {
        return new SynthComboBoxRenderer();
    }

    @Override
    protected ComboBoxEditor createEditor()
    {
        return new SynthComboBoxEditor();
    }

    @Override
    protected JButton createArrowButton()
    {
        // The arrow points down, toward the popup.
        SynthArrowButton button = new SynthArrowButton(SwingConstants.SOUTH);
        button.setName("ComboBox.arrowButton");
        return button;
    }

    /**
     * Renders the items of the list and the current value as a label; a selected item takes the
     * selected state of the label's style.
     */
    public class SynthComboBoxRenderer extends JLabel implements ListCellRenderer<Object>, UIResource
    {
        public SynthComboBoxRenderer()
        {
            super();
            setName("ComboBox.renderer");
            // A single space rather than empty text keeps the label's text height before any value
            // is rendered.
            setText(" ");
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                      boolean cellHasFocus)
        {
            // Once used by the list, the renderer carries a different name from the one set in the
            // constructor.
            setName("ComboBox.listRenderer");
            // Clears a selected UI left by an earlier cell, so each cell starts from its own
            // state.
            SynthLookAndFeel.resetSelectedUI();
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
                // Without list colors, the label's own UI is marked selected and paints in its
                // style's selected state.
                if (!useListColors) {
                    SynthLookAndFeel.setSelectedUI(SynthLookAndFeel.getUIOfType(getUI(), SynthLabelUI.class),
                        isSelected, cellHasFocus, list.isEnabled(), false);
                }
            }
            else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setFont(list.getFont());
            // An icon value is shown alone, without text.
            if (value instanceof Icon) {
                setIcon((Icon) value);
                setText("");
            }
            else {
                // Null or empty text becomes a single space, so an item keeps the height of a line
                // of text.
                String text = (value == null) ? " " : value.toString();
                if ("".equals(text)) {
                    text = " ";
                }
                setText(text);
            }
            // The outer combo box can be null, and then enabled state and orientation are left
            // unchanged.
            if (comboBox != null) {
                setEnabled(comboBox.isEnabled());
                setComponentOrientation(comboBox.getComponentOrientation());
            }
            return this;
        }

        @Override
        public void paint(Graphics g)
        {
            super.paint(g);
            // Reset after painting, so the selected state applies only to this cell's paint.
            SynthLookAndFeel.resetSelectedUI();
        }
    }

    /**
     * The editor of editable combo boxes: a text field named "ComboBox.textField".
     */
    public static class SynthComboBoxEditor extends BasicComboBoxEditor.UIResource
    {
        @Override
        public JTextField createEditorComponent()
        {
            // Starts empty, with 9 columns as its preferred width.
            JTextField f = new JTextField("", 9);
            f.setName("ComboBox.textField");
            return f;
        }
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintComboBoxBorder(context, g, x, y, w, h);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            updateStyle((JComponent) e.getSource());
        }
    }

}
