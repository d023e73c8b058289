/*
 * Shows one image file, given as a path in the "sourceRef" extra, scaled down toward the screen
 * size and turned upright when it is wider than tall. onCreate calls decode, which hands the path
 * and screen dimensions to decodeFile. Any exception thrown along the way, such as the one from a
 * missing extra, is shown as an alert with its stack trace.
 */
package com.zaltetia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.zaltetia.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class BitmapViewerActivity extends Activity
{
	@Override
	public void onCreate(Bundle newBundle)
	{
		super.onCreate(newBundle);
		
		try
		{
			setContentView(R.layout.activity_bitmap_view);
		
			decode();
		}
		catch (Exception ex)
		{
			AlertDialog myAlert = new AlertDialog.Builder(this).create();            	            	
			myAlert.setTitle("Error!");
			myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			myAlert.setMessage(sw.toString());

			myAlert.show();
		}
	}

	private void decode()
	{
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		
		ImageView iv = (ImageView)this.findViewById(R.id.bitmapViewBitmap);

		String bitmapSource = getIntent().getStringExtra("sourceRef");

		Bitmap myBitmap = decodeFile(new File(bitmapSource),
				dm.widthPixels,
				dm.heightPixels,
				this);

		// decodeFile has already shown the alert when it returns null.
		if (myBitmap == null)
			return;

		// A landscape bitmap is rotated 90 degrees into a new bitmap so its longer side runs
		// vertically; square or taller bitmaps are shown as decoded.
		if (myBitmap.getHeight() < myBitmap.getWidth())
		{
			Matrix matrix = new Matrix();
			matrix.postRotate(90); // clockwise by 90 degrees
			Bitmap rotatedBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
			iv.setImageBitmap(rotatedBitmap);
		}
		else
		{
			iv.setImageBitmap(myBitmap);
		}
	}

	
	/**
	 * Decodes in two passes: the first reads only the dimensions, and the second decodes pixels at
	 * the chosen sample size. A missing file shows an alert on context and returns null.
	 */
	public static Bitmap decodeFile(File f, int WIDTH, int HIGHT, Context context)
	{
		Bitmap bitmap = null;
		try
		{
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inDither = false;
			o.inPurgeable = true;
			o.inInputShareable = true;
			o.inTempStorage = new byte[32 * 1024];
			o.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(f);
			BitmapFactory.decodeStream(boundsStream, null, o);
			closeQuietly(boundsStream);

			final int REQUIRED_WIDTH = WIDTH;
			final int REQUIRED_HIGHT = HIGHT;
			// Doubles scale while both dimensions still reach the target, so it stops at the first
			// power of two at which either side falls below it. A 4000x3000 image for a 1080x1920
			// screen gives scale 2, since 1500 is under 1920, for about 2000x1500.
			int scale = 1;
			while (o.outWidth / scale >= REQUIRED_WIDTH
					&& o.outHeight / scale >= REQUIRED_HIGHT)
				scale *= 2;

			o.inSampleSize = scale;
			o.inJustDecodeBounds = false;
			// A fresh stream is opened because the bounds pass has read and closed the first one.
			FileInputStream pixelStream = new FileInputStream(f);
			bitmap = BitmapFactory.decodeStream(pixelStream, null, o);
			closeQuietly(pixelStream);
		}
		catch (FileNotFoundException e)
		{
			AlertDialog myAlert = new AlertDialog.Builder(context).create();            	            	
			myAlert.setTitle("Error!");
			myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			myAlert.setMessage(sw.toString());

			myAlert.show();
		}
		return bitmap;
	}

	/**
	 * Close failures are swallowed, so a decoded bitmap is still returned.
	 */
	private static void closeQuietly(FileInputStream in)
	{
		try
		{
			in.close();
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();		
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
}
