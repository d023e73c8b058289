/*
 * Records a payment against a job through InsertJobPayment, sending the job ID with the payment
 * reference and method given to the constructor. A CreateJobPaymentResponseParser that holds the
 * same job reads the reply. Completion dismisses any loading alert and reports success.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CreateJobPaymentResponseParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendJobPayment extends BaseComm {

	private String paymentRef = null;
	private String paymentMethod = null;
	/**
	 * This class keeps its own job reference, set in the constructor and read when the request is
	 * built.
	 */
	private Job job;
	public CommSendJobPayment(Context context,Staff s,ServerCom.iAsyncTerminatorCallback lr,String paymentRef,String paymentMethod,Job j) {
		super(context, s, lr);
		this.paymentRef = paymentRef;
		this.paymentMethod = paymentMethod;
		this.job = j;
		myParser = new CreateJobPaymentResponseParser(context,j);
	}
	
	@Override
	protected String sendRequestGetXML(WebService fetcher, HashMap<String, String> paramsPassed) throws IOException {
		paramsPassed.put("jobID",job.getJobID().toString());
		// The reference and method are sent exactly as given, with no checks in this class.
		paramsPassed.put("paymentRef", paymentRef);
		paramsPassed.put("paymentMethod", paymentMethod);
		String xml = fetcher.callServer("InsertJobPayment", paramsPassed);
		return xml;
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void postExecute() {
		if(loadingAlert != null){
			loadingAlert.dismiss();
		}
		if(loadResponder != null)
			loadResponder.loadResponse("Payment Response: Success",null);
	}

}
