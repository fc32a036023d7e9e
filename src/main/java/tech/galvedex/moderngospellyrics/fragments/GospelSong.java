/*
 * Holds one song's submitter email, title, artist and lyrics; the empty constructor lets database
 * reads create instances reflectively and fill the fields by name.
 */
package tech.galvedex.moderngospellyrics.fragments;

public class GospelSong {

    private String email, title, artist, content;

    public GospelSong() {
    }

    public GospelSong(String email, String title, String artist, String content) {
        this.email = email;
        this.title = title;
        this.artist = artist;
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getContent() {
        return content;
    }
}
