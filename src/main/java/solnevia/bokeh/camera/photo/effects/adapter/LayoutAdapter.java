/*
 * Shows shape thumbnails from an asset folder fixed at construction and highlights one row by
 * loading its file from a sibling folder. The list passed in is kept by reference, so clear and
 * addList can change the caller's list as well. setSel records the chosen index and redraws, and
 * getPos reads it back, with -1 meaning nothing is chosen.
 */
package solnevia.bokeh.camera.photo.effects.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import solnevia.bokeh.camera.photo.effects.R;
import solnevia.bokeh.camera.photo.effects.constants.Constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for layout thumbnails. The selected row loads the same file name from the "_s" folder
 * instead of the normal one.
 */
public class LayoutAdapter extends BaseAdapter {
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    String folderName,selFolderName;
    /**
     * -1 matches no position, so no row starts out selected.
     */
    int pos = -1;

    private List<String> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;


    public LayoutAdapter(Context context, List<String> list, String folderName) {
        super();
        this.context = context;
        this.items = list;
        this.folderName = folderName;
        // selected variants live in a sibling asset folder with an "_s" suffix
        this.selFolderName = folderName + "_s";
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder holder = null;
        // Only a new row inflates the layout and stores its holder; a recycled convertView already
        // carries one in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.sticker_item, null);
            holder.image = view.findViewById(R.id.ivSticker);
            view.setTag(holder);
        }
        // Logged at error level on every bind, and always with the unselected folder, even for the
        // chosen row.
        Log.e("Shape Path","assets://" + folderName + "/" + items.get(position));
        holder = (ViewHolder) view.getTag();
        if(pos == position) imageLoader.displayImage("assets://" + selFolderName + "/" + items.get(position), holder.image, options);
        else imageLoader.displayImage("assets://" + folderName + "/" + items.get(position), holder.image, options);

        return view;
    }

    public void clear() {
        if (items != null && items.size() > 0) items.clear();
    }

    public List<String> getList() {
        return items;
    }


    /**
     * When the list is null or empty, a fresh ArrayList replaces it, which detaches the adapter
     * from the list given to the constructor. Otherwise that same list is emptied and refilled, so
     * the caller's list changes too.
     */
    public void addList(List<String> list) {
        if (items != null && items.size() > 0) items.clear();
        else items = new ArrayList<>();
        items.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public ImageView image;
    }

    public int getPos() {
        return pos;
    }

    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

}
