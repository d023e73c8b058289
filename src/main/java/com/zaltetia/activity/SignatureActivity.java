/*
 * Captures a hand-drawn signature on a bitmap sized to the screen less the button row, saves it as
 * an image file in the app folder, records a JobNote for it and sends it to the server or the
 * offline store. onCreate reads the intent extras, including the job, the completion flag, the
 * image type and an optional company-signature or company-document instance, which together decide
 * getSignatureType and the prompt shown. onResume builds the bitmap and canvas that the touch
 * handler draws on. Save asks for the signee's name, then ExportBitmapToFile writes the file in
 * the background and uploads it afterwards. The result is returned through setResult with a
 * jobImageID, which is 0 when offline.
 */
package com.zaltetia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zaltetia.R;
import com.zaltetia.model.CompanyDocumentInstance;
import com.zaltetia.model.CompanySignatureInstance;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.JobNoteDao;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.OfflineInsertJobImage;
import com.zaltetia.servercomm.CommSendImage;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ImageTypeEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;
import com.zaltetia.xmlParsers.UploadImageParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignatureActivity extends Activity{

	private ImageView sigArea;
	private Bitmap myBitmap;
	private Canvas canvas;
	private Paint myPaint = new Paint();
	/**
	 * Holds the end of the current stroke, and is null between strokes.
	 */
	private Point lastDrawnPoint = null;
	private CompanySignatureInstance companySignature;
	private CompanyDocumentInstance companyDocumentInstance;
	private Job job;
	private UploadImageParser uip;
	/**
	 * A value of -1 means the extra was absent.
	 */
	private Long signatureJobStatusID, companySignatureID, imageTypeID;
	private boolean isCompleted;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		Log.w("SignatureActivity", "SignatureActivity");
		// jobID falls back to 0 when the extra is missing.
		job = ModelFactory.getInstance(this).getJobByID(getIntent().getLongExtra("jobID", 0));
		isCompleted = getIntent().getBooleanExtra("isCompleted", false);
		imageTypeID = getIntent().getLongExtra("ImageTypeID", -1);
		signatureJobStatusID = getIntent().getLongExtra("signatureJobStatusID", -1);
		companySignatureID = getIntent().getLongExtra("companySignatureID", -1);
		
		Long signatureInstanceID = getIntent().getLongExtra("signatureInstanceID", -1); 
		Long companyDocumentInstanceID = getIntent().getLongExtra("companyDocumentInstanceID", -1); 
		// A company signature takes precedence over a document instance. When neither id is given,
		// both fields stay null and getSignatureType falls back to the image type or "3".
		// reportAndExit does not stop the rest of onCreate.
		if(signatureInstanceID != -1){ // CompanySignature
			companySignature = ModelFactory.getInstance(this).getDaoSession().getCompanySignatureInstanceDao().load(signatureInstanceID);
			if(companySignature == null)
				reportAndExit("Error: Failed to find company signature class");
		} else if(companyDocumentInstanceID != -1){
			companyDocumentInstance = ModelFactory.getInstance(this).getDaoSession().getCompanyDocumentInstanceDao()
				.load(companyDocumentInstanceID);
			if(companyDocumentInstance == null)
				reportAndExit("Error: Failed to find referenced company document");
		}
		
		myPaint.setStrokeWidth(2);
		myPaint.setColor(getResources().getColor(R.color.almostBlack));
		findViewById(R.id.sigClearBtn).setOnClickListener(new clearHandler());
		findViewById(R.id.sigSaveBtn).setOnClickListener(new saveHandler());
		
		// This prompt only appears for a completion flow that has no signature instance, no
		// document and no image type, which is the case where the type resolves to "3".
		if(isCompleted && getSignatureType().equals("3")){
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Take a signature");
			alertBuilder.setMessage("Please take a signature to complete the job");
			alertBuilder.setPositiveButton("Take Signature", new takeSigBtn());
			alertBuilder.setNegativeButton("Cancel", new cancelSigBtn());
			alertBuilder.show();
		}
		
		Log.w("imageTypeID", ""+imageTypeID);
		// Each id is tested separately, and a matching id shows its own prompt; for example,
		// ImageTypeID 13 shows "complete the job". Any other id shows no prompt.
		if(imageTypeID != -1){
			if(imageTypeID == Long.parseLong("16")){
				alertDisplay("Please take a signature to accept the job");	
			}
			if(imageTypeID == Long.parseLong("11")){
				alertDisplay("Please take a signature to assign the job");	
			}		
			if(imageTypeID == Long.parseLong("17")){
				alertDisplay("Please take a signature to cancel the job");	
			}		
			if(imageTypeID == Long.parseLong("13")){
				alertDisplay("Please take a signature to complete the job");	
			}		
			if(imageTypeID == Long.parseLong("15")){
				alertDisplay("Please take a signature to progress the job");	
			}		
			if(imageTypeID == Long.parseLong("14")){
				alertDisplay("Please take a signature to hold the job");	
			}	
			if(imageTypeID == Long.parseLong("18")){
				alertDisplay("Please take a signature to reschedule the job");	
			}		
			if(imageTypeID == Long.parseLong("12")){
				alertDisplay("Please take a signature to start the job");	
			}						
		}
	}

	private class cancelSigBtn implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
			// Cancelling the prompt leaves the activity without a signature.
			onBackPressed();
		}
	}
	
	private class takeSigBtn implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface diag, int which) {
			// Only the prompt is closed, and the drawing pad stays open.
			diag.dismiss();
		}
		
	}
	
	private void alertDisplay(String signatureMessage){
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle("Take a signature");
		alertBuilder.setMessage(signatureMessage);
		alertBuilder.setPositiveButton("Take Signature", new takeSigBtn());
		alertBuilder.setNegativeButton("Cancel", new cancelSigBtn());
		alertBuilder.show();
	}
	
	private void reportAndExit(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		onBackPressed();
	}
	
	/**
	 * Priority order is: company signature gives "4", a document gives the ImageTypeEnum result,
	 * an image type gives its decimal text (15 gives "15"), and otherwise the result is "3". The
	 * same value goes to both the online and the offline upload.
	 */
	private String getSignatureType(){
		return companySignature != null ? "4" 
				: (companyDocumentInstance != null ? ImageTypeEnum.getImageTypeOfDocument(companyDocumentInstance) 
						: (imageTypeID != -1 ? ""+imageTypeID : "3") );
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		sigArea = (ImageView) findViewById(R.id.sigAreaImg);
		LinearLayout llBtns = (LinearLayout) findViewById(R.id.sigllBtn);
		
		Bitmap.Config config = Bitmap.Config.RGB_565;
		// The bitmap height is reduced by the button row's height; for example, an 800x1280 screen
		// with a 100-pixel row gives an 800x1180 bitmap. Because this runs on every resume, the
		// bitmap is replaced by a new blank one each time and any earlier drawing is lost.
		Point size = Util.getScreenSize(this);
		size.y -= llBtns.getHeight();
		myBitmap = Bitmap.createBitmap(size.x, size.y, config);
		canvas = new Canvas(myBitmap);
		sigArea.setImageBitmap(myBitmap);
		clearCanvas();
		
		sigArea.setOnTouchListener(new imageTouchHandler());
	}
	
	private class imageTouchHandler implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN falls through with true; consuming the down event is what lets the view
			// receive the moves that follow it.
			boolean result = true; // true == event consumed

			// Clear the last drawn pose to prevent joined up lines
			if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
				lastDrawnPoint = null;
				result = false;
			}
			else if(event.getAction() == MotionEvent.ACTION_MOVE){
				result = false;
				// Multiple moves comes in one event, because of batching to improve performance
				int historySize = event.getHistorySize();
				int pointerCount = event.getPointerCount();
				ArrayList<Point> pl = new ArrayList<Point>();
				for(int h=0;h<historySize;h++)
					for(int p=0;p<pointerCount;p++){
						pl.add(new Point((int)event.getHistoricalX(p, h), (int)event.getHistoricalY(p, h)));
					}

				for(int p=0;p<pointerCount;p++)
					pl.add(new Point((int)event.getX(p), (int)event.getY(p)));

				// The first point of a stroke only sets the anchor, and each later point is joined
				// to the one before it: points A, B and C draw A-B and then B-C.
				for(int h=0;h<pl.size();h++){
					Point bp = pl.get(h);
					if(lastDrawnPoint == null)
						lastDrawnPoint = bp;
					else{
						canvas.drawLine(lastDrawnPoint.x, lastDrawnPoint.y, bp.x, bp.y, myPaint);
						lastDrawnPoint = bp;
					}
				}

				myBitmap.prepareToDraw();
				// The ImageView is not redrawn by itself when its bitmap changes, so it is
				// invalidated after every batch.
				sigArea.postInvalidate();
			}

			return result;
		}

	}
	
	private class clearHandler implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			clearCanvas();
		}

	}
	
	private void clearCanvas(){
		// Painting the whole bitmap white serves both for the initial blank pad and for erasing.
		canvas.drawColor(getResources().getColor(R.color.white));
		myBitmap.prepareToDraw();
		sigArea.postInvalidate();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	private class saveHandler implements View.OnClickListener{

		/**
		 * Kept so that nameSubmitListener can hide the keyboard on the same dialog window.
		 */
		AlertDialog ad;
		@Override
		public void onClick(View v) {
			AlertDialog.Builder alertB = new AlertDialog.Builder(SignatureActivity.this);
			alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
			alertB.setCancelable(true);
			alertB.setTitle("Name of signee:");
			reasonTv = new EditText(SignatureActivity.this);
			alertB.setView(reasonTv);
			alertB.setPositiveButton("OK", new nameSubmitListener());
			ad = alertB.show();
			// Show the keyboard for the name field
			ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
		/**
		 * A new name field is created on each Save click and read back when OK is pressed.
		 */
		EditText reasonTv;		
		private class nameSubmitListener implements DialogInterface.OnClickListener{

			@Override
			public void onClick(DialogInterface inter, int id) {
				String name = reasonTv.getText().toString();
				ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				// The file name is the prefix plus a timestamp, and "company_" is used only when a
				// company signature instance was loaded.
				String s = companySignature == null ? "signature_" : "company_";
				new ExportBitmapToFile(SignatureActivity.this, myBitmap, name, s).execute();
			}
			
		}
		
	}
	
	/**
	 * Writes the bitmap off the UI thread. The progress dialog is opened in the constructor, which
	 * runs on the UI thread here, and onPostExecute closes it.
	 */
	private class ExportBitmapToFile extends AsyncTask<Void, Void, Void>{

		private ProgressDialog progressDialog;
		private String sigName, imagePrefix;
		private Context myContext;
		private Bitmap myBitmap;
		private boolean success = false;
		private String filename = "";
		
		public ExportBitmapToFile(Context context, Bitmap bitmap, String name, String imagePrefix){
			this.myContext = context;
			this.myBitmap = bitmap;
			this.sigName = name;
			this.imagePrefix = imagePrefix;
			progressDialog = ProgressDialog.show(context, "Saving Signature", "Saving image to local storage...");
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The app folder is created if it does not exist yet.
				if (!((CustomApplication) getApplication()).getAppFilePath().exists()) {
					((CustomApplication) getApplication()).getAppFilePath().mkdirs();
				}

				filename = ((CustomApplication) getApplication()).getAppFilePath() 
						+ "/" + imagePrefix + Util.getCurrentTimestamp() +".jpeg";
				FileOutputStream out = new FileOutputStream(new File(filename));
				try {
					// success comes only from compress. The finally block closes the stream even
					// if compress or flush throws.
					success = myBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

					out.flush();
				} finally {
					out.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (success) {
				JobNoteDao jnDao = ModelFactory.getInstance(SignatureActivity.this).getDaoSession().getJobNoteDao();
				// The next id is the highest stored JobNoteID plus one, or 1 for an empty table; a
				// highest id of 41 gives 42.
				List<JobNote> jns = jnDao.queryBuilder().orderDesc(JobNoteDao.Properties.JobNoteID).limit(1).list();
				long nextID = 1;
				if(jns.size()>0)
					nextID = jns.get(0).getJobNoteID()+1;
				
				Long companyID = ModelFactory.getInstance(SignatureActivity.this).getStaffLoggedIn().getCompanyID();
				
				JobNote jn = new JobNote(nextID, job.getJobID(), companyID, filename, "Signature uploaded on "
						+ Util.formatDate(new Date()), new Date(), true, false);

				Log.w("isCompleted", "" + (isCompleted ? "True" : "False"));
				// Only in the completion flow is the job marked signed, and it is saved through
				// the job DAO before the upload starts.
				if (isCompleted) {
					job.setIsSigned(true);
					ModelFactory.getInstance(SignatureActivity.this).getDaoSession().getJobDao().update(job);
				}

				Staff loggedStaff = ModelFactory.getInstance(SignatureActivity.this).getStaffLoggedIn();
				// Online, the activity stays open until uploadedResponse handles the reply.
				// Offline, it returns straight away with jobImageID 0.
				if(CustomApplication.isOnline(SignatureActivity.this)){
					new CommSendImage(SignatureActivity.this, loggedStaff, new uploadedResponse(), jn, job, sigName, getSignatureType())
						.exec().makeStandardProgressBox("Submitting Image...");
				} else {
					new OfflineInsertJobImage(SignatureActivity.this, loggedStaff, jn, job, sigName, getSignatureType());
					
					// The launching intent is reused as the result, so the caller gets its own
					// extras back along with "result" and "jobImageID".
					Intent resultIntent = getIntent();
					resultIntent.putExtra("result", true);
					resultIntent.putExtra("jobImageID", 0L);
					setResult(RESULT_OK, resultIntent);
	
					finish();
					onBackPressed();
				}
			} else
				Toast.makeText(myContext, "ERROR: Signature could not be saved, no memory available", Toast.LENGTH_SHORT).show();
		}
		

	}
	
	private class uploadedResponse implements ServerCom.iAsyncTerminatorCallback{

		@Override
		public void loadResponse(String event, Object val) {
			// Only this event finishes the activity; any other event leaves the pad open. val is
			// expected to be an UploadImageParser.
			if(event.equals("Uploaded Image Result")){
				if(companySignature != null){
					// The returned job image id is stored as text in the in-memory signature
					// instance's image URL.
					companySignature.setImageURL(String.valueOf(((UploadImageParser) val).getJobImageID()));
					companySignature.setCreatedOn(new Date());
				}
				
				Toast.makeText(SignatureActivity.this, "Signature uploaded successfully", Toast.LENGTH_SHORT).show();
				
				Intent resultIntent = getIntent();
				resultIntent.putExtra("result", true);
				resultIntent.putExtra("jobImageID", ((UploadImageParser) val).getJobImageID());
				setResult(RESULT_OK, resultIntent);
				
				finish();
				onBackPressed();
			}
		}
		
	}
	
}
