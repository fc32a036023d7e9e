/*
 * Shows one song's lyrics on a screen started with the "title", "artist" and "desc" intent extras
 * that a song list row sends. onCreate sets up a white toolbar with an up arrow, requests a banner
 * ad and renders the HTML lyrics; the share button sends the rendered text, and the up arrow acts
 * as back.
 */
package tech.galvedex.moderngospellyrics.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tech.galvedex.moderngospellyrics.R;

public class SongsDetails extends AppCompatActivity {

    private AdView mAdView;
    Button share;
    TextView descr;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song_detail_frame);
        Toolbar toolbar = findViewById(R.id.toolbar);

        mContext = getApplicationContext();


        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        // The toolbar must become the support action bar first, so that getSupportActionBar below
        // returns it to take the arrow and titles.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleAppearance);

        // tint the back arrow white
        Drawable backicon = getResources().getDrawable(R.mipmap.ic_action_back);
        backicon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backicon);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent detailIntent = getIntent();


        String desc = detailIntent.getStringExtra("desc");
        String title = detailIntent.getStringExtra("title");
        String artist = detailIntent.getStringExtra("artist");
        // The artist is the main toolbar line and the song title the smaller line beneath it.
        getSupportActionBar().setTitle(artist);
        getSupportActionBar().setSubtitle(title);


        descr = findViewById(R.id.description);
        share = findViewById(R.id.share);

        // desc is parsed as HTML, so markup stored with the lyrics shows as formatting and not as
        // raw tags.
        descr.setText(Html.fromHtml(desc));

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the rendered text, so no tags are sent: "Song A" by "Artist B" is shared as
                // "Song A - Artist B", a blank line, then the lyrics.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, title + " - " + artist + "\n\n" + descr.getText());
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up returns to the screen that opened this one, as the back key would; true tells the
        // framework the navigation was handled.
        onBackPressed();
        return true;
    }
}
