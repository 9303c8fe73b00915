/*
 * Holds the views of one event row and fills them from an Event. bind() turns the event type into
 * an icon, a title and optional byline and detail lines, then passes each to a helper that sets
 * its view; the progress bar and container are looked up but bind() only reads the container's
 * Context.
 */
package com.nortafen.kevo.events;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortafen.analytics.DateUtils;
import com.nortafen.apiandroidclient.model.Event;
import com.nortafen.kevo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

final class EventViewHolder extends ViewHolder {

  ImageView icon;
  TextView titleText;
  TextView timeText;
  TextView performerText;
  TextView detailText;
  ProgressBar progressBar;
  LinearLayout container;

  EventViewHolder(View itemView) {
    super(itemView);

    icon = (ImageView) itemView.findViewById(R.id.event_icon);
    titleText = (TextView) itemView.findViewById(R.id.event_title);
    timeText = (TextView) itemView.findViewById(R.id.event_time);
    performerText = (TextView) itemView.findViewById(R.id.performer_text);
    detailText = (TextView) itemView.findViewById(R.id.detail_text);
    progressBar = (ProgressBar) itemView.findViewById(R.id.progress_id);
    container = (LinearLayout) itemView.findViewById(R.id.linearLayoutContainer);
  }

  private void bindByline(Event event, String byline) {
    // Only KeyRevoked, KeySent and KeyTypeChange supply a byline. Every other type falls back to
    // "By " plus the receiver, or plus the performer when there is no receiver.
    if (byline == null) {
      if (event.receiver == null) {
        byline = "By " + event.performer;
      } else {
        byline = "By " + event.receiver;
      }
    }
    performerText.setText(byline);
  }

  private void bindDetail(String detailLine) {
    // A detail line is supplied only for KeyRevoked and KeySent. For every other type it is null,
    // and the view is removed from the layout with GONE.
    if (detailLine == null || detailLine.length() == 0) {
      detailText.setVisibility(View.GONE);
    } else {
      detailText.setVisibility(View.VISIBLE);
      detailText.setText(detailLine);
    }
  }

  private void bindTime(Event event) {
    String dateString;

    Date date = DateUtils.parseDate(event.timeStamp);
    // Uses the default locale and time zone; a time stamp at 14:05 prints as "2:05 PM" and is
    // shown as " at 2:05 PM".
    dateString = new SimpleDateFormat("h:mm a").format(date);

    String timeString = " at " + dateString;
    timeText.setText(timeString);
  }

  public void bind(Event event) {
    Context c = container.getContext();
    String title = null;
    String byline = null;
    String detail = null;
    Drawable icon = null;

    // Switching on a String throws NullPointerException if event.event is null. An unlisted type
    // gets the eKey accepted icon and shows the raw type string as its title, as Paired does.
    switch (event.event) {
      case "Unlock":
        // Context.getDrawable(int) requires API level 21.
        icon = c.getDrawable(R.drawable.event_unlock);
        title = "Unlocked";
        break;
      case "Lock":
        icon = c.getDrawable(R.drawable.event_lock);
        title = "Locked";
        break;
      case "RemoteUnlock":
        icon = c.getDrawable(R.drawable.event_remote_unlock);
        title = "Remotely Unlocked";
        break;
      case "RemoteLock":
        icon = c.getDrawable(R.drawable.event_remote_lock);
        title = "Remotely Locked";
        break;
      case "Paired":
        icon = c.getDrawable(R.drawable.event_ekey_accepted);
        title = event.event;
        break;
      case "KeyAccepted":
        icon = c.getDrawable(R.drawable.event_ekey_accepted);
        title = "eKey Accepted";
        break;
      case "KeyRejected":
        icon = c.getDrawable(R.drawable.event_ekey_rejected);
        title = "eKey Rejected";
        break;
      case "KeyRevoked":
        icon = c.getDrawable(R.drawable.event_ekey_rejected);
        title = "eKey Deleted";
        byline = "By " + event.performer;
        detail = "For " + event.receiver;
        break;
      case "KeySent":
        icon = c.getDrawable(R.drawable.event_ekey_accepted);
        title = "eKey Sent";
        byline = "To " + event.receiver;
        detail = "By " + event.performer;
        break;
      case "KeyTypeChange":
        icon = c.getDrawable(R.drawable.event_ekey_accepted);
        title = "eKey Permissions Update";
        byline = "By " + event.performer;
        break;
      default:
        icon = c.getDrawable(R.drawable.event_ekey_accepted);
        title = event.event;
        break;
    }

    // this.icon is the ImageView field; inside bind() the local icon shadows it.
    this.icon.setImageDrawable(icon);
    titleText.setText(title);
    bindDetail(detail);
    bindTime(event);
    bindByline(event, byline);
  }
}
