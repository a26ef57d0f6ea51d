/*
 * Holds one title string, set once in the constructor and returned by getText.
 */
package solnevia.bokeh.camera.photo.effects.customlibs;

public class Items {

    private String title;

    public Items(String title) {
        this.title = title;
    }

    public String getText() {
        return title;
    }
}
