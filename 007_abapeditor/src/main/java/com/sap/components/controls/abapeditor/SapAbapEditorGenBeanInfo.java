/*
 * Supplies the java.beans metadata for SapAbapEditor: which of its accessors form properties and
 * which public methods are published as operations. Both descriptor methods resolve names by
 * reflection against the mBeanClass literal. A missing or re-typed method on that class therefore
 * surfaces at run time rather than compile time, and it makes the method return null. Each
 * complete list is passed, together with the superclass result, to
 * GuiBeanUtil.appendFeatureDescriptors before being returned. getTypeName, getTypeId and
 * getImplementationClass do not call the descriptor methods.
 */
package com.sap.components.controls.abapeditor;

import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.platin.trace.T;

import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;

public  class SapAbapEditorGenBeanInfo extends SimpleBeanInfo {

  /**
   * A fixed label; it is not derived from mBeanClass.
   */
  public String getTypeName() {
    return "SapAbapEditor";
  }
  
  public String getTypeId() {
    return "abapeditor";
  }
  
  /**
   * Loads the class by string name, so the compiler does not catch a rename of the implementation
   * class, and it shows up here as ClassNotFoundException. mBeanClass refers to the same class
   * through a literal instead.
   */
  public Class<?> getImplementationClass() throws ClassNotFoundException {
    return Class.forName("com.sap.components.controls.abapeditor.SapAbapEditor");
  }
  /**
   * A class literal shared by both descriptor methods, so properties and operations are always
   * resolved against the same class.
   */
  private static final Class<?> mBeanClass = SapAbapEditor.class;

