/*
 * Provides a PDF viewer bean that satisfies the group panel and GUI service user contracts with no
 * behavior: each method body is empty except getBeanSubtype, which returns null, so no state is
 * kept between calls.
 */
package com.sap.components.controls.pdfViewer;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.platin.base.awt.swing.BasicJGroupPanel;

/**
 * PDFViewer bean
 * 
 * 
 */
public class SapPDFViewer extends BasicJGroupPanel implements GuiServiceUserI {

    private static final long serialVersionUID = 3234641251235718365L;

    public void destroy() {
    }

    public void endComponentUpdate() {
    }

    public String getBeanSubtype() {
        return null;
    }

    public void setupComponentImpl() {
    }

    public void requestBeanFocus() {
    }

    public void setClient(String client) {
    }

    public void setSystem(String system) {
    }

    public void setTheme(String theme) {
    }

    public void lockEvents() {}

    public void unlockEvents() {}

    /**
     * The given service is discarded, so nothing here can create data providers the way
     * SAPPDFPanel does.
     */
    public void setGuiService(GuiServiceI guiService) {
    }
}
