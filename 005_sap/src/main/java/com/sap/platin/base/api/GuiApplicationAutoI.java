package com.sap.platin.base.api;

/**
 * Automation interface of the application. The VBS-style methods act on proxies rather than
 * implementation objects.
 */
public interface GuiApplicationAutoI extends BasicContainerAutoI {

    /**
     * See VBS method prototype. Operates on proxies.
     */
    public Object createObject(String xmlData) throws Exception ;

    /**
     * See VBS method prototype. Operates on proxies.
     */
    public Object createObjectFrom(Object callerProxy) throws Exception ;

    /**
     * See VBS method prototype. Operates on proxies.
     */
    public void freeObject(Object instanceProxyParam) ;

    /**
     * Capitalised twin of freeObject. Both names are exposed through introspection as separate
     * methods.
     */
    public void FreeObject(Object instanceProxyParam) ;

} // interface GuiApplicationAutoI
