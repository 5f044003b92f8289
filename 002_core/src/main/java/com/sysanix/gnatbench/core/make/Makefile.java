package com.sysanix.gnatbench.core.make;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.PlatformObject;

/**
 * Represent a project makefile.
 * This extends the Platform object to get some utility functions and the
 * adaptation mechanism.
 */
public class Makefile extends PlatformObject implements IMakefile {
    /** A pointer to the project associated with the makefile. */
    private IProject project;
    /** A map that associated the name of the target with the makefile target. */
    private Map allTargets = new HashMap();
    /** The line that match a rule one. */
    private static final String rule = "^[a-zA-Z_0-9]*:.*$";
    /** The line that match a comment one. */
    private static final String comment = "#.*$";
    /**
     * Create a makefile from the related project.
     * @param project the related project.
     */
    public Makefile(IProject project) {
        // Must be set before readFile, which builds the file path from project.getLocation().
        this.project = project;
        // Reads in memory all the targets of this makefile.
        readFile(project.getFile(MAKEFILE_NAME));
    }

    /**
     * Returns all the targets of the given Makefile.
     * @return the targets of the given Makefile.
     */
    public IMakefileTarget[] targets() {
        // Order follows HashMap iteration, not the order the targets appear in the file.
        IMakefileTarget[] result = new IMakefileTarget[allTargets.size()];
        int k = 0;
        for(Iterator iter = allTargets.values().iterator();
            iter.hasNext();) {
            result[k] = (IMakefileTarget)iter.next();
            k++;            
        }
        return result;
    }
    
    /**
     * Returns the target that corresponds to the given name.
     * @param name the name of the target to return.
     * @return the target that corresponds to the given name.
     */
    public IMakefileTarget target(String name) {
        // Unknown names give null rather than an exception.
        if(allTargets.containsKey(name)) {
            return (IMakefileTarget)allTargets.get(name);
        } else {        
            return null;
        }
    }
    
    /**
     * Return the associated project.
     * @return the associated project.
     */
    public IProject project() {
        return this.project;
    }
    
    /**
     * Reads the targets and rules information.
     * @param makefile the associated makefile resource.
     */
    private void readFile(IFile makefile) {
        // A missing file is logged and leaves the map empty, so targets() returns an empty array.
        File file = new File(project.getLocation() + "/" + MAKEFILE_NAME);
        DataInputStream dis = null;
        try {
            StringBuffer description = new StringBuffer("");
            dis = new DataInputStream(new BufferedInputStream(
                new FileInputStream(file)));
            // Tab-indented recipe lines are tested first, so they never count as comments or
            // rules.
            while(dis.available() != 0) {
                String line = dis.readLine();
                // Keep only target rules and the comments describing them.
                if(line.startsWith("\t")) {
                    // Action of target
                } else if(line.equals("")) {
                    // Forget description in case of empty line
                    description = new StringBuffer("");
                } else if(line.matches(comment)) {
                    // Description of target
                    description.append(line.substring(1).trim() + " ");
                } else if(line.matches(rule)) {
                    // The rule pattern admits only letters, digits and underscores before the
                    // colon, so '.PHONY:' or 'a b:' are skipped, and ':x' yields an empty name.
                    int colonPos = line.indexOf(':');
                    String targetName = line.substring(0, colonPos);
                    // Rule or target
                    MakefileTarget target = new MakefileTarget(project, 
                        targetName, description.toString());
                    // A repeated name replaces the earlier entry. Example: '# Build all' then
                    // 'all: main' stores 'all' with description 'Build all ' (the trailing space
                    // is kept).
                    allTargets.put(targetName, target);
                    // Reset so the next rule does not inherit this description.
                    description = new StringBuffer("");
                }
            }
            dis.close();
        } catch(FileNotFoundException e) {
            GNATbenchCorePlugin.getDefault().
                logError(null, e);
        } catch(IOException e) {
            // Errors are only logged; targets stored before the failure stay in the map.
            GNATbenchCorePlugin.getDefault().
                logError(null, e);
        }
    }    
}
