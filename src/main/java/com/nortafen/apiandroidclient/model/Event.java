/*
 * Holds one event record as plain strings; sorting uses the time stamp, while equality and hashing
 * use only id.
 */
package com.nortafen.apiandroidclient.model;

public class Event implements Comparable<Event>
{
  public String id;
  public String event;
  public String timeStamp;
  public String performer;
  public String target;
  public String receiver;

  /***** Returns Negative if this time stamp is later *******/
  @Override
  public int compareTo(Event another)
  {
    return another.timeStamp.compareTo(this.timeStamp);
  }

  @Override
  public boolean equals(Object another)
  {
    Event event = (Event)another;
    // Two events with the same id are equal even if every other field differs, which matches
    // hashCode.
    return id.equals(event.id);
  }

  @Override
  public int hashCode()
  {
    return id.hashCode();
  }
}
