package com.sysanix.gnatbench.core.analyzer;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;
import com.sysanix.gnatbench.library.Language.Ada.Ada_Package;
import com.sysanix.gnatbench.library.Language.Construct_Information;
import com.sysanix.gnatbench.library.Language.Construct_List;
import com.sysanix.gnatbench.library.Language.Source_Location;
import com.sysanix.gnatbench.library.LibrarySemaphore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.ui.progress.UIJob;

/**
 * Builds the tree of the constructs of a document buffer with the library's
 * Ada parser, and keeps it in step with the buffer.
 * 
 * The buffer is parsed when its constructs are first asked for after a
 * change. Once a listener is registered, a change also schedules a new
 * analysis shortly after the typing stops; the constructs found again keep
 * their identity, and the listeners are told, in the UI thread, of those
 * added, removed and modified.
 */
public class AdaAnalyzer implements IDocumentListener {

	/**
	 * Delay between the last change of the buffer and the new analysis.
	 */
	private static final int ANALYSIS_DELAY = 500;

	/**
	 * Must be set before analyze, getRoots or getConstructAt, which all read it.
	 */
	private AdaDocumentBuffer fBuffer;

	/**
	 * The top-level constructs.
	 */
	private List fRoots = new ArrayList();

	/**
	 * True when the buffer changed since the last parse.
	 */
	private boolean fOutOfDate = true;

	/**
	 * A non-empty list is what turns a buffer change into a scheduled analysis. With no listener,
	 * parsing happens only when constructs are asked for.
	 */
	private List fListeners = new LinkedList();

	/**
	 * Changes found by parses and not yet told to the listeners.
	 */
	private List fAdded = new ArrayList();
	private List fRemoved = new ArrayList();
	private List fModified = new ArrayList();

	/**
	 * The job also parses, because notifyListeners calls update first.
	 */
	private UIJob fNotifyJob = new UIJob("Ada analysis") {
		public IStatus runInUIThread(IProgressMonitor monitor) {
			notifyListeners();
			return GNATbenchCorePlugin.OK_STATUS;
		}
	};

	public AdaAnalyzer() {
		// As a system job it does not show in the progress views.
		fNotifyJob.setSystem(true);
	}

	/**
	 * Sets the buffer to analyze.
	 */
	public void setDocumentBuffer(AdaDocumentBuffer buffer) {
		fBuffer = buffer;
	}

	public AdaDocumentBuffer getDocumentBuffer() {
		return fBuffer;
	}

	/**
	 * Starts following the buffer: its content is out of date from now on,
	 * and so after each change of its document.
	 */
	public synchronized void analyze() {
		// From here on, each change of the document marks the tree out of date through
		// documentChanged.
		fBuffer.getDocument().addDocumentListener(this);
		fOutOfDate = true;
		if (!fListeners.isEmpty()) {
			// With no listener, nobody waits for the result; the next getRoots or getConstructAt
			// parses.
			fNotifyJob.schedule(ANALYSIS_DELAY);
		}
	}

	public void documentAboutToBeChanged(DocumentEvent event) {
		// Nothing to do
	}

	public synchronized void documentChanged(DocumentEvent event) {
		fOutOfDate = true;
		if (!fListeners.isEmpty()) {
			// Cancelling before rescheduling makes a burst of keystrokes give one analysis, 500 ms
			// after the last one.
			fNotifyJob.cancel();
			fNotifyJob.schedule(ANALYSIS_DELAY);
		}
	}

	public synchronized void addAdaAnalyzerListener(IAdaAnalyzerListener listener) {
		// A listener added twice would be told of every change twice.
		if (!fListeners.contains(listener)) {
			fListeners.add(listener);
		}
	}

	public synchronized void removeAdaAnalyzerListener(
			IAdaAnalyzerListener listener) {
		fListeners.remove(listener);
	}

