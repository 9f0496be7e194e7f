// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.Category: the kind of a scanned token.
package com.sap.rnd.rndrt;

public enum Category {
    CAT_UNDEF,
    CAT_IDENTIFIER,
    CAT_OPERATOR,
    CAT_TOKEN_OPERATOR,
    CAT_WS,
    CAT_COMMENT,
    CAT_LITERAL,
    CAT_NUMERICAL_LITERAL,
    CAT_MAYBE_KEYWORD,
    CAT_KEYWORD,
    CAT_STRICT_KEYWORD,
    CAT_INCOMPLETE
}
