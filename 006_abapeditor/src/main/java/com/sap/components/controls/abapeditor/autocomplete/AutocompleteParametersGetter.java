/*
 * Derives the autocompletion context at the caret from the editor's text and token list. get()
 * records the caret line and column in the editor parameters and walks tokens back to the last
 * period operator before the caret. It returns the text after that period with leading whitespace
 * removed, together with where that text begins. On a bad document location it traces the error
 * and returns null.
 */
package com.sap.components.controls.abapeditor.autocomplete;

import com.sap.components.controls.abapeditor.editor.EditorDocument;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorParametersI;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;
import com.sap.platin.trace.T;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

public class AutocompleteParametersGetter implements AutocompleteParametersGetterI {
	
	private JEditorPane mPane;
	private PositionHandlerI mPositionHandler;
	private EditorDocument mDocument;
	private EditorParametersI mParameters;
	
	public AutocompleteParametersGetter(EditorI editor) {
		mPane = editor.getPane();
		mPositionHandler = editor.getPositionHandler();
		mDocument = editor.getDocument();
		mParameters = editor.getParameters();
	}
	
	@Override
	public AutocompleteParameterI get() {
		try {
			int caretPosition = mPane.getCaretPosition();
			int line = mPositionHandler.getLine(mPane.getCaretPosition());
			// The column is one-based: a caret at offset 25 on a line starting at offset 20 gives
			// column 6.
			int column = caretPosition - mPositionHandler.getOffsetStartFromLine(line) + 1;
			
			// As a side effect, the editor parameters get a zero-width selection at the caret.
			mParameters.setSelectedPositionLineStart(line);
			mParameters.setSelectedPositionLineEnd(line);
			mParameters.setSelectedPositionColumnStart(column);
			mParameters.setSelectedPositionColumnEnd(column);
			
			int beginOffset = 0;
			
			// At offset 0 there is nothing before the caret, so the context is empty and begins at
			// 0.
			if(caretPosition != 0) {
				// Context starts one past the found period; when no period is found the result is
				// -1, so it starts at offset 0.
				beginOffset = getPositionLastLineBreak(caretPosition) + 1;
			}
			
			String subContext = mPane.getText().substring(beginOffset, caretPosition);
			// Only leading whitespace is removed; for " WRITE" the context is "WRITE" and one
			// character is stripped.
			String context = subContext.replaceFirst("^[\\s]+", "");
			
			AbapEditorTokenI token = mDocument.getTokenList().get(beginOffset);
			
			int tokenOffset = beginOffset;
			if(token != null) {
				tokenOffset = token.getOffset();
			}
			
			// Takes the start of the token at beginOffset, or beginOffset itself when no token is
			// there, and moves it past the stripped whitespace; with beginOffset 7, no token and
			// one stripped space, realOffset is 8.
			int realOffset = tokenOffset + subContext.length() - context.length(); 
			
			int beginLine = mPositionHandler.getLine(realOffset);
			int beginColumn = realOffset - mPositionHandler.getOffsetStartFromLine(beginLine) + 1;
			
			return new AutocompleteParameter(context, line, column, beginLine, beginColumn,
				mParameters.getVersion());
		}
		catch(BadLocationException e) {
			T.raceError("AutocompleteParametersGetter.get(): ", e);
		}
		
		// Reached only after a BadLocationException, and callers receive null.
		return null;
	}
	
	/**
	 * Walks tokens backwards from just before the caret and returns the offset where the period
	 * operator was found, or -1 if none.
	 */
	private int getPositionLastLineBreak(int caretPosition) {
		// The search starts at the character just before the caret.
		int contextEndOffset = caretPosition - 1;
		
		AbapEditorTokensI tokenList = mDocument.getTokenList();
		
		// A null token list gives -1, so the context starts at offset 0.
		if (tokenList != null) {
			while(contextEndOffset >= 0) {
				AbapEditorTokenI token = tokenList.get(contextEndOffset);
				
				// Positions with no token are stepped over one character at a time.
				if(token == null) {
					contextEndOffset--;
					continue;
				}
				
				if(isTokenLineBreak(token)) {
					return contextEndOffset;
				}
				
				// Jumps to the character before this token's start, so each token is inspected
				// once.
				contextEndOffset = token.getOffset() - 1;
			}
		}
		
		return -1;
	}

	private boolean isTokenLineBreak(AbapEditorTokenI token) {
		// A period counts only in an operator token; periods in tokens of other categories do not
		// end the context.
		if(token.getText().contains(".") && 
			token.getCategory().equals(TokenCategoryE.operator)) {
			
			return true;
		}
		
		return false;
	}
	
}
