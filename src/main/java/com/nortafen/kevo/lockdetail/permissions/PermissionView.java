/*
 * The presenter relies on two things: showPermissions receives titled sections, and getContext
 * supplies the context for database access and sync requests.
 */
package com.nortafen.kevo.lockdetail.permissions;

import android.content.Context;
import android.util.Pair;

import java.util.List;

interface PermissionView {
    void showPermissions(List<Pair<String, PermissionItem[]>> whatToShow);
    Context getContext();
}
