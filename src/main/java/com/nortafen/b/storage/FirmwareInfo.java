/*
 * Parses a dotted firmware version into three numbers and records whether the upgrade status asks
 * for an upgrade. It also links a second FirmwareInfo parsed from the upgrade version.
 */
package com.nortafen.b.storage;

import com.nortafen.lockstore.BoltState;

public class FirmwareInfo implements BoltState {

    private int major;
    private int minor;
    private int patch;
    private boolean upgradeRequired = false;
    private FirmwareInfo next;

    private FirmwareInfo(String version) {
        // Only a version with exactly three dot-separated parts is parsed, so "2.10.4" gives 2, 10
        // and 4. Null or "2.10" leave all three at 0, and a non-numeric part throws
        // NumberFormatException.
        if (version != null) {
            String[] parts = version.split("\\.");
            if (parts.length == 3) {
                major = Integer.parseInt(parts[0]);
                minor = Integer.parseInt(parts[1]);
                patch = Integer.parseInt(parts[2]);
            }
        }
    }

    public FirmwareInfo(String version, String upgradeStatus, String nextVersion) {
        this(version);

        if (upgradeStatus != null) {
            // The match is case-sensitive; only the two statuses listed set the flag.
            switch (upgradeStatus) {
                case "AppUpgradeRequired":
                case "UpgradeAvailable":
                    upgradeRequired = true;
                    break;
                default:
                    upgradeRequired = false;
                    break;
            }
        } else {
            upgradeRequired = false;
        }

        // Always built, so next is never null; a null upgrade version yields 0.0.0.
        next = new FirmwareInfo(nextVersion);
    }


    @Override
    public boolean isLocked() {
        return this.upgradeRequired;
    }

    @Override
    public BoltState getPrevious() {
        return next;
    }

    @Override
    public int getStateCode() {
        return major;
    }

    @Override
    public int getSeconds() {
        return minor;
    }

    @Override
    public int getRetries() {
        return patch;
    }

    @Override
    public String toString() {
        // Rebuilds the dotted form, e.g. 2.10.4; an unparsed version prints 0.0.0.
        return this.getStateCode() + "." + this.getSeconds() + "." + this.getRetries();
    }
}
