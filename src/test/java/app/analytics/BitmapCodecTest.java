package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A notification's image is stored as gzipped PNG in the action table and read back from it. */
@RunWith(RobolectricTestRunner.class)
// The legacy graphics shadows run on every host; native graphics has no Linux Arm build.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BitmapCodecTest {

    @Test
    public void imageSurvivesStorageAndBadBytesReadAsNoImage() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.setPixel(1, 2, Color.RED);

        byte[] stored = BitmapCodec.compressToPng(bitmap);
        assertNotNull(stored);
        // gzip magic number
        assertEquals((byte) 0x1f, stored[0]);
        assertEquals((byte) 0x8b, stored[1]);

        Bitmap restored = BitmapCodec.gunzipToBitmap(stored);
        assertEquals(4, restored.getWidth());
        assertEquals(3, restored.getHeight());
        assertEquals(Color.RED, restored.getPixel(1, 2));
        assertEquals(Color.BLUE, restored.getPixel(0, 0));

        assertNull(BitmapCodec.gunzipToBitmap(new byte[] {1, 2, 3}));
    }
}
