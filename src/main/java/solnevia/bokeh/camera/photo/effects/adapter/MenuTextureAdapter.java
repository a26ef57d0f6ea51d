/*
 * Lists texture menu entries, each an asset icon with a caption taken by index from the
 * BackgroundText string array. The chosen row loads its icon from the folder passed as
 * selFolderName and turns both caption and icon the accent color. Other rows load from the fixed
 * texture_menu folder in light gray. The list passed in is held by reference, and setSel changes
 * the choice and redraws.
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

public class MenuTextureAdapter extends BaseAdapter {
    Context context;
    DisplayImageOptions options = Constants.optionsadapter;
    String selFolderName;
    /**
     * pos -1 matches no row, so nothing is highlighted until setSel is called.
     */
    int pos = -1,selector;
    String[] text;
    private List<String> list;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public MenuTextureAdapter(Context context, List<String> list, String selFolderName, int selector) {
        super();
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        this.selFolderName = selFolderName;
        this.selector = selector;
        // Captions are read by row index, so this array needs at least as many entries as the
        // list, or getView throws ArrayIndexOutOfBoundsException.
        text = context.getResources().getStringArray(R.array.BackgroundText);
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
            view = inflater.inflate(R.layout.menutexture_item, null);
            holder.image = view.findViewById(R.id.iv_stickercat_item);
            holder.textView = view.findViewById(R.id.tv_stickercat_item);
            view.setTag(holder);
        }
        holder = (ViewHolder) view.getTag();
        holder.textView.setText(text[position]);
        if(pos == position) {
            imageLoader.displayImage("assets://" + selFolderName + "/" + list.get(position), holder.image, options);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
            holder.image.setColorFilter(ContextCompat.getColor(context,R.color.colorAccent));
        }
        else {
            imageLoader.displayImage("assets://texture_menu/" + list.get(position), holder.image, options);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.colorlightGray));
            holder.image.setColorFilter(ContextCompat.getColor(context,R.color.colorlightGray));
        }
        // The file name becomes the icon's tag, so code holding the view can tell which entry it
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
     * Any index outside the list, such as -1, clears the highlight.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
