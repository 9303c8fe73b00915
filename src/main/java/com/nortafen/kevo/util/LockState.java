/*
 * Lock positions used by LockStateMachine. When idle, UNKNOWN makes it refresh the state rather
 * than act.
 */
package com.nortafen.kevo.util;

public enum LockState {
    LOCKED,
    UNLOCKED,
    JAM,
    UNKNOWN
}
