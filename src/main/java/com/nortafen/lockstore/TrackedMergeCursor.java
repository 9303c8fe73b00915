/*
 * MergeCursor that gives each instance a sequential id and logs a calling class when it is opened
 * and closed. Closing closes every wrapped cursor before the merged cursor itself; equality and
 * toString use only the id.
 */
package com.nortafen.lockstore;

import android.database.Cursor;
import android.database.MergeCursor;

import com.nortafen.support.logging.Logger;

public class TrackedMergeCursor extends MergeCursor {

  private static volatile int instanceCounter = 0;

  private int id = nextId();

  private Cursor[] cursors = null;

  /**
   * Locking on the class keeps two constructions from getting the same id.
   */
  public static int nextId() {
    synchronized (TrackedMergeCursor.class) {
      int ret = instanceCounter;
      instanceCounter++;
      return ret;
    }
  }

  public TrackedMergeCursor(Cursor[] cursors) {
    super(cursors);

    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    // Index 4 skips the frames of getStackTrace and the constructor chain to name a caller further
    // up; which class it names depends on the call depth.
    StackTraceElement thisMethodStack = stackTraceElements[4];

    Logger.error("Opening " + id + " from " + thisMethodStack.getClassName());

    this.cursors = cursors;
  }

  @Override
  public void close() {
    StackTraceElement[] stackTraceElements = java.lang.Thread.currentThread().getStackTrace();
    StackTraceElement thisMethodStack = stackTraceElements[4];

    Logger.error("Closing " + id + " from " + thisMethodStack.getClassName());

    for (Cursor c : cursors) {
      c.close();
    }
    super.close();
  }

  @Override
  public boolean equals(Object o) {
    // The argument is cast without a check, so it must be a non-null TrackedMergeCursor.
    Logger.error(id + " ?= " + ((TrackedMergeCursor) o).id);

    return this.id == ((TrackedMergeCursor) o).id;
  }

  @Override
  public String toString() {
    return Integer.toString(id);

  }
}
