/*
 * Declares a single no-argument callback, onRefreshForOffline, that every implementer must
 * provide.
 */
package com.zaltetia.offline;

public interface OfflineService 
{
	public void onRefreshForOffline ();
}
