/*
 * Exposes a picture control to scripts as a set of property getters and setters plus click
 * actions, for a target that is either a GuiShell hosting a SapImage bean or a plain GuiPicture.
 * Each public method traces its start, checks the token, rejects a null script object, runs its
 * work inside Subject.doAsPrivileged, then checks the token again. Getters read either from the
 * bean, from the component or from its personas delegate. Setters first make sure a delegate
 * exists, write the value to it, then record the value through addFlavorAugment. _getProperty and
 * _setProperty map property names onto these methods and fall back to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.components.controls.image.SapImage;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.GuiPicture;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiPictureI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasGuiPictureWrapper extends PersonasGuiShellWrapper {

	/**
	 * Hands the wrapped object and token to the superclass; every method below reads the wrapped
	 * object back as mScriptObject and treats null as a wrapper that is no longer valid.
	 */
	public PersonasGuiPictureWrapper(Object scriptObject, Object token) {
		super(scriptObject, token);
	}

	/**
	 * For a GuiShell the top is not read from the shell itself but from the container found by
	 * walking up from it, so shell and container report one position.
	 */
	public int getTop() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		// The action runs as getSubject() with a null access control context, so by the standard
		// Subject rules only the subject's permissions apply, not those of the callers on the
		// stack.
		int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell _comp = (GuiShell) mScriptObject;
				// Geometry for a shell lives on the enclosing container returned here; the setters
				// use the same lookup, so a read after a write sees the value written.
				GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
				return comp.getPersonasTop();
			} else if (mScriptObject instanceof GuiPicture) {
				return ((GuiPicture) mScriptObject).getPersonasTop();
			}
			// An object that is neither a GuiShell nor a GuiPicture yields -1 rather than an
			// exception; the other getters use false or null the same way.
			return -1;
		}, null);
		// The token is checked a second time after the work has run, before the result is traced
		// and handed back.
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");
		return retval;
	}

	/**
	 * Writes go to the personas delegate, not straight to the control, and each write is also
	 * recorded as a flavor augment keyed by the component's type, the name "top" and its id.
	 */
	public void setTop(final int _top) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top + "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell _comp = (GuiShell) mScriptObject;
				GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
				// The delegate is created lazily on first write and stored on the component, so
				// later setters and the alignment getters find it; without this the cast below
				// would act on null.
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setTop(_top);
				// The augment carries the value as text; for example, setTop(120) records "120"
				// under the container's own type and id, not those of the shell that was wrapped.
				comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
			} else if (mScriptObject instanceof GuiPicture) {
				// A GuiPicture gets the same lazy delegate step, but its delegate is cast to the
				// picture interface rather than the position and size group.
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setTop(_top);
				comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Same lookup as getTop: the enclosing container for a shell, the component itself for a
	 * picture, -1 for anything else.
	 */
	public int getLeft() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell _comp = (GuiShell) mScriptObject;
				GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
				return comp.getPersonasLeft();
			} else if (mScriptObject instanceof GuiPicture) {
				return ((GuiPicture) mScriptObject).getPersonasLeft();
			}
			return -1;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");
		return retval;
	}

	/**
	 * Same steps as setTop, with the value stored under the augment name "left".
	 */
	public void setLeft(final int _left) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left + "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell _comp = (GuiShell) mScriptObject;
				GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setLeft(_left);
				comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setLeft(_left);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Width follows the same path as the other geometry getters, so a shell reports the width of
	 * its enclosing container.
	 */
	public int getWidth() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell _comp = (GuiShell) mScriptObject;
				GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
				return comp.getPersonasWidth();
			} else if (mScriptObject instanceof GuiPicture) {
				return ((GuiPicture) mScriptObject).getPersonasWidth();
			}
			return -1;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");
		return retval;
	}

	/**
	 * Same steps as setTop, writing the width on the delegate and recording it under the augment
	 * name "width".
	 */
	public void setWidth(final int _width) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell _comp = (GuiShell) mScriptObject;
				GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setWidth(_width);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setWidth(_width);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Height uses the same container lookup for shells and -1 as the fallback.
	 */
	public int getHeight() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell _comp = (GuiShell) mScriptObject;
				GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
				return comp.getPersonasHeight();
			} else if (mScriptObject instanceof GuiPicture) {
				return ((GuiPicture) mScriptObject).getPersonasHeight();
			}
			return -1;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");
		return retval;
	}

	/**
	 * Same steps as setTop, recording the value under the augment name "height".
	 */
	public void setHeight(final int _height) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height + "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell _comp = (GuiShell) mScriptObject;
				GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setHeight(_height);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setHeight(_height);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * "Enabled" is answered from the changeable flag, read from the SapImage bean for a shell or
	 * from the picture itself.
	 */
	public boolean isEnabled() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Boolean retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				// The shell's hosted object is cast to SapImage without a check, so this branch
				// relies on the shell carrying an image bean.
				SapImage theBean = (SapImage) comp.getObject();
				return theBean.isChangeable();
			} else if (mScriptObject instanceof GuiPicture) {
				return ((GuiPicture) mScriptObject).isChangeable();
			}
			return false;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() returns '" + retval + "'");
		return retval;
	}

	/**
	 * Unlike the geometry setters, the shell branch here does not walk up to a container: the
	 * delegate is created on the shell itself and cast to the picture interface.
	 */
	public void setEnabled(final boolean _enabled) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setEnabled('" + _enabled + "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setEnabled(_enabled);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "enabled", comp.getPersonasId(), String.valueOf(_enabled));
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setEnabled(_enabled);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "enabled", comp.getPersonasId(), String.valueOf(_enabled));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * The URL is read from the hosted SapImage bean for a shell or from the picture, and may be
	 * null.
	 */
	public String getUrl() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getUrl() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				SapImage theBean = (SapImage) comp.getObject();
				return theBean.getUrl();
			} else if (mScriptObject instanceof GuiPicture) {
				return ((GuiPicture) mScriptObject).getUrl();
			}
			return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getUrl() returns '" + retval + "'");
		return retval;
	}

	/**
	 * The augment stores String.valueOf(_url), so a null URL is recorded as the text "null" while
	 * the delegate receives null itself.
	 */
	public void setUrl(final String _url) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setUrl('" + _url + "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setUrl(_url);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "url", comp.getPersonasId(), String.valueOf(_url));
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setUrl(_url);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "url", comp.getPersonasId(), String.valueOf(_url));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Names of the stretch modes as scripts see them; getStretch reports the mode through
	 * toString() of whatever the bean or picture returns.
	 */
	public final String STRETCH_NONE = "none";
	public final String STRETCH_STRETCH = "stretch";
	public final String STRETCH_FIT = "fit";
	public final String STRETCH_FILL = "fill";

	/**
	 * Stretch has a getter only: no setter exists here and _setProperty rejects writes to it.
	 */
	public String getStretch() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getStretch() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				SapImage theBean = (SapImage) comp.getObject();
				// toString() is applied only when the value is non-null, so a missing mode comes
				// back as null rather than failing.
				Object _getStretch = theBean.getStretch();
				return (_getStretch != null ? _getStretch.toString() : null);
			} else if (mScriptObject instanceof GuiPicture) {
				Object _getStretch = ((GuiPicture) mScriptObject).getStretch();
				return (_getStretch != null ? _getStretch.toString() : null);
			}
			return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getStretch() returns '" + retval + "'");
		return retval;
	}

	/**
	 * Vertical alignment is read from the personas delegate alone; when the component has no
	 * delegate yet the result is null, even though setters create one on demand.
	 */
	public String getVerticalAlign() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getVerticalAlign() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				// No delegate is created here, so a read never has the side effect of attaching a
				// delegate to the component.
				if (comp.getBasicPersonasDelegate() != null) {
					Object _verticalAlign = ((PersonasGuiPictureI) comp.getBasicPersonasDelegate())
							.getVerticalAlign();
					return (_verticalAlign != null ? _verticalAlign.toString() : null);
				}
				return null;
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() != null) {
					Object _verticalAlign = ((PersonasGuiPictureI) comp.getBasicPersonasDelegate())
							.getVerticalAlign();
					return (_verticalAlign != null ? _verticalAlign.toString() : null);
				}
				return null;
			}
			return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getVerticalAlign() returns '" + retval
				+ "'");
		return retval;
	}

	/**
	 * The string is turned into an enum value by fromString before it reaches the delegate; a null
	 * argument becomes the text "null" on the way in.
	 */
	public void setVerticalAlign(final String _verticalAlign) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setVerticalAlign('" + _verticalAlign
				+ "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate())
						.setVerticalAlign(PersonasEnum_verticalAlign.fromString(String.valueOf(_verticalAlign)));
				// The augment keeps the caller's raw string, not the parsed enum, so the recorded
				// value is exactly what the script passed.
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "verticalAlign", comp.getPersonasId(),
										  String.valueOf(_verticalAlign));
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate())
						.setVerticalAlign(PersonasEnum_verticalAlign.fromString(String.valueOf(_verticalAlign)));
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "verticalAlign", comp.getPersonasId(),
										  String.valueOf(_verticalAlign));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Mirrors getVerticalAlign: the delegate is the only source, and a component without one
	 * reports null.
	 */
	public String getHorizontalAlign() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				if (comp.getBasicPersonasDelegate() != null) {
					Object _horizontalAlign = ((PersonasGuiPictureI) comp.getBasicPersonasDelegate())
							.getHorizontalAlign();
					return (_horizontalAlign != null ? _horizontalAlign.toString() : null);
				}
				return null;
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() != null) {
					Object _horizontalAlign = ((PersonasGuiPictureI) comp.getBasicPersonasDelegate())
							.getHorizontalAlign();
					return (_horizontalAlign != null ? _horizontalAlign.toString() : null);
				}
				return null;
			}
			return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() returns '" + retval
				+ "'");
		return retval;
	}

	/**
	 * Parses the text with the horizontal-align enum's fromString, then records the raw string
	 * under "horizontalAlign".
	 */
	public void setHorizontalAlign(final String _horizontalAlign) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setHorizontalAlign('" + _horizontalAlign
				+ "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate())
						.setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "horizontalAlign", comp.getPersonasId(),
										  String.valueOf(_horizontalAlign));
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate())
						.setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "horizontalAlign", comp.getPersonasId(),
										  String.valueOf(_horizontalAlign));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Scroll state comes from the SapImage bean for a shell or from the picture directly, false
	 * for anything else.
	 */
	public boolean isScroll() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isScroll() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Boolean retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				SapImage theBean = (SapImage) comp.getObject();
				return theBean.isScroll();
			} else if (mScriptObject instanceof GuiPicture) {
				return ((GuiPicture) mScriptObject).isScroll();
			}
			return false;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isScroll() returns '" + retval + "'");
		return retval;
	}

	/**
	 * Same delegate and augment steps as setEnabled, on the shell itself rather than an enclosing
	 * container, recorded under "scroll".
	 */
	public void setScroll(final boolean _scroll) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setScroll('" + _scroll + "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setScroll(_scroll);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "scroll", comp.getPersonasId(), String.valueOf(_scroll));
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setScroll(_scroll);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "scroll", comp.getPersonasId(), String.valueOf(_scroll));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * The tooltip is read through getPersonasTooltip on the bean or on the picture, and may be
	 * null.
	 */
	public String getTooltip() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				SapImage theBean = (SapImage) comp.getObject();
				return theBean.getPersonasTooltip();
			} else if (mScriptObject instanceof GuiPicture) {
				return ((GuiPicture) mScriptObject).getPersonasTooltip();
			}
			return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");
		return retval;
	}

	/**
	 * Same delegate and augment steps as setUrl; a null tooltip is recorded as the text "null".
	 */
	public void setTooltip(final String _tooltip) {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
			} else if (mScriptObject instanceof GuiPicture) {
				GuiPicture comp = (GuiPicture) mScriptObject;
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiPictureI) comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
				comp
						.getPersonasManager()
						.addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Visibility is taken from the personas visibility flag of the bean or picture, replacing the
	 * superclass answer.
	 */
	@Override
	public boolean isVisible() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Boolean retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				SapImage theBean = (SapImage) comp.getObject();
				return theBean.isPersonasVisible();
			} else if (mScriptObject instanceof GuiPicture) {
				return ((GuiPicture) mScriptObject).isPersonasVisible();
			}
			return false;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() returns '" + retval + "'");
		return retval;
	}

	/**
	 * A click is forwarded to the SapImage bean for a shell or to the picture; any other object
	 * type is silently ignored.
	 */
	public void click() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".click(        ) started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				SapImage theBean = (SapImage) comp.getObject();
				theBean.click();
			} else if (mScriptObject instanceof GuiPicture) {
				((GuiPicture) mScriptObject).click();
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Coordinates are read from positional parameters 0 and 1 before the token check, so a bad
	 * parameter list fails before any trace or check.
	 */
	public void clickPictureArea(final Object... _params) {
		int x = _getParameterAsint(_params, 0);
		int y = _getParameterAsint(_params, 1);
		traceExecution("JavaScript call: " + this.getClass().getName() + ".clickPictureArea(x:'" + x + "'\t" + "y:'" +
							   "" + y + "'\t" + "        ) started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				SapImage theBean = (SapImage) comp.getObject();
				// The same x and y are forwarded unchanged to the bean or the picture.
				theBean.clickPictureArea(x, y);
			} else if (mScriptObject instanceof GuiPicture) {
				((GuiPicture) mScriptObject).clickPictureArea(x, y);
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Same parameter handling as clickPictureArea, forwarding the point to clickControlArea.
	 */
	public void clickControlArea(final Object... _params) {
		int x = _getParameterAsint(_params, 0);
		int y = _getParameterAsint(_params, 1);
		traceExecution("JavaScript call: " + this.getClass().getName() + ".clickControlArea(x:'" + x + "'\t" + "y:'" +
							   "" + y + "'\t" + "        ) started");
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
			if (mScriptObject instanceof GuiShell) {
				GuiShell comp = (GuiShell) mScriptObject;
				SapImage theBean = (SapImage) comp.getObject();
				theBean.clickControlArea(x, y);
			} else if (mScriptObject instanceof GuiPicture) {
				((GuiPicture) mScriptObject).clickControlArea(x, y);
			}
			return null;
		}, null);
		checkToken();
		return;
	}

	/**
	 * Maps a property name to its string value; booleans become "true" or "false", numbers go
	 * through String.valueOf, and names not listed are passed to the superclass.
	 */
	@Override
	protected String _getProperty(final String name) throws PersonasIllegalAccess,
			PersonasInvalidArgument {
		switch (name) {
		case "type":
			return this.getType();
		case "id":
			return this.getId();
		case "parentID":
			return this.getParentID();
		case "shellId":
			return String.valueOf(this.getShellId());
		case "visible":
			// isVisible here is the override above, so "visible" reflects the personas flag rather
			// than the superclass value.
			return (this.isVisible() ? "true" : "false");
		case "enabled":
			return (this.isEnabled() ? "true" : "false");
		case "highlighted":
			return (this.isHighlighted() ? "true" : "false");
		// "parent" is refused with PersonasInvalidArgument because its value is a component, which
		// this string-based lookup cannot return.
		case "parent":
			throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a " +
													  "return type of 'GuiComponent' which is not supported by the " +
													  "getProperty function.");
		// Names that exist but cannot be read raise PersonasIllegalAccess instead of reaching the
		// superclass.
		case "new":
			throw new PersonasIllegalAccess("getProperty(): The property 'new' is" +
													" NOT Readable property.");
		case "customStyle":
			throw new PersonasIllegalAccess("getProperty(): The property 'customStyle'" +
													" is NOT Readable property.");
		case "clickable":
			return (this.isClickable() ? "true" : "false");
		case "width":
			// For example, a width of 300 is returned as "300", and an unsupported target type
			// gives "-1".
			return String.valueOf(this.getWidth());
		case "height":
			return String.valueOf(this.getHeight());
		case "left":
			return String.valueOf(this.getLeft());
		case "top":
			return String.valueOf(this.getTop());
		case "backgroundColor": {
			Object _backgroundColor = this.getBackgroundColor();
			return (_backgroundColor != null ? _backgroundColor.toString() : null);
		}

		case "onClick":
			throw new PersonasIllegalAccess("getProperty(): The property 'onClick' is" +
													" NOT Readable property.");
		case "contextMenuVisible":
			throw new PersonasIllegalAccess("getProperty(): The property " +
													"'contextMenuVisible' is NOT Readable property.");
		case "url":
			return this.getUrl();
		case "horizontalAlign": {
			Object _horizontalAlign = this.getHorizontalAlign();
			return (_horizontalAlign != null ? _horizontalAlign.toString() : null);
		}

		case "verticalAlign": {
			Object _verticalAlign = this.getVerticalAlign();
			return (_verticalAlign != null ? _verticalAlign.toString() : null);
		}

		case "scroll":
			return (this.isScroll() ? "true" : "false");
		case "stretch": {
			Object _stretch = this.getStretch();
			return (_stretch != null ? _stretch.toString() : null);
		}

		case "tooltip":
			return this.getTooltip();
		default:
			// Anything not handled by this class falls through to the shell wrapper's own lookup.
			return super._getProperty(name);
		}
	}

	/**
	 * Maps a property name to its setter, converting the incoming object through toString();
	 * read-only names raise PersonasIllegalAccess and unknown names go to the superclass.
	 */
	@Override
	protected void _setProperty(final String name,
								final Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
		switch (name) {
		case "type":
			throw new PersonasIllegalAccess("setProperty(): The property 'type' is " +
													"Read-Only property.");
		case "id":
			throw new PersonasIllegalAccess("setProperty(): The property 'id' is R" +
													"ead-Only property.");
		case "parentID":
			throw new PersonasIllegalAccess("setProperty(): The property " +
													"'parentID' is Read-Only property.");
		case "shellId":
			throw new PersonasIllegalAccess("setProperty(): The property 'shellId'" +
													" is Read-Only property.");
		case "visible":
			throw new PersonasIllegalAccess("setProperty(): The property 'visible'" +
													" is Read-Only property.");
		// Boolean.valueOf accepts "true" in any letter case and treats every other string as
		// false, so "TRUE" enables and "yes" disables.
		case "enabled":
			this.setEnabled(value != null ?
									Boolean.valueOf(value.toString()) : null);
			return;
		case "highlighted":
			this.setHighlighted(value != null ?
										Boolean.valueOf(value.toString()) : null);
			return;
		case "parent":
			throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
		case "new":
			throw new PersonasIllegalAccess("setProperty(): The property 'new' is R" +
													"ead-Only property.");
		case "customStyle":
			throw new PersonasIllegalAccess("setProperty(): The property " +
													"'customStyle' is Read-Only property.");
		case "clickable":
			throw new PersonasIllegalAccess("setProperty(): The property 'clickable" +
													"' is Read-Only property.");
		// The text is trimmed before parsing, so " 300 " sets a width of 300, while non-numeric
		// text throws NumberFormatException from Integer.valueOf.
		case "width":
			this.setWidth(value != null ?
								  Integer.valueOf(value.toString().trim()) : null);
			return;
		case "height":
			this.setHeight(value != null ?
								   Integer.valueOf(value.toString().trim()) : null);
			return;
		case "left":
			this.setLeft(value != null ?
								 Integer.valueOf(value.toString().trim()) : null);
			return;
		case "top":
			this.setTop(value != null ?
								Integer.valueOf(value.toString().trim()) : null);
			return;
		case "backgroundColor":
			this.setBackgroundColor(value != null ? value.toString() : null);
			return;
		case "onClick":
			throw new PersonasIllegalAccess("setProperty(): The property 'onClick'" +
													" is Read-Only property.");
		case "contextMenuVisible":
			throw new PersonasIllegalAccess("setProperty(): The property " +
													"'contextMenuVisible' is Read-Only property.");
		case "url":
			// String values are passed through as text; parsing of alignment strings happens later
			// inside the alignment setters.
			this.setUrl(value != null ? value.toString() : null);
			return;
		case "horizontalAlign":
			this.setHorizontalAlign(value != null ? value.toString() : null);
			return;
		case "verticalAlign":
			this.setVerticalAlign(value != null ? value.toString() : null);
			return;
		case "scroll":
			this.setScroll(value != null ?
								   Boolean.valueOf(value.toString()) : null);
			return;
		// Stretch can be read through _getProperty but has no setter, so writes are refused here.
		case "stretch":
			throw new PersonasIllegalAccess("setProperty(): The property 'stretch' is Read-Only property.");
		case "tooltip":
			this.setTooltip(value != null ? value.toString() : null);
			return;
		// Names not handled here are passed to the shell wrapper, which decides whether they are
		// writable.
		default:
			super._setProperty(name, value);
			return;
		}
	}
}
