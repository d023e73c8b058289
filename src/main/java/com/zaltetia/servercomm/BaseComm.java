package com.zaltetia.servercomm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.serverCommParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Runs one server request off the UI thread: subclasses add parameters and call the server in
 * sendRequestGetXML, parse in parseXml, and finish in postExecute.
 */
public class BaseComm
{
    
    protected ServerCom.iAsyncTerminatorCallback loadResponder;
    protected ProgressDialog loadingAlert = null;
    protected Context context;
    protected Staff staff;
    protected serverCommParser myParser = null;
    public static final boolean DEBUG_MODE = true;
    
    /**
     * Counts attempts, not retries: the first call plus three retries makes 4 calls at most.
     */
    private static final int MAX_LOAD_RETRIES = 4;
    /**
     * finishMode starts at 0; only this value makes onPostExecute skip postExecute.
     */
    private static final int FINISH_MODE_FAIL = -1;
    
    protected String errorMsg;
    protected Job job;
    protected int finishMode;

    /**
     * Class constructor
     * @param context
     * @param staff
     * @param loadResponder
     */
    public BaseComm(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder)
    {
        this.context = context;
        this.staff = staff;
        this.loadResponder = loadResponder;
    }

    /**
     * Wrapper call for running the inner class AsynTask
     * @return BaseComm instance
     */
    public final BaseComm exec()
    {
        (new ServerCommAsync()).execute();
        // Returns at once; the request runs later on a background thread.
        return this;
    }
    
    /**
     * WebService request send method. In case of failure, will be retried for the limit of MAX_LOAD_RETRIES   
     * @param ws - WebService instance to be used
     * @param paramPairs - Params to be added into the request representation
     * @return String XML as a result of this call 
     * @throws IOException
     */
    protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException
    {
        // Default when a subclass does not override: nothing is sent and this text is passed to
        // parseXml.
        System.out.println("Error: abstract method <sendRequest()> called");
        return "Error: abstract method called";
    }
    
    /**
     * Parses XML received from server and stores the data in database
     * @param xml
     * @throws ParserExc
     */
    protected void parseXml(String xml) throws ParserExc
    {
    	
    }
    
    /**
     * Subclass may override
     */
    protected void postExecute()
    {
        
    }
    
    public void setProgressDialog(ProgressDialog dialog)
    {
        loadingAlert = dialog;
        // Requires myParser to be set, otherwise this throws NullPointerException.
        myParser.setloadingAlert(loadingAlert);
    }

    public void makeStandardProgressBox()
    {
        makeStandardProgressBox("Loading...");
    }

    public void makeStandardProgressBox(String message)
    {
        makeStandardProgressBox("iDispatch", message);
    }
    
    public void makeStandardProgressBox(String title, String message)
    {
        this.loadingAlert = new ProgressDialog(this.context);
        
        this.loadingAlert.setTitle(title);
        this.loadingAlert.setMessage(message);
        this.loadingAlert.setIndeterminate(true);
        this.loadingAlert.show();
        
        if (myParser != null)
            myParser.setloadingAlert(loadingAlert);
    }

    public static class ParserExc extends Exception {
    }

    
    private class cancelProgressListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface diag, int wh)
        {
           diag.dismiss();
        }
    }

    public final class ServerCommAsync extends AsyncTask<Void, Void, Void>
    {
       
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            //Parse the server response - parser should write data into DB.
            //if error found, parser should set value of this.errorMsg);
            
            //a few retries here on connection errors
            int retries = 0;
            // Every attempt rebuilds paramPairs, so keys added during a failed attempt do not
            // carry over.
            while (true)
            try {
                WebService ws = WebService.getInstance(context);
                HashMap<String, String> paramPairs = new HashMap<String, String>();

                // The application must be a CustomApplication; otherwise the cast throws and the
                // generic catch ends the task.
                String posLati = ((CustomApplication) context.getApplicationContext()).getPosLatAsString();
                String posLong = ((CustomApplication) context.getApplicationContext()).getPosLongAsString();

                // Without staff the request has no staffID, companyID or securityKey.
                if (staff != null) {
                    paramPairs.put("staffID", staff.getStaffID().toString());
                    paramPairs.put("companyID", staff.getCompanyID().toString());
                    paramPairs.put("securityKey", staff.getSecurityKey());
                }

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                paramPairs.put("dateTime", df.format(new Date()));

                // Exactly "0.0" counts as no position and is sent as a null value.
                if (!posLati.equalsIgnoreCase("0.0")) {
                    paramPairs.put("lat", posLati);
                } else {
                    paramPairs.put("lat", null);
                }

                if (!posLong.equalsIgnoreCase("0.0")) {
                    paramPairs.put("lng", posLong);
                } else {
                    paramPairs.put("lng", null);
                }

                paramPairs.put("by","4");


                // Subclasses add their keys to this map and may overwrite those set above.
                String xml = sendRequestGetXML(ws, paramPairs);
                parseXml(xml);
                //after the first request succeeds, stop retrying
                break;
            } catch (IOException e) {
                e.printStackTrace();
                // retry MAX_LOAD_RETRIES times and give up
                retries++;
                // Only IOException is retried, with no pause between attempts.
                if (retries < MAX_LOAD_RETRIES)
                    continue;
                errorMsg = "the mobile app cannot communicate to the server at the moment, it is more likely the internet connectivity problem, however, the data is stored in local storage.";
                finishMode = FINISH_MODE_FAIL;
                break;
            } catch (ParserExc exc) {
                // A parse failure stops without retrying and leaves errorMsg as it was.
                finishMode = FINISH_MODE_FAIL;
                break;
            } catch (Exception e) {
                // Any other exception, runtime ones included, also stops without retry and keeps
                // its message.
                e.printStackTrace();
                errorMsg = e.getMessage();
                finishMode = FINISH_MODE_FAIL;
                break;
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result)
        {
            // After a failure postExecute is skipped, so the subclass's loadResponder call does
            // not happen; the progress dialog is dismissed here instead.
            if (finishMode != FINISH_MODE_FAIL)
                postExecute();
            else if (loadingAlert != null && loadingAlert.isShowing())
                loadingAlert.dismiss();
        }
    }
}
