/*
 * Supplies a Synth-based look for JComboBox: it paints the background, installs its own renderer,
 * text-field editor, popup and arrow button, lays out the arrow button and editor, and computes
 * sizes from the display size, the insets and the arrow button width. The arrow button uses a
 * model whose pressed state follows popup visibility, so the button's state and icon track whether
 * the list is open. Up, Down, Alt+Up and Alt+Down get custom keyboard actions. When the combo box
 * has a non-null "SortedList" client property, the UI listens to the editor's document and scrolls
 * the popup to the first item whose leading characters match the typed text. The UI registers
 * itself as a property listener on the popup, the arrow button and, for sorted lists, the editor;
 * propertyChange updates state, fonts and the "Context" tag from those events.
 */
package com.sap.plaf.synth;

import com.sap.plaf.BasicTextOverlengthCustomUII;
import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.CellRendererPane;
import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Acts as its own document listener (editor typing) and property change listener (combo box,
 * popup, arrow button, editor), so one propertyChange method handles events from all of these
 * sources.
 */
public class NovaComboBoxUI extends SynthComboBoxUI implements DocumentListener, PropertyChangeListener, BasicTextOverlengthCustomUII {

	protected boolean hasFocus = false;
	/**
	 * Set in installUI only when the lightweight-navigation client property holds one of the two
	 * recognised strings; any other value leaves the current setting unchanged.
	 */
	protected boolean lightNav = false;

    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION = "JComboBox.lightweightKeyboardNavigation";
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON = "Lightweight";
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF = "Heavyweight";
    /**
     * UIManager key handed to NovaFontUpdater through getFontName(); subclasses can override
     * getFontName() to use a different font key.
     */
    public static final String FONTNAME = "ComboBox.font";
    /**
     * Filled on the first createLayoutManager() call and kept for later calls.
     */
    protected Layouter mLayouter;

    @SuppressWarnings({"UnusedDeclaration"})
	public static ComponentUI createUI(JComponent c) {
		return new NovaComboBoxUI();
	}

	@Override
	public void update(Graphics g, JComponent c) {
        // The background is painted before paint(), so the content and focus handling draw over
        // it; the context is disposed only after both steps are done.
        SynthContext context = getContext(c);
        SynthLookAndFeel.update(context, g);
            // installUI forces the combo box opaque, so unless that is changed later the "TABLE"
            // context tag decides this; propertyChange sets that tag when the combo box sits in a
            // renderer pane, tree or table.
            if (c.isOpaque() &&
                !"TABLE".equals(comboBox.getClientProperty("Context"))) {
                context.getPainter().paintComboBoxBackground(context, g,
                        0, 0, c.getWidth(), c.getHeight());
            }
        paint(context, g);
        context.dispose();
	}

	@Override
	protected void paint(SynthContext context, Graphics g) {
		JComboBox b = (JComboBox) context.getComponent();
		super.paint(context, g);
		// Checks whether the combo box component itself holds focus; when focus is in the editor
		// text field, this check is false and the focus manager is not called from here.
		if (b.hasFocus()) {
			paintFocus(g, context.getComponent());
		}
	}

	protected void paintFocus(Graphics g, JComponent b) {
		NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(b);
	}

	/**
	 * Forces the Combobox to expand/collapse
	 */
	public void togglePopup() {
        // Used by the Alt+Up / Alt+Down action, which opens or closes the popup in one step.
        toggleOpenClose();
	}

