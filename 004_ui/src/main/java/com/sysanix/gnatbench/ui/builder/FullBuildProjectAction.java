/*
 * Builder action that runs the selected project's workspace builder as a full build.
 */
package com.sysanix.gnatbench.ui.builder;

import org.eclipse.core.resources.IncrementalProjectBuilder;

public class FullBuildProjectAction extends AbstractIncrementalBuilderAction {
    
    protected int buildKind() {
        return IncrementalProjectBuilder.FULL_BUILD;
    }
}
