/*
 * Hosts the multi-page eKey send flow in a ViewPager and holds the one Ekey that every page edits.
 * onCreate looks up the lock and passes this activity to a SendEkeyPresenterImpl. The presenter
 * then either shows the error dialog or calls setEkey, which builds the recipient, access and send
 * pages and wires up the pager. Each page reports back through onDataReady, and the presenter then
 * shows the next page, inserts the time-range page once, or finishes. The adapter reads only the
 * pages list, so that list must change before notifyDataSetChanged.
 */
package com.nortafen.kevo.sendekey;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.sendekey.access.AccessOptionsFragment;
import com.nortafen.kevo.sendekey.model.Ekey;
import com.nortafen.kevo.sendekey.recipient.RecipientInputFragment;
import com.nortafen.kevo.sendekey.send.SendEkeyFragment;
import com.nortafen.kevo.sendekey.schedule.TimeRangeFragment;
import com.nortafen.kevo.views.PageNavigator;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.presentation.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

public class SendEkeyActivity extends BaseActivity implements ActionListener, EkeyProvider, SendEkeyActivityView, EkeyPageSource
{
    private Ekey myEkey;

    private ArrayList<ActionFragment> pages;
    private SendEkeyPresenter sendEkeyPresenter;

    private EkeyPagerAdapter pagerAdapter;
    private ViewPager eKeyPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The saved Ekey is read back first: the pages that super.onCreate restores take it as they
        // attach.
        if (savedInstanceState != null)
        {
            myEkey = savedInstanceState.getParcelable("EKEY_PARCEL_TAG");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendekey_activity);

        // A saved state holding a lock id takes precedence over the launching intent. The chosen
        // bundle must hold a lock id string, or requireNonNull throws.
        Bundle args = savedInstanceState != null && savedInstanceState.containsKey("com.nortafen.kevo.LOCK_ID_KEY")
            ? savedInstanceState : getIntent().getExtras();
        // When there is no saved lock id and the intent carries no extras, args is null and this
        // line throws NullPointerException.
        String lockId = Objects.requireNonNull(args.getString("com.nortafen.kevo.LOCK_ID_KEY"));
        Lock2 lock = LockManager.getInstance(this, new AccountProvider()).findLock(lockId);
        // The lock's key count is passed as the presenter's lockType. A count of zero makes accept
        // show the error dialog instead of calling setEkey.
        sendEkeyPresenter = new SendEkeyPresenterImpl(lockId, lock.getName(), lock.getKeyCount());

        // The presenter must exist before this call. accept calls setEkey or showErrorDialog
        // directly, before onCreate returns.
        sendEkeyPresenter.accept(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Nothing is saved before setEkey has run or when the error path was taken, so a later
        // recreate reads the lock id from the intent again.
        if (myEkey != null)
        {
            outState.putString("com.nortafen.kevo.LOCK_ID_KEY", myEkey.getKeyId());
            outState.putParcelable("EKEY_PARCEL_TAG", myEkey);
        }
    }

    private void createPages()
    {
        pages = new ArrayList<>();

        RecipientInputFragment frag1 = new RecipientInputFragment();
        frag1.setListener((ActionListener) this);

        AccessOptionsFragment frag2 = new AccessOptionsFragment();
        frag2.setListener((ActionListener) this);

        SendEkeyFragment sendFrag = new SendEkeyFragment();
        sendFrag.setListener((ActionListener) this);

        pages.add(frag1);
        pages.add(frag2);
        pages.add(sendFrag);
    }

    private void setupPager()
    {
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        eKeyPager = (ViewPager) findViewById(R.id.eKeyPager);
        pagerAdapter = new EkeyPagerAdapter(getSupportFragmentManager(), this);
        eKeyPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onFinished()
    {
        // Nothing to do in this case.
    }

    @Override
    public void showPage(int page)
    {
        eKeyPager.setCurrentItem(page);
    }

    @Override
    public void onDataReady(Bundle args, PageNavigator pageNavigator)
    {
        // getPageCount() is evaluated before the presenter can insert a page. Example: after the
        // access page of a time-limited key, 3 is passed and sentCount becomes 2, so page 2, now
        // the time-range page, is shown; later pages pass 4.
        sendEkeyPresenter.onSendProgress(myEkey.getAccessType(), getPageCount());
    }

    @Override
    public void setEkey(Ekey ekey)
    {
        // A restored Ekey is kept, with the user's edits.
        if (myEkey == null)
        {
            myEkey = ekey;
        }
        // Pages and the adapter are rebuilt on every call, after the Ekey they read through
        // getEkey is in place.
        createPages();
        setupPager();
    }

    @Override
    public ActionFragment getPage(int index)
    {
        return pages.get(index);
    }

    @Override
    public int getPageCount()
    {
        return pages.size();
    }

    @Override
    public Ekey getEkey()
    {
        return myEkey;
    }

    @Override
    public void addConfirmationPage()
    {
        TimeRangeFragment timeFragment = new TimeRangeFragment();
        timeFragment.setListener((ActionListener) this);
        // Index 2 sits just before the send page of the three built in createPages, giving the
        // order recipient, access, time range, send.
        pages.add(2, timeFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorDialog()
    {
        // The dialog cannot be cancelled, so it closes only through its buttons: OK finishes the
        // activity and Help opens HelpActivity.
        new AlertDialog.Builder(this)
            .setTitle(R.string.dlg_ekey_error_title)
            .setMessage(R.string.dlg_ekey_error_message)
            .setPositiveButton(android.R.string.ok, new FinishClickListener(this))
            .setNegativeButton(R.string.help_menu_title, new HelpClickListener(this))
            .setCancelable(false)
            .create()
            .show();
    }
}
