/*
 * Adds the toolbar toggle button's group id to the button scripting wrapper and publishes the
 * button's properties to Personas scripts by name. getGroupId follows the same guarded sequence as
 * the other wrappers: trace, token check, stale-object check, a privileged read under the
 * wrapper's subject, and a second token check. _getProperty and _setProperty map names onto
 * getters and setters, most of them inherited from PersonasGuiButtonWrapper, converting values to
 * and from strings. Names that cannot be read or written throw PersonasIllegalAccess, and unknown
 * names go to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiToolBarToggleButton;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Scripting wrapper for a Gui Toggle Button.
 */
public class  PersonasGuiToggleButtonWrapper extends PersonasGuiButtonWrapper {

    /**
     * The arguments pass unchanged to the button wrapper. getGroupId casts mScriptObject to
     * GuiToolBarToggleButton, so the wrapped object must be of that type for the call to succeed.
     */
    public PersonasGuiToggleButtonWrapper(Object obj, Object session) {
        super(obj, session);
    }

    /**
     * Returns the group id reported by the toggle button. The id is read-only from scripts,
     * because setting groupId through the property interface throws.
     */
    public int getGroupId() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getGroupId() started");
        // The token is checked before the button is touched and again before the value reaches the
        // script.
        checkToken();
        // Fails fast for a wrapper whose object is gone, before the cast in the lambda could
        // dereference null.
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // With a null AccessControlContext, doAsPrivileged runs the read under the wrapper's
        // subject alone. The privileged action returns an Integer, which the cast unboxes to int.
        int retval = (int) Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            return ((GuiToolBarToggleButton) mScriptObject).getGroupId();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getGroupId() returns '" + retval + "'");
        return retval;
    }

    /**
     * Turns a property name into its string form. Booleans become "true" or "false", and style
     * objects are converted with toString. Names not matched here fall through to the superclass.
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        
        switch (name) {

            case "type": { 
                return getType(); 
            }
            case "id": { 
                return getId(); 
            }
            // Geometry values come as ints from the inherited getters and are converted with
            // String.valueOf, so a button placed 8 pixels from the top yields "8" for top.
            case "top": { 
                return String.valueOf(getTop()); 
            }
            case "left": { 
                return String.valueOf(getLeft()); 
            }
            case "width": { 
                return String.valueOf(getWidth()); 
            }
            case "height": { 
                return String.valueOf(getHeight()); 
            }
            case "highlighted": { 
                return isHighlighted() ? "true" : "false"; 
            }
            case "visible": { 
                return isVisible() ? "true" : "false"; 
            }
            // groupId is the only property answered by a method declared in this class.
            case "groupId": { 
                return String.valueOf(getGroupId()); 
            }
            // customStyle, onClick, shortcut, contextMenuVisible, overflow, dataElement and new
            // are named here only so that reading them throws PersonasIllegalAccess. The setter
            // rejects the same seven names, so scripts can neither read nor write them by name.
            case "customStyle": { 
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT "
                    + "Readable property."); 
            }
            case "text": { 
                return getText(); 
            } 
            case "tooltip": { 
                return getTooltip(); 
            }
            case "onClick": { 
                throw new PersonasIllegalAccess("getProperty(): The property 'onClick' is NOT "
                    + "Readable property."); 
            } 
            // hasIcon can only be read, while iconId and iconUrl below can be read and also set as
            // strings.
            case "hasIcon": { 
                return isHasIcon() ? "true" : "false"; 
            }
            case "iconId": { 
                return getIconId(); 
            }
            case "iconUrl": { 
                return getIconUrl(); 
            }
            case "shortcut": { 
                throw new PersonasIllegalAccess("getProperty(): The property 'shortcut' is NOT "
                    + "Readable property."); 
            }
            // parent would be a component, which getProperty cannot return as a string, so it is
            // reported as an invalid argument. parentID gives the string id instead.
            case "parent": {
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return"
                    + " type of 'GuiComponent' which is not supported by the getProperty function.");
            }
            case "parentID": { 
                return getParentID(); 
            }

            // A null style value is returned as null rather than as the text "null"; any other
            // value is returned through its toString. The same rule applies to every style
            // property down to hoverBorderColor.
            case "backgroundColor": {
                Object _backgroundColor = getBackgroundColor();
                return _backgroundColor != null ? _backgroundColor.toString() : null;
                                    }
            case "fontSize": {
                Object _fontSize = getFontSize();
                return _fontSize != null ? _fontSize.toString() : null;
                                }
            case "fontWeight": {
                Object _fontWeight = getFontWeight();
                return _fontWeight != null ? _fontWeight.toString() : null;
                                }
            case "fontStyle": {
                Object _fontStyle = getFontStyle();
                return _fontStyle != null ? _fontStyle.toString() : null;
                                }
            case "fontFamily": {
                Object _fontFamily = getFontFamily();
                return _fontFamily != null ? _fontFamily.toString() : null;
                                }
            case "fontColor": {
                Object _fontColor = getFontColor();
                return _fontColor != null ? _fontColor.toString() : null;
                                }
            case "textDecoration": {
                Object _textDecoration = getTextDecoration();
                return _textDecoration != null ? _textDecoration.toString() : null;
                                    }
            case "horizontalAlign": {
                Object _horizontalAlign = getHorizontalAlign();
                return _horizontalAlign != null ? _horizontalAlign.toString() : null;
                                    }
            case "borderColor": {
                Object _borderColor = getBorderColor();
                return _borderColor != null ? _borderColor.toString() : null;
                                }
            case "borderStyle": {
                Object _borderStyle = getBorderStyle();
                return _borderStyle != null ? _borderStyle.toString() : null;
                                }
            case "borderWidth": {
                Object _borderWidth = getBorderWidth();
                return _borderWidth != null ? _borderWidth.toString() : null;
                                }
            case "borderRadius": {
                Object _borderRadius = getBorderRadius();
                return _borderRadius != null ? _borderRadius.toString() : null;
                                    }
            case "disabledFontColor": {
                Object _disabledFontColor = getDisabledFontColor();
                return _disabledFontColor != null ? _disabledFontColor.toString() : null;
                                        }
            case "disabledBackgroundColor": {
                Object _disabledBackgroundColor = getDisabledBackgroundColor();
                return _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null;
                                            } 
            case "disabledBorderColor": {
                Object _disabledBorderColor = getDisabledBorderColor();
                return _disabledBorderColor != null ? _disabledBorderColor.toString() : null;
                                            }
            case "hoverFontColor": {
                Object _hoverFontColor = getHoverFontColor();
                return _hoverFontColor != null ? _hoverFontColor.toString() : null;
                                    }
            case "hoverBackgroundColor": {
                Object _hoverBackgroundColor = getHoverBackgroundColor();
                return _hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null;
                                            }
            case "hoverBorderColor": {
                Object _hoverBorderColor = getHoverBorderColor();
                return _hoverBorderColor != null ? _hoverBorderColor.toString() : null;
                                        }
            // enabled can be read and written, while clickable can only be read.
            case "enabled": { 
                return isEnabled() ? "true" : "false"; 
            }
            case "clickable": { 
                return isClickable() ? "true" : "false"; 
            }
            case "contextMenuVisible": { 
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is"
                + " NOT Readable property."); 
            }
            case "overflow": { 
                throw new PersonasIllegalAccess("getProperty(): The property 'overflow' is "
                    + "NOT Readable property."); 
            }
            case "dataElement": { 
                throw new PersonasIllegalAccess("getProperty(): The property 'dataElement' is "
                    + "NOT Readable property."); 
            }

            // associatedLabel is returned just as the inherited getter gives it, and writing it is
            // refused.
            case "associatedLabel": {
                return getAssociatedLabel();
                                    }
            case "new": {
                throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT "
                    + "Readable property.");
                        }
            default:
                return super._getProperty(name);
            }
    }

    /**
     * Converts the script's value to what each setter expects: integers for the geometry, booleans
     * for highlighted and enabled, and strings for text, tooltip, icon and style properties.
     * Read-only names throw PersonasIllegalAccess, and unknown names go to the superclass.
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {

        switch (name) {

            case "top": {
                // The text is trimmed before parsing, so " 8 " sets top to 8, while "8px" makes
                // Integer.valueOf throw NumberFormatException. The same parsing applies to left,
                // width and height.
                setTop(value != null ? Integer.valueOf(value.toString().trim()) : null);
                break;
                        }
            case "left": {
                setLeft(value != null ? Integer.valueOf(value.toString().trim()) : null);
                break;
                            }
            case "width": {
                setWidth(value != null ? Integer.valueOf(value.toString().trim()) : null);
                break;
                            }
            case "height": {
                setHeight(value != null ? Integer.valueOf(value.toString().trim()) : null);
                break;
                            }
            case "highlighted": {
                // Boolean.valueOf returns true only for "true" in any letter case. Texts such as
                // "1" or "on" set highlighted to false.
                setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
                break;
                            }
            case "text": {
                // When the value is an object.
                // Example: session.findById("ID").text = AValueObj;
                setText(value != null ? value.toString() : null);
                break;
                        }
            case "tooltip": {
                // When the value is an object.
                // Example: session.findById("ID").tooltip = AValueObj;
                setTooltip(value != null ? value.toString() : null);
                break;
                            }
            case "iconId": {
                // When the value is an object.
                // Example: session.findById("ID").iconId = AValueObj;
                setIconId(value != null ? value.toString() : null);
                break;
                            }
            case "iconUrl": {
                // When the value is an object.
                // Example: session.findById("ID").iconUrl = AValueObj;
                setIconUrl(value != null ? value.toString() : null);
                break;
                            }
            // Style values are passed on as text with no format check in this method. A null value
            // reaches the setter as null.
            case "backgroundColor": {
                setBackgroundColor(value != null ? value.toString() : null);
                break;
                                    }
            case "fontSize": {
                setFontSize(value != null ? value.toString() : null);
                break;
                                }
            case "fontWeight": {
                setFontWeight(value != null ? value.toString() : null);
                break;
                                }
            case "fontStyle": {
                setFontStyle(value != null ? value.toString() : null);
                break;
                                }
            case "fontFamily": {
                setFontFamily(value != null ? value.toString() : null);
                break;
                                }
            case "fontColor": {
                setFontColor(value != null ? value.toString() : null);
                break;
                                }
            case "textDecoration": {
                setTextDecoration(value != null ? value.toString() : null);
                break;
                                    }
            case "horizontalAlign": {
                setHorizontalAlign(value != null ? value.toString() : null);
                break;
                                    }
            case "borderColor": {
                setBorderColor(value != null ? value.toString() : null);
                break;
                                }
            case "borderStyle": {
                setBorderStyle(value != null ? value.toString() : null);
                break;
                                }
            case "borderWidth": {
                setBorderWidth(value != null ? value.toString() : null);
                break;
                                }
            case "borderRadius": {
                setBorderRadius(value != null ? value.toString() : null);
                break;
                                    }
            case "disabledFontColor": {
                setDisabledFontColor(value != null ? value.toString() : null);
                break;
                                        }
            case "disabledBackgroundColor": {
                setDisabledBackgroundColor(value != null ? value.toString() : null);
                break;
                                            } 
            case "disabledBorderColor": {
                setDisabledBorderColor(value != null ? value.toString() : null);
                break;
                                            }
            case "hoverFontColor": {
                setHoverFontColor(value != null ? value.toString() : null);
                break;
                                    }
            case "hoverBackgroundColor": {
                setHoverBackgroundColor(value != null ? value.toString() : null);
                break;
                                            }
            case "hoverBorderColor": {
                setHoverBorderColor(value != null ? value.toString() : null);
                break;
                                        }
            // Follows the same boolean rule as highlighted: any text other than a case-insensitive
            // "true" passes false to setEnabled.
            case "enabled": {
                setEnabled(value != null ? Boolean.valueOf(value.toString()) : null);
                break;
                            }
            // clickable can be read through getProperty but is refused here as read-only.
            case "clickable": {
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is "
                    + "Read-Only property.");
                            }
            case "contextMenuVisible": {
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible'"
                    + " is Read-Only property.");
                                        }
            case "overflow": {
                throw new PersonasIllegalAccess("setProperty(): The property 'overflow' is "
                    + "Read-Only property.");
                                }
            case "dataElement": {
                throw new PersonasIllegalAccess("setProperty(): The property 'dataElement' is "
                    + "Read-Only property.");
                                }

            // Names that the getter answers, such as type, id, visible and groupId, are refused
            // for writing here.
            case "type": {
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is "
                    + "Read-Only property.");
                        }
            case "id": {
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is "
                    + "Read-Only property.");
                        }
            case "visible": {
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is "
                    + "Read-Only property.");
                            }
            // groupId has a getter only, so writing it is refused.
            case "groupId": {
                throw new PersonasIllegalAccess("setProperty(): The property 'groupId' is "
                    + "Read-Only property.");
                            }
            case "customStyle": {
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is "
                    + "Read-Only property.");
                                }
            case "onClick": {
                throw new PersonasIllegalAccess("setProperty(): The property 'onClick' is "
                    + "Read-Only property.");
                            }
            case "hasIcon": {
                throw new PersonasIllegalAccess("setProperty(): The property 'hasIcon' is "
                    + "Read-Only property.");
                            }
            case "shortcut": {
                throw new PersonasIllegalAccess("setProperty(): The property 'shortcut' is "
                    + "Read-Only property.");
                                }
            case "parent": {
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is "
                    + "Read-Only property.");
                            }
            case "parentID": {
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is "
                    + "Read-Only property.");
                                }

            // associatedLabel and new are the last names refused explicitly. Any other name
            // continues to the superclass.
            case "associatedLabel": {
                throw new PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is "
                    + "Read-Only property.");
                                    }
            case "new": {
                throw new PersonasIllegalAccess("setProperty(): The property 'new' is "
                    + "Read-Only property.");
                        }
            default:
                super._setProperty(name, value);
        }
    }
}
