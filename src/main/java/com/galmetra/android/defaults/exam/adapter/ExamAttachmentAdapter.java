/*
 * Shows exam attachments in a RecyclerView as image tiles and reports taps to one registered
 * listener. Each row's attachment kind comes from the text after the last dot of its alias name.
 * Pictures load their own URL, audio files show a fixed audio icon, and video files load no image.
 * A tap passes the attachment URL to the listener method for that kind. The click handlers read
 * the listener field only when tapped, so setOnItemClickListener may be called before or after
 * rows are bound.
 */
package com.galmetra.android.defaults.exam.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.exam.domain.Attachment;

import java.util.List;

public class ExamAttachmentAdapter extends RecyclerView.Adapter<ExamAttachmentAdapter.ViewHolder> {


    /**
     * Tap callback; which method runs depends on the attachment's extension, and each receives
     * that attachment's URL.
     */
    public interface OnItemClickListener {
        void onPictureClick(String url);

        void onAudioClick(String url);

        void onVideoClick(String url);
    }


    /**
     * Null until setOnItemClickListener is called; taps made while it is null are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<Attachment> attachments;
    /**
     * Handed to ImageLoader for every image set on a row.
     */
    private Context mContext;

    public ExamAttachmentAdapter(List<Attachment> attachments, Context context) {
        this.attachments = attachments;
        mContext=context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_more_attachment_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Attachment attachment = attachments.get(position);
        // Splits on a literal dot, so "lesson.final.JPG" gives three parts and the last, "JPG", is
        // the extension. A name with no dot, or one like "report." whose trailing empty part is
        // dropped, yields a single part and the row is left unbound.
        String[] split = attachment.getAliasName().split("\\.");
        if (split.length > 1) {
            // file extension decides how the attachment is shown
            String formatStr = split[split.length - 1];
            final String url=attachment.getUrl();
            // Comparisons ignore case, so "PNG" and "png" take the same branch; any extension not
            // listed in the three branches gets neither an image nor a click handler.
            if (formatStr.equalsIgnoreCase("gif")
                    || formatStr.equalsIgnoreCase("jpg")
                    || formatStr.equalsIgnoreCase("jpeg")||formatStr.equalsIgnoreCase("png")) {
                ImageLoader.setImageViewNoDefault(holder.itemIv,url,mContext);
                holder.itemIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onPictureClick(attachment.getUrl());
                        }
                    }
                });
            }else if(formatStr.equalsIgnoreCase("mp3")||formatStr.equalsIgnoreCase("wma")){
                // Audio rows show a bundled drawable rather than loading the attachment URL,
                // because that URL points to sound, not an image.
                ImageLoader.setImageViewNoDefault(holder.itemIv,R.drawable.exam_attachment_audio_icon,mContext);
                holder.itemIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onAudioClick(attachment.getUrl());
                        }
                    }
                });            }
            else if(formatStr.equalsIgnoreCase("flv")||formatStr.equalsIgnoreCase("wmv")||formatStr.equalsIgnoreCase("swf")){
                // Video rows get only a click handler; nothing is loaded into the image view here.
                holder.itemIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onVideoClick(attachment.getUrl());
                        }
                    }
                });
            }
        }

    }


    @Override
    public int getItemCount() {
        return attachments == null ? 0 : attachments.size();
    }


    /**
     * Looks up the single image view once per holder, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIv;

        public ViewHolder(View view) {
            super(view);
           itemIv=view.findViewById(R.id.exam_more_attachment_list_item_iv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Uses the position itself as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position becomes its own view type, so RecyclerView reuses a holder only for the same
     * position, and an image or click handler from one attachment is not carried to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
