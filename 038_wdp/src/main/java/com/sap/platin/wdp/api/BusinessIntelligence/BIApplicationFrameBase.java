/*
 * Declares twenty named attributes for a UI element, fixes their binding metadata in the
 * constructor, and exposes typed accessors over the property store inherited from UIElement. Each
 * setter stores a value under the attribute's key, and each getter reads it back and substitutes a
 * fixed default when nothing is stored, so the String and boolean getters never return null.
 * Bindable attributes also get a getKey method that returns the BindingKey for that attribute; URL
 * and isRunningIsolated, declared NOT_BINDABLE, have none.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class BIApplicationFrameBase extends UIElement {
  /**
   * The constructor and accessors use the same literal strings rather than these constants, so a
   * key renamed here must also be changed there.
   */
  public static final String DATAMODE = "dataMode";

  public static final String DEBUG = "debug";

  public static final String DATAPROVIDERSTATENAME = "dataProviderStateName";

  public static final String DATAPROVIDERSTATETYPE = "dataProviderStateType";

  public static final String MELTVARIABLES = "meltVariables";

  public static final String SERVER = "server";

  public static final String SESSIONID = "sessionId";

  public static final String STATELESS = "stateless";

  public static final String SUPPRESSSYSTEMMESSAGES = "suppressSystemMessages";

  public static final String SUPPRESSWARNINGS = "suppressWarnings";

  public static final String TEMPLATEID = "templateId";

  public static final String USEPERSONALIZATION = "usePersonalization";

  public static final String VARIABLESCLEAR = "variablesClear";

  public static final String VARIABLESCREEN = "variableScreen";

  public static final String VARIANT = "variant";

  public static final String HEIGHT = "height";

  public static final String WIDTH = "width";

  public static final String URL = "URL";

  public static final String SERVERTYPE = "serverType";

  public static final String ISRUNNINGISOLATED = "isRunningIsolated";

  public BIApplicationFrameBase() {
    // Every attribute is given a binding mode before any accessor runs, and sessionId, height and
    // width are also marked viewStateChangeable.
    setAttributeProperty("dataMode", "bindingMode", "BINDABLE");
    setAttributeProperty("debug", "bindingMode", "BINDABLE");
    setAttributeProperty("dataProviderStateName", "bindingMode", "BINDABLE");
    setAttributeProperty("dataProviderStateType", "bindingMode", "BINDABLE");
    setAttributeProperty("meltVariables", "bindingMode", "BINDABLE");
    setAttributeProperty("server", "bindingMode", "BINDABLE");
    setAttributeProperty("sessionId", "bindingMode", "BINDABLE");
    setAttributeProperty("sessionId", "viewStateChangeable", "true");
    setAttributeProperty("stateless", "bindingMode", "BINDABLE");
    setAttributeProperty("suppressSystemMessages", "bindingMode", "BINDABLE");
    setAttributeProperty("suppressWarnings", "bindingMode", "BINDABLE");
    setAttributeProperty("templateId", "bindingMode", "BINDABLE");
    setAttributeProperty("usePersonalization", "bindingMode", "BINDABLE");
    setAttributeProperty("variablesClear", "bindingMode", "BINDABLE");
    setAttributeProperty("variableScreen", "bindingMode", "BINDABLE");
    setAttributeProperty("variant", "bindingMode", "BINDABLE");
    setAttributeProperty("height", "bindingMode", "BINDABLE");
    setAttributeProperty("height", "viewStateChangeable", "true");
    setAttributeProperty("width", "bindingMode", "BINDABLE");
    setAttributeProperty("width", "viewStateChangeable", "true");
    // URL and isRunningIsolated are the two NOT_BINDABLE attributes, which is why neither has a
    // getKey accessor below.
    setAttributeProperty("URL", "bindingMode", "NOT_BINDABLE");
    setAttributeProperty("serverType", "bindingMode", "BINDABLE");
    setAttributeProperty("isRunningIsolated", "bindingMode", "NOT_BINDABLE");
  }

  /**
   * Passing null stores null, after which getWdpDataMode reports DEFAULT.
   */
  public void setWdpDataMode(DataMode _wdpDataMode) {
    setProperty(DataMode.class, "dataMode", _wdpDataMode);
  }

  public DataMode getWdpDataMode() {
    // Falls back to the DataMode table's DEFAULT instance (code 99) when no dataMode is stored.
    DataMode retVal = DataMode.valueOf("DEFAULT");
    DataMode tmpVal = (DataMode) getProperty(DataMode.class, "dataMode");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  /**
   * Returns the key under which the inherited store tracks this attribute's binding; every other
   * getKey method here follows the same pattern.
   */
  public BindingKey getKeyWdpDataMode() {
    return getPropertyKey("dataMode");
  }

  public void setWdpDebug(boolean _wdpDebug) {
    // The primitive is boxed because the property store holds objects.
    Boolean tmpValue = new Boolean(_wdpDebug);
    setProperty(Boolean.class, "debug", tmpValue);
  }

  public boolean isWdpDebug() {
    // Debug defaults to off, so an absent value reads as false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, "debug");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpDebug() {
    return getPropertyKey("debug");
  }

  /**
   * Stores the value as given, including null, which the getter maps back to "".
   */
  public void setWdpDataProviderStateName(String _wdpDataProviderStateName) {
    setProperty(String.class, "dataProviderStateName", _wdpDataProviderStateName);
  }

  public String getWdpDataProviderStateName() {
    // An empty string, not null, stands for an unset state name, and the same holds for every
    // String getter in this class.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, "dataProviderStateName");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpDataProviderStateName() {
    return getPropertyKey("dataProviderStateName");
  }

  public void setWdpDataProviderStateType(
    DataProviderStateType _wdpDataProviderStateType) {
    setProperty(DataProviderStateType.class, "dataProviderStateType",
      _wdpDataProviderStateType);
  }

  public DataProviderStateType getWdpDataProviderStateType() {
    // Unset reads as DataProviderStateType.DEFAULT, resolved through its label so that the shared
    // instance is returned.
    DataProviderStateType retVal = DataProviderStateType.valueOf("DEFAULT");
    DataProviderStateType tmpVal = (DataProviderStateType) getProperty(DataProviderStateType.class,
        "dataProviderStateType");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpDataProviderStateType() {
    return getPropertyKey("dataProviderStateType");
  }

  /**
   * The getter defaults to true, so this setter must be called with false to turn the flag off.
   */
  public void setWdpMeltVariables(boolean _wdpMeltVariables) {
    Boolean tmpValue = new Boolean(_wdpMeltVariables);
    setProperty(Boolean.class, "meltVariables", tmpValue);
  }

  public boolean isWdpMeltVariables() {
    // Unlike debug, this flag reads as true when nothing is stored.
    boolean retVal = true;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, "meltVariables");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpMeltVariables() {
    return getPropertyKey("meltVariables");
  }

  public void setWdpServer(String _wdpServer) {
    setProperty(String.class, "server", _wdpServer);
  }

  /**
   * An unset server reads as "", so callers cannot tell an empty value from an absent one.
   */
  public String getWdpServer() {
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, "server");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpServer() {
    return getPropertyKey("server");
  }

  /**
   * sessionId is one of the three attributes the constructor marks viewStateChangeable.
   */
  public void setWdpSessionId(String _wdpSessionId) {
    setProperty(String.class, "sessionId", _wdpSessionId);
  }

  public String getWdpSessionId() {
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, "sessionId");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpSessionId() {
    return getPropertyKey("sessionId");
  }

  public void setWdpStateless(boolean _wdpStateless) {
    Boolean tmpValue = new Boolean(_wdpStateless);
    setProperty(Boolean.class, "stateless", tmpValue);
  }

  public boolean isWdpStateless() {
    // An absent value reads as false, so only a stored true enables it.
    boolean retVal = false;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, "stateless");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpStateless() {
    return getPropertyKey("stateless");
  }

  public void setWdpSuppressSystemMessages(boolean _wdpSuppressSystemMessages) {
    Boolean tmpValue = new Boolean(_wdpSuppressSystemMessages);
    setProperty(Boolean.class, "suppressSystemMessages", tmpValue);
  }

  public boolean isWdpSuppressSystemMessages() {
    // Defaults to true, the reverse of suppressWarnings: with nothing stored, system messages
    // count as suppressed but warnings do not.
    boolean retVal = true;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, "suppressSystemMessages");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpSuppressSystemMessages() {
    return getPropertyKey("suppressSystemMessages");
  }

  public void setWdpSuppressWarnings(boolean _wdpSuppressWarnings) {
    Boolean tmpValue = new Boolean(_wdpSuppressWarnings);
    setProperty(Boolean.class, "suppressWarnings", tmpValue);
  }

  public boolean isWdpSuppressWarnings() {
    // An absent value reads as false; see isWdpSuppressSystemMessages for the opposite default.
    boolean retVal = false;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, "suppressWarnings");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpSuppressWarnings() {
    return getPropertyKey("suppressWarnings");
  }

  /**
   * templateId is a free string, and the getter substitutes "" when it is absent.
   */
  public void setWdpTemplateId(String _wdpTemplateId) {
    setProperty(String.class, "templateId", _wdpTemplateId);
  }

  public String getWdpTemplateId() {
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, "templateId");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpTemplateId() {
    return getPropertyKey("templateId");
  }

  public void setWdpUsePersonalization(boolean _wdpUsePersonalization) {
    Boolean tmpValue = new Boolean(_wdpUsePersonalization);
    setProperty(Boolean.class, "usePersonalization", tmpValue);
  }

  public boolean isWdpUsePersonalization() {
    // Defaults to true; meltVariables, suppressSystemMessages, usePersonalization and
    // variablesClear are the four flags with this default.
    boolean retVal = true;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, "usePersonalization");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpUsePersonalization() {
    return getPropertyKey("usePersonalization");
  }

  public void setWdpVariablesClear(boolean _wdpVariablesClear) {
    Boolean tmpValue = new Boolean(_wdpVariablesClear);
    setProperty(Boolean.class, "variablesClear", tmpValue);
  }

  public boolean isWdpVariablesClear() {
    // Mind the similar names: variablesClear defaults to true, while variableScreen below defaults
    // to false.
    boolean retVal = true;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, "variablesClear");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpVariablesClear() {
    return getPropertyKey("variablesClear");
  }

  public void setWdpVariableScreen(boolean _wdpVariableScreen) {
    Boolean tmpValue = new Boolean(_wdpVariableScreen);
    setProperty(Boolean.class, "variableScreen", tmpValue);
  }

  public boolean isWdpVariableScreen() {
    boolean retVal = false;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, "variableScreen");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpVariableScreen() {
    return getPropertyKey("variableScreen");
  }

  /**
   * The variant text is stored as given, with no check in this class.
   */
  public void setWdpVariant(String _wdpVariant) {
    setProperty(String.class, "variant", _wdpVariant);
  }

  public String getWdpVariant() {
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, "variant");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpVariant() {
    return getPropertyKey("variant");
  }

  /**
   * Height is kept as an unparsed string, and an absent value reads as "" rather than as a size.
   */
  public void setWdpHeight(String _wdpHeight) {
    setProperty(String.class, "height", _wdpHeight);
  }

  public String getWdpHeight() {
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, "height");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpHeight() {
    return getPropertyKey("height");
  }

  /**
   * Width, like height, is a raw string, and both are viewStateChangeable per the constructor.
   */
  public void setWdpWidth(String _wdpWidth) {
    setProperty(String.class, "width", _wdpWidth);
  }

  public String getWdpWidth() {
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, "width");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpWidth() {
    return getPropertyKey("width");
  }

  /**
   * The key is upper-case "URL", unlike the camel-case keys of the other attributes, and must
   * match the constructor's literal.
   */
  public void setWdpURL(String _wdpURL) {
    setProperty(String.class, "URL", _wdpURL);
  }

  public String getWdpURL() {
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, "URL");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  /**
   * Storing null makes getWdpServerType fall back to the ABAP lookup.
   */
  public void setWdpServerType(ServerType _wdpServerType) {
    setProperty(ServerType.class, "serverType", _wdpServerType);
  }

  public ServerType getWdpServerType() {
    // Unset reads as the ServerType found under the label ABAP, looked up on each call.
    ServerType retVal = ServerType.valueOf("ABAP");
    ServerType tmpVal = (ServerType) getProperty(ServerType.class, "serverType");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  public BindingKey getKeyWdpServerType() {
    return getPropertyKey("serverType");
  }

  /**
   * Declared NOT_BINDABLE in the constructor, so no getKey accessor is offered for this attribute.
   */
  public void setWdpIsRunningIsolated(boolean _wdpIsRunningIsolated) {
    Boolean tmpValue = new Boolean(_wdpIsRunningIsolated);
    setProperty(Boolean.class, "isRunningIsolated", tmpValue);
  }

  public boolean isWdpIsRunningIsolated() {
    // An absent value reads as false, like debug, stateless, suppressWarnings and variableScreen.
    boolean retVal = false;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, "isRunningIsolated");

    if (tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }
}