	/**
	 * The top-level constructs that the provider's filter shows.
	 */
	public synchronized AdaConstruct[] getRoots(IAdaConstructFilterProvider provider) {
		update();
		return AdaConstruct.visible(fRoots, AdaConstruct.filterOf(provider));
	}

	/**
	 * The innermost construct shown by the provider's filter that spans the
	 * given location, or null.
	 */
	public synchronized AdaConstruct getConstructAt(AdaLocation location,
			IAdaConstructFilterProvider provider) {
		update();
		AdaConstructFilter filter = AdaConstruct.filterOf(provider);
		// A construct spans the offset when begin <= offset <= end, both ends included.
		int offset = fBuffer.getOffset(location);
		AdaConstruct result = null;
		AdaConstruct[] constructs = AdaConstruct.visible(fRoots, filter);
		boolean found = true;

		// Descends one level at a time. At each level it takes the first shown construct spanning
		// the offset, then searches that construct's shown children. The loop stops when no child
		// spans the offset, so result is the deepest match. Result is null if no root spans the
		// offset.
		while (found) {
			found = false;
			for (int i = 0; i < constructs.length; i++) {
				if (constructs[i].getOffsetBegin() <= offset
						&& offset <= constructs[i].getOffsetEnd()) {
					result = constructs[i];
					constructs = AdaConstruct.visible(result.fChildren, filter);
					found = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Parses the buffer if it changed, and merges the result in the tree.
	 */
	private void update() {
		if (!fOutOfDate) {
			return;
		}
		// The flag is cleared before parsing, so a parse that throws is not retried until the next
		// change.
		fOutOfDate = false;
		// Merging against the old roots keeps the identity of constructs found again. It also
		// fills fAdded, fRemoved and fModified.
		fRoots = merge(fRoots, parse(), null);
		// Parts are relinked from scratch on every parse, starting with an empty list of
		// constructs seen.
		linkParts(fRoots, new ArrayList());
		if (fListeners.isEmpty()) {
			// Nobody to tell.
			fAdded.clear();
			fRemoved.clear();
			fModified.clear();
		} else if (!(fAdded.isEmpty() && fRemoved.isEmpty() && fModified
				.isEmpty())) {
			// Notifies at once, without the typing delay, because the parse is already done.
			fNotifyJob.schedule();
		}
	}

	/**
	 * Parses the buffer, and returns the top-level constructs found, each
	 * with its children.
	 */
	private List parse() {
		List constructs = new ArrayList();
		AdaFile file = fBuffer.getBaseLocation().getAdaFile();
		// Every call into the library sits between startGPSWork and stopGPSWork with the returned
		// depth. The finally block keeps the two paired even if parsing throws.
		int depth = LibrarySemaphore.startGPSWork();
		try {
			Construct_List list = new Construct_List();
			Ada_Package.Ada_Lang().Parse_Constructs(fBuffer.getAdaString(),
					list);
			for (Construct_Information info = list.First(); info != null; info = info
					.Next()) {
				AdaConstruct construct = new AdaConstruct(file);
				Source_Location[] slocs = { info.Sloc_Start(),
						info.Sloc_Entity(), info.Sloc_End() };
				// Index 0 is the start of the construct, 1 its name, 2 its end.
				int[] lines = new int[3], columns = new int[3], offsets = new int[3];
				for (int i = 0; i < 3; i++) {
					// GPS lines and columns start at 1.
					lines[i] = slocs[i].Line() - 1;
					columns[i] = slocs[i].Column() - 1;
					offsets[i] = fBuffer.getOffset(lines[i], columns[i]);
				}
				// A null name or profile becomes "", so merge, linkParts and set can call equals
				// on them.
				construct.set(info.Category(), info.Visibility(), info
						.Is_Declaration(), info.Name() == null ? "" : info
						.Name().toString(), info.Profile() == null ? "" : info
						.Profile().toString(), lines, columns, offsets);
				constructs.add(construct);
			}
			// All values have been copied to the Java side before the library's list is freed.
			list.Free();
		} finally {
			LibrarySemaphore.stopGPSWork(depth);
		}
		// Nesting uses only the Java copies, so it runs outside the library bracket.
		return nest(constructs);
	}

	/**
	 * Builds the tree from the flat list: a construct is the child of the
	 * innermost one whose text holds its own.
	 */
	private static List nest(List constructs) {
		// Sorts by begin offset; for equal begins, the one that ends later comes first. An
		// enclosing construct thus always precedes what it holds. For example, (10,90), (10,40)
		// and (20,30) come in that order.
		Collections.sort(constructs, new Comparator() {
			public int compare(Object o1, Object o2) {
				AdaConstruct c1 = (AdaConstruct) o1, c2 = (AdaConstruct) o2;
				if (c1.getOffsetBegin() != c2.getOffsetBegin()) {
					return c1.getOffsetBegin() - c2.getOffsetBegin();
				}
				return c2.getOffsetEnd() - c1.getOffsetEnd();
			}
		});

		List roots = new ArrayList();
		LinkedList open = new LinkedList();
		for (Iterator iter = constructs.iterator(); iter.hasNext();) {
			AdaConstruct construct = (AdaConstruct) iter.next();
			// open is the chain of possible parents, innermost last. A candidate that ends before
			// this construct ends cannot hold it. For example, with A(0,100) and B(10,40) open,
			// C(50,60) drops B and becomes a child of A.
			while (!open.isEmpty()
					&& ((AdaConstruct) open.getLast()).getOffsetEnd() < construct
							.getOffsetEnd()) {
				open.removeLast();
			}
			if (open.isEmpty()) {
				roots.add(construct);
			} else {
				AdaConstruct parent = (AdaConstruct) open.getLast();
				construct.fParent = parent;
				parent.fChildren.add(construct);
			}
			open.add(construct);
		}
		return roots;
	}

	/**
	 * Merges a new list of sibling constructs into the old one. An old
	 * construct of the same category and name takes the place of the new one,
	 * with its values, so that it keeps its identity; the others are recorded
	 * as added or removed.
	 */
	private List merge(List oldList, List newList, AdaConstruct parent) {
		List unmatched = new LinkedList(oldList);
		List result = new ArrayList();

		for (Iterator iter = newList.iterator(); iter.hasNext();) {
			AdaConstruct newConstruct = (AdaConstruct) iter.next();
			AdaConstruct match = null;
			// The first unmatched old sibling with the same category and name wins, so same-named
			// overloads pair up in order. Names are compared case-sensitively here, unlike in
			// linkParts.
			for (Iterator old = unmatched.iterator(); old.hasNext();) {
				AdaConstruct candidate = (AdaConstruct) old.next();
				if (candidate.getCategory() == newConstruct.getCategory()
						&& candidate.getName().equals(newConstruct.getName())) {
					match = candidate;
					// Removing the match keeps one old construct from standing for two new ones.
					old.remove();
					break;
				}
			}

			if (match == null) {
				newConstruct.fParent = parent;
				// Only the top of a new subtree is listed; its children keep the parent that nest
				// gave them.
				fAdded.add(newConstruct);
				result.add(newConstruct);
			} else {
				// The new values are copied into the old construct, which stays in the tree; the
				// new object is dropped.
				int[] lines = { newConstruct.getLineBegin(),
						newConstruct.getLineEntity(), newConstruct.getLineEnd() };
				int[] columns = { newConstruct.fColumnBegin,
						newConstruct.getColumnEntity(), newConstruct.fColumnEnd };
				int[] offsets = { newConstruct.getOffsetBegin(),
						newConstruct.getOffsetEntity(),
						newConstruct.getOffsetEnd() };
				// A construct is listed as modified only once per notification, even if several
				// parses change it before the job runs.
				if (match.set(newConstruct.getCategory(), newConstruct
						.getVisibility(), newConstruct.isDeclaration(),
						newConstruct.getName(), newConstruct.getProfile(), lines,
						columns, offsets)
						&& !fModified.contains(match)) {
					fModified.add(match);
				}
				// Children are merged only against the old children of this match. A construct
				// moved under another parent therefore counts as removed and added.
				match.fParent = parent;
				match.fChildren = merge(match.fChildren, newConstruct.fChildren,
						match);
				result.add(match);
			}
		}

		// Only the tops of removed subtrees are listed, not their children.
		fRemoved.addAll(unmatched);
		return result;
	}

	/**
	 * Links the parts of each entity: constructs of the same category, name
	 * and profile whose parents are parts of the same entity. Parents are
	 * linked before their children.
	 */
	private static void linkParts(List constructs, List seen) {
		for (Iterator iter = constructs.iterator(); iter.hasNext();) {
			AdaConstruct construct = (AdaConstruct) iter.next();
			// Each construct starts as its own only part. The list is fresh because earlier lists
			// are shared between parts.
			construct.fParts = new ArrayList();
			construct.fParts.add(construct);
			// Parents are compared by main construct. A subprogram body inside a package body can
			// then link to its declaration in the spec, even though their direct parents differ.
			AdaConstruct parentMain = construct.fParent == null ? null
					: construct.fParent.getMainConstruct();

			for (Iterator s = seen.iterator(); s.hasNext();) {
				AdaConstruct other = (AdaConstruct) s.next();
				AdaConstruct otherParentMain = other.fParent == null ? null
						: other.fParent.getMainConstruct();
				// Names match ignoring case, as in Ada; profiles must match exactly.
				if (otherParentMain == parentMain
						&& other.getCategory() == construct.getCategory()
						&& other.getName().equalsIgnoreCase(construct.getName())
						&& other.getProfile().equals(construct.getProfile())) {
					// The first earlier match wins. The list is shared, so every part sees the
					// addition, and the first construct seen stays the main one.
					other.fParts.add(construct);
					construct.fParts = other.fParts;
					break;
				}
			}
			seen.add(construct);
		}

		for (Iterator iter = constructs.iterator(); iter.hasNext();) {
			linkParts(((AdaConstruct) iter.next()).fChildren, seen);
		}
	}

	/**
	 * Tells the listeners of the changes found since the last call, each in
	 * the terms of its filter.
	 */
	private void notifyListeners() {
		IAdaAnalyzerListener[] listeners;
		List added, removed, modified;

		// Under the lock, the pending lists are swapped for fresh ones. Parses made during the
		// callbacks collect into the new lists, and nothing is told twice.
		synchronized (this) {
			update();
			listeners = (IAdaAnalyzerListener[]) fListeners
					.toArray(new IAdaAnalyzerListener[fListeners.size()]);
			added = fAdded;
			removed = fRemoved;
			modified = fModified;
			fAdded = new ArrayList();
			fRemoved = new ArrayList();
			fModified = new ArrayList();
		}

		// Callbacks run outside the lock on a copy of the listeners, so a listener may call back
		// into the analyzer or change the listeners.
		for (int i = 0; i < listeners.length; i++) {
			AdaConstructFilter filter = listeners[i].getFilter();
			// Removals are told before additions. A hidden construct is replaced by its shown
			// descendants, unless its filter cuts them.
			AdaConstruct[] constructs = AdaConstruct.visible(removed, filter);
			for (int j = 0; j < constructs.length; j++) {
				listeners[i].elementRemoved(constructs[j]);
			}
			constructs = AdaConstruct.visible(added, filter);
			for (int j = 0; j < constructs.length; j++) {
				listeners[i].elementAdded(constructs[j]);
			}
			// Modified constructs are not expanded; only those the filter itself shows are told.
			for (Iterator iter = modified.iterator(); iter.hasNext();) {
				AdaConstruct construct = (AdaConstruct) iter.next();
				if (filter == null || filter.filter(construct)) {
					listeners[i].elementModified(construct);
				}
			}
		}
	}
}
