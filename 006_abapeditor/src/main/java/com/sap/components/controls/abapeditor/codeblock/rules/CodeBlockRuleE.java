/*
 * Registry of all block rules: each constant holds one rule instance, and three lookups map a word
 * to the rule that uses it as closer, highlight word or opener. Each lookup upper-cases its input,
 * tests the rules in declaration order and returns the first match, so a lowercase "endif" yields
 * If.rule. Null or unmatched input returns Null.rule, whose predicates are always false, so
 * callers never receive null.
 */
package com.sap.components.controls.abapeditor.codeblock.rules;

import java.util.Arrays;

public enum CodeBlockRuleE {

    Begin      (new CodeBlockRuleBegin    ()),
    Case       (new CodeBlockRuleCase     ()),
    Class      (new CodeBlockRuleClass    ()),
    Do         (new CodeBlockRuleDo       ()),
    Form       (new CodeBlockRuleForm     ()),
    Function   (new CodeBlockRuleFunction ()),
    If         (new CodeBlockRuleIf       ()),
    Interface  (new CodeBlockRuleInterface()),
    Loop       (new CodeBlockRuleLoop     ()),
    Method     (new CodeBlockRuleMethod   ()),
    Module     (new CodeBlockRuleModule   ()),
    Try        (new CodeBlockRuleTry      ()),
    While      (new CodeBlockRuleWhile    ()),
    /**
     * Null is not tested inside the lookups; it is only their fallback result.
     */
    Null       (new CodeBlockRuleNull     ());

    /**
     * Created once when the enum initialises and shared by every caller of the lookups; the shown
     * rules hold only final fields.
     */
    public final CodeBlockRuleI rule;

    private CodeBlockRuleE(CodeBlockRuleI rule) {
        this.rule = rule;
    }

    /**
     * Compares against each rule class's public closerPattern constant rather than the rule
     * instance. This gives the same word because every constructor passes its constant to the base
     * class. Example: "End" becomes "END" and matches Begin. A new rule needs its own line here,
     * or it is never found by its closer.
     */
    public static CodeBlockRuleI getRuleFromCloser (String closerPattern) {
        if (closerPattern != null) { String pattern = closerPattern.toUpperCase();
            if (CodeBlockRuleBegin    .closerPattern.equals(pattern)) { return Begin    .rule; }
            if (CodeBlockRuleCase     .closerPattern.equals(pattern)) { return Case     .rule; }
            if (CodeBlockRuleClass    .closerPattern.equals(pattern)) { return Class    .rule; }
            if (CodeBlockRuleDo       .closerPattern.equals(pattern)) { return Do       .rule; }
            if (CodeBlockRuleForm     .closerPattern.equals(pattern)) { return Form     .rule; }
            if (CodeBlockRuleFunction .closerPattern.equals(pattern)) { return Function .rule; }
            if (CodeBlockRuleIf       .closerPattern.equals(pattern)) { return If       .rule; }
            if (CodeBlockRuleInterface.closerPattern.equals(pattern)) { return Interface.rule; }
            if (CodeBlockRuleLoop     .closerPattern.equals(pattern)) { return Loop     .rule; }
            if (CodeBlockRuleMethod   .closerPattern.equals(pattern)) { return Method   .rule; }
            if (CodeBlockRuleModule   .closerPattern.equals(pattern)) { return Module   .rule; }
            if (CodeBlockRuleTry      .closerPattern.equals(pattern)) { return Try      .rule; }
            if (CodeBlockRuleWhile    .closerPattern.equals(pattern)) { return While    .rule; }
        }
        return Null.rule;
    }
    /**
     * Only Case (WHEN) and If (ELSE, ELSEIF) have highlight words; for every other rule the list
     * is empty and the test fails. Example: "elseif" becomes "ELSEIF", misses Case's list, and
     * returns If.rule. The lists do not overlap, so declaration order does not change the result.
     */
    public static CodeBlockRuleI getRuleFromHighlightables (String text) {
        if (text != null) { String pattern = text.toUpperCase();
            if (Arrays.asList(CodeBlockRuleBegin    .highlightPatterns).contains(pattern)) { return Begin    .rule; }
            if (Arrays.asList(CodeBlockRuleCase     .highlightPatterns).contains(pattern)) { return Case     .rule; }
            if (Arrays.asList(CodeBlockRuleClass    .highlightPatterns).contains(pattern)) { return Class    .rule; }
            if (Arrays.asList(CodeBlockRuleDo       .highlightPatterns).contains(pattern)) { return Do       .rule; }
            if (Arrays.asList(CodeBlockRuleForm     .highlightPatterns).contains(pattern)) { return Form     .rule; }
            if (Arrays.asList(CodeBlockRuleFunction .highlightPatterns).contains(pattern)) { return Function .rule; }
            if (Arrays.asList(CodeBlockRuleIf       .highlightPatterns).contains(pattern)) { return If       .rule; }
            if (Arrays.asList(CodeBlockRuleInterface.highlightPatterns).contains(pattern)) { return Interface.rule; }
            if (Arrays.asList(CodeBlockRuleLoop     .highlightPatterns).contains(pattern)) { return Loop     .rule; }
            if (Arrays.asList(CodeBlockRuleMethod   .highlightPatterns).contains(pattern)) { return Method   .rule; }
            if (Arrays.asList(CodeBlockRuleModule   .highlightPatterns).contains(pattern)) { return Module   .rule; }
            if (Arrays.asList(CodeBlockRuleTry      .highlightPatterns).contains(pattern)) { return Try      .rule; }
            if (Arrays.asList(CodeBlockRuleWhile    .highlightPatterns).contains(pattern)) { return While    .rule; }
        }
        return Null.rule;
    }
    /**
     * Maps by word alone, without the context checks of isOpener; e.g. "function" returns
     * Function.rule even where that rule's isOpener would reject the token.
     */
    public static CodeBlockRuleI getRuleFromOpener (String openerPattern) {
        if (openerPattern != null) { String pattern = openerPattern.toUpperCase();
            if (CodeBlockRuleBegin    .openerPattern.equals(pattern)) { return Begin    .rule; }
            if (CodeBlockRuleCase     .openerPattern.equals(pattern)) { return Case     .rule; }
            if (CodeBlockRuleClass    .openerPattern.equals(pattern)) { return Class    .rule; }
            if (CodeBlockRuleDo       .openerPattern.equals(pattern)) { return Do       .rule; }
            if (CodeBlockRuleForm     .openerPattern.equals(pattern)) { return Form     .rule; }
            if (CodeBlockRuleFunction .openerPattern.equals(pattern)) { return Function .rule; }
            if (CodeBlockRuleIf       .openerPattern.equals(pattern)) { return If       .rule; }
            if (CodeBlockRuleInterface.openerPattern.equals(pattern)) { return Interface.rule; }
            if (CodeBlockRuleLoop     .openerPattern.equals(pattern)) { return Loop     .rule; }
            if (CodeBlockRuleMethod   .openerPattern.equals(pattern)) { return Method   .rule; }
            if (CodeBlockRuleModule   .openerPattern.equals(pattern)) { return Module   .rule; }
            if (CodeBlockRuleTry      .openerPattern.equals(pattern)) { return Try      .rule; }
            if (CodeBlockRuleWhile    .openerPattern.equals(pattern)) { return While    .rule; }
        }
        return Null.rule;
    }

}
