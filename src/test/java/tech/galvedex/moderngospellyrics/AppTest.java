/*
 * Runs the app under Robolectric against the in-memory database stub: each test seeds the "songs"
 * node, starts MainActivity and drives the list, search, details screen, share action or lyrics
 * form through their views. The test object also listens on "songs_new", so written mirrors what
 * the form stored there. Helpers drain the main looper so posted work such as fragment commits
 * finishes before each assertion.
 */
package tech.galvedex.moderngospellyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tech.galvedex.moderngospellyrics.fragments.GospelSong;
import tech.galvedex.moderngospellyrics.fragments.SongsDetails;

@RunWith(RobolectricTestRunner.class)
public class AppTest implements ValueEventListener {

    /**
     * Form input ids in the order submit() takes its values: email, title, artist, content.
     */
    private static final int[] FIELDS = {R.id.email, R.id.title, R.id.artist, R.id.content};
    private final DatabaseReference songs = FirebaseDatabase.getInstance().getReference("songs");
    private final List<GospelSong> written = new ArrayList<>();

    @Before
    public void emptyDatabase() {
        // Removes the node and every child pushed under it, so songs from an earlier test don't
        // show up in the list.
        songs.setValue(null);
        // In the stub, registering calls onDataChange at once, so written starts from whatever
        // songs_new already holds.
        FirebaseDatabase.getInstance().getReference("songs_new").addValueEventListener(this);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        written.clear();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            written.add(child.getValue(GospelSong.class));
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Test
    public void listsSearchesAndOpensSongs() {
        // Pushed keys sort in push order, so Way Maker becomes row 1 and Oceans row 2.
        songs.push().setValue(new GospelSong("a@b.co", "Way Maker", "Sinach", "One"));
        songs.push().setValue(new GospelSong("a@b.co", "Oceans", "Hillsong United", "Two"));
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.list);
        // Each row reads as its badge text, then name and details; here name is the title and
        // details the artist.
        String both = "1 Way Maker, Sinach; 2 Oceans, Hillsong United; ";
        assertEquals(both, rows(list));
        // Lower-case "united" still matches "Hillsong United", so only Oceans stays, and its badge
        // now reads 1.
        activity.<TextView>findViewById(R.id.search).setText("united");
        assertEquals("1 Oceans, Hillsong United; ", rows(list));
        activity.<TextView>findViewById(R.id.search).setText("");
        assertEquals(both, rows(list));

        // Clicking the second row should start SongsDetails carrying title, artist and the lyrics
        // under the "desc" extra.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongsDetails.class.getName(), started.getComponent().getClassName());
        assertEquals("Oceans, Hillsong United, Two",
                started.getStringExtra("title") + ", " + started.getStringExtra("artist") + ", " + started.getStringExtra("desc"));
    }

    @Test
    public void showsAndSharesLyrics() {
        // The lyrics hold HTML bold tags; getText().toString() later drops them, so the check
        // expects the lyrics rendered as HTML.
        songs.push().setValue(new GospelSong("a@b.co", "Hymn", "Newton", "<b>Amazing</b> grace"));
        MainActivity main = start();
        main.<RecyclerView>findViewById(R.id.list).getChildAt(0).performClick();
        SongsDetails activity = Robolectric.buildActivity(SongsDetails.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Newton", activity.getSupportActionBar().getTitle());
        assertEquals("Hymn", activity.getSupportActionBar().getSubtitle());
        assertEquals("Amazing grace", text(activity.findViewById(R.id.description)));

        activity.findViewById(R.id.share).performClick();
        // The share button starts a chooser, whose EXTRA_INTENT holds the actual ACTION_SEND
        // intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Amazing grace"));
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitsLyricsFromTheMenuWhenValidAndOnline() {
        MainActivity activity = start();
        // getItem(0) is the only menu item, "Submit Lyrics"; the handler is called directly rather
        // than through a tap.
        activity.onOptionsItemSelected(activity.<Toolbar>findViewById(R.id.toolbar).getMenu().getItem(0));
        // The fragment transaction commits asynchronously; idling runs it so the form's views
        // exist.
        idle();
        // Empty artist triggers the missing-field toast.
        submit(activity, "me@mail.com", "Title", "", "Words");
        assertEquals("Required, missing field(s).", ShadowToast.getTextOfLatestToast());
        submit(activity, "no-at-sign", "Title", "Artist", "Words");
        assertEquals("Invalid email address!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, written.size());

        submit(activity, "me@mail.com", "Title", "Artist", "Words");
        GospelSong song = written.get(0);
        assertEquals("me@mail.com, Title, Artist, Words",
                song.getEmail() + ", " + song.getTitle() + ", " + song.getArtist() + ", " + song.getContent());
        for (int field : FIELDS) {
            assertEquals("", text(activity.findViewById(field)));
        }
        assertEquals("Added song successfully!", ShadowToast.getTextOfLatestToast());

        // With no active network the same submission must not write, so written keeps its single
        // entry.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        submit(activity, "me@mail.com", "Title", "Artist", "Words");
        assertEquals(1, written.size());
    }

    private static MainActivity start() {
        // setup() runs create, start and resume; idling then completes the list fragment's commit.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void submit(MainActivity activity, String... values) {
        // Values pair with FIELDS by index, so callers pass exactly four, in that order.
        for (int i = 0; i < FIELDS.length; i++) {
            activity.<TextView>findViewById(FIELDS[i]).setText(values[i]);
        }
        activity.findViewById(R.id.submit).performClick();
    }

    /** Lays the list out (Robolectric filters at once), then reads each row's badge, title and artist. */
    private static String rows(RecyclerView list) {
        idle();
        final StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Drawing into a Canvas that only records drawText calls captures the badge's text,
            // which the drawable keeps private.
            row.<ImageView>findViewById(R.id.logo).getDrawable().draw(new Canvas() {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    rows.append(text);
                }
            });
            rows.append(" " + text(row.findViewById(R.id.name)) + ", " + text(row.findViewById(R.id.details)) + "; ");
        }
        return rows.toString();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
