/*
 * Hosts the detail screen for one lock, picked by the lock and permission ids in the launching
 * intent's extras. onCreate reads those ids and finds the matching permission through LockManager
 * to decide isAdmin. It then has fragmentFactory injected, and setupViews builds either a
 * three-page tabbed pager or a single page through LockDetailPagerAdapter. isAdmin and
 * upgradeAvailable later decide which menu items are visible and which activity a menu item opens.
 * A LockDetailReceiver on the local broadcast bus sends lock-list refresh results back into
 * handleBroadcast, and onDestroy unregisters it.
 */
package com.nortafen.kevo.lockdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.TabLayoutOnPageChangeListener;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.DarkThemeComponentFactory;
import com.nortafen.kevo.activities.MyEKeyActivity;
import com.nortafen.kevo.activities.TransitionActivity;
import com.nortafen.kevo.fragments.lockdetail.injection.SendEkeyIntentFactory;
import com.nortafen.kevo.lockdetail.settings.LockSettingActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;

import net.sqlcipher.Cursor;

import java.util.Set;

/**
 * Show a tab view for lock details
 */
public class LockDetailActivity extends TransitionActivity {
    /**
     * Read from the launch extras in onCreate and matched against permission ids ignoring case. It
     * is also passed to the pager adapter and to the menu intents.
     */
    private String permissionId = null;
    private String lockId = null;
    /**
     * Raw upgrade status extra. Only its exact match with "UpgradeAvailable" is used, through
     * upgradeAvailable.
     */
    private String upgradeStatus = null;
    /**
     * Grantee id of the matched permission. It stays null when no permission id matches, and it is
     * passed on as an extra by the key and service menu items.
     */
    private String permissionUserId = null;

    private boolean upgradeAvailable = false;
    /**
     * True only when the matched permission's type is Admin or Owner, in any letter case. It stays
     * false when no permission matches. onCreate sets it before setupViews and the options menu
     * read it.
     */
    private boolean isAdmin = false;

    /**
     * Page titles by pager position; LockDetailPagerAdapter.getPageTitle indexes this array. Its
     * order must follow getItem's order: dashboard, permission list, events.
     */
    static final String[] TAB_TITLES = new String[]{"Dashboard", "eKeys", "History"};

    ViewPager viewPager;
    TabLayout tabLayout;
    BroadcastReceiver receiver;

    /**
     * Filled by LockDetailMembersInjector during onCreate's inject call. Only the send-eKey menu
     * item uses it.
     */
    SendEkeyIntentFactory fragmentFactory;

    /**
     * Needs isAdmin already settled, so it runs only after the permission lookup in onCreate. It
     * replaces the content view that onCreate set first.
     */
    void setupViews() {
        setContentView(R.layout.activity_lock_detail);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            if (isAdmin) {
                // Removes the action bar shadow only in the admin case, which is also the only
                // case where the tab bar is visible.
                ab.setElevation(0.0F);
            }
        }

        tabLayout = (TabLayout) findViewById(R.id.lock_detail_tabs);
        viewPager = (ViewPager) findViewById(R.id.lock_detail_viewpager);

        // Admins get all tabs, otherwise the tab bar is hidden
        final LockDetailPagerAdapter adapter;
        if (isAdmin) {
            viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(tabLayout));
            // A limit of 3 keeps every page's fragment alive while switching among the three tabs,
            // not just the neighbours of the current page.
            viewPager.setOffscreenPageLimit(3);
            tabLayout.setVisibility(View.VISIBLE);

            // A tab count of 3 makes the pager ask for positions 0 to 2. The count must not go
            // past TAB_TITLES' length, because getPageTitle indexes that array directly.
            adapter = new LockDetailPagerAdapter(getSupportFragmentManager(), lockId, permissionId, 3);
            // TabSelectionListener moves the pager to the selected tab's position, wrapped by the
            // adapter's count.
            tabLayout.setOnTabSelectedListener(new TabSelectionListener(this, adapter));
            // Configure tab text
            for (String title: TAB_TITLES) {
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setOffscreenPageLimit(1);
            // With a count of 1, only position 0 (the dashboard) is ever created for non-admins.
            adapter = new LockDetailPagerAdapter(getSupportFragmentManager(), lockId, permissionId, 1);
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPendingTransition(new DarkThemeComponentFactory());
        //hard code the UI to dark theme.
        setContentView(R.layout.activity_lock_detail_ui_dark);

        Intent intent = getIntent();
        // With no intent, or later with no extras, the activity finishes and returns at once, so
        // no lookup, injection or view setup runs.
        if (intent == null) {
            finish();
            return;
        } else {
            Bundle b = intent.getExtras();
            if (b != null) {
                // Get permission id
                permissionId = b.getString("com.nortafen.kevo.LOCK_PERMISSION_ID_KEY");
                // Get lock id
                lockId = b.getString("com.nortafen.kevo.LOCK_ID_KEY");
                // Get lock upgrade status
                upgradeStatus = b.getString("com.nortafen.kevo.LOCK_UPGRADE_STATUS");
                // Exact, case-sensitive comparison; a missing status gives false.
                upgradeAvailable = "UpgradeAvailable".equals(upgradeStatus);

                LockManager lm = LockManager.getInstance(this, new AccountProvider());
                // Walks the lock's permissions for the one whose id equals permissionId ignoring
                // case. The first match sets isAdmin and permissionUserId and ends the loop. For
                // example, type "owner" gives true and "Guest" gives false.
                Set<Permission2> permissions = lm.findLock(lockId).getPermissions();
                for (Permission2 permission2: permissions) {
                    if (permission2.getId().equalsIgnoreCase(permissionId)) {
                        String type = permission2.getType();
                        if (type.equalsIgnoreCase("Admin") ||
                                type.equalsIgnoreCase("Owner")) {
                            isAdmin = true;
                        } else {
                            isAdmin = false;
                        }
                        permissionUserId = permission2.getGranteeId();
                        break;
                    }
                }
            } else {
                finish();
                return;
            }
        }

        ((KevoApplication) getApplication()).getLockDetailInjectorProvider().get().inject(this);

        // Runs after the permission loop has fixed isAdmin and after injection has supplied
        // fragmentFactory.
        setupViews();

        // Registered last, so refresh results that arrive from now on reach handleBroadcast.
        registerReceiver();
    }

