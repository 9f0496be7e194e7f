/*
 * Describes the SapTextEdit bean to JavaBeans tools and the java.beans Introspector. Each getter
 * builds descriptors by looking up SapTextEdit members by name and parameter types. Properties,
 * methods, the single listener event set, and icons are each reported by their own method. No
 * state is shared between calls apart from the fields, so every call rebuilds fresh descriptor
 * arrays. If a name or signature here no longer matches SapTextEdit, the constructors throw:
 * properties and methods then come back as null, while events raise an Error.
 */
package com.sap.components.controls.textEdit;

import com.sap.guiservices.dataprovider.DPDataI;

import java.awt.Image;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Bean Info for SapTextEdit
 *
 */

public class SapTextEditBeanInfo extends SimpleBeanInfo
{
    public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/SapTextEditBeanInfo.java#1 $";

    /**
     * Every property, method and event lookup below resolves against this class, so renaming or
     * retyping a public member of SapTextEdit must be mirrored in the matching string or signature
     * array here.
     */
    Class<?> beanClass = SapTextEdit.class;
    /**
     * Resource name of the colour 16x16 icon; while it is null, getIcon returns null for that kind
     * and loads nothing.
     */
    String  iconColor16x16Filename;
    /**
     * Resource name of the colour 32x32 icon; null makes getIcon skip loading and return null.
     */
    String  iconColor32x32Filename;
    /**
     * Resource name of the monochrome 16x16 icon; null makes getIcon skip loading and return null.
     */
    String  iconMono16x16Filename;
    /**
     * Resource name of the monochrome 32x32 icon; null makes getIcon skip loading and return null.
     */
    String  iconMono32x32Filename;

