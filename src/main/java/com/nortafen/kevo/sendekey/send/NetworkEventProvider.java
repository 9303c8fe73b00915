package com.nortafen.kevo.sendekey.send;

interface NetworkEventProvider
{
    /**
     * Emits broadcast action strings, which are compared with SendEkeyRequest routes.
     */
    b.b.c_2<String> getStatusEvents();
}
