/*
 * Shows completed jobs in a list under a fixed header row, newest booking first. On creation, if
 * online, the completed list is fetched once from the server; the fetch callback and the offline
 * path both run adaptAdapter, which wires item clicks and then calls validateClients.
 * validateClients reads completed jobs from the local model and drops those JobStatusEnum calls
 * calendar-valid. It then attaches a local Client to each job and builds or refreshes the adapter.
 * A job whose client is unknown locally gets a placeholder Client saved and a details request
 * sent, and that request's success reruns validateClients to redraw the list.
 */
package com.zaltetia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.zaltetia.R;
import com.zaltetia.model.Client;
import com.zaltetia.model.ClientDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.nav.navJobListComplete;
import com.zaltetia.servercomm.CommLoadClientDetails;
import com.zaltetia.servercomm.CommLoadJobCompletedList;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.JobListAdapter;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Display list of Completed Jobs
 */
public class JobListCompletedActivity extends SherlockActivity implements navJobListComplete.iJobListNavResponder
{
    private ListView listView;
    private JobListAdapter adapter;
    /**
     * Gate for loadCompanyJobCompletedList: 1 lets the next call fetch, and the fetch resets it to
     * 0, so the callback that re-enters that method does not start another fetch.
     */
    private int processJobSignature;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //===================================
        // Display the UI  
        //===================================
        this.setContentView(R.layout.activity_job_list_completed);

        //===================================
        // Navigation frame for this Activity
        //===================================
        this.processJobSignature = 1;
        navJobListComplete.spawn(this, this);

        //===================================
        // find the listView and set the adapter
        //===================================
        this.listView = (ListView)this.findViewById(R.id.listView);
        LayoutInflater inflater = (LayoutInflater)this.getLayoutInflater();
        View header = inflater.inflate(R.layout.job_list_header_row,null);
        ((TextView)header.findViewById(R.id.txtHeader)).setText("Various dates");

        // The header is added before any adapter is set, which older Android versions require of
        // addHeaderView; it occupies list position 0, so row positions given to the click listener
        // count it.
        this.listView.addHeaderView(header);
        
