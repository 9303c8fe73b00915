/*
 * Opens the help_url string in whatever app handles ACTION_VIEW, or shows a no-browser toast when
 * no app does.
 */
package com.nortafen.kevo.locklist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.nortafen.kevo.R;

class HelpLinkClickListener implements View.OnClickListener
{
    final LockListFragment2 owner;

    HelpLinkClickListener(LockListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        String helpUrl = owner.getString(R.string.help_url);

        Intent helpIntent = new Intent(Intent.ACTION_VIEW);
        helpIntent.setData(Uri.parse(helpUrl));
        // The resolveActivity check guards startActivity, which throws ActivityNotFoundException
        // when no handler exists; getActivity() is dereferenced, so the fragment must be attached.
        if(helpIntent.resolveActivity(owner.getActivity().getPackageManager()) != null)
            owner.startActivity(helpIntent);
        else
            Toast.makeText(owner.getActivity(), R.string.no_browser_toast, Toast.LENGTH_SHORT).show();
    }
}
