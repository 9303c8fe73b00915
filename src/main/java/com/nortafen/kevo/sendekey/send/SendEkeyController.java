/*
 * Does the send page's work between a view and the network. attachView opens two subscriptions:
 * Ekey changes feed DescriptionUpdater, which refreshes the status text through describeSend, and
 * send-status broadcasts feed SendResultHandler. sendEkey issues the request and puts the view
 * into its waiting state; the result arrives later as a broadcast, not as a return value. dispose
 * drops the view and closes both subscriptions, so attachView must run before it.
 */
package com.nortafen.kevo.sendekey.send;

import android.os.Bundle;
import android.text.TextUtils;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.SendEkeyRequest;
import com.nortafen.kevo.sendekey.model.Ekey;
import com.nortafen.kevo.util.ScheduleUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SendEkeyController
{
    private io.reactivex.disposables.Disposable statusSubscription;
    private io.reactivex.disposables.Disposable sendSubscription;
    private NetworkEventProvider eventSource;
    private SendEkeyFragmentView view;

    public SendEkeyController(NetworkEventProvider eventSource)
    {
        this.eventSource = eventSource;
    }

    public void dispose()
    {
        view = null;
        sendSubscription.dispose();
        statusSubscription.dispose();
    }

    public void sendEkey(Ekey ekey)
    {
        // A view must be attached, because its Context is used to run the request.
        SocketConnector.executeRequest(view.getContext(), new SendEkeyRequest(ekey));
        // The button stays disabled and the progress dialog stays up until SendResultHandler
        // receives a result action.
        view.setSendEnabled(false);
        view.showProgress();
    }

    public void attachView(SendEkeyFragmentView view, Ekey ekey)
    {
        this.view = view;
        sendSubscription = ekey.getChangeSubject().subscribe(new DescriptionUpdater(this, view));
        statusSubscription = eventSource.getStatusEvents().subscribe(new SendResultHandler(this, view));
    }

    public String describeSend(Ekey ekey)
    {
        String description = "";
        // A null Ekey or an empty access type gives "". A type not matched below gives just "Send
        // " followed by the recipient.
        if (ekey != null && !TextUtils.isEmpty(ekey.getAccessType()))
        {
            String r = ekey.getLockName();
            description = "Send " + ekey.getRecipient();
            switch (ekey.getAccessType())
            {
                case "Admin":
                    // Example: for lock Front the result is "Send <recipient> an admin eKey to
                    // Front with access anytime."
                    description += " an admin eKey to " + r + " with access anytime.";
                    break;
                case "Guest":
                    description += " an eKey to " + r + " with access anytime.";
                    break;
                case "Free":
                    // The time appended is the current instant, formatted in UTC with the US h:mm
                    // a pattern.
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    String tomorrow = new SimpleDateFormat("h:mm a", Locale.US).format(cal.getTime());
                    description += " an eKey to " + r + " expiring tomorrow at " + tomorrow;
                    break;
                case "TimeLimited":
                    Bundle schedule = ScheduleUtils.parseSchedule(ekey.getStartSchedule(), ekey.getEndSchedule());
                    String days = ScheduleUtils.formatDays(schedule.getString("com.nortafen.kevo.avaliabledays"));
                    // All-day schedules leave out the time range; other schedules append " from "
                    // and the formatted range.
                    if (ScheduleUtils.isBundleAllDay(schedule))
                    {
                        description += " an eKey to " + r + " with all day access on " + days;
                    }
                    else
                    {
                        description += " an eKey to " + r + " with access on " + days;
                        String timeRange = ScheduleUtils.formatTimeRange(schedule);
                        description += " from " + timeRange;
                    }
                    break;
            }
        }
        return description;
    }
}
