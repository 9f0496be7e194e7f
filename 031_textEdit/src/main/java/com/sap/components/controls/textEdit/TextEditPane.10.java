package com.sap.components.controls.textEdit;

import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.controls.textEdit.accessories.TextEditDocument;
import com.sap.components.controls.textEdit.event.BooleanEvent;
import com.sap.components.controls.textEdit.event.ContextMenuEvent;
import com.sap.components.controls.textEdit.event.EmptyEvent;
import com.sap.components.controls.textEdit.event.FileEvent;
import com.sap.components.controls.textEdit.util.Region;
import com.sap.components.util.Cast;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.StyledDocument;

/**
 * Acts as its own listener for actions, properties, keys, changes, caret moves and context menus,
 * and passes its events to SapTextEditListener objects.
 */
public class TextEditPane extends JTextPane implements ActionListener, PropertyChangeListener, KeyListener, ChangeListener,
		CaretListener, SapContextMenuListener, TextEditViewI, TextEditContextI, TextEditDocumentI, TextEditEditorKitI,
		GuiAmbiPropsChangeListener, SapDragDropComponentI, GuiScriptServiceUserI,
		SapDragDropLocalI, AccSAPTextEditControlI {
    
    // ----------------------------------------------------------------------
    // TEC Member Variables
    
    // instance number shown in the trace output of TEXT_EDIT code
    private int  TEC_instanceNumber = 0;

    /**
     * Static field for trace output of TEC when using test main methods
     * @goal support usage of TextEditPane in test main methods
     * @usecase use a static field to signaling the requested behavior
     */
    static public boolean TEST_MODE = false;

	private GuiScriptServiceI mGuiScriptService;
	
    private GuiServiceI guiService;
    private boolean loading=false;
    private JScrollPane scrollPane;
    public JPanel panel;
    
    private Vector<SapTextEditListener> mSapTextEditListeners;

    private Font font_fixed;
    private Font font_proportional;
    /**
     * Default width used for the minimum size outside mode 2.
     */
    private int mFontWidth_M = 18;
	
    // ----------------------------------------------------------------------
    // TEC Private Methods

    private String getTextFromDP_Table(DPDataI d) {
    	
    	// Callers test traceOutput() first so the trace text is only built when it will be
    	// written.
    	if( this.traceOutput() ) this.traceOutput("TextEditPane.getTextFromDP_Table(DPDataI data)");
        
        String text = "";
        boolean[] supportedFormats = d.getSupportedFormats();
        String lb = ((TextEditDocument)getDocument()).getLineBreak();


        // Text is read only when supported format flag 1 is set; otherwise null is returned.
        if (supportedFormats[1] == true) {
        	StringBuffer buf = new StringBuffer();
        	GuiRowSet r=null;
        	try {
				r=d.getDataAsRowSet();
			} catch (GuiDataProviderException e) {
				errorOutput("TextEditPane.getTextFromDP_Table(DPDataI data) => GuiDataProviderException");
				return null;
			}
        	
        	// Row indexes are 1-based, hence setIndex(i+1), and the text is taken from column 1.
        	int rowcount = r.getRowCount();
        	String tmp="";
			for (int i = 0; i < rowcount; i++) {
				r.setIndex(i+1);
				try {
					tmp=prepareLine((String)r.getColumnItem(1));
					buf.append(tmp);
					// The line break goes only between rows. Rows "a" and "b" give "a" + lb + "b",
					// and an empty row set gives "".
					if(i<rowcount-1){
						buf.append(lb);
					}
				} catch (ClassCastException ex) {
					errorOutput("TextEditPane.getTextFromDP_Table(DPDataI data) => ClassCastException => Text has not been loaded");
					return null;
				}
				catch (EOFException ex) {
					errorOutput("TextEditPane.getTextFromDP_Table(DPDataI data) => EOFException");
					return null;
				} catch (IOException ex) {
					 errorOutput("TextEditPane.getTextFromDP_Table(DPDataI data) => I/O Exception");
					return null;
				}
			}
        	text = new String(buf);
        	return text;
        }
        
        return null;
    }

	public void setOutsideCall( boolean _outsideCall )
	{
		if( _outsideCall ){
			traceOutput( "START outside call" );
		}
		else{
			traceOutput( "END outside call\n" );
		}
	}


	@Override
	public boolean isOutsideCall()
	{
		// Always true, whatever setOutsideCall was given. setOutsideCall only writes trace lines
		// and keeps no state.
		return true;
	}

    private Font getFixedFont() {
    	
    	// Cached after the first call. A later change to the UIManager entry is not picked up by
    	// this instance.
    	if( font_fixed != null ) return font_fixed;

        font_fixed = com.sap.components.util.Cast.hardCastFont(UIManager.getFont("fixedFont"));
        
        if( font_fixed == null ){
        	font_fixed =  new Font("Monospaced", Font.PLAIN, 12 );
        	// The fallback font is stored in the look-and-feel defaults, so later lookups of
        	// "fixedFont" find the same font.
        	UIManager.getLookAndFeelDefaults().put("fixedFont", font_fixed);
        }
        
        if( traceOutput() ) traceOutput( "TextEditPane.getFixedFont() => font name = "+ font_fixed.getName() + ", String:" + font_fixed.toString());
        
        return font_fixed;

    }

    private Font getProportionalFont() {

    	if( font_proportional != null ) return font_proportional;

        font_proportional = com.sap.components.util.Cast.hardCastFont(UIManager.getFont("propFont"));
        
        if( font_proportional == null ){
        	font_proportional =    new Font("SansSerif", Font.PLAIN, 12 );
        	// Same fallback rule as the fixed font, here under "propFont".
        	UIManager.getLookAndFeelDefaults().put("propFont", font_proportional);
        }
        
        if( traceOutput() ) traceOutput( "TextEditPane.getProportionalFont() => font name = "+ font_proportional.getName() + ", String:" + font_proportional.toString());
        
        return font_proportional;
    }

    /**
     * Sets the loading flag and clears the visible line state.
     */
    public void setLoading(boolean _loading) {
        // Setting the flag also runs vlsoClear, for both true and false.
        loading = _loading;
        vlsoClear();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
    
    // ----------------------------------------------------------------------
    // TEC Trace Methods

	/**
	 * Trace output for the TEC class in the trace variant TEC.
	 * @param text string to be traced
	 */
    @Override
    public void traceOutput( String text ){
        // The TEC trace variant wins when it is active. TEST_MODE prints to standard output only
        // when it is off.
        if(  com.sap.platin.trace.T.race( "TEC" ) ){    
            com.sap.platin.trace.T.race( "TEC", TEC_instanceNumber+" "+text );   
        }
        else if( TEST_MODE ){
            System.out.println("Test TRACE: "+TEC_instanceNumber+" "+ text );
        }
    }

	/**
	 * Trace output for the TEC class in the trace variant TEC2.
	 * @param text string to be traced
	 */
    @Override
    public void traceOutput2( String text ){
        if(  com.sap.platin.trace.T.race( "TEC2" ) ){    
            com.sap.platin.trace.T.race( "TEC2", TEC_instanceNumber+" "+text );   
        }
        else if( TEST_MODE ){
            System.out.println("Test TRACE: "+TEC_instanceNumber+" "+ text );
        }
    }

	/**
	 * Check for the trace variant "TEC".
	 */
    @Override
    public boolean traceOutput(){
    	return(  com.sap.platin.trace.T.race( "TEC" ) || TEST_MODE );
    }

	/**
	 * Check for the trace variant "TEC2".
	 */
    @Override
    public boolean traceOutput2(){
    	return(  com.sap.platin.trace.T.race( "TEC2" ) || TEST_MODE );
    }

	/**
	 * Store a faulty situation
	 * @param text an error text to store
	 */
    public void traceError( String text ){
        com.sap.platin.trace.T.raceError( text );    
    }

	/**
	 * Store a faulty situation
	 * @param text an error text to store
	 * @param exeption the exception to store
	 */
    public void traceError( String text, Throwable exeption ){
        com.sap.platin.trace.T.raceError( text, exeption );    
    }
    
	@Override
	public void errorOutput( String text )
	{
		// Always written to standard error, regardless of the trace settings.
		System.err.println( "############################# ERROR #############################" );
		System.err.println( "ERROR: " + text );
		System.err.println( "############################# ERROR #############################" );
	}
    
    // ----------------------------------------------------------------------
    // TEC Protected Methods
    
    /**
     * Pastes from the clipboard with overwrite mode switched off for the
     * duration of the paste.
     */
    @Override
    public synchronized void paste() {
        // Overwrite mode is off for the paste so pasted text is inserted instead of replacing the
        // characters after the caret. The caller's mode is restored afterwards.
        boolean saveOverwriteMode = isOverWriteMode();
        vlsoClear();
        setOverWriteMode(false);

        super.paste();

        setOverWriteMode(saveOverwriteMode);
    }

    /**
     * Cuts the selection into the clipboard.
     */
    @Override
    public void cut() {
        // vlsoClear runs before the cut, as before other document changes.
        vlsoClear();
        super.cut();
    }


    
    /**
     * Returns a cast of the StyledDocument for usage within TextEditPane
     * @return TextEditDocument or null if not successful
     */
    protected TextEditDocument getEditorDocument() {
        // Null when the pane holds some other StyledDocument.
        StyledDocument doc = super.getStyledDocument();
        if (doc instanceof TextEditDocument) {
            return (TextEditDocument) doc;
        }
        return null;
    }

    JFrame getParentFrame() {
        Container comp;
        comp = getParent();
        // Walks up the parent chain to the nearest JFrame. The result is null for a pane not yet
        // added to a frame.
        for (; comp != null; comp = comp.getParent()) {
            if (comp instanceof JFrame) {
                return (JFrame) comp;
            }
        }
        return null;
    }

    // ----------------------------------------------------------------------
    // Mit GuiService verbundene Attribute
    // ----------------------------------------------------------------------

    public void setGuiService(GuiServiceI _guiService) {
        if(  traceOutput()  ) traceOutput( "TextEditPane.setGuiService(GuiServiceI _guiService)" );
        // Stored as given, including null.
        guiService = _guiService;
    }

    public GuiServiceI getGuiService() {
        return guiService;
    }

    // ----------------------------------------------------------------------
    // 
    // document modifications
    //
    // ----------------------------------------------------------------------

    private void insertInDocument(int start, String str ) {
    	// vlsoClear runs before every change made through these helpers, as in paste, cut and
    	// setLoading.
    	vlsoClear();
    	try{  
    		getStyledDocument().insertString(start, str, null);
    	}
    	catch( BadLocationException e ){
    		if(  traceOutput()  )
        		traceOutput( "insertInDocument("+start +", "+str+"): BadLocationException" );
    	}    		
    }

    private void removeInDocument(int start, int length ) {
    	vlsoClear();
    	try{  
    		getStyledDocument().remove(start, length);
    	}
    	catch( BadLocationException e ){
    		if(  traceOutput()  )
        		traceOutput( "removeInDocument("+start +", "+length+"): BadLocationException" );
    	}    		
    }
    
    /**
     * Searches the given region of the document for all occurences of the given
     * string, starting the search at the start position. Each further search
     * starts at the end of the previous match.
     * 
     * @param startPosition, from where will be started
     * @param endPosition, here will be stopped
     * @param searchString that will be used
     * @param caps, if false the search ignores the case
     * @param word, if true the search will find only whole words
     * @return all found regions, or null if nothing was found
     */

    private Region[] findAllInRegion(int startPosition, int endPosition, String searchString, boolean caps, boolean word) {
        Vector<Region> foundRegions = new Vector<Region>();
        Region[] resultRegions = new Region[0];

        Region foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
        if (foundRegion == null) {
            // Nothing found gives null, never an empty array.
            return null;
        }

        while(foundRegion != null) {
            // add found region to collection of regions
            foundRegions.addElement(foundRegion);
            // set new startPosition to end of found region
            startPosition = foundRegion.getEnd();
            // try to find next
            foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
        }

        // if result is empty return null
        if (foundRegions.size() <= 0) {
            return null;
        }
        // otherwise copy all regions into array and return them
        resultRegions = new Region[foundRegions.size()];
        foundRegions.copyInto(resultRegions);
        return resultRegions;
    }

    /**
     * Searches from the start position to the document end, then optionally wraps to the front.
     */
    private Region[] findAllStartingAt(int startPosition, String searchString, boolean caps, boolean word, boolean rollAround) {
        // save original start
        int start = startPosition;
        int endPosition = getEditorDocument().getLength();

        Vector<Region> foundRegions = new Vector<Region>();
        Region[] resultRegions = new Region[0];

        // search from startPosition to end of document
        Region foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
        while(foundRegion != null) {
            // add found region to collection of regions
            foundRegions.addElement(foundRegion);
            // set new startPosition to end of found region
            startPosition = foundRegion.getEnd();
            // try to find next
            foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
        }

        // roll around to start of document and search until the original start position
        if (rollAround == true) {
            // The second pass covers only offset 0 up to the original start, so no text is
            // searched twice. A match that straddles the original start lies in neither range and
            // is not returned.
            startPosition = 0;
            // set endPosition to original start value (to avoid duplicates)
            endPosition = start;
            
            foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
            while(foundRegion != null) {
                // add found region to collection of regions
                foundRegions.addElement(foundRegion);
                // set new startPosition to end of found region
                startPosition = foundRegion.getEnd();
                // try to find next
                foundRegion = findFirstInRegion(startPosition, endPosition, searchString, caps, word);
            }
        }
        
        // if result is empty return null
        if (foundRegions.size() <= 0) {
            return null;
        }
        // otherwise copy all regions into array and return them
        resultRegions = new Region[foundRegions.size()];
        foundRegions.copyInto(resultRegions);
        return resultRegions;
    }
    
    /**
	 * Searches the given region of the document for the first occurence of the
	 * search string.
	 * 
	 * @param startPosition, from where will be started
	 * @param endPosition, where will be stopped
	 * @param searchString wich will be searched for
	 * @param caps, if false the search ignores the case
	 * @param word, if true the search will find only whole words
	 * @return the first occurence of searchString within the given region
	 *         or null if not found
	 */
    private Region findFirstInRegion(int startPosition, int endPosition, String searchString, boolean caps, boolean word) {
		// The case rule applies to both the text and the search string. The match length still
		// comes from the search string as given.
		String tmpstr = "",
		       tmpsearch= "",
		       charBefore,
		       charAfter;
		
		int tmpStartPosition = startPosition,
		    tmpEndPosition   = endPosition,
		    startOffset  = -1,
		    endOffset    = -1,
		    findIndex    = -1;
		
		boolean weiterSuchen = true;
		int documentLength = getDocument().getLength();
		while (weiterSuchen == true) {
			try {
				if (tmpStartPosition >= documentLength) {
					return null;
				}
				// The text between the current start and the region end is read again on each
				// pass. The end offset is taken from the caller, not clamped to the document
				// length. Only a start at or past the document end is caught before the read.
				tmpstr = getDocument().getText(tmpStartPosition, tmpEndPosition - tmpStartPosition);
			} catch (BadLocationException ex) {
				errorOutput("TextEditPane.findFirstInRegion(int startPosition, int endPosition, String  searchString, boolean caps, boolean word) => BadLocationException");
				return null;
			}
			
			// decide about casesensitiveness
			if (caps == false) {
				// 2 transform all chars to low case
				tmpstr = tmpstr.toLowerCase();   				
				tmpsearch = searchString.toLowerCase(); 
			}
			else {
				tmpsearch = searchString; 
			}
			// 3. get index: indexOf() returns either the index or -1 in case nothing was found
			findIndex = tmpstr.indexOf(tmpsearch);
			
			if(traceOutput())
				traceOutput("index of searchstr in tmpstr is " + findIndex);
			
			if (findIndex >= 0) {
				// calculate start and end offsets
				startOffset = tmpStartPosition + findIndex;
				// The end offset is exclusive, so the region covers exactly the length of the
				// search string.
				endOffset   = tmpStartPosition + findIndex + searchString.length();
						// finde nur ganze Worte: bestimme die Zeichen davor und danach
				if (word == true) {
					try {   					
						// Offset 0 has no preceding character and is treated as a word boundary.
						if (startOffset >= 1) {
							charBefore = getText(startOffset - 1, 1);
						}
						else {
							charBefore = " ";
						}
						// A match ending at the document end is likewise treated as bounded.
						if (endOffset < getDocument().getLength()) {
							charAfter = getText(endOffset,  1);
						}
						else {
							charAfter = " ";
						}
						if(traceOutput())
							traceOutput("\ncharBefore = \"" + charBefore + "\" charAfter = \"" + charAfter +  "\"");
						// A whole-word hit needs a space, newline, tab or CR on both sides, and
						// the document edges count as such. Punctuation does not, so "foo" is not
						// found as a word in "foo." or "(foo ".
						if( (   charBefore.equals( " " ) 
								|| charBefore.equals( "\n" )
								|| charBefore.equals( "\t" ) 
								|| charBefore.equals( "\r" ) 
								) && (    
										charAfter.equals( " " )  
										|| charAfter.equals( "\n" )
										|| charAfter.equals( "\t" ) 
										|| charAfter.equals( "\r" ) 
								 ) ) {
							weiterSuchen = false;           
						}
						else {
							// A rejected hit resumes the search at its end, not one character
							// later. So "aa" inside "xaaa aa" is tried once at offset 1 and then
							// found as a word at offset 5.
							tmpStartPosition = endOffset;
						}
					} catch (BadLocationException ex) {
						errorOutput("TextEditPane.findFirstInRegion(int startPosition, int endPosition, String  searchString, boolean caps, boolean word) => BadLocationException");
						return null; 
					}
				}                
				else {   
					// loop ends
					weiterSuchen = false;
				}
			} 
			else {
				return null;
			}
		}
		
		if(traceOutput())
			traceOutput("startOffset " + startOffset);
		if(traceOutput())
			traceOutput("endOffset " + endOffset);

		Position startPos;
		Position endPos;
		try {
			// The offsets become document Positions, so a returned Region keeps following its text
			// when edits happen before it.
			startPos = getDocument().createPosition(startOffset);
			endPos = getDocument().createPosition(endOffset);
		} catch (BadLocationException ex) {
			errorOutput("Invalid Offsets");
			ex.printStackTrace();
			return null;
		}
		
		Region resultRegion;
		try {
			// Region may reject the two positions, and that also yields null.
			resultRegion = new Region(startPos, endPos);
		} catch (BadLocationException ex) {
			errorOutput("Invalid Offset: " + ex.offsetRequested());
			ex.printStackTrace();
			return null;
		}
		return resultRegion;
	}
	
	@Override
	public boolean getScrollableTracksViewportWidth() {
		// Width tracking applies only in mode 1. Other modes keep their own preferred width and
		// may scroll.
		if (getWordWrapModeInternal() == 1) {
			return true; // tracks width, no h scroll bar
		}
		return false;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// In mode 2 the width is the larger of the viewport's inner width and the longest line. A
		// 500 pixel viewport with 2 pixel insets on each side and a 700 pixel line gives 700.
		if (getWordWrapModeInternal() == 2) {
			// at least the viewport width and the longest line in fixed mode
			JViewport vp = scrollPane.getViewport();
			Insets vpInsets = vp.getInsets();
			int vpWidth = vp.getSize().width - vpInsets.left - vpInsets.right;
			int minWidth = getMaxLineLengthInFixedMode();
			d.width = Math.max(vpWidth, minWidth);
		} else if (getWordWrapModeInternal() == 0) {
			// make sure we're at least vp width-long
			JViewport vp = scrollPane.getViewport();
			Insets vpInsets = vp.getInsets();
			int vpWidth = vp.getSize().width - vpInsets.left - vpInsets.right;
			int prefWidth = Math.max(d.width, vpWidth);
			d.width = prefWidth;
		}
		return d;
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension ret = super.getMinimumSize();
		// Fixed mode uses the longest line as its minimum, so narrowing stops at that line.
		int minWidth = getWordWrapModeInternal() == 2 ?
				getMaxLineLengthInFixedMode() : 20 * mFontWidth_M;
		// Math.min means this can only lower the inherited minimum width. Outside mode 2 the cap
		// is 20 M-widths, with the default mFontWidth_M that is 20 * 18 = 360 pixels.
		ret.width = Math.min(ret.width, minWidth);
		return ret;
	}

	@Override
	public int getMaxLineLengthInFixedMode() {
		// document span plus the left and right editor insets
		Insets editorInsets = getInsets();
		int len = getSpan() + editorInsets.left + editorInsets.right;
		return len;
	}

	@Override
	public void setSize(Dimension d){
		if( traceOutput() ) traceOutput("TextEditPane.setSize(Dimension d) => d = "+d);
		super.setSize(d);
	}

	@Override
	public void setBounds(Rectangle r){
		if( traceOutput() ) traceOutput("TextEditPane.setBounds(Rectangle r) => r = "+r);
		super.setBounds(r);
	}

	@Override
	public void setBounds(int x, int y, int width, int height){
		if( traceOutput() ) traceOutput("TextEditPane.setBounds(int x, int y, int width, int height) => x="+x+", y="+y+", width="+width+", height="+height);
		super.setBounds(x, y, width, height);
	}

	private void scrollToVisible(int pos) {
		if( traceOutput() ) traceOutput("TextEditPane.scrollToVisible("+pos+")");
		// The logical line holding pos becomes the first visible line, not merely somewhere in
		// view.
		setFirstVisibleLogicalLine(getLogicalLineAtPosition(pos));
		scrollPane.repaint();
	}

	
	// listener management and event firing
	public void addSapTextEditListener(SapTextEditListener sel){
		// Duplicates are kept, so a listener added twice is notified twice.
		mSapTextEditListeners.addElement(sel);		
	}

	public void removeSapTextEditListener(SapTextEditListener sel){
		mSapTextEditListeners.removeElement(sel);
	}
	
	public void fireDblClick(MouseEvent mEvt){
		if( traceOutput() ) traceOutput("TextEditPane.fireDblClick(MouseEvent mEvt) " + mEvt.getID());
		Vector<SapTextEditListener> l;
		synchronized(this){
			// Listeners are called on a copy of the list, so a listener may add or remove
			// listeners while the event is being delivered.
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			// Events carry panel as their source. Only the context menu event below uses this
			// pane.
			l.elementAt(i).handleDblClick(new EmptyEvent(panel));
		}
	}
	
	private void fireSingleFileDropped(String fileName, MouseEvent mEvt){
		if( traceOutput() ) traceOutput("TextEditPane.fireSingleFileDropped(MouseEvent mEvt) " + (mEvt != null ? mEvt.getID():"mEvt==null"));
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleSingleFileDropped(new FileEvent(fileName, panel));
		}

	}
	
	private void fireMultipleFilesDropped(MouseEvent mEvt){
		if( traceOutput() ) traceOutput("TextEditPane.fireMultipleFilesDropped(MouseEvent mEvt) " + (mEvt != null ? mEvt.getID():"mEvt==null"));
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleMultipleFilesDropped(new EmptyEvent(panel));
		}

	}
	
	public void fireF1(ActionEvent e){
		if( traceOutput() ) traceOutput("TextEditPane.fireF1(MouseEvent mEvt) " + e.getActionCommand());
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleF1(new EmptyEvent(panel));
		}
	}
	
	public void fireF4(ActionEvent e){
		if( traceOutput() ) traceOutput("TextEditPane.fireF4(MouseEvent mEvt) " + e.getActionCommand());
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleF4(new EmptyEvent(panel));
		}
	}
	
	public void fireContextMenu(MouseEvent mEvt) {
		if (traceOutput())
			traceOutput("TextEditPane.fireContextMenu(MouseEvent mEvt)");
		
		// Nothing is fired unless the context menu is routed through SAP GUI.
		if (isContextMenuViaSapGui()) {
			int xPos = mEvt.getX();
			int yPos = mEvt.getY();

			Vector<SapTextEditListener> l;
			synchronized (this) {
				l = (Vector<SapTextEditListener>) mSapTextEditListeners.clone();
			}
			for (int i = 0; i < l.size(); i++) {
				l.elementAt(i).handleContextMenu(new ContextMenuEvent(this, xPos, yPos));
			}
		}
	}

	public void fireContextMenuSelected(String functionCode) {
		if (traceOutput()) {
			traceOutput("TextEditPane.fireContextMenuSelected(String) functionCode: <" + functionCode + ">");
		}
		
		Vector<SapTextEditListener> l;
		synchronized(this){
			l = (Vector<SapTextEditListener>)(mSapTextEditListeners.clone());
		}
		for( int i=0; i<l.size(); i++ ){
			l.elementAt(i).handleContextMenuSelected( new com.sap.components.controls.textEdit.event.FunctionCodeEvent(functionCode, panel) );
		}

	}

	private void fireModifiedStatusChanged(boolean status){
		if( traceOutput() ) traceOutput("TextEditPane.fireModifiedStatusChanged(boolean status)");
			
		// Copies the list without locking on this pane. Vector's own clone still gives a stable
		// snapshot.
		Vector<SapTextEditListener> l 
			= (Vector<SapTextEditListener>)mSapTextEditListeners.clone();

		for(int i=0; i<l.size(); i++){
			((SapTextEditListener)(l.elementAt(i))).handleModifiedStatusChanged(new BooleanEvent(status, panel));
		}
	}

	
	public void setGuiScriptService( GuiScriptServiceI guiScriptService){
		mGuiScriptService = guiScriptService;
	}

	public GuiScriptServiceI getGuiScriptService(){
		return mGuiScriptService;
	}
	
}
