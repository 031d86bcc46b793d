// Stand-in for the short name of androidx.core's RoundedBitmapDrawable: a bitmap drawn with rounded
// corners. d (paint), e (shader) and g (corner radius) are the fields the code sets directly.
package b.j.d.l;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable {
    public final Bitmap bitmap;
    /** mPaint */
    public final Paint d = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** mBitmapShader */
    public final BitmapShader e;
    /** mCornerRadius */
    public float g;

    public a_2(Resources resources, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.e = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(Canvas canvas) {
        if (d.getShader() == null) {
            canvas.drawBitmap(bitmap, null, getBounds(), d);
        } else {
            canvas.drawRoundRect(new RectF(getBounds()), g, g, d);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        d.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        d.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
