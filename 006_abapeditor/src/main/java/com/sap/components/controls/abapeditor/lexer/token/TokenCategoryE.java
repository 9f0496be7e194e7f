/*
 * Reduces the external lexer's Category values to the editor's own token categories through a
 * fixed chain of equality checks.
 */
package com.sap.components.controls.abapeditor.lexer.token;

import com.sap.rnd.rndrt.Category;

public enum TokenCategoryE {

    undefined, identifier, operator, tokenOperator, whiteSpace, comment, literal, keyword, numeric;

    // ---------------------------------------------------------------------------------------------------------------------
    public static TokenCategoryE get( Category category) {

        // category must not be null, because equals is called on it. Three categories (maybe
        // keyword, keyword and strict keyword) all collapse into keyword.
        if ( category.equals( Category.CAT_IDENTIFIER))  
            return TokenCategoryE.identifier;

        else  if ( category.equals( Category.CAT_OPERATOR))
            return TokenCategoryE.operator;

        else  if ( category.equals( Category.CAT_TOKEN_OPERATOR))
            return TokenCategoryE.tokenOperator;

        else if ( category.equals( Category.CAT_WS))
            return TokenCategoryE.whiteSpace;

        else if ( category.equals( Category.CAT_COMMENT))
            return TokenCategoryE.comment;

        else if ( category.equals( Category.CAT_LITERAL))
            return TokenCategoryE.literal;

        else if ( category.equals( Category.CAT_MAYBE_KEYWORD) || 
                category.equals( Category.CAT_KEYWORD) || 
                category.equals( Category.CAT_STRICT_KEYWORD)) 
            return TokenCategoryE.keyword;

        else if ( category.equals( Category.CAT_NUMERICAL_LITERAL))
            return TokenCategoryE.numeric;

        else {

            // Any category value not matched above maps to undefined.
            return TokenCategoryE.undefined;
        }
    }

}
