package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.textEdit.accessories.TextEditUndoManager;
import com.sap.components.controls.textEdit.util.Region;
import com.sap.components.util.StringUtil;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;

public class TextEditPane extends JTextPane implements ActionListener
                                                     , PropertyChangeListener
                                                     , KeyListener
                                                     , ChangeListener
                                                     , CaretListener
                                                     , SapContextMenuListener
                                                     , TextEditViewI
                                                     , TextEditContextI
                                                     , TextEditDocumentI
                                                     , TextEditEditorKitI
                                                     , GuiAmbiPropsChangeListener
                                                     , SapDragDropComponentI
                                                     , GuiScriptServiceUserI
                                                     , SapDragDropLocalI
                                                     , AccSAPTextEditControlI
{
    /**
     * Number of spaces per indent step. Values below 1 make indenting and unindenting lines do
     * nothing.
     */
    private int spacesOnIndent = 2 ;
    /**
     * Indenting and unindenting work after any leading repetitions of this prefix. Null or empty
     * means they work at the line start.
     */
    private String CommentPrefixAtStartOfLine = "" ;

    
    private String StatusText = "" ;

    private TextEditUndoManager undoMgr;
    private JScrollPane scrollPane;

    private Boolean mContainsProtected;
    
    private SapContextMenu popup ;


    private void indentLinesAWTThread( int fromLine, int toLine )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.IndentLines(" + fromLine + ", " + toLine + ")" ) ;

        int viewLineCount = getViewLineCount() ;
        int lineBeginPos = 0 ;
        int spacesAnz ;

        // The line range is clamped to 1..line count. A reversed range does nothing.
        if( fromLine < 1 )
            fromLine = 1 ;

        if( toLine > viewLineCount )
            toLine = viewLineCount ;

        if( toLine < fromLine )
            return ;


        // remember overwrite state
        boolean saveOverwriteMode = isOverWriteMode();

        if( spacesOnIndent<1 )
            return;

        String spaces = StringUtil.createRepeatString( " ", spacesOnIndent ) ;

        // begin new scope on undo manager
        getUndoManager().beginCollecting();
        saveSelection() ;
        
        // Overwrite mode is switched off so the inserted spaces push text right instead of
        // replacing it. The saved mode is restored after the loop.
        setOverWriteMode( false );

        for( int line = fromLine ; line <= toLine ; line++ )
        {
            if( doesViewLineContainProtectedRegion( line ) == false )                    // lines with protected regions are skipped
            {
                try{
                   lineBeginPos = getViewLineStartOffset( line ) ;
                   }
                catch( javax.swing.text.BadLocationException ex )
                {
                   // lineBeginPos keeps its previous value here, and the insertion below still
                   // runs.
                   errorOutput( "IndentLines(int fromLine, int toLine) => BadLocationException" ) ;
                   ex.printStackTrace() ;
                }
                
                // indent after comment prefixes at start of line
                if( CommentPrefixAtStartOfLine!=null && CommentPrefixAtStartOfLine.length() >0 )
                {
                    String prefix = CommentPrefixAtStartOfLine ;
                    
                    String lineText = getViewLineText( line ) ;
                    
                    while( lineText.startsWith( prefix ) )
                    {
                        lineBeginPos += prefix.length() ;
                        lineText = lineText.substring( prefix.length() ) ;
                    }
                }

                insertInDocument( lineBeginPos, spaces ) ;

                // For a line that is soft-wrapped at its end, the line text is taken out and put
                // back without leading spaces. Any spaces still at the start are then removed.
                if( isViewLineSoftBrokenAtEnd( line ) )
                {
                    String lineText = getViewLineText( line ) ;

                    // remove complete text temporarily from document
                    if( lineText.length()>0 )
                    {
                        removeInDocument( lineBeginPos, lineText.length() ) ;

                        if( lineText.trim().length() > 0 )
                        {
                            insertInDocument( lineBeginPos, trimStart( lineText ) ) ;
                        }
                    }
                    // get trimmed showing content
                    lineText = getViewLineText( line ) ;

                    spacesAnz = -1 ;
                    // search first non white space
                    for( int i = 0 ; spacesAnz < 0 && i < lineText.length() ; i++ )
                        if( lineText.charAt( i ) != ' ' )
                            spacesAnz = i ;
                    
                    // remove all whitespace
                    if( spacesAnz > 0 )
                        removeInDocument( lineBeginPos, spacesAnz ) ;
                }

                //update toLine if lineCount increase
                if( line == toLine )
                {
                    // Inserting spaces can rewrap text and add view lines, which pushes the last
                    // lines of the range further down. On reaching toLine, the range is extended
                    // by the growth. For example, if 10 view lines become 11, toLine 5 becomes 6,
                    // and viewLineCount is re-read so the same growth is not added twice.
                    int newViewLineCount = getViewLineCount() - viewLineCount;
                    if ( newViewLineCount > 0 )
                    {
                        toLine += newViewLineCount;
                        viewLineCount = getViewLineCount();
                    }
                }

            }
        }
        setOverWriteMode( saveOverwriteMode );
        restoreSelection() ;
        getUndoManager().endCollecting();
        
        updateEditor();
    }


    /**
     * Strips leading ' ' characters only; tabs stay. For example, "  ab" gives "ab", while "" and
     * "   " both give "".
     */
    private String trimStart( String text )
    {
        int offs;
        for( offs = 0 ; offs < text.length() && text.charAt(offs) == ' ' ; offs++ ) {}

        String retVal = "";
        if( offs == 0 ) retVal = text;
        if( offs>0 && offs < text.length() ) retVal = text.substring(offs);

        return retVal;
    }
    

    public synchronized void IndentSelection()
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.IndentSelection()" ) ;
        updateView() ;

        // Without a selection, one indent of spaces is inserted at the caret instead of indenting
        // whole lines.
        if( getSelectedText() == null )
        {
            getCurrentViewLine() ;
            getCurrentViewLine() ;

            // no selection, simply insert spaces
            int caretpos = getCaretPosition() ;
            String spaces = StringUtil.createRepeatString( " ", getSpacesOnIndent() ) ;

            insertInDocument( caretpos, spaces ) ;
            return ;
        }

        int fromLine = GetSelectionPosStartLine() ;
        int toLine = GetSelectionPosEndLine() ;

        IndentLines( fromLine, toLine ) ;
    }

    /**
     * The limit must not be negative, or substring throws. Longer content is cut to the first
     * limit characters by replacing the whole text.
     */
    public synchronized void LimitText( int limit )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.LimitText(int limit)" ) ;
        
        updateView() ;

        setTextLimit( limit ) ;

        // The text is truncated only when the document is longer than the limit.
        if( getDocument().getLength() > limit )
        {
            String tmpstring = getText() ;
            tmpstring = tmpstring.substring( 0, limit ) ;
            setText( tmpstring ) ;
        }
    }

    public void MakeSelectionVisible()           // Make selection visible
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.MakeSelectionVisible()" ) ;
        updateView() ;

        if( getSelectedText() != null )      // selections found
        {
            // Scrolls so the line holding the selection start becomes the first visible line.
            setFirstVisibleViewLine( getViewLineAtPosition( getSelectionStart() ) ) ;
        }
    }
    
    public void ProtectLines( int fromLine, int toLine, boolean pr )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.ProtectLines(fromLine=" + fromLine + ", toLine=" + toLine + ", pr=" + pr + ")" ) ;
        
        // Unprotecting is refused while editing of protected text is disabled. Protecting is
        // always allowed.
        boolean mayUnprotect = isEnableEditingOfProtectedText();
        
        if( pr == false && mayUnprotect == false )
        {
            if( traceOutput() )
                traceOutput( "    isEnableEditingOfProtectedText=FALSE. So refuse set to unprotected!" ) ;
            return;
        }

        int viewLineCount = getViewLineCount() ;
    
        if( fromLine < 1 )
            fromLine = 1 ;
    
        if( toLine > viewLineCount )
            toLine = viewLineCount ;
    
        int startOffset = -1;
        int endOffset   = -1;
    
        updateView() ;

        try{
            startOffset = getViewLineStartOffset( fromLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
        {
            errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => fromLine BadLocationException" ) ;
            ex.printStackTrace() ;
            return ;
        }
        
        try{
            endOffset = getViewLineEndOffset( toLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
        {
            errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => toLine BadLocationException" ) ;
            ex.printStackTrace() ;
            return ;
        }
        
        if( startOffset > endOffset )
        {
            int tmpOffset = startOffset ;
            startOffset = endOffset ;
            endOffset = tmpOffset ;
        }
        
        // When protecting, a fromLine above 1 moves the start back by one so the preceding newline
        // is protected too. The last offset is kept only when it holds a newline. If endOffset
        // equals the document length, getText fails and the method returns without protecting
        // anything.
        if( pr )
        {	// Bei setzen Protection, ignorier letzte Zeichen wegen push forward.
            if( fromLine > 1 )
                startOffset--;
       
            String textAtPosition = "";
       
            try{
               textAtPosition    = getText( endOffset, 1 ) ;
               }
            catch( javax.swing.text.BadLocationException ex )
            {
               errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => endOffset BadLocationException" ) ;
               ex.printStackTrace() ;
               return ;
            }
            
            if( !textAtPosition.equals( "\n" ) )
                endOffset--;
        }
        else
        {	// Bei löschen der Protection, muss der letzte Zeichen der geschützte Bereich beachtet werden, weil ansonsten der unprotected Bereich zu gross ist
            String textAtPosition = null ;

            if( fromLine > 1 )
            {
                try{
                   textAtPosition = getText( startOffset - 1, 1 ) ;
                   }
                catch( javax.swing.text.BadLocationException ex )
                {
                   errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => startOffset BadLocationException" ) ;
                   ex.printStackTrace() ;
                   return ;
                }

                if( textAtPosition.equals( "\n" ) && possibleInsert( startOffset - 1 ) )
                    startOffset--;
            }

            try{
               textAtPosition = getText( endOffset, 1 ) ;
               }
            catch( javax.swing.text.BadLocationException ex )
            {
                errorOutput( "ProtectLines(int fromLine, int toLine, boolean pr) => endOffset BadLocationException" ) ;
                return ;
            }

            if( !textAtPosition.equals( "\n" ) || !possibleInsert( startOffset + 1 ) )
                endOffset--;
        }
        
        // Invalidate
        mContainsProtected = null;

        // suppress undo store
        boolean store = undoMgr.isStoreEdits();
        // The protection change is not recorded as an undoable edit. The undo history is emptied
        // afterwards, so no edit made before the change can be undone across it.
        undoMgr.setStoreEdits( false);

        // An empty protected line gives equal start and end offsets, so setProtected is not used
        // for it. Instead an insert position is added at that offset, which is what lets it be
        // unprotected.
        if( pr == false && startOffset == endOffset )
        {
            // May be it's a protected empty line
            // so restore protection to be able to set to unprotected
            if( getEditorDocument().isProtected(startOffset) )
                getEditorDocument().addInsertPosition( startOffset );
        }
        else
            getEditorDocument().setProtected( startOffset, endOffset, pr );
        
        // restore undo save flag
        undoMgr.setStoreEdits( store );
        EmptyUndoBuffer();
    }

    /** If pr = true, then selected text is protected, otherwise unprotected.  */
    public void ProtectSelection( boolean pr )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.ProtectSelection(boolean pr)" ) ;
        
        boolean mayUnprotect = isEnableEditingOfProtectedText();
        
        if( pr == false && mayUnprotect == false )
        {
            if( traceOutput() )
                traceOutput( "    isEnableEditingOfProtectedText=FALSE. So refuse set to unprotected!" ) ;
            return;
        }

       if( getSelectedText() == null && pr== true )
       {
            errorOutput( "ProtectSelection(boolean pr) => Nothing selected" ) ;
            return ;
       }

       updateView() ;

       if( getSelectedText() != null )
       {
            int startOffset = getSelectionStart() ;
            // The selection end is exclusive while setProtected takes an inclusive end, hence the
            // minus one.
            int endOffset = getSelectionEnd() -1 ;

            if( startOffset > endOffset )
            {
                int tmpOffset = startOffset ;
                startOffset = endOffset ;
                endOffset = tmpOffset ;
            }

            // Invalidate
            mContainsProtected = null;
            
            // suppress undo store
            boolean store = undoMgr.isStoreEdits();
            undoMgr.setStoreEdits( false);

            getEditorDocument().setProtected( startOffset, endOffset, pr ) ;

            // restore undo save flag
            undoMgr.setStoreEdits( store );
            EmptyUndoBuffer();
        }
        else if( pr == false )
        {
            // May be it's a protected empty line
            // so restore protection to be able to set to unprotected
            int offset = getCaretPosition();
            if( getEditorDocument().isProtected( offset ) )
                getEditorDocument().addInsertPosition( offset );
        }
    }

    @Override
    public void replaceSelection( String content )
    {
        super.replaceSelection( content );
    }

    public int replaceAll(String str, String replace_str, boolean caps, boolean word)
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.ReplaceAll( String str, String replace_str, boolean caps, boolean word )" ) ;

        vlsoClear() ;
        updateView() ;

        // An empty or null search string opens the find dialog and counts as zero replacements.
        if( str == null || str.length() < 1 )
        {
            showFindDialog() ;
            return 0 ;
        }

        int foundRegionsCount = 0 ;
        int replaceCount      = 0 ;

        Region[] foundRegions ;

        // Outside calls search the whole document from 0 to its length. Otherwise the search runs
        // forward from offset 0.
        if (isOutsideCall()) {
            int startPosition = 0 ;
            int endPosition = getEditorDocument().getLength() ;

            foundRegions = findAllInRegion(startPosition, endPosition, str, caps, word);
        } else {
            int startPosition = 0 ;

            foundRegions = findAllStartingAt( startPosition, str, caps, word, false ) ;
        }

        if( foundRegions == null )
            return 0 ;

        foundRegionsCount = foundRegions.length ;

        if( traceOutput() )
            traceOutput( "TextEditPane.ReplaceAll( String str, String replace_str, boolean caps, boolean word ) => "
                    + foundRegionsCount + " regions found" ) ;

        int[] boundaries = new int[ 2 * foundRegionsCount ] ;

        for (int index=0;index<foundRegionsCount;index++)
        {
            boundaries[2*index]   = foundRegions[index].getStart() ;
            boundaries[2*index+1] = foundRegions[index].getEnd() ;
        }

        // All replacements of one call are undone together.
        getUndoManager().beginCollecting() ;

        // replace from the end so earlier offsets stay valid
        for (int index=foundRegionsCount-1;index>=0;index--)
        {
            int startOffset = boundaries[2*index] ;
            int endOffset   = boundaries[2*index+1] ;

            // Matches that may not be removed, such as protected text, are skipped. The returned
            // count can therefore be lower than the number found.
            if( possibleRemove( startOffset, ( endOffset - startOffset ) ) == true )
            {
                try{
                    getEditorDocument().replace( startOffset, ( endOffset - startOffset ), replace_str, getInputAttributes() ) ;
                    replaceCount++ ;
                    }
                catch( javax.swing.text.BadLocationException e )
                    { errorOutput( "TextEditPane.ReplaceAll( String str, String replace_str, boolean caps, boolean word ) => BadLocationException" ) ; }
            }
        }

        getUndoManager().endCollecting() ;

        if( traceOutput() )
            traceOutput( "TextEditPane.ReplaceAll( String str, String replace_str, boolean caps, boolean word ) => "
                    + replaceCount + " repacements" ) ;

        return replaceCount ;
    }

    public void SelectLines( int fromLine, int toLine )
    {
        selectLines( fromLine, toLine, true );
    }

    /**
     * With withNL the selection includes the newline at the end of toLine. If an offset lookup
     * fails, that offset stays 0.
     */
    public void selectLines( int fromLine, int toLine, boolean withNL )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SelectLines(int fromLine, int toLine)" ) ;
        int startOffset = 0 ;
        int endOffset   = 0 ;

        updateView() ;

        if( fromLine > toLine )
        {
            int zwischenspeicher = startOffset;
            startOffset = endOffset;
            endOffset = zwischenspeicher;
        }

        int viewLineCount = getViewLineCount() ;

        if( fromLine < 1 )
            fromLine = 1 ;

        if( toLine > viewLineCount )
            toLine = viewLineCount ;

        try{
            startOffset = getViewLineStartOffset( fromLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
            { errorOutput( "SelectLines(int fromLine, int toLine) => BadLocationException" ) ; }
        
        try{
            endOffset = getViewLineEndOffsetNL( toLine, withNL ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
            { errorOutput( "SelectLines(int fromLine, int toLine) => BadLocationException" ) ; }
 
        setSelection( startOffset, endOffset, true ) ;
    }

    public void CutLines( int fromLine, int toLine )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.CutLines(int fromLine, int toLine)" ) ;
        
        updateView() ;
        
        int startOffset = 0 ;
        int endOffset   = 0 ;
        
        if( fromLine > toLine )
        {
            int zwischenspeicher = startOffset;
            startOffset = endOffset;
            endOffset = zwischenspeicher;
        }
        
        int viewLineCount = getViewLineCount() ;
        
        if( fromLine < 1 )
            fromLine = 1 ;
        
        if( toLine > viewLineCount )
            toLine = viewLineCount ;
       
        try{
            startOffset = getViewLineStartOffset( fromLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
                    { errorOutput( "CutLines(int fromLine, int toLine) => BadLocationException" ) ; }
       
        try{
            endOffset = getViewLineEndOffset( toLine ) ;
            }
        catch( javax.swing.text.BadLocationException ex )
                { errorOutput( "CutLines(int fromLine, int toLine) => BadLocationException" ) ; }
        
        // endOffset is inclusive, so one is added to cut the line's last character (its newline)
        // too. select clamps the end to the document length.
        select( startOffset, endOffset + 1 ) ;
        cut() ;
    }

    /**
     * Clamps the start to 0 and the end to the document length. For example, select(-3, 500) on a
     * 100-character document selects 0..100. A negative end only places the caret at the start.
     */
    @Override
    public void select(int selectionStart, int selectionEnd)
    {
        if (selectionStart < 0)
            selectionStart = 0;

        if (selectionEnd > getDocument().getLength())
            selectionEnd = getDocument().getLength();

        setCaretPosition( selectionStart ) ;
        if (selectionEnd >= 0)
            moveCaretPosition( selectionEnd ) ;
    }

    public void SetSelectionIndexes( int startOffset, int endOffset )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetSelectionIndexes(int startOffset, int endOffset)" ) ;
        updateView() ;
        setSelection( startOffset, endOffset, true ) ;
    }
        
    public void SetFocusToControl()
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetFocusToControl()" ) ;
        
        // Focus is not taken while the context menu is showing, because the menu needs the focus.
        if( popup != null && popup.isVisible() )
        {
            traceOutput( "TextEditPane.SetFocusToControl() rejected because contextmenu NEEDS focus" ) ;
            return;
        }
        
        setRequestFocusEnabled( true );
        requestFocusInWindow() ;
    }
    
    
    @Override
    public boolean isManagingFocus()
    {
        return true;
    }
    
    public void SetSelectionPos( int fromLine, int fromCol, int toLine, int toCol )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetSelectionPos(int fromLine, int fromCol, int toLine, int toCol)" ) ;
        updateView() ;
    
        int viewLineCount = getViewLineCount() ;
        
        if( fromLine < 1 )
            fromLine = 1 ;

        if( toLine > viewLineCount )
            toLine = viewLineCount ;
        
        // Columns are 1-based and may be one past the line length, so the caret can sit after the
        // last character.
        int fromViewLineLength = getViewLineLength( fromLine ) + 1 ;
        
        if( fromCol < 1 )
            fromCol = 1 ;
        
        if( fromCol > fromViewLineLength )
            fromCol = fromViewLineLength ;
        
        int toViewLineLength = getViewLineLength( toLine ) + 1 ;
        
        if( toCol < 1 )
            toCol = 1 ;
        
        if( toCol > toViewLineLength )
            toCol = toViewLineLength ;

        int start = 0;
        int end   = 0;

        try{
            // For example, a line starting at offset 40 with column 5 gives offset 44.
            start = getViewLineStartOffset( fromLine ) + fromCol - 1  ;
            if( traceOutput() )
                traceOutput("start offset: " + start);
        }
        catch( javax.swing.text.BadLocationException ex )
        {
            ex.printStackTrace();
        }

        try{
            end = getViewLineStartOffset( toLine ) + toCol -1;
            if( traceOutput() )
                traceOutput("end offset: " + end);
        }
        catch( javax.swing.text.BadLocationException ex )
        {
            ex.printStackTrace();
        }

        setCaretPosition( Math.max( 0, start  ) ) ;
        setSelection( Math.max( 0, start  ), Math.max( 0, end  ), true ) ;
    }

    private boolean checkPos = true; // column falls back to 1 once while the viewport is not yet valid

    public synchronized void SetSelectionPosInLine( int line, int col )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetSelectionPosInLine(" + line + ", " + col + ")" ) ;
        updateView() ;

        // Only the first call made while the viewport is not yet valid forces column 1. Later
        // calls keep the given column.
        if (checkPos && !scrollPane.getViewport().isValid())
        {
            checkPos = false;
            col = 1;
        }

        int viewLineCount = getViewLineCount() ;

        if( line < 1 )
            line = 1 ;

        if( line > viewLineCount )
            line = viewLineCount ;

        // Line and column are 1-based; column line length + 1 puts the caret after the last
        // character.
        int viewLineLength = getViewLineLength( line ) + 1 ;

        if( col < 1 )
            col = 1 ;

        if( col > viewLineLength )
            col = viewLineLength ;

        int pos = -1 ;

        try
        {
            pos = getViewLineStartOffset( line ) + col - 1 ;
            // A negative offset leaves the caret unchanged.
            if (pos < 0) {
                return;
            }
            else {
                setCaretPosition( pos ) ;
            }
        }
        catch( IllegalArgumentException ia )
        {
            errorOutput( "SetSelectionPosInLine(int line, int col) => IllegalArgumentException" ) ;
        }
        catch( javax.swing.text.BadLocationException bl )
        {
            errorOutput( "SetSelectionPosInLine(int line, int col) => BadLocationException" ) ;
        }
    }

    public void SetStatusText( String whatever )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetStatusText(String whatever)" ) ;
        StatusText = whatever ;
        updateStatusBar() ;
    }
    
    // control key names that are shown as Cmd when the meta key is used instead of control
    private static String[] kCTRLString = 
    {
        "(Control+", "(Strg+", "(Ctrl+", "(Ctr+"
    };

    public void SetTextSymbol( String key, String text )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.SetTextSymbol(String key=" + key + ", String text=" + text + ")" ) ;
        
        // A symbol set again under the same key replaces the previous text.
        if( getSymbolList().containsKey( key ) )
            getSymbolList().remove( key ) ;
        
        // replace the control key name by Cmd when the meta key is used
        if( getCtrlLMetaMask()==InputEvent.META_MASK && text.contains("(") )
        {
            for( int i=0 ; i<kCTRLString.length ; i++ )
                if( text.contains( kCTRLString[i] ) )
                {
                    text = text.replace( kCTRLString[i], "(Cmd+" );
                    break ;
                }
        }
            
        getSymbolList().put ( key, text ) ;
        updateToolbarButtons() ;
    }
    
    // uncomment ein selektierten block von text
    public void UncommentLines( int fromLine, int toLine )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.UncommentLines(int fromLine, int toLine)" ) ;
        
        // fast return if nothing to do
        if( !isAutoHighlightComments() )
            return;
        
        updateView() ;
        
        String comment = getCommentPrefixAtStartOfLine() ;
        
        int commentLen = 0 ;
        int lineBeginPos = 0 ;
        int viewLineCount = getViewLineCount() ;
        
        // null guard
        if( comment==null )
            return;
        
        if( fromLine < 1 )
            fromLine = 1 ;
        
        if( toLine > viewLineCount )
            toLine = viewLineCount ;
        
        commentLen = comment.length() ;
        
        if( commentLen < 1 )
            return;


        saveSelection() ;
        
        for( int line = fromLine ; line <= toLine ; line++ )
        {
            String lineText = getViewLineText( line ) ;

            // Only one prefix is removed per line, and only from lines that start with it.
            if( lineText.startsWith( comment ) )
            {
               try{
                    lineBeginPos = getViewLineStartOffset( line ) ;
                    }
               catch( javax.swing.text.BadLocationException ex )
                    {
                       errorOutput( "UncommentLines(int fromLine, int toLine) => BadLocationException" ) ;
                       ex.printStackTrace() ;
                    }

               removeInDocument( lineBeginPos, commentLen ) ;
            }
        }

        restoreSelection() ;
    }
    
    public synchronized void UncommentSelection()
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.UncommentSelection()" ) ;
        
        // fast return if nothing to do
        if( !isAutoHighlightComments() )
            return;
        
        int fromLine;
        int toLine;

        updateView() ;

        if( getSelectedText() == null )
        {
            fromLine = getCurrentViewLine() ;
            toLine   = getCurrentViewLine() ;
        }
        else
        {
            fromLine = GetSelectionPosStartLine() ;
            toLine   = GetSelectionPosEndLine() ;
        }
        
        UncommentLines( fromLine, toLine ) ;
    }
    
    public void UnindentLines( int fromLine, int toLine )
    {
        if( traceOutput() )
            traceOutput( "TextEditPane.UnindentLines(int fromLine, int toLine)" ) ;
      
        int lineBeginPos = 0 ;
        String spaces ;
        
        int viewLineCount = getViewLineCount() ;
        
        if( fromLine < 1 )
            fromLine = 1 ;
        
        if( toLine > viewLineCount )
            toLine = viewLineCount ;

        if ( spacesOnIndent < 1 )
            return;

        updateView() ;

        spaces = StringUtil.createRepeatString( " ", spacesOnIndent ) ;

        saveSelection() ;
        for( int line = fromLine ; line <= toLine ; line++ )
        {
            // Lines that contain protected regions are left untouched, as in indenting.
            if( doesViewLineContainProtectedRegion(line) == false )      // lines with protected regions are skipped
            {
               try{
                   lineBeginPos = getViewLineStartOffset( line ) ;
                   }
               catch( javax.swing.text.BadLocationException ex )
                {
                   errorOutput( "UnindentLines(int fromLine, int toLine) => BadLocationException" ) ;
                   ex.printStackTrace() ;
                }
    
                // Leading spaces are counted after any repeated comment prefixes, the same way
                // indenting places them.
                String lineText = getViewLineText( line ) ;

                if( CommentPrefixAtStartOfLine!=null && CommentPrefixAtStartOfLine.length() >0 )
                {
                   String prefix = CommentPrefixAtStartOfLine ;

                   while( lineText.startsWith( prefix ) )
                   {
                        lineBeginPos += prefix.length() ;
                        lineText = lineText.substring( prefix.length() ) ;
                   }
                }

                // A full indent of spaces is removed when present. Otherwise all leading spaces,
                // which are fewer than one indent, are removed. For example, with an indent of 2,
                // " x" loses one space.
                if( lineText.startsWith( spaces ) )
                {
                    removeInDocument( lineBeginPos, spacesOnIndent ) ;
                }
                else if( lineText.startsWith( " "  ) )
                { 	
                    int spacesAnz = 0 ;
    
                    for( int i = 0 ; i < lineText.length() && lineText.substring( i ) .startsWith( " " ) ; i++ )
                            spacesAnz++ ;
                     
                    removeInDocument( lineBeginPos, spacesAnz ) ;
                }
            }
        }
        restoreSelection();    
    }

} // class
