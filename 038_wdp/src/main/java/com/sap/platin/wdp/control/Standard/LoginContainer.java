/*
 * Adds no members of its own to TransparentContainer.
 */
package com.sap.platin.wdp.control.Standard;

public class LoginContainer extends TransparentContainer {

}
