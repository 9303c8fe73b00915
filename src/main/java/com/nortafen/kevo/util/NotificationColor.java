package com.nortafen.kevo.util;

/**
 * The set of allowed colors for a notification;
 * mapping to colors is handled by NotificationBuilder.
 */
public enum NotificationColor {
    /**
     * Only RED and BLUE map to a color in NotificationBuilder.
     */
    RED, BLUE, GREY
}
