package es.sydazo;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops an image to a circle: the centred square of the shorter side,
 * drawn through a BitmapShader onto a transparent bitmap.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Offsets that centre the square: a 400x300 source gives size 300, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // createBitmap returns the source itself when it is already square.
        Bitmap cuadrado = Bitmap.createBitmap(source, x, y, size, size);
        if (cuadrado != source) {
            // Picasso requires the source to be recycled when a new bitmap is returned.
            source.recycle();
        }

        // ARGB_8888 has an alpha channel, so the corners outside the circle stay transparent.
        Bitmap circulo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circulo);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(cuadrado, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The centre and the radius are both half the side, so the circle touches all four edges.
        float radio = size / 2f;
        canvas.drawCircle(radio, radio, radio, paint);

        // circulo is always a new bitmap, so the source must end up recycled; when cuadrado is the
        // source itself, this line is what recycles it.
        cuadrado.recycle();
        return circulo;
    }

    // Picasso caches the transformed image under this key.
    @Override
    public String key() {
        return "circle";
    }
}
