/*
 * Holds one lexer token as a category, its text and the character range it covers. Equality and
 * hashing use all four values, so equal tokens can be found in lists. The constructor forces
 * newline and end-of-file tokens to length 1, which gives them a range that offset lookups can
 * hit. destroy drops the category and text references.
 */
package com.sap.components.controls.abapeditor.lexer.token;

import java.util.Objects;

public class AbapEditorToken implements AbapEditorTokenI {
    
    /**
     * Together with the whiteSpace category, this text marks the end-of-file token in isEndOfFile.
     */
    public static final String kEndOfFileText = "#EOF#";
    private TokenCategoryE mCategory;
    private int mLength;
    private int mOffset;
    private String mText;
    
    // ---------------------------------------------------------------------------------------------------------------------
    public AbapEditorToken( TokenCategoryE category, String text, int offset, int lenght) {
        
        mCategory = category;
        mText     = text;
        mOffset   = offset;
        mLength   = lenght;

        // category and text must be non-null here, because isEndOfFile and this test call equals
        // on them. A newline token passed with length 0 at offset 40 would span no characters, and
        // getEndOffset would also be 40. Forcing length 1 makes the token cover offset 40.
        if ( isEndOfFile() || ( mCategory.equals( TokenCategoryE.whiteSpace) && mText.equals( "<NL>"))) {

            // set the length for new line and end of file
            mLength = 1;
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public void destroy() {
        
        // After this, getCategory and getText return null, while offset and length keep their
        // values.
        mCategory = null;
        mText     = null;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean equals( Object object) {

        if ( this == object) {
            
            return true;
        }
        
        if ( object == null) {
            
            return false;
        }
        
        // The classes must match exactly, so a subclass instance never equals an AbapEditorToken
        // even when all values are the same.
        if ( getClass() != object.getClass()) {
            
            return false;
        }
        
        final AbapEditorToken other = (AbapEditorToken) object;
        
        return (    ( this.mCategory == other.mCategory)
                 && ( this.mLength   == other.mLength)
                 && ( this.mOffset   == other.mOffset)
                 && ( Objects.equals( this.mText, other.mText)));
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public TokenCategoryE getCategory() {
        return mCategory;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public int getEndOffset() { 
        // The end is exclusive: offset 10 with length 3 gives 13, so the token covers characters
        // 10 to 12.
        return mOffset + getLength(); 
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public int getLength() { return mLength; }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public int getOffset() { return mOffset; }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public String getText() { return mText; }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public int hashCode() {
        
        // Uses the same four fields as equals, which keeps hashCode consistent with it.
        return Objects.hash( mCategory, mLength, mOffset, mText);
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isEndOfFile() { 
        return ( ( mCategory.equals( TokenCategoryE.whiteSpace)) && ( mText.equals( kEndOfFileText))); 
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public String toString() {
        
        if ( mText == null) {
            
            return super.toString();
        }
        else {
         
            // For text IF at offset 10 with length 2, the result starts with IF(10, 2) and is
            // followed by the default Object string.
            return mText + "(" + mOffset + ", " + getLength() + ") " + super.toString();
        }
    }

}
