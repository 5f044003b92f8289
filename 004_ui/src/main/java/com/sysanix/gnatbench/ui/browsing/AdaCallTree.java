/*
 * Shows an Ada call hierarchy as an Eclipse view: a tree of CallNode objects above a table of call
 * sites. setRootEntity resolves a reference to a construct and records it in the history, and
 * setRootConstruct sets it as the tree input. The ContentProvider then turns that input into a
 * root CallNode for the current fMode. Each node's children come from AdaCodeBrowser.getCalls on a
 * background Job, shown as a "..." placeholder until a UIJob refreshes that node. Selecting a node
 * fills the table with its references, and selecting a table row opens an editor there; toolbar
 * actions switch fMode and manage the history.
 */
package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;
import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer.CaracNotFound;
import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructFilter;
import com.sysanix.gnatbench.core.analyzer.AdaConstructPassTroughFilter;
import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.analyzer.IAdaConstructFilterProvider;
import com.sysanix.gnatbench.core.browsing.AdaCodeBrowser;
import com.sysanix.gnatbench.core.gpswrappers.Entity;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.progress.UIJob;

public class AdaCallTree extends ViewPart
  implements IAdaConstructFilterProvider
{
  /**
   * Package-visible so the nested static actions and the CallNode UIJob can reach it; stays null
   * until createPartControl runs.
   */
  TreeViewer fTreeViewer = null;
  private TableViewer fTableViewer = null;
  private static final int CALLING_MODE = 0;
  private static final int CALLED_BY_MODE = 1;
  /**
   * Read by ContentProvider.getElements when the root is built, and copied into every new
   * CallNode. The default matches ShowCallerHierarchy, which starts checked.
   */
  private int fMode = CALLED_BY_MODE;
  /**
   * Key under which the constructor registers the call-site icon and under which the table rows
   * look it up.
   */
  private static String MATCH_CALL_IMAGE = "match_call_image";
  private ContentProvider fContentProvider;  
  
  /**
   * One tree row: the entity it browses, its construct, a lazily filled child cache, and every
   * reference grouped into it.
   */
  class CallNode{
    /**
     * Null means not yet computed; the background job assigns it from a worker thread, after which
     * getChildren returns the cached list.
     */
    LinkedList fChildren = null;
    private int fMode;
    private Entity fBrowsedEntity;
    private AdaConstruct fBrowsedConstruct;
    /**
     * Shown in the table when this node is selected; the first entry is the constructor's
     * reference, later ones are appended by internalGetChildren.
     */
    public LinkedList fReferences = new LinkedList();
    /**
     * In CALLING_MODE the node browses the referenced entity itself; in CALLED_BY_MODE it browses
     * the entity whose construct encloses the reference location, that is, the caller.
     */
    public CallNode(int mode,AdaEntityReference reference)
    {
      fMode = mode;  
      if (mode == CALLING_MODE)
      {
        fBrowsedEntity = new Entity(reference);
      }
      else if (mode == CALLED_BY_MODE)
      {
        fBrowsedEntity = getEnclosingEntity(reference);
      }
      // The construct is looked up at the spec location if known, else the body, through the
      // view's own filter (categories 1 to 10).
      fBrowsedConstruct = GNATbenchCorePlugin.getDefault().getDocumentBuffer(
          fBrowsedEntity.getSpecOrElseBody()).getAnalyzer().getConstructAt(
          fBrowsedEntity.getSpecOrElseBody(),AdaCallTree.this);
      fReferences.add(reference);
    }
    /**
     * Finds the construct containing the reference location under the view's filter and wraps it
     * in an Entity for the file's project.
     */
    private Entity getEnclosingEntity(AdaEntityReference reference)
    {
      AdaConstruct construct = GNATbenchCorePlugin.getDefault().getDocumentBuffer(
          reference.getLocation()).getAnalyzer().getConstructAt(reference.getLocation(),
          AdaCallTree.this);
      return new Entity(reference.getLocation().getAdaFile().getProject(),construct);

    }
    /**
     * Returns the cached children if computed; constructs of category 1 are leaves; otherwise a
     * Job is scheduled and a single "..." string is returned until it finishes.
     */
    public Object[] getChildren()
    {
      if (fChildren != null)
      {
        return fChildren.toArray();
      }
      else
      {                
        if (fBrowsedConstruct.getCategory() == 1)
        {
          return new Object[0];
        }
        else
        {
          /* Compute the children in the background, then refresh this node */
          Job job = new Job("Analyze children")
          {            
            protected IStatus run(IProgressMonitor monitor) {
              // Runs off the UI thread; fChildren is assigned before the UIJob is scheduled, so
              // the refresh sees the computed list.
              fChildren = internalGetChildren(monitor);
              UIJob uiJob = new UIJob("Update viewer")
              {

                @Override
                public IStatus runInUIThread(IProgressMonitor monitor) {
                  // Refreshing this node makes the viewer call getChildren again, which now
                  // returns the cache instead of the placeholder.
                  fTreeViewer.refresh(CallNode.this);
                  return new Status(IStatus.OK,GNATbenchUIPlugin.getId(),IStatus.OK,"",null);                  
                }
                
              };
              uiJob.schedule();
              
              return new Status(IStatus.OK,GNATbenchUIPlugin.getId(),IStatus.OK,"",null);
            }
            
          };
          
          job.schedule();
          // The placeholder is labelled through toString, and hasChildren is false for it, so it
          // shows no expand arrow.
          return new Object[] {new String("...")};
        }       
      }            
    }
    /**
     * Looks up the reference at the body (else spec) location and asks AdaCodeBrowser for its
     * calls, with false for callees and true for callers. Each inner list becomes one CallNode
     * built from its first reference, and the rest join that node's fReferences. Example: inner
     * lists [r1, r2] and [] yield one node holding r1 and r2.
     */
    final LinkedList internalGetChildren(IProgressMonitor monitor)
    {
      LinkedList result = new LinkedList();
      
      LinkedList references = null;
      AdaEntityReference baseReference = null;      
      AdaLocation entityLocation = fBrowsedEntity.getBodyOrElseSpec();
      baseReference  = GNATbenchCorePlugin.getDefault().getDocumentBuffer(
          entityLocation).getEntity(entityLocation); 
      // fMode here is the node's own copy, so a node keeps its mode even after the toolbar changes
      // the view's mode, and its children inherit it.
      switch(fMode)
      {
        case CALLING_MODE:
        {
          references = AdaCodeBrowser.getCalls(baseReference,false,monitor);
          break;
        }
        case CALLED_BY_MODE:
        {
          references = AdaCodeBrowser.getCalls(baseReference,true,monitor);  
          break;
        }
      }      
      Iterator iter = references.iterator();
      while(iter.hasNext())
      {
        LinkedList list = (LinkedList)iter.next();
        CallNode node = null;
        Iterator entityIter = list.iterator();
        while(entityIter.hasNext())
        {
          AdaEntityReference ref = (AdaEntityReference)entityIter.next();
          if (node == null)
          {        
            node = new CallNode(fMode,ref);           
          }            
          else
          {
            node.fReferences.add(ref);
          }          
        }           
        if (node != null)
        {
          result.add(node);
        }     
      }
      return result;
    }
    /**
     * Compare if the entityReference correspond to the browsedEntity
     */
    public boolean correspondTo(Entity entityReference)
    {
      if (entityReference.getBody() != null)
      {
       
        
        if (fBrowsedEntity.getBody() == null)
         return false; 
        else
          return entityReference.getBody().equals(fBrowsedEntity.getBody());
      }
      else
      {
        if (entityReference.getSpec() != null)
        {
          if (fBrowsedEntity.getSpec() == null)
            return false;
          else        
            return entityReference.getSpec().equals(fBrowsedEntity.getSpec());
        }
        else
        {
          return false; 
        }
      }       
    }
    public Entity getBrowsedEntity()
    {
      return fBrowsedEntity;
    }
    public AdaConstruct getBrowsedConstruct()
    {
      return fBrowsedConstruct;
    }
    /**
     * Clears the child caches of this whole subtree, deepest nodes first.
     */
    public void freeEntities()
    {
      freeChildrenEntities();      
    }
    private void freeChildrenEntities()
    {
      if (fChildren != null)
      {
        Iterator iter = fChildren.iterator();
        while(iter.hasNext())
        {
          Object element = iter.next();
          if (element instanceof CallNode)
          {
            ((CallNode)element).freeEntities();
          }          
        }      
        // Clearing leaves an empty list rather than null, so getChildren afterwards returns no
        // children instead of recomputing them.
        fChildren.clear();
      }
    }
    /**
     * Prefers the construct's text and falls back to the entity name when no construct was found.
     */
    public String getText()
    {
      if (fBrowsedConstruct != null)
      {
        return fBrowsedConstruct.toString();
      }
      else
      {
        return fBrowsedEntity.getName();
      }      
    }
    public Image getImage()
    {
      if (fBrowsedConstruct != null)
      {
        return fBrowsedConstruct.getImage();
      }
      else
      {
        return null; 
      }
    }
    /**
     * Opens the construct location, or the entity's body (else spec) when no construct is known;
     * editor failures are logged rather than thrown.
     */
    public void jumpInto()
    {      
      try {
        if (fBrowsedConstruct != null)
        {
          GNATbenchUIPlugin.getDefault().openEditor(fBrowsedConstruct.
          getLocation());
        }
        else
        {          
          GNATbenchUIPlugin.getDefault().openEditor(fBrowsedEntity.getBodyOrElseSpec());
          
        }
      } catch (PartInitException e) {
        GNATbenchCorePlugin.getDefault().logError(null, e);
      }    
    }
    
  }
  /**
   * Tree row for a bare reference, labelled by its location and given the error icon by
   * LabelProvider.
   */
  private class ErrorNode{
    private AdaEntityReference fReference;
    
    public ErrorNode(AdaEntityReference ref)
    {
      fReference = ref;
    }
    
    public String getLabel()
    {
      return fReference.getLocation().toString();
    }
    
    public void jumpInto()
    {
      try {        
        GNATbenchUIPlugin.getDefault().openEditor(fReference.getLocation());
      } catch (PartInitException e) {
        GNATbenchCorePlugin.getDefault().logError(null, e);
      }    
    }
  }
  /**
   * Keeps a single root CallNode and rebuilds it only when the input object or the mode changes.
   */
  private class ContentProvider implements ITreeContentProvider
  {
    private CallNode fRootNode;

    /**
     * Starts opposite to the view's default mode, so the first getElements call never takes the
     * cached branch.
     */
    private int fLastMode = CALLING_MODE;
    private Object fLastInput = null;
    public Object[] getChildren(Object parentElement) {
      if (parentElement instanceof CallNode)
      {
        return ((CallNode)parentElement).getChildren();
      }
      else
      {
        return new Object[0];
      }
    }

    /**
     * No parent links are kept; a CallNode only knows its children.
     */
    public Object getParent(Object element) {
      return null;
    }

    /**
     * Every CallNode gets an expand arrow even if its children turn out empty; placeholders and
     * error rows are leaves.
     */
    public boolean hasChildren(Object element) {
      if (element instanceof CallNode)
      {
        return true;
      }
      else
      {
        return false;
      }
    }

    /**
     * Input is compared by identity. Example: with root R in caller mode, the callee action sets
     * fMode to CALLING_MODE and refreshes; fLastMode differs, so R's subtree is freed and a new
     * CALLING_MODE root is built for the same input.
     */
    public Object[] getElements(Object inputElement) {
      
      if ((fLastInput == inputElement) && (fLastMode == fMode))
      {
        return new Object[] {fRootNode};
      }      
      else
      {    
        fLastInput = inputElement;    
        fLastMode = fMode;
        
        if (fRootNode != null)
        {
          fRootNode.freeEntities();
        }
        
        if (inputElement != null)
        {          
          // The input is expected to be the AdaEntityReference set by setRootConstruct.
          fRootNode = new CallNode(fMode,(AdaEntityReference)inputElement);
          return new Object[] {fRootNode};
        }
        else
        {
          fRootNode = null;
          return new Object[0];
        }        
      }      
    }

    public void dispose() {
    }
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
    
    public void freeEntities()
    {
      if (fRootNode != null)
      {
        fRootNode.freeEntities();  
      }      
    }
  }
  /**
   * Delegates to the node types; anything else, such as the "..." placeholder, is labelled with
   * toString.
   */
  private class LabelProvider implements ILabelProvider{

    public Image getImage(Object element) {
      if (element instanceof CallNode)
      {
        CallNode callNode = (CallNode)element;
        return callNode.getImage();
      }
      else
      {
        if (element instanceof ErrorNode)
        {
          return GNATbenchUIPlugin.getDefault().getImage("generic_error_message");
        }
        else
          return null;
      }     
    }

    public String getText(Object element) {
      if (element instanceof CallNode)
      {
        CallNode callNode = (CallNode)element;        
        return callNode.getText();
      }
      else if (element instanceof ErrorNode)
      {
        return ((ErrorNode)element).getLabel();
      }
      else
        return element.toString();
    }

    public void addListener(ILabelProviderListener listener) {     
    }

    public void dispose() {
      
    }

    public boolean isLabelProperty(Object element, String property) {
      return false;
    }

    public void removeListener(ILabelProviderListener listener) {      
    }
    
  }
  /**
   * Radio action that switches to callers. The refresh rebuilds the root through getElements, and
   * expanding two levels shows the root's first-level nodes, which starts their child computation.
   */
  private static class ShowCallerHierarchy extends Action
  {
    final AdaCallTree tree;
    public ShowCallerHierarchy(AdaCallTree tree)
    {      
      super("Show Caller Hierarchy",Action.AS_RADIO_BUTTON);
      this.tree = tree;
      // Checked initially to match the view's default mode.
      setChecked(true);     
    }
    @Override
    public void run() {
      tree.fMode = CALLED_BY_MODE;
      tree.fTreeViewer.refresh();
      tree.fTreeViewer.expandToLevel(2);      
    }
    
    @Override
    public ImageDescriptor getImageDescriptor() {      
      return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/",
      "ch_callers.gif");      
    }
    
    public String getToolTipText()
    {
      return "Show Caller Hierarchy";
    }
  }
  /**
   * Radio action for callees, left unchecked at start because the view opens in caller mode.
   */
  private static class ShowCalleeHierarchy extends Action
  {
    final AdaCallTree tree;
    public ShowCalleeHierarchy(AdaCallTree tree)
    {      
      super("Show Callee Hierarchy",Action.AS_RADIO_BUTTON);
      this.tree = tree;      
    }
    @Override
    public void run() {
      tree.fMode = CALLING_MODE;
      tree.fTreeViewer.refresh();
      tree.fTreeViewer.expandToLevel(2);
    }
    
    @Override
    public ImageDescriptor getImageDescriptor() {      
      return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/",
      "ch_callees.gif");      
    }
    public String getToolTipText()
    {
      return "Show Callee Hierarchy";
    }
  }
  /**
   * Builds the drop-down menu from fHistory each time it opens; choosing an item re-roots the view
   * on that construct.
   */
  private class CallHistory implements IMenuCreator
  {   
    public void dispose() {        
    }

    public Menu getMenu(Control parent) {       
      Menu m = new Menu(parent);      
      
      Iterator iter = fHistory.iterator();      
      
      while(iter.hasNext())
      {
        final AdaConstruct element = (AdaConstruct)iter.next();
        MenuItem mi = new MenuItem(m,SWT.CHECK);
        mi.setText(element.getName()+element.getProfile());
        mi.setImage(element.getImage());
        mi.addSelectionListener(new SelectionListener(){

          public void widgetSelected(SelectionEvent e) {
            setRootConstruct(element);
          }

          public void widgetDefaultSelected(SelectionEvent e) {            
          }
          
        });
        // Identity comparison, so only the exact construct object last rooted is checked;
        // duplicates added by setRootEntity show as separate items.
        if (fCurrentConstruct == element)
        {
          mi.setSelection(true);
        }
        else
          mi.setSelection(false);
      }
      
      return m;      
    }

    public Menu getMenu(Menu parent) {
      return null;
    }
    
  }
  
  /**
   * The button opens the history dialog, and its arrow shows the CallHistory menu. On OK each
   * entry the dialog reports as removed is dropped from fHistory.
   */
  private static class ShowHistory extends Action
  {
    final AdaCallTree tree;
    public ShowHistory(AdaCallTree tree,Control parent)
    {
      super("Show History List",Action.AS_DROP_DOWN_MENU);
      this.tree = tree;
      setMenuCreator(tree.new CallHistory());
    }
    public ImageDescriptor getImageDescriptor() {
      return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/", 
        "history_list.gif");      
    }
    public String getToolTipText()
    {
      return "Show History List";
    }
    public void run() {
      AdaCallTreeHistoryDialog dlg = new AdaCallTreeHistoryDialog(
      tree.getSite().getShell(),tree);
      
      if (dlg.open() == Window.OK)
      {
        LinkedList removed = dlg.getRemoved();
        Iterator iter = removed.iterator();
        while(iter.hasNext())
        {
          Object element = iter.next();
          // LinkedList.remove(Object) drops only the first equal occurrence.
          tree.fHistory.remove(element);
        }
      }      
    }    
  }

  /**
   * Constructs rooted through setRootEntity, in order; duplicates are kept.
   */
  private LinkedList fHistory = new LinkedList();
  
  /**
   * Set only when setRootConstruct actually re-roots; used to check the matching history item.
   */
  private AdaConstruct fCurrentConstruct;
  
  private AdaCodeBrowser fCodeBrowser;

  /**
   * The image is registered only if absent, so opening the view again does not add it twice.
   */
  public AdaCallTree() throws IOException
  {
    /* Register the image used for call locations once */
    if (GNATbenchUIPlugin.getDefault().getImage(MATCH_CALL_IMAGE) == null)
    {
      GNATbenchUIPlugin.getDefault().addImage(MATCH_CALL_IMAGE, "/img/",
        "occ_match.gif");
    }
  }

  /**
   * Lays out the tree above the table. The tree's selection listener uses fTableViewer, which is
   * created further down; it only fires on later selection events, after the field is set.
   */
  public void createPartControl(Composite parent) {
    FillLayout layout = new FillLayout(SWT.VERTICAL);
    layout.type = SWT.VERTICAL;
    parent.setLayout(layout);
    fTreeViewer = new TreeViewer(parent,SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);    
    fContentProvider = new ContentProvider();
    fTreeViewer.setContentProvider(fContentProvider);
    // Wrapping in a DecoratingLabelProvider lets workbench label decorators apply to the rows.
    fTreeViewer.setLabelProvider(new DecoratingLabelProvider(new LabelProvider(),
        GNATbenchUIPlugin.getDefault().getWorkbench().getDecoratorManager().
        getLabelDecorator()));
    
    /* Tool bar*/
    IActionBars actionBar = getViewSite().getActionBars();
    actionBar.getToolBarManager().add(new ShowCallerHierarchy(this));
    actionBar.getToolBarManager().add(new ShowCalleeHierarchy(this));
    actionBar.getToolBarManager().add(new ShowHistory(this,parent));
    
    fTreeViewer.addDoubleClickListener(new IDoubleClickListener()
    {
      public void doubleClick(DoubleClickEvent event) {
        StructuredSelection selection = (StructuredSelection)event.getSelection();
        if (selection.getFirstElement() instanceof CallNode)
        {
          CallNode node = (CallNode)selection.getFirstElement();
          node.jumpInto();
        }
        else if (selection.getFirstElement() instanceof ErrorNode)
        {         
          ErrorNode node = (ErrorNode)selection.getFirstElement();
          node.jumpInto();
        }        
      }
    });        
    // Clears the table, then adds one row per reference of the selected CallNode: the icon, the
    // line number in column 1, the call text in column 2, and the reference as row data.
    fTreeViewer.addSelectionChangedListener(new ISelectionChangedListener(){

      public void selectionChanged(SelectionChangedEvent event) {
        fTableViewer.getTable().removeAll();
        
        StructuredSelection selection = (StructuredSelection)event.getSelection();        
        if (!(selection.getFirstElement() instanceof CallNode))
        {
          return;
        }        
        CallNode node = (CallNode)((StructuredSelection)
        event.getSelection()).getFirstElement();
        
        if (node == null)
        {
          return;
        }            
        Iterator iter = node.fReferences.iterator();
        while(iter.hasNext())
        {          
          AdaEntityReference ref = (AdaEntityReference)iter.next();
          TableItem item = new TableItem(fTableViewer.getTable(),SWT.NULL);
          item.setImage(GNATbenchUIPlugin.getDefault().getImage(MATCH_CALL_IMAGE));                
          item.setText(1,""+ref.getLocation().getGPSLine());
          AdaDocumentBuffer buffer = GNATbenchCorePlugin.getDefault().
          getDocumentBuffer(ref.getLocation());
          /* Extract the call text, up to the closing parenthesis if any*/
                    
          int lastOffset = ref.getOffset()+ref.getName().length();
          // The call text runs from the name past any whitespace to the closing parenthesis.
          // Example: for "Foo (A, B);" with Foo at offset 0 and name length 3, the offset is 3,
          // moves to the '(' at 4, becomes 9 if the ')' found there is returned, then 10, giving
          // "Foo (A, B)".
          lastOffset = buffer.getFirstNonWhite(lastOffset);                 
          if (buffer.getContent().charAt(lastOffset) == '(')
          {
            // If the search fails, the error is logged and the offset stays on '(', so the text
            // stops just before it.
            try {
              lastOffset = 
                buffer.getCaracOffset(')','(',lastOffset+1,1);
            } catch (BadLocationException e) {                
              GNATbenchCorePlugin.getDefault().logError(null, e);
            } catch (CaracNotFound e) {
              GNATbenchCorePlugin.getDefault().logError(null, e);
            }                    
          }
          // Also applies when no '(' follows but the next non-white character is ')'.
          if (buffer.getContent().charAt(lastOffset) == ')')
          {
            lastOffset++;
          }
          
          // Runs of newlines, carriage returns and spaces collapse to one space, so a call spread
          // over several lines fits one row.
          item.setText(2,buffer.getContent().substring(ref.getOffset(),
              lastOffset).replaceAll("[\n\r ]+"," "));  
          item.setData(ref);          
        }
      }      
    });       
    fTableViewer = new TableViewer(parent,
        SWT.SINGLE | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL |
        SWT.FULL_SELECTION);
    createColumns();
    
    // Opening the reference's location, then forcing focus back to the table, lets the user step
    // through call sites from the keyboard.
    fTableViewer.addSelectionChangedListener(new ISelectionChangedListener(){

      public void selectionChanged(SelectionChangedEvent event) {
        AdaEntityReference ref = (AdaEntityReference)((StructuredSelection)event.getSelection()).getFirstElement();          
        try {
          GNATbenchUIPlugin.getDefault().openEditor(ref.getLocation());
        } catch (PartInitException e) {
          GNATbenchCorePlugin.getDefault().logError(null, e);
        }
        fTableViewer.getControl().forceFocus();
      }
      
    });
  }
  /**
   * The icon column is a fixed 19 pixels and not resizable; the line and call columns share the
   * remaining width 60 to 300.
   */
  private void createColumns()
  {    
    TableLayout layout = new TableLayout();
    fTableViewer.getTable().setLayout(layout);    
    fTableViewer.getTable().setHeaderVisible(true);
    
    String columnHeaders[] = {"","Line","Call"};
    ColumnLayoutData[] columnLayouts = {
        new ColumnPixelData(19,false),
        new ColumnWeightData(60),
        new ColumnWeightData(300)};
    for (int i = 0; i < columnHeaders.length;i++)
    {
      layout.addColumnData(columnLayouts[i]);
      TableColumn tc = new TableColumn(fTableViewer.getTable(), SWT.NONE,i);
      tc.setResizable(columnLayouts[i].resizable);
      tc.setText(columnHeaders[i]);      
    }    
  }

  public void setFocus() {    
  }  

  /**
   * Returns without change when the reference has neither body nor spec, or no construct lies
   * there; otherwise the construct is appended to the history (duplicates allowed) and rooted.
   */
  public void setRootEntity(AdaEntityReference rootEntity) {
    Entity realEntity = null;    
    AdaLocation entityLocation = null;
    realEntity = new Entity(rootEntity);    
    entityLocation = realEntity.getBodyOrElseSpec();

    if (entityLocation == null)
    {
      /* Neither a body nor a spec location is known */
      return;
    }
    
    AdaConstruct construct = GNATbenchCorePlugin.getDefault().getDocumentBuffer(
        entityLocation).getAnalyzer().getConstructAt(entityLocation,this);
    if (construct == null)
    {
      /* No construct is found at the entity location */
      return;
    }
    fHistory.add(construct);
    setRootConstruct(construct);    
  }  
  /**
   * Only constructs of category 3 to 10 re-root the view; for others the tree and
   * fCurrentConstruct stay unchanged. Example: a category 2 construct picked from the history menu
   * does nothing.
   */
  public void setRootConstruct(AdaConstruct construct)
  {
    if (fCodeBrowser == null)
    {
      fCodeBrowser = new AdaCodeBrowser();      
    }
    AdaLocation entityLocation = construct.getLocation();
    if ((construct == null) || ((construct.getCategory() >= 3) &&
        (construct.getCategory() <= 10)&&
        (construct.getLocation().equals(entityLocation))))
    {      
      // The input is the reference the document buffer returns at the construct location;
      // expanding two levels shows the root's callers or callees and starts their background
      // analysis.
      fTreeViewer.setInput(GNATbenchCorePlugin.getDefault().getDocumentBuffer(
          entityLocation).getEntity(entityLocation));
      fTreeViewer.refresh();
      fTreeViewer.expandToLevel(2);
      fCurrentConstruct = construct;
    }   
    
  }

  /**
   * Used by every getConstructAt call here; simpleFilter accepts construct categories 1 to 10
   * inclusive.
   */
  public AdaConstructFilter getFilter() {
    
    return new AdaConstructPassTroughFilter(){
      
      public boolean simpleFilter(AdaConstruct construct)
      {
        int category = construct.getCategory();
        if ((category >= 1) &&
            (category <= 10))
        {
          return true;
        }
        else
          return false;
      }      
    };   
  }
  public void dispose(){      
  }
  public Menu getMenu(Control parent) {
    return null;
  }
  public Menu getMenu(Menu parent) {    
    return null;
  } 
  /**
   * Returns the list itself, so removals made through it affect the history menu.
   */
  public LinkedList getHistory()
  {
    return fHistory;
  }
}
