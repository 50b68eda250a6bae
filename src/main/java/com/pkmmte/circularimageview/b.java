package com.pkmmte.circularimageview;

public final class b
{

    /**
     * Each value here also appears in c's arrays; keep the two classes in step.
     */
    public static final int border = 2130772000;
    public static final int border_color = 2130772001;
    public static final int border_width = 2130772002;
    public static final int circularImageViewStyle = 2130772008;
    public static final int selector = 2130772003;
    public static final int selector_color = 2130772004;
    public static final int selector_stroke_color = 2130772005;
    public static final int selector_stroke_width = 2130772006;
    public static final int shadow = 2130772007;

    public b()
    {
    }
}
