/*
 * Runs the nature contribution on a minimal .wrproject parsed in memory, and checks which build
 * spec names SupportedTargets accepts.
 */
package com.sysanix.gnatbench.windriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The nature contribution adds the GNAT Builder and Linker tools to a .wrproject once, with keys
 * for every build spec.
 */
public class GNATbenchWRNatureContributionTest {

  @Test
  public void addsGNATToolsForEachBuildSpec() throws Exception {
    // The file has one existing tool, C-Compiler, and one build spec, SIMNTgnu, so keys are
    // expected for that spec alone.
    String wrproject = "<properties><mapAttribute>"
        + "<listAttribute key=\"BLD::Info|Tools\"><stringAttribute value=\"C-Compiler\"/></listAttribute>"
        + "<listAttribute key=\"BLD::Info|specs\"><stringAttribute value=\"SIMNTgnu\"/></listAttribute>"
        + "</mapAttribute></properties>";
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(wrproject.getBytes()));
    // The class also keeps a static document. It is set to the one passed to the calls, and it
    // stays set after the test.
    GNATbenchWRNatureContribution.document = document;

    // The builder tool is absent before the add and present after it, with the flag false both
    // times.
    assertFalse(GNATbenchWRNatureContribution.hasGNATBuilderTool(document, false));
    GNATbenchWRNatureContribution.addGNATBuilderTool(document, false);
    assertTrue(GNATbenchWRNatureContribution.hasGNATBuilderTool(document, false));

    NodeList strings = document.getElementsByTagName("stringAttribute");
    String linkerDerived = null;
    // Scans every stringAttribute for the linker's derived-signature key of SIMNTgnu; the last
    // match wins, and no match leaves null.
    for (int i = 0; i < strings.getLength(); i++) {
      Element e = (Element) strings.item(i);
      if (e.getAttribute("key").equals("BLD::Info|Tool|GNAT Linker|derivedSigs|SIMNTgnu"))
        linkerDerived = e.getAttribute("value");
    }
    assertEquals("*.vxe", linkerDerived);
  }

  @Test
  public void supportsOnlyGnuPPCAndListedSimulatorTargets() {
    // Both gnu PPC and the SIMNT simulator pass; SIMPENTIUMgnu and a PPC spec ending in diab do
    // not.
    assertTrue(SupportedTargets.includes("PPC604gnu"));
    assertTrue(SupportedTargets.includes("SIMNTgnu"));
    assertFalse(SupportedTargets.includes("SIMPENTIUMgnu"));
    assertFalse(SupportedTargets.includes("PPC604diab"));
  }
}
