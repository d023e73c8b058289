/*
 * Shows thumbnails of one job's photos and opens a photo at full size when it is tapped. onCreate
 * looks up the job from the jobID extra. addImg inflates one image button for each readable photo
 * file, decodes the image at 100 by 100 through JobNoteItemViewActivity.decodeFile, and gives the
 * button a handler that passes the file path to BitmapViewerActivity.
 */
package com.zaltetia.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.model.Photo;
import com.zaltetia.utils.ModelFactory;

import java.io.File;

public class JobImagesViewActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_images);
		
		LinearLayout pop = (LinearLayout)this.findViewById(R.id.root_view_images);
		
		// A missing extra gives 0; when no job is found for the id, the screen goes back without
		// adding images.
		Long reqJobImgsID = this.getIntent().getLongExtra("jobID", 0);
		Job myJob = ModelFactory.getInstance(this).getJobByID(reqJobImgsID);
		
		findViewById(R.id.navBackBtn).setOnClickListener(new backPressed());
		
		if (myJob==null){
			this.onBackPressed();
		} else {
			for (Photo p: myJob.getPhotos()){
				this.addImg(p.getFilePath(),pop);
			}
		}
		
		
		
	}
	
	private void addImg(String fRef, LinearLayout parent){
		Bitmap bitmap;
		File fileRef = new File(fRef);
		// Missing or unreadable files are skipped without notice, so fewer thumbnails than photos
		// can appear.
		if (fileRef.exists() && fileRef.canRead()) {
			ImageButton myImage = (ImageButton)this.getLayoutInflater().inflate(R.layout.activity_view_images_item, null);
			bitmap = JobNoteItemViewActivity.decodeFile(new File(fRef), 100, 100);
			myImage.setImageBitmap(bitmap);
			myImage.setOnClickListener(new viewImageLargerHandler(fRef));
			parent.addView(myImage);
		}
	}
	
	public void onBackPressed() 
	{
		super.onBackPressed();
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	/**
	 * Each button has its own handler holding that photo's path.
	 */
	private class viewImageLargerHandler implements View.OnClickListener
	{
		private String fRef;
		
		public viewImageLargerHandler( String nRef){
			this.fRef = nRef;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(JobImagesViewActivity.this, BitmapViewerActivity.class);
			intent.putExtra("sourceRef", fRef);
	  		JobImagesViewActivity.this.startActivity(intent);
			
		}
		
		
	}
	
	private class backPressed implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {
			JobImagesViewActivity.this.onBackPressed();
		}
		
		
	}
	
}
