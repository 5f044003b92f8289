/*
 * Accepts constructs whose category is 1 to 17, 19 or 22 and rejects all others; the outline uses
 * it to look up the construct at the editor caret.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructPassTroughFilter;

class BaseAndWithFilter extends AdaConstructPassTroughFilter {

	final AdaContentOutlinePage outline;

	BaseAndWithFilter(AdaContentOutlinePage outline) {
		this.outline = outline;
	}

	public boolean simpleFilter(AdaConstruct obj) {
		int category = obj.getCategory();
		if ((category >= 1
				&& category <= 17)
				|| category == 19
				|| category == 22) {
			return true;
		}
		return false;
	}
}
