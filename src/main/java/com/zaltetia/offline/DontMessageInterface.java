package com.zaltetia.offline;

/**
 * Marks a screen on which CustomApplication.isOnline neither starts the offline queue's replay
 * nor shows the offline notice.
 */
public interface DontMessageInterface {
}
