/*
 * Creates a client from just a name, a contact and a mobile number, sending it to the server when
 * online or saving it locally otherwise. onCreate preselects the company's default job country in
 * a spinner and routes both the submit button and the mobile field's Send key to onSubmitClient.
 * That handler calls populateClientByInput, which fills the Client only when the required fields
 * are present. The screen closes after an offline save, or when addedCallback receives the
 * quick-add success event.
 */
package com.zaltetia.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Client;
import com.zaltetia.model.CompanyDefaultValues;
import com.zaltetia.model.CountryWrapper;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.OfflineAddQuickClient;
import com.zaltetia.servercomm.CommSendClientQuickNew;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import java.util.ArrayList;

public class AddClientQuickActivity extends SherlockActivity implements AdapterView.OnItemSelectedListener{
	/**
	 * Spinner index used at startup; it remains 10 if no country name equals the company's default
	 * job country.
	 */
	private int DEFAULT_COUNTRY = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_client_quick);
		findViewById(R.id.addClientBtn).setOnClickListener(new onSubmitClient());
		
		// Company defaults are loaded by the logged-in staff member's ID; only the default country
		// is used on this screen.
		Staff staff = ModelFactory.getInstance(this).getStaffLoggedIn();
		CompanyDefaultValues companyDefaultValues = ModelFactory.getInstance(this).getDaoSession().getCompanyDefaultValuesDao().load(staff.getStaffID());
		
		String[] cnames = CountryWrapper.getCountryNames();
		
        // No break, so the last matching index wins; the match is an exact string comparison.
        for(int i = 0; i < cnames.length; i++){
            if(cnames[i].equals(companyDefaultValues.getJobCountry()))
            {
            	DEFAULT_COUNTRY = i;
            }
        }

		int i;
		String[] calls = CountryWrapper.getCountryCodes();
		
		ArrayList<CountryWrapper> jwrappers = new ArrayList<CountryWrapper>();
		// Codes are read at the same index as names, so both arrays must line up and the codes
		// array must be at least as long.
		for(i = 0; i < cnames.length; i++){
			jwrappers.add(new CountryWrapper(cnames[i], calls[i]));
		}
		
		//Set the spinners to default
		Spinner spinner = (Spinner) findViewById(R.id.countrySpinner);

		ArrayAdapter<CountryWrapper> adapter1 = new ArrayAdapter<CountryWrapper>(this, R.layout.spinner_item_left, jwrappers);
		spinner.setAdapter(adapter1);
		// Must follow setAdapter, since the index selects an entry of the adapter just set.
		spinner.setSelection(DEFAULT_COUNTRY);
		spinner.setOnItemSelectedListener(this);
		
		final EditText finalInput = (EditText) findViewById(R.id.mobileTv);
		// The Send key on the mobile field submits like the button; returning true consumes only
		// that action.
		finalInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					new onSubmitClient().onClick(null);
					handled = true;
				}
				return handled;
			}
		});
	}
	
	/**
	 * Shared by button and keyboard (called with a null view, which onClick ignores); only a
	 * validated client is sent or saved.
	 */
	private final class onSubmitClient implements View.OnClickListener{

		@Override
		public void onClick(View v) {	
			Client newClient = new Client();
			if(populateClientByInput(newClient)){
				//Push it to the server, or save it offline
				Staff currentStaff = ModelFactory.getInstance(AddClientQuickActivity.this).getStaffLoggedIn();

				// Online path: the quick server request reports back through addedCallback, and a
				// progress box is shown meanwhile.
				if(CustomApplication.isOnline(AddClientQuickActivity.this)){
					new CommSendClientQuickNew(
							AddClientQuickActivity.this, currentStaff, new addedCallback(), newClient)
							.exec().makeStandardProgressBox("Adding new client...");
				} else {
					// Offline path: saves locally, confirms with a toast and closes immediately.
					new OfflineAddQuickClient(AddClientQuickActivity.this, currentStaff, newClient);
					Toast.makeText(AddClientQuickActivity.this, "Client Saved.", Toast.LENGTH_SHORT).show();
					onBackPressed();
				}
					
			}
		}	
	}
	
	/**
	 * Closes the screen only on the exact event "Add Client Quick Success"; other events leave the
	 * form as entered.
	 */
	private final class addedCallback implements ServerCom.iAsyncTerminatorCallback{

		@Override
		public void loadResponse(String event, Object data) {
			if(event.equals( "Add Client Quick Success") ){
				Toast.makeText(AddClientQuickActivity.this, "Client Added.", Toast.LENGTH_SHORT).show();
				onBackPressed();
			}
			
		}
		
	}
	
	/**
	 * Reads the five inputs, requires three of them and writes all five into c only when those
	 * pass; returns whether it did.
	 */
	private boolean populateClientByInput(Client c) {
		Spinner spinner = (Spinner) findViewById(R.id.countrySpinner);
		String clientName = "";
		String firstname = "";
		String lastname = "";
		String mobileCountryCode = "";
		String mobileNumber = "";
		
		// The chosen CountryWrapper provides the mobile country code; unlike the full form, no
		// country name is stored.
		CountryWrapper country = (CountryWrapper)spinner.getSelectedItem();
		
		clientName = ((TextView)findViewById(R.id.clientNameTv)).getText().toString();
		firstname = ((TextView)findViewById(R.id.contactNameTv)).getText().toString();
		mobileCountryCode = country.getCountryCode();
		mobileNumber = ((TextView)findViewById(R.id.mobileTv)).getText().toString();
		// The last name is read but never required, so it may be saved empty.
		lastname = ((TextView)findViewById(R.id.contactLastNameTv)).getText().toString();
        
        String errorString = "";
        
		boolean isInputValidated = true;
      
        // Only the first empty field in the order client name, contact name, mobile number is
        // reported; a value of only spaces counts as filled.
        if(clientName.equals("")) {
            errorString = "Please enter a client name.";
            isInputValidated = false;
        }
        else if(firstname.equals("")) {
        	errorString = "Please enter a contact name.";
        	isInputValidated = false;
        }
        else if(mobileNumber.equals("")) {
        	errorString = "Please enter a mobile number";
        	isInputValidated = false;
        }
        
        // On failure c keeps whatever it held before, and only the alert is shown.
        if(!isInputValidated)
    	{
        	Util.spawnInputErrorAlert(this, errorString);
        }
    	else
    	{
    		c.setClientName(clientName);
    		c.setClientFirstName(firstname);
    		c.setClientCountryCode(mobileCountryCode);
    		c.setClientMobile(mobileNumber);
    		c.setClientLastName(lastname);
    	}
        
		return isInputValidated;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		
	}
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must come right after the back navigation so the closing uses the push-right slide.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out); 
    }
    
    //BUTTONS & MENU
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared first so each prepare call rebuilds a single Back item instead of adding
		// another.
		menu.clear();
        SubMenu myMenu = menu.addSubMenu("Back");
        
        MenuItem myMenuItem = myMenu.getItem();
        
        myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
        myMenuItem.setTitle("Back");
        myMenuItem.setTitleCondensed("Back");
        myMenuItem.setIcon(R.drawable.ic_menu_back);
        myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    	
		return super.onPrepareOptionsMenu(menu);
	}
	
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener{


		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Performs the same animated back navigation as the hardware key.
			onBackPressed();
			return false;
		}
		
	}
}
