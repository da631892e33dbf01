/*
 * Exercises the lot image provider: call() with a catalogue id and a lot id prepares that lot's
 * next photo file, and openFileDescriptor on the provider's Uri then opens that same file for
 * writing.
 */
package com.allerio.productninja;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.allerio.productninja.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LotImageContentProviderTest {

    @Test
    public void callPreparesTheNextPhotoThatOpenFileWrites() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Bundle ids = new Bundle();
        ids.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, 4);
        ids.putInt(Constants.IntentKeys.INTENTKEY_LOTSID, 7);
        String method = RuntimeEnvironment.getApplication().getString(R.string.detail_content_provider_method);
        // For catalogue 4, lot 7 with no photos yet, the call creates 1.jpg.
        resolver.call(LotImageContentProvider.CONTENT_URI, method, null, ids);
        File lot = new File(Constants.SDFOLDER_PATH + "/CapturedImages/4/7");
        assertTrue(new File(lot, "1.jpg").exists());
        // With 1.jpg and 5.jpg present, the next call chooses 6.jpg, one past the highest number
        // rather than the first gap.
        Screens.photo(4, 7, 5);
        resolver.call(LotImageContentProvider.CONTENT_URI, method, null, ids);
        File sixth = new File(lot, "6.jpg");
        // The descriptor is opened on the bare provider Uri, with no file name, and still reaches
        // the file that the last call() prepared.
        try (ParcelFileDescriptor fd = resolver.openFileDescriptor(LotImageContentProvider.CONTENT_URI, "rw");
             FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
            out.write(42);
        }
        assertEquals(1, sixth.length());
        // The type given for a .jpg name appended to the Uri is image/jpeg.
        assertEquals("image/jpeg", resolver.getType(Uri.withAppendedPath(LotImageContentProvider.CONTENT_URI, sixth.getName())));
    }
}
