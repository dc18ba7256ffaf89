/*
 * Maps a filter type to the drawable, string and colour resources that the filter strip shows for
 * it. THUMBS and NAMES are indexed by the type directly, so position n of both arrays must
 * describe the same filter, and a new filter must go in at the same place in each. COLORS is
 * shorter and is reused in a cycle.
 */
package uitls;

import com.cl.minicamera.R;

/**
 * Resources of the filter types 0..41 of the filter strip: type 0 is Original, the others follow
 * the thumbnails' order.
 */
public class FilterTypeHelper {

    /**
     * 42 thumbnails for types 0 to 41; a type outside that range throws
     * ArrayIndexOutOfBoundsException in FilterTypeThumb.
     */
    private static final int[] THUMBS = {
            R.drawable.filter_thumb_original, R.drawable.filter_thumb_1977, R.drawable.filter_thumb_amoro,
            R.drawable.filter_thumb_antique, R.drawable.filter_thumb_beauty, R.drawable.filter_thumb_blackcat,
            R.drawable.filter_thumb_brannan, R.drawable.filter_thumb_brooklyn, R.drawable.filter_thumb_calm,
            R.drawable.filter_thumb_cool, R.drawable.filter_thumb_crayon, R.drawable.filter_thumb_earlybird,
            R.drawable.filter_thumb_emerald, R.drawable.filter_thumb_evergreen, R.drawable.filter_thumb_fairytale,
            R.drawable.filter_thumb_freud, R.drawable.filter_thumb_healthy, R.drawable.filter_thumb_hefe,
            R.drawable.filter_thumb_hudson, R.drawable.filter_thumb_inkwell, R.drawable.filter_thumb_kevin,
            R.drawable.filter_thumb_latte, R.drawable.filter_thumb_lomo, R.drawable.filter_thumb_nashville,
            R.drawable.filter_thumb_nostalgia, R.drawable.filter_thumb_piaxr, R.drawable.filter_thumb_rise,
            R.drawable.filter_thumb_romance, R.drawable.filter_thumb_sakura, R.drawable.filter_thumb_sierra,
            R.drawable.filter_thumb_sketch, R.drawable.filter_thumb_sunrise, R.drawable.filter_thumb_sunset,
            R.drawable.filter_thumb_sutro, R.drawable.filter_thumb_sweets, R.drawable.filter_thumb_tender,
            R.drawable.filter_thumb_toastero, R.drawable.filter_thumb_valencia, R.drawable.filter_thumb_walden,
            R.drawable.filter_thumb_warm, R.drawable.filter_thumb_whitecat, R.drawable.filter_thumb_xpro,
    };

    /**
     * Same length and order as THUMBS, so a type's name and thumbnail stay matched.
     */
    private static final int[] NAMES = {
            R.string.filter_none, R.string.filter_n1977, R.string.filter_amaro,
            R.string.filter_antique, R.string.filter_beauty, R.string.filter_blackcat,
            R.string.filter_brannan, R.string.filter_brooklyn, R.string.filter_calm,
            R.string.filter_cool, R.string.filter_crayon, R.string.filter_Earlybird,
            R.string.filter_emerald, R.string.filter_evergreen, R.string.filter_fairytale,
            R.string.filter_freud, R.string.filter_healthy, R.string.filter_hefe,
            R.string.filter_hudson, R.string.filter_inkwell, R.string.filter_kevin,
            R.string.filter_latte, R.string.filter_lomo, R.string.filter_nashville,
            R.string.filter_nostalgia, R.string.filter_pixar, R.string.filter_rise,
            R.string.filter_romance, R.string.filter_sakura, R.string.filter_sierra,
            R.string.filter_sketch, R.string.filter_sunrise, R.string.filter_sunset,
            R.string.filter_sutro, R.string.filter_sweets, R.string.filter_tender,
            R.string.filter_toastero, R.string.filter_valencia, R.string.filter_walden,
            R.string.filter_warm, R.string.filter_whitecat, R.string.filter_xproii,
    };

    /**
     * 13 colours, fewer than the 42 types, so they repeat.
     */
    private static final int[] COLORS = {
            R.color.filter_color_grey_light, R.color.filter_color_brown, R.color.filter_color_brown_light,
            R.color.filter_color_brown_dark, R.color.filter_color_orange, R.color.filter_color_red,
            R.color.filter_color_red_dark, R.color.filter_color_pink, R.color.filter_color_yellow_dark,
            R.color.filter_color_green_dark, R.color.filter_color_blue, R.color.filter_color_blue_dark,
            R.color.filter_color_blue_dark_dark,
    };

    public static int FilterTypeThumb(int filterType) {
        return THUMBS[filterType];
    }

    /**
     * Returns a string resource id, so callers still need getString for the text.
     */
    public static int FilterTypeName(int filterType) {
        return NAMES[filterType];
    }

    /**
     * The colours go round in turn, so neighbouring types never share one.
     */
    public static int FilterTypeColor(int filterType) {
        // The remainder picks the colour: type 13 gives 13 % 13 = 0, the same colour as type 0,
        // and type 41 gives 41 % 13 = 2. A negative type such as -1 gives a negative remainder in
        // Java and throws ArrayIndexOutOfBoundsException.
        return COLORS[filterType % COLORS.length];
    }
}
