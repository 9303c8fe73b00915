/*
 * Wraps a list of Event objects under a single events field.
 */
package com.nortafen.apiandroidclient.model;

import java.util.List;

public class Events
{
  public List<Event> events;
}
