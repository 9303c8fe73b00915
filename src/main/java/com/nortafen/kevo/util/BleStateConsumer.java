/*
 * Forwards each KeyType emitted by the movement stream to the application's event bus as a
 * KeyEvent2, reaching the application through the owning DelayedStartTask.
 */
package com.nortafen.kevo.util;

import com.nortafen.support.callback.KeyEventCallback;
import com.nortafen.support.callback.event.KeyEvent2;
import com.nortafen.support.keytype.KeyType;

import io.reactivex.functions.Consumer;

class BleStateConsumer implements Consumer<KeyType> {
    final DelayedStartTask task;

    BleStateConsumer(DelayedStartTask task) {
        this.task = task;
    }
    @Override
    public void accept(KeyType keyType) throws Exception {
        KeyEvent2 keyEvent = new KeyEvent2(keyType);
        // Published under the KeyEventCallback class, so only subscribers registered for that
        // callback type receive it.
        task.app.getBleState().publish(KeyEventCallback.class, keyEvent);
    }
}
