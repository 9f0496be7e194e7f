/*
 * Four-choice chart option panel mapping an exclusive radio-button selection to codes 0 to 3,
 * built the same way as its neighbours: the constructor obtains the buttons from the inherited
 * uiManager, joins them in one ButtonGroup and places them with ICGuiUtil. get turns the selected
 * button into a code and set does the reverse, and each uses code 2 when it finds no match.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;

import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

class PNLTickMinor extends ChartPanel {
    JRadioButton radTkMiNone;
    JRadioButton radTkMiInside;
    JRadioButton radTkMiOutside;
    JRadioButton radTkMiCross;

    PNLTickMinor( ICShapeChart ch ) {
        super( ch, new GridBagLayout() );

        setBorder( uiManager.createTitledBorder( 25513 ) );

        radTkMiNone    = uiManager.createRadioButton( 25514 );
        radTkMiInside  = uiManager.createRadioButton( 25515 );
        radTkMiOutside = uiManager.createRadioButton( 25516 );
        radTkMiCross   = uiManager.createRadioButton( 25517 );

        ButtonGroup g = new ButtonGroup();
        g.add( radTkMiNone );
        g.add( radTkMiInside );
        g.add( radTkMiOutside );
        g.add( radTkMiCross );

        ICGuiUtil.addComponent( this, radTkMiNone, 2, 0, 0, 1, 1, 1.0f, 1.0f );
        ICGuiUtil.addComponent( this, radTkMiInside, 2, 0, 1, 1, 1, 1.0f, 1.0f );
        ICGuiUtil.addComponent( this, radTkMiOutside, 2, 1, 0, 1, 1, 1.0f, 1.0f );
        ICGuiUtil.addComponent( this, radTkMiCross, 2, 1, 1, 1, 1, 1.0f, 1.0f );
    }

    // 0 = none, 1 = inside, 2 = outside (default), 3 = cross
    public int get() {
        // If no button is selected yet, 2 is returned rather than an error or a sentinel value.
        if( radTkMiNone.isSelected() )
            return 0;
        else if( radTkMiInside.isSelected() )
            return 1;
        else if( radTkMiOutside.isSelected() )
            return 2;
        else if( radTkMiCross.isSelected() )
            return 3;
        else
            return 2;
    }

    public void set( int type ) {
        // Unknown codes, e.g. 9, fall to the default branch and select the same button as case 2,
        // so get then reports 2.
        switch( type ) {
        case 0:
            radTkMiNone.setSelected( true );
            break;
        case 1:
            radTkMiInside.setSelected( true );
            break;
        case 2:
            radTkMiOutside.setSelected( true );
            break;
        case 3:
            radTkMiCross.setSelected( true );
            break;
        default:
            radTkMiOutside.setSelected( true );
            break;
        }
    }
}
