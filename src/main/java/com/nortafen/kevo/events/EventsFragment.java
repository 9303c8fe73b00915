/*
 * Shows a lock's event history as day sections in a RecyclerView. onCreate makes a
 * LockHistoryRequester and asks for pages 1 and 2. Results arrive through onHistoryLoaded or
 * onFailure and are posted to the UI thread as EventsLoadedRunnable or HideProgressRunnable. Those
 * runnables, EndlessScrollListener and EventAdapter share the package-private fields here.
 * groupEventsByDay rebuilds every section from the whole event set on each load and needs
 * onCreateView to have set eventList first.
 */
package com.nortafen.kevo.events;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nortafen.analytics.DateUtils;
import com.nortafen.apiandroidclient.LockHistoryListener;
import com.nortafen.apiandroidclient.LockHistoryRequester;
import com.nortafen.apiandroidclient.model.Event;
import com.nortafen.apiandroidclient.model.Events;
import com.nortafen.kevo.R;
import com.nortafen.kevo.views.LayoutViewHolderFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class EventsFragment extends Fragment implements LockHistoryListener {

  private RecyclerView eventList;

  LockHistoryRequester eventLoader;

  String lockId = null;

  /**
   * Collects the events of every loaded page; the TreeSet drops an event that compares equal to
   * one it already holds.
   */
  SortedSet<Event> events;

  /**
   * The last page number requested; EndlessScrollListener pre-increments it for the next page.
   */
  int page;

  /**
   * False while a scroll-triggered request is pending, and after a page arrives empty.
   */
  boolean hasMore = true;

  EventAdapter adapter = null;

  /**
   * Scratch values that EndlessScrollListener writes on each scroll-state change.
   */
  int visibleCount;
  int firstVisibleItem;
  int totalItemCount;

  ProgressBar progressBar;

  /**
   * Labels a date relative to today by day of year and year. With today on day 46, day 45 gives
   * "Yesterday" and day 30 a "MMMM d" label.
   */
  private String formatDayLabel(Date date) {
    Calendar calteday = Calendar.getInstance();
    int yearDay = calteday.get(Calendar.DAY_OF_YEAR);
    int year = calteday.get(Calendar.YEAR);
    // Calendar rolls back across the year boundary, so on day 1 this gives the last day of the
    // previous year; that is why the year is compared as well as the day.
    calteday.add(Calendar.DAY_OF_YEAR, -1);
    int yesterdayYearDay = calteday.get(Calendar.DAY_OF_YEAR);
    int yesterdayYear = calteday.get(Calendar.YEAR);
    calteday.setTime(date);
    int eventYearDay = calteday.get(Calendar.DAY_OF_YEAR);
    int eventYear = calteday.get(Calendar.YEAR);

    String dayLabel;
    if (yearDay == eventYearDay && year == eventYear) {
      dayLabel = "Today";
    } else if (yesterdayYearDay == eventYearDay && yesterdayYear == eventYear) {
      dayLabel = "Yesterday";
    } else {
      dayLabel = new SimpleDateFormat("MMMM d").format(date);
    }
    return dayLabel;
  }

  void groupEventsByDay() {
    // Copies the set so it can be re-sorted with EventTimeComparator.
    List<Event> sorted = new ArrayList<Event>(events);

    Collections.sort(sorted, new EventTimeComparator(this));

    ArrayList<Pair<String, Event[]>> dateEvents = new ArrayList<>();
    ArrayList<ArrayList<Event>> datesEvents = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();

    Calendar calendar = Calendar.getInstance();
    // lastDate starts at -1, which no year and day of year equals, so the first event always
    // opens section 0.
    int current = -1;
    int lastDate = -1;

    for (Event event : sorted) {
      Date time = DateUtils.parseDate(event.timeStamp);
      calendar.setTime(time);
      // Year times 1000 plus day of year gives one key per calendar day, because day of year is at
      // most 366; day 45 of year Y becomes Y*1000+45. Sorting makes equal keys adjacent, so each
      // day forms one section.
      int date = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);

      if (date != lastDate) {
        datesEvents.add(new ArrayList<Event>());
        ++current;
        dates.add(formatDayLabel(time));
        lastDate = date;
      }

      // current indexes both datesEvents and dates, which grow together.
      datesEvents.get(current).add(event);
    }

    int dateCount = dates.size();
    for (int i = 0; i < dateCount; ++i) {
      Event[] array = datesEvents.get(i).toArray(new Event[datesEvents.get(i).size()]);

      dateEvents.add(new Pair<String, Event[]>(dates.get(i), array));
    }

    // The adapter is created on the first grouping and attached to eventList; later loads replace
    // its sections.
    if (adapter == null) {
      adapter = new EventAdapter(new EventHolderFactory(),
          new LayoutViewHolderFactory(R.layout.item_loading_more), dateEvents);
      eventList.setAdapter(adapter);
    } else {
      adapter.setSections(dateEvents);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentContainer = inflater.inflate(R.layout.activity_explore_lock_events, container,
        false);

    eventList = (RecyclerView) fragmentContainer.findViewById(R.id.event_list);
    progressBar = (ProgressBar) fragmentContainer.findViewById(R.id.progress_id);

    LinearLayoutManager layout = new LinearLayoutManager(getActivity());
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    layout.scrollToPosition(0);
    eventList.setLayoutManager(layout);
    // The progress bar stays visible until a load result or a failure hides it.
    progressBar.setVisibility(View.VISIBLE);
    eventList.setOnScrollListener(new EndlessScrollListener(this, layout));

    return fragmentContainer;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    eventLoader = new LockHistoryRequester(getActivity(), this);
    events = new TreeSet<Event>();
    page = 1;

    // Saved state takes priority over the original arguments; both are read with the lock id key
    // that onSaveInstanceState writes.
    Bundle arguments = (savedInstanceState == null) ? getArguments() : savedInstanceState;

    if (arguments != null) {
      lockId = arguments.getString("com.nortafen.kevo.LOCK_ID_KEY");
    }

    // Post-increment sends page 1 and leaves page at 2, so the next call asks for page 2 and the
    // first scroll request asks for page 3.
    eventLoader.requestHistory(lockId, page++);
    eventLoader.requestHistory(lockId, page);
  }

  @Override
  public void onFailure(String message) {
    // Both callbacks post to the UI thread because the runnables change views.
    getActivity().runOnUiThread(new HideProgressRunnable(this));
  }

  @Override
  public void onHistoryLoaded(String lockId, Events events) {
    getActivity().runOnUiThread(new EventsLoadedRunnable(this, lockId, events));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("com.nortafen.kevo.LOCK_ID_KEY", lockId);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registers for callbacks and reloads page 1; onPause() unregisters again.
    eventLoader.register();
    eventLoader.requestHistory(lockId, 1);
  }

  @Override
  public void onPause() {
    super.onPause();
    eventLoader.unregister();
  }
}
