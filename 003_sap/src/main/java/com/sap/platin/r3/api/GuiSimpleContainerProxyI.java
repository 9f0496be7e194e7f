package com.sap.platin.r3.api;

/**
 * JavaBean interface definition for building a control proxy. 
 *
 */
public interface GuiSimpleContainerProxyI extends GuiVContainerProxyI {
	/*
	 *	Property definitions
	 */
    /**
     * Get property "StepLoop".
     *
     * @returns value of "StepLoop"
     * @beaninfo
     *      bound: false
     *      archivable: false
     *      automation: true
     * @delphisignature function getStepLoop(): Boolean;
     */
    boolean isStepLoop();
    /**
     * Set property "StepLoop".
     *
     * @param stepLoop new value of "StepLoop"
     * @beaninfo
     *      bound: false
     *      archivable: false
     *      automation: true
     * @delphisignature procedure setStepLoop(value: Boolean);
     */
    void setStepLoop(boolean stepLoop);
}
