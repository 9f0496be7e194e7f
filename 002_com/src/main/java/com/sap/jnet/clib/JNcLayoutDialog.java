/*
 * Builds a modal dialog where the user picks the graph's active layout type, sets the shared
 * rescale flag and edits each layouter's own options on a tab. The combo box and the tab pane are
 * both filled from one getSupportedLayouts() array in the same order, so an index in either one
 * maps to the same layout type. OK and DOLAYOUT write the widgets back through setValues(). OK
 * then closes with rc_ 1, CANCEL closes with rc_ 0 without writing anything, and DOLAYOUT keeps
 * the dialog open and asks the app window to lay out the graph.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class JNcLayoutDialog extends JNcDialogFrame {

	////
	//// Constants
	////

	private static final boolean ALLOW_AUTO_LAYOUT = false;

	////
	//// Attributes
	////

	// default layout type choice box
	private UGCComboBox cbType_;

	// button for auto-layout
	private JRadioButton rbEachChange_;

	// button for on-demand layout
	private JRadioButton rbOnDemand_;

	private JCheckBox cbxRescale_;
	
	// Tab panel with options panels
	private JTabbedPane tp_;

	private JNcAppWindow win_;
	private JNetGraphPic graph_;

	private JNetLayouter layouter_ = null;		
	/**
	 * Holds the reference passed by the caller, so setValues() changes rescale directly on the
	 * caller's options object.
	 */
	private JNetLayouter.CommonOptions opts_ = null;
			
	////
	//// Constructor
	////

	/**
	 * Creates a new dialog frame.
	 * 
	 * @param jnet
	 *            the associated jnet object
	 */
	public JNcLayoutDialog( JNet jnet, JNcAppWindow win, JNetGraphPic graph, JNetLayouter.CommonOptions opts) {
		super( jnet, "", true/*mod*/, false/*btms*/, false/*status*/);

		win_ = win;
		graph_ = graph;
		opts_ = opts;

		addButton( "OK", true);
		addButton( "CANCEL");
		addButton( "DOLAYOUT");

		// build the content panel, containing fields for all settings
		// (nearly everything that appears between the lines)

		JPanel cp = new JPanel();
		cp.setBorder( new EmptyBorder( 15, 15, 15, 15));
		cp.setLayout(  new BorderLayout());
		
		// upper part of dialog
		
		// make personal settings panel
		
		JPanel pnPersonal = new JPanel();
		pnPersonal.setLayout( new UGCColumnGridLayout( 6/*items*/, 1/*expands*/, 0/*top*/, 0/*btm*/));

		// layout type choice panel
		JPanel pnType = new JPanel();
		pnType.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0));
		JLabel label = new JLabel( getText( "L.LAYOUT_TYPE"));
		Font fHead = label.getFont();
		// Headings keep the label's font family but are plain and 2 points larger, for example 12
		// becomes 14; the same font is reused for the policy and properties headings.
		fHead = new Font( fHead.getName(), Font.PLAIN, fHead.getSize() + 2);
		label.setFont( fHead);
		pnType.add( label);
		pnType.add( Box.createRigidArea( new Dimension( 5, 0)));

		cbType_ = new UGCComboBox();

		String lt[] = graph_.getSupportedLayouts();
		for ( int i = 0; i < lt.length; i++)
			cbType_.addItem( getLayouterDisplayName(lt[i]));
		
		cbType_.setEditable( false);
		cbType_.setSelectedIndex( U.indexOf( lt, graph_.getActiveLayoutType()));
		cbType_.addActionListener( this);
		pnType.add( cbType_);
		pnPersonal.add( pnType);
		pnPersonal.add( Box.createRigidArea( new Dimension( 0, 5)));
				
		// layout policy panel
		pnPersonal.add( label = new JLabel( getText( "L.LAYOUT_POLICY")));
		label.setFont(fHead);
		
		cbxRescale_ = new JCheckBox( getText( "L.RESCALE"));
		pnPersonal.add( cbxRescale_);
		cbxRescale_.setSelected( opts_.rescale);
		
		pnPersonal.add( Box.createRigidArea( new Dimension( 0, 5)));

		// layout properties area
		pnPersonal.add( label = new JLabel( getText( "L.LAYOUT_PROPS")));		
		label.setFont(fHead);

		tp_ = new JTabbedPane();
			
		// Exactly one tab is added per supported type, with an empty panel when no layouter
		// exists, so tab i always belongs to lt[i]; setValues() and the combo listener both depend
		// on this.
		for ( int i = 0; i < lt.length; i++)
		{
			JNetLayouter lr = graph_.getLayouterForType(lt[i]);			
			if ( lr != null) {
				JPanel op = new JPanel();
				op.setLayout( new BorderLayout());
				
				String lc = lr.getName();
				if ( U.isString( lc))
				{
					String nameinfo = getText( "L.LAYOUT_NAME") + lc;
					JLabel l = new JLabel( nameinfo);
					l.setBorder( new EmptyBorder( 10, 10, 10, 10));
					l.setForeground( Color.darkGray);
		
					Font f = l.getFont();
					f = new Font( f.getName(), f.getStyle(), f.getSize()+2);
					l.setFont( f);
					
					op.add( "North", l);
				}
				
				// The options panel is added after the optional North label, so it is always op's
				// last child, which is where setValues() reads it back.
				op.add( lr.getOptionsPanel( jnet_));
				
				tp_.addTab( getLayouterDisplayName(lt[i]), op);
			}				
			else
				tp_.addTab( getLayouterDisplayName(lt[i]), new JPanel());
		}
		tp_.setSelectedIndex( U.indexOf( lt, graph_.getActiveLayoutType()));
		
		// assemble all parts of the content panel

		cp.add( BorderLayout.NORTH, pnPersonal);
		cp.add( tp_);

		contentPane_ = cp;

	}
	
	/**
	 * Picks a display name in three steps: the localized text for the type, then the layouter's
	 * own name, then the raw type string.
	 */
	private String getLayouterDisplayName( String ltstr)
	{
		String s = jnet_.getText( "JNetLayouter.Type", ltstr);
		if ( ! U.isString(s))
		{			
			JNetLayouter lad = graph_.getLayouterForType(ltstr);
			if ( lad != null)
				s = lad.getName();
		}
		
		if ( ! U.isString(s))
			s = ltstr;
		
		return s;		
	}

	////
	//// Other methods
	////

	private void setValues() {
		
		opts_.rescale = cbxRescale_.isSelected();
		
		// The combo index selects from the same array that filled the combo, so index 2 picks the
		// third supported type.
		graph_.setActiveLayoutType( graph_.getSupportedLayouts()[cbType_.getSelectedIndex()]);
			
		String lt[] = graph_.getSupportedLayouts();
		for ( int i = 0; i < lt.length; i++)
		{
			JNetLayouter lr = graph_.getLayouterForType(lt[i]);
			if ( lr != null)
			{
				Container op = (Container)tp_.getComponentAt(i);
				// The last child of the tab panel is the layouter's options panel; every supported
				// type that has a layouter reads its options back, not only the selected one.
				lr.setOptionsFromPanel( (JPanel)op.getComponent(op.getComponentCount() - 1));
			}
		}
	}

	////
	//// Callbacks
	////

	/**
	 * Handles all interactions in the dialog.
	 */
	public void actionPerformed( ActionEvent e) {
			
		if ( "OK".equals( e.getActionCommand()))
		{
			setValues();
			rc_ = 1;
			dispose();
		}
		else if ( "CANCEL".equals( e.getActionCommand()))
		{
			rc_ = 0;
			dispose();
		}
		else if ( "DOLAYOUT".equals( e.getActionCommand()))
		{
			setValues();
			// Values are stored first so the layout run uses the current settings, while the
			// dialog stays open.
			win_.layoutGraph( null, true);
		}
		else if ( "comboBoxChanged".equals( e.getActionCommand()))
		{
			// Choosing a layout type in the combo also shows its options tab; switching tabs does
			// not change the combo.
			tp_.setSelectedIndex( cbType_.getSelectedIndex());
		}
		
		return;
	}

}
