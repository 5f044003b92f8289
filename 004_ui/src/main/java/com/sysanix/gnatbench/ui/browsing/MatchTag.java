/*
 * Ties one search hit (an Ada location, its text and its character offset) to the SearchNode it
 * belongs to, and shows or hides it in editors through a workspace marker. show creates the marker
 * and then asks the UI plugin to refresh annotations for the location's file. hide deletes the
 * marker and refreshes the same way. The marker only exists between show and hide, so getMarker
 * returns null before show or when marker creation returned nothing.
 */
package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

public class MatchTag {
	private AdaLocation fLocation;
	private String		fName;
	
	private IMarker     fMarker;
	private int         fOffset;
	SearchNode		    fNode;
	
	/**
	 * The node is only stored; the constructor does not add this match to the node's match list.
	 */
	public MatchTag(AdaLocation location, String name, int offset, SearchNode node) {
		fLocation = location;
		fName = name;
		fOffset = offset;
		
		fNode = node;
	}
	
	public int getLine() {
		return fLocation.getEclipseLine();
	}
	
	public int getColumn() {
		return fLocation.getEclipseColumn();
	}
	
	public String getName() {
		return fName;
	}
	
	public IMarker getMarker() {
		return fMarker;
	}
	
	public SearchNode getNode() {
		return fNode;
	}
	
	/**
	 * The marker covers characters from fOffset up to fOffset plus the location length, so offset
	 * 120 with length 5 gives 120 to 125. Line and column use the location's Eclipse numbering. A
	 * CoreException while setting attributes is logged and leaves the marker with only the
	 * attributes set before it.
	 */
	private void createMarker() {
        fMarker = GNATbenchUIPlugin.getDefault().createMarker(fLocation.getAdaFile(),
        		"com.sysanix.gnatbench.core.AdaLocationMarker"); //$NON-NLS-1$
        if (fMarker != null) {
            try {
                int offset = fOffset;
                fMarker.setAttribute(IMarker.CHAR_START, offset);
                fMarker.setAttribute(IMarker.CHAR_END, offset +
                        				fLocation.getLength());
                fMarker.setAttribute("AdaLocationMarker.Column",
                        				fLocation.getEclipseColumn());
                fMarker.setAttribute(IMarker.LINE_NUMBER,
                        				fLocation.getEclipseLine());
                fMarker.setAttribute("AdaLocationMarker.Text", fName);
            } catch (CoreException e) {
            	GNATbenchCorePlugin.getDefault().logError(null, e);
            }
        }
    }
    
    private void deleteMarker() {
        if (fMarker != null) {
            try {
                fMarker.delete();
                // Cleared only after a successful delete, so a failed delete keeps the reference.
                fMarker = null;
            } catch (CoreException e) {
            	GNATbenchCorePlugin.getDefault().logError(null, e);
            }
        }
        
    }

    
    public void show() {
		createMarker();
		
        GNATbenchUIPlugin.getDefault().refreshAnnotations(fLocation.getAdaFile().getFile());        
	}
	
	public void hide() {
		deleteMarker();
		
        GNATbenchUIPlugin.getDefault().refreshAnnotations(fLocation.getAdaFile().getFile());  	
	}
	
	public AdaLocation getLocation() {
		return fLocation;
	}
	
	public int getOffset() {
		return fOffset;
	}
}
