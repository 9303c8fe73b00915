/*
 * Orders events by comparing the right event's timeStamp with the left's, so greater time stamps
 * come first. Equal time stamps compare as 0, and the stored fragment is not read.
 */
package com.nortafen.kevo.events;

import com.nortafen.apiandroidclient.model.Event;

import java.util.Comparator;

class EventTimeComparator implements Comparator<Event> {

  final EventsFragment fragment;

  EventTimeComparator(EventsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int compare(Event left, Event right) {
    return compareByTimeDescending(left, right);
  }

  public int compareByTimeDescending(Event left, Event right) {
    return right.timeStamp.compareTo(left.timeStamp);
  }
}
