package com.sysanix.gnatbench.core.make;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Represent a make target. 
 */
public interface IMakefileTarget extends IAdaptable {
    /**
     * Return the name of the target.
     * @return the name of the target.
     */
    public String getName();
    /**
     * Return the description of the target.
     * @return the description of the target.
     */
    public String getDescription();
    /**
     * Invoke the target.
     * @param makeArgs arguments passed to make.
     * @return the result of the invocation.
     */
    public boolean invoke(String[] makeArgs);
}