  /**
   * Builds one descriptor per editor property. The four-argument PropertyDescriptor constructor
   * resolves the named accessors immediately and throws IntrospectionException when one is missing
   * or the getter and setter types disagree. A null read name makes a property write-only and a
   * null write name makes it read-only; for example, lineCount names getLineCount and null, so it
   * can be read but has no setter.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Stays null until every descriptor has been built, so no partial array is ever returned.
    PropertyDescriptor[] pds = null;

    try {
		// Boolean properties name their isX getter explicitly. The display name matches the
		// programmatic name, which is also what getDisplayName falls back to when none is set.
		PropertyDescriptor _toolBarVisible = new PropertyDescriptor("toolBarVisible", mBeanClass, "isToolBarVisible",  "setToolBarVisible");
		_toolBarVisible.setDisplayName("toolBarVisible");
		PropertyDescriptor _tabBarVisible = new PropertyDescriptor("tabBarVisible", mBeanClass, "isTabBarVisible",  "setTabBarVisible");
		_tabBarVisible.setDisplayName("tabBarVisible");
		PropertyDescriptor _statusBarVisible = new PropertyDescriptor("statusBarVisible", mBeanClass, "isStatusBarVisible",  "setStatusBarVisible");
		_statusBarVisible.setDisplayName("statusBarVisible");
		PropertyDescriptor _dragDropHandle = new PropertyDescriptor("dragDropHandle", mBeanClass, "getDragDropHandle",  "setDragDropHandle");
		_dragDropHandle.setDisplayName("dragDropHandle");
		// Write-only: with a null read name, the setter is found by name and a single parameter,
		// and the property type is taken from that parameter.
		PropertyDescriptor _useCompletionRfcVersion = new PropertyDescriptor("useCompletionRfcVersion", mBeanClass, null,  "setUseCompletionRfcVersion");
		_useCompletionRfcVersion.setDisplayName("useCompletionRfcVersion");
		// Read-only: with a null write name, no setter is searched for, so an editor setter of
		// this name would not be exposed through this descriptor.
		PropertyDescriptor _selPosStartLine = new PropertyDescriptor("selPosStartLine", mBeanClass, "getSelPosStartLine",  null);//read only
		_selPosStartLine.setDisplayName("selPosStartLine");
		PropertyDescriptor _selPosStartCol = new PropertyDescriptor("selPosStartCol", mBeanClass, "getSelPosStartCol",  null);//read only
		_selPosStartCol.setDisplayName("selPosStartCol");
		PropertyDescriptor _selPosEndLine = new PropertyDescriptor("selPosEndLine", mBeanClass, "getSelPosEndLine",  null);//read only
		_selPosEndLine.setDisplayName("selPosEndLine");
		PropertyDescriptor _selPosEndCol = new PropertyDescriptor("selPosEndCol", mBeanClass, "getSelPosEndCol",  null);//read only
		_selPosEndCol.setDisplayName("selPosEndCol");
		PropertyDescriptor _firstVisibleLine = new PropertyDescriptor("firstVisibleLine", mBeanClass, "getFirstVisibleLine",  "setFirstVisibleLine");
		_firstVisibleLine.setDisplayName("firstVisibleLine");
		PropertyDescriptor _lastVisibleLine = new PropertyDescriptor("lastVisibleLine", mBeanClass, "getLastVisibleLine",  null);//read only
		_lastVisibleLine.setDisplayName("lastVisibleLine");
		PropertyDescriptor _lineCount = new PropertyDescriptor("lineCount", mBeanClass, "getLineCount",  null);//read only
		_lineCount.setDisplayName("lineCount");
		PropertyDescriptor _textModified = new PropertyDescriptor("textModified", mBeanClass, "isTextModified",  "setTextModified");
		_textModified.setDisplayName("textModified");
		PropertyDescriptor _version = new PropertyDescriptor("version", mBeanClass, "getVersion",  null);//read only
		_version.setDisplayName("version");
		PropertyDescriptor _wordWrapPosition = new PropertyDescriptor("wordWrapPosition", mBeanClass, null,  "setWordWrapPosition");
		_wordWrapPosition.setDisplayName("wordWrapPosition");
		PropertyDescriptor _mode = new PropertyDescriptor("mode", mBeanClass, "getMode",  null);//read only
		_mode.setDisplayName("mode");
		PropertyDescriptor _localContextMenuVisible = new PropertyDescriptor("localContextMenuVisible", mBeanClass, null,  "setLocalContextMenuVisible");
		_localContextMenuVisible.setDisplayName("localContextMenuVisible");
		PropertyDescriptor _contextMenuViaSapgui = new PropertyDescriptor("contextMenuViaSapgui", mBeanClass, null,  "setContextMenuViaSapgui");
		_contextMenuViaSapgui.setDisplayName("contextMenuViaSapgui");


		// Every descriptor built above must appear in this array, or that property is silently
		// left out of the result.
		pds = new PropertyDescriptor[] {_toolBarVisible, _tabBarVisible, _statusBarVisible, _dragDropHandle, _useCompletionRfcVersion, 
									_selPosStartLine, _selPosStartCol, _selPosEndLine, _selPosEndCol, _firstVisibleLine, 
									_lastVisibleLine, _lineCount, _textModified, _version, _wordWrapPosition, 
									_mode, _localContextMenuVisible, _contextMenuViaSapgui
		};

    } catch (IntrospectionException ex) {
      // A single failed accessor lookup abandons all properties. The exception goes to T.raceError
      // and null is returned, which Introspector treats as no explicit property information.
      T.raceError(ex.getMessage(), ex);
      return null;
    }
    // Merges the explicit descriptors with SimpleBeanInfo's result, which is null by default. The
    // cast back to PropertyDescriptor[] requires the helper to return an array of that runtime
    // type; otherwise a ClassCastException is thrown.
    return ((PropertyDescriptor[]) com.sap.platin.base.scripting.javaScript.GuiBeanUtil.appendFeatureDescriptors(pds, super.getPropertyDescriptors()));
  }
  /**
   * Publishes the editor's operations in the same order as the operation part of
   * SapAbapEditorAbapI. Class.getMethod finds public methods only, and it needs exact parameter
   * classes with no boxing or widening. For example, looking up executeCommand with int.class
   * fails with NoSuchMethodException if the method takes an Integer or a long.
   */
  public MethodDescriptor[] getMethodDescriptors() {
	// Descriptors are collected here and copied into an array only after the last lookup has
	// succeeded.
	ArrayList<MethodDescriptor> mVector = new ArrayList<MethodDescriptor>();
	MethodDescriptor[] mList = null;

    try {

		// Each MethodDescriptor is built from the Method alone, so no parameter descriptors are
		// attached.
		Method m = mBeanClass.getMethod("loadPropsFromDP", new Class[] { String.class, GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("subscribeOnCommand", new Class[] { int.class, boolean.class } );
		mVector.add(new MethodDescriptor(m));
		// The cast makes null the parameter array itself, which getMethod treats as an empty
		// parameter list. A bare null here would draw the compiler's inexact-argument warning.
		m = mBeanClass.getMethod("beginUpdateBlock", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("endUpdateBlock", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("executeCommand", new Class[] { int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("addEmptyDoc", new Class[] { String.class, boolean.class, String.class, String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("loadDocFromDP", new Class[] { String.class, GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("saveDocToDP", new Class[] { String.class, GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("setCurrentDoc", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("setCurrentDocReadOnly", new Class[] { boolean.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("loadSelectedTextFromDP", new Class[] { GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("saveSelectedTextToDP", new Class[] { GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("insertTextFromDP", new Class[] { int.class, int.class, GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("insertTextFromDP2", new Class[] { int.class, int.class, GuiDataProviderI.class, boolean.class, int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("closeDoc", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("closeCurrentDoc", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("loadEnhancementFromDP", new Class[] { GuiDataProviderI.class, GuiDataProviderI.class, GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("setContextMenu", new Class[] { DPDataI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("setSavePoint", new Class[] { boolean.class } );
		mVector.add(new MethodDescriptor(m));
		// Looked up with its capital first letter; getMethod is case-sensitive, so the editor
		// class must use this exact spelling.
		m = mBeanClass.getMethod("SetSelectionPosInLine", new Class[] { int.class, int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("setSelPosInLineCentered", new Class[] { int.class, int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("selectRange", new Class[] { int.class, int.class, int.class, int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("deleteRange", new Class[] { int.class, int.class, int.class, int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("storeStateIntoDP", new Class[] { GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("restoreStateFromDP", new Class[] { GuiDataProviderI.class, String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("setBookmarks", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("getBookmarks", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("removeBookmarks", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("removeAllBookmarks", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		// The data-provider and string variants of marker creation are registered separately;
		// their signatures differ only in the third parameter.
		m = mBeanClass.getMethod("markerCreateFromDP", new Class[] { int.class, int.class, GuiDataProviderI.class, int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("markerCreate", new Class[] { int.class, int.class, String.class, int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("setMarker", new Class[] { int.class, String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("getMarker", new Class[] { int.class } );
		mVector.add(new MethodDescriptor(m));
		// The second parameter is looked up as String.class, matching the declaration in
		// SapAbapEditorAbapI; int.class would not match.
		m = mBeanClass.getMethod("removeMarker", new Class[] { int.class, String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("removeAllMarker", new Class[] { int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("expandAll", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("foldAll", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("setFoldingState", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("getFoldingState", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("setProtectedLines", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("unprotectLines", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("showQuickInfo", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("showCompletionList", new Class[] { GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("loadLexerDataFromUrl", new Class[] { String.class, String.class, int.class, String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("sendCompletionCommand", new Class[] { int.class, int.class, int.class, GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("sendLexerCommand", new Class[] { int.class, int.class, int.class, GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("getUndoActionList", new Class[] { GuiCollectionI.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("canUndo", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("canRedo", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("undo", new Class[] { int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("redo", new Class[] { int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("getUndoPosition", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("resetUndo", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("addUndoActionType", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("subscribeOnAction", new Class[] { String.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("isUndoActionSubscribed", new Class[] { int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("beginUndoGroup", new Class[] { boolean.class, int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("flushUndoGroup", (Class[])null );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("insertUndoRecord", new Class[] { int.class } );
		mVector.add(new MethodDescriptor(m));
		m = mBeanClass.getMethod("addLanguageSpec", new Class[] { String.class, GuiDataProviderI.class } );
		mVector.add(new MethodDescriptor(m));

		// Passing a zero-length array lets toArray allocate a MethodDescriptor[] of the exact
		// size.
		mList = mVector.toArray(new MethodDescriptor[0]);

    } catch (NoSuchMethodException ex) {
      // As with properties, one missing method drops every operation. After T.raceError, null is
      // returned rather than the descriptors found so far.
      T.raceError(ex.getMessage(), ex);
      return null;
    }
    // Merged with the superclass result in the same way as properties, with the same runtime-type
    // requirement on the cast.
    return ((MethodDescriptor[]) com.sap.platin.base.scripting.javaScript.GuiBeanUtil.appendFeatureDescriptors(mList, super.getMethodDescriptors()));
  }
}
