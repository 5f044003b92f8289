package com.sysanix.gnatbench.ui.builder;

public class RebuildProjectAction extends AbstractJobBuilderAction {

    protected String targetName() {
        return "rebuild";
    }
}
