package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.gpswrappers.Entity;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.adaeditor.AdaEditor;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPartitioningException;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.source.projection.ProjectionViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 *  This class maintains the mouse hyperlinks on entities (while
 *  holding the Ctrl key)
 */
public class AdaXrefsHyperlinks implements MouseMoveListener, MouseListener {
  /**
   *  The editor the hyperlinks are referring to
   */
  private AdaEditor fEditor;
  /**
   * Both cursors are created together on the first state change, on the text widget's display.
   */
  private Cursor fCursorHand = null;
  private Cursor fRegularCursor = null;

  /**
   *  Is the style of the entity under the mouse cursor
   *  highlighted ?
   */
  private boolean fEntityHighlighted = false;

  /**
   *  Style of the currently underlined entity, restored on the next move
   */
  private StyleRange fOldStyle = null;

  /**
   *  Constructor
   *
   *  @param Editor the Ada editor
   */
  public AdaXrefsHyperlinks(AdaEditor Editor) {
    fEditor = Editor;
  }

  /**
   *  Set a new highlight state
   *
   *  @param state show the hand cursor if it is true
   */
  public void setHighlighted(boolean state) {
    // Nothing happens when the state is unchanged, so the cursor is only set on transitions.
    if (state == fEntityHighlighted) {
      return;
    } else {
      fEntityHighlighted = state;

      if (fCursorHand == null) {
        fCursorHand = new Cursor(fEditor.getSourceViewerPublic().getTextWidget().getDisplay(),
                                 SWT.CURSOR_HAND);
        fRegularCursor =
          new Cursor(fEditor.getSourceViewerPublic().getTextWidget().getDisplay(),
                     SWT.CURSOR_IBEAM);
      }

      if (fEntityHighlighted) {
        fEditor.getSourceViewerPublic().getTextWidget().setCursor(fCursorHand);
      } else {
        fEditor.getSourceViewerPublic().getTextWidget().setCursor(fRegularCursor);
      }
    }
  }

  /**
   *  Provided a position, this function returns the possible
   *  entity at this location. If the entity is invalid (for
   *  example, the offset is in a partition with one of the special
   *  content types), getCorrectEntity returns null
   *
   *  @param offset the offset in the file
   *  @return the entity at the specified location
   */
  public AdaEntityReference getCorrectEntity(int offset) {
    // Returns null for an offset outside the default partition, a bad offset or partitioning, or
    // an entity that is not a regular identifier.
    String contentType = "";

    try {

      // Check the partitioning to get the real content type

      IDocumentExtension3 extension = (IDocumentExtension3) fEditor.getSourceViewerPublic().getDocument();
      contentType =
        extension.getContentType("__ada_gnatbench_partitioning", offset, false);
    } catch (BadLocationException e) {
      return null;
    } catch (BadPartitioningException e) {
      return null;
    }

    if (contentType != "__dftl_partition_content_type") {
      return null;
    } else {
      // get the entity at the given offset - if any

      AdaEntityReference entity = fEditor.getDocumentBuffer().getEntity(offset);

      if (!entity.isRegularIdentifier())
        return null;

      return entity;
    }
  }

  /* Description copied from interface: MouseMoveListener

      Sent when the mouse moves.*/
  public void mouseMove(MouseEvent e) {
    if (!(e.getSource() instanceof StyledText)) {
      setHighlighted(false);
      return;
    }

    // The previous underline is restored first, so moving off the entity or releasing Ctrl removes
    // it.
    StyledText text = (StyledText) e.getSource();

    // Reset old style if an entity was underlined

    if (fOldStyle != null) {
      text.setStyleRange(fOldStyle);
      fOldStyle = null;
    }

    // If CTRL is not pressed, we are not showing hyperlinks

    if ((e.stateMask & SWT.CTRL) == 0) {
      setHighlighted(false);
      return;
    }

    int i;
    int offset;

    try {
      // SWT throws IllegalArgumentException when the point is not over a character; the catch
      // below clears the highlight.
      i = text.getOffsetAtLocation(new Point(e.x, e.y));
      offset = i;

      // With folding, widget and document offsets differ, so the buffer must be queried with the
      // model offset.
      if (fEditor.getSourceViewerPublic() instanceof ProjectionViewer) {
        ProjectionViewer pv = (ProjectionViewer) fEditor.getSourceViewerPublic();
        offset = pv.widgetOffset2ModelOffset(i);
      }

      // Clamps to the last character: for 100 characters, offset 100 becomes 99.
      if (offset >= fEditor.getDocumentBuffer().getContent().length()) {
        offset = fEditor.getDocumentBuffer().getContent().length() - 1;
      }

    } catch (IllegalArgumentException iaex) {
      setHighlighted(false);
      return;
    }

    AdaEntityReference entityPointer = getCorrectEntity(offset);

    if (entityPointer == null) {
      setHighlighted(false);
      return;
    } // Is there an identifer at mouse pointer

    // The range is inclusive: offset 10 and length 4 give 10..13. It is mapped back to widget
    // offsets because StyledText styles in widget coordinates.
    int lowerOffset = entityPointer.getOffset();
    int higherOffset = entityPointer.getOffset() +
                       entityPointer.getLocation().getLength() -
                       1;

    if (fEditor.getSourceViewerPublic() instanceof ProjectionViewer) {
      ProjectionViewer pv = (ProjectionViewer) fEditor.getSourceViewerPublic();
      lowerOffset = pv.modelOffset2WidgetOffset(lowerOffset);
      higherOffset = pv.modelOffset2WidgetOffset(higherOffset);
    }

    // stylerange(StartOffset..EndOffset) to get style information

    if (entityPointer.getLocation().getLength() > 0) {
      // Keeps the style under the mouse, retargeted to the entity's range, so the next move can
      // restore it over the underline.
      fOldStyle = text.getStyleRangeAtOffset(i);

      if (fOldStyle == null) {
        fOldStyle = new StyleRange();
      }

      fOldStyle.start = lowerOffset;
      fOldStyle.length = higherOffset - lowerOffset + 1;

      // The copy keeps the existing style and adds a blue underline.
      StyleRange sr = (StyleRange) fOldStyle.clone();
      sr.start = lowerOffset;
      sr.length = higherOffset - lowerOffset + 1;
      sr.underline = true;
      sr.foreground = text.getDisplay().getSystemColor(SWT.COLOR_BLUE);
      text.setStyleRange(sr);
      setHighlighted(true);
      return;
    }

    setHighlighted(false);
    return;
  }

