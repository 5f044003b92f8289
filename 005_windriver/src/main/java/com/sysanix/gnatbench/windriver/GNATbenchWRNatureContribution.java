/*
 * Adds GNAT support to a Wind River Workbench project by writing an ada.makefile fragment and
 * registering GNAT Builder and GNAT Linker tools in its .wrproject XML. configure schedules a
 * workspace job that creates the fragment, then calls updateWindriverProject, then refreshes the
 * project. updateWindriverProject parses the XML and checks it with hasGNATBuilderTool. Only when
 * no builder is found does it edit the tree with addGNATBuilderTool and appendNode, serialise it,
 * and write it back in a second job. Those three methods share the static document and
 * mapAttribute fields, so they act on whichever .wrproject was parsed last.
 */
package com.sysanix.gnatbench.windriver;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.builder.IGNATbenchProjectNatureContribution;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GNATbenchWRNatureContribution
  implements
    IGNATbenchProjectNatureContribution
{
  /**
   * The pattern rule turns a .gpr file into a .adaobject, but only runs gnatwrapper for the .gpr
   * named after the project root directory; every other .gpr just gets its object touched. For
   * example, root /ws/demo builds demo.gpr only. OBJECTS is then reduced to that root object.
   * external_clean picks gnatclean from the first three characters of BUILD_SPEC, matching the
   * prefixes used for gnatmake.
   */
  static final String ADA_MAKEFILE_CONTENT =

      "FORCE:\n\n"

      + "$(OBJ_DIR)/%.adaobject : $(SRC_DIR)/%.gpr FORCE\n"

      + "\t@if [ `basename $< .gpr` = `basename $(PRJ_ROOT_DIR)` ]; then \\\n"

      + "\t   echo \"building Ada project $<\";\\\n"

      + "\t   gnatwrapper \"$<\" -o \"$@\" -s $(BUILD_SPEC); \\\n" + "\telse\\\n"

      + "\t   touch $@;\\\n" + "\tfi\n\n"

      + "SUB_OBJECTS:=${filter-out %.adaobject, $(SUB_OBJECTS)}\n"

      + "OBJECTS:=${filter-out %.adaobject, $(OBJECTS)} "

      + "${filter %$(notdir $(basename $(PRJ_ROOT_DIR))).adaobject, $(OBJECTS)}\n\n\n"

      + "external_clean::\n"

      + "\t@if [ `echo $(BUILD_SPEC) | cut -c1-3` = \"PPC\" ]; then \\\n"

      + "\t   powerpc-wrs-vxworks-gnatclean -q -r -P `basename $(PRJ_ROOT_DIR).gpr`; \\\n"

      + "\telif [ `echo $(BUILD_SPEC) | cut -c1-3` = \"SIM\" ]; then \\\n"

      + "\t   i586-wrs-vxworks-gnatclean -q -r -P `basename $(PRJ_ROOT_DIR).gpr`; \\\n"

      + "\telse\\\n"

      + "\t   gnatclean -q -r -P `basename $(PRJ_ROOT_DIR).gpr`; \\\n"

      + "\tfi";


  /**
   * The work runs in a WorkspaceJob, so the file creation and the .wrproject update happen after
   * this method returns. Any exception is logged, and the job still reports OK.
   */
  public void createAdaMakefile (final IProject project, final IPath path)
  {
    WorkspaceJob MakefileJob = new WorkspaceJob ("create ada.makefile")
    {
      public IStatus runInWorkspace (IProgressMonitor monitor)
      {
        try
        {
          IFile makefileFragment =
              project.getFile ((path.toString ()) + "/ada.makefile");

          // An existing fragment is left untouched, so later runs neither overwrite it nor fail on
          // create.
          if (!makefileFragment.exists ())
          {
            makefileFragment.create (new ByteArrayInputStream (
                ADA_MAKEFILE_CONTENT.getBytes ()), true, null);
          }

          // This call runs on every job run; the check inside updateWindriverProject keeps the XML
          // from gaining duplicate tools.
          GNATbenchWRNatureContribution.updateWindriverProject
              (project, project.getFile (".wrproject"));

          // Refreshes the whole project tree so the workspace matches the files as they now stand
          // on disk.
          project.refreshLocal (IResource.DEPTH_INFINITE, null);
        }

        catch (Exception e)
        {
          GNATbenchCorePlugin.getDefault ().logError (null, e);
        }

        return Status.OK_STATUS;
      }
    };

    MakefileJob.schedule ();
  }


  public void configure (IProject project)
  {
    // The fragment's folder is the project's project-relative path with its last segment removed.
    createAdaMakefile (project, project.getProjectRelativePath ()
        .removeLastSegments (1));
  }

  /**
   * Holds the .wrproject tree from the latest parse; appendNode and addGNATBuilderTool create
   * their elements in it.
   */
  static Document document = null;
  /**
   * Holds the most recent mapAttribute element met by addGNATBuilderTool; appendNode adds its
   * entries there.
   */
  static Node mapAttribute;
  /**
   * In-memory buffer for the serialised XML before it is written to the file.
   */
  static ByteArrayOutputStream windriverproject = null;


  public static void updateWindriverProject (IProject project, final IFile file)
  {
    String filename = file.getLocation ().toOSString ();

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance ();

    try
    {
      // Turns off external entities and loading of external DTDs. A parser that rejects any of
      // these features keeps its defaults, as the catch below shows.
      factory.setFeature
          ("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature
          ("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature
          ("http://apache.org/xml/features/nonvalidating/load-external-dtd",
           false);
    }

    catch (ParserConfigurationException pce)
    {
      // Parser does not know these features; keep its defaults
    }

    try
    {
      DocumentBuilder builder = factory.newDocumentBuilder ();
      document = builder.parse (new File (filename));
    }

    catch (SAXException sxe)
    {
      // A SAXException may wrap another exception; that inner one is logged when present.
      Exception x = sxe;

      if (sxe.getException () != null)
      {
        x = sxe.getException ();
      }

      GNATbenchCorePlugin.getDefault ().logError (null, x);
    }

    catch (ParserConfigurationException pce)
    {
      GNATbenchCorePlugin.getDefault ().logError (null, pce);
    }

    catch (IOException ioe)
    {
      GNATbenchCorePlugin.getDefault ().logError (null, ioe);
    }

    // The tools are added, the XML re-serialized and .wrproject rewritten only when no GNAT
    // Builder entry exists yet. This keeps repeated configuration from duplicating the entries.
    if (!hasGNATBuilderTool (document, false))
    {
      addGNATBuilderTool (document, false);

      try
      {
        // Serialises the edited DOM into memory with indentation, so the file is written only
        // after the whole transform succeeds.
        Source source = new DOMSource (document);
        windriverproject = new ByteArrayOutputStream ();

        Result result = new StreamResult (windriverproject);
        Transformer xformer = TransformerFactory.newInstance ().newTransformer ();
        xformer.setOutputProperty (OutputKeys.INDENT, "yes");
        xformer.setOutputProperty (OutputKeys.METHOD, "xml");

        xformer.transform (source, result);
      }

      catch (TransformerConfigurationException e)
      {
        GNATbenchCorePlugin.getDefault ().logError (null, e);
        // On a transform failure the method returns early and .wrproject is not rewritten.
        return;
      }
      catch (TransformerException e)
      {
        GNATbenchCorePlugin.getDefault ().logError (null, e);
        return;
      }

      // The bytes are captured here so the job writes exactly this serialisation.
      final byte[] contents = windriverproject.toByteArray ();

      WorkspaceJob ProjectUpdateJob = new WorkspaceJob ("update .wrproject")
      {
        public IStatus runInWorkspace(IProgressMonitor monitor)
        {
          try
          {
            // Passes force true and keepHistory false; an exception is printed, and the job still
            // returns OK.
            file.setContents (new ByteArrayInputStream
                (contents), true, false, null);
          }

          catch (Exception e)
          {
            e.printStackTrace ();
          }

          return org.eclipse.core.runtime.Status.OK_STATUS;
        }
      };

      // Scheduling with the project as rule keeps this write from running alongside other jobs
      // that hold a conflicting rule on the project.
      ProjectUpdateJob.setRule (project);
      ProjectUpdateJob.schedule ();
    }
  }


  /**
   * Searches depth first for a GNAT Builder entry. is_tools_list is true only for direct children
   * of the element whose key is "BLD::Info|Tools". For example, a listAttribute with that key
   * holding a stringAttribute with value "GNAT Builder" returns true. Text nodes have no
   * attributes and only pass false on.
   */
  public static boolean hasGNATBuilderTool (Node node, boolean is_tools_list)
  {
    boolean is_next_tools_list = false;

    if (node.hasAttributes ())
    {
      NamedNodeMap attributes = node.getAttributes ();

      if (attributes.getNamedItem ("key") != null)
      {
        String key_value = attributes.getNamedItem ("key").getNodeValue ();

        if (key_value.equals ("BLD::Info|Tools"))
        {
          is_next_tools_list = true;
        }
      }

      if (is_tools_list
          && attributes.getNamedItem ("value").getNodeValue ().equals
              ("GNAT Builder"))
      {
        return true;
      }
    }

    if (node.hasChildNodes ())
    {
      NodeList childs = node.getChildNodes ();

      for (int i = 0; i < childs.getLength (); i++)
      {
        // The search stops at the first child subtree that reports a match.
        boolean result = hasGNATBuilderTool
            (childs.item (i), is_next_tools_list);

        if (result)
        {
          return result;
        }
      }
    }
    else
    {
      return false;
    }

    return false;
  }


  /**
   * Builds an element named type plus "Attribute" with key "BLD::Info|Tool|" + tool + "|" + suffix
   * and appends it to the last recorded mapAttribute. For example, ("GNAT Builder", "sigs",
   * "*.gpr", "string") gives a stringAttribute with key "BLD::Info|Tool|GNAT Builder|sigs" and
   * value "*.gpr".
   */
  public static void appendNode (String tool, String suffix,
                                 String value, String type)
  {
    String prefix = "BLD::Info|Tool|" + tool + "|";
    Element node = document.createElement (type + "Attribute");
    node.setAttribute ("key", prefix + suffix);
    node.setAttribute ("value", value);

    mapAttribute.appendChild (node);
  }


  /**
   * Walks the tree in document order. It appends the two tool names under the "BLD::Info|Tools"
   * element, and for each direct child of the "BLD::Info|specs" element it reads that child's
   * value as a spec name and appends that spec's tool settings.
   */
  public static void addGNATBuilderTool (Node node, boolean is_spec_list)
  {
    boolean is_next_spec_list = false;

    // Recorded before the children are visited, so appendNode targets the nearest mapAttribute
    // before the spec entry in document order.
    if (node.getNodeName ().equals ("mapAttribute"))
    {
      mapAttribute = node;
    }

    if (node.hasAttributes ())
    {
      NamedNodeMap attributes = node.getAttributes ();

      if (attributes.getNamedItem ("key") != null)
      {
        String key_value = attributes.getNamedItem ("key").getNodeValue ();

        if (key_value.equals ("BLD::Info|specs"))
        {
          is_next_spec_list = true;
        }

        if (key_value.equals ("BLD::Info|Tools"))
        {
          // These tool-name entries carry only a value and no key, the same form
          // hasGNATBuilderTool looks for among the Tools children.
          Element new_node = document.createElement ("stringAttribute");
          Element new_node2 = document.createElement ("stringAttribute");
          new_node.setAttribute ("value", "GNAT Builder");
          new_node2.setAttribute ("value", "GNAT Linker");
          node.appendChild (new_node);
          node.appendChild (new_node2);
        }
      }

      // is_spec_list is true only for direct children of the specs element, so each such child
      // supplies one spec name.
      if (is_spec_list)
      {
        String spec = attributes.getNamedItem ("value").getNodeValue ();

        appendNode ("GNAT Builder", "cmd|" + spec, "", "string");
        appendNode ("GNAT Builder", "dbgFlags|" + spec, "", "string");
        appendNode ("GNAT Builder", "derivedSigs|" + spec, "*.adaobject",
            "string");
        appendNode ("GNAT Builder", "flags|" + spec, "", "string");
        appendNode ("GNAT Builder", "nonDbgFlags|" + spec, "", "string");
        appendNode ("GNAT Builder", "object", "true", "boolean");
        appendNode ("GNAT Builder", "passAble", "false", "boolean");
        appendNode ("GNAT Builder", "sigs", "*.gpr", "string");
        // The linker command echoes the object list, then copies the root project's .adaobject,
        // built by the makefile rule, to the output file.
        appendNode ("GNAT Linker", "cmd|" + spec,
            "echo \"%Objects%\"; cp $(OBJ_DIR)/`basename $(PRJ_ROOT_DIR)`"
                 + ".adaobject %OutFile%", "string");
        appendNode ("GNAT Linker", "dbgFlags|" + spec, "", "string");
        appendNode ("GNAT Linker", "derivedSigs|" + spec, "*.vxe", "string");
        appendNode ("GNAT Linker", "flags|" + spec, "", "string");
        appendNode ("GNAT Linker", "nonDbgFlags|" + spec, "", "string");
        appendNode ("GNAT Linker", "object", "false", "boolean");
        appendNode ("GNAT Linker", "passAble", "false", "boolean");
        appendNode ("GNAT Linker", "sigs", "", "string");
      }
    }

    if (node.hasChildNodes ())
    {
      NodeList childs = node.getChildNodes ();

      for (int i = 0; i < childs.getLength (); i++)
      {
        addGNATBuilderTool (childs.item (i), is_next_spec_list);
      }
    }
    else
    {
      return;
    }
  }
}
