/*
 * Builds up to three list sections from a DataSource: device certificates, locks whose looked-up
 * record lacks feature 32, and locks that have it. onCreateView inflates the layout, and only when
 * setDataSource was called beforehand does it look up the lists and run populateLists. Otherwise
 * the layout is returned as inflated. The ready and unavailable headers and lists are made visible
 * only when they have entries. Tapping an unavailable lock goes through ItemClickListener to
 * openLockUpdate, which starts LockUpdateActivity with that lock's id.
 */
package com.nortafen.kevo.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortafen.lockstore.Certificate;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;
import com.nortafen.kevo.R;
import com.nortafen.kevo.lockupdate.LockUpdateActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.ListViewUtils;
import com.nortafen.kevo.views.adapters.DrawableItemAdapter;
import com.nortafen.kevo.views.adapters.ResourceItemAdapter;

import java.util.HashSet;
import java.util.Set;

public class DeviceListFragment extends Fragment {
    private View rootView = null;
    /**
     * deviceList and readyList are assigned in onCreateView, while unavailableList is looked up
     * inside populateLists and only when unavailable locks exist.
     */
    private ListView deviceList = null;
    private ListView unavailableList = null;
    private ListView readyList = null;

    /**
     * Read only in onCreateView and populateLists, so replacing it after the view exists does not
     * refresh the lists.
     */
    private DataSource dataSource;
    private ArrayAdapter deviceAdapter;
    private ArrayAdapter unavailableAdapter;
    private ArrayAdapter readyAdapter;

    private void populateLists() {
        Activity activity = getActivity();
        Set<Certificate> certs = dataSource.getDevices();
        // With no certificates, the device list is given no adapter.
        if (!certs.isEmpty()) {

            // populate the device list.
            Certificate [] certificates = new Certificate[certs.size()];
            // The array was sized from the first getDevices call. toArray fills it in place only
            // if this second call returns no more elements, so the source must return consistent
            // contents across both calls.
            dataSource.getDevices().toArray(certificates);
            deviceAdapter = new KeyAdapter(this, activity, certificates);
            deviceList.setAdapter(deviceAdapter);
            ListViewUtils.fitListViewToContent(deviceList);
        }

        // grab all locks this user has permission to
        // and sort them into available and un-available
        // based on a permission flag of the lock.
        Set<Permission2> allLocks = dataSource.getLocks();
        // HashSet iteration order is unspecified, so the row order in each section is not tied to
        // the data source's order.
        HashSet<Permission2> readyLocks = new HashSet<Permission2>();
        HashSet<Permission2> unavailableLocks = new HashSet<Permission2>();
        // Each permission is classified by fetching its lock from the LockManager singleton and
        // testing feature 32. A lock without that feature goes to the unavailable section and a
        // lock with it goes to the ready section.
        for (Permission2 p : allLocks) {
            if (!LockManager.getInstance(
                    activity, new AccountProvider()).findLock(p.getLockId()).hasFeature(32)) {
                unavailableLocks.add(p);
            } else {
                readyLocks.add(p);
            }
        }

        // setup the unawailable locks section.
        if (!unavailableLocks.isEmpty()) {
            View unavailable = rootView.findViewById(R.id.head_unavailable);
            ((TextView) unavailable.findViewById(R.id.label)).setText(
                    getString(R.string.availability_header_unavailable));
            ((TextView) unavailable.findViewById(R.id.info)).setText(
                    getString(R.string.availability_detail_unavailable));
            unavailable.setVisibility(View.VISIBLE);

            // The same array backs both the adapter and the ItemClickListener, so a clicked
            // position indexes the permission shown in that row.
            Permission2 [] permissions = new Permission2[unavailableLocks.size()];
            unavailableLocks.toArray(permissions);
            this.unavailableList = (ListView) rootView.findViewById(R.id.list_unavailable);
            unavailableAdapter = new DrawableItemAdapter(activity, R.layout.list_item_with_icon, permissions);
            unavailableList.setAdapter(unavailableAdapter);
            ListViewUtils.fitListViewToContent(unavailableList);
            unavailableList.setVisibility(View.VISIBLE);
            unavailableList.setOnItemClickListener(new ItemClickListener(this, permissions));
        }

        // setup the ready locks section.
        if (!readyLocks.isEmpty()) {
            View ready = rootView.findViewById(R.id.head_ready);
            ((TextView) ready.findViewById(R.id.label)).setText(getString(R.string.availability_header_ready));
            ((TextView) ready.findViewById(R.id.info)).setText(
                    getString(R.string.availability_detail_ready));
            ready.setVisibility(View.VISIBLE);

            Permission2 [] permissions = new Permission2[readyLocks.size()];
            readyLocks.toArray(permissions);
            readyAdapter = new ResourceItemAdapter(activity, R.layout.list_item_with_icon, permissions);
            readyList.setAdapter(readyAdapter);
            ListViewUtils.fitListViewToContent(readyList);
            // This finds the same view already held in readyList. Unlike the unavailable list, it
            // gets no item click listener, so only unavailable locks lead to openLockUpdate.
            rootView.findViewById(R.id.list_ready).setVisibility(View.VISIBLE);
        }
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Needs the fragment to be attached, because getActivity supplies both the Intent's context
     * and the activity that starts it. The lock id travels as a string extra.
     */
    protected void openLockUpdate(String lockId) {
        Intent intent = new Intent(getActivity(), LockUpdateActivity.class);
        intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_device_lists, container, false);
        if (dataSource == null) {
            return rootView;
        }

        this.deviceList = (ListView) rootView.findViewById(R.id.list_device);
        this.readyList = (ListView) rootView.findViewById(R.id.list_ready);
        populateLists();
        return rootView;
    }
}
