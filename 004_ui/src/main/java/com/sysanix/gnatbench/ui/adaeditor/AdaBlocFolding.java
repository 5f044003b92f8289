/*
 * Keeps an Eclipse projection (folding) annotation model in step with the Ada constructs sent to
 * it as an analyzer listener. setRoots clears the model and rebuilds it recursively from the given
 * roots, while elementAdded, elementRemoved and elementModified update only the subtree they
 * receive. fOldAnnotations links each construct to its annotation so that later removals and moves
 * can find it. No update does anything until setAnnotationModel has been called, and setDocument
 * must also be set before any position can be computed.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructCutFilter;
import com.sysanix.gnatbench.core.analyzer.AdaConstructFilter;
import com.sysanix.gnatbench.core.analyzer.IAdaAnalyzerListener;

import java.util.HashMap;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.projection.ProjectionAnnotation;
import org.eclipse.jface.text.source.projection.ProjectionAnnotationModel;

public class AdaBlocFolding
	implements IAdaAnalyzerListener
{
	/**
	 * Maps each AdaConstruct to the ProjectionAnnotation created for it; entries are added and
	 * removed together with the model's annotations.
	 */
	private HashMap fOldAnnotations = new HashMap();
	private ProjectionAnnotationModel fAnnotationModel = null;
    private IDocument fDocument;
	
	public AdaBlocFolding()
	{
	}
	
	public void setAnnotationModel(ProjectionAnnotationModel model)
	{
		fAnnotationModel = model;
	}
	
	public void setDocument(IDocument document)
	{
		fDocument = document;
	}
	
	public ProjectionAnnotationModel getAnnotationModel() { return fAnnotationModel; }

	public void setRoots(AdaConstruct[] elements)
	{
		if (fAnnotationModel == null) return;
		// Remove all annotations
		fAnnotationModel.removeAllAnnotations();
		
		for (int i = 0; i < elements.length; i++)
		{
			addElement(elements[i]);
		}
	}
	
	// Only constructs in these category ranges can be folded
	public boolean filter(AdaConstruct element)
	{
		int category = element.getCategory();
		// Categories 1 to 15 and 25 or more pass; for example, 20 or 0 is rejected.
		if ((category >= 1 && category <= 15) || category >= 25)
			return true;
		return false;
	}
	
	public void elementAdded(AdaConstruct element)
	{
		if (fAnnotationModel == null) return;
		addElement(element);
	}
	
	public void elementRemoved(AdaConstruct element)
	{
		if (fAnnotationModel == null) return;
		removeElement(element);
	}
	
	public void elementModified(AdaConstruct element)
	{
		if (fAnnotationModel == null) return;
		modifyElement(element);
	}
	
	private void removeAnnotation(AdaConstruct element)
	{
		try
		{
			Annotation oldAnnotation = (Annotation)fOldAnnotations.get(element);
			if (oldAnnotation == null) return;
			fAnnotationModel.removeAnnotation(oldAnnotation);
			fOldAnnotations.remove(element);
		}
		catch (Exception e)
		{
			GNATbenchCorePlugin.getDefault().logError(null, e);
		}
	}
	
	private void addAnnotation(AdaConstruct element)
	{
		Position   position;
		try
		{
			position = getPosition(element);
		}
		catch (BadLocationException e)
		{
			return;
		}
		ProjectionAnnotation annotation = new ProjectionAnnotation();
		fAnnotationModel.addAnnotation(annotation, position);
		fOldAnnotations.put(element, annotation);
	}
	
	private void removeElement(AdaConstruct element)
	{
		// A construct that fails the filter is not visited further, so its children are never
		// reached either.
		if (!filter(element)) return;
		// The children
		AdaConstruct[] children = element.getChildren(this);
		for (int i = 0; i < children.length; i++)
		{
			removeElement(children[i]);
		}
		removeAnnotation(element);
	}
	
	private void addElement(AdaConstruct element)
	{
		if (!filter(element)) return;
		// The children
		AdaConstruct[] children = element.getChildren(this);
		for (int i = 0; i < children.length; i++)
		{
			addElement(children[i]);
		}
		
		// Children are handled before this check, so a one-line construct gets no fold of its own
		// but its nested multi-line constructs still do.
		if (element.getLineBegin() == element.getLineEnd()) return;
		addAnnotation(element);
	}
	
	private void modifyElement(AdaConstruct element)
	{
		if (!filter(element)) return;
		// The children
		AdaConstruct[] children = element.getChildren(this);
		for (int i = 0; i < children.length; i++)
		{
			modifyElement(children[i]);
		}
		
		Position position;
		try
		{
			position = getPosition(element);
		}
		catch (BadLocationException e)
		{
			return;
		}
		Annotation oldAnnotation = (Annotation)fOldAnnotations.get(element);
		Position   oldPosition   = fAnnotationModel.getPosition(oldAnnotation);
		// A known annotation is dropped when its construct has shrunk to one line, and otherwise
		// moved only if its offset or length has changed.
		if (oldPosition != null)
		{
			if (element.getLineBegin() == element.getLineEnd())
			{
				removeAnnotation(element);
			}
			else
			{
				if (oldPosition.length != position.length || oldPosition.offset != position.offset)
				{
					try
					{
						fAnnotationModel.modifyAnnotationPosition((Annotation)fOldAnnotations.get(element), position);
					}
					catch (Exception e)
					{
						GNATbenchCorePlugin.getDefault().logError(null, e);
					}
				}
			}
		}
		else if (oldAnnotation == null && element.getLineBegin() != element.getLineEnd())
		{
			addAnnotation(element);
		}
	}
	
	private Position getPosition(AdaConstruct element)
		throws BadLocationException
	{
		int offsetBegin = element.getOffsetBegin();
		int lineEnd     = element.getLineEnd();
		int offsetEnd   = 0;
        // The end is the last character of the end line, since the line length counts its
        // delimiter; for example, a line at offset 100 with length 20 gives 119, and a begin
        // offset of 90 gives Position(90, 30).
        offsetEnd = fDocument.getLineOffset(lineEnd) + fDocument.getLineLength(lineEnd) - 1;
		return new Position(offsetBegin, offsetEnd - offsetBegin + 1);
	}

	public AdaConstructFilter getFilter()
	{
        // Wraps filter in an AdaConstructCutFilter, so whoever uses this filter applies the same
        // category rule as folding.
        return new AdaConstructCutFilter()
		{
			public boolean simpleFilter(final AdaConstruct construct)
			{
				return AdaBlocFolding.this.filter(construct);
			}
		};
	}
}
