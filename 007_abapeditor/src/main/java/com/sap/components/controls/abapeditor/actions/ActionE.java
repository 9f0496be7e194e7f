/*
 * Lists the editor's actions, giving each an action name string, a default key stroke, a separate
 * key stroke for macOS and an EditorLanguageE entry. Shortcuts built with getMenuShortcutKeyMaskEx
 * follow the platform's menu modifier, which is Ctrl on most systems and Command on macOS. Those
 * built with CTRL_DOWN_MASK or ALT_DOWN_MASK use that key everywhere. Declaration order matters to
 * ActionGetter, whose TreeMap sorts actions by enum ordinal, so getAll returns them in the order
 * written here.
 */
package com.sap.components.controls.abapeditor.actions;

import com.sap.components.controls.abapeditor.editor.EditorLanguageE;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Every key stroke is built when the enum is initialized; getMenuShortcutKeyMaskEx throws
 * HeadlessException in a headless environment, so touching any constant there fails with an
 * initializer error.
 */
public enum ActionE {
	/**
	 * Autocomplete uses plain Ctrl+Space in both fields, so on macOS it stays on Ctrl rather than
	 * Command.
	 */
	Autocomplete("completer-trigger", KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,
			InputEvent.CTRL_DOWN_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,
					InputEvent.CTRL_DOWN_MASK), EditorLanguageE.ActionAutocomplete),
	Copy("copy", KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionCopy),
	Cut("cut", KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionCut),
	Find("find", KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionFind),
	/**
	 * FindNext is the first entry whose two shortcuts differ: Alt+G by default, menu key+G for
	 * macOS.
	 */
	FindNext("find-next", KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_DOWN_MASK),
			KeyStroke.getKeyStroke(KeyEvent.VK_G, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionFindNext),
	/**
	 * FindPrevious adds Shift to FindNext's keys, giving Shift+Alt+G by default and Shift+menu
	 * key+G for macOS.
	 */
	FindPrevious("find-previous", KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.SHIFT_DOWN_MASK
			| InputEvent.ALT_DOWN_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.SHIFT_DOWN_MASK
					| Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionFindPrevious),
	GoToLine("go-to-line", KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionGoToLine),
	/**
	 * Help binds F1 with modifier mask 0, meaning no modifier keys.
	 */
	Help("help", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
			EditorLanguageE.ActionHelp),
	/**
	 * LineDelete uses Shift+Ctrl+L, distinct from ToLowerCase's menu key+L; where the menu key is
	 * Ctrl, the two differ only by Shift.
	 */
	LineDelete("line-delete", KeyStroke.getKeyStroke(KeyEvent.VK_L, (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)
			), KeyStroke.getKeyStroke(KeyEvent.VK_L, (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)),
			EditorLanguageE.ActionLineDelete),
	LineDuplicate("line-duplicate", KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK),
			KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK), EditorLanguageE.ActionLineDuplicate),
	LineMoveDown("line-move-down", KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, (
			InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)), KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, (
					InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)), EditorLanguageE.ActionLineMoveDown),
	LineMoveUp("line-move-up", KeyStroke.getKeyStroke(KeyEvent.VK_UP,
			(InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)), KeyStroke.getKeyStroke(KeyEvent.VK_UP, (
					InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)), EditorLanguageE.ActionLineMoveUp),
	LinesComment("lines-comment", KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, InputEvent.CTRL_DOWN_MASK), KeyStroke
			.getKeyStroke(KeyEvent.VK_COMMA, InputEvent.CTRL_DOWN_MASK),
			EditorLanguageE.ActionLinesComment),
	LinesCopy("lines-copy", KeyStroke.getKeyStroke(KeyEvent.VK_T, (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)),
			KeyStroke.getKeyStroke(KeyEvent.VK_T, (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)),
			EditorLanguageE.ActionLinesCopy),
	/**
	 * LinesCut adds Shift and a fixed Ctrl to X, so it does not collide with Cut's menu key+X.
	 */
	LinesCut("lines-cut", KeyStroke.getKeyStroke(KeyEvent.VK_X, (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)),
			KeyStroke.getKeyStroke(KeyEvent.VK_X, (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)),
			EditorLanguageE.ActionLinesCut),
	LinesIndentDecrease("lines-indent-decrease", KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK),
			KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK),
			EditorLanguageE.ActionLinesIndentDecrease),
	/**
	 * LinesIndentIncrease has no shortcut in either field, so code reading shortcutDefault or
	 * shortcutMacOs must accept null for this entry.
	 */
	LinesIndentIncrease("lines-indent-increase", null, null,
			EditorLanguageE.ActionLinesIndentIncrease),
	LinesUncomment("lines-uncomment", KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, InputEvent.CTRL_DOWN_MASK), KeyStroke
			.getKeyStroke(KeyEvent.VK_PERIOD, InputEvent.CTRL_DOWN_MASK),
			EditorLanguageE.ActionLinesUncomment),
	Paste("paste", KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionPaste),
	/**
	 * Redo differs by platform: menu key+Y by default, Shift+menu key+Z for macOS.
	 */
	Redo("redo", KeyStroke.getKeyStroke(KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.SHIFT_DOWN_MASK
					| Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionRedo),
	StatusBarInfo("status-bar-info", KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.SHIFT_DOWN_MASK
			| Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.SHIFT_DOWN_MASK
					| Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionStatusBarInfo),
	ToLowerCase("to-lower-case", KeyStroke.getKeyStroke(KeyEvent.VK_L, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), KeyStroke
			.getKeyStroke(KeyEvent.VK_L, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			EditorLanguageE.ActionToLowerCase),
	ToUpperCase("to-upper-case", KeyStroke.getKeyStroke(KeyEvent.VK_U, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), KeyStroke
			.getKeyStroke(KeyEvent.VK_U, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			EditorLanguageE.ActionToUpperCase),
	Undo("undo", KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), EditorLanguageE.ActionUndo),
	WordSelector("word-selector", KeyStroke.getKeyStroke(KeyEvent.VK_B, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			KeyStroke.getKeyStroke(KeyEvent.VK_B, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
			EditorLanguageE.ActionWordSelector);
	/**
	 * String identifier given with each constant, e.g. "line-duplicate" for LineDuplicate.
	 */
	public final String actionName;
	public final KeyStroke shortcutDefault;
	/**
	 * Key stroke for macOS; for most entries it equals shortcutDefault, differing only for
	 * FindNext, FindPrevious and Redo.
	 */
	public final KeyStroke shortcutMacOs;
	public final EditorLanguageE translation;

	/**
	 * Stores the four values unchanged; null shortcuts are accepted.
	 */
	private ActionE(String name, KeyStroke shortcut, KeyStroke shortcutMac, EditorLanguageE translation_) {
		actionName = name;
		shortcutDefault = shortcut;
		shortcutMacOs = shortcutMac;
		translation = translation_;

	}



}
