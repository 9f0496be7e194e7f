/*
 * Wraps an ordered token list and answers offset lookups, range queries and neighbour navigation
 * by linear scans over it. The list is stored as given, not copied. destroy destroys every token
 * and then drops the list; after that, lookups return null or an empty list.
 */
package com.sap.components.controls.abapeditor.lexer.token;

import java.util.ArrayList;
import java.util.List;

public class AbapEditorTokens implements AbapEditorTokensI {

    private List<AbapEditorTokenI> mTokenList = null;

    
    // ---------------------------------------------------------------------------------------------------------------------
    public AbapEditorTokens( List<AbapEditorTokenI> tokenList) {
        
        mTokenList = tokenList;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public void destroy() {

        // Each token is destroyed before the list is released, so tokens obtained earlier lose
        // their category and text.
        for ( AbapEditorTokenI token : mTokenList) {
            
            token.destroy();
        }

        mTokenList = null;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public AbapEditorTokenI get( int offset) {

        if ( mTokenList == null) {

            return null;
        }
        
        for ( AbapEditorTokenI token : mTokenList) {

            // Half-open test against [offset, endOffset): a token at 5 with length 3 matches 5, 6
            // and 7 but not 8. The first match in list order is returned.
            if ( ( offset >= token.getOffset()) && ( offset <= ( token.getEndOffset() - 1))) {
                
                return token;
            }
        }
        
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public List<AbapEditorTokenI> getAll() { return mTokenList; }

    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    public List<AbapEditorTokenI> getFrom( int startOffset, int endOffset) {

        List<AbapEditorTokenI> tokenList = new ArrayList<AbapEditorTokenI>();

        if ( mTokenList != null) {

            for ( AbapEditorTokenI token : mTokenList) {
            
                // Overlap test with an inclusive endOffset. For the range 8 to 8, a token at 8 is
                // included, while a token at 5 with length 3 ends at 8 and is not.
                if ( token.getOffset() <= endOffset && token.getEndOffset() > startOffset) {

                    tokenList.add( token);
                }
            }
        }

        return tokenList;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    public AbapEditorTokenI getNext( AbapEditorTokenI token) {

        if ( mTokenList == null) {
            
            return null;
        }

        // indexOf compares with equals, so a token equal in category, text, offset and length to
        // an earlier entry resolves to that earlier position.
        int index = mTokenList.indexOf( token);
        
        // Returns null when the token is absent (index -1) or is the last entry.
        if ( ( index >= 0) && ( index < ( mTokenList.size() - 1))) {

            return mTokenList.get( index + 1);
        }
        else {
            
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------
    public AbapEditorTokenI getPrevious( AbapEditorTokenI token) {

        if ( mTokenList == null) {
            
            return null;
        }

        int index = mTokenList.indexOf( token);
        
        // Returns null when the token is absent or is the first entry.
        if ( index > 0) {

            return mTokenList.get( index - 1);
        }
        else {
            
            return null;
        }
    }

}
