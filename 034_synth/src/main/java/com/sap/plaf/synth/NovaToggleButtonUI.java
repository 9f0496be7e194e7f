/*
 * Toggle-button UI delegate on the Synth toggle-button UI that sets its font, rebuilds the border
 * when the style or text changes, and widens the background for table buttons. installDefaults
 * stores the button in mButton, and installListeners adds the delegate as a model change listener.
 * stateChanged then uses mButton to arm toolbar-child buttons and refresh icon data. paint draws
 * through Synth and passes a focused button to the focus paint manager, while setFocusAnimated
 * drives the rollover flag.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;

import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;

public class NovaToggleButtonUI extends SynthToggleButtonUI implements FocusAnmationI, ChangeListener {

	public final static String FONTNAME = "ToggleButton.font";

	/**
	 * Used in place of the style insets for buttons with null or empty text; one instance is
	 * shared by every button.
	 */
	private static Insets noTextInsets = new Insets(2, 3, 2, 3);

	public static ComponentUI createUI(JComponent c) {
		return new NovaToggleButtonUI();
	}
	
	private AbstractButton mButton;

	protected void installDefaults( AbstractButton b ) {
		// Stored so that stateChanged, which only receives the model, can reach the button.
		mButton = b;
		super.installDefaults(b);
		b.setFocusPainted(true);
		NovaFontUpdater.updateFont(b, getFontName());
	}

	protected void installListeners(AbstractButton b) {
		super.installListeners(b);
		b.getModel().addChangeListener(this);
	}

	protected void uninstallDefaults(AbstractButton b) {
		super.uninstallDefaults(b);
	}

	protected void uninstallListeners(AbstractButton b) {
		super.uninstallListeners(b);
		b.getModel().removeChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		String propertyName = e.getPropertyName();
		NovaFontUpdater.propertyChange(e, getFontName());
		// A text change rebuilds the border, since updateInsets chooses between noTextInsets and
		// the style insets by whether text is present.
		if ("text".equals( propertyName )) {
			updateStyle( (AbstractButton)e.getSource() );
		}
	}

	protected String getFontName() {
		return FONTNAME;
	}

	@Override
	protected void updateStyle(AbstractButton b) {
		super.updateStyle(b);
		Border border = b.getBorder();
		// Only a null or UI-resource border is replaced, so a border the application set is kept.
		if(border==null || border instanceof BorderUIResource){
			SynthStyle currentStyle = getContext( b ).getStyle();
			Insets insets = currentStyle.getInsets( getContext( b ), null );
			b.setBorder( new SynthBorder( this, updateInsets(b, insets) ) );
		}
	}
	
	protected Insets updateInsets(AbstractButton b, Insets insets){
		// Table column headers get left and right insets of 3; empty or null text then returns
		// noTextInsets regardless, e.g. text "" gives 2,3,2,3.
		if(Boolean.TRUE.equals(b.getClientProperty("TableColHeader"))){
			insets.right = 3;
			insets.left= 3;
		}
		return b.getText()==null  || "".equals(b.getText()) ? noTextInsets : insets; 
	}

	protected void paint(SynthContext context, Graphics g) {
		AbstractButton b = (AbstractButton)context.getComponent();
		
		UIUtils.updateRenderingHints(g);
		super.paint(context, g);
		
		if (b.isFocusPainted()  && b.hasFocus()) {
			paintFocus(g,context.getComponent());
		}
		
	}

	public void update(Graphics g, JComponent c) {
		// Unlike the text-field delegate, paintBackground is always called here and decides itself
		// whether to paint.
		SynthContext context = getContext(c);
		SynthLookAndFeel.update(context, g);
		paintBackground(context, g, c);
		paint(context, g);
		context.dispose();
	}

	protected void paintFocus(Graphics g,JComponent b) {
		NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(b);
	}

	protected int getComponentState(JComponent c) {
		return super.getComponentState(c);
	}

	public void paintBackground(SynthContext context, Graphics g, JComponent c) {
		int height = c.getHeight();
		int width = c.getWidth();
		int x = 0, y = 0;
		Object tableButtonProp = c.getClientProperty("TableButton");
		// Table buttons other than "Top" start one pixel higher and are one taller. A column
		// header of 80x20 paints from -1,0 at 81x21, covering one extra pixel on the left and at
		// the bottom.
		if ((tableButtonProp!= null && !tableButtonProp.equals("Top"))) {
			y--;
			height++;
		}
		else if(Boolean.TRUE.equals(c.getClientProperty("TableColHeader"))){
			x--;
			width++;
			height++;
		}
		

		// A transparent button in a TABLE context still gets its background; otherwise
		// isBackgroundPainted decides.
		if (!c.isOpaque() && "TABLE".equals(c.getClientProperty("Context")))
			context.getPainter().paintToggleButtonBackground(context, g, x, y, width, height);
		else if (isBackgroundPainted(c))
			context.getPainter().paintToggleButtonBackground(context, g, x, y, width, height);
	}
	
	protected boolean isBackgroundPainted(JComponent c){
		// Toolbar and combo-box flavours paint while rolled over or pressed even when transparent;
		// otherwise opacity alone decides.
		Object flavour = c.getClientProperty("flavour");
		if(("TopToolBar".equals( flavour ) || "ToolBarButton".equals( flavour )  ||"AppToolBarButton".equals( flavour ) ||
				"ComboBoxButton".equals( flavour )||"SAPComboBoxButton".equals( flavour )) && 
				(((AbstractButton)c).getModel().isRollover() || ((AbstractButton)c).getModel().isPressed())){
			return true;
		}
		if(c.isOpaque())
			return true;
		return false;
		
	}

	@Override
	public void setFocusAnimated(boolean animate,JComponent comp) {
		// Focus animation reuses the hover look by setting the model's rollover flag, which
		// isBackgroundPainted reads.
		AbstractButton b = (AbstractButton)comp;
		b.getModel().setRollover(animate);		
	}

	public void stateChanged(ChangeEvent e) {

		// Runs on every model change; for the toolbar-child flavour the model is armed and the
		// button repainted before the icon data is refreshed.
		ButtonModel model = (ButtonModel) e.getSource();
		if("SAPToolBarChild".equals(mButton.getClientProperty("flavour"))){
			model.setArmed(true);
			mButton.repaint();
		}
		updateIconData(mButton);
	}
	

}
