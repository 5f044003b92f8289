/*
 * Builds the hover text for one line of the vertical ruler from the Ada error markers on that
 * line. It collects each SimpleMarkerAnnotation whose marker type is
 * "com.sysanix.gnatbench.core.AdaErrorMarker" and whose LINE_NUMBER attribute equals the hovered
 * line number. It orders them by the marker attribute "AdaErrorMarker.Number" and joins their
 * texts into one string.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.texteditor.SimpleMarkerAnnotation;

/**
 * The Ada Annotation hover adapted to Ada Error markers.
 */
public class AdaAnnotationHover
	implements IAnnotationHover
{

	/* (non-Javadoc)
     * Method declared on IAnnotationHover.
     */
    public String getHoverInfo(
        ISourceViewer         sourceViewer,
        int                   lineNumber)
    {
		String info    = "";
		String newLine = "";
        LinkedList annotations = new LinkedList();
        
        for (Iterator iter = sourceViewer.getAnnotationModel().getAnnotationIterator(); iter.hasNext(); )
        {
            Object item = iter.next();
            if (item instanceof SimpleMarkerAnnotation)
            {
            	SimpleMarkerAnnotation markerAnnotation = (SimpleMarkerAnnotation)item;
            	try 
            	{
					// If reading a marker's type or line throws a CoreException, the error is
					// logged and that annotation is skipped while the loop goes on.
					if (markerAnnotation.getMarker().getType().equals("com.sysanix.gnatbench.core.AdaErrorMarker"))
					{
						// The marker's LINE_NUMBER is compared directly with the lineNumber the
						// viewer passes in, with no conversion between the two.
						if (((Integer)markerAnnotation.getMarker().getAttribute(IMarker.LINE_NUMBER)).intValue() == lineNumber)
						{
							annotations.add(item);
						}
					}
				}
            	catch (CoreException e) 
				{
            		GNATbenchCorePlugin.getDefault().logError(null, e);
				}
            }
        }
        
        Object [] sortedAnnotations = annotations.toArray();
        
        Arrays.sort(sortedAnnotations, new Comparator()
        {
        	public int compare(Object o1, Object o2)
        	{
        		SimpleMarkerAnnotation annotation1 = (SimpleMarkerAnnotation)o1;
        		SimpleMarkerAnnotation annotation2 = (SimpleMarkerAnnotation)o2;
            	// A marker without the number attribute counts as 0, so it sorts before numbered
            	// ones.
            	int n1 = annotation1.getMarker().getAttribute("AdaErrorMarker.Number", 0);
            	int n2 = annotation2.getMarker().getAttribute("AdaErrorMarker.Number", 0);
            	// A higher number sorts later, giving ascending order; the comparator returns -1
            	// rather than 0 when the numbers are equal.
            	if (n1 > n2) return 1;
            	else         return -1;
        	}
        });

        for (int i = 0; i < sortedAnnotations.length; i++)
        {
        	// Each text is followed by a space and every text after the first starts on a new
        	// line; with no matching markers the result is "".
        	info = new StringBuffer(info).append(newLine).append(((SimpleMarkerAnnotation)sortedAnnotations[i]).getText()).append(" ").toString();
        	newLine = "\n";
        }        
        
        return info;
    }
}
