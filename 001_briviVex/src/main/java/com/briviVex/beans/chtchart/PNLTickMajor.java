/*
 * Chart option panel offering four exclusive radio buttons whose selection maps to codes 0 to 3.
 * The constructor builds the buttons through the inherited uiManager, groups them so that
 * selecting one clears the others, and adds them with ICGuiUtil. get reads the code back and set
 * selects a button from a code, and both treat anything unrecognised as code 2.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;

import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

class PNLTickMajor extends ChartPanel {
    JRadioButton radTkMaNone;
    JRadioButton radTkMaInside;
    JRadioButton radTkMaOutside;
    JRadioButton radTkMaCross;

    PNLTickMajor( ICShapeChart ch ) {
        super( ch, new GridBagLayout() );

        setBorder( uiManager.createTitledBorder( 25508 ) );

        radTkMaNone    = uiManager.createRadioButton( 25509 );
        radTkMaInside  = uiManager.createRadioButton( 25510 );
        radTkMaOutside = uiManager.createRadioButton( 25511 );
        radTkMaCross   = uiManager.createRadioButton( 25512 );

        ButtonGroup g = new ButtonGroup();
        g.add( radTkMaNone );
        g.add( radTkMaInside );
        g.add( radTkMaOutside );
        g.add( radTkMaCross );

        ICGuiUtil.addComponent( this, radTkMaNone, 2, 0, 0, 1, 1, 1.0f, 1.0f );
        ICGuiUtil.addComponent( this, radTkMaInside, 2, 0, 1, 1, 1, 1.0f, 1.0f );
        ICGuiUtil.addComponent( this, radTkMaOutside, 2, 1, 0, 1, 1, 1.0f, 1.0f );
        ICGuiUtil.addComponent( this, radTkMaCross, 2, 1, 1, 1, 1, 1.0f, 1.0f );
    }

    // 0 = none, 1 = inside, 2 = outside (default), 3 = cross
    public int get() {
        // With no button selected the result is 2, the same code that set's default branch
        // chooses.
        if( radTkMaNone.isSelected() )
            return 0;
        else if( radTkMaInside.isSelected() )
            return 1;
        else if( radTkMaOutside.isSelected() )
            return 2;
        else if( radTkMaCross.isSelected() )
            return 3;
        else
            return 2;
    }

    public void set( int type ) {
        // Out-of-range codes such as 4 or -1 select the same button as 2, so get afterwards
        // returns 2.
        switch( type ) {
        case 0:
            radTkMaNone.setSelected( true );
            break;
        case 1:
            radTkMaInside.setSelected( true );
            break;
        case 2:
            radTkMaOutside.setSelected( true );
            break;
        case 3:
            radTkMaCross.setSelected( true );
            break;
        default:
            radTkMaOutside.setSelected( true );
            break;
        }
    }
}
