package com.nortafen.kevo.lockdetail.dashboard;

class LockPollObserver implements b.b.d.e<Long> {

    final LockDashboard dashboard;

    LockPollObserver(LockDashboard dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * The emitted value is ignored. Every emission refreshes the timestamp.
     */
    @Override
    public void a(Long timer) {
        dashboard.updateTimestamp(dashboard.lockState);
    }
}
