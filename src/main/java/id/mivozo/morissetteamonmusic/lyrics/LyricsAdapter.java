/*
 * Adapter that shows each string of the array as a numbered row and adds one extra "more" row
 * after the last string. Both row kinds inflate the same item layout; the view type picks which
 * holder wraps it. Each holder sends its clicks to the adapter's matching listener with the
 * clicked adapter position. Listeners are attached only while rows are bound, so they must be set
 * before binding.
 */
package id.mivozo.morissetteamonmusic.lyrics;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import id.mivozo.morissetteamonmusic.R;

public class LyricsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int ITEM_TYPE_LYRICS = 0;
  private static final int ITEM_TYPE_MORE = 1;

  private final String[] list;
  private OnClickListener onItemClickListener;
  private OnClickListener onLoadMoreClickListener;

  public LyricsAdapter(String[] list) {
    this.list = list;
  }

  public void setOnItemClickListener(OnClickListener onClickListener) {
    this.onItemClickListener = onClickListener;
  }

  public void setOnLoadMoreClickListener(OnClickListener onLoadMoreClickListener) {
    this.onLoadMoreClickListener = onLoadMoreClickListener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.item_content, parent, false);

    // Any view type other than ITEM_TYPE_LYRICS gets the more-row holder.
    if (viewType == ITEM_TYPE_LYRICS) {
      return new LyricsHolder(v);
    }

    return new LyricsMoreHolder(v);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LyricsHolder) {
      LyricsHolder lyricsHolder = (LyricsHolder) holder;
      lyricsHolder.setText(list[position]);
      // The listener is attached on every bind. With a null listener nothing is attached, and a
      // recycled view keeps whatever handler it already had.
      lyricsHolder.setOnClickListener(onItemClickListener);
      return;
    }

    ((LyricsMoreHolder) holder).setOnClickListener(onLoadMoreClickListener);
  }

  @Override public int getItemCount() {
    // The extra count is the trailing more row, so an empty array still shows that one row.
    return list.length + 1;
  }

  @Override public int getItemViewType(int position) {
    // The index just past the array is the more row; e.g. with 5 strings, positions 0–4 are lyrics
    // and 5 is more.
    if (position == list.length) {
      return ITEM_TYPE_MORE;
    }

    return ITEM_TYPE_LYRICS;
  }

  static class LyricsHolder extends RecyclerView.ViewHolder {

    AppCompatTextView textView;

    LyricsHolder(View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.textView);
    }

    @SuppressLint("SetTextI18n") void setText(String text) {
      // Prefixes the 1-based position; at position 0 the text "Title" shows as "1. Title".
      text = String.valueOf(getAdapterPosition() + 1)
          .concat(". ")
          .concat(text);

      textView.setText(text);
    }

    void setOnClickListener(OnClickListener onClickListener) {
      if (onClickListener != null) {
        // The position is read when the row is clicked, so it is the row's position at that
        // moment.
        itemView.setOnClickListener(
            (v) -> onClickListener.onClick(getAdapterPosition()));
      }
    }

  }

  static class LyricsMoreHolder extends RecyclerView.ViewHolder {

    AppCompatTextView textView;

    LyricsMoreHolder(View itemView) {
      super(itemView);

      textView = itemView.findViewById(R.id.textView);
      // The label never changes, so it is set once here rather than on every bind.
      String text = itemView.getContext().getResources().getString(R.string.menu_more_lyrics);

      textView.setText(text);
    }

    void setOnClickListener(OnClickListener onClickListener) {
      if (onClickListener != null) {
        itemView.setOnClickListener(
            (v) -> onClickListener.onClick(getAdapterPosition()));
      }
    }

  }

  interface OnClickListener {
    void onClick(int position);
  }

}
