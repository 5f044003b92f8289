/*
 * Accepts a build-spec name only if it contains "gnu" and either starts with "PPC" or equals one
 * of the listed specs. For example, "PPC604gnu" and "SIMNTgnu" pass, while "PPC604diab" fails.
 */
package com.sysanix.gnatbench.windriver;

public class SupportedTargets
{
  protected static String [] specificTargets = {
      "SIMNTgnu",
      "SIMPENTIUMgnu_RTP"
  };


  public static boolean includes (String candidate)
  {
    if (candidate.indexOf ("gnu") == -1)
    {
      return false;
    }

    if (candidate.startsWith ("PPC"))
    {
      return true;
    }

    for (int K = 0; K < specificTargets.length; K++)
    {
      if (candidate.equals (specificTargets [K]))
      {
        return true;
      }
    }

    return false;
  }
}
