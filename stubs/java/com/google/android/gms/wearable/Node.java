// Stand-in for play-services-wearable's com.google.android.gms.wearable.Node (not served by any registry): a connected
// device; with no watch paired there are none.
package com.google.android.gms.wearable;

public interface Node {
}
