/*
 * Holds the icon, body and bold typefaces in static fields, filled from the assets by the
 * constructor. getInstance creates that constructor's instance lazily and returns it on every
 * later call.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;

/*
 * Loads the application's typefaces from the assets once and shares them through a single instance.
 */
public class FontManager {

    /**
     * Synchronized so concurrent first calls build one instance; the context is only used on that
     * first call.
     */
    public static synchronized FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }

        return instance;
    }

    public Typeface getIconFont() {
      return iconFont;
    }

    public Typeface getBodyFont() {
       return bodyFont;
    }

    /**
     * Every construction reloads the assets and overwrites the static fields that all instances
     * share.
     */
    public FontManager(Context context) {
        iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/MaterialIcons-Regular.ttf");
        bodyFont = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
    }

    public static FontManager instance = null;

    public static Typeface iconFont = null;
    public static Typeface bodyFont = null;
    public static Typeface boldFont = null;

}
