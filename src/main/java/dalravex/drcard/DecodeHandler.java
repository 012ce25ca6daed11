/*
 * Runs on the decode thread's looper and turns each NV21 preview frame it is sent into a
 * recognition attempt with the native card engine. The outcome goes back to the capture activity's
 * handler as a succeeded message carrying the result, or as a failed message. A successful result
 * carries the standardized card bitmap, the view type "Preview" and a colour/grey flag computed
 * from the frame's chroma bytes. A quit message stops the looper, which ends the thread.
 * saveBitmap writes a bitmap to external storage.
 */
package dalravex.drcard;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import dalravex.exocrengine.EXDRCardResult;
import dalravex.exocrengine.DALRAVEXEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Decodes preview frames on the decode thread and reports the result to the capture activity.
 */
final class DecodeHandler extends Handler {
	private static final String TAG = DecodeHandler.class.getSimpleName();

	private final CaptureActivity activity;
	private int decodeWhat;
	private int succeededWhat;
	private int failedWhat;
	private int quitWhat;
	private int saveCount;

	DecodeHandler(CaptureActivity activity) {
		this.activity = activity;
		saveCount = 0;
		// The message ids are looked up by resource name at construction, so they match the ids
		// that the frame sender and the activity resolve for the same names.
		decodeWhat = ResourceHelper.getResourceId(CardScanner.getPackageName(),"id", "decode");
		succeededWhat = ResourceHelper.getResourceId(CardScanner.getPackageName(),"id", "decode_succeeded");
		failedWhat = ResourceHelper.getResourceId(CardScanner.getPackageName(),"id", "decode_failed");
		quitWhat = ResourceHelper.getResourceId(CardScanner.getPackageName(),"id", "quit");
	}

	@Override
	public void handleMessage(Message message) {
		// For a decode message, obj must be the frame bytes, arg1 its width and arg2 its height;
		// any other what value is ignored.
		if (message.what == decodeWhat) {
			decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == quitWhat) {
			// Quitting makes Looper.loop in DecodeThread.run return, which ends the thread, and
			// messages still queued are dropped.
			Looper.myLooper().quit();
		}
	}


	
	private void decodeFrame(byte[] data, int width, int height) {
		long lStartTimeMillis = System.currentTimeMillis();
		// pPoint and imgInfo are output buffers that the native call fills; imgInfo[0] gets the
		// length of the encoded result written into resultData, and a value of zero or less means
		// no card was read.
		int[] pPoint = new int[64];
		int[] imgInfo = new int[8];

		DALRAVEXEngine dalravexEngine = new DALRAVEXEngine();
		dalravexEngine.startTime = System.currentTimeMillis();
		int scanPage = 1;
		Bitmap stdCardMap = DALRAVEXEngine.nativeRecoDRCardNV21(data, width, height, scanPage, dalravexEngine.resultData, dalravexEngine.resultData.length, pPoint, imgInfo);
		dalravexEngine.endTime = System.currentTimeMillis();
		
		Log.i(TAG, "################ret=" + imgInfo[0]);	
		
		long lEndTimeMillis = System.currentTimeMillis();
		Log.d(TAG, "drReco cost (" + (lEndTimeMillis - lStartTimeMillis) + " ms):\n");
		
		// Every failure exit still posts exactly one message, so the activity always learns the
		// outcome of each frame it sent.
		if (imgInfo[0] <= 0) {
			// Failed, send failed message
			Message message = Message.obtain(activity.getHandler(), failedWhat);
			message.sendToTarget();
			return;
		}

		// The length can be positive and the bytes still fail to decode; a null result is reported
		// the same way as a native failure.
		EXDRCardResult recRes = EXDRCardResult.decode(dalravexEngine.resultData, imgInfo[0]);
		if(recRes == null) {
			Message message = Message.obtain(activity.getHandler(), failedWhat);
			message.sendToTarget();
			return;	
		}
		
		recRes.SetViewType("Preview");
		// The colour flag comes from the raw preview frame, not from the standardized card bitmap.
		int colorType = detectColorType(data, width, height);
		recRes.SetColorType(colorType);
		activity.SetRecoResult(recRes);
		recRes.SetBitmap(stdCardMap);
				
		// The same result object goes into the success message as obj, after the activity has
		// already been given it through SetRecoResult.
		Message message = Message.obtain(activity.getHandler(), succeededWhat, recRes);
		message.sendToTarget();
	}
	
	@SuppressWarnings("unused")
	private void saveRawFrame(byte[] data, int width, int height)
	{
		++saveCount;
		String fileName = "/mnt/sdcard/test_" + saveCount + ".raw";
		String size = "size=" + "width=" + width +  "height=" + height;
		byte[] array = new byte[size.length()];
		for (int i = 0; i < size.length(); ++i) {
			array[i] = (byte)size.charAt(i);
		}
		try {
			File file = new File(fileName);
			OutputStream os = new FileOutputStream(file);
			os.write(data, 0, width * height);
			os.write(array);
			os.close();
		}catch(Exception e) {}
	}
	
	/**
	 * Scans the interleaved chroma bytes of an NV21 frame, which follow the width*height luma
	 * bytes and number width*height/2, so data must hold at least width*height*3/2 bytes; for
	 * 640x480 it reads 153600 bytes starting at offset 307200.
	 */
	private int detectColorType(byte[] data,int width,int height)
	{
		// counts bright chroma samples to tell a colour frame from a grey one
		int dataOffset = width* height;
		int dataLen = width * height / 2;
		int vNum = 0;
		for(int idx = 0; idx < dataLen;++idx)
		{
			if((data[idx + dataOffset] & 0xff) > 0x90)
				++vNum;
		}
		// More than 255 chroma bytes above 0x90 (144) give 1, otherwise 0; for example 256 such
		// bytes give 1 and 255 give 0.
		if(vNum > 0xff)
		{
			return 1;
		}
		else
		{
			return 0;
		}		
	}
	
	@SuppressWarnings("unused")
	private void saveJpegFrame(byte[] data, int width, int height) {
		saveCount++;
	    SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
	    String currentDateandTime = format.format(new Date());
	    String filename =  Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + currentDateandTime + "_" + saveCount + ".jpg";
	    Rect rect = new Rect(0, 0, width-1, height-1);
	    YuvImage localYuvImage =  new YuvImage(data, ImageFormat.NV21, width, height, null);
	    File fileStream = null;
	    OutputStream outputStream = null;
	    fileStream = new File(filename);
	    try {
	        outputStream = new FileOutputStream(fileStream);
	        localYuvImage.compressToJpeg(rect, 100, outputStream);
	        outputStream.flush();
	        outputStream.close();
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } 
		
	}
	
	
	  /**
	   * Writes the bitmap as a quality-80 JPEG named image_idcard.jpg in the DCIM folder of
	   * external storage, replacing that file on each call; file errors are printed, not thrown.
	   */
	  public void saveBitmap(Bitmap bitmap)throws IOException{
			
			String filename = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator
					+ "image_idcard.jpg";
			File fileStream = null;
			FileOutputStream outputStream = null;
			fileStream = new File(filename);
			try {
				outputStream = new FileOutputStream(fileStream);
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)) {
					outputStream.flush();
					outputStream.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	
}
