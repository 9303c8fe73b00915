/*
 * Supplies the stream of send-status action strings that SendEkeyController subscribes to.
 */
package com.nortafen.kevo.sendekey.send;

interface NetworkEventProvider
{
    io.reactivex.Observable<String> getStatusEvents();
}
