/*
 * Accepts constructs whose category is 1 to 17 or 19 and rejects the rest, including 22; the
 * outline's getFilter starts from it when with-constructs are excluded.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructPassTroughFilter;

class BaseFilter extends AdaConstructPassTroughFilter {

	final AdaContentOutlinePage outline;

	public BaseFilter(AdaContentOutlinePage outline) {
		super();
		this.outline = outline;
	}

	public boolean simpleFilter(AdaConstruct obj) {
		int category = obj.getCategory();
		if ((category >= 1
				&& category <= 17)
				|| category == 19) {
			return true;
		}
		return false;
	}
}
