/*
 * Decides whether two lists of scan filter specs describe the same filters regardless of order, by
 * sorting both and comparing element by element with isSameAs.
 */
package com.nortafen.support.bluetooth.foreground;

import com.nortafen.support.bluetooth.scan.ScanFilterSpec;

import java.util.Collections;
import java.util.List;

public class ScanFilterLists {
    public static boolean sameFilters(List<ScanFilterSpec> filters0,
                                      List<ScanFilterSpec> filters1) {
        if(filters0 == filters1) {
            return true;
        }

        if(filters0 == null || filters1 == null) {
            return false;
        }

        if(filters0.size() != filters1.size()) {
            return false;
        }

        // Sorts the caller's lists in place using each spec's compareTo, so both lists must be
        // mutable and come back reordered.
        Collections.sort(filters0);
        Collections.sort(filters1);
        for(int i = 0; i < filters0.size(); i++) {
            ScanFilterSpec a = filters0.get(i);
            ScanFilterSpec b = filters1.get(i);

            if(!a.isSameAs(b)) {
                return false;
            }
        }

        return true;
    }
}
