package com.sysanix.gnatbench.library;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Serialises the work done in the native engine: one thread at a time runs GPS code. The lock is
 * re-entrant, so a thread already inside may start nested work.
 */
public class LibrarySemaphore {

   private static final ReentrantLock fgLock = new ReentrantLock();

   /**
    * Takes the lock and returns the depth that the matching stopGPSWork must be handed back.
    */
   public static int startGPSWork() {
      fgLock.lock();
      // This is the hold count after locking: 1 for the outermost work, 2 for work nested once,
      // and so on.
      return fgLock.getHoldCount();
   }

   /**
    * Ends the work started by the startGPSWork that returned the given depth.
    */
   public static void stopGPSWork(int depth) {
      // Releases down to depth - 1, along with holds that nested work left behind: depth 2 with a
      // count of 3 ends at 1. A thread without the lock does nothing.
      while (fgLock.isHeldByCurrentThread() && fgLock.getHoldCount() >= depth) {
         fgLock.unlock();
      }
   }

   /** Returns true if the current thread holds the lock. */
   public static boolean isProtected() {
      return fgLock.isHeldByCurrentThread();
   }
}
