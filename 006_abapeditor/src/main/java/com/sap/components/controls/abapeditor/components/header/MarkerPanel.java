/*
 * Shows marker icons in a strip beside an editor pane and turns mouse clicks there into editor
 * events. Each paint removes the previous icon labels and adds a label for every marker id on a
 * visible line, placed at that line's row. A double left click moves the caret and fires a border
 * click that carries the Control and Shift state tracked by the inner listener. A right click
 * moves the caret and raises the border context menu. install must run before painting or clicks,
 * since it supplies the pane; destroy drops every reference.
 */
package com.sap.components.controls.abapeditor.components.header;

import com.sap.components.controls.abapeditor.components.ComponentI;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EventTriggerI;
import com.sap.components.controls.abapeditor.editor.FontGetterI;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.markers.MarkerE;
import com.sap.components.controls.abapeditor.markers.MarkerI;
import com.sap.components.controls.abapeditor.markers.MarkerTypeI;
import com.sap.components.controls.abapeditor.markers.MarkersGetterI;
import com.sap.components.controls.abapeditor.menu.ContextMenuFactoryI;
import com.sap.components.controls.abapeditor.menu.ContextMenuTypeE;
import com.sap.components.controls.abapeditor.pane.DestructableI;
import com.sap.components.controls.abapeditor.style.StyleE;
import com.sap.components.controls.abapeditor.style.StyleManagerI;
import com.sap.components.util.IconUtil;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class MarkerPanel extends  JPanel implements ComponentI, PropertyChangeListener, GuiLookAndFeelListenerI, DestructableI {
	/**
	 * Preferred height far above any real document height, so only the width matters.
	 */
	private static final int MAX_HEIGHT = 2146483647;

	/**
	 * Handles clicks on the strip and tracks the modifier keys; key events reach it only while
	 * this panel has keyboard focus.
	 */
	private class MarkerPanelListener extends MouseAdapter implements KeyListener {

		@Override
		public void mouseClicked(MouseEvent mouseEvent) {
			switch (mouseEvent.getButton()) {
			case MouseEvent.BUTTON1:
				// Only a double click counts: the caret moves to the clicked offset, and that
				// offset's line is fired with the modifier flags.
				if (mouseEvent.getClickCount() == 2) {
					final int editorPaneOffset = mPane.viewToModel2D(mouseEvent.getPoint());

					try {
						mPane.setCaretPosition(editorPaneOffset);
						final int lineNumber = mPositionHandler.getLine(editorPaneOffset);
						mEventTrigger.fireBorderClick(lineNumber, mIsControlKeyPressed, mIsShiftKeyPressed);
					} catch (BadLocationException e) {
						T.raceError("MarkerPanelListener.mouseClicked(): ", e);
					}
				}
				break;
			case MouseEvent.BUTTON3:
				final int editorPaneOffset = mPane.viewToModel2D(mouseEvent.getPoint());
				mPane.setCaretPosition(editorPaneOffset);
				// Converts the click point into the pane's coordinates before passing it to the
				// menu factory and the context menu event.
				Point convertedPoint = SwingUtilities.convertPoint(MarkerPanel.this, mouseEvent.getPoint(), mPane);
				mContextMenuFactory.setLocation(convertedPoint.x, convertedPoint.y);
				mEventTrigger.fireRaiseContextMenu(ContextMenuTypeE.BorderContextMemu, convertedPoint.x, convertedPoint.y);
				break;
			default:
				break;
			}
		}

		/**
		 * Modifier state as last reported by press and release events; both flags start false and
		 * are read on a double click.
		 */
		private boolean mIsControlKeyPressed = false;
		private boolean mIsShiftKeyPressed = false;

		@Override
		public void keyPressed(KeyEvent e) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_CONTROL:
				mIsControlKeyPressed = true;
				break;
			case KeyEvent.VK_SHIFT:
				mIsShiftKeyPressed = true;
				break;
			default:
				break;
			}
		}

		@Override
		public void keyTyped(KeyEvent e) {}

		@Override
		public void keyReleased(KeyEvent e) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_CONTROL:
				mIsControlKeyPressed = false;
				break;
			case KeyEvent.VK_SHIFT:
				mIsShiftKeyPressed = false;
				break;
			default:
				break;
			}
		}
	}

	private MarkerPanelListener mListener;

	private FontGetterI mFontGetter;
	private EventTriggerI mEventTrigger;
	private PositionHandlerI mPositionHandler;
	private MarkersGetterI mMarkers;
	/**
	 * Labels added during the last paint, kept so the next paint can remove them before adding new
	 * ones.
	 */
	private List<JLabel> mMarkerIcons;
	private JEditorPane mPane;
	private ContextMenuFactoryI mContextMenuFactory;
	private StyleManagerI mStyleManager;

	public MarkerPanel(EditorI editor, MarkersGetterI markers, ContextMenuFactoryI contextMenuFactory) {
		// The look-and-feel listener is registered here rather than in install; destroy removes
		// it.
		GuiApplication.currentApplication().addLookAndFeelListener(this);
		mFontGetter = editor.getPane().getFontGetter();
		mStyleManager = editor.getStyleManager();
		mEventTrigger = editor.getEventTrigger();
		mPositionHandler = editor.getPositionHandler();
		mMarkers = markers;
		mMarkerIcons = new ArrayList<JLabel> ();
		mContextMenuFactory = contextMenuFactory;
		mListener = new MarkerPanelListener();
		setLayout(null);
		setBackground();
	}

	@Override
	public void deinstall(JEditorPane pane) {
		pane.removePropertyChangeListener(this);
		removeMouseListener(mListener);
		removeKeyListener(mListener);
		mMarkerIcons.clear();
		destroy();
	}

	@Override
	public void destroy() {
		GuiApplication.currentApplication().removeLookAndFeelListener(this);

		mListener = null;
		mFontGetter = null;
		mEventTrigger = null;
		mPositionHandler = null;
		mMarkers = null;
		mMarkerIcons = null;
		mPane = null;
		mContextMenuFactory = null;
		mStyleManager = null;
	}

	@Override
	public void install(JEditorPane pane) {
		// Clears leftover labels, takes the pane's font and sizes the strip; the opaque setting
		// lets super.paintComponent fill the background.
		mPane = pane;
		mMarkerIcons.clear();
		setFont(mPane.getFont());
		mPane.addPropertyChangeListener(this);
		addMouseListener(mListener);
		addKeyListener(mListener);
        setOpaque(true);
		setPreferredWidth();
	}

	@Override
	public void lookAndFeelChanged(int type) {
		setBackground();
		setFont(mFontGetter.get());
		setPreferredWidth();
	}

	private void setBackground() {
		// The current background is kept when the style manager has no MarkersPanel style.
		Style style = mStyleManager.getStyle(StyleE.MarkersPanel);
		if (style != null) {
			setBackground(StyleConstants.getBackground(style));
		}
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The width is recomputed on every paint from the pane's current font.
		setPreferredWidth();
		FontMetrics fontMetrics = getFontMetrics(getFont());
		Insets insets = getInsets();

		int lineHeight = fontMetrics.getHeight();
		// maxLines is the last 0-based line index, and bottomLine is checked inclusively below.
		// Example: lineHeight 16 and a clip at y 32 with height 48 give topLine 2 and bottomLine
		// min(maxLines, 63/16 + 2 + 1) = 6.
		int maxLines = mPositionHandler.getLineCount()-1;
		Rectangle clip = g.getClip().getBounds();
		int topLine = (int) (clip.getY() / lineHeight);
		int bottomLine = Math.min(maxLines, (int) (clip.getHeight() + lineHeight - 1.0) / lineHeight + topLine + 1);

		// Removing the previous labels first means a moved or deleted marker leaves no stale icon
		// behind.
		for (JLabel label: mMarkerIcons) {
			remove(label);
		}
		mMarkerIcons.clear();

		// Markers without ids are skipped. A marker with several ids gets one label per id, all
		// with the same bounds on one row.
		for (MarkerI marker: mMarkers.get()) {
			int line = marker.getLine() - 1; // marker lines are 1-based
			if (line >= topLine && line <=bottomLine && !marker.getIds().isEmpty()) {
				int y = (line * lineHeight) + insets.top;
				for (MarkerTypeI id: marker.getIds()) {
					MarkerE markerE = MarkerE.get(id.getId());
					JLabel iconLabel = new JLabel();
					Icon icon = IconUtil.getIcon(markerE.key);
					// For MarkerE.notMapped, the generic icon is shown and the tooltip names the
					// marker id.
					if (markerE.equals(MarkerE.notMapped)) {
						iconLabel.setToolTipText("Icon for Marker #" + id.getId() + " not found, generic icon shown instead.");
					}
					iconLabel.setIcon(icon);
					// Labels are placed by absolute bounds; the panel has no layout manager to
					// move them.
					iconLabel.setBounds(0, y, getWidth(), lineHeight);
					mMarkerIcons.add(iconLabel);
					add(iconLabel);
				}
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		// A font change resizes the strip, because its width follows the pane's line height.
		if (prop.equals("font")) {
			if (evt.getNewValue() instanceof Font) {
				setPreferredWidth();
			}
		}
	}

	private void setPreferredWidth() {
		// The strip is one pane line height wide, so a 16-pixel line gives a 16-pixel-wide strip.
		int lineHeight = mPane.getFontMetrics(mPane.getFont()).getHeight();

		// Working on a clone leaves the Dimension returned by the pane unchanged.
		Dimension dimension = (Dimension) mPane.getSize().clone();
		dimension.setSize(lineHeight, MAX_HEIGHT);
		setPreferredSize(dimension);
		setSize(dimension);	
	}

}
