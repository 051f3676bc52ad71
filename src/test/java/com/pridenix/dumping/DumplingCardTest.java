package com.pridenix.dumping;

import static com.pridenix.dumping.DumplingPacketTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.pridenix.dumping.activity.Dumpling_CongratulationCardActivity;
import com.pridenix.dumping.activity.Dumpling_PhotosSelectorActivity;
import com.pridenix.dumping.util.Dumpling_FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.DumplingPacketBackend;
import stubserver.State;

/** The greeting card: a photo from the gallery cropped to the card's size, a blessing, the S3 upload, save and send. */
@RunWith(RobolectricTestRunner.class)
public class DumplingCardTest {

    /** The phone's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; every query
         * returns this one path, whatever URI, projection or selection it is given.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the DATA column is offered.
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void logOut() {
        // Keeps a login made during a test from carrying over into the next one.
        DumplingInterface.logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void photoBlessingUploadAndSave() throws Exception {
        // The player's id, u.id, is used below both to check the upload key and to find the saved
        // card.
        final State.User u = player("0.00");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The picture is square, while the card photo is not (w != h is asserted below), so
            // the crop shows up in the output's dimensions.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = picture.getPath();
        // Registering the provider under MediaStore.AUTHORITY routes MediaStore queries to
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        // nothing in the app starts the card page: the host starts it as its manifest entry allows
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Dumpling_CongratulationCardActivity.class);
        // This value comes back unchanged on the saved card, as asserted at the end.
        start.putExtra("sendType", "1");
        final Dumpling_CongratulationCardActivity card = Robolectric.buildActivity(Dumpling_CongratulationCardActivity.class, start)
                .setup().visible().get();

        // swap the blessing
        final EditText wish = card.findViewById(R.id.dumpling_card_congratulation);
        // Refresh is pressed only after the screen has set its private blessing field.
        DumplingTestSupport.waitFor(() -> field(card, "blessing") != null);
        card.findViewById(R.id.dumpling_card_refresh).performClick();
        String blessing = wish.getText().toString();
        // If the assert fails, its message is the blessing text itself.
        assertTrue(blessing, blessing.contains("，"));

        // pick the photo: the selector crops it to the card photo's size and hands back a file:// address
        card.findViewById(R.id.dumpling_card_photo).performClick();
        // peek leaves the intent queued, so next(...) can still take it. The same intent is passed
        // to receiveResult later, which lets Robolectric match the result to the card's request.
        Intent pick = shadowOf(card).peekNextStartedActivity();
        int w = pick.getIntExtra("imageWidth", 0);
        int h = pick.getIntExtra("imageHeight", 0);
        assertTrue(w > 0 && h > 0 && w != h);
        Dumpling_PhotosSelectorActivity selector = next(card, Dumpling_PhotosSelectorActivity.class);
        GridView grid = selector.findViewById(R.id.dumpling_card_photo_seletor);
        assertEquals(2, grid.getAdapter().getCount());
        // Picks position 1, the second of the grid's two items, with no view and an id of 0.
        grid.performItemClick(null, 1, 0);
        assertTrue(selector.isFinishing());
        Intent picked = shadowOf(selector).getResultIntent();
        Uri photo = picked.getData();
        assertEquals("file", photo.getScheme());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded. The same Options object is reused below for the uploaded bytes.
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertEquals(w, size.outWidth);
        assertEquals(h, size.outHeight);
        // Read after the crop; this static file name is also the key checked on the upload and on
        // the saved card.
        final String key = Dumpling_FileUtils.imageFileName;
        assertTrue(key, key.startsWith("card/" + u.id + "/"));
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, picked);

        // send: upload to S3, then save and send the card
        DumplingTestSupport.waitFor(() -> Boolean.TRUE.equals(field(card, "checked")));
        assertEquals(Boolean.TRUE, field(card, "exists"));
        card.findViewById(R.id.dumpling_card_send).performClick();
        DumplingTestSupport.waitFor(() -> mine(u) != null && mine(u).sent);
        // The stub stores each upload under its key prefixed with "pridenix/".
        byte[] uploaded = DumplingPacketBackend.images.get("pridenix/" + key);
        // Reusing size overwrites outWidth with the uploaded image's width, so the upload is shown
        // to keep the crop's width.
        BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length, size);
        assertEquals(w, size.outWidth);
        DumplingPacketBackend.Card saved = mine(u);
        assertEquals(key, saved.pic);
        assertEquals(blessing, saved.wish);
        assertEquals("1", saved.sendType);
    }

    /**
     * Returns the first card whose userId equals the player's id, or null. It locks the shared
     * list while iterating, because the backend may add to it while the test polls.
     */
    private static DumplingPacketBackend.Card mine(State.User u) {
        synchronized (DumplingPacketBackend.cards) {
            for (DumplingPacketBackend.Card c : DumplingPacketBackend.cards) {
                if (c.userId.equals(u.id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones;
     * setAccessible allows private fields to be read.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
