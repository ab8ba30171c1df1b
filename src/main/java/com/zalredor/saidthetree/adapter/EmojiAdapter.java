/*
 * Feeds a list or grid of emoji strings, showing the string at each position in the cell's
 * TextView. Position 27 is the exception: it gets the delete icon as its background instead of
 * text. Views are reused through a holder kept in each view's tag, and a null array behaves as an
 * empty list.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalredor.saidthetree.R;

public class EmojiAdapter extends BaseAdapter {

    private Context context;
    private String[] emojis;

    public EmojiAdapter(Context context, String[] emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        // A null array reports zero items, so the view shows no cells and getEmoji's empty-string
        // fallback is not reached through here.
        return emojis == null ? 0 : emojis.length;
    }

    @Override
    public Object getItem(int position) {
        return getEmoji(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getEmoji(int position) {
        return emojis == null ? "" : emojis[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiViewHolder holder = null;
        if (convertView == null) {
            holder = new EmojiViewHolder();
            // Inflated without a parent. The holder goes into the tag so that a reused view skips
            // findViewById.
            convertView = View.inflate(context, R.layout.item_emoji, null);
            holder.emojiText = (TextView) convertView
                    .findViewById(R.id.tv_emoji);
            convertView.setTag(holder);
        } else {
            holder = (EmojiViewHolder) convertView.getTag();
        }

        // the last cell of the page is the delete key
        if (position == 27) {
            holder.emojiText.setBackgroundResource(R.mipmap.icon_emoji_delete);
        } else {
            holder.emojiText.setText(getEmoji(position));
        }

        return convertView;
    }

    private static class EmojiViewHolder {

        private TextView emojiText;
    }
}
