package com.nortafen.kevo.sendekey;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nortafen.kevo.fragments.ActionFragment;

/**
 * Base class for fragments needing an Ekey provider.
 */

public class EkeyProviderFragment extends ActionFragment
{
    protected EkeyProvider ekeyProvider;

    /**
     * Uses the fragment from getTargetFragment() when it is non-null, otherwise the context. Whichever is used
     * must implement EkeyProvider, or a ClassCastException naming it is thrown.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        Fragment frag = getTargetFragment();
        try
        {
            if (frag != null)
            {
                ekeyProvider = (EkeyProvider) frag;
            }
            else
            {
                ekeyProvider = (EkeyProvider) context;
            }
        }
        catch (ClassCastException cce)
        {
            String className = frag != null ? frag.getClass().getSimpleName() : context.toString();
            throw new ClassCastException(className + " must implement EkeyProvider");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
