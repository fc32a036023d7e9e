/*
 * Hosts the app's screens in R.id.container: the songs list on first creation, and the lyrics form
 * whenever a menu item is chosen, added to the back stack so Back returns to the list.
 */
package tech.galvedex.moderngospellyrics;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import tech.galvedex.moderngospellyrics.fragments.SubmitLyrics;
import tech.galvedex.moderngospellyrics.fragments.songs.SongsList;

/**
 * Shows the songs list, and the lyrics form from the menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Skipped after recreation, since the fragment manager restores the shown fragment itself
        // and replacing it would discard that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SongsList()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Submit Lyrics");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SubmitLyrics()).addToBackStack(null).commit();
        return true;
    }
}