	@Override
	public void installUI(JComponent c) {
		// super.installUI runs first so that the comboBox field and the default renderer and
		// editor exist; they are replaced only when missing or when they are UIResources, so
		// renderers and editors set by the application are kept.
		super.installUI(c);
        if (comboBox.getRenderer() == null || comboBox.getRenderer() instanceof UIResource) {
            comboBox.setRenderer(createRenderer());
        }

        if (comboBox.getEditor() == null || comboBox.getEditor() instanceof UIResource) {
            comboBox.setEditor(createEditor());
        }

        // The client property is read once, at install time.
        Object keyNav = c.getClientProperty(LIGHTWEIGHT_KEYBOARD_NAVIGATION);
        if (keyNav != null) {
            if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON)) {
                lightNav = true;
            } else if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF)) {
                lightNav = false;
            }
        }

		// UIManager.getInt yields 0 when the key has no Integer value, so the look and feel is
		// expected to define this key.
		comboBox.setMaximumRowCount(UIManager.getInt("ComboBox.maximumRowCount"));
		c.setOpaque(true);
	}


    @Override
    protected void installDefaults() {
        super.installDefaults();
        // Runs after the superclass defaults are installed, so the font update for the key from
        // getFontName() happens last.
        NovaFontUpdater.updateFont(comboBox, getFontName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void uninstallKeyboardActions() {
        super.uninstallKeyboardActions();
        // Removes the four keystrokes that installKeyboardActions registers; Alt+Down and Alt+Up
        // both share the same toggle action.
        comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
        comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.ALT_MASK));

        comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
        comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.ALT_MASK));
    }

    /**
     * @see javax.swing.plaf.basic.BasicComboBoxUI#installKeyboardActions()
     */
    @Override
    protected void installKeyboardActions() {
        // Every registration is skipped when no combo box is installed.
        if (comboBox != null) {
            super.installKeyboardActions();

            // Empty hook that subclasses can override to bind a delete key action.
            installDeleteAction();

            // With the popup open on a sorted, editable list whose editor has focus and no
            // selected text, Down jumps to the typed prefix. Example with items
            // "Apple","Apricot","Banana": editor "ap" with "Banana" selected selects "Apple";
            // editor "Apple" with "Apple" selected steps on to "Apricot". With the popup closed, a
            // sorted list steps to the next value directly, and any other list opens the popup
            // instead.
            ActionListener downAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (comboBox != null && comboBox.isEnabled()) {
                        if (isPopupVisible(comboBox)) {
                            // The casts assume the editor component is a text component, as the
                            // NovaEditorTextField from createEditor is.
                            if (isSortedList() && comboBox.isEditable() && (((JTextComponent) editor).hasFocus()) && (((JTextComponent) editor).getSelectedText() == null)) {
                                if (scrollToEditorItem(((JTextComponent) editor).getText()) == -1) {
                                    // When no item matches the prefix, the first item is selected;
                                    // on an empty model getItemAt(0) is null.
                                    comboBox.setSelectedItem(comboBox.getItemAt(0));
                                } else if (comboBox.getSelectedItem() != null && comboBox.getSelectedItem().toString().equals(((JTextComponent) editor).getText())) {
                                    selectNextPossibleValue();
                                } else {
                                    // scrollToEditorItem runs again here; each call also moves the
                                    // popup scroll bar to the matched item.
                                    comboBox.setSelectedItem(comboBox.getItemAt(scrollToEditorItem(((JTextComponent) editor).getText())));
                                }
                            } else {
                                selectNextPossibleValue();
                            }
                        } else {
							// For a sorted list, Down with the popup closed changes the selection
							// without opening the list.
							if (isSortedList()) {
								selectNextPossibleValue();
							} else {
								setPopupVisible(comboBox, true);
							}
                        }
                    }
                } // end actionPerformed()
            };
            if (comboBox != null) {
                comboBox.registerKeyboardAction(downAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }

            // Bound to both Alt+Down and Alt+Up. It toggles the popup and then, for editable
            // sorted lists, highlights in the list the first item matching the editor text; with
            // no match, the list selection is left as it is.
            ActionListener altAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JList list = popup.getList();
                    int currentScrolledIndex = -1;
                    togglePopup();
                    if (comboBox.isEditable() && isSortedList() && comboBox.getEditor() != null && comboBox.getEditor().getItem() != null) {
                        String typedText = comboBox.getEditor().getItem().toString();
                        currentScrolledIndex = scrollToEditorItem(typedText);
                        if (currentScrolledIndex != -1) {
                            list.setSelectedIndex(currentScrolledIndex);
                        }
                    }
                } // end actionPerformed()
            };
            if (comboBox != null) {
                comboBox.registerKeyboardAction(altAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.ALT_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }
            if (comboBox != null) {
                comboBox.registerKeyboardAction(altAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.ALT_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }

            // Unlike Down, Up never opens the popup: sorted lists step back whenever the combo box
            // is enabled, and other lists only while the popup is visible.
            ActionListener upAction = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (isSortedList() && comboBox.isEnabled()) {
                        selectPreviousPossibleValue();
                    } else if (comboBox.isEnabled() && isPopupVisible(comboBox)) {
                        selectPreviousPossibleValue();
                    }
                } // end actionPerformed()
            };
            if (comboBox != null) {
                comboBox.registerKeyboardAction(upAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }
        } // end if comboBox != null
    } // end installKeyboardActions()


    protected void installDeleteAction() {
    }

    /**
     * Linear scan over the model that returns the index of the first item whose leading characters
     * match s, ignoring case, or -1 when none does. On a match it also scrolls the popup so that
     * the item sits at the top. s must not be null. The cast requires the popup to be a
     * NovaComboPopup, which createPopup provides.
     */
    protected int scrollToEditorItem(String s) {
        String typedText = s;
        JScrollBar frogScrollBar = ((NovaComboPopup) popup).getScroller().getVerticalScrollBar();
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            String typedTextLow = typedText.toLowerCase();
            String typedTextUp = typedText.toUpperCase(java.util.Locale.US);
            String comboBoxItem = String.valueOf(comboBox.getItemAt(i));
            // Compares the typed text against the item's leading characters, cut to the shorter of
            // the two lengths, with both sides case-folded. Example: typed "ab" against item "Abc"
            // compares "ab" with "ab", which matches. An
            // empty typed text makes the comparator empty and matches the first item.
            String comparator = comboBoxItem.substring(0, Math.min(typedText.length(), comboBoxItem.length()));
            // Either comparison is enough: a lower-case match using the default locale, or an
            // upper-case match using the US locale.
            if ((typedTextLow.equals(comparator.toLowerCase())) || (typedTextUp.equals(comparator.toUpperCase(java.util.Locale.US)))) {
                Point itemLocation = popup.getList().indexToLocation(i);
                // The scroll bar value is the vertical view offset, so setting it to the item's y
                // places that item at the top of the viewport. Example: 20-pixel rows with i = 5
                // gives y = 100. The scroll bar clamps the value near the end of the list.
                frogScrollBar.setValue(itemLocation.y);
                return i;
            }
        } //end for
        return -1;
    }

    protected String getFontName() {
        return FONTNAME;
    }

    public void propertyChange(PropertyChangeEvent e) {
        // propertyName is read before super.propertyChange, which runs first so that the base
        // handling is done before the additions below.
        String propertyName = e.getPropertyName();

        super.propertyChange(e);

        // When a sorted list's editor gets a new document, this registers on that document so that
        // typing keeps scrolling the popup.
        if (e.getPropertyName().equals("document" ) && isSortedList()) {
            ((JTextComponent)comboBox.getEditor().getEditorComponent()).getDocument().addDocumentListener(this);
        }

        if ("font".equals(propertyName)) {
            // Setting null first turns the restore into a real change of the prototype value, so
            // the combo box recomputes its prototype-based display size with the new font.
            Object storedValue = comboBox.getPrototypeDisplayValue();
            comboBox.setPrototypeDisplayValue(null);
            comboBox.setPrototypeDisplayValue(storedValue);
        }

        NovaFontUpdater.propertyChange(e, getFontName());

        // Any change of the popup, or of a state-relevant property of the combobox, updates the arrow button state.
        if (e.getSource() == popup ||
            (e.getSource() == comboBox &&
                (propertyName.equals("visible") ||
                propertyName.equals("readonly") ||
                propertyName.equals("enabled") ||
                propertyName.equals("Context")))) {
                // Runs for events from the popup (registered in createPopup) and for the listed
                // combo box properties.
                updateComponentStates();
                comboBox.repaint();
        }

        // Tags the combo box as "TABLE" the first time it is added to a renderer pane, tree or
        // table, so update() stops painting its background. An existing Context value is never
        // overwritten.
        if (("ancestor".equals(propertyName)) &&
            (comboBox.getClientProperty("Context") == null) &&
            ((comboBox.getParent() instanceof CellRendererPane) ||
             (comboBox.getParent() instanceof JTree) ||
             (comboBox.getParent() instanceof JTable))) {
            comboBox.putClientProperty("Context", "TABLE");
        }
    }



    @Override
	protected ComboBoxEditor createEditor() {
		// The text field starts empty with 9 columns. It is an inner class instance, so it can
		// reach this UI's comboBox for its focus bounds.
		NovaComboBoxEditor comboEditor = new NovaComboBoxEditor();
		comboEditor.setEditorTextField(new NovaEditorTextField("", 9));
		return comboEditor;
	}

    @Override
    protected void configureEditor() {
        // For sorted lists, this becomes the editor's property listener and, for text editors, its
        // document listener, so insertUpdate scrolls the popup while the user types. Adding the
        // popup's mouse listener lets presses on the editor reach the popup's mouse handling.
        super.configureEditor();
        if (isSortedList()) {
            editor.addPropertyChangeListener(this);
            if (editor instanceof JTextComponent) {
                ((JTextComponent)editor).getDocument().addDocumentListener(this);
            }
        }
        if( editor instanceof JComponent ) {
           ((JComponent)editor).putClientProperty("flavour", "NoStyle" );
        }
        editor.addMouseListener(popup.getMouseListener());
    }

    @Override
    protected void unconfigureEditor() {
        // Undoes what configureEditor adds; the listener removals run whether or not the list is
        // sorted.
        super.unconfigureEditor();
        editor.removePropertyChangeListener(this);
        if (editor instanceof JTextComponent) {
            ((JTextComponent)editor).getDocument().removeDocumentListener(this);
        }
        editor.removeMouseListener(popup.getMouseListener());
    }

    @Override
    protected LayoutManager createLayoutManager() {
        // The field is created on the first call only; the manager returned to the combo box is a
        // new Layouter on every call.
        if (mLayouter == null) {
            mLayouter = new Layouter();
        }
        return new Layouter();
    }

    @Override
    protected void installListeners() {
        super.installListeners();

        // Lets the popup's mouse motion handling receive drags that start on the combo box.
        comboBox.addMouseMotionListener(popup.getMouseMotionListener());
    }


    @Override
    protected void uninstallListeners () {
        // Besides the superclass cleanup, removes this UI and the popup's mouse and motion
        // listeners from the combo box.
        super.uninstallListeners();

        comboBox.removePropertyChangeListener(this);
        comboBox.removeMouseListener(popup.getMouseListener());
        comboBox.removeMouseMotionListener(popup.getMouseMotionListener());
    }

	/**
	 * Renders both the popup rows and the current value; index -1 marks the current value, as in
	 * getCurrentMinimumSize. The "ComboBoxLabel" flavour is used only for list rows.
	 */
	public class NovaComboBoxRenderer extends SynthComboBoxUI.SynthComboBoxRenderer {
		public NovaComboBoxRenderer() {
			super();
		}

        /**
         * {@inheritDoc}
         */
        @Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setName("ComboBox.listRenderer");
            // Resets the look and feel's selected-UI setting for each cell; only a selected row
            // sets it again through setMouseOverUI below.
            SynthLookAndFeel.resetSelectedUI();
            if  (index != -1)  {
                putClientProperty("flavour","ComboBoxLabel");
            } else {
                putClientProperty("flavour",null);
            }

            putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
            // Handle the MouseOver

            if (isSelected) {
                SynthLookAndFeel.setMouseOverUI((SynthLabelUI) SynthLookAndFeel.getUIOfType(getUI(),SynthLabelUI.class), isSelected, cellHasFocus, list.isEnabled());
            }

			// The text colour comes from the combo box's style in the combo box's current state,
			// not from the list's state.
			int state = NovaComboBoxUI.this.getComponentState(NovaComboBoxUI.this.comboBox);

            SynthContext context = NovaComboBoxUI.this.getContext(NovaComboBoxUI.this.comboBox, state);

			setForeground(context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND ) );
            setFont(list.getFont());
			// Icon values are shown as the icon with no text.
			if (value instanceof Icon) {
                setIcon((Icon) value);
                setText("");
			} else {
				// Null and empty values become a single space, so the label still has a line of
				// text and keeps a text-line height.
				String text = value == null ? " " : value.toString();
                if ("".equals(text))  {
                    text = " ";
                }
                setText(text);
			}

			return this;
		}
	}


	@Override
	public Dimension getMinimumSize(JComponent c) {
		if (!isMinimumSizeDirty) {
			return new Dimension(cachedMinimumSize);
		}

		Dimension size = getDisplaySize();
		Insets insets = getInsets();

		// calculate the height and width of the text component
		size.height += insets.top + insets.bottom;

		int buttonSize = getArrowButtonWidth();

		// the arrow button is to the right of
		// the text component but insets.left extra
		size.width += insets.left + insets.right + buttonSize;
		cachedMinimumSize.setSize( size.width, size.height );
		isMinimumSizeDirty = false;

		return new Dimension(size);
	}

	/**
	 * Note that preferred size is same as minimum Size
	 * @param c Component
	 * @return Dimension
	 */
    public Dimension getCurrentMinimumSize(JComponent c) {
        // Sizes the combo box to the currently selected item rather than to the largest item. The
        // renderer component is added to currentValuePane only while it is measured. Editable
        // combo boxes take the larger of the item and editor sizes, then ComboBox.padding is
        // added. Example: an item of 60x16 with padding 1,3,1,3 gives 66x18; with insets of 2 and
        // a 16-pixel button the result is 86x22. It writes the same cache as getMinimumSize, so
        // getMinimumSize returns this value until the cache is marked dirty. When there is no
        // renderer or the model is empty, the result is getMinimumSize(c).
        Dimension size = null;
        if (c instanceof JComboBox) {
            JComboBox cb = (JComboBox) c;
            ListCellRenderer renderer = cb.getRenderer();
            if (renderer != null) {
                ComboBoxModel model = cb.getModel();
                int modelSize = model.getSize();
                if (modelSize > 0) {
                    Object value;
                    value = model.getSelectedItem();
                    Component rc = renderer.getListCellRendererComponent(listBox, value, -1, false, false);
                    currentValuePane.add(rc);
                    rc.setFont(cb.getFont());
                    Dimension d1 = rc.getPreferredSize();
                    currentValuePane.remove(rc);
                    if (cb.isEditable()) {
                        Dimension d2 = editor.getPreferredSize();
                        d1.width = Math.max(d1.width, d2.width);
                        d1.height = Math.max(d1.height, d2.height);
                    }
                    Insets padding = UIManager.getInsets("ComboBox.padding");
                    if (padding != null) {
                        d1.width += padding.left + padding.right;
                        d1.height += padding.top + padding.bottom;
                    }
                    size = d1;
                }
            }
        }
		if (size != null) {
			Insets insets = getInsets();

			// calculate the height and width of the text component
			size.height += insets.top + insets.bottom;
			int buttonSize = getArrowButtonWidth();
			// the arrow button is to the right of
			// the text component but insets.left extra
			size.width += insets.left + insets.right + buttonSize;
			cachedMinimumSize.setSize(size.width, size.height);
			isMinimumSizeDirty = false;
		} else {
			size = getMinimumSize(c);
		}
		return new Dimension(size);
	}

	/**
	 * Note that preferred size is same as minimum Size
	 * @param c Component
	 * @return Dimension
	 */
    public Dimension getCurrentPreferredSize(JComponent c) {
		return getCurrentMinimumSize(c);
	}

	/**
	 * Returns the width of the arrow button
	 *
	 * @return The width of the arrow button
	 */
	protected int getArrowButtonWidth() {
		// arrowButton must already exist. With ComboArrowButtonUI its preferred width is the
		// style's "ArrowButton.size", 16 by default.
		double size = this.arrowButton.getPreferredSize().getWidth();
		return (int) size;
	}

    /**
     * Shrinks the button by at most 3 pixels when the selected item's text does not fit. Example:
     * combo width 100, insets 2+2, button 16: text of 82 gives delta -2 and a 14-pixel button;
     * text of 90 gives delta -10, clamped to -3, and a 13-pixel button. Only the selected item's
     * toString() width is measured, not the rendered cell.
     */
    public int getLayoutButtonWidth() {
        int buttonSize = getArrowButtonWidth();
        FontMetrics fontmetrics = comboBox.getFontMetrics(comboBox.getFont());
        if (comboBox.getSelectedItem() != null) {
            int stringWidth = SwingUtilities.computeStringWidth(fontmetrics, comboBox.getSelectedItem().toString());
            int delta = comboBox.getWidth() - stringWidth - buttonSize-comboBox.getInsets().left - comboBox.getInsets().right;
            if (delta < 0) {
                delta = (delta < -3 ? -3 : delta);
                buttonSize += delta;
            }
        }
        return buttonSize;
    }

    /**
     * A LayoutManager that controls the layout of the editor and the arrow button of the combo box.
     * The button is placed at the trailing edge, the editor fills the bounds of the current value.
     */
    public class Layouter implements LayoutManager {
        public Layouter() {
        }
        /**
         * Not used by this layout.
         *
         * @param name The name of the component.
         * @param comp The component that is added.
         */
        public void addLayoutComponent(String name, Component comp) {
            // nop
        }

        /**
         * The layout routine.
         *
         * @param parent The combo box to layout.
         */
        public void layoutContainer(Container parent) {
            JComboBox cb = (JComboBox) parent;

            cb.getInsets();
            int cbWidth = cb.getWidth();

            int buttonSize = getLayoutButtonWidth();

            if (arrowButton != null) {
                if (cb.getComponentOrientation().isLeftToRight()) {
                    // Leaves one pixel free at the trailing edge, the top and the bottom. Example:
                    // combo width 120, button 14 gives x = 105, so the button covers 105 to 118.
                    // Right-to-left orientation puts it at x = 1.
                    arrowButton.setBounds(cbWidth - (buttonSize+1), 1, buttonSize, cb.getHeight()-2);
				} else {
                    arrowButton.setBounds(1, 1, buttonSize, cb.getHeight()-2);
				}
            }
            if (editor != null) {
                Rectangle cvb = rectangleForCurrentValue();
                editor.setBounds(cvb);
            }
        }

        /**
         * Calculates the preferred Layout Size
         *
         * @param parent Container
         * @return Dimension the preferred size.
         */
        public Dimension preferredLayoutSize(Container parent) {
            // Both size methods return the container's own sizes, so this layout adds nothing to
            // what the UI computes.
            return parent.getPreferredSize();
        }

        /**
         * Calculates the minimum Layout Size
         *
         * @param parent
         * @return Dimension the minimum size of this combo box.
         */
        public Dimension minimumLayoutSize(Container parent) {
            return parent.getMinimumSize();
        }

        /**
         * Removes the specified component from the layout.
         *
         * @param comp the component to be removed.
         */
        public void removeLayoutComponent(Component comp) {
            // nop
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void installComponents() {
        super.installComponents();
    }

    /**
     * {@inheritDoc}
     */
    @Override
	protected JButton createArrowButton() {
        // The overridden setUI ignores the UI it is given and always installs a new
        // ComboArrowButtonUI. The tooltip is the combo box's tooltip whenever the button has a
        // tooltip of its own, and null otherwise. MyModel supplies the pressed state from popup
        // visibility.
        NovaArrowButton button=new NovaArrowButton(0) {
        /**
         * {@inheritDoc}
         */
        @Override
                public void setUI(final ButtonUI ui) {
                super.setUI(createArrowButtonUI());
            }
            /**
             * {@inheritDoc}
             */
            @Override
            public String getToolTipText() {
                if (super.getToolTipText() == null) {
                    return null;
                } else {
                    return comboBox.getToolTipText();
                }
            }
        };

        // needed for the state
        button.setModel(new MyModel());

        button.addPropertyChangeListener(this);
        return button;
    }

	@Override
	public void configureArrowButton() {
        // Runs after the superclass setup. Making the button not focusable keeps focus on the
        // combo box or its editor. The white background is a ColorUIResource, so a later
        // look-and-feel update is free to replace it.
        super.configureArrowButton();
        if (arrowButton != null) {
            arrowButton.setOpaque(false);
            arrowButton.setUI(createArrowButtonUI());
            arrowButton.setRolloverEnabled(true);
            arrowButton.setFocusable(false);
            arrowButton.putClientProperty("flavour", "ComboBoxButton");
            arrowButton.setBackground(new ColorUIResource(255, 255, 255));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void unconfigureArrowButton() {
        super.unconfigureArrowButton();
        // Removes the popup's mouse listener from the button when it is unconfigured.
        if (arrowButton != null) {
            arrowButton.removeMouseListener(popup.getMouseListener());
        }
    }

    public JButton getArrowButton() {
        return arrowButton;
    }

    @Override
	protected ComboPopup createPopup() {
		// The popup must be a NovaComboPopup for scrollToEditorItem's cast. Its property changes
		// come back to propertyChange, which then updates the component states and repaints.
		BasicComboPopup popup = new NovaComboPopup(comboBox);
        popup.addPropertyChangeListener(this);
		return popup;
	}

    private boolean isSortedList() {
        // Any non-null value turns on the sorted-list behaviour, Boolean.FALSE included.
        return comboBox.getClientProperty("SortedList")!= null;
    }


    /**
     * isPressed reports whether the popup is visible, not the mouse state, so the arrow button's
     * state and icon show pressed for as long as the list is open.
     */
    public class MyModel extends DefaultButtonModel
    {
        @Override
        public boolean isPressed() {
            boolean ret = false;
            // The pressed state mirrors the popup visibility; the combobox may not be set yet.
            if (NovaComboBoxUI.this.comboBox != null) {
                ret = NovaComboBoxUI.this.comboBox.isPopupVisible();
            }
            return ret;
        }

        @Override
        public void setPressed (final boolean b){
            super.setPressed(b);
        }
    }

    protected boolean isComponentReadOnly() {
        boolean retVal = false;
        // Only a Boolean value counts; a String such as "true" yields false.
        Object val = comboBox.getClientProperty("readonly");
        if (val instanceof Boolean) {
          retVal = ((Boolean)val).booleanValue();
        }
        return retVal;
    }

    /**
     * The subclass of ComboBoxEditor used internally to provide Java style nova editors.
     *
     */
    public static class NovaComboBoxEditor extends SynthComboBoxEditor {

        /**
         * Replaces the superclass's editor field with the given text field; createEditor calls
         * this before the editor is handed to the combo box.
         */
        public void setEditorTextField(JTextField textfield) {
            editor = textfield;
        }
    } // end inner class NovaComboBoxEditor

    /**
     * The subclass of JTextField used internally for the editor of editable comboboxes.
     *
     */
	public class NovaEditorTextField extends JTextField implements NovaFocusPaintI {
		public NovaEditorTextField(String text, int columns) {
			super(null, text, columns);
		}

        /**
         * @inheritDoc
         */
        public Rectangle getFocusInScreenBounds() {
            Rectangle bounds = comboBox.getBounds();
            return LookAndFeelUtil.getScreenBounds(comboBox, bounds);

        }

	}


    /**
     * @inheritDoc
     */
    @Override
    protected ListCellRenderer createRenderer() {
        // The NovaLabelUI is installed only when the renderer does not already use one.
        NovaComboBoxRenderer renderer =  new NovaComboBoxRenderer();

        if (!(renderer.getUI() instanceof NovaLabelUI)) {
            renderer.setUI(new NovaLabelUI());
        }
        return renderer;
    }


    /**
     * Creates the UI of the arrow button.
     */
    protected ComboArrowButtonUI createArrowButtonUI() {
        return new ComboArrowButtonUI();
    }

    protected class ComboArrowButtonUI extends NovaButtonUI {
        /**
         * @inheritDoc
         * The background of the combo button is always painted.
         */
        @Override
        protected void installDefaults(final AbstractButton b) {
            super.installDefaults(b);
            b.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
        }

        @Override
        protected int getComponentState(final JComponent c) {
            int state = SynthConstants.ENABLED;

            if (!c.isEnabled()) {
                state = SynthConstants.DISABLED;
            }
            if (SynthLookAndFeel.getSelectedUI() == this) {
                return SynthLookAndFeel.getSelectedUIState() | SynthConstants.ENABLED;
            }
            ButtonModel model = ((AbstractButton) c).getModel();

            if (model.isPressed()) {
                state = SynthConstants.PRESSED;
            } else if (model.isRollover()) {
                state = SynthConstants.MOUSE_OVER;
            }
            if (isComponentInvalid()) {
                state |= SynthConstants.INVALID;
            }
            if (model.isSelected()) {
                state |= SynthConstants.SELECTED;
            }
            if (c.isFocusOwner()) {
                state |= SynthConstants.FOCUSED;
            }

            if (c instanceof JButton && ((JButton) c).isDefaultButton()) {
                state |= SynthConstants.DEFAULT;
            }

            return state;
        }

        /**
         * Checks, if the corresponding combo box is invalidated. Calls
         * Boolean.TRUE.equals(), to support subclasses of ComboArrowButtonUI, which uses JCheckBox.setBooleanProperty().
         *
         * @return true, if the corresponding combo box is invalidated, false else.
         */
        protected boolean isComponentInvalid() {
            // Reads the "invalid" client property of the outer combo box, not of the button; only
            // Boolean.TRUE counts.
            return Boolean.TRUE.equals(comboBox.getClientProperty("invalid"));
        }

        @Override
        protected Icon getIcon(final AbstractButton b) {
            final Icon defIcon = b.getIcon();
            final Icon icon = getEnabledIcon(b, defIcon);

            final ButtonModel model = b.getModel();

            // special case for the Belize look and feel
            boolean belize = "Belize".equals(UIManager.getLookAndFeel().getName());
            Icon tmpIcon = null;
            if (model.isPressed() && (model.isArmed() || belize)) {
                tmpIcon = getPressedIcon(b, defIcon);
            } else if (b.isRolloverEnabled() && model.isRollover()) {
                tmpIcon = getRolloverIcon(b, defIcon);
            } else if (model.isSelected()) {
                tmpIcon = getSelectedIcon(b, defIcon);
            }
            if ((tmpIcon != null) && (belize)) {
                return tmpIcon;
            } else {
                return icon;
            }

        }

        @Override
        public Dimension getPreferredSize(final JComponent c) {
            // Square size taken from the style's "ArrowButton.size" (16 when unset); the context
            // is disposed before the size is returned.
            final SynthContext context = getContext(c);

            final int size =
                    context.getStyle().getInt(context,
                            "ArrowButton.size", 16);
            context.dispose();

            return new Dimension(size, size);
        }


    }


    @Override
    protected int getComponentState(JComponent c) {
        int state = -1;
		if (c.isEnabled()) {
            if (c.isFocusOwner()) {
                state = 257;
            } else {
                state = SynthConstants.ENABLED;
            }
            if (Boolean.TRUE.equals(c.getClientProperty("selected"))) {
                state |= SynthConstants.SELECTED;
            }


            if (isComponentReadOnly()) {
                state |= SynthConstants.READONLY;
            }


			return state;
        } else {
            state = SynthConstants.DISABLED;
            return SynthConstants.DISABLED;
        }
    }

    /**
     * @inheritDoc.
     */
    @Override
    protected void selectNextPossibleValue() {
        // Works on the popup list's selection. An index of -1 moves to 0, the last index stays
        // where it is, and an empty model changes nothing. With the popup closed, the new index is
        // also committed to the combo box; with it open, only the list highlight moves. Both
        // components are repainted in every case.
        int si = listBox.getSelectedIndex();

        if ( si < comboBox.getModel().getSize() - 1 ) {
            listBox.setSelectedIndex( si+1 );
            listBox.ensureIndexIsVisible( si+1 );
            if (!isPopupVisible(comboBox)) {
                comboBox.setSelectedIndex( si+1 );
            }
        }
        comboBox.repaint();
        listBox.repaint();
    }

	/**
	 * @inheritDoc.
	 */
    @Override
    protected void selectPreviousPossibleValue() {
        // Selection at index 0 or -1 is left unchanged. As with the next value, the combo box
        // selection changes only while the popup is closed.
        int si = listBox.getSelectedIndex();

        if ( 0 < si ) {
            listBox.setSelectedIndex( si - 1 );
            listBox.ensureIndexIsVisible( si - 1 );
            if (!isPopupVisible(comboBox)) {
                comboBox.setSelectedIndex( si - 1 );
            }
        }
        comboBox.repaint();
        listBox.repaint();
    }


    /**
     * @inheritDoc.
     */
    public void insertUpdate(DocumentEvent e) {
        String typedText;
        try {
            typedText = e.getDocument().getText(0, e.getDocument().getLength());
        } catch (BadLocationException e1) {
            typedText = "";
        }
        scrollToEditorItem(typedText);
    } //end insertUpdate()

   /**
     * @inheritDoc.
     */
    public void removeUpdate(DocumentEvent e) {

    } //end removeUpdate()

    /**
     * @inheritDoc.
     */
    public void changedUpdate(DocumentEvent e) {

    } //end changedUpdate()

}
