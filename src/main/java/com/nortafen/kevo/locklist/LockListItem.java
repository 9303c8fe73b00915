package com.nortafen.kevo.locklist;

/**
 * One row of the lock list: a permission of the current user, read by LockListLoader from the
 * permissions table.
 */
class LockListItem {
    private final String permissionId;
    private final String lockId;
    private final String lockName;
    private final String type;
    private final String upgradeStatus;
    private final String message;
    private final String granteeId;
    private final String grantorFirstName;
    private final String grantorLastName;

    /**
     * Takes the columns _id, lock_id, name, type, upgradeStatus, message, grantee_id,
     * grantor_firstname and grantor_lastname, in that order.
     */
    LockListItem(String permissionId, String lockId, String lockName, String type, String upgradeStatus,
                 String message, String granteeId, String grantorFirstName, String grantorLastName) {
        this.permissionId = permissionId;
        this.lockId = lockId;
        this.lockName = lockName;
        this.type = type;
        this.upgradeStatus = upgradeStatus;
        this.message = message;
        this.granteeId = granteeId;
        this.grantorFirstName = grantorFirstName;
        this.grantorLastName = grantorLastName;
    }

    String getPermissionId() {
        return permissionId;
    }

    String getLockId() {
        return lockId;
    }

    String getLockName() {
        return lockName;
    }

    String getUpgradeStatus() {
        return upgradeStatus;
    }

    /**
     * True for a permission of type "Owner" or "Admin", whatever its case: both manage the lock.
     */
    boolean isOwner() {
        return "Owner".equalsIgnoreCase(type) || "Admin".equalsIgnoreCase(type);
    }

    /**
     * The user the permission was granted to.
     */
    String getPermissionUserId() {
        return granteeId;
    }

    /**
     * The message the grantor sent with the eKey. The accept dialog adds it after the grantor's
     * name, and an empty one gives just ".".
     */
    String getGrantorId() {
        return message;
    }

    String getGrantorFirstName() {
        return grantorFirstName;
    }

    String getGrantorLastName() {
        return grantorLastName;
    }
}
