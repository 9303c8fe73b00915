/*
 * Base state for SessionImpl in which every hook is a no-op, so a subclass overrides only the
 * events it reacts to and the rest are ignored. It keeps its owner and a numeric id given by the
 * subclass.
 */
package com.nortafen.support.state;

class SessionState2 {

    final SessionImpl owner;
    private int id;

    public SessionState2(SessionImpl owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    public void onEnter() {
    
    }
    
    public void onExit() {

    }

    public void start() {

    }

    public void confirm() {

    }

    public void decline() {

    }

    public void onData(int state) {

    }

    public void onCode(int state) {

    }

    public void onRange(int left, int right) {

    }

    public void onSpan(int left, int right) {

    }

}
