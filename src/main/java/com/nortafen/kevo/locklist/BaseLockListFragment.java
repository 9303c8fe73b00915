/*
 * Shows the user's locks in a swipe-to-refresh list and acts as the LockListView that
 * LockListPresenter drives. onCreateView injects the component and binds the views, and
 * onViewCreated attaches the footer and adapter. onStart and onStop attach and detach the
 * presenter, and onResume and onPause start and cancel loads. The presenter pushes results back
 * through swapCursor or refresh, which switch between the list with its footer and the empty view,
 * and hasLocks reads that same visibility. Clicks and swipe gestures reach the presenter as
 * observables, and navigation either starts activities, shows the accept dialog or goes to the
 * host activity, cast to LockListNavigator in onAttach.
 */
package com.nortafen.kevo.locklist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observable;

import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.MyEKeyActivity;
import com.nortafen.kevo.lockdetail.LockDetailActivity;
import com.nortafen.kevo.locksetup.LockSetupActivity;
import com.nortafen.kevo.rx.ModuleSingleton;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;
import com.nortafen.support.bluetooth.foreground.BluetoothStatus;

public abstract class BaseLockListFragment extends Fragment implements LockListView {

    @BindView(R.id.lv_my_locks)
    ListView listView;

    @BindView(R.id.empty_list)
    View emptyListView;

    @BindView(R.id.swipe_container_lock_list)
    SwipeRefreshLayout listViewContainer;

    @BindColor(R.color.applePieLightBlue)
    int applePieLightBlue;

    @BindColor(R.color.applePieDarkBlue)
    int applePieDarkBlue;

    @BindString(R.string.accept)
    String accept;

    @BindString(R.string.reject)
    String reject;

    LockListPresenter presenter;

    LockListAdapter adapter;

    private Unbinder unbinder;

    /**
     * Host activity from onAttach, null after onDetach; startLockSetup checks it for null, while
     * the other uses expect the fragment to be attached.
     */
    private LockListNavigator listener;

    /**
     * Inflated in onCreateView and added to the list in onViewCreated; refresh and swapCursor show
     * and hide it together with the list.
     */
    private View footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The component is built and inject(this) runs before inflation, so it comes ahead of
        // onViewCreated and onStart, which use adapter and presenter.
        KevoApplication application = (KevoApplication) getActivity().getApplication();
        application.lockListComponentBuilder()
                .withFragmentManager(getLoaderManager())
                .withUserRepository(new CursorReleaser(adapter))
                .build()
                .inject(this);

        View view = inflater.inflate(R.layout.fragment_my_locks, container, false);
        // The Unbinder is kept so that onDestroyView() can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        // The footer is inflated with the list as parent only for its layout params and is not
        // attached here, because addFooterView in onViewCreated(View, Bundle) attaches it.
        footerView = inflater.inflate(R.layout.view_permanent_footer, listView, false);

