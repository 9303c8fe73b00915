/*
 * Sets the page order of the send flow for a SendEkeyActivityView. accept either reports an
 * unusable lock or creates the Ekey. Each onSendProgress call then advances one page and finishes
 * the view once the number of finished pages reaches the page count.
 */
package com.nortafen.kevo.sendekey;

import com.nortafen.kevo.sendekey.model.Ekey;

import java.util.Objects;

class SendEkeyPresenterImpl implements SendEkeyPresenter
{
    private SendEkeyActivityView view;
    private boolean timeLimitShown;
    private int sentCount = 0;

    private final String lockId;
    private final String lockName;
    private final int lockType;

    SendEkeyPresenterImpl(String lockId, String lockName, int lockType)
    {
        this.lockId = lockId;
        this.lockName = lockName;
        this.lockType = lockType;
    }

    private boolean isTimeLimited(String sendType)
    {
        return "TimeLimited".equals(sendType);
    }

    @Override
    public void accept(SendEkeyActivityView view)
    {
        this.view = view;
        // Zero takes the error path, and setEkey is then never called.
        if (lockType == 0)
        {
            view.showErrorDialog();
        }
        else
        {
            Ekey newEkey = new Ekey(Objects.requireNonNull(lockId));
            newEkey.setLockName(Objects.requireNonNull(lockName));
            view.setEkey(newEkey);
        }

    }

    @Override
    public void onSendProgress(String senderType, int pageCount)
    {
        // timeLimitShown lets the extra page go in at most once, even if later pages report the
        // time-limited type again.
        if (isTimeLimited(senderType) && !timeLimitShown)
        {
            view.addConfirmationPage();
            timeLimitShown = true;
        }

        sentCount++;
        if (sentCount >= pageCount)
        {
            view.finish();
        }
        else
        {
            view.showPage(sentCount);
        }
    }
}
