/*
 * RxJava consumer that ignores the emitted Long. Each emission refreshes the dashboard's timestamp
 * from its lockState field as read at that moment.
 */
package com.nortafen.kevo.lockdetail.dashboard;

class LockPollObserver implements io.reactivex.functions.Consumer<Long> {

    final LockDashboard dashboard;

    LockPollObserver(LockDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void accept(Long timer) {
        dashboard.updateTimestamp(dashboard.lockState);
    }
}
