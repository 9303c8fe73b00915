// Stand-in for Fabric's io.fabric.sdk.android.Fabric (Fabric is not served by any registry): with() keeps the kits it
// is given and logs them; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = Collections.unmodifiableList(kits);
    }

    public static Fabric with(Context context, Kit... kits) {
        synchronized (Fabric.class) {
            if (singleton == null) {
                singleton = new Fabric(Arrays.asList(kits));
                for (Kit kit : kits) {
                    Log.i("Fabric", "started " + kit.getClass().getSimpleName() + " (local stand-in, nothing is sent)");
                }
            }
            return singleton;
        }
    }
}