        return view;
    }

    /**
     * Called from onLoadResult when there are no locks; from then on hasLocks returns false until
     * swapCursor runs.
     */
    @Override
    public void refresh() {
        // Show the empty view in place of the list
        emptyListView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LockListNavigator; any other activity fails here with a
        // ClassCastException naming the context.
        try {
            listener = (LockListNavigator) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BluetoothWarningDialogListener");
        }
    }

    /**
     * Counterpart of refresh: after this, hasLocks returns true.
     */
    @Override
    public void swapCursor(Cursor cursor) {
        // Release the previous cursor
        adapter.changeCursor(cursor);

        // Hide the empty view
        emptyListView.setVisibility(View.INVISIBLE);

        // Show the footer view
        footerView.setVisibility(View.VISIBLE);

        // Show the list
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listViewContainer.setColorSchemeColors(applePieLightBlue, applePieDarkBlue);
        // The footer is disabled and added before setAdapter, since older platform versions accept
        // addFooterView only before an adapter is set.
        footerView.setEnabled(false);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
    }

    @Override
    public void addLock(String upgradeStatus, String permissionId, String lockId) {
        // Opens LockDetailActivity with the upgrade status, permission id and lock id as extras,
        // then notifies the host through hideEmptyState.
        Intent intent = new Intent(getContext(), LockDetailActivity.class);
        intent.putExtra("com.nortafen.kevo.LOCK_UPGRADE_STATUS", upgradeStatus);
        intent.putExtra("com.nortafen.kevo.LOCK_PERMISSION_ID_KEY", permissionId);
        intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
        startActivity(intent);

        hideEmptyState();
    }

    @Override
    public void addLockDetailed(String lockId, String permissionId, String grantorId, String timespan, String lockName) {
        String grantorSuffix;
        // A non-empty grantorId becomes a formatted suffix; an empty one leaves just a period.
        if (!grantorId.isEmpty()) {
            grantorSuffix = getString(R.string.grantor_id_format, grantorId);
        } else {
            grantorSuffix = ".";
        }
        String tzName = getString(R.string.tz_description_with_grantor_format, lockName, grantorSuffix);

        // The extras carry the permission and lock ids along with the dialog, which is shown under
        // the ACCEPT_EKEY_DIALOG_TAG tag.
        Bundle extras = new Bundle();
        extras.putString("com.nortafen.kevo.LOCK_PERMISSION_ID_KEY", permissionId);
        extras.putString("com.nortafen.kevo.LOCK_ID_KEY", lockId);

        // Display the dialog
        new ActionDialogBuilder()
                .setPositiveText(accept)
                .setNegativeText(reject)
                .setExtras(extras)
                .setTitle(getString(R.string.do_you_wish_to_accept, timespan))
                .setMessage(tzName)
                .build()
                .show(getFragmentManager(), "ACCEPT_EKEY_DIALOG_TAG");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        listViewContainer.setRefreshing(refreshing);
    }

    @Override
    public void hideEmptyState() {
        listener.hideLoading();
    }

    @Override
    public Observable<Integer> observeItemClicks() {
        // Each subscription builds a new ItemClickEmitter on this fragment; the presenter
        // subscribes once per onStart.
        return Observable.create(new ItemClickEmitter(this));
    }

    @Override
    public boolean hasLocks() {
        // Derived only from the empty view's visibility, which refresh and swapCursor set; before
        // either runs, it reflects the layout's initial state.
        return emptyListView.getVisibility() != View.VISIBLE;
    }

    void startLockSetup() {
        android.support.v4.app.FragmentActivity activity = getActivity();

        // With Bluetooth off, no setup starts: the host's showLoading is called if a host is
        // attached, and the method returns.
        if (BluetoothStatus.isBluetoothEnabled(activity) == false) {
            if (listener != null) {
                listener.showLoading();
            }
            return;
        }

        // if bluetooth is enabled start our new screen
        Intent intent = new Intent(activity, LockSetupActivity.class);
        startActivity(intent);
    }

    @Override
    public Observable<ModuleSingleton> observeStatusChanges() {
        return Observable.create(new RefreshOnSubscribe(this));
    }

    @Override
    public void requestLockAction(String grantorName, String permissionId, String lockId) {
        // Opens MyEKeyActivity, using different extra keys from the ones addLock uses.
        Intent intent = new Intent(getContext(), MyEKeyActivity.class);
        intent.putExtra("com.nortafen.kevo.permission_user_id_key", grantorName);
        intent.putExtra("com.nortafen.kevo.permission_id_key", permissionId);
        intent.putExtra("com.nortafen.kevo.lock_id_key", lockId);
        startActivity(intent);

        hideEmptyState();
    }

    /**
     * Drops the host reference taken in onAttach(Context). After this, listener is null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart precedes onResume, so the presenter holds this view before onResume triggers the
        // first load.
        presenter.accept(this);
    }

    @Override
    public void removeItem(int id) {
        // Passes a string resource id to the host's showError.
        listener.showError(id);
    }

    /**
     * Pairs with onStart(): the presenter cancels its status subscription and forgets this view.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void markItem(int id) {
        // id is a string resource id, shown through the Toast.makeText(Context, int, int)
        // overload.
        Toast.makeText(getContext(), id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // The views are unbound first, and then the adapter's cursor, which came from the loader
        // through swapCursor, is closed.
        unbinder.unbind();
        if (adapter != null) {
            Cursor cursor = adapter.getCursor();
            if (cursor != null) {
                cursor.close();
            }
        }
        super.onDestroyView();
    }

    /**
     * Every onResume() starts a fresh lock load. onPause() cancels that load along with any pending access or
     * detail subscriptions.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }
}
