package com.sysanix.gnatbench.core.analyzer;

import org.eclipse.swt.graphics.Image;

/**
 * Gives the icons of constructs. Contributed through the core's
 * "constructIconProvider" extension point.
 */
public interface IAdaConstructIconProvider {

	/**
	 * Icon for one particular construct; the overload below needs only a category and a
	 * visibility.
	 */
	public Image getImage(AdaSimpleConstruct element);

	/**
	 * Icon for a construct category and visibility; null when there is none.
	 */
	public Image getImage(int category, int visibility);
}