  /* Description copied from interface: MouseListener

      Sent when a mouse button is pressed twice in rapid succession.*/
  public void mouseDoubleClick(MouseEvent e) {
  }

  /* Description copied from interface: MouseListener

      Sent when a mouse button is pressed.*/
  public void mouseDown(MouseEvent e) {
  }

  /* Description copied from interface: MouseListener

      Sent when a mouse button is released.*/
  public void mouseUp(MouseEvent e) {
    // Ctrl plus release navigates to the spec, or to the body when the click is on the spec line
    // itself.
    int i;

    if ((e.stateMask & SWT.CTRL) == 0) {
      return;
    }

    StyledText text = (StyledText) e.getSource();
    int offset;

    try {
      i = text.getOffsetAtLocation(new Point(e.x, e.y));

      // FIND THE ENTITY

      offset = i;

      if (fEditor.getSourceViewerPublic() instanceof ProjectionViewer) {
        ProjectionViewer pv = (ProjectionViewer) fEditor.getSourceViewerPublic();
        offset = pv.widgetOffset2ModelOffset(i);
      }

      if (offset >= fEditor.getDocumentBuffer().getContent().length())
        offset = fEditor.getDocumentBuffer().getContent().length() - 1;
    } catch (IllegalArgumentException iaex) {
      return;
    }

    // Check the partitioning to see if this has really been
    // selected in a valid partition (string or comment aren't)

    try {
      AdaEntityReference entityPointer = getCorrectEntity(offset);

      if (entityPointer == null)
        return;

      // From here on, the offset is the entity's start, used to find its line.
      offset = entityPointer.getOffset(); // Is there an identifer at mouse pointer

      if (entityPointer == null)
        return;

      String entity = entityPointer.getName(); // Get the definition of the entity

      // If the spec is on the same line as the entity, go to the body instead.

      int line = 0;

      try {
        line = fEditor.getDocumentBuffer().getDocument().getLineOfOffset(offset);
      } catch (BadLocationException ex) {
        return;
      }

      Entity entityObject = new Entity(entityPointer);
      AdaLocation loc = entityObject.getSpec();

      if (loc == null)
        return;

      // Same line and same file means the click is on the spec, so go to the body. A missing body
      // does nothing.
      if ((loc.getEclipseLine() == line) &&
          loc.getAdaFile().getOSPath().equals(entityPointer.getLocation().getAdaFile().getOSPath())) {
        loc = entityObject.getBody();

        if (loc != null) {
          IEditorPart part = GNATbenchUIPlugin.getDefault().openEditor(loc);

          if (part instanceof AdaEditor) {
            AdaEditor ed = (AdaEditor) part;

            // Now try to get the offset corresponding to the entity on the
            // current line

            loc = ed.getDocumentBuffer().getClosestLocation(loc, entity);
            ed.focus(loc);
          }
        }
      } else {
        // NOT ON THE SAME LINE: GOTO SPEC IMMEDIATELY

        IEditorPart part = GNATbenchUIPlugin.getDefault().openEditor(loc);

        if (part instanceof AdaEditor) {
          AdaEditor ed = (AdaEditor) part;

          // Now try to get the offset corresponding to the entity on the
          // current line

          loc = ed.getDocumentBuffer().getClosestLocation(loc, entity);
          ed.focus(loc);
        }
      }

    } catch (PartInitException ex) {
      GNATbenchCorePlugin.getDefault().logError(null, ex);
      return;
    }
  }
}
