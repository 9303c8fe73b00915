package com.nortafen.kevo.locklist;

import b.b.d.e;

class LockSelectionConsumer implements e<Integer> {
    final LockListPresenter presenter;

    LockSelectionConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Integer position) {
        // Clicks past the item list, such as on the footer, are ignored. Positions below
        // pendingCount open the accept dialog.
        if (presenter.lockItems != null && position < presenter.lockItems.size()) {
            if (position < presenter.pendingCount) {
                presenter.showLockDetails(position);
            } else {
                presenter.onLockSelected(position);
            }
        }
    }
}
