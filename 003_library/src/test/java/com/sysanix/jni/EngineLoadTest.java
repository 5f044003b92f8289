package com.sysanix.jni;

import com.sysanix.gnatbench.library.Language.Ada.Ada_Package;
import com.sysanix.gnatbench.library.Language.Construct_List;
import com.sysanix.gnatbench.library.Projects.Registry.Project_Registry;
import com.sysanix.gnatbench.library.VFS.Virtual_File;

import org.junit.Test;

/**
 * The runtime loads the engine's library before the first native call, so calls into the bindings
 * return instead of raising UnsatisfiedLinkError.
 */
public class EngineLoadTest {

   @Test
   public void bindingsReachTheEngine() {
      // The results are ignored: each call only has to return, which needs the native library
      // bound.
      Virtual_File file = new Virtual_File();
      file.Is_Regular_File();
      file.Full_Name(false);

      Project_Registry registry = new Project_Registry();
      // An empty project is loaded first, so the registry has a root project to return.
      registry.Load_Empty_Project();
      registry.Get_Root_Project();

      Ada_Package.Ada_Lang().Parse_Constructs(
         new AdaString("procedure P is begin null; end P;"), new Construct_List());
   }
}
