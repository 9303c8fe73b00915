/*
 * Shows a lock's permissions as a sectioned, pull-to-refresh list and serves as the PermissionView
 * for a PermissionPresenter. onCreateView builds the presenter from the permission id argument.
 * onStart attaches this fragment and starts the presenter, which syncs and then redraws the list
 * on each lock-list result. onStop disposes of the presenter's subscription, and a swipe starts
 * the presenter again through RefreshListener.
 */
package com.nortafen.kevo.lockdetail.permissions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.kevo.R;
import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.kevo.views.LayoutViewHolderFactory;
import com.nortafen.kevo.views.SectionedAdapter;

import java.util.List;

/**
 * List the permissions associated with each lock
 */
public class PermissionListFragment extends Fragment implements PermissionView {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Package-visible so RefreshListener can call start on it. It is null until onCreateView runs.
     */
    PermissionPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.permission_list_fragment, container, false);
        Bundle bundle = getArguments();
        // Set by LockDetailPagerAdapter. The lock id argument is not read here, because the
        // presenter finds the lock from the permission's own row.
        String permissionId = bundle.getString("com.nortafen.kevo.LOCK_PERMISSION_ID_KEY");
        recyclerView = (RecyclerView) view.findViewById(R.id.permissions_recycler_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.permissions_swiperefresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Only the presenter is created here. The view is attached later in onStart().
        presenter = new PermissionPresenter(permissionId,
                 new LocalBroadcastProvider(LocalBroadcastManager.getInstance(getContext())));
        return view;
    }

    @Override
    public void showPermissions(List<Pair<String, PermissionItem[]>> permissions) {
        // Builds a new adapter on every call. Headers use permission_header_view and rows come
        // from PermissionViewFactory. Each Pair is one section title with its items, such as "2
        // Active" followed by "0 Pending".
        LayoutViewHolderFactory headerViewFactory = new LayoutViewHolderFactory(R.layout.permission_header_view);
        PermissionViewFactory itemViewFactory = new PermissionViewFactory();
        SectionedAdapter adapter = new SectionedAdapter<>(itemViewFactory, headerViewFactory, permissions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Ends the swipe spinner whenever results are shown, including after a failure broadcast,
        // because the refresh handler reacts to that action too.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // attachView must come before start, because start's handlers read view.getContext().
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops broadcast delivery while the fragment is stopped. The view stays attached, so the
        // next onStart simply starts again.
        presenter.stop();
    }
}
