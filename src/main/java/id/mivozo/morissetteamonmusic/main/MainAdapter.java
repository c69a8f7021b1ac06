/*
 * Binds each menu label to a row and chooses one of five click listeners per row by matching the
 * label text against menu resource strings. getItemViewType classifies a label, onBindViewHolder
 * sets the text and attaches the listener for that type, and the holder reports the row's adapter
 * position to it. Listeners are read at bind time, so they must be set before the adapter is
 * attached.
 */
package id.mivozo.morissetteamonmusic.main;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import id.mivozo.morissetteamonmusic.R;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes from getItemViewType; they only pick the listener, since onCreateViewHolder
     * inflates item_main for every type.
     */
    private final int TYPE_BROWSER = 0;
    private final int TYPE_MUSIC = 1;
    private final int TYPE_LYRICS = 2;
    private final int TYPE_PLAYSTORE = 3;
    private final int TYPE_STATIC_HTML = 4;

    /**
     * The caller's array, which its listeners index by the reported position; the adapter only
     * reads it.
     */
    private final String[] list;
    private OnClickListener browserClickListener;
    private OnClickListener musicClickListener;
    private OnClickListener lyricsClickListener;
    private OnClickListener playstoreClickListener;
    private OnClickListener staticHtmlClickListener;

    /**
     * Used only to fetch the menu label strings compared in getItemViewType.
     */
    private final Resources resources;

    public MainAdapter(String[] list, Resources resources) {
        this.list = list;
        this.resources = resources;
    }

    public void setBrowserClickListener(OnClickListener listener) {
        this.browserClickListener = listener;
    }

    public void setMusicClickListener(OnClickListener listener) {
        this.musicClickListener = listener;
    }

    public void setLyricsClickListener(OnClickListener listener) {
        this.lyricsClickListener = listener;
    }

    public void setPlaystoreClickListener(OnClickListener listener) {
        this.playstoreClickListener = listener;
    }

    public void setStaticHtmlClickListener(OnClickListener listener) {
        this.staticHtmlClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main, parent, false);
        return new MainHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // The cast holds because onCreateViewHolder only ever returns MainHolder.
        MainHolder mainHolder = (MainHolder) holder;
        mainHolder.setText(list[position]);

        // The type codes are distinct, so at most one of these branches attaches a listener.
        if (viewType == TYPE_MUSIC) {
            mainHolder.setOnClickListener(musicClickListener);
        }

        if (viewType == TYPE_LYRICS) {
            mainHolder.setOnClickListener(lyricsClickListener);
        }

        if (viewType == TYPE_PLAYSTORE) {
            mainHolder.setOnClickListener(playstoreClickListener);
        }

        if (viewType == TYPE_BROWSER) {
            mainHolder.setOnClickListener(browserClickListener);
        }

        if (viewType == TYPE_STATIC_HTML) {
            mainHolder.setOnClickListener(staticHtmlClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every label other than musics, lyrics, more apps and biography, including the social
        // ones, falls to the browser type. Matching ignores case.
        String selectedItem = list[position];
        // Labels are re-read from resources on each call; if two menu labels were equal ignoring
        // case, the earlier branch would win.
        if (selectedItem.equalsIgnoreCase(resources.getString(R.string.menu_musics))) {
            return TYPE_MUSIC;
        } else if (selectedItem.equalsIgnoreCase(resources.getString(R.string.menu_lyrics))) {
            return TYPE_LYRICS;
        } else if (selectedItem.equalsIgnoreCase(resources.getString(R.string.menu_more_apps))) {
            return TYPE_PLAYSTORE;
        } else if (selectedItem.equalsIgnoreCase(resources.getString(R.string.menu_biography))) {
            return TYPE_STATIC_HTML;
        }

        return TYPE_BROWSER;
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    static class MainHolder extends RecyclerView.ViewHolder {

        AppCompatTextView textView;

        MainHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.textView);
        }

        void setText(String text) {
            textView.setText(text);
        }

        /**
         * The position is read when the tap happens, not at bind time, so it reflects the row's
         * current place; a null listener leaves the view's existing handler as it was.
         */
        void setOnClickListener(OnClickListener listener) {
            if (listener != null)
                itemView.setOnClickListener(v -> listener.onClick(getAdapterPosition()));
        }
    }

    /**
     * Receives the tapped row's adapter position, which MainActivity uses as an index into its
     * label array.
     */
    interface OnClickListener {

        void onClick(int pos);
    }
}
