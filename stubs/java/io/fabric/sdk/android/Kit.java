// Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric is not served by any registry): a kit that Fabric.with can start.
package io.fabric.sdk.android;

public abstract class Kit {
}
