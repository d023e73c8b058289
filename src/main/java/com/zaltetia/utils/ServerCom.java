/*
 * Groups three callback interfaces: one receives an event name and a response, one an error
 * string, and one a bare error signal.
 */
package com.zaltetia.utils;

public class ServerCom
{
	public interface iAsyncTerminatorCallback
	{
		public void loadResponse(String event,Object response);
	}
	
	public interface iErrorReportHandler{
		public void reportErrorFromTask(String error);
	}
	
	public interface ErrorHandler
	{
		public void handleError();
	}
}
