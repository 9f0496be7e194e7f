/*
 * Anchors a set of marker ids to a line by keeping a document Position at the start of that line.
 * The line is recomputed from the current offset each time it is asked for. Ids are kept sorted in
 * MarkerType order, which puts lower priorities first.
 */
package com.sap.components.controls.abapeditor.markers;

import com.sap.components.controls.abapeditor.editor.EditorDocument;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public class Marker implements MarkerI {

    private Position mPosition;
    private EditorDocument mDocument;
    private PositionHandlerI mPositionHandler;
    /**
     * TreeSet uses MarkerType.compareTo, so an id added twice is kept only once.
     */
    private TreeSet<MarkerTypeI> mIds;
    
    // ---------------------------------------------------------------------------------------------------------------------
	public Marker( EditorI editor, int line) {
        
        mDocument        = editor.getDocument();
        mPositionHandler = editor.getPositionHandler();
        mIds             = new TreeSet<>();

		try {
		    // An invalid line leaves mPosition null. getLine then reports 0, which Markers treats
		    // as a marker to discard.
		    int offset = mPositionHandler.getOffsetStartFromLine( line);
		    // By the Swing Position contract, a Position follows later inserts and removals before
		    // it, so edits above the line move the marker along with them.
		    mPosition = mDocument.createPosition( offset);
        } 
		catch ( BadLocationException e) {

		    mPosition = null;
        }
	}

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public void addId( int id) {

        // Adding ids 4 and 2 gives getIds the order 2 then 4, because their priorities are 35 and
        // 30.
        mIds.add( new MarkerType( id));
    }

    // ---------------------------------------------------------------------------------------------------------------------
	@Override
    public int getLine() {
	    
		if ( mPosition != null) {

		    try {
                return mPositionHandler.getLine( mPosition.getOffset());
            } 
		    catch ( BadLocationException e) {

		        T.raceError( "MarkerNew.getLine(): wrong offset " + mPosition.getOffset(), e);
		    }
		}
		
        // 0 means there is no usable position, either from construction or because the position
        // handler rejected the offset.
        return 0;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public List<MarkerTypeI> getIds() { return new ArrayList<MarkerTypeI>( mIds); }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public void removeIds( int id) {
        
        mIds.remove( new MarkerType( id));
    }
        
}
