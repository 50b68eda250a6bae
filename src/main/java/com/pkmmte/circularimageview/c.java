package com.pkmmte.circularimageview;

public final class c
{

    /**
     * The order of this array defines the indices below. Each index constant must equal the
     * position of its value; for example, index 3 holds 2130772003.
     */
    public static final int CircularImageView[] = {
        2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007
    };
    public static final int CircularImageView_border = 0;
    public static final int CircularImageView_border_color = 1;
    public static final int CircularImageView_border_width = 2;
    public static final int CircularImageView_selector = 3;
    public static final int CircularImageView_selector_color = 4;
    public static final int CircularImageView_selector_stroke_color = 5;
    public static final int CircularImageView_selector_stroke_width = 6;
    public static final int CircularImageView_shadow = 7;
    /**
     * A separate one-element array, so its only index is 0.
     */
    public static final int CustomCircularImageViewTheme[] = {
        2130772008
    };
    public static final int CustomCircularImageViewTheme_circularImageViewStyle = 0;

    public c()
    {
    }
}
