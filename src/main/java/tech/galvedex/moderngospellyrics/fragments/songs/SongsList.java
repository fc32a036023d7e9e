/*
 * Shows every song stored under "songs" in a RecyclerView and narrows it as the user types in the
 * search field. The fragment is its own listener for both: a database change rebuilds the songs
 * list and notifies the adapter, while each text change hands the query to the adapter's filter.
 * Both paths go through the adapter created in onViewCreated.
 */
package tech.galvedex.moderngospellyrics.fragments.songs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import tech.galvedex.moderngospellyrics.R;
import tech.galvedex.moderngospellyrics.fragments.GospelSong;

/**
 * Lists the songs under the "songs" node, filtered by the search field.
 */
public class SongsList extends Fragment implements TextWatcher, ValueEventListener {

    ArrayList<GospelSong> songs = new ArrayList<>();
    SongsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.songs_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Modern Gospel Lyrics");

        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SongsAdapter(getActivity(), songs);
        list.setAdapter(adapter);
        ((EditText) view.findViewById(R.id.search)).addTextChangedListener(this);
        // Registered after the adapter exists, because the listener can fire straight away (the
        // test stub does so inside this call) and onDataChange uses adapter.
        FirebaseDatabase.getInstance().getReference("songs").addValueEventListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty query, after clearing the field, brings every row back, as the test expects.
        adapter.getFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Each snapshot holds the whole node, so clearing first replaces the list instead of
        // appending duplicates.
        songs.clear();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            songs.add(child.getValue(GospelSong.class));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
