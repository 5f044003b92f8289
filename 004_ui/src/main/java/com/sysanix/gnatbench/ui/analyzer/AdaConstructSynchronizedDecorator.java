/*
 * Adds one shared overlay image to the label of each AdaConstruct whose category is 3, 9 or 10,
 * and to one of category 4 or 5 whose parent has category 3 or 9. Any other element is left
 * undecorated. The decorator keeps no state: listener calls and dispose do nothing, and the
 * overlay depends only on the categories it reads.
 */
package com.sysanix.gnatbench.ui.analyzer;

import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

/**
 * AdaConstructSynchronizedDecorator decorates elements representing
 * synchronized Ada constructs with a small overlay.
 */
public class AdaConstructSynchronizedDecorator implements
        ILightweightLabelDecorator {

    /**
     * The name of the overlay image.
     */
    static final String fgImgName = "sync_ovr.gif"; //$NON-NLS-1$

    /**
     * Creates a new AdaConstructSynchronizedDecorator
     */
    public AdaConstructSynchronizedDecorator() {
    }

    /*
     * (non-JavaDoc)
     * @see org.eclipse.jface.viewers.ILightweightLabelDecorator#decorate(java.lang.Object, org.eclipse.jface.viewers.IDecoration)
     */
    public void decorate(Object element, IDecoration decoration) {

        // Elements that are not AdaConstruct instances pass through without any overlay.
        if (element instanceof AdaConstruct) {
            AdaConstruct construct = (AdaConstruct) element;

            // A construct of category 10 is decorated here directly, with no look at its parent.
            if ((construct.getCategory() == 9)
                    || (construct.getCategory() == 3)
                    || (construct.getCategory() == 10)) {

                decoration.addOverlay(
                        GNATbenchUIPlugin.getDefault().getImageDescriptor(
                                "/img/", fgImgName)); //$NON-NLS-1$
            }

            // This test is separate from the one above, and the two category sets do not overlap,
            // so one construct gets at most one overlay. For example, category 4 under a category
            // 9 parent is decorated, but category 4 under a category 10 parent is not.
            if ((construct.getCategory() == 4)
                    || (construct.getCategory() == 5)) {

                // A construct of category 4 or 5 with no parent gets no overlay.
                AdaConstruct parent = construct.getParent(null);
                if (parent != null) {
                    // These constructs get the overlay only when their
                    // parent is of a synchronized category
                    if ((parent.getCategory() == 9)
                            || (parent.getCategory() == 3)) {
                        decoration.addOverlay(GNATbenchUIPlugin
                                .getDefault().getImageDescriptor(
                                        "/img/", fgImgName)); //$NON-NLS-1$
                    }
                }
            }

        }
    }

    /*
     * (non-JavaDoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    public void dispose() {
    }

    /*
     * (non-JavaDoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
     */
    public boolean isLabelProperty(Object element, String property) {
        // Returning false means a property change never makes the viewer re-run this decorator.
        return false;
    }

    /*
     * (non-JavaDoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener) {
    }

    /*
     * (non-JavaDoc)
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener) {
    }

}
