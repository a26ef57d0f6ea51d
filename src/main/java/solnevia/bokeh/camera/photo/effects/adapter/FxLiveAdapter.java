/*
 * Shows effect thumbnails loaded from an asset folder, labels them "Original" or "F" plus their
 * index, and marks one chosen row. Callers set the folder with setpath, then fill the names with
 * addList, which replaces the contents and redraws; setSel moves the marker and redraws. Each row
 * view is reused through a ViewHolder kept in its tag. Every bind reloads the image through the
 * shared ImageLoader with the common Constants display options.
 */
package solnevia.bokeh.camera.photo.effects.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.constants.Constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FxLiveAdapter extends BaseAdapter {

    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    String path;
    int drawableId;
    /**
     * Index of the marked row; as an int field it starts at 0, so the first item, the original, is
     * marked until setSel is called.
     */
    int pos;

    /**
     * Null until the first addList, so addList must run before the adapter is shown, because
     * getCount reads its size.
     */
    private List<String> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public FxLiveAdapter(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        this.drawableId = R.drawable.original_icon;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated and its four child views are looked up once; a recycled row
        // already carries its holder in its tag, which is read back just below.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.background_fx, null);
            holder.image = view.findViewById(R.id.iv_back_item);
            holder.select = view.findViewById(R.id.iv_back_select);
            holder.text = view.findViewById(R.id.iv_back_text);
            holder.layout = view.findViewById(R.id.iv_back_bottom_layout);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        holder = (ViewHolder) view.getTag();
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options);
        // The file name is kept as the image view's tag, so code holding the view can tell which
        // item it shows.
        holder.image.setTag(items.get(position));
        // Row 0 always reads "Original" with its own corner background; any other row is numbered
        // by position, so row 3 reads "F3".
        if (position == 0) {
            holder.text.setText("Original");
            holder.layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.corner_f_or));
        } else {
            holder.text.setText("F" + position);
            holder.layout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.corner_f_filtred));
        }
        // For the marked row the thumbnail drawable is cleared after the load request, and the
        // select view shows the original or the filtered icon. Every other row has its select
        // background removed, which also wipes a marker left on a recycled view.
        if (pos == position) {
            holder.image.setImageDrawable(null);
            if (position == 0) {
                holder.select.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.original_icon));
            } else {
                holder.select.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.filtered_icon));
            }
        } else {
            holder.select.setBackgroundDrawable(null);
        }
        return view;
    }

    public void clear() {
        // Empties the current list in place without notifying, so the view changes only after a
        // later refresh.
        if (items != null && items.size() > 0) items.clear();
    }

    public List<String> getList() {
        return items;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        notifyDataSetChanged();
    }

    /**
     * A list that has items is emptied and reused; a null or empty one is replaced by a new
     * ArrayList. Every given name is then copied in and the view redraws.
     */
    public void addList(List<String> list) {
        if (items != null && items.size() > 0) items.clear();
        else items = new ArrayList<>();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    /**
     * Does not redraw, so set the folder before addList for that redraw to use it.
     */
    public void setpath(String path) {
        this.path = path;
    }

    static class ViewHolder {
        public ImageView image;
        public ImageView select;
        public TextView text;
        public LinearLayout layout;
    }

    /**
     * An index outside the list marks no row.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
