/*
 * Shows a numbered list of titles, one row per array entry, and reports each tap by adapter
 * position to a single listener. The number is worked out from the holder's position when the row
 * is bound, so the first row reads "1. " followed by its title.
 */
package id.mivozo.morissetteamonmusic.musics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import id.mivozo.morissetteamonmusic.R;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's title array; MusicListActivity indexes its own parallel arrays with the same
     * position.
     */
    private final String[] list;
    private OnClickListener onItemClickListener;

    public MusicAdapter(String[] list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_content, parent, false);
        return new MusicHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MusicHolder musicHolder = (MusicHolder) holder;
        musicHolder.setText(list[position]);
        // Attached on every bind; a null listener leaves the view's handler unchanged.
        musicHolder.setOnClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    static class MusicHolder extends RecyclerView.ViewHolder {

        AppCompatTextView textView;

        MusicHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.textView);
        }

        void setText(String text) {
            // During binding the holder's position is the one being bound, so position 4 with
            // title "X" shows "5. X".
            String numberedTitle = String.valueOf(getAdapterPosition() + 1).concat(". ").concat(text);
            textView.setText(numberedTitle);
        }

        void setOnClickListener(OnClickListener listener) {
            if (listener != null)
                itemView.setOnClickListener(v -> listener.onClick(getAdapterPosition()));
        }
    }

    /**
     * Receives the tapped row's adapter position.
     */
    interface OnClickListener {

        void onClick(int pos);
    }
}