    /**
     * Called by LockDetailReceiver. On a successful lock-list refresh it re-reads this
     * permission's row from the permissions table. If the row now has type Guest while the screen
     * was built for an admin, it calls KevoApplication.start with the receiving context.
     */
    void handleBroadcast(Context context, Intent intent) {
        if (intent.getAction().equals(UserGetLocksRequest.successAction)) {
            // React when an admin's permission has turned into a guest one
            DatabaseManager db = DatabaseManager.getInstance(this, new AccountProvider());
            if (db != null) {
                // Single quotes in the id are doubled so the id stays inside the SQL string
                // literal. For example, a'b becomes _id='a''b'. A null id becomes the text "null"
                // through String.valueOf.
                String query = "_id='" + String.valueOf(permissionId).replace("'", "''") + "'";
                Cursor permissions = db.query("permissions", null, query);
                // With no matching row, nothing is checked. The type comparison is exact and
                // case-sensitive.
                if (permissions.moveToFirst()) {
                    String type = permissions.getString(permissions.getColumnIndex("type"));
                    if (type.equals("Guest") && isAdmin) {
                        KevoApplication.start(context);
                    }
                }

                if (permissions != null) {
                    permissions.close();
                }
            }
        }
    }

    /**
     * Listens on the app-local bus for one action only, the lock-list success action. The receiver
     * is kept in a field so onDestroy can unregister the same instance.
     */
    void registerReceiver() {
        receiver = new LockDetailReceiver(this);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(UserGetLocksRequest.successAction);

        // Register receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * Send eKey is shown only to admins. The service item replaces the redeem-key item only when
     * an upgrade is available and the user is an admin. For example, an admin with no upgrade sees
     * send eKey and redeem key, and a guest sees only redeem key.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lock_detail_page, menu);

        final MenuItem keyItem = menu.findItem(R.id.lock_detail_page_redeem_key);
        final MenuItem serviceItem = menu.findItem(R.id.action_service_lock);
        final MenuItem sendEkeyItem = menu.findItem(R.id.action_send_ekey);

        if (isAdmin) {
            sendEkeyItem.setVisible(true);
        } else {
            sendEkeyItem.setVisible(false);
        }

        if (upgradeAvailable && isAdmin) {
            keyItem.setVisible(false);
            serviceItem.setVisible(true);
        } else {
            keyItem.setVisible(true);
            serviceItem.setVisible(false);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters through the same LocalBroadcastManager.getInstance(this) call used in registerReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * The key and service items share one branch. Admins go to LockSettingActivity and everyone
     * else to MyEKeyActivity, and both get the lock, permission and grantee ids. Send eKey uses
     * the injected factory. Any other item goes to the superclass, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        Intent intent;

        switch (item.getItemId()) {
            case R.id.lock_detail_page_redeem_key:
            case R.id.action_service_lock: {
                if (isAdmin) {
                    intent = new Intent(this, LockSettingActivity.class);
                    // The boolean upgradeAvailable goes under this key, not the raw status string.
                    intent.putExtra("com.nortafen.kevo.LOCK_UPGRADE_STATUS", upgradeAvailable);
                } else {
                    intent = new Intent(this, MyEKeyActivity.class);
                }

                intent.putExtra("com.nortafen.kevo.lock_id_key", lockId);
                intent.putExtra("com.nortafen.kevo.permission_id_key", permissionId);
                intent.putExtra("com.nortafen.kevo.permission_user_id_key", permissionUserId);
                startActivity(intent);
                break;
            }

            case R.id.action_send_ekey: {
                // Uses fragmentFactory, which injection in onCreate supplied.
                intent = fragmentFactory.createIntent(LockDetailActivity.this, lockId);
                startActivity(intent);
                break;
            }
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
