package com.nortafen.kevo.util;

import com.nortafen.apiandroidclient.broadcasts.MobileCompatibilityRequest;
import com.nortafen.presentation.DeviceStatus;

class BooleanStateMapper implements io.reactivex.functions.Function<String, DeviceStatus> {

    final LockStatusSource source;

    BooleanStateMapper(LockStatusSource source) {
        this.source = source;
    }

    @Override
    public DeviceStatus apply(String str) {
        // True only when the action equals MobileCompatibilityRequest.successAction. Any other
        // action gives false.
        return this.source.createStatus(MobileCompatibilityRequest.successAction.equals(str));
    }
}
