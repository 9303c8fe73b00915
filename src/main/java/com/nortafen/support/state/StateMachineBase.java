package com.nortafen.support.state;

// Common base of the session state machines.
class StateMachineBase {

}
