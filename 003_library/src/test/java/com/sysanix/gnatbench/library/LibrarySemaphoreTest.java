/*
 * Checks that the engine lock nests by depth and that other threads wait while it is held.
 */
package com.sysanix.gnatbench.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LibrarySemaphoreTest {

   @Test
   public void stopReturnsToTheDepthOfItsStart() {
      int outer = LibrarySemaphore.startGPSWork();
      int inner = LibrarySemaphore.startGPSWork();
      assertEquals(outer + 1, inner);

      // An inner start left without its stop is released by the stop of an enclosing level.
      LibrarySemaphore.startGPSWork();
      // With no lock held before, the depths are 1, 2 and 3; stopping at depth 2 unlocks twice,
      // leaving depth 1 held.
      LibrarySemaphore.stopGPSWork(inner);
      assertTrue(LibrarySemaphore.isProtected());

      // Unlocking at depth 1 leaves the lock free.
      LibrarySemaphore.stopGPSWork(outer);
      assertFalse(LibrarySemaphore.isProtected());
      // A stop without the lock held does nothing.
      LibrarySemaphore.stopGPSWork(outer);
   }

   @Test
   public void otherThreadsWaitForTheWork() throws Exception {
      final boolean[] entered = { false };
      Thread other = new Thread(() -> {
         int depth = LibrarySemaphore.startGPSWork();
         entered[0] = true;
         LibrarySemaphore.stopGPSWork(depth);
      });
      int depth = LibrarySemaphore.startGPSWork();
      other.start();
      // The join times out while this thread holds the lock, so the other thread is still waiting.
      other.join(200);
      assertFalse(entered[0]);

      LibrarySemaphore.stopGPSWork(depth);
      // Once the lock is released, the other thread takes it and sets the flag before ending.
      other.join();
      assertTrue(entered[0]);
   }
}
