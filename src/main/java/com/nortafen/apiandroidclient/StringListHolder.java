/*
 * Holds a private static, volatile list of strings that starts empty.
 */
package com.nortafen.apiandroidclient;

import java.util.ArrayList;

public class StringListHolder {
    private static volatile ArrayList<String> cachedStrings = new ArrayList<>();
}
