/*
 * Phases of a lock action. LockStateMachine treats only IDLE as idle.
 */
package com.nortafen.kevo.util;

public enum ActionState {
    IDLE,
    STARTING,
    ACTING,
    ENDING
}