        // The signature was set to 1 above, so this first call fetches even though stopService is
        // false.
        this.loadCompanyJobCompletedList(false);
    }

    /**
     * Load the Company Job List from the server
     *
     * The list is only loaded if stopService == true or the processJobSignature is 1
     *
     * @param stopService
     */
    private void loadCompanyJobCompletedList(boolean stopService)
    {
        Staff loggedStaff = ModelFactory.getInstance().getStaffLoggedIn();

        // Example: from onCreate the signature is 1, so the fetch starts and the signature becomes
        // 0; when the fetch callback calls back in with stopService false the test fails, and only
        // the callback's own adaptAdapter call runs.
        if (stopService || this.processJobSignature == 1)
        {
            this.processJobSignature = 0;

            if (CustomApplication.isOnline(this))
            {
        	    new CommLoadJobCompletedList(this, loggedStaff, new loadCompanyJobCompleted(false)).exec().makeStandardProgressBox("Loading job list...");
            }
            else
            {
        	    // Offline, the list is built straight from the locally stored jobs.
        	    this.adaptAdapter();
            }
        }
    }

    /**
     * Validate the clients.  If there is no local Client record for a Job then
     * load the data from the Server
     */
    private void validateClients()
    {
    	CustomApplication app = (CustomApplication)this.getApplication();

        List<Job> allJobs = ModelFactory.getInstance(this).getAllCompletedJobs(this);

        //===========================================
        // Only keep the jobs that are not calendar valid
        //===========================================
        ArrayList<Job> jobsMutable = new ArrayList<Job>();
        // Jobs that JobStatusEnum reports as calendar-valid are left out; only the rest are
        // listed.
        for (Job j : allJobs)
        {
            if (!JobStatusEnum.isCalendarValid(j))
            {
                jobsMutable.add(j);
            }
        }
        allJobs = jobsMutable;

        Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
        ClientDao clientDao = ModelFactory.getInstance(this).getDaoSession().getClientDao();

        //===========================================
        // Interate through all displayable Jobs
        //===========================================
        if (CustomApplication.isOnline(this))
        {
            // Clients are resolved only when online, because an unknown client needs a server
            // request; offline, jobs keep whatever client they already have.
            for (Job j : allJobs)
            {
                if (j.getClient() == null)
                {
                    // A client ID with no local row gets a placeholder holding only the ID, saved
                    // so a later pass can find it locally instead of creating it again; the server
                    // request then fills in the details.
                    if (DaoUtil.getClientByID(null, j.getClientID()) == null)
                    {
                        //new client, load it
                        Client newClient = new Client();
                        newClient.setClientID(j.getClientID());
                        j.setClient(newClient);

                        //insert it into the table
                        clientDao.insertOrReplace(newClient);

                        //load it from the server to fill in all the details
                        new CommLoadClientDetails(this, loggedStaff, new JobListLoadResponder(), newClient).exec();
                    }
                    else
                    {
                        j.setClient(DaoUtil.getClientByID(null, j.getClientID()));
                    }
                }
            }
        }

        //===================================
        // Create the Adapter
        //===================================
        if (this.adapter == null)
        {
			// The first pass copies the filtered jobs into a fresh list for a new adapter; later
			// passes sort the filtered list in place and hand it to newList, keeping the same
			// adapter.
			ArrayList<Job> sortedJobs = new ArrayList<Job>();

			for (Job j : allJobs)
			{
				sortedJobs.add(j);
			}

    		//now do a sort
			Collections.sort(sortedJobs,this.comperator);

        	this.adapter = new JobListAdapter(this, R.layout.job_list_item, sortedJobs, false);
	        this.listView.setAdapter(this.adapter);
        }
        else
        {
        	Collections.sort(allJobs,this.comperator);
        	this.adapter.newList(allJobs);
        }

        // postInvalidate queues the redraw rather than drawing now, so the call is allowed from
        // any thread.
        this.listView.postInvalidate();
    }

    /**
     * Apply the Adapter to the Listview
     */
    private void adaptAdapter()
    {
        // Runs offline and after the fetch; each call sets a new listener, replacing the previous
        // one.
        this.updateClickListener();

        this.validateClients();
    }

    /**
     * If the listView is NOT NULL then add a click listener to it
     */
    private void updateClickListener()
    {
        if (this.listView != null)
        {
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    //===================================================================
                    // Start up a Job Detail Activity
                    //===================================================================
                    JobListAdapter.spawnJobDetail(parent,view,position,id,JobListCompletedActivity.this);
                }
            });
        }
    }

    @Override
    public void gotoCalender()
    {
        // Returns to the previous screen with the same right-slide animation as the back key.
        this.onBackPressed();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Must follow super.onBackPressed so the slide animation applies to the closing activity.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    //===========================================
    // Listeners
    //===========================================
    private class loadCompanyJobCompleted implements ServerCom.iAsyncTerminatorCallback
    {
        /**
         * Passed back into loadCompanyJobCompletedList; the only construction passes false, so
         * that call is gated by processJobSignature alone.
         */
        private boolean stopService;
        public loadCompanyJobCompleted(boolean stopService)
        {
            this.stopService = stopService;
        }

        @Override
        public void loadResponse(String event, Object response)
        {
            // Any other event string leaves the list untouched.
            if (event.equals("Job Completed List"))
            {
                //Load the completed job list
                JobListCompletedActivity.this.loadCompanyJobCompletedList(this.stopService);
                //set the adapter
                JobListCompletedActivity.this.adaptAdapter();
            }
        }
    }

    private class JobListLoadResponder  implements ServerCom.iAsyncTerminatorCallback
    {
        @Override
        public void loadResponse(String event, Object val)
        {
            if (event.equals("Clients Loaded Success"))
            {
                // Each client that finishes loading reruns the whole pass, re-sorting and
                // refreshing the adapter so the new client details appear.
                JobListCompletedActivity.this.validateClients();
            }
        }
    }

    Comparator<Job> comperator = new Comparator<Job>()
    {
        @Override    
        public int compare(Job o1, Job o2)
        {
            // Sorts by booked date descending: o2's date is compared to o1's, so a job booked on
            // the 5th comes before one booked on the 3rd. A null o2 returns 1, placing o1 after
            // it.
            return (o2 == null ? 1 : o2.getBookedDate().compareTo(o1.getBookedDate()));
        }
    };
}
