package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elbeza.write.expert.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images picked for a feedback or a report. The picked paths come first; while fewer
 * than MAX_IMAGES are held, the last cell is the add-picture button, which ImagePickClickListener
 * recognises as the last child of the grid. FeedbackActivity hands its list over as data and
 * ReportActivity as images: both names are the same list.
 */
public class ImageAdapter extends BaseAdapter {

    public static final int MAX_IMAGES = 3;

    public final Activity activity;
    /** The picked paths; FeedbackActivity sets data, ReportActivity sets images. */
    public List<String> data;
    public List<String> images;

    public ImageAdapter(Activity activity) {
        this.activity = activity;
    }

    public final List<String> paths() {
        if (data != null) {
            return data;
        }
        return images != null ? images : new ArrayList<String>();
    }

    public final int imageCount() {
        return paths().size();
    }

    @Override
    public int getCount() {
        int count = imageCount();
        return count < MAX_IMAGES ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return position < imageCount() ? paths().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        int size = parent.getWidth() > 0 ? parent.getWidth() / MAX_IMAGES : AbsListView.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < imageCount()) {
            Glide.with(activity).load(paths().get(position)).into(imageView);
        } else {
            Glide.with(activity).clear(imageView);
            imageView.setImageResource(R.mipmap.icon_feedback_add_pic);
        }
        return imageView;
    }
}
