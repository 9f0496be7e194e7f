/*
 * Feeds short source snippets through a lexer built on a parser whose data provider handler gets
 * two nulls, and compares the tokens other than whitespace, written as category:text, with
 * expected lists. Because scan also asserts that each token's offset and length cut exactly its
 * text out of the input, every test checks token positions as well as categories.
 */
package com.sap.components.controls.abapeditor.lexer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.TokenCategoryE;
import com.sap.components.controls.abapeditor.pane.DataProviderHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Tokens and categories the editor colours by, scanned with the grammar the editor loads by itself. */
class AbapEditorLexerTest {

    /**
     * Makes a new lexer, parser and handler on each call, and returns the tokens other than
     * whitespace in input order.
     */
    static List<String> scan(String text) {
        AbapEditorLexerI lexer = new AbapEditorLexer(new AbapEditorParser(new DataProviderHandler(null, null)));
        List<String> result = new ArrayList<>();
        for (AbapEditorTokenI t : lexer.parse(text).getAll()) {
            if (t.getCategory() != TokenCategoryE.whiteSpace) {
                // Offset and length must slice out the text the token reports: in "x = a" the
                // token "a" at offset 4 with length 1 gives substring(4, 5), which is "a".
                assertEquals(t.getText(), text.substring(t.getOffset(), t.getOffset() + t.getLength()));
                result.add(t.getCategory() + ":" + t.getText());
            }
        }
        return result;
    }

    @Test
    void keywordsIdentifiersAndOperators() {
        // Lower-case "report" still counts as a keyword, "=" is a keyword rather than an operator,
        // and both "*" and "." are operators.
        assertEquals(List.of("keyword:report", "identifier:z", "operator:.",
                "identifier:x", "keyword:=", "identifier:a", "operator:*", "identifier:b", "operator:."),
                scan("report z.\nx = a * b."));
    }

    @Test
    void commentsRunToTheLineEndAndStarOnlyInTheFirstColumn() {
        // The "*" at the start of the first line turns the whole line into a comment, while the
        // "*" in the middle of "y * 2" stays an operator. The double-quote comment runs from the
        // quote to the line end.
        assertEquals(List.of("comment:* DATA x.", "keyword:CLEAR", "identifier:y", "operator:.", "comment:\" DATA z.",
                "identifier:y", "keyword:=", "identifier:y", "operator:*", "literal:2", "operator:."),
                scan("* DATA x.\nCLEAR y. \" DATA z.\ny = y * 2."));
    }

    @Test
    void literalsKeepQuotesAndTemplatesSplitAroundEmbeddedExpressions() {
        // A doubled single quote stays inside one literal, and both kinds of literal keep their
        // quote characters in the token text.
        assertEquals(List.of("keyword:WRITE", "operator::", "literal:'it''s'", "operator:,", "literal:`bt`",
                "operator:."), scan("WRITE: 'it''s', `bt`."));
        // The template bars and braces are tokenOperators. The literal piece keeps its inner space
        // ("Hi "), while the spaces inside the braces are dropped as whitespace.
        assertEquals(List.of("identifier:s", "keyword:=", "tokenOperator:|", "literal:Hi ", "tokenOperator:{",
                "identifier:name", "tokenOperator:}", "literal:!", "tokenOperator:|", "operator:."),
                scan("s = |Hi { name }!|."));
    }

    @Test
    void dashJoinsKeywordsButMakesComponentsOfStructures() {
        // The dash is a tokenOperator in both statements, and only the words around it change
        // category: keywords in END-OF-SELECTION, identifiers in wa-data.
        assertEquals(List.of("keyword:END", "tokenOperator:-", "keyword:OF", "tokenOperator:-", "keyword:SELECTION",
                "operator:.", "keyword:CLEAR", "identifier:wa", "tokenOperator:-", "identifier:data", "operator:."),
                scan("END-OF-SELECTION.\nCLEAR wa-data."));
    }
}
