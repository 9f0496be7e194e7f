// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.IByteCode: the compiled grammar a scanner and a
// parser run on.
package com.sap.rnd.rndrt;

public interface IByteCode extends ITokenIndexResolver {
}
