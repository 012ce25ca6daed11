/*
 * Draws the "photo" drawable scaled to the size given at construction, centred on the canvas's
 * current origin. It also keeps an on/off flag that setTorch sets and logs.
 */
package dalravex.drcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Log;

/**
 * Draws the "photo" icon bitmap and keeps an on/off torch flag.
 */
class TorchIcon {
    private static final String TAG = TorchIcon.class.getSimpleName();

    private static final int DEFAULT_DPI = 96;
    private static final float DEFAULT_RADIUS = 5.0f;
    private float width;
    private float height;
    private boolean torchOn = false;

    /**
     * The size is in canvas units; it is cut to whole numbers when the icon is drawn.
     */
    public TorchIcon(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void drawIcon(Canvas canvas, Context context) {
		// Saving and restoring the canvas stops the half-size translation from shifting later
		// drawing on the same canvas.
		canvas.save();
		int resId = ResourceHelper.getResourceId(CardScanner.getPackageName(), "drawable",
				"photo");
		
		// The drawable is decoded from resources again on every call.
		Bitmap aBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		// Shifting left and up by half the size puts the icon's centre at the origin; a 60x30 icon
		// covers -30..30 horizontally and -15..15 vertically.
		canvas.translate(-width/2, -height/2);
		drawBitmapRect(canvas,aBitmap,0,0,(int)width,(int)height,0,0);
		canvas.restore();
    }
    
    public void drawBitmapRect(Canvas canvas,Bitmap sourcePic,int dstLeft,int dstTop,int dstWidth,int dstHeight,int srcLeft,int srcTop){   
        Rect sr=new Rect();
        Rect dr=new Rect();
        
        sr.left=srcLeft;   //sourcePic about to get the image area
        sr.top=srcTop;
        sr.right=srcLeft+dstWidth;
        sr.bottom=srcTop+dstHeight;
        
        //dr target screen coordinates
        dr.left=dstLeft;
        dr.top=dstTop;
        dr.right=dstLeft+dstWidth;
        dr.bottom=dstTop+dstHeight;
        
        // With a null source rectangle the entire bitmap is scaled into dr, so the bitmap's own
        // size does not matter.
        canvas.drawBitmap(sourcePic, null, dr, null);  
    } 

    /**
     * Sets the torch state.
     */
    public void setTorch(boolean b) {
        // The state is logged as ON or OFF before the flag changes.
        Log.d(TAG, "Torch " + (b ? "ON" : "OFF"));
        torchOn = b;
    }

    private static Path createBoltPath() {
        Path lightningBolt = new Path();

        lightningBolt.moveTo(10, 00);
        lightningBolt.lineTo(00, 11);
        lightningBolt.lineTo(06, 11);
        lightningBolt.lineTo(02, 20);
        lightningBolt.lineTo(13, 8);
        lightningBolt.lineTo(07, 8);
        lightningBolt.lineTo(10, 00);
        lightningBolt.setLastPoint(10, 00);

        Matrix m = new Matrix();
        m.postTranslate(-6.5f, -10);
        m.postScale(0.05f, 0.05f);
        lightningBolt.transform(m);
        return lightningBolt;
    }
}
