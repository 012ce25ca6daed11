/*
 * Handles recognizing a card from a photo the user picks. pickImage opens the system picker, and
 * the caller must pass the returned intent to onImagePicked. onImagePicked decodes the photo at a
 * reduced size, shows a progress dialog and runs recognizeStillImage on a worker thread.
 * resultHandler then receives control on the thread that built the controller and hands the result
 * to the CardScanner session. The worker writes the fields cardResult, recognized and photoBitmap,
 * and the handler reads them after the message arrives. recognizeIdCard is a synchronous variant
 * that returns its result instead of storing it.
 */
package dalravex.drcard;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.InputStream;

import dalravex.exocrengine.EXDRCardResult;
import dalravex.exocrengine.DALRAVEXEngine;

class RecognitionController {
    private static final String TAG = RecognitionController.class.getSimpleName();
    private static final int RECOGNIZE_CODE = 0x555;
    /**
     * Holds the standardized card image of the latest successful photo; the previous one is
     * recycled before it is replaced.
     */
    static Bitmap stdCardImage = null;
    private CaptureActivity activity;
    private CardScanner session;
    private EXDRCardResult cardResult;
    private boolean recognized;
    private ProgressDialog progressDialog;
    private Bitmap photoBitmap = null;

    public RecognitionController(CaptureActivity activity) {
        this.activity = activity;
        session = CardScanner.getInstance();
	}
	