    /**
     * Builds one PropertyDescriptor per exposed property from its name, beanClass, read method
     * name and write method name. A null read name makes the property write-only, and a null write
     * name makes it read-only. The constructor throws IntrospectionException when a named method
     * is missing or its types do not fit the property, and one such failure discards the whole
     * array.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // Read-only, because the write method name is null; lineCount and the selIndex and
            // selPos properties below follow the same pattern.
            PropertyDescriptor _viewHeightInLines = new PropertyDescriptor("viewHeightInLines", beanClass, "getViewHeightInLines", null);
            PropertyDescriptor _lineCount = new PropertyDescriptor("lineCount", beanClass, "getLineCount", null);
            // Read-write; getText's return type must match setText's single parameter type, or the
            // constructor throws and every property is lost.
            PropertyDescriptor _text = new PropertyDescriptor("text", beanClass, "getText", "setText");
            PropertyDescriptor _selIndexStart = new PropertyDescriptor("selIndexStart", beanClass, "getSelIndexStart", null);
            PropertyDescriptor _selIndexEnd = new PropertyDescriptor("selIndexEnd", beanClass, "getSelIndexEnd", null);
            PropertyDescriptor _selPosStartLine = new PropertyDescriptor("selPosStartLine", beanClass, "getSelPosStartLine", null);
            PropertyDescriptor _selPosStartCol = new PropertyDescriptor("selPosStartCol", beanClass, "getSelPosStartCol", null);
            PropertyDescriptor _selPosEndLine = new PropertyDescriptor("selPosEndLine", beanClass, "getSelPosEndLine", null);
            PropertyDescriptor _selPosEndCol = new PropertyDescriptor("selPosEndCol", beanClass, "getSelPosEndCol", null);
            // Boolean properties name their is-prefixed getter explicitly, so the accessor names
            // are taken exactly as written here rather than derived from the property name.
            PropertyDescriptor _autoIndent = new PropertyDescriptor("autoIndent", beanClass, "isAutoIndent", "setAutoIndent");
            PropertyDescriptor _autoComment = new PropertyDescriptor("autoComment", beanClass, "isAutoComment", "setAutoComment");
            PropertyDescriptor _commentPrefixAtStartOfLine = new PropertyDescriptor("commentPrefixAtStartOfLine", beanClass, "getCommentPrefixAtStartOfLine", "setCommentPrefixAtStartOfLine");
            // Write-only: no getter is named. setContextMenu is also listed among the method
            // descriptors with a DPDataI parameter, so the property type comes from that
            // single-argument setter.
            PropertyDescriptor _contextMenu = new PropertyDescriptor("contextMenu", beanClass, null, "setContextMenu");
            PropertyDescriptor _contextMenuViaSapGui = new PropertyDescriptor("contextMenuViaSapGui", beanClass, "isContextMenuViaSapGui", "setContextMenuViaSapGui");
            PropertyDescriptor _convertWordWrapToLineBreak = new PropertyDescriptor("convertWordWrapToLineBreak", beanClass, "isConvertWordWrapToLineBreak", "setConvertWordWrapToLineBreak");
            PropertyDescriptor _dragDropHandle = new PropertyDescriptor("dragDropHandle", beanClass, "getDragDropHandle", "setDragDropHandle");
            PropertyDescriptor _dropFilesEventMode = new PropertyDescriptor("dropFilesEventMode", beanClass, "getDropFilesEventMode", "setDropFilesEventMode");
            PropertyDescriptor _enableEditingOfProtectedText = new PropertyDescriptor("enableEditingOfProtectedText", beanClass, "isEnableEditingOfProtectedText", "setEnableEditingOfProtectedText");
            PropertyDescriptor _firstVisibleLine = new PropertyDescriptor("firstVisibleLine", beanClass, "getFirstVisibleLine", "setFirstVisibleLine");
            PropertyDescriptor _lastVisibleLine = new PropertyDescriptor("lastVisibleLine", beanClass, "getLastVisibleLine", "setLastVisibleLine");
            // Write-only, like contextMenu, r3TableType and statusText; tools can set these values
            // but cannot read them back through the descriptor.
            PropertyDescriptor _guiService = new PropertyDescriptor("guiService", beanClass, null, "setGuiService");
            PropertyDescriptor _highlightBreakpoints = new PropertyDescriptor("highlightBreakpoints", beanClass, "isHighlightBreakpoints", "setHighlightBreakpoints");
            PropertyDescriptor _highlightComments = new PropertyDescriptor("highlightComments", beanClass, "isHighlightComments", "setHighlightComments");
            PropertyDescriptor _localContextMenuVisible = new PropertyDescriptor("localContextMenuVisible", beanClass, "isLocalContextMenuVisible", "setLocalContextMenuVisible");
            PropertyDescriptor _navigateOnDblclick = new PropertyDescriptor("navigateOnDblclick", beanClass, "isNavigateOnDblclick", "setNavigateOnDblclick");
            // Read-only count; the getUnprotectedPart methods in getMethodDescriptors take an int
            // argument, an index into these parts.
            PropertyDescriptor _numberOfUnprotectedParts = new PropertyDescriptor("numberOfUnprotectedParts", beanClass, "getNumberOfUnprotectedParts", null);
            PropertyDescriptor _pathsOfFilesDroppedAsR3Table = new PropertyDescriptor("pathsOfFilesDroppedAsR3Table", beanClass, "getPathsOfFilesDroppedAsR3Table", "setPathsOfFilesDroppedAsR3Table");
            PropertyDescriptor _readOnly = new PropertyDescriptor("readOnly", beanClass, "isReadOnly", "setReadOnly");
            PropertyDescriptor _r3TableType = new PropertyDescriptor("r3TableType", beanClass, null, "setR3TableType");
            PropertyDescriptor _selectedText = new PropertyDescriptor("selectedText", beanClass, "getSelectedText", "setSelectedText");
            PropertyDescriptor _selectedTextAsR3Stream = new PropertyDescriptor("selectedTextAsR3Stream", beanClass, "getSelectedTextAsR3Stream", "setSelectedTextAsR3Stream");
            PropertyDescriptor _selectedTextAsR3Table = new PropertyDescriptor("selectedTextAsR3Table", beanClass, "getSelectedTextAsR3Table", "setSelectedTextAsR3Table");
            PropertyDescriptor _selectedTextStream = new PropertyDescriptor("selectedTextStream", beanClass, "getSelectedTextStream", "setSelectedTextStream");
            // These selection properties are read-only. Several of their getters, such as
            // getSelectionPos and getSelectionIndexes, are also published as plain methods below.
            PropertyDescriptor _selectionIndexEnd = new PropertyDescriptor("selectionIndexEnd", beanClass, "getSelectionIndexEnd", null);
            PropertyDescriptor _selectionIndexes = new PropertyDescriptor("selectionIndexes", beanClass, "getSelectionIndexes", null);
            PropertyDescriptor _selectionIndexStart = new PropertyDescriptor("selectionIndexStart", beanClass, "getSelectionIndexStart", null);
            PropertyDescriptor _selectionPos = new PropertyDescriptor("selectionPos", beanClass, "getSelectionPos", null);
            PropertyDescriptor _selectionPosStartCol = new PropertyDescriptor("selectionPosStartCol", beanClass, "getSelectionPosStartCol", null);
            PropertyDescriptor _selectionPosStartLine = new PropertyDescriptor("selectionPosStartLine", beanClass, "getSelectionPosStartLine", null);
            PropertyDescriptor _spacesOnIndent = new PropertyDescriptor("spacesOnIndent", beanClass, "getSpacesOnIndent", "setSpacesOnIndent");
            PropertyDescriptor _statusBarVisible = new PropertyDescriptor("statusBarVisible", beanClass, "isStatusBarVisible", "setStatusBarVisible");
            PropertyDescriptor _statusText = new PropertyDescriptor("statusText", beanClass, null, "setStatusText");
            PropertyDescriptor _textAsR3Stream = new PropertyDescriptor("textAsR3Stream", beanClass, "getTextAsR3Stream", "setTextAsR3Stream");
            // The OnlyWhenModified variants are read-only. Their text counterparts textAsR3Stream,
            // textAsR3Table and textStream are read-write.
            PropertyDescriptor _textAsR3StreamOnlyWhenModified = new PropertyDescriptor("textAsR3StreamOnlyWhenModified", beanClass, "getTextAsR3StreamOnlyWhenModified", null);
            PropertyDescriptor _textAsR3Table = new PropertyDescriptor("textAsR3Table", beanClass, "getTextAsR3Table", "setTextAsR3Table");
            PropertyDescriptor _textAsR3TableOnlyWhenModified = new PropertyDescriptor("textAsR3TableOnlyWhenModified", beanClass, "getTextAsR3TableOnlyWhenModified", null);
            // Read-write flag, so a caller can also set textModified through the bean.
            PropertyDescriptor _textModified = new PropertyDescriptor("textModified", beanClass, "isTextModified", "setTextModified");
            PropertyDescriptor _textStream = new PropertyDescriptor("textStream", beanClass, "getTextStream", "setTextStream");
            PropertyDescriptor _textStreamOnlyWhenModified = new PropertyDescriptor("textStreamOnlyWhenModified", beanClass, "getTextStreamOnlyWhenModified", null);
            PropertyDescriptor _toolBarVisible = new PropertyDescriptor("toolBarVisible", beanClass, "isToolBarVisible", "setToolBarVisible");
            PropertyDescriptor _useFixedFont = new PropertyDescriptor("useFixedFont", beanClass, "isUseFixedFont", "setUseFixedFont");
            PropertyDescriptor _wordBreakProcedure = new PropertyDescriptor("wordBreakProcedure", beanClass, "getWordBreakProcedure", "setWordBreakProcedure");
            PropertyDescriptor _wordWrapMode = new PropertyDescriptor("wordWrapMode", beanClass, "getWordWrapMode", "setWordWrapMode");
            PropertyDescriptor _wordWrapPosition = new PropertyDescriptor("wordWrapPosition", beanClass, "getWordWrapPosition", "setWordWrapPosition");

            // Tools see properties in this array's order, not in creation order; for example
            // selPosEndLine comes before selPosStartCol here. A descriptor created above but left
            // out of this list is never reported.
            PropertyDescriptor[] pds = {
                    _viewHeightInLines,
                    _lineCount,
                    _text,
                    _selIndexStart,
                    _selIndexEnd,
                    _selPosStartLine,
                    _selPosEndLine,
                    _selPosStartCol,
                    _selPosEndCol,
                    _autoIndent,
                    _autoComment,
                    _commentPrefixAtStartOfLine,
                    _contextMenu,
                    _contextMenuViaSapGui,
                    _convertWordWrapToLineBreak,
                    _dragDropHandle,
                    _dropFilesEventMode,
                    _enableEditingOfProtectedText,
                    _firstVisibleLine,
                    _lastVisibleLine,
                    _guiService,
                    _highlightBreakpoints,
                    _highlightComments,
                    _localContextMenuVisible,
                    _navigateOnDblclick,
                    _numberOfUnprotectedParts,
                    _pathsOfFilesDroppedAsR3Table,
                    _readOnly,
                    _r3TableType,
                    _selectedText,
                    _selectedTextAsR3Stream,
                    _selectedTextAsR3Table,
                    _selectedTextStream,
                    _selectionIndexEnd,
                    _selectionIndexes,
                    _selectionIndexStart,
                    _selectionPos,
                    _selectionPosStartCol,
                    _selectionPosStartLine,
                    _spacesOnIndent,
                    _statusBarVisible,
                    _statusText,
                    _textAsR3Stream,
                    _textAsR3StreamOnlyWhenModified,
                    _textAsR3Table,
                    _textAsR3TableOnlyWhenModified,
                    _textModified,
                    _textStream,
                    _textStreamOnlyWhenModified,
                    _toolBarVisible,
                    _useFixedFont,
                    _wordBreakProcedure,
                    _wordWrapMode,
                    _wordWrapPosition
            };

            return pds;
        }
        catch(IntrospectionException ex)
        {
            // Prints the lookup failure so a mismatched accessor name can be found in the console.
            ex.printStackTrace();
            // Returning null follows the BeanInfo contract: the Introspector then discovers
            // properties by its own reflection instead of using this list, so a single wrong name
            // changes what tools see rather than failing.
            return null;
        }
    }

    /**
     * Collects MethodDescriptors for the public operations tools may call. Each entry is found
     * with Class.getMethod, which matches only public methods, including inherited ones, with
     * exactly the given parameter types. Overloads such as the two isCompletelyProtected forms are
     * told apart only by their signature arrays.
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
        // The Vector keeps descriptors in insertion order, which becomes the order of the returned
        // array.
        Vector<MethodDescriptor> mVector = new Vector<MethodDescriptor>();
        try
        {
            // An empty array matches methods with no parameters, such as setFocusToControl and
            // makeSelectionVisible.
            Class<?>[] none = new Class[0];
            // Each array below is a parameter-type signature reused by several lookups. For
            // example, iib is int, int, boolean, which matches both protectLines and
            // highlightLines, and ssbb is String, String, boolean, boolean, used by findAndReplace
            // and replaceAll.
            Class<?>[] b = { boolean.class };
            Class<?>[] dpd = {DPDataI.class};
            Class<?>[] i = { int.class };
            Class<?>[] ib = { int.class, boolean.class };
            Class<?>[] ii = { int.class, int.class };
            Class<?>[] is = { int.class, String.class };
            Class<?>[] iib = { int.class, int.class, boolean.class };
            Class<?>[] iii = { int.class, int.class, int.class };
            Class<?>[] iiii = { int.class, int.class, int.class, int.class };
            Class<?>[] s = { String.class };
            Class<?>[] sbb = { String.class, boolean.class, boolean.class };
            Class<?>[] ss = { String.class, String.class };
            Class<?>[] ssbb = { String.class, String.class, boolean.class, boolean.class };

            // protectionMethods
            Method m = beanClass.getMethod("isCompletelyProtected", iiii);
            // This form takes four ints; the next lookup registers the two-int overload under the
            // same name as a separate descriptor.
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("isCompletelyProtected", ii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("isPartiallyProtected", iiii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("isPartiallyProtected", ii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("protectSelection", b);
            mVector.addElement(new MethodDescriptor(m));

            // The int, int, boolean signature; protectSelection above takes only the boolean and
            // acts on the current selection.
            m = beanClass.getMethod("protectLines", iib);
            mVector.addElement(new MethodDescriptor(m));

            // highlightingMethods
            m = beanClass.getMethod("highlightSelection", b);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("highlightLines", iib);
            mVector.addElement(new MethodDescriptor(m));

            // selectionMethods
            m = beanClass.getMethod("gotoLine", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("selectLines", ii);
            mVector.addElement(new MethodDescriptor(m));

            // insertSpaces is registered twice, once with three ints and once with two, so both
            // overloads are exposed.
            m = beanClass.getMethod("insertSpaces", iii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("insertSpaces", ii);
            mVector.addElement(new MethodDescriptor(m));

            // SapTextEdit-oriented methods
            m = beanClass.getMethod("limitText", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("fileOpen", s);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("fileSaveAs", s);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("setFocusToControl", none);
            mVector.addElement(new MethodDescriptor(m));

            // setSelectionPos takes four ints, while setSelectionPosInLine further down takes two.
            m = beanClass.getMethod("setSelectionPos", iiii);
            mVector.addElement(new MethodDescriptor(m));

            // getSelectionPos is also the read method of the selectionPos property; a method can
            // appear both as a property accessor and as an operation.
            m = beanClass.getMethod("getSelectionPos", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("makeSelectionVisible", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getLineText", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getSelectionPosStartLine", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getSelectionPosStartCol", none);
            mVector.addElement(new MethodDescriptor(m));

            // setStatusText is also the write method of the write-only statusText property.
            m = beanClass.getMethod("setStatusText", s);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getSelectionPosEndLine", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getSelectionPosEndCol", none);
            mVector.addElement(new MethodDescriptor(m));

            // The getUnprotectedPart lookups all take a single int argument.
            m = beanClass.getMethod("getUnprotectedPartColFrom", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getUnprotectedPartColTo", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getUnprotectedPartIndexEnd", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getUnprotectedPartIndexStart", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getUnprotectedPartLineFrom", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getUnprotectedPartLineTo", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getUnprotectedTextPart", i);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("setSelectionPosInLine", ii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("setTextSymbol", ss);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("findAndSelectText", sbb);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("findAndReplace", ssbb);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("replaceAll", ssbb);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("emptyUndoBuffer",none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("autoRedraw", b);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("indentSelection", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("unindentSelection", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("indentLines", ii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("unindentLines", ii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getSelectionIndexes", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("setSelectionIndexes", ii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getSelectionIndexStart", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("getSelectionIndexEnd", none);
            mVector.addElement(new MethodDescriptor(m));

            // Uses the int, String signature, so the setter must take its int argument first.
            m = beanClass.getMethod("setUnprotectedTextPart", is);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("highlightBreakpointLine", ib);
            mVector.addElement(new MethodDescriptor(m));

            // Uses the DPDataI signature; getMethod matches exact parameter types, so a
            // setContextMenu overload that took a supertype of DPDataI would not be found here.
            m = beanClass.getMethod("setContextMenu", dpd);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("commentSelection", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("uncommentSelection", none);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("commentLines", ii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("uncommentLines", ii);
            mVector.addElement(new MethodDescriptor(m));

            m = beanClass.getMethod("isTextPartProtected", ii);
            mVector.addElement(new MethodDescriptor(m));

            // This is the last lookup; anything added after it but before the conversion below is
            // still included.
            m = beanClass.getMethod("isPartOfLinesProtected", iiii);
            mVector.addElement(new MethodDescriptor(m));

            // Sizing the array to the Vector lets toArray fill this same array in insertion order
            // instead of allocating a new one.
            MethodDescriptor[] mList = new MethodDescriptor[mVector.size()];
            mList = mVector.toArray(mList);
            return mList;
        }
        catch(NoSuchMethodException ex)
        {
            // Prints which method lookup failed.
            ex.printStackTrace();
            // Any single missing method discards every descriptor collected so far. The null
            // result tells the Introspector to reflect over the public methods itself.
            return null;
        }
    }

    /**
     * Declares one event set, TextEditEventSet, whose listener type is SapTextEditListener. It
     * also names the registration methods that SapTextEdit must provide.
     */
    public EventSetDescriptor[] getEventSetDescriptors()
    {
        // Each name must resolve to a method of SapTextEditListener; a name with no matching
        // method makes the descriptor constructor throw.
        String listenerMethodNames [] =
        {
                "handleDblClick",
                "handleSingleFileDropped",
                "handleMultipleFilesDropped",
                "handleF1",
                "handleF4",
                "handleContextMenu",
                "handleContextMenuSelected",
                "handleModifiedStatusChanged"
        };
        EventSetDescriptor textEditDescriptor;
        try
        {
            // The add and remove method names are resolved on beanClass, so SapTextEdit must
            // declare addSapTextEditListener and removeSapTextEditListener that accept a
            // SapTextEditListener.
            textEditDescriptor = new EventSetDescriptor(  beanClass,
                    "TextEditEventSet",
                    SapTextEditListener.class,
                    listenerMethodNames,
                    "addSapTextEditListener",
                    "removeSapTextEditListener");
            // A one-element array, because the bean publishes exactly this one event set.
            EventSetDescriptor [] descrList = new EventSetDescriptor []
                                                                       {
                    textEditDescriptor
                    };

            return descrList;
        }
        catch  (IntrospectionException e)
        {
            // Unlike the other two descriptor methods, a failure here is rethrown as an unchecked
            // Error carrying only the exception text. The error propagates to whoever requested
            // the bean info instead of producing a null result.
            throw new Error(e.toString());
        }
    }

    /**
     * Maps the BeanInfo icon-kind constants to the four filename fields. An unknown kind, or a
     * kind whose filename is null, yields null without attempting a load. Otherwise
     * SimpleBeanInfo.loadImage resolves the name as a resource relative to this class, and it
     * returns null if the image cannot be loaded.
     */
    public Image getIcon(int iconKind)
    {
        switch(iconKind)
        {
            case ICON_COLOR_16x16:  return iconColor16x16Filename != null ? loadImage( iconColor16x16Filename ) : null;
            case ICON_COLOR_32x32:  return iconColor32x32Filename != null ? loadImage( iconColor32x32Filename ) : null;
            case ICON_MONO_16x16:   return iconMono16x16Filename != null ? loadImage( iconMono16x16Filename ) : null;
            case ICON_MONO_32x32:   return iconMono32x32Filename != null ? loadImage( iconMono32x32Filename ) : null;
            default:                return null;
        }
    }
}
