/*
 * Holds the scan settings and the last result in one lazily created instance. It launches
 * CaptureActivity when a camera can be opened and routes results back to the caller's
 * CardDetectionListener. The activity must call attachActivity before handleResult,
 * onPhotoButtonClicked or finishActivity are used, because they reach it through the stored
 * reference.
 */
package dalravex.drcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import dalravex.card.CardDetectionListener;
import dalravex.card.CardRegionProvider;
import dalravex.exocrengine.EXDRCardResult;

/**
 * 取景空间的单例类
 */
public class CardScanner {
	
	/**
	 * 上次扫描结果
	 */
	private static EXDRCardResult lastResult;
	/*
	 * 绑定Activity
	 */
	private CaptureActivity activity;
	/*
	 * 上下文
	 */
	private Context context;
	
	private CardDetectionListener listener;
	private boolean cardHandled = false;
	private boolean frontSide = true;
	private boolean showFlashButton = true;
	private boolean showGuide = true;
	private int backgroundColor = 0xff1a6cc7;
	private String tipText = "请将驾驶证放平，尽量充满屏幕";
	private int tipTextColor = 0xff1a6cc7;
	private int tipTextSize = 24;
	private static String packageName = null;
	private View view;
	
	/**
	 * The holder class is loaded, and the instance built, only on the first getInstance call.
	 */
	private static class SingletonHolder{
		private static CardScanner INSTANCE = new CardScanner();
	}
	
	private CardScanner(){
		lastResult = new EXDRCardResult();
	}
	
	public static CardScanner getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	public static String getPackageName() {
		return packageName;
	}

	public static void setPackageName(String packageName) {
		CardScanner.packageName = packageName;
	}

	public void setBackgroundColor(int backgroundColor){
		this.backgroundColor = backgroundColor;
	}
	
	public void setShowFlashButton(boolean showFlashButton){
		this.showFlashButton = showFlashButton;
	}
	
	public void setShowGuide(boolean showGuide){
		this.showGuide = showGuide;
	}
	
	public void setTipText(String tipText){
		this.tipText = tipText;
	}
	
	public void setTipTextColor(int tipTextColor){
		this.tipTextColor = tipTextColor;
	}
	
	public void setTipTextSize(int tipTextSize){
		this.tipTextSize = tipTextSize;
	}
	
	boolean isShowFlashButton(){
		return showFlashButton;
	}
	
	boolean isShowGuide(){
		return showGuide;
	}
	
	int getBackgroundColor(){
		// ORing in 0xff000000 forces full opacity, so 0x1a6cc7 becomes 0xff1a6cc7; the tip color
		// gets the same treatment.
		return backgroundColor | 0xff000000;
	}
	
	String getTipText(){
		return tipText;
	}
	
	int getTipTextColor(){
		return tipTextColor | 0xff000000;
	}
	
	int getTipTextSize(){
		return tipTextSize;
	}
	
	boolean isFrontSide(){
		return frontSide;
	}
	
	void setFrontSide(boolean frontSide){
		this.frontSide = frontSide;
	}
	
	public EXDRCardResult getLastResult(){
		return lastResult;
	}
	
	void setLastResult(EXDRCardResult lastResult){
		CardScanner.lastResult = lastResult;
	}
	
	public void startScan(CardDetectionListener listener, Context context){
		// The listener is stored before the probe so that onCameraDenied can reach it. The probe
		// opens the camera and then releases it, which leaves it free for the activity.
		this.listener = listener;
		if(isCameraAvailable()){
			Intent intent = new Intent(context, CaptureActivity.class);
			context.startActivity(intent);
		}else{
			this.listener.onCameraDenied();
		}
	}
	
	void handleResult(){
		// A listener that is not a CardRegionProvider gets one callback and the scan ends. A
		// provider gets a callback per side and keeps scanning until setCardHandled(true) has been
		// called.
		if(!(listener instanceof CardRegionProvider) || cardHandled == true){
			finishActivity();
			listener.onCardDetected(frontSide);
			//reset
			lastResult = null;
			setFrontSide(false);
			setCardHandled(false);
		}else{
			listener.onCardDetected(frontSide);
			// Restarts decoding on the same activity and skips the state check in
			// restartPreviewAndDecode.
			CaptureHandler handler = (CaptureHandler)activity.getHandler();
			handler.startPreviewAndDecode();
		}
	}
	
	/**
	 * 用try catch判断camera是否可用
	 */
	public static boolean isCameraAvailable(){
		Camera camera = null;
		boolean result = false;
		try {
			camera = Camera.open();
			// Round-tripping the parameters also catches a camera that opens but fails on
			// configuration. Any exception leaves the result false.
			camera.setParameters(camera.getParameters());
		    result = true;
		} catch (Exception e){
		    // Not able to open the camera
		}
		
		if (camera != null) {
		    camera.release();
		}
		return result;
	}
	
	public void setView(View view){
		this.view = view;
	}
	
	View getView(){
		return view;
	}
	
	public void onPhotoButtonClicked(){
		activity.onPhotoBtnClickDR();
	}
	
	public EXDRCardResult decodeBitmap(Bitmap bitmap){
		// Recognition runs on the calling thread with a new controller for each call, apart from
		// the camera pipeline.
		return new RecognitionController().recognizeIdCard(bitmap);
	}
	
	public void finishActivity(){
		activity.finish();
	}
	
	public void setTorch(boolean isTorchOn){
		if(isTorchOn){
			// CameraManager.init must have run first; when no camera is open, the torch calls do
			// nothing.
			CameraManager.getInstance().setTorchOn();
		}else{
			CameraManager.getInstance().setTorchOff();
		}
	}
	
	void attachActivity(CaptureActivity activity){
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}
	
	void setCardHandled(boolean cardHandled){
		this.cardHandled = cardHandled;
	}
}
