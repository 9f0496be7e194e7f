/*
 * An empty interface with no members, which IICGfxObject2D extends as a common base type.
 */
package com.briviVex.graphics;

public interface IICGfxObject
{
}
