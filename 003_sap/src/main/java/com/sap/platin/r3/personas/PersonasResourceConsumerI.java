package com.sap.platin.r3.personas;

/**
 * Interface for Objects which acquire personas resources 
 */
public interface PersonasResourceConsumerI<T> {
	 /** 
      * Set the resource of type T 
      * @param persType identifier of the resource
      * @param res the resource
      * @param personasMgr manager
	  */
	 public void setPersonasResourceCallback(String persType, T res, Object personasMgr);
}
