/*
 * Holds one autocompletion request: the context text, the caret line and column, where the context
 * begins, and a version number. The constructor also builds a combined string from the version,
 * begin line and begin column, and getParameter returns it.
 */
package com.sap.components.controls.abapeditor.autocomplete;

public class AutocompleteParameter implements AutocompleteParameterI {
	
	private String mContext;
	private int mLine;
	private int mColumn;
	private int mBeginLine;
	private int mBeginColumn;
	private String mParameter;
	private int mVersion;
	
	public AutocompleteParameter(String context, int line, int column, int beginLine, int beginColumn, int version) {
		mContext = context;
		mLine = line;
		mColumn = column;
		mBeginLine = beginLine;
		mBeginColumn = beginColumn;
		mVersion = version;
		
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(mVersion).append("#").append(beginLine)
			.append("#").append(beginColumn);
		
		mParameter = stringBuilder.toString();
	}

	@Override
	public String getContext() {
		return mContext;
	}

	@Override
	public int getLine() {
		return mLine;
	}

	@Override
	public int getColumn() {
		return mColumn;
	}

	@Override
	public int getBeginLine() {
		return mBeginLine;
	}

	@Override
	public int getBeginColumn() {
		return mBeginColumn;
	}

	@Override
	public String getParameter() {
		return mParameter;
	}

	@Override
	public int getVersion() {
		return mVersion;
	}
	
}