	/**
	 * The result comes back to the activity under request code 0x1027, and onImagePicked must be
	 * called with that intent.
	 */
	public void pickImage() {
		
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 0x1027);
	}
	
	/**
	 * Leaves activity and session null, so an instance built this way can only use recognizeIdCard
	 * and getCardResult.
	 */
	public RecognitionController(){
		
	}
	
	private void recognizeStillImage(Bitmap srcBitmap) {
        // The native call writes the encoded result into privateData, its length into imgInfo[0]
        // and the card edge points into cardPolyEdgePtX.
        byte[] privateData = new byte[4096];
        int szPrivateData = privateData.length;
        int[] cardPolyEdgePtX = new int[64];
        int[] imgInfo = new int[16]; // imgInfo[0] receives the decoded data length
       int scanPage = 1;
       int resultType = 1;
       Bitmap interImage = DALRAVEXEngine.nativeRecoDRCardStillImage(srcBitmap, scanPage, resultType, privateData, szPrivateData, cardPolyEdgePtX, imgInfo);
       
       Log.i("nativeRecoStillImage", "return=" + imgInfo[0]);
       
       // Success needs both a positive length and a non-null decode; cardResult is assigned inside
       // the condition.
       if (imgInfo[0] > 0 && (cardResult = EXDRCardResult.decode(privateData, imgInfo[0])) != null) { // Success
           cardResult.SetBitmap(interImage);
           cardResult.setRects(cardPolyEdgePtX);
      	 recognized=true;
       }else{
    	   recognized = false;
    	   // On failure cardResult is still a non-null empty result that carries the original
    	   // photo, so resultHandler takes its failure branch and still passes something to the
    	   // session.
    	   cardResult =new EXDRCardResult();
		   cardResult.SetBitmap(srcBitmap);
       }
       if (recognized) {
           // Recycling the previous static image before replacing it keeps at most one
           // standardized image alive through this field.
           if (stdCardImage != null && !stdCardImage.isRecycled()) {
               stdCardImage.recycle();
           }
           stdCardImage = cardResult.stdCardIm;
       }
	}
	
	public void onImagePicked(Intent data) {
       Uri photoUri = data.getData();
       
       Log.d(TAG, photoUri.toString());
       ContentResolver resolver = activity.getContentResolver();
       try {
    	   BitmapFactory.Options options = new BitmapFactory.Options();
           // The bounds-only pass reads the image size without allocating pixels; the stream is
           // then closed and opened again because decoding consumed it.
           options.inJustDecodeBounds = true;
    	   InputStream boundsStream = resolver.openInputStream(photoUri);
    	   BitmapFactory.decodeStream(boundsStream, null, options);
    	   boundsStream.close();
           int height = options.outHeight;
           int width = options.outWidth;
           Log.w("TAG", " width: " + width + " heigth:" + height);
           // The short side sets the sample size: 1000 or less keeps full size, while 3000 gives 6
           // and 1200 gives 2; the decoder may round this down to a power of two.
           int reqLevel = Math.min(width, height);
           int sampleSize = 1;
           if(reqLevel > 1000) {
        	   sampleSize = (int)(reqLevel / 500.0f);
           }
           options.inJustDecodeBounds = false;
           options.inSampleSize = sampleSize;
           options.inPreferredConfig = Bitmap.Config.ARGB_8888;
           InputStream imageStream = resolver.openInputStream(photoUri);
           photoBitmap = BitmapFactory.decodeStream(imageStream, null, options);
           imageStream.close();
           // If decoding yields null, no dialog is shown and no recognition is started.
           if(photoBitmap != null) {
               Log.w("TAG", "size: " + photoBitmap.getByteCount() + " width: " + photoBitmap.getWidth() + " heigth:" + photoBitmap.getHeight() +
        		   		"inSampleSize:" + sampleSize );
        	   progressDialog = ProgressDialog.show(activity, null, "正在识别，请稍候");
        	   // Recognition runs off the main thread, and the empty message brings control back
        	   // to resultHandler.
        	   new Thread() {
               @Override
               public void run() {
            	   recognizeStillImage(photoBitmap);
            	   resultHandler.sendEmptyMessage(0);
            	   }
               }.start();
           }
           
       } catch (Exception e) {
           // After an exception nothing is delivered to the session and the activity stays open.
           Log.e("Exception", e.getMessage(), e);
       }
	}

	/**
	 * The no-argument Handler is bound to the looper of the thread that creates this controller,
	 * so that thread must have one.
	 */
	private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {     
            super.handleMessage(msg);
            progressDialog.dismiss();
            // The photo is recycled only on success; on failure cardResult holds it as its bitmap,
            // so it must stay usable.
            if (recognized && photoBitmap != null  && !photoBitmap.isRecycled())
            {
            	photoBitmap.recycle();
            	photoBitmap = null;
            }
            
            // Both paths hand the result to the session, finish the activity and then call
            // session.handleResult. Only the failure path marks the back side (setFrontSide(false)).
            if (recognized) {
            	if (cardResult != null) {
            		activity.didFinishPhotoRec();
	            	session.setFrontSide(true);
	            	session.setLastResult(cardResult);
	            	// Clearing cardResult after handing it off makes any repeated message do
	            	// nothing, and getCardResult then returns null.
	            	cardResult = null;
	            	activity.finish();
	            	session.handleResult();
            	} 
        	 }else {
        		 if (cardResult != null) {
            		activity.didFinishPhotoRec();	            		
	            	session.setFrontSide(false);
	            	session.setLastResult(cardResult);
	            	cardResult = null;
	            	activity.finish();
	            	session.handleResult();
            	}
        	 }
        }
	};
	
	/**
	 * Runs recognition on the caller's thread with scanPage 0 and another native entry point. It
	 * overwrites recognized but leaves cardResult and stdCardImage unchanged. It never returns
	 * null: on failure it returns an empty result that holds srcBitmap.
	 */
	public EXDRCardResult recognizeIdCard(Bitmap srcBitmap){
		 EXDRCardResult ret = new EXDRCardResult();
	    byte[] privateData = new byte[4096];
        int szPrivateData = privateData.length;
        int[] cardPolyEdgePtX = new int[64];
        int[] imgInfo = new int[16]; // imgInfo[0] receives the decoded data length
        int scanPage = 0;
        int resultType = 1;
        Bitmap interImage = DALRAVEXEngine.nativeRecoIDCardStillImageV2(srcBitmap, scanPage, resultType, privateData, szPrivateData, cardPolyEdgePtX, imgInfo);
        
        Log.i("nativeRecoStillImage", "return=" + imgInfo[0]);
        
        if (imgInfo[0] > 0 && (ret = EXDRCardResult.decode(privateData, imgInfo[0])) != null) { // Success
            ret.SetBitmap(interImage);
            ret.setRects(cardPolyEdgePtX);
            recognized = true;
        }else{
     	   recognized = false;
     	   ret =new EXDRCardResult();
 		   ret.SetBitmap(srcBitmap);
         }
        
		return ret; 

	}

	/**
	 * Returns null before any recognition and after resultHandler has passed the result to the
	 * session.
	 */
	public EXDRCardResult getCardResult() {
		return cardResult;
	}
}
