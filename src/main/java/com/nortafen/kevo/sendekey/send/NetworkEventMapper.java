package com.nortafen.kevo.sendekey.send;

import android.content.Intent;

import b.b.f_2;

class NetworkEventMapper implements b.b.d.f<Intent, f_2<String>>
{
    final NetworkEventSource source;

    NetworkEventMapper(NetworkEventSource source)
    {
        this.source = source;
    }

    @Override
    public f_2<String> a(Intent intent)
    {
        // Only the action is passed on; intent extras are dropped.
        return b.b.c_2.a(intent.getAction());
    }
}
