/*
 * Swing text-field UI delegate, built on the Synth text-field UI, that works out a Synth component
 * state from hover, focus and client properties such as "flavour" and "Context". It also narrows
 * the editor area when an "icon" client property is set, and swaps the root view for an
 * input-prompt view while "InputPromptText" is set. installDefaults registers the delegate as
 * mouse and focus listener and installListeners registers it as property listener; each uninstall
 * method removes what its install counterpart added. Mouse and focus events update mMouseEntered
 * or request repaints, and the next paint reads that state back through getComponentState.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.InputPromptView;
import com.sap.plaf.common.UIUtils;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;

public class NovaTextFieldUI extends SynthTextFieldUI implements
		MouseListener, PropertyChangeListener, FocusListener {

	/**
	 * Default UIManager font key, used whenever the component has no String "fontName" client
	 * property.
	 */
	public final static String FONTNAME = "TextField.font";

	/**
	 * Set by mouseEntered and cleared by mouseExited; getComponentState reads it to add hover
	 * styling on the repaint those handlers request.
	 */
	protected boolean mMouseEntered = false;

	public static ComponentUI createUI(JComponent c) {
		return new NovaTextFieldUI();
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		// Tied to the defaults lifecycle, so uninstallDefaults must remove both of these
		// listeners.
		getComponent().addMouseListener(this);
		getComponent().addFocusListener(this);
		NovaFontUpdater.updateFont(getComponent(), getFontName());
		// Runs at install so that a prompt text set before this UI was installed already gets the
		// prompt view; later changes come through propertyChange.
		updateInputPromptView();
	}

	@Override
	protected void uninstallDefaults() {
		super.uninstallDefaults();
		getComponent().removeMouseListener(this);
		getComponent().removeFocusListener(this);
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		getComponent().addPropertyChangeListener(this);
	}

	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();
		getComponent().removePropertyChangeListener(this);
	}

	/**
	 * Only a String "fontName" client property overrides the key; null or any other type falls
	 * back to FONTNAME.
	 */
	protected String getFontName() {
		Object o = getComponent().getClientProperty("fontName");
		if (o instanceof String)
			return (String) o;
		return FONTNAME;
	}

	public int getTextFieldState(JComponent c) {
		return getComponentState(c);
	}

	@Override
	public int getComponentState(JComponent c) {
		int retVal = 0;
		if (!(c instanceof JTextComponent))
			retVal = super.getComponentState(c);
		else {
			JTextComponent textComponent = (JTextComponent) c;
			if (!textComponent.isEditable() && c.isEnabled()) {
				if ("Invalid".equals(c.getClientProperty("flavour")))
					retVal = 10241;
				// For the label-field flavour, personasEnabled TRUE reports plain ENABLED; every
				// other read-only case uses the fixed value.
				if ("SAPLabelField".equals(c.getClientProperty("flavour"))) {
					if (Boolean.TRUE.equals(c.getClientProperty("personasEnabled")))
						retVal = SynthConstants.ENABLED;
					else
						retVal = 2049;
				} else
					retVal = 2049;
				if (mMouseEntered)
					retVal |= SynthConstants.MOUSE_OVER;
			} else if (c.isEnabled()) {
				if (c.isFocusOwner()) {
					if ("Invalid".equals(c.getClientProperty("flavour")))
						retVal = 8449;
					else
						retVal = 257;
				}
				if (mMouseEntered)
					if ("Invalid".equals(c.getClientProperty("flavour")))
						retVal = 8195;
					else
						retVal |= SynthConstants.ENABLED | SynthConstants.MOUSE_OVER;
				else if ("Invalid".equals(c.getClientProperty("flavour")))
					retVal = 8193;
				else
					retVal |= SynthConstants.ENABLED;
			} else
				retVal = SynthConstants.DISABLED;
		}
		/**
		 * Property Context is set to TABLE to suppress the border in a table
		 */
		if ("TABLE".equals(c.getClientProperty("Context"))) {
			// ORed onto the state already chosen, so a table cell keeps its enabled and hover
			// bits; paintBorder checks the same property and skips the border.
			retVal |= SynthConstants.TABLE;

			if (c.isFocusOwner())
				retVal |= SynthConstants.FOCUSED;
		}
		return retVal;
	}

	@Override
	protected Rectangle getVisibleEditorRect() {
		Rectangle rect = super.getVisibleEditorRect();

		if (rect != null && getComponent() instanceof JComponent && getComponent().getClientProperty("icon") instanceof Icon) {
			Icon icon = (Icon) getComponent().getClientProperty("icon");
			rect = new Rectangle(rect);
			rect.width -= (icon.getIconWidth() + 4);
		}
		return rect;
	}

	/**
	 * A background set by the application (not a ColorUIResource) is filled over the whole
	 * component instead of the Synth update. paintBackground runs only for opaque components with
	 * a null or UI-resource background. The context is created per call and disposed at the end.
	 */
	public void update(Graphics g, JComponent c) {
		UIUtils.updateRenderingHints(g);
		SynthContext context = getContext(c);
		if (c.getBackground() != null && !(c.getBackground() instanceof ColorUIResource)) {
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		} else
			SynthLookAndFeel.update(context, g);

		if ((c.getBackground() == null || c.getBackground() instanceof ColorUIResource) && c.isOpaque())
			paintBackground(context, g, c);
		paint(context, g);
		context.dispose();
	}

	/**
	 * Paints text through the superclass, then, while focused, hands the component to the focus
	 * paint manager.
	 */
	protected void paint(SynthContext context, Graphics g) {

		super.paint(g, getComponent());

		if (getComponent().hasFocus())
			NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(getComponent());
	}

	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * The repaint lets the hover bit from getComponentState show at once; the cursor is reset on
	 * exit.
	 */
	public void mouseEntered(MouseEvent e) {
		mMouseEntered = true;
		getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		getComponent().repaint();
	}

	public void mouseExited(MouseEvent e) {
		mMouseEntered = false;
		getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		getComponent().repaint();
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void propertyChange(PropertyChangeEvent e) {
		// Superclass handling and the font update run first, then at most one of the branches
		// below reacts to the property.
		super.propertyChange(e);
		NovaFontUpdater.propertyChange(e, getFontName());
		String propertyName = e.getPropertyName();
		JComponent comp = (JComponent) e.getSource();
		// noStyle TRUE or CellHandler "x" make the field transparent, so update no longer calls
		// paintBackground.
		if ("noStyle".equals(propertyName) && Boolean.TRUE.equals(e.getNewValue())
				|| "CellHandler".equals(propertyName) && "x".equals(e.getNewValue())) {
			comp.setOpaque(false);
		}
		else if ("personas".equals(propertyName)) {
			updateStyle((JTextComponent) e.getSource());

		} else if ("invalid".equals(propertyName) || "flavour".equals(propertyName)) {
			SynthContext context = getContext(comp);
			// Re-reads TEXT_FOREGROUND from the component's current Synth context and applies it,
			// so the text colour follows the new state.
			getComponent().setForeground(context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
		} else if ("InputPromptText".equals(propertyName))
			updateInputPromptView();

	}

	/**
	 * Replaces the root view only when its type disagrees with the property: InputPromptView while
	 * "InputPromptText" is non-null, PlainView once it is cleared. Repeated calls leave a matching
	 * view alone, and a null document leaves the view unchanged.
	 */
	public void updateInputPromptView() {
		if (getComponent().getClientProperty("InputPromptText") != null) {
			if (!(getRootView(getComponent()) instanceof InputPromptView)) {
				Document doc = getComponent().getDocument();
				if (doc != null) {
					Element elem = doc.getDefaultRootElement();
					setView(new InputPromptView(elem));
				}
			}
		} else if (getRootView(getComponent()) instanceof InputPromptView) {
			Document doc = getComponent().getDocument();
			if (doc != null) {
				Element elem = doc.getDefaultRootElement();
				setView(new PlainView(elem));
			}
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		getComponent().repaint();
	}

	@Override
	public void focusLost(FocusEvent e) {
		getComponent().repaint();
	}

	public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {

		/** We will not paint a border if this property has been set to false */
		if (Boolean.FALSE.equals(context.getComponent().getClientProperty("borderPainted")))
			return;
		/**
		 * Do not paint a border if a flavour is set and it is set to NoStyle
		 */
		if ("NoStyle".equals(context.getComponent().getClientProperty("flavour")))
			return;
		/**
		 * We will not paint a border if the editor is a table cell - TABLE is
		 * set in property Context to avoid border painting
		 */
		if ("TABLE".equals(getComponent().getClientProperty("Context")))
			return;
		// Reached only when none of the three checks above returned early.
		super.paintBorder(context, g, x, y, w, h);

	}

	public EditorKit getEditorKit(JTextComponent tc) {
		// A UIManager "editorKit" entry replaces the kit for every field using this UI; without
		// one the Synth kit is used.
		Object obj = UIManager.get("editorKit");
		if (obj != null) {
			return (DefaultEditorKit) obj;
		}
		return super.getEditorKit(tc);
	}
}
