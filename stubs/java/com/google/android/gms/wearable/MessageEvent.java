// Stand-in for play-services-wearable's com.google.android.gms.wearable.MessageEvent (not served by any registry): a
// message sent from the watch, named by its path.
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();
}
