/*
 * Displays tool entries, each made of a label from a string-array resource and an icon loaded from
 * the app's assets by the shared image loader. The caller supplies the icon file names and the
 * folder that holds the highlighted version of each icon. setSel records one highlighted position
 * and asks the attached view to redraw. getView draws that row from the caller's folder with the
 * accent tint, and every other row from the outils folder tinted white. Labels and file names are
 * matched by index, so the string array needs at least as many entries as the list.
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

public class OutilAdapter extends BaseAdapter {

    DisplayImageOptions options = Constants.optionsadapter;
    /**
     * The context.
     */
    Context context;
    /**
     * The highlighted position. At -1 no row matches, so until setSel is called every item uses
     * the plain icon and the white tint.
     */
    int pos = -1;

    /**
     * Labels read from the outilText array. Label i goes with file name i.
     */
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
     * Asset folder for highlighted icons, looked up under the same file name as the plain icon.
     */
    String selFolderName;
    int selector;
    /**
     * Instantiates a new tool adapter.
     *
     * @param context       the context
     * @param list          the asset file names
     * @param selFolderName the asset folder used for the selected item
     * @param selector      the selector
     */
    public OutilAdapter(Context context, List<String> list, String selFolderName, int selector) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
        this.selFolderName = selFolderName;
        this.selector = selector;
        // The labels are read once here, at construction.
        text = context.getResources().getStringArray(R.array.outilText);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * A recycled row is reused when one is passed in. A new row is inflated only when view is
     * null, and its holder is stored as the tag so later calls skip findViewById.
     */
    public View getView(final int position, View view, ViewGroup viewgroup) {
        ViewHolder holder = null;
        View vi = view;


        if (vi == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.stickercat_item, null);
            holder.image = vi.findViewById(R.id.iv_stickercat_item);

            holder.textView = vi.findViewById(R.id.tv_stickercat_item);
            vi.setTag(holder);
        }
        // Reading the holder back from the tag serves both the new and the recycled case.
        holder = (ViewHolder) vi.getTag();


        holder.textView.setText(text[position]);

        if(pos!=position) {
            imageLoader.displayImage("assets://outils/" + list.get(position), holder.image, options);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.image.setColorFilter(ContextCompat.getColor(context, R.color.white));
        }else{
            imageLoader.displayImage("assets://"+selFolderName+"/" + list.get(position), holder.image, options);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
            holder.image.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
        }
        // Tags the image with its asset file name, so code holding only the view can find which
        // file it shows.
        holder.image.setTag(list.get(position));




        return vi;
    }

    static class ViewHolder {

        public ImageView image;
        public TextView textView;
    }

    /**
     * Empties the caller's own list in place, because the constructor stores that reference. It
     * does not call notifyDataSetChanged.
     */
    public void clear() {
        if (list != null && list.size() > 0)
            list.clear();
    }


    /**
     * notifyDataSetChanged makes the visible rows run getView again, so both the old and the new
     * highlight repaint.
     */
    public void setSel(int p){
        this.pos = p;
        notifyDataSetChanged();
    }

}
