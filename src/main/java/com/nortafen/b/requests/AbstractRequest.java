/*
 * Abstract request type that inherits everything from UserGetLocksRequest unchanged.
 */
package com.nortafen.b.requests;

import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;

public abstract class AbstractRequest extends UserGetLocksRequest {
}
