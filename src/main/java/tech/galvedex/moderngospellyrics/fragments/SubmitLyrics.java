/*
 * Shows a form for submitting a song's email, artist, title and lyrics, and writes each accepted
 * entry as a GospelSong under its own new key in the "songs_new" database node. The submit click
 * checks that all four fields are filled and that the email has a simple address form. It writes
 * only when a network is connected, then clears the form and shows a toast.
 */
package tech.galvedex.moderngospellyrics.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import tech.galvedex.moderngospellyrics.R;

public class SubmitLyrics extends Fragment {

    TextView email, title, artist, content;
    Button submit;
    ProgressBar progress;

    private DatabaseReference mDatabaseRef;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.submit_lyrics, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Submit Lyrics");

        email = view.findViewById(R.id.email);
        artist = view.findViewById(R.id.artist);
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        submit = view.findViewById(R.id.submit);
        progress = view.findViewById(R.id.progress);

        // Both fonts are read from the app's assets each time the view is created, and they must
        // exist at these paths.
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bariol_Bold.otf");
        Typeface typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bariol_Regular.otf");
        title.setTypeface(typefaceRegular);
        artist.setTypeface(typefaceRegular);
        email.setTypeface(typefaceRegular);
        content.setTypeface(typefaceRegular);
        submit.setTypeface(typefaceBold);
        // The reference is stored so that each submission in postContent pushes a child under the
        // same node.
        mDatabaseRef = FirebaseDatabase.getInstance().getReference("songs_new");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email2 = email.getText().toString();
                String artist2 = artist.getText().toString();
                String title2 = title.getText().toString();
                String content2 = content.getText().toString();
                // isEmpty does not trim, so a field holding only spaces counts as filled.
                if(TextUtils.isEmpty(email2)
                        || TextUtils.isEmpty(artist2)
                        || TextUtils.isEmpty(title2)
                        || TextUtils.isEmpty(content2)){
                    Toast.makeText(getActivity(), "Required, missing field(s).", Toast.LENGTH_SHORT).show();
                }else if(!email2.matches("[a-zA-Z0-9._-]+@[a-zA-Z]+\\.[a-zA-Z]+")){
                    Toast.makeText(getActivity(), "Invalid email address!", Toast.LENGTH_SHORT).show();
                }else{
                    // When no network is connected, the click ends here without a message, and the
                    // form keeps its text.
                    if (isNetworkAvailable()){
                        postContent(email2, artist2, title2, content2);
                    }
                }
            }
        });
    }

    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so null counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    void postContent(String email2, String artist2, String title2, String content2){
        final ProgressDialog progress2 = new ProgressDialog(getActivity(), R.style.AppTheme);
        progress2.setIndeterminate(true);
        progress2.setTitle("Modern Gospel Lyrics");
        progress2.setMessage("Adding a song...");
        progress2.show();

        // The constructor takes email, title, artist, content, a different order from this
        // method's parameters.
        GospelSong song = new GospelSong(email2, title2, artist2, content2);

        // push creates a new, unique key on the device, so submissions never overwrite each other.
        String uploadId = mDatabaseRef.push().getKey();
        // setValue returns without waiting for the server, so the steps below run straight away.
        mDatabaseRef.child(uploadId).setValue(song);

        // Clearing the fields lets the next song be entered on an empty form.
        email.setText("");
        artist.setText("");
        content.setText("");
        title.setText("");

        progress2.dismiss();

        Toast.makeText(getActivity(), "Added song successfully!", Toast.LENGTH_LONG).show();
    }
}
