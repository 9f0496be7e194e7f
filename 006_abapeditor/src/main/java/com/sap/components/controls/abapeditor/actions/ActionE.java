/*
 * Catalogs the editor's actions as enum constants, each carrying four values: a Swing action name,
 * a default key stroke, a macOS key stroke and an EditorLanguageE key for its translated label.
 * ActionName, ActionShortcut and ActionText each wrap one constant and read one of these fields,
 * and EditorAction combines them, passing the name to the TextAction constructor. ActionShortcut
 * chooses between the two key strokes from the os.name system property. All key strokes are built
 * once, when the enum class is first initialized, so Toolkit.getDefaultToolkit() is queried at
 * that moment.
 */
package com.sap.components.controls.abapeditor.actions;

import com.sap.components.controls.abapeditor.editor.EditorLanguageE;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public enum ActionE
{
    /**
     * Uses CTRL_DOWN_MASK rather than the menu mask in both slots, so macOS also gets
     * Control+Space, not Command+Space.
     */
    Autocomplete("completer-trigger",
                  KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,                                                      KeyEvent.CTRL_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,                                                      KeyEvent.CTRL_DOWN_MASK),
                  EditorLanguageE.ActionAutocomplete),
    /**
     * getMenuShortcutKeyMaskEx yields the platform's menu accelerator: Control on Windows and
     * Linux, Command on macOS. So the identical expression in both slots still differs by
     * platform. In a headless environment it throws HeadlessException, which stops this enum from
     * initializing.
     */
    Copy("copy",
                  KeyStroke.getKeyStroke(KeyEvent.VK_C,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  KeyStroke.getKeyStroke(KeyEvent.VK_C,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionCopy),
    Find("find",
                  KeyStroke.getKeyStroke(KeyEvent.VK_F,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  KeyStroke.getKeyStroke(KeyEvent.VK_F,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionFind),
    /**
     * The platforms differ here: Alt+G by default, and menu-key+G, that is Command+G, on macOS.
     */
    FindNext("find-next",
                  KeyStroke.getKeyStroke(KeyEvent.VK_G,         KeyEvent.ALT_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_G,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionFindNext),
    /**
     * Same key as FindNext with Shift added, so the pair stays one modifier apart on each
     * platform.
     */
    FindPrevious("find-previous",
                  KeyStroke.getKeyStroke(KeyEvent.VK_G,         KeyEvent.SHIFT_DOWN_MASK|KeyEvent.ALT_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_G,         KeyEvent.SHIFT_DOWN_MASK|Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionFindPrevious),
    GoToLine("go-to-line",
                  KeyStroke.getKeyStroke(KeyEvent.VK_N,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  KeyStroke.getKeyStroke(KeyEvent.VK_N,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionGoToLine),
    /**
     * A modifier value of 0 binds the bare F1 key.
     */
    Help("help",
                  KeyStroke.getKeyStroke(KeyEvent.VK_F1,        0),
                  KeyStroke.getKeyStroke(KeyEvent.VK_F1,        0),
                  EditorLanguageE.ActionHelp),
    /**
     * Ctrl+Shift+L differs from ToLowerCase's menu-key+L at least by Shift. The explicit CTRL mask
     * keeps Control, not Command, on macOS as well.
     */
    LineDelete("line-delete",
                  KeyStroke.getKeyStroke(KeyEvent.VK_L,         KeyEvent.CTRL_DOWN_MASK|KeyEvent.SHIFT_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_L,         KeyEvent.CTRL_DOWN_MASK|KeyEvent.SHIFT_DOWN_MASK),
                  EditorLanguageE.ActionLineDelete),
    LineDuplicate("line-duplicate",
                  KeyStroke.getKeyStroke(KeyEvent.VK_D,         KeyEvent.CTRL_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_D,         KeyEvent.CTRL_DOWN_MASK),
                  EditorLanguageE.ActionLineDuplicate),
    /**
     * Ctrl+Alt+Down; LineMoveUp mirrors it with the Up arrow and the same modifiers.
     */
    LineMoveDown("line-move-down",
                  KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,      KeyEvent.ALT_DOWN_MASK|KeyEvent.CTRL_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,      KeyEvent.ALT_DOWN_MASK|KeyEvent.CTRL_DOWN_MASK),
                  EditorLanguageE.ActionLineMoveDown),
    LineMoveUp("line-move-up",
                  KeyStroke.getKeyStroke(KeyEvent.VK_UP,        KeyEvent.ALT_DOWN_MASK|KeyEvent.CTRL_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_UP,        KeyEvent.ALT_DOWN_MASK|KeyEvent.CTRL_DOWN_MASK),
                  EditorLanguageE.ActionLineMoveUp),
    /**
     * Ctrl+comma comments and Ctrl+period (LinesUncomment) uncomments: two adjacent keys with the
     * same modifier.
     */
    LinesComment("lines-comment",
                  KeyStroke.getKeyStroke(KeyEvent.VK_COMMA,         KeyEvent.CTRL_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_COMMA,         KeyEvent.CTRL_DOWN_MASK),
                  EditorLanguageE.ActionLinesComment),
    LinesCopy("lines-copy",
                  KeyStroke.getKeyStroke(KeyEvent.VK_T,         KeyEvent.CTRL_DOWN_MASK|KeyEvent.SHIFT_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_T,         KeyEvent.CTRL_DOWN_MASK|KeyEvent.SHIFT_DOWN_MASK),
                  EditorLanguageE.ActionLinesCopy),
    LinesCut("lines-cut",
                  KeyStroke.getKeyStroke(KeyEvent.VK_X,         KeyEvent.CTRL_DOWN_MASK|KeyEvent.SHIFT_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_X,         KeyEvent.CTRL_DOWN_MASK|KeyEvent.SHIFT_DOWN_MASK),
                  EditorLanguageE.ActionLinesCut),
    LinesIndentDecrease("lines-indent-decrease",
                  KeyStroke.getKeyStroke(KeyEvent.VK_TAB,       KeyEvent.SHIFT_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_TAB,       KeyEvent.SHIFT_DOWN_MASK),
                  EditorLanguageE.ActionLinesIndentDecrease),
    /**
     * The action name is "insert-tab" rather than a name built from the constant. It is the same
     * string as Swing's DefaultEditorKit.insertTabAction constant.
     */
    LinesIndentIncrease("insert-tab",
                  KeyStroke.getKeyStroke(KeyEvent.VK_TAB,       0),
                  KeyStroke.getKeyStroke(KeyEvent.VK_TAB,       0),
                  EditorLanguageE.ActionLinesIndentIncrease),
    LinesUncomment("lines-uncomment",
                  KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,    KeyEvent.CTRL_DOWN_MASK),
                  KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,    KeyEvent.CTRL_DOWN_MASK),
                  EditorLanguageE.ActionLinesUncomment),
    /**
     * The translation is null, so this constant has no EditorLanguageE key for ActionText to look
     * up.
     */
    NewLineIndent("new-line-indent",
                  KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,     0),
                  KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,     0),
                  null),
    /**
     * Default is menu-key+Y, while macOS uses Shift+Command+Z. This is the only constant whose
     * macOS stroke uses a different key code from its default.
     */
    Redo("redo",
                  KeyStroke.getKeyStroke(KeyEvent.VK_Y,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  KeyStroke.getKeyStroke(KeyEvent.VK_Z,         KeyEvent.SHIFT_DOWN_MASK|Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionRedo),
    StatusBarInfo("status-bar-info",
                  KeyStroke.getKeyStroke(KeyEvent.VK_S,         KeyEvent.SHIFT_DOWN_MASK|Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  KeyStroke.getKeyStroke(KeyEvent.VK_S,         KeyEvent.SHIFT_DOWN_MASK|Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionStatusBarInfo),
    ToLowerCase("to-lower-case",
                  KeyStroke.getKeyStroke(KeyEvent.VK_L,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  KeyStroke.getKeyStroke(KeyEvent.VK_L,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionToLowerCase),
    ToUpperCase("to-upper-case",
                  KeyStroke.getKeyStroke(KeyEvent.VK_U,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  KeyStroke.getKeyStroke(KeyEvent.VK_U,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionToUpperCase),
    /**
     * Menu-key+Z on both platforms; Redo's macOS stroke is this one plus Shift.
     */
    Undo("undo",
                  KeyStroke.getKeyStroke(KeyEvent.VK_Z,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  KeyStroke.getKeyStroke(KeyEvent.VK_Z,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionUndo),
    WordSelector("word-selector",
                  KeyStroke.getKeyStroke(KeyEvent.VK_B,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  KeyStroke.getKeyStroke(KeyEvent.VK_B,         Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                  EditorLanguageE.ActionWordSelector);

    /** Name of the action for {@link javax.swing.text.TextAction}, for ex. "find-next" */
    public final String actionName;
    /** Shortcut (prepared with {@link KeyStroke#getKeyStroke(int, int)}) for default OS */
    public final KeyStroke shortcutDefault;
    /** Shortcut (prepared with {@link KeyStroke#getKeyStroke(int, int)}) for Mac OS - useful if
     * Mac standards differ from standard for the Window OS*/
    public final KeyStroke shortcutMacOs;

    /**
     * Key that ActionText passes to EditorLanguageI.getString to obtain the label; null only for
     * NewLineIndent.
     */
    public final EditorLanguageE translation;

    /**
     * Enum constructors are implicitly private; this one copies the four values into final fields,
     * so each constant is fixed after class initialization.
     */
    private ActionE(String actionName, KeyStroke shortcutDefault, KeyStroke shortcutMacOs, EditorLanguageE translation) {
        this.actionName = actionName;
        this.shortcutDefault = shortcutDefault;
        this.shortcutMacOs = shortcutMacOs;
        this.translation = translation;
    }

}
