package solnevia.bokeh.camera.photo.effects.adapter;

import android.content.Context;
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

public class StickerCatAdapter extends BaseAdapter {

    DisplayImageOptions options = Constants.optionsadapter;
    /**
     * The context.
     */
    Context context;

    String[] text;

    /**
     * The asset file names.
     */
    private List<String> list;

    /**
     * The layout inflater.
     */
    private LayoutInflater inflater;

    /**
     * The image loader.
     */
    private ImageLoader imageLoader;

    /**
     * Defaults to 0 until setSel is called.
     */
    int pos;

    String selFolderName;
    int selectedTextColor;

    /**
     * Instantiates a new sticker category adapter.
     *
     * @param context           the context
     * @param list              the asset file names
     * @param selFolderName     the asset folder of the images
     * @param selectedTextColor the selected text color
     * @param text              the item texts
     */
    public StickerCatAdapter(Context context, List<String> list,String selFolderName, int selectedTextColor, String[] text) {
        this.context = context;
        this.list = list;
        this.selFolderName = selFolderName;
        this.selectedTextColor = selectedTextColor;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
        this.text = text;
    }

    /**
     * Reads the caller's list, so changes made outside the adapter change the count after the next
     * redraw.
     */
    public int getCount() {
        return list.size();
    }


    /**
     * Returns the asset file name. An index outside the list throws from List.get.
     */
    public Object getItem(int i) {
        return list.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * A recycled row is reused when one is passed in. Otherwise a new row is inflated and its
     * holder is stored as the tag.
     */
    public View getView(final int position, View view, ViewGroup viewgroup) {
        ViewHolder holder = null;
        View vi = view;


        if (vi == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.stickercat_item, null);
            holder.image = vi.findViewById(R.id.iv_stickercat_item);

            vi.setTag(holder);
        }
        holder = (ViewHolder) vi.getTag();



        if(pos!=position) {
            imageLoader.displayImage("assets://"+selFolderName+"/" + list.get(position), holder.image, options);
        }else{
            imageLoader.displayImage("assets://"+selFolderName+"/" + list.get(position), holder.image, options);
        }
        // Tags the image with the category file name, so code holding only the view can read it
        // back.
        holder.image.setTag(list.get(position));




        return vi;
    }

    static class ViewHolder {

        public ImageView image;
        public TextView textView;
    }

    /**
     * Clears the caller's list itself and does not notify the view.
     */
    public void clear() {
        if (list != null && list.size() > 0)
            list.clear();
    }


    /**
     * Records the position and makes the visible rows call getView again.
     */
    public void setSel(int p){
        this.pos = p;
        notifyDataSetChanged();
    }

}
