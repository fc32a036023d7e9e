/*
 * Feeds a RecyclerView with song rows and filters them by a search string. The full list is kept,
 * and a second list holds what is shown; the filter matches artist or title without regard to case
 * and swaps that second list in. Each row shows its title, its artist rendered from HTML and a
 * numbered coloured tile. A click opens SongsDetails with that row's song.
 */
package tech.galvedex.moderngospellyrics.fragments.songs;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;
import java.util.List;

import tech.galvedex.moderngospellyrics.R;
import tech.galvedex.moderngospellyrics.fragments.GospelSong;
import tech.galvedex.moderngospellyrics.fragments.SongsDetails;

public class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.ViewHolder> implements Filterable{

    /**
     * songs is the full list and the filter's source; songsListFiltered is what the rows, the
     * count and the clicks read.
     */
    private List<GospelSong> songs;
    private List<GospelSong> songsListFiltered;

    /**
     * Static, so the ViewHolder can reach it to start the details screen; each new adapter
     * replaces the value.
     */
    static Context context;

    public SongsAdapter(Context context, List<GospelSong> songs){
        this.context = context;
        this.songs = songs;
        // Both fields start as the same list, so every song is shown until a filter runs.
        this.songsListFiltered = songs;
    }

    @Override
    public SongsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.farmer_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SongsAdapter.ViewHolder holder, int position) {
        GospelSong song = songsListFiltered.get(position);
        holder.title.setText(song.getTitle());
        holder.artist.setText(Html.fromHtml(song.getArtist()));

        // The tile number comes from the row's place in the shown list, not the song: after
        // filtering, the first match shows "1".
        String currentSong = String.valueOf(position + 1);
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // A new random colour is picked on every bind, so a row's tile colour can change when it
        // scrolls back into view.
        int color = generator.getRandomColor();

        TextDrawable textDrawable = TextDrawable.builder()
                .buildRect(currentSong, color);
        holder.logo.setImageDrawable(textDrawable);
    }

    @Override
    public int getItemCount() {
        return songsListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<GospelSong> filtered;

                // An empty query brings back the full list itself, undoing an earlier filter.
                if (charString.isEmpty()) {

                    filtered = songs;
                } else {

                    ArrayList<GospelSong> filteredList = new ArrayList<>();

                    // The query is lower-cased for each row; "grace" matches a title "Amazing
                    // Grace" or an artist "GRACE".
                    for (GospelSong row : songs) {

                        // match on artist or title, ignoring case
                        if (row.getArtist().toLowerCase().contains(charString.toLowerCase())
                                || row.getTitle().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(row);
                        }
                    }

                    // Filter runs performFiltering on a worker thread, so only publishResults sets
                    // the field that the rows are read from.
                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the main thread, which is where the shown list may be swapped
                // before notifying the RecyclerView.
                songsListFiltered = (ArrayList<GospelSong>) filterResults.values;

                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, artist, email;
        public ImageView logo;


        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.name);
            artist = view.findViewById(R.id.details);
            email = view.findViewById(R.id.email);
            logo = view.findViewById(R.id.logo);
            view.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // A row clicked before the list is laid out again has no position.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The extra keys "title", "desc" and "artist" must match the names
                    // SongsDetails reads.
                    Intent intent = new Intent(context, SongsDetails.class);

                    // The song is read from the shown list, so a click on a filtered row opens
                    // that row's song and not the song at the same index in the full list.
                    intent.putExtra("title", songsListFiltered.get(position).getTitle());
                    intent.putExtra("desc", songsListFiltered.get(position).getContent());
                    intent.putExtra("artist", songsListFiltered.get(position).getArtist());

                    context.startActivity(intent);
                }
            });
        }
    }
}
