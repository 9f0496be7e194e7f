package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.util.WrapperInfo;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

@SuppressWarnings("serial")
public class TextEditPane extends JTextPane
		implements
			ActionListener,
			PropertyChangeListener,
			KeyListener,
			ChangeListener,
			CaretListener,
			SapContextMenuListener,
			TextEditViewI,
			TextEditContextI, TextEditDocumentI, TextEditEditorKitI, GuiAmbiPropsChangeListener, SapDragDropComponentI, GuiScriptServiceUserI, SapDragDropLocalI, AccSAPTextEditControlI {

	private GuiScriptServiceI  mGuiScriptService;

	private int                stateSelectionIndexStart   = -1;


	private int                stateSelectionIndexEnd     = -1;


	private int                stateFirstVisibleLine      = -1;


	private String             stateText                  = null;

	private JScrollPane        scrollPane;

	// cache: view line number -> start offset in the document
	private HashMap<Integer, Integer> vlsoHash       = new HashMap<Integer, Integer>();

	private Boolean            mContainsProtected;

	private int                view_firstVisibleLine      = -1;



	
	/**
	 * Builds one script event holding entries only for the values that changed since the last
	 * saveState: the text, the selection indexes and the first visible line.
	 */
	public GuiScriptEventI fireValueChanges()
	{
		GuiScriptEventI scriptEvent = mGuiScriptService.createScriptEvent();
		String actText = getTextUnWraped();
		// A text entry is added only when the modified flag is set and the unwrapped text differs
		// from the last saved state. Its parameter comes from getText(), not from the unwrapped
		// text compared here.
		if (getTextModifiedStatus() && !actText.equals(stateText)) {
			traceOutput("TextEditPane.fireValueChanges: Text is Modified");
			GuiScriptEntryI entry = null;
	        GuiScriptServiceI scriptService = this.getGuiScriptService();
	        if (scriptService != null) {
				entry = scriptService.createScriptEntry(2, "text");
				entry.addParameter(this.getText());
				scriptEvent.addScriptEntry(entry);
			}
		} else
			traceOutput("TextEditPane.fireValueChanges: Text is NOT Modified");
		int actStart = this.GetSelectionIndexStart();
		int actEnd = this.GetSelectionIndexEnd();
		if (actStart != stateSelectionIndexStart || actEnd != stateSelectionIndexEnd) {
			GuiScriptEntryI entry = null;
	        GuiScriptServiceI scriptService = this.getGuiScriptService();
	        if (scriptService != null) {
				entry = scriptService.createScriptEntry(1, "setSelectionIndexes");
				entry.addParameter(actStart);
				entry.addParameter(actEnd);
				scriptEvent.addScriptEntry(entry);
			}
		}
		int actLine = this.getFirstVisibleLine();
		if (actLine != stateFirstVisibleLine) {
			GuiScriptEntryI entry = null;
	        GuiScriptServiceI scriptService = this.getGuiScriptService();
	        if (scriptService != null) {
				entry = scriptService.createScriptEntry(1, "setFirstVisibleLine");
				entry.addParameter(actLine);
				scriptEvent.addScriptEntry(entry);
			}
		}
		// State is saved even when no script service exists. The next call therefore reports only
		// changes made since this one.
		saveState(actStart, actEnd, actLine, actText);
		return scriptEvent;
	}
	


	protected void saveState(int startIdx, int endIdx, int line, String text)
	{
		stateSelectionIndexStart = startIdx;
		stateSelectionIndexEnd = endIdx;
		stateFirstVisibleLine = line;
		stateText = text;
	}

	

	protected void saveState()
	{
		saveState(GetSelectionIndexStart(), GetSelectionIndexEnd(), getFirstVisibleLine(), getTextUnWraped());
	}
	
	public String getBeanSubtype(Class<?> theClass) {
		return WrapperInfo.getBeanSubtype(theClass);
	}
	

	// text without word wraps converted to line breaks
	private String getTextUnWraped() {
		// The wrap-to-line-break flag is cleared only for this one getText call and then put back
		// to its previous value. Text compared with the saved state therefore never changes just
		// because the wrapping changed.
		boolean wrap = isConvertWordWrapToLineBreak();
		setConvertWordWrapToLineBreak(false);
		String text = getText();
		setConvertWordWrapToLineBreak(wrap);
		return text;
	}
	

	/**
	 * When not displayable, returns the last cached value: -1 initially, or a line kept by a
	 * failed setFirstVisibleLine.
	 */
	public int getFirstVisibleLine()
	{
		if (isDisplayable()) {
			view_firstVisibleLine = getFirstVisibleViewLine();
		} else {
			if( traceOutput() ) {
				traceOutput("TextEditPane.getFirstVisibleLine() => isDisplayable()==false");
			}
		}
		if( traceOutput() ) {
			traceOutput("TextEditPane.getFirstVisibleLine() => " + view_firstVisibleLine + "");
		}
		return view_firstVisibleLine;
	}

	synchronized public void setFirstVisibleLine(int line)
	{
		if( traceOutput() ) {
			traceOutput("TextEditPane.setFirstVisibleLine(int line = " + line + ")");
		}
		// On success the cache is set to -1, so the viewport is asked again. On failure the
		// requested line is kept and returned while the component is not displayable.
		if( setFirstVisibleViewLine(line) ) {
			view_firstVisibleLine = -1;
			if( traceOutput() ) {
				traceOutput("TextEditPane.setFirstVisibleLine(int line = " + line + ") => it works");
			}
		}
		else {
			view_firstVisibleLine = line;
			if( traceOutput() ) {
				traceOutput("TextEditPane.setFirstVisibleLine(int line = " + line + ") => it doesn't work");
			}
		}
	}


	public int getLastVisibleLine()
	{
		int ret = 0;
		ret = getLastVisibleViewLine();
		if( traceOutput() ) {
			traceOutput("TextEditPane.getLastVisibleLine() => " + ret);
		}
		return ret;
	}

	public void setLastVisibleLine(int line)
	{
		if( traceOutput() ) {
			traceOutput("TextEditPane.setLastVisibleLine(int line = " + line + ")");
		}
		if( setLastVisibleViewLine(line) ) {
			if( traceOutput() ) {
				traceOutput("TextEditPane.setLastVisibleLine(int line = " + line + ") => it works");
			}
		}
		else {
			if( traceOutput() ) {
				traceOutput("TextEditPane.setLastVisibleLine(int line = " + line + ") => it doesn't work");
			}
		}
	}


	public int getFirstVisibleLogicalLine()
	{
		// Maps the viewport's top-left corner to a model offset and then to a 1-based logical
		// line.
		int returnValue = getLogicalLineAtPosition(viewToModel(scrollPane.getViewport().getViewPosition()));
		return returnValue;
	}

	public void setFirstVisibleLogicalLine(final int lineNumber)
	{
		if( traceOutput() ) {
			traceOutput("TextEditPane.setFirstVisibleLogicalLine(" + lineNumber + ")");
		}
		int lineCount = getLogicalLineCount();
		Rectangle startRect = new Rectangle();
		Rectangle endRect = new Rectangle();
		int start = 0, end = 0;
		if( lineNumber >= 1 && lineNumber <= lineCount ) {
			try {
				start = getLogicalLineStartOffset(lineNumber);
				end = getLogicalLineEndOffset(lineNumber);
			}
			catch( BadLocationException ex ) {
				errorOutput("TextEditPane.setFirstVisibleLogicalLine(" + lineNumber + "): BadLocationException");
				return;
			}
			try {
				startRect = modelToView(start);
				// An empty line has start == end. Only its start rectangle is used, since end - 1
				// would fall on the previous line.
				if( start < end && end > 0 ) {
					endRect = modelToView(end - 1);
				}
				else {
					endRect = startRect;
				}
			}
			catch( BadLocationException e ) {
				if( traceOutput() ) {
					errorOutput("TextEditPane.setFirstVisibleLogicalLine(" + lineNumber + "): Bad LocationException: ");
				}
				return;
			}
			if( startRect != null && endRect != null ) {
				Rectangle showRect = startRect.union(endRect);
				scrollRectToVisible(showRect);
			}
			return;
		}
		else {
			errorOutput("TextEditPane.setFirstVisibleLogicalLine(" + lineNumber + "): No valid line number!");
		}
	}

	@Override
	public int getLogicalLineAtPosition(int pos)
	{
		int linenum = 0;
		Element map = getDocument().getDefaultRootElement();
		// Element indexes are 0-based; all logical line numbers in this class are 1-based.
		linenum = map.getElementIndex(pos) + 1;
		return linenum;
	}

	public int getCurrentLogicalLine()
	{
		int caretpos = getCaretPosition();
		int linenum = getLogicalLineAtPosition(caretpos);
		return linenum;
	}

	public int getLogicalLineCount()
	{
		Element map = getDocument().getDefaultRootElement();
		return map.getElementCount();
	}

	private int getLogicalColumnAtPosition(int pos)
	{
		int lineNumber = getLogicalLineAtPosition(pos);
		try {
			int index = pos - getLogicalLineStartOffset(lineNumber);
			return index;
		}
		catch( BadLocationException bl ) {
			errorOutput("getIndexInLineAtPosition(" + pos + ")");
			return -1;
		}
	}

	@Override
	public int getLogicalLineStartOffset(int line) throws BadLocationException
	{
		// Line n is root element n - 1. A missing line is reported at offset document length + 1.
		if( line < 1 ) {
			throw new BadLocationException("Negative line", line);
		}
		Element map = getStyledDocument().getDefaultRootElement();
		Element lineElem = map.getElement(line - 1);
		if( lineElem == null ) {
			errorOutput("getLineStartOffset(" + line + "): map element count: " + map.getElementCount());
			throw new BadLocationException("No such line", getDocument().getLength() + 1);
		}
		int ret = lineElem.getStartOffset();
		return ret;
	}

	@Override
	public int getLogicalLineEndOffset(int line) throws BadLocationException
	{
		Element map = getDocument().getDefaultRootElement();
		if( line < 1 ) {
			throw new BadLocationException("Negative line", -1);
		}
		Element lineElem = map.getElement(line - 1);
		if( lineElem == null ) {
			if( traceOutput() ) {
				traceOutput("map element count: " + map.getElementCount());
			}
			throw new BadLocationException("No such line", getDocument().getLength() + 1);
		}
		// The end offset is one past the element's last character, including its line break.
		return lineElem.getEndOffset();
	}


	@Override
	public void notifyLineDrawn(int line)
	{
	}

	@Override
	public void notifyViewCreate()
	{
	}

	@Override
	public void notifyPaintDone()
	{
		if( view_firstVisibleLine > -1 ) {
		}
	}


	private int ViewToLogicalLine(int viewLine)
	{
		int startOffset, logicalLine;
		try {
			startOffset = getViewLineStartOffset(viewLine);
		}
		catch( BadLocationException ble ) {
			return 0;
		}
		logicalLine = getLogicalLineAtPosition(startOffset);
		return logicalLine;
	}







	private String[] getViewTextLines()
	{
		int viewLineCount = getViewLineCount();
		String[] viewText = new String[viewLineCount];
		if( traceOutput() ) {
			traceOutput("TextEditPane.getViewTextLines() : viewLineCount=" + viewLineCount);
		}
		// When view lines cannot be measured (count 0) but the document has text, the logical
		// lines are returned instead.
		if( viewLineCount == 0 && getEditorDocument().getLength() > 0 ) {
			viewText = getTextLines();
		}
		else {
			int line = 1, i = 0;
			while( line <= viewLineCount ) {
				viewText[i] = getViewLineText(line);
				line++;
				i++;
			}
		}
		return viewText;
	}

	private String[] getViewTextLines(int startPos, int endPos)
	{
		int startViewLine = getViewLineAtPosition(startPos);
		int endViewLine = getViewLineAtPosition(endPos);
		// For example, positions in view lines 3 and 5 give 3 entries.
		int selectionLineCount = endViewLine - startViewLine + 1;
		String[] viewText = new String[selectionLineCount];
		int line = startViewLine, i = 0;
		while( line <= endViewLine ) {
			viewText[i] = getViewLineText(line);
			line++;
			i++;
		}
		return viewText;
	}

	private String[] getSelectionViewTextLines()
	{
		int selectionStartOffset = getSelectionStart();
		int selectionEndOffset = getSelectionEnd();
		int startViewLine = getViewLineAtPosition(selectionStartOffset);
		int endViewLine = getViewLineAtPosition(selectionEndOffset);
		int selectionLineCount = endViewLine - startViewLine + 1;
		String[] viewText = new String[selectionLineCount];
		try {
			int line = startViewLine, i = 0;
			while( line <= endViewLine ) {
				String viewLineText = getViewLineText(line);
				// The end is trimmed before the start so both substrings stay relative to the view
				// line start. For example, with a line starting at 100 and a selection of
				// 104..107, substring(0, 7) and then substring(4) leave the 3 selected characters.
				if( line == endViewLine ) {
					int lastViewLineStartOffset = getViewLineStartOffset(line);
					viewLineText = viewLineText.substring(0, selectionEndOffset - lastViewLineStartOffset);
				}
				if( line == startViewLine ) {
					int firstViewLineStartOffset = getViewLineStartOffset(line);
					viewLineText = viewLineText.substring(selectionStartOffset - firstViewLineStartOffset);
				}
				viewText[i] = viewLineText;
				line++;
				i++;
			}
			return viewText;
		}
		catch( BadLocationException e ) {
			errorOutput("TextEditPane.getSelectionViewTextLines(int startPos, int endPos) => BadLocationException");
			return null;
		}
	}


	private String getViewText()
	{
		String viewText = "";
		int viewLineCount = getViewLineCount();
		StringBuffer buf = new StringBuffer();
		// Lines are joined with "\n" and have no trailing break. The last line is appended after
		// the loop.
		for( int line = 1; line < viewLineCount; line++ ) {
			buf.append(getViewLineText(line) + "\n");
		}
		buf.append(getViewLineText(viewLineCount));
		viewText = buf.toString();
		return viewText;
	}



	public int getVisibleViewLineCount()
	{
		int count = getLastVisibleViewLine() - getFirstVisibleViewLine() + 1;
		return count;
	}

	int getViewHeightInLines()
	{
		int ret = 1;
		int vpHeight = scrollPane.getViewport().getSize().height;
		// Viewport height divided by line height, rounded. For example, 200 px / 18 px = 11.1,
		// giving 11 lines.
		float d = (float)vpHeight / (float)mFontHeight;
		ret = Math.round(d);
		return ret;
	}

	public int getLastVisibleViewLine()
	{
		int lastLine = 1;
		float d = (float)scrollPane.getViewport().getSize().height / (float)mFontHeight;
		// For example, first visible line 5 with 11 lines fitting gives 15. The result is clamped
		// to the view line count.
		lastLine = Math.round(d) + getFirstVisibleViewLine() - 1;
		lastLine = Math.min(lastLine, getViewLineCount());
		return lastLine;
	}

	private int getFirstVisibleViewLine()
	{
		Point point = scrollPane.getViewport().getViewPosition();
		// Moving 5 px down keeps a viewport edge lying on a line boundary from resolving to the
		// line above.
		point.y += 5;
		int returnValue = getViewLineAtPosition(viewToModel(point));
		return returnValue;
	}

	private boolean setFirstVisibleViewLine(int lineNumber)
	{
		int lineCount = getViewLineCount();
		Rectangle startRect = null;
		Rectangle endRect = null;
		int start = 0, end = 0;
		if( lineNumber >= 1 && lineNumber <= lineCount ) {
			try {
				start = getViewLineStartOffset(lineNumber);
				// The end offset is taken from the last view line, not the requested one. The
				// union then reaches the document end, and after resizing to the viewport it can
				// put the requested line at the top.
				end = getViewLineEndOffset(lineCount);
			}
			catch( BadLocationException ex ) {
				return false;
			}
			try {
				startRect = modelToView(start);
				endRect = modelToView(end - 1);
			}
			catch( BadLocationException e ) {
				return false;
			}
			if( startRect != null && endRect != null ) {
				Rectangle showRect = startRect.union(endRect);
				showRect.setSize(scrollPane.getViewport().getSize());
				showRect.x = 0;
				// For line 1 the rectangle starts at y = 0, so any top inset is scrolled into view
				// as well.
				if( lineNumber == 1 ) showRect.y = 0;
				// A 10x10 rectangle is used when the viewport size is still zero, so
				// scrollRectToVisible gets a non-empty area.
				if( showRect.width == 0 && showRect.height == 0 ) {
					showRect.width = 10;
					showRect.height = 10;
				}
				if( traceOutput() ) {
					traceOutput("TextEditPane.setFirstVisibleViewLine(int lineNumber) => now calling scrollRectToVisible( showRect=" + showRect + " )");
				}
				scrollRectToVisible(showRect);
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}

	private boolean setLastVisibleViewLine(int lineNumber)
	{
		int lineCount = getViewLineCount();
		Rectangle startRect = null;
		Rectangle endRect = null;
		int start = 0, end = 0;
		if( lineNumber >= 1 && lineNumber <= lineCount ) {
			try {
				start = getViewLineStartOffset(1);
				end = getViewLineEndOffset(lineNumber);
			}
			catch( BadLocationException ex ) {
				return false;
			}
			try {
				startRect = modelToView(start);
				endRect = modelToView(end);
			}
			catch( BadLocationException e ) {
				return false;
			}
			if( startRect != null && endRect != null ) {
				Rectangle showRect = startRect.union(endRect);
				// y is shifted up by the viewport height so the requested line ends at the
				// viewport bottom. It is clamped to 0 when all lines up to it fit.
				showRect.y = showRect.y + showRect.height - scrollPane.getViewport().getSize().height;
				showRect.y = Math.max(0, showRect.y);
				showRect.setSize(scrollPane.getViewport().getSize());
				showRect.x = 0;
				if( traceOutput() ) {
					traceOutput("TextEditPane.setLastVisibleViewLine(int lineNumber) => now calling scrollRectToVisible( showRect=" + showRect + " )");
				}
				scrollRectToVisible(showRect);
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}

	public int getViewLineCount()
	{
		int ret = 0;
		Rectangle startRect = null;
		Rectangle endRect = null;
		try {
			Dimension prefDim = getPreferredSize();
			Insets ins = getInsets();
			// The component is enlarged to its preferred size when it is at most one line high, or
			// shorter than its preferred content height. This lets modelToView place every line
			// before they are counted.
			if( (getSize().height <= mFontHeight && prefDim.height > mFontHeight) || (getSize().height < prefDim.height - ins.top - ins.bottom) ) {
				setSize(prefDim);
			}
			updateView();
			startRect = modelToView(getLogicalLineStartOffset(1));
			int leo = getLogicalLineEndOffset(getLogicalLineCount());
			try {
				// leo - 1 because the last element's end offset lies one past the document end.
				endRect = modelToView(leo - 1);
			}
			catch( ArrayIndexOutOfBoundsException e ) {
				errorOutput("getViewLineCount: getLogicalLineCount()=" + getLogicalLineCount() + " leo= " + leo);
				return 0;
			}
		}
		catch( BadLocationException ble ) {
			return 0;
		}
		catch( NullPointerException npe ) {
			// Here ret is still 0, so the logical line count is returned whenever it is at least
			// 1.
			int docLineCount = getDocument().getDefaultRootElement().getElementCount();
			int viewLineCount = ret;
			if( viewLineCount < 1 && viewLineCount < docLineCount ) {
				return docLineCount;
			}
		}
		if( startRect != null && endRect != null ) {
			int vertDist = endRect.y - startRect.y;
			// Assumes every view line is mFontHeight high. For example, first and last characters
			// at y 0 and 36 with an 18 px font give 36 / 18 + 1 = 3 view lines.
			ret = vertDist / mFontHeight + 1;
			return ret;
		}
		else {
			return 0;
		}
	}




	@Override
	public void clearVLSO()
	{
		vlsoClear();
	}

	/**
	 * Empties the view-line offset cache, so later lookups compute offsets from the current
	 * layout.
	 */
	private void vlsoClear()
	{
		// Clearing the cache also resets mContainsProtected to null.
		mContainsProtected = null;
		if( vlsoHash != null ) {
			synchronized( vlsoHash ) {
				vlsoHash.clear();
			}
		}
	}

	private int vlsoGet(int viewLine)
	{
		Integer hashVal = vlsoHash.get(new Integer(viewLine));
		if( hashVal != null ) {
			return hashVal.intValue();
		}
		else {
			return -1;
		}
	}

	private void vlsoPut(int viewLine, int offset)
	{
		// Negative offsets are never stored, so a failed lookup is tried again next time.
		if( offset >= 0 ) {
			vlsoHash.put(new Integer(viewLine), new Integer(offset));
		}
	}

	private int mFontHeight = 18;

	private int mFontWidth_Space = 18;

	private int mFontWidth_M = 18;

	/**
	 * View lines are 1-based. Found offsets are cached in vlsoHash.
	 */
	private int getViewLineStartOffsetAWT(int viewLine) throws BadLocationException
	{
		int ret = -1;
		// Lookup, computation and caching happen under one lock on vlsoHash, the same lock
		// vlsoClear takes.
		synchronized( vlsoHash ) {
			ret = vlsoGet(viewLine);
			// Without a UI the method returns -1 and nothing is cached.
			if( ret < 0 && getUI() != null ) {
				// Probes the bottom pixel row of the view line at x = 0. With 1-based lines and an
				// 18 px font, line 3 covers y 36..53, so the probe is y = 53.
				Point pt = new Point(0, viewLine * mFontHeight - 1);
				try {
					ret = viewToModel(pt);
				}
				catch( ArrayIndexOutOfBoundsException e ) {
					errorOutput("TextEditPane.getViewLineStartOffset(int viewLine) => caught ArrayIndexOutOfBoundsException");
					throw new BadLocationException("line not found", viewLine);
				}
				catch( Error e ) {
					errorOutput("TextEditPane.getViewLineStartOffset(int viewLine) => caught Error");
					throw new BadLocationException("line not found", viewLine);
				}
				vlsoPut(viewLine, ret);
			}
		}
		return ret;
	}

	@Override
	public int getViewLineStartOffset(int viewLine) throws BadLocationException
	{
		int ret = getViewLineStartOffset2(viewLine);
		return ret;
	}


	private int    mViewLine          = -1;

	private static final String kTEC_cbMatchWord          = "TEC_cbMatchWord";

	private static final String kTEC_cbMatchCase          = "TEC_cbMatchCase";

	private static final String kTEC_bFindNext            = "TEC_bFindNext";

	private static final String kTEC_bReplace             = "TEC_bReplace";

	private static final String kTEC_bReplaceAll          = "TEC_bReplaceAll";

	private static final String kTEC_bCancel              = "TEC_bCancel";

	private static final String kTEC_labFindWhat          = "TEC_labFindWhat";

	private static final String kTEC_labReplaceWith       = "TEC_labReplaceWith";
	
	private List<File> mFilesDroped;
	
	private int mContextMenuRecordMode;

	// off the event dispatch thread the lookup is run on it and waited for
	public int getViewLineStartOffset2(final int viewLine) throws BadLocationException
	{
		// Offsets are computed on the event dispatch thread. Other threads block in invokeAndWait
		// and read the result from mViewLine.
		if( SwingUtilities.isEventDispatchThread() ) {
			mViewLine = getViewLineStartOffsetAWT(viewLine);
		}
		else {
			final int viewLineAWT = viewLine;
			// Reset first, so an interrupted or failed call leaves -1.
			mViewLine = -1;
			Runnable call = new Runnable() {
				@Override
				public void run()
				{
					try {
						mViewLine = getViewLineStartOffset(viewLineAWT);
					}
					catch( BadLocationException e ) {
						e.printStackTrace();
					}
				}
			};
			try {
				SwingUtilities.invokeAndWait(call);
			}
			catch( InterruptedException e ) {
				if( traceOutput() ) {
					com.sap.platin.trace.T.raceError("Exception when calling TextEditPane.getViewLineStartOffset(<" + viewLine + ">)", e);
				}
			}
			catch( InvocationTargetException e ) {
				if( traceOutput() ) {
					com.sap.platin.trace.T.raceError("Exception when calling TextEditPane.getViewLineStartOffset(<" + viewLine + ">)", e);
				}
			}
			if( mViewLine == -1 ) {
				new BadLocationException("Line not found", viewLine);
			}
		}
		return mViewLine;
	}


	private int getViewLineEndOffsetNL(int viewLine, boolean withNL) throws BadLocationException
	{
		// For the last view line, the offset found for the next line number is returned as is,
		// without clamping or line-break stripping.
		if( viewLine == getViewLineCount() ) {
			return getViewLineStartOffset(viewLine + 1);
		}
		int endOffset = getViewLineStartOffset(viewLine + 1);
		if( endOffset > getDocument().getLength() ) {
			endOffset = getDocument().getLength();
		}
		if( !withNL ) {
			String lastSymbol = "";
			if( endOffset > 0 ) {
				lastSymbol = getDocument().getText(endOffset - 1, 1);
			}
			// Drops a trailing "\n" and then a "\r" before it. For example, "ab\r\n" ends at
			// offset 2.
			if( lastSymbol.equals("\n") ) {
				if( --endOffset > 0 ) {
					lastSymbol = getDocument().getText(endOffset - 1, 1);
				}
			}
			if( lastSymbol.equals("\r") ) {
				--endOffset;
			}
		}
		return endOffset;
	}

	@Override
	public int getViewLineEndOffset(int viewLine) throws BadLocationException
	{
		return getViewLineEndOffsetNL(viewLine, false);
	}



}
