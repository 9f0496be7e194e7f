package com.sap.plaf;

import javax.swing.JComponent;

/**
 * Callback for L&F to configure generation of HTML string for text components
 * 
 * */
@SuppressWarnings("serial")
public interface HTMLConfiguratorI {
    
    /**
     * configures the given text component's text as html
     * @return HTML string for the given text
     * */
    String configureText(JComponent textComponent);

}
