/*
 * Lists mirror ratio choices, each an icon from the fixed mirrorratio asset folder with a caption
 * taken by index from the mirrorratiotext string array. The chosen row loads its icon from
 * mirrorratio_s instead and shows its caption in light cyan; all others are white. The list passed
 * in is held by reference, and setSel changes the choice and redraws.
 */
package solnevia.bokeh.camera.photo.effects.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.constants.Constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MirrorRatioAdapter extends BaseAdapter {
    Context context;
    DisplayImageOptions options = Constants.optionsadapter;
    String[] text;
    /**
     * As an int field it starts at 0, so the first ratio is highlighted until setSel is called.
     */
    int pos;
    private List<String> list;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    String path;

    public MirrorRatioAdapter(Context context, List<String> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // Captions are read by row index, so this array needs at least as many entries as the
        // list, or getView throws ArrayIndexOutOfBoundsException.
        text = context.getResources().getStringArray(R.array.mirrorratiotext);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its icon and caption; a recycled row
        // reuses the holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.stickercat_item, null);
            holder.image = view.findViewById(R.id.iv_stickercat_item);
            holder.textView = view.findViewById(R.id.tv_stickercat_item);
            view.setTag(holder);
        }
        holder = (ViewHolder) view.getTag();
        holder.textView.setText(text[position]);
        if(pos == position) {
            imageLoader.displayImage("assets://mirrorratio_s/" + list.get(position), holder.image, options);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.textLightCyan));
        }
        else {
            imageLoader.displayImage("assets://mirrorratio/" + list.get(position), holder.image, options);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.white));
        }
        // The file name becomes the icon's tag, so code holding the view can tell which ratio it
        // shows.
        holder.image.setTag(list.get(position));

        return view;
    }

    /**
     * Empties the caller's list in place and does not redraw.
     */
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    static class ViewHolder {
        public ImageView image;
        public TextView textView;
    }

    /**
     * An index outside the list leaves every row unhighlighted.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
