/*
 * Maps each bindable name to an int id, and several names share one id; box, container and
 * playerModel are all 11, so a setter call by id carries only the number, not which of those names
 * was meant.
 */
package app.ui.binding;

/**
 * Data-binding variable ids: the numbers the binding classes' setVariable switches on, by the names
 * of their setters.
 */
public class BR {
    /**
     * Id 0 stands for all variables; the adapters-library mapper returns "_all" for exactly this
     * id.
     */
    public static final int _all = 0;
    /**
     * A switch cannot list both clickHandler and listA as cases, since Java rejects duplicate case
     * values.
     */
    public static final int clickHandler = 6;
    public static final int listA = 6;
    public static final int listB = 8;
    public static final int box = 11;
    public static final int container = 11;
    public static final int playerModel = 11;
    public static final int help = 12;
    public static final int item = 12;
    public static final int playlistItem = 12;
    public static final int playing = 19;
    public static final int phone = 20;
    public static final int loader = 21;
    public static final int code = 22;
    public static final int checked = 23;
    public static final int model = 24;
    public static final int category = 25;
    public static final int clickListener = 25;
    public static final int containerItem = 25;
    public static final int handler = 26;
    public static final int listener = 26;
    public static final int message = 27;
    public static final int messageItem = 28;
    public static final int primary = 33;
    public static final int secondary = 34;
    public static final int progress = 35;
    public static final int program = 40;
    public static final int staff = 40;
    public static final int radio = 47;
    public static final int radioModel = 47;
    public static final int video = 48;
    public static final int listC = 54;
    public static final int presenter = 55;
}
