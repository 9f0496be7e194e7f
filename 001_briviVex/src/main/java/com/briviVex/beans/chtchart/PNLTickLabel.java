/*
 * Four-way chart option panel: the constructor creates four radio buttons through the inherited
 * uiManager, puts them in one ButtonGroup so at most one is selected, and places them with
 * ICGuiUtil; get and set then map the selection to and from codes 0 to 3.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;

import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

class PNLTickLabel extends ChartPanel {
    JRadioButton radTkLbNone;
    JRadioButton radTkLbLow;
    JRadioButton radTkLbHigh;
    JRadioButton radTkLbNear;

    PNLTickLabel( ICShapeChart ch ) {
        super( ch, new GridBagLayout() );
        setBorder( uiManager.createTitledBorder( 25518 ) );

        radTkLbNone = uiManager.createRadioButton( 25519 );
        radTkLbHigh = uiManager.createRadioButton( 25521 );
        radTkLbLow  = uiManager.createRadioButton( 25520 );
        radTkLbNear = uiManager.createRadioButton( 25522 );

        ButtonGroup g = new ButtonGroup();
        g.add( radTkLbNone );
        g.add( radTkLbHigh );
        g.add( radTkLbLow );
        g.add( radTkLbNear );

        ICGuiUtil.addComponent( this, radTkLbNone, 2, 0, 0, 1, 1, 1.0f, 1.0f );
        ICGuiUtil.addComponent( this, radTkLbHigh, 2, 1, 0, 1, 1, 1.0f, 1.0f );
        ICGuiUtil.addComponent( this, radTkLbLow,  2, 0, 1, 1, 1, 1.0f, 1.0f );
        ICGuiUtil.addComponent( this, radTkLbNear, 2, 1, 1, 1, 1, 1.0f, 1.0f );
    }

    // 0 = none, 1 = low, 2 = high, 3 = near (default)
    int get() {
        // Only one button can be selected at a time, so the test order does not change the result;
        // with none selected the result is 3.
        if( radTkLbNone.isSelected() )
            return 0;
        else if( radTkLbLow.isSelected() )
            return 1;
        else if( radTkLbHigh.isSelected() )
            return 2;
        else if( radTkLbNear.isSelected() )
            return 3;
        else
            return 3;
    }

    void set( int type ) {
        // Any value other than 0, 1 or 2, e.g. 7 or -1, selects the last button, so a later get
        // returns 3.
        switch( type ) {
        case 0:
            radTkLbNone.setSelected( true );
            break;
        case 1:
            radTkLbLow.setSelected( true );
            break;
        case 2:
            radTkLbHigh.setSelected( true );
            break;
        default:
            radTkLbNear.setSelected( true );
            break;
        }
    }
}
